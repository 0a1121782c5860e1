/*
 * Provides the input side of the 19-checkbox layout, announcing every toggle of a box as an app
 * broadcast. initView binds cb_pinggu_1 to cb_pinggu_19 into fields, and initData puts them in an
 * array and attaches one shared listener, so initData must follow initView. The broadcast uses the
 * action ".pinggu_add", the same as QimianFragment, and differs only in its "num" extra, which is
 * "one" here. Its "key" extra is the label of the toggled box as an integer.
 */
package com.calvitia.cardealer.fragment.hostlingmanage.pgs;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseFragment;

public class WaiguanFragment extends BaseFragment {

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
    }

    @Override
    public void initData() {
        CheckBox cbArray[] = {cb1, cb2, cb3, cb4, cb5, cb6, cb7, cb8, cb9, cb10, cb11, cb12, cb13, cb14, cb15, cb16, cb17, cb18, cb19};
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Intent intent = new Intent();
                intent.setAction(".pinggu_add");
                intent.putExtra("num", "one");
                // The label text must be a decimal integer, or Integer.valueOf throws
                // NumberFormatException inside the callback.
                intent.putExtra("key", Integer.valueOf(buttonView.getText().toString()));
                // This requires the fragment to be attached, because getContext() returns null
                // otherwise.
                getContext().sendBroadcast(intent);
            }
        };
        for (int i = 0; i < cbArray.length; i++) {
            cbArray[i].setOnCheckedChangeListener(listener);
        }
    }

}
