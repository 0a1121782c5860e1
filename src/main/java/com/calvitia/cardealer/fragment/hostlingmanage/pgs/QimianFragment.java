/*
 * Shows 13 checkboxes from its layout and announces every toggle as an app broadcast. initView
 * binds the boxes to fields. initData then gathers them into an array and attaches one shared
 * listener, so initData must run after initView. Each broadcast carries the action ".pinggu_add"
 * and a "num" extra fixed to "three", where the sibling WaiguanFragment sends "one". It also
 * carries a "key" extra parsed from the label of the toggled box.
 */
package com.calvitia.cardealer.fragment.hostlingmanage.pgs;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseFragment;

public class QimianFragment extends BaseFragment{

    /**
     * These fields are bound to cb_pinggu_1 through cb_pinggu_13 in item_pinggu_qimian, and they
     * are read only when initData builds its array.
     */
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

    @Override
    public int setLayout() {
        return R.layout.item_pinggu_qimian;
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
    }

    @Override
    public void initData() {
        CheckBox cbArray[] = {cb1,cb2,cb3,cb4,cb5,cb6,cb7,cb8,cb9,cb10,cb11,cb12,cb13};
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Intent intent = new Intent();
                intent.setAction(".pinggu_add");
                intent.putExtra("num","three");
                // The box label must be a plain decimal integer, or Integer.valueOf throws
                // NumberFormatException inside the click callback.
                intent.putExtra("key",Integer.valueOf(buttonView.getText().toString()));
                // getContext() is non-null only while the fragment is attached, so a toggle must
                // happen on an attached fragment.
                getContext().sendBroadcast(intent);
            }
        };
        for (int i = 0; i < cbArray.length; i++) {
            cbArray[i].setOnCheckedChangeListener(listener);
        }
    }

}
