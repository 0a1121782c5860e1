/*
 * Editable grid of twenty numbered checkboxes in item_pinggu_neishi that reports each change by
 * broadcast. initView binds the boxes, and initData then attaches one shared listener to all of
 * them. Every toggle sends an intent with action ".pinggu_add", extra "num" set to "two", and
 * extra "key" set to the box's number read from its label.
 */
package com.calvitia.cardealer.fragment.hostlingmanage.pgs;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseFragment;

public class NeishiFragment extends BaseFragment {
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
    private CheckBox cb20;

    @Override
    public int setLayout() {
        return R.layout.item_pinggu_neishi;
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
        cb14 = (CheckBox) view.findViewById(R.id.cb_pinggu_14);
        cb15 = (CheckBox) view.findViewById(R.id.cb_pinggu_15);
        cb16 = (CheckBox) view.findViewById(R.id.cb_pinggu_16);
        cb17 = (CheckBox) view.findViewById(R.id.cb_pinggu_17);
        cb18 = (CheckBox) view.findViewById(R.id.cb_pinggu_18);
        cb19 = (CheckBox) view.findViewById(R.id.cb_pinggu_19);
        cb20 = (CheckBox) view.findViewById(R.id.cb_pinggu_20);
    }

    @Override
    public void initData() {
        CheckBox[] cbArray = {cb1, cb2, cb3, cb4, cb5, cb6, cb7, cb8, cb9, cb10, cb11, cb12, cb13,
                cb14, cb15, cb16, cb17, cb18, cb19, cb20};

        // One listener instance serves all twenty boxes and tells them apart only by their label
        // text.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // This runs on both checking and unchecking, and the intent does not carry b;
                // toggling the box labelled "7" on and then off sends two identical broadcasts
                // with key 7.
                Intent intent = new Intent();
                intent.setAction(".pinggu_add");   //action与接收器相同
                intent.putExtra("num", "two");
                // The box label must be a plain integer such as "7"; any other text makes
                // Integer.valueOf throw NumberFormatException inside the callback.
                intent.putExtra("key", Integer.valueOf(compoundButton.getText().toString()));
                getContext().sendBroadcast(intent);
            }
        };
        for (int i = 0; i < cbArray.length; i++) {
            // The listener is attached in initData, after initView has bound every box, so no
            // entry in cbArray is null at this point.
            cbArray[i].setOnCheckedChangeListener(listener);
        }
    }


}
