/*
 * Shows a remark string read-only: the value given to the constructor is kept in a field and
 * copied into the TextView in initData, after initView has bound it.
 */
package com.calvitia.cardealer.fragment.hostlingmanage.pgs;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseFragment;

public class QitaDetailsFragment extends BaseFragment {

    private TextView tvRemark;

    private String remark;

    public QitaDetailsFragment() {
    }

    /**
     * The remark is not saved in the fragment arguments, so an instance the system recreates
     * through the no-argument constructor has a null remark.
     */
    @SuppressLint("ValidFragment")
    public QitaDetailsFragment(String remark) {
        this.remark = remark;
    }

    @Override
    public int setLayout() {
        return R.layout.item_pinggu_qita_details;
    }

    @Override
    public void initView(View rootView) {
        tvRemark = (TextView) rootView.findViewById(R.id.tv_zhengbei_comment);

    }

    @Override
    public void initData() {
        tvRemark.setText(remark);
    }

}
