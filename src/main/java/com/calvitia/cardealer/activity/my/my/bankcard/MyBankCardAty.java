/*
 * Shows the user's saved bank card. On load it fetches the card info and displays a masked number
 * and a shortened bank name. The delete button asks the server to remove the card and closes the
 * screen when that succeeds.
 */
package com.calvitia.cardealer.activity.my.my.bankcard;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.model.mybean.BankCardBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

/**
 * 我的银行卡页面
 */
public class MyBankCardAty extends BaseActivity {

    @BindView(R.id.my_bank_card_address_tv)
    TextView myBankCardAddressTv;//银行名字
    @BindView(R.id.my_bank_card_card_tv)
    TextView myBankCardCardTv;//银行卡号
    @BindView(R.id.my_bank_card_delete_tv)
    TextView myBankCardDeleteTv;//删除银行卡信息

    @Override
    public int setLayout() {
        return R.layout.activity_my_bank_card_aty;
    }

    @Override
    public void initView() {
        setTitle(this.getResources().getString(R.string.my_bank_card));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // The result fills only the two text views; on error they keep the text they had.
        NewNetTool.getInstance().startRequest(this, false, "/getBankCardInfo.do", null, BankCardBean.class, new NewCallBack<BankCardBean>() {
            @Override
            public void onSuccess(BankCardBean response) {
                String num = response.getData().getBankNum();
                // Keeps only the last four digits behind a fixed mask, so "6222021234567890"
                // becomes "****  ****  ****  7890".
                num = "****  ****  ****  " + num.substring(num.length() - 4, num.length());
                myBankCardCardTv.setText(num);//填充银行卡号
                String address = response.getData().getOpenedBank();
                // Names up to 13 characters are shown whole. A 14-character name becomes its first
                // 12 characters plus "..", so the shown text is again 14 characters.
                if (address.length() > 13) {
                    address = address.substring(0, 12) + "..";
                }
                myBankCardAddressTv.setText(address);//填充银行名字
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Sends no card id or other parameters. On success it shows a toast and closes the page; on
     * error the page stays open.
     */
    @OnClick(R.id.my_bank_card_delete_tv)
    public void onClick() {
        NewNetTool.getInstance().startRequest(this, true, "/delBankCard.do", null, LoginBean.class, new NewCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean response) {
                Utils.showShortToast(MyBankCardAty.this.getResources().getString(R.string.delete_bank_card_success));
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
