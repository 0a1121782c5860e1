/*
 * Edits a customer-welfare form with four text fields: referral reward, trade-in policy,
 * buyback/used-car policy, and a remark. initData fetches the saved record for the stored account
 * phone, fills the fields, and keeps the record id. welfarecommmit sends that id with the current
 * texts to the update endpoint and closes the screen on success. Each field has a watcher that
 * mirrors its character count into the paired TextView.
 */
package com.calvitia.cardealer.activity.home.tenureCustomer;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.customer.CustomerWelfareBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class CustomerWelfareActivity extends BaseActivity {
    @BindView(R.id.customer_welfare_recommend_ed)
    public EditText recommendEd;//推荐购车奖励输入
    @BindView(R.id.customer_welfare_recommend_num_tv)
    public TextView recommendNumTv;//推荐购车奖励字数

    @BindView(R.id.customer_welfare_buy_policy_ed)
    public EditText policyEd;//置换购车优惠政策
    @BindView(R.id.customer_welfare_buy_policy_tv)
    public TextView policyTv;//置换购车优惠政策字数

    @BindView(R.id.customer_welfare_buy_again_ed)
    public EditText buyAgainEd;//回购、二手车优惠政策
    @BindView(R.id.customer_welfare_buy_again_tv)
    public TextView buyAgainTv;//回购、二手车优惠政策字数

    @BindView(R.id.customer_welfare_remark_ed)
    public EditText remarked;//备注
    @BindView(R.id.customer_welfare_remark_tv)
    public TextView remarkTv;//备注字数
    private Gson mGson;
    /**
     * Record id from the load response. It stays 0 when the load fails or is skipped, and it is
     * sent back unchanged on submit.
     */
    private int id;

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.customer_welfare_title));
        // Counts update in onTextChanged, so setText from the load response also refreshes them.
        recommendEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length counts UTF-16 chars, so typing "abc" shows 3.
                recommendNumTv.setText("" + s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        policyEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                policyTv.setText("" + s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        buyAgainEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                buyAgainTv.setText("" + s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        remarked.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                remarkTv.setText("" + s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        mGson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("accountMobile", SharedPreferencesUtils.getTel(getApplicationContext()));
        // The account phone from shared preferences identifies whose record is fetched.
        NewNetTool.getInstance().startRequestNoSuccess(this, true, "/TenureCustomer/selectCarWelfare.do", map, CustomerWelfareBean.class, new NewCallBack<CustomerWelfareBean>() {
            @Override
            public void onSuccess(CustomerWelfareBean response) {
                // Fields are filled unless the code is a trailing part of "0003", because the
                // literal is the receiver of endsWith. So "0003", "03" and "3" all skip filling,
                // while "0000" fills.
                if (!"0003".endsWith(response.getRetCode())) {
                    // Relies on getData() being present for every code that reaches this branch.
                    id=response.getData().getId();
                    buyAgainEd.setText(response.getData().getBuybackVehicle());
                    recommendEd.setText(response.getData().getReferral());
                    policyEd.setText(response.getData().getReplacementVehicle());
                    remarked.setText(response.getData().getRemark());
                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_customer_welfare;
    }

    @OnClick(R.id.customer_welfare_commit)
    public void welfarecommmit() {
        // Submits all four texts as typed, plus the id and the account phone. Nothing is checked
        // locally, so empty fields are sent as empty strings.
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        map.put("accountMobile", SharedPreferencesUtils.getTel(getApplicationContext()));
        map.put("referral", recommendEd.getText().toString());
        map.put("replacementVehicle", policyEd.getText().toString());
        map.put("buybackVehicle", buyAgainEd.getText().toString());
        map.put("remark", remarked.getText().toString());
        NewNetTool.getInstance().startRequest(this, true, "/TenureCustomer/updateCarWelfare.do", map, CustomerWelfareBean.class, new NewCallBack<CustomerWelfareBean>() {
            @Override
            public void onSuccess(CustomerWelfareBean response) {
                // Shows the server's message and closes on any success callback, whatever its
                // return code.
                Utils.showShortToast(response.getRetMsg());
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
