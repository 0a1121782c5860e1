/*
 * Read-only view of twenty numbered checkboxes in item_pinggu_neishi that ticks the boxes whose
 * numbers arrive as strings in the constructor list. initView binds cb1 to cb20 and the title.
 * initData hides the title, makes every box unclickable, then passes each string through
 * Integer.valueOf to setCB, which checks the matching box. Boxes not named in the list keep
 * whatever state the layout gives them.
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
 * 内饰详情
 */
public class NeishiDetailsFragment extends BaseFragment {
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
    private TextView title;

    /**
     * Box numbers as strings, for example "1" to "20"; null when the no-argument constructor was
     * used, in which case no box is ticked.
     */
    private ArrayList<String> tempCheckbox; //存放返回过来的CB编号

    /**
     * The no-argument constructor leaves tempCheckbox null.
     */
    public NeishiDetailsFragment() {
    }

    /**
     * The lint check is suppressed because fragments are expected to have only a no-argument
     * constructor; an instance recreated through that constructor has no list.
     */
    @SuppressLint("ValidFragment")
    public NeishiDetailsFragment(List<String> tempCheckbox) {
        // Because of this cast the caller must pass an ArrayList; any other List implementation
        // throws ClassCastException here.
        this.tempCheckbox = (ArrayList<String>) tempCheckbox;
    }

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
        title = (TextView) view.findViewById(R.id.tv_pinggu_title);

    }

    @Override
    public void initData() {
        // INVISIBLE hides the title but keeps its space in the layout.
        title.setVisibility(View.INVISIBLE);
        //设置不可点击
        CheckBox[] cbArray = {cb1, cb2, cb3, cb4, cb5, cb6, cb7, cb8, cb9, cb10, cb11, cb12, cb13,
                cb14, cb15, cb16, cb17, cb18, cb19, cb20};
        for (int i = 0; i < cbArray.length; i++) {
            // Making boxes unclickable only stops touch toggling; the direct setChecked calls in
            // setCB still take effect.
            cbArray[i].setClickable(false);
        }
        //赋值
        if (tempCheckbox != null) {
            for (int i = 0; i < tempCheckbox.size(); i++) {
                // Each entry must be a decimal integer string, or Integer.valueOf throws
                // NumberFormatException; for example, ["2","15"] ticks cb2 and cb15, and a
                // repeated "2" just checks cb2 again.
                setCB(Integer.valueOf(tempCheckbox.get(i)));
            }
        }
    }

    private void setCB(int s) {
        // Numbers outside 1 to 20 match no case and leave every box unchanged.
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
            case 20:
                cb20.setChecked(true);
                break;
        }
    }
}
