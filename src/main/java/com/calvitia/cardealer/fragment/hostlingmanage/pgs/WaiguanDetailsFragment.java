/*
 * Displays a saved selection read-only, using the same 19-checkbox layout that WaiguanFragment
 * uses for input. The constructor stores a list of numeric strings, and initView binds the boxes
 * and the title. initData hides the title, makes every box unclickable, then checks the box for
 * each list entry through setCB. No change listener is attached, so nothing is broadcast, and the
 * list is only read.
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

public class WaiguanDetailsFragment extends BaseFragment {

    /**
     * Each entry is a box number as a string, e.g. "3". The list is null when the no-argument
     * constructor was used, and then every box stays unchecked.
     */
    private ArrayList<String> tempCheckbox;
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
    private CheckBox cb14;
    private CheckBox cb15;
    private CheckBox cb16;
    private CheckBox cb17;
    private CheckBox cb18;
    private CheckBox cb19;
    private TextView title;

    public WaiguanDetailsFragment() {
    }

    /**
     * The argument must be an ArrayList, because it is cast and not wrapped, so any other List
     * type throws ClassCastException. It is not saved in the fragment arguments, so a
     * system-recreated instance has no list.
     */
    @SuppressLint("ValidFragment")
    public WaiguanDetailsFragment(List<String> temp) {
        tempCheckbox = (ArrayList<String>) temp;
    }

    @Override
    public int setLayout() {
        return R.layout.item_pinggu_facade;
    }

    @Override
    public void initView(View rootView) {
        cb1 = (CheckBox) rootView.findViewById(R.id.cb_pinggu_1);
        cb2 = (CheckBox) rootView.findViewById(R.id.cb_pinggu_2);
        cb3 = (CheckBox) rootView.findViewById(R.id.cb_pinggu_3);
        cb4 = (CheckBox) rootView.findViewById(R.id.cb_pinggu_4);
        cb5 = (CheckBox) rootView.findViewById(R.id.cb_pinggu_5);
        cb6 = (CheckBox) rootView.findViewById(R.id.cb_pinggu_6);
        cb7 = (CheckBox) rootView.findViewById(R.id.cb_pinggu_7);
        cb8 = (CheckBox) rootView.findViewById(R.id.cb_pinggu_8);
        cb9 = (CheckBox) rootView.findViewById(R.id.cb_pinggu_9);
        cb10 = (CheckBox) rootView.findViewById(R.id.cb_pinggu_10);
        cb11 = (CheckBox) rootView.findViewById(R.id.cb_pinggu_11);
        cb12 = (CheckBox) rootView.findViewById(R.id.cb_pinggu_12);
        cb13 = (CheckBox) rootView.findViewById(R.id.cb_pinggu_13);
        cb14 = (CheckBox) rootView.findViewById(R.id.cb_pinggu_14);
        cb15 = (CheckBox) rootView.findViewById(R.id.cb_pinggu_15);
        cb16 = (CheckBox) rootView.findViewById(R.id.cb_pinggu_16);
        cb17 = (CheckBox) rootView.findViewById(R.id.cb_pinggu_17);
        cb18 = (CheckBox) rootView.findViewById(R.id.cb_pinggu_18);
        cb19 = (CheckBox) rootView.findViewById(R.id.cb_pinggu_19);
        title = (TextView) rootView.findViewById(R.id.tv_pinggu_title);
    }

    @Override
    public void initData() {
        // INVISIBLE keeps the title's space in the layout, so the boxes stay at the same positions
        // as in the shared layout.
        title.setVisibility(View.INVISIBLE);
        CheckBox cbArray[] = {cb1, cb2, cb3, cb4, cb5, cb6, cb7, cb8, cb9, cb10, cb11, cb12, cb13, cb14, cb15, cb16, cb17, cb18, cb19};
        for (int i = 0; i < cbArray.length; i++) {
            // setClickable(false) only blocks user taps. The setChecked calls made through setCB
            // below still change the state in code.
            cbArray[i].setClickable(false);
        }
        if (tempCheckbox != null) {
            for (int i = 0; i < tempCheckbox.size(); i++) {
                // Each entry must parse as an integer, or Integer.valueOf throws
                // NumberFormatException. A duplicate entry just checks the same box again.
                setCB(Integer.valueOf(tempCheckbox.get(i)));
            }
        }
    }

    /**
     * Maps a 1-based number to the box with that suffix. Example: the entries ["3","17"] check cb3
     * and cb17. Numbers outside 1 to 19 match no case and are ignored, and boxes are only ever
     * checked here, never cleared.
     */
    private void setCB(int s) {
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
            case 14:
                cb14.setChecked(true);
                break;
            case 15:
                cb15.setChecked(true);
                break;
            case 16:
                cb16.setChecked(true);
                break;
            case 17:
                cb17.setChecked(true);
                break;
            case 18:
                cb18.setChecked(true);
                break;
            case 19:
                cb19.setChecked(true);
                break;
        }
    }
}
