/*
 * Second picker level: shows the selected name as a title and a list that ChexiSecondViewAdapter
 * builds from a TreeMap of string keys to entry lists. Tapping the title pops the back stack of
 * the manager passed in. The adapter also gets that manager, the name and the fra_two_not_touch
 * frame from this layout. When this view is destroyed, a canTouchOne broadcast with action enable
 * is sent.
 */
package com.calvitia.cardealer.customizeview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvitia.cardealer.R;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 品牌车系选择第二级：所选品牌下按厂商分组的车系，点击车系打开第三级（fra_two）
 */
public class FragmentOne extends Fragment {

    private TreeMap<String, ArrayList<ChexiSecondViewBean>> data;
    private FragmentManager fragmentManager;
    private String brandName;

    public FragmentOne() {
    }

    /**
     * The empty constructor leaves all three fields null, so onCreateView depends on this
     * constructor having been used.
     */
    public FragmentOne(TreeMap<String, ArrayList<ChexiSecondViewBean>> data, FragmentManager fragmentManager, String brandName) {
        this.data = data;
        this.fragmentManager = fragmentManager;
        this.brandName = brandName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        ((TextView) view.findViewById(R.id.fragment_one_title)).setText(brandName);
        view.findViewById(R.id.fragment_one_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops through the manager handed to the constructor, not through this fragment's
                // own getFragmentManager().
                fragmentManager.popBackStack();
            }
        });
        ListView listView = (ListView) view.findViewById(R.id.fragment_one_lv);
        ChexiSecondViewAdapter adapter = new ChexiSecondViewAdapter(getActivity());
        adapter.setData(data);
        adapter.setSupportFM(fragmentManager);
        // The overlay frame passed on is the one inflated in this fragment's own layout.
        adapter.setDataPartOne(brandName, (FrameLayout) view.findViewById(R.id.fra_two_not_touch));
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 关闭后品牌列表重新可以点击
        Intent intent = new Intent("canTouchOne");
        // Only receivers registered for the canTouchOne action get this broadcast; the action
        // extra carries enable.
        intent.putExtra("action", "enable");
        getActivity().sendBroadcast(intent);
    }
}
