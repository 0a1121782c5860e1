package com.calvitia.cardealer.adapter.marketcenter;

import android.content.Context;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.carManager.CarManagerDetailAdapter;

import java.util.ArrayList;

/**
 * Grid of the 喜报 pictures; tapping one opens the full-size viewer at that picture.
 */
public class XibaoShowImgAdapter extends CarManagerDetailAdapter {

    public XibaoShowImgAdapter(Context context, ArrayList<String> list) {
        super(context, list, R.layout.item_image_grid, R.id.image_grid_iv);
    }
}
