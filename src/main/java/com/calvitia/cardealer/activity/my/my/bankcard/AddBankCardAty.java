/*
 * Shows a form for binding a bank card. On load it fetches the user's profile and fills in the
 * read-only name and ID number, while the user types the card number and bank. A tap on either
 * clear icon empties its field. The finish button checks both inputs and, if they pass, posts them
 * to /bindBankCard.do and closes the screen on success. A single onClick serves all three views
 * through the @OnClick binding and picks the action by switching on the view id.
 */
package com.calvitia.cardealer.activity.my.my.bankcard;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.model.mybean.MyDataBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加银行卡页面
 */
public class AddBankCardAty extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.add_bank_card_name_tv)
    TextView addBankCardNameTv;//名字
    @BindView(R.id.add_bank_card_id_tv)
    TextView addBankCardIdTv;//身份证号
    @BindView(R.id.add_bank_card_card_et)
    EditText addBankCardCardEt;//银行卡号
    @BindView(R.id.add_bank_card_card_clean_iv)
    ImageView addBankCardCardCleanIv;//银行卡号清除
    @BindView(R.id.add_bank_card_address_et)
    EditText addBankCardAddressEt;//存款地址
    @BindView(R.id.add_bank_card_address_clean_iv)
    ImageView addBankCardAddressCleanIv;//存款地址清除
    @BindView(R.id.add_bank_card_over_tv)
    TextView addBankCardOverTv;//完成按钮

    @Override
    public int setLayout() {
        return R.layout.activity_add_bank_card_aty;
    }

    @Override
    public void initView() {
        setTitle(this.getResources().getString(R.string.add_bank_card));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler; the view fields stay null
        // until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Changes only the raw input type to numbers, so the soft keyboard offers digits for the
        // card number.
        addBankCardCardEt.setRawInputType(InputType.TYPE_CLASS_NUMBER);

        // The profile request sends no parameters. On success only the name and ID text views are
        // set; on error they keep what they showed.
        NewNetTool.getInstance().startRequest(this, false, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
            @Override
            public void onSuccess(MyDataBean response) {

                String idCard = response.getData().getIdcard();
                String name = response.getData().getRealName();

                addBankCardNameTv.setText(name);
                addBankCardIdTv.setText(idCard);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    @OnClick({R.id.add_bank_card_card_clean_iv, R.id.add_bank_card_address_clean_iv, R.id.add_bank_card_over_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_bank_card_card_clean_iv://银行卡号清除
                addBankCardCardEt.setText("");
                break;
            case R.id.add_bank_card_address_clean_iv://存款地址清除
                addBankCardAddressEt.setText("");
                break;
            case R.id.add_bank_card_over_tv://完成
                // Card number must be at least 16 characters: 15 digits shows the "too short"
                // toast, while 16 or 19 digits go on to the bank check. Only the length is
                // checked, not the characters.
                if (addBankCardCardEt.getText().toString().length() < 16) {
                    Utils.showShortToast(this.getResources().getString(R.string.card_number_notlong));
                } else if (addBankCardAddressEt.getText().toString().length() == 0) {
                    Utils.showShortToast(this.getResources().getString(R.string.input_user_bank));
                } else {
                    // bankcard and openedBank are the request parameter names; the values are sent
                    // exactly as typed.
                    Map<String, String> map = new HashMap<>();

                    map.put("bankcard", addBankCardCardEt.getText().toString());
                    map.put("openedBank", addBankCardAddressEt.getText().toString());

                    NewNetTool.getInstance().startRequest(this, true, "/bindBankCard.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean response) {
                            Utils.showShortToast(AddBankCardAty.this.getResources().getString(R.string.add_bank_card_success));
                            // Closes the form only after the server accepts the card; on error the
                            // form stays open with its input.
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }
                break;
        }
    }
}
