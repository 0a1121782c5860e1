package com.calvitia.cardealer.fragment.hostlingmanage.zby;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.hostlingmanage.zby.ZhengbeiAddActivity;
import com.calvitia.cardealer.base.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Shows one page image. A non-null point list draws the filled page for layoutID; a null list
 * draws the empty template instead.
 */
public class SinglePageFragment extends BaseFragment implements Serializable {

    private ArrayList bitmapPointList;
    private ImageView singlePage;
    private int layoutID;

    public SinglePageFragment() {

    }

    /**
     * The arguments live only in fields. The no-arg constructor leaves the list null and layoutID
     * at 0, which initData treats as the empty page.
     */
    @SuppressLint("ValidFragment")
    public SinglePageFragment(ArrayList bitmapPointList, int layoutID) {
        this.bitmapPointList = bitmapPointList;
        this.layoutID = layoutID;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_single_page;
    }

    @Override
    public void initView(View view) {
        singlePage = (ImageView) view.findViewById(R.id.iv_single_page);
    }

    @Override
    public void initData() {

        // A null list, not an empty one, is what selects the empty-page image.
        if(bitmapPointList!=null){
            ZhengbeiAddActivity.makeFullImage(getContext(), layoutID, singlePage, bitmapPointList);
        }else{
            ZhengbeiAddActivity.makeEmptyImage(getContext(), layoutID, singlePage);
        }
    }

}
