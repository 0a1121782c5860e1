package com.calvitia.cardealer.adapter.carManager;

import android.content.Context;

import com.calvitia.cardealer.model.carManager.CarManagerDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of the car detail pictures; tapping one opens the full-size viewer at that
 * picture. The car beans are taken with the pictures but only the pictures are shown.
 */
public class CarManagerDetailImageAdapter extends CarManagerDetailAdapter {

    public CarManagerDetailImageAdapter(Context context, ArrayList<String> list, List<CarManagerDetailBean.DataBean> dataBeanList) {
        super(context, list);
    }
}
