/*
 * Shows the user's loan card and repayment card, lets the user add either one through
 * AddMyBankCardActivity, and replaces a card by deleting it on the server. initView records each
 * panel's starting title and background. refreshBankCard restores those defaults before every
 * query, so a card that is no longer returned falls back to the empty "add" state. refreshBankCard
 * runs on start, after a successful delete, and whenever a child activity returns RESULT_COMPLETE.
 * Its response fills each panel by card state, picks a colour from the bank name and masks the
 * card number.
 */
package com.calvitia.cardealer.activity.carloan.bank_card;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.activity.carloan.bean.bank_card.QueryBankCardBean;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;

public class BindingBankCardActivity extends BaseActivity {
//    还款银行卡
    private TextView repayTitle;
//    放款银行卡
    private TextView loanTitle;
    //更改放款银行卡
    private TextView changeLoanCard;
    //更改还款银行卡
    private TextView changeRepayCard;
    /**
     * These four are captured in initView from the layout before any card is shown.
     * refreshBankCard uses them to put back the unbound title text and card background each time
     * it reloads.
     */
    private CharSequence loanTitleDefault;
    private CharSequence repayTitleDefault;
    private Drawable loanCardBgDefault;
    private Drawable repayCardBgDefault;

    @Override
    public void initView() {
        loanTitle = (TextView) bindView(R.id.tv_loan_bank_card);
        repayTitle = (TextView) bindView(R.id.tv_repay_bank_card);
        changeLoanCard = (TextView) bindView(R.id.tv_change_loan_bank_card);
        changeRepayCard = (TextView) bindView(R.id.tv_change_repay_bank_card);
        // This must run before refreshBankCard changes the titles; read later, it would capture
        // the bound-card text instead.
        loanTitleDefault = loanTitle.getText();
        repayTitleDefault = repayTitle.getText();
        loanCardBgDefault = findViewById(R.id.loan_card_content).getBackground();
        repayCardBgDefault = findViewById(R.id.repay_card_content).getBackground();
    }

    @Override
    public void initData() {
        setTitle("绑定银行卡");
//        初始化默认值
        initDefaultContent();
//        通过网络获取银行卡信息
        refreshBankCard();
    }

    /**
     * 从上一个界面获取到的默认值，参数单位为 %、% 以及 万
     */
    private void initDefaultContent() {
        // The three figures come from the caller as param1 to param3. Each goes through checkEmpty
        // together with its unit, %, % and 万 in turn.
        Intent intent = getIntent();
        ((TextView)findViewById(R.id.tv_loan_limit)).setText(GlobalBankingDispatcher.checkEmpty(intent.getStringExtra("param1"), "%"));
        ((TextView)findViewById(R.id.tv_month_limit)).setText(GlobalBankingDispatcher.checkEmpty(intent.getStringExtra("param2"), "%"));
        ((TextView)findViewById(R.id.tv_high_rate)).setText(GlobalBankingDispatcher.checkEmpty(intent.getStringExtra("param3"), "万"));
//        放款银行卡添加
        findViewById(R.id.add_loan_bank_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BindingBankCardActivity.this,AddMyBankCardActivity.class);
                // Purpose 1 marks a loan card, and AddMyBankCardActivity cancels itself if this
                // extra is missing. Request code 35 is not checked on return; onActivityResult
                // looks only at the result code.
                intent.putExtra("BankCardType",1);
                startActivityForResult(intent,35);
            }
        });
//        还款银行卡添加
        findViewById(R.id.add_repay_bank_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BindingBankCardActivity.this,AddMyBankCardActivity.class);
                // Same as the loan button, but with purpose 2, the repayment card.
                intent.putExtra("BankCardType",2);
                startActivityForResult(intent,35);
            }
        });

    }

    /**
     * 刷新放款卡和还款卡信息
     */
    private void refreshBankCard() {
//        放款卡没有数据或错误显示默认内容
        loanTitle.setText(loanTitleDefault);
        // Resetting first means a reload that returns no card of one kind leaves that panel hidden
        // with its add button showing. The change button is made INVISIBLE rather than GONE, so it
        // keeps its space in the layout.
        findViewById(R.id.loan_card_content).setBackground(loanCardBgDefault);
        findViewById(R.id.add_loan_bank_card).setVisibility(View.VISIBLE);
        changeLoanCard.setVisibility(View.INVISIBLE);
        findViewById(R.id.loan_card_content).setVisibility(View.GONE);
//        还款卡没有数据或错误显示默认内容
        repayTitle.setText(repayTitleDefault);
        findViewById(R.id.repay_card_content).setBackground(repayCardBgDefault);
        findViewById(R.id.add_repay_bank_card).setVisibility(View.VISIBLE);
        changeRepayCard.setVisibility(View.INVISIBLE);
        findViewById(R.id.repay_card_content).setVisibility(View.GONE);
//        发送查询请求
        HashMap<String,String> tempData = new HashMap<>();
        // The query is keyed only by the stored phone number, sent as acountId.
        tempData.put("acountId",SharedPreferencesUtils.getTel(BindingBankCardActivity.this));
        //得到回复后解析
        NewNetTool.getInstance().startRequest(BindingBankCardActivity.this,
                true,
        "https://app.example/dealer/bankCard/getBankCard",
                tempData,
                QueryBankCardBean.class, new NewCallBack<QueryBankCardBean>() {
                    @Override
                    public void onSuccess(QueryBankCardBean response) {
                        try {
                            // Each entry updates the panel for its card state, and a state other
                            // than "1" or "2" is ignored. If two entries share a state, the later
                            // one overwrites the earlier. A null data list or card state throws
                            // into the catch below, which shows the network error toast and leaves
                            // the panels as filled so far.
                            for (int i = 0; i < response.getData().size(); i++) {
                               //1.放款卡 2，还款卡
                                if (response.getData().get(i).getCardstate().equals("1")) {
                                    loanTitle.setText("已绑定放款银行卡");
                                    findViewById(R.id.add_loan_bank_card).setVisibility(View.GONE);
                                    changeLoanCard.setVisibility(View.VISIBLE);
                                    // The listener is replaced on every refresh. Changing a card
                                    // deletes it through deleteBankCard, and its success reloads
                                    // the screen so the add button returns for a new card.
                                    changeLoanCard.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //更改放款银行卡，将放款银行卡删除
                                            deleteBankCard(1);
                                        }
                                    });
                                    if (response.getData().get(i).getBankname() != null) {
                                        // The background colour comes from substrings of the bank
                                        // name. Names containing 农业 or 邮 get the green card, the
                                        // listed bank names get the blue card, and any other name
                                        // keeps the default background restored at the top of
                                        // refreshBankCard.
                                        if (response.getData().get(i).getBankname().contains("农业") || response.getData().get(i).getBankname().contains("邮")) {
                                            findViewById(R.id.loan_card_content).setBackground(getResources().getDrawable(R.mipmap.bank_card_green));
                                        } else if (response.getData().get(i).getBankname().contains("建设银行") || response.getData().get(i).getBankname().contains("交通")||response.getData().get(i).getBankname().contains("兴业")||response.getData().get(i).getBankname().contains("浦东")||response.getData().get(i).getBankname().contains("上海银行")) {
                                            findViewById(R.id.loan_card_content).setBackground(getResources().getDrawable(R.mipmap.bank_card_blue));
                                        }
                                    }
                                    // The panel is made visible before its texts are filled. The
                                    // card number is masked by getPasswordType, and a null number
                                    // shows the literal text null.
                                    findViewById(R.id.loan_card_content).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.loan_bank_name)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().get(i).getBankname()));
                                    ((TextView) findViewById(R.id.loan_card_type)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().get(i).getCardtype()));
                                    ((TextView) findViewById(R.id.loan_card_num)).setText(response.getData().get(i).getBanknumber() != null ? getPasswordType(response.getData().get(i).getBanknumber()) : "null");


                                }
                                else if (response.getData().get(i).getCardstate().equals("2")) {
                                    repayTitle.setText("已绑定还款银行卡");
                                    findViewById(R.id.add_repay_bank_card).setVisibility(View.GONE);
                                    changeRepayCard.setVisibility(View.VISIBLE);
                                    // Mirrors the loan branch for the repayment panel, deleting
                                    // card state 2 on change.
                                    changeRepayCard.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //更改还款银行卡，将还款银行卡删除
                                            deleteBankCard(2);
                                        }
                                    });
                                    if (response.getData().get(i).getBankname() != null) {
                                        if (response.getData().get(i).getBankname().contains("农业") || response.getData().get(i).getBankname().contains("邮")) {
                                            findViewById(R.id.repay_card_content).setBackground(getResources().getDrawable(R.mipmap.bank_card_green));
                                        } else if (response.getData().get(i).getBankname().contains("建设银行") || response.getData().get(i).getBankname().contains("交通")||response.getData().get(i).getBankname().contains("兴业")||response.getData().get(i).getBankname().contains("浦东")||response.getData().get(i).getBankname().contains("上海银行"))  {
                                            findViewById(R.id.repay_card_content).setBackground(getResources().getDrawable(R.mipmap.bank_card_blue));
                                        }
                                    }
                                    findViewById(R.id.repay_card_content).setVisibility(View.VISIBLE);

                                    ((TextView) findViewById(R.id.repay_bank_name)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().get(i).getBankname()));
                                    ((TextView) findViewById(R.id.repay_card_type)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().get(i).getCardtype()));
                                    ((TextView) findViewById(R.id.repay_card_num)).setText(response.getData().get(i).getBanknumber() != null ? getPasswordType(response.getData().get(i).getBanknumber()) : "null");


                                }


                            }

                        } catch (Exception e) {
                            Utils.showShortToast(getString(R.string.net_error));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query leaves nothing to show, so the activity closes after the
                        // toast.
                        Utils.showShortToast("获取银行卡信息失败，请重试");
                        finish();
                    }
                });


    }

    /**
     * 将银行卡的部分信息打码
     */
    private String getPasswordType(String banknumber) {
        // Keeps the last four characters and replaces every earlier one with an asterisk; for
        // example, 1234567890123456 becomes twelve asterisks followed by 3456. Exactly four
        // characters come back unchanged. A shorter or null number throws, so partB stays null and
        // the method returns the text null.
        StringBuilder sb = null;
        String partB = null;
        try {
            sb = new StringBuilder();

            int k = banknumber.length();
            partB = banknumber.substring(k - 4, k);
            for (int i = 0; i < k - 4; i++) {
                sb.append("*");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return partB != null ? sb.append(partB).toString() : "null";
    }

    /**
     * 删除银行卡信息
     *
     * @param i 1，放款卡 2，还款卡
     */
    private void deleteBankCard(int i) {
        // Deletes the card of the given state (1 loan, 2 repayment) for the stored account. On
        // success both panels are reloaded without checking the response code, so the screen shows
        // whatever the server now returns.
        HashMap<String, String> tempData = new HashMap<>();
        tempData.put("acountId",SharedPreferencesUtils.getTel(BindingBankCardActivity.this));
        tempData.put("cardState", i + "");

        NewNetTool.getInstance().startRequest(BindingBankCardActivity.this,
                true,
                "https://app.example/dealer/bankCard/delBankCard",
                tempData,
                NormalResponseBean.class,
                new NewCallBack<NormalResponseBean>() {
                    @Override
                    public void onSuccess(NormalResponseBean response) {
                        refreshBankCard();

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_binding_bank_card;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // Any child that returns RESULT_COMPLETE triggers a reload, whatever the request code.
            // AddMyBankCardActivity returns it after its success screen closes.
            case BankingConstants.RESULT_COMPLETE:
                refreshBankCard();
                break;
        }
    }
}
