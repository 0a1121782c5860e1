/*
 * Read-only view of thirteen numbered checkboxes in item_pinggu_qimian that ticks the boxes whose
 * numbers arrive as strings through the constructor. initData hides the title, makes every box
 * unclickable, and feeds each string through Integer.valueOf to setCB, which checks the matching
 * box.
 */
package com.calvitia.cardealer.fragment.hostlingmanage.pgs;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 漆面详情
 */
public class QimianDetailsFragment extends BaseFragment {
    private CheckBox cb1;
    private CheckBox cb2;
    private CheckBox cb3;
    private CheckBox cb4;
    private CheckBox cb5;
    private CheckBox cb6;
    private CheckBox cb7;
    private CheckBox cb8;
    private CheckBox cb9;
    private CheckBox cb10;
    private CheckBox cb11;
    private CheckBox cb12;
    private CheckBox cb13;
    private TextView title;

    /**
     * Box numbers as strings, "1" to "13"; null after the no-argument constructor, so no box is
     * ticked.
     */
    private ArrayList<String> tempCheckbox; //存放返回过来的CB编号

    public QimianDetailsFragment() {
    }

    /**
     * The lint check is suppressed because fragments are expected to have only a no-argument
     * constructor; an instance recreated through that constructor has no list.
     */
    @SuppressLint("ValidFragment")
    public QimianDetailsFragment(List<String> tempCheckbox) {
        // The caller must pass an ArrayList, or this cast throws ClassCastException.
        this.tempCheckbox = (ArrayList<String>) tempCheckbox;
    }

    @Override
    public int setLayout() {
        return R.layout.item_pinggu_qimian;
    }

    @Override
    public void initView(View view) {
        cb1 = (CheckBox) view.findViewById(R.id.cb_pinggu_1);
        cb2 = (CheckBox) view.findViewById(R.id.cb_pinggu_2);
        cb3 = (CheckBox) view.findViewById(R.id.cb_pinggu_3);
        cb4 = (CheckBox) view.findViewById(R.id.cb_pinggu_4);
        cb5 = (CheckBox) view.findViewById(R.id.cb_pinggu_5);
        cb6 = (CheckBox) view.findViewById(R.id.cb_pinggu_6);
        cb7 = (CheckBox) view.findViewById(R.id.cb_pinggu_7);
        cb8 = (CheckBox) view.findViewById(R.id.cb_pinggu_8);
        cb9 = (CheckBox) view.findViewById(R.id.cb_pinggu_9);
        cb10 = (CheckBox) view.findViewById(R.id.cb_pinggu_10);
        cb11 = (CheckBox) view.findViewById(R.id.cb_pinggu_11);
        cb12 = (CheckBox) view.findViewById(R.id.cb_pinggu_12);
        cb13 = (CheckBox) view.findViewById(R.id.cb_pinggu_13);
        title = (TextView) view.findViewById(R.id.tv_pinggu_title);

    }

    @Override
    public void initData() {
        title.setVisibility(View.INVISIBLE);
        //设置不可点击
            CheckBox[] cbArray = {cb1, cb2, cb3, cb4, cb5, cb6, cb7, cb8, cb9, cb10, cb11, cb12, cb13};
            for (int i = 0; i < cbArray.length; i++) {
                // Unclickable boxes cannot be toggled by touch, but setChecked in setCB still
                // works.
                cbArray[i].setClickable(false);
            }
        //赋值
            if (tempCheckbox != null) {
                for (int i = 0; i < tempCheckbox.size(); i++) {
                    // For example, ["4","13"] ticks cb4 and cb13; a non-numeric entry throws
                    // NumberFormatException here.
                    setCB(Integer.valueOf(tempCheckbox.get(i)));
                }
            }

    }

    private void setCB(int s) {
        // Numbers outside 1 to 13, such as 14, match no case and are ignored.
        switch (s) {
            case 1:
                cb1.setChecked(true);
                break;
            case 2:
                cb2.setChecked(true);

                break;
            case 3:
                cb3.setChecked(true);

                break;
            case 4:
                cb4.setChecked(true);

                break;
            case 5:
                cb5.setChecked(true);

                break;
            case 6:
                cb6.setChecked(true);

                break;
            case 7:
                cb7.setChecked(true);

                break;
            case 8:
                cb8.setChecked(true);

                break;
            case 9:
                cb9.setChecked(true);

                break;
            case 10:
                cb10.setChecked(true);

                break;
            case 11:
                cb11.setChecked(true);

                break;
            case 12:
                cb12.setChecked(true);

                break;
            case 13:
                cb13.setChecked(true);
                break;
        }
    }
}
