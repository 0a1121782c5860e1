/*
 * Provides an editable remark box with a live character counter. initData attaches a TextWatcher
 * that runs on every change. It writes the current length into the counter view and copies the
 * full text into the static WXCallbackConstants.PGS_ZB_BQ, so other code can read the remark
 * without this fragment. getRemark reads the EditText directly instead.
 */
package com.calvitia.cardealer.fragment.hostlingmanage.pgs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.global.WXCallbackConstants;

public class QitaFragment extends BaseFragment {

    private EditText etRemark;
    private TextView tvShowPinggu;

    @Override
    public int setLayout() {
        return R.layout.item_pinggu_qita;
    }

    @Override
    public void initView(View rootView) {
        etRemark = (EditText) rootView.findViewById(R.id.et_zhengbei_comment);
        tvShowPinggu = (TextView) rootView.findViewById(R.id.tv_num_pinggushi);

    }

    @Override
    public void initData() {

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: after 12 characters are typed the counter reads "12/200". Until the
                // first edit it keeps whatever text the layout gives it.
                tvShowPinggu.setText(s.toString().length() + "/200");
                WXCallbackConstants.PGS_ZB_BQ = etRemark.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * This needs initView to have run first, because etRemark is null before then.
     */
    public String getRemark(){
        return etRemark.getText().toString();
    }

}
