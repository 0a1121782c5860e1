/*
 * Lets the user enter a withdrawal amount for their bank card. initData starts two independent
 * requests: one fills avail with the available balance, and the other fills the header views with
 * the card holder, the masked card number and the bank. A failure in either request leaves the
 * defaults in place. A watcher keeps the amount to a single decimal point. onClick checks the text
 * against avail, then hands the raw text to CashPwdAty and closes this screen.
 */
package com.calvitia.cardealer.activity.my.my.cash;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.mybean.BankCardBean;
import com.calvitia.cardealer.model.mybean.MyDataBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

public class CashAty extends BaseActivity {
    @BindView(R.id.my_cash_name_tv)
    TextView myCashNameTv;
    @BindView(R.id.my_cash_card_tv)
    TextView myCashCardTv;
    @BindView(R.id.my_cash_address_tv)
    TextView myCashAddressTv;
    @BindView(R.id.my_cash_money_et)
    EditText myCashMoneyEt;
    @BindView(R.id.my_cash_over_tv)
    TextView myCashOverTv;

    /**
     * Available balance from /getUserInfo.do. It stays 0 until that reply arrives, so any positive
     * amount is rejected before then or if the reply fails.
     */
    private double avail;
    private String address;

    @Override
    public int setLayout() {
        return R.layout.activity_cash_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.post_new));
    }

    @Override
    public void initData() {
        // Asks for a numeric keyboard; setRawInputType leaves the existing key listener in place.
        myCashMoneyEt.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        myCashMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A second decimal point drops the last character
                if (myCashMoneyEt.getText().toString().contains(".")) {
                    // indexOf, searching from one past the first dot, finds a second dot. For
                    // example "12.5." gives 4, so the text becomes "12.5". The setText call
                    // re-enters this watcher, but by then only one dot is left.
                    if (myCashMoneyEt.getText().toString().indexOf(".", myCashMoneyEt.getText().toString().indexOf(".") + 1) > 0) {
                        myCashMoneyEt.setText(myCashMoneyEt.getText().toString().substring(0, myCashMoneyEt.getText().toString().length() - 1));
                        // setText puts the cursor at the start, so it is moved back to the end of
                        // the text.
                        myCashMoneyEt.setSelection(myCashMoneyEt.getText().toString().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        NewNetTool.getInstance().startRequest(this, false, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
            @Override
            public void onSuccess(MyDataBean response) {
                // A missing data object throws here and is swallowed, which leaves avail at 0.
                try {
                    avail = response.getData().getAvail();
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });

        NewNetTool.getInstance().startRequest(this, false, "/getBankCardInfo.do", null, BankCardBean.class, new NewCallBack<BankCardBean>() {
            @Override
            public void onSuccess(BankCardBean response) {
                try {
                    String name = response.getData().getBankNum();
                    // Show only the last four digits of the card number
                    String card = "****  ****  ****  " + name.substring(name.length() - 4, name.length());
                    myCashNameTv.setText(response.getData().getRealName());
                    myCashCardTv.setText(card);
                    address = response.getData().getOpenedBank();
                    // Bank names over 13 characters are cut to 12 plus "..", so a 20-character
                    // name shows 14 characters. A name of exactly 13 characters is kept whole.
                    if (address.length() > 13) {
                        address = address.substring(0, 12) + "..";
                    }
                    myCashAddressTv.setText(address);
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Returns 0 for text Double can't read, such as a lone ".", so onClick reports it as a zero
     * amount.
     */
    private double parseMoney() {
        try {
            return Double.parseDouble(myCashMoneyEt.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Checks run in order: empty text, then a zero or unreadable amount, then an amount above
     * avail. Only an amount that passes all three moves on.
     */
    @OnClick(R.id.my_cash_over_tv)
    public void onClick() {
        if (myCashMoneyEt.getText().toString().equals("")) {
            Utils.showShortToast(getResources().getString(R.string.post_money));
        } else if (parseMoney() == 0) {
            Utils.showShortToast(getResources().getString(R.string.post_money_not_zero));
        } else {
            double money = parseMoney();
            if (money > avail) {
                Utils.showShortToast(getResources().getString(R.string.post_money_not_sure));
            } else {
                Intent i = new Intent(this, CashPwdAty.class);
                // Passes the text as typed, not the parsed double, so "5." reaches CashPwdAty as
                // "5.".
                i.putExtra("money", myCashMoneyEt.getText().toString());
                startActivity(i);
                // Because this screen is finished, going back from the password screen skips it.
                finish();
            }
        }
    }
}
