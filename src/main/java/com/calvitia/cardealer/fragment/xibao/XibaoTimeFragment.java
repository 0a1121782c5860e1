/*
 * Shows the integer a in a TextView; setA must be called before initData runs, since later changes
 * are not shown and a otherwise shows 0.
 */
package com.calvitia.cardealer.fragment.xibao;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseFragment;

public class XibaoTimeFragment extends BaseFragment {
    public int a;
    @BindView(R.id.shijain)
    TextView shijain;

    public void setA(int a){
        this.a = a;
    }
    @Override
    public int setLayout() {
        return R.layout.xibao_time_fragment;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // Appending "" turns the int into text; passing the int itself would make setText treat it
        // as a string resource id.
        shijain.setText(a +"");
    }
}
