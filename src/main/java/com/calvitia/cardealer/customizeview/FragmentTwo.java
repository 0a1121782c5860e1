/*
 * Third picker level: shows dataPartTwo as a title and a list that ChexiThirdViewAdapter builds
 * from a TreeMap of integer keys to entry lists. Tapping the title pops the back stack of the
 * manager passed in. On destroy it looks up fra_two_not_touch through the activity and gives it a
 * touch listener that consumes nothing.
 */
package com.calvitia.cardealer.customizeview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calvitia.cardealer.R;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 品牌车系选择第三级：所选车系下按年款分组的车型，点击车型完成选择
 */
public class FragmentTwo extends Fragment {

    private TreeMap<Integer, ArrayList<ChexiThirdViewBean>> data;
    private FragmentManager fragmentManager;
    private String dataPartOne;
    private String dataPartTwo;

    public FragmentTwo() {
    }

    /**
     * All four fields are set only here. Both labels go to the adapter, and only dataPartTwo is
     * also shown as the title.
     */
    public FragmentTwo(TreeMap<Integer, ArrayList<ChexiThirdViewBean>> data, FragmentManager fragmentManager, String dataPartOne, String dataPartTwo) {
        this.data = data;
        this.fragmentManager = fragmentManager;
        this.dataPartOne = dataPartOne;
        this.dataPartTwo = dataPartTwo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two, container, false);
        ((TextView) view.findViewById(R.id.fragment_two_title)).setText(dataPartTwo);
        view.findViewById(R.id.fragment_two_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops on the constructor's manager rather than on this fragment's own.
                fragmentManager.popBackStack();
            }
        });
        ListView listView = (ListView) view.findViewById(R.id.fragment_two_lv);
        ChexiThirdViewAdapter adapter = new ChexiThirdViewAdapter(getActivity());
        adapter.setData(data);
        adapter.setDataPartTwo(dataPartOne, dataPartTwo);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 关闭后车系列表重新可以点击
        View notTouch = getActivity().findViewById(R.id.fra_two_not_touch);
        // The frame belongs to the second level's layout, so it is searched through the activity.
        // The result is null when no view with that id is attached, and then nothing changes.
        if (notTouch != null) {
            notTouch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false hands each event on to the frame's own onTouchEvent instead
                    // of handling it in the listener.
                    return false;
                }
            });
        }
    }
}
