package com.calvitia.cardealer.fragment.hostlingmanage.zby;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
     * The arguments are kept in fields and, from onCreate on, in getArguments(), which the system
     * hands back when it recreates the fragment with the no-arg constructor.
     */
    @SuppressLint("ValidFragment")
    public SinglePageFragment(ArrayList bitmapPointList, int layoutID) {
        this.bitmapPointList = bitmapPointList;
        this.layoutID = layoutID;
    }

    @Override
    public void initMustData() {
        // Made here, not in the constructor: SinglePageActivity gets this fragment serialized in
        // its Intent, which keeps the fields but not the arguments.
        if (getArguments() == null) {
            Bundle args = new Bundle();
            args.putSerializable("bitmapPointList", bitmapPointList);
            args.putInt("layoutID", layoutID);
            setArguments(args);
        }
        bitmapPointList = (ArrayList) getArguments().getSerializable("bitmapPointList");
        layoutID = getArguments().getInt("layoutID");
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
