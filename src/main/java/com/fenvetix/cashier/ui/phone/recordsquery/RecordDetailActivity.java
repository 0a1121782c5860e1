/*
 * Shows one transaction record, passed in the launching intent as a serialized RecordDetail, as a
 * labelled list of rows. onCreate inflates the layout and calls initUI, which binds the views and
 * both buttons and then hands the record to initViewData. initViewData picks the rows by the
 * record's deal type name and asks formatState for the status text and a flag that chooses blue or
 * orange for it. getRecordDetailList and fillUIbyStatus build an OrderItem row list and a result
 * headline from the same record in a different way. The static date helper and isToday turn
 * epoch-millisecond strings and dates into display text and a same-day check.
 */
package com.fenvetix.cashier.ui.phone.recordsquery;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.cashier.common.util.DateUtil;
import com.fenvetix.cashier.datadefine.OrderItem;
import com.fenvetix.cashier.payment.ListItem;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;
import com.fenvetix.cashier.ui.component.VerticalListView;
import com.fenvetix.cashier.util.CardNoUtils;
import com.fenvetix.cashier.util.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registers itself as the click listener for both bottom buttons, so their clicks arrive at
 * onClick below.
 */
public class RecordDetailActivity extends BaseActivity implements View.OnClickListener {
    private BtnWithTopLine btnAgain;
    private BtnWithTopLine btnHome;
    /**
     * Read from the intent extra in initUI and passed to initViewData.
     */
    private RecordDetail recordDetail;
    private VerticalListView mVerticalListView;
    /**
     * Written only by fillUIbyStatus.
     */
    private TextView transResult;
    /**
     * Made visible only for a receipt whose POS status is RECEIVE_FAILURE.
     */
    private View layoutTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layouts and view ids are looked up by string name through getLayout and getId, so these
        // names must match the resource names exactly.
        setContentView(getLayout("fenvetix_activity_record_detail"));
        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
        navigationBar.setTitle("交易详情");
        // The caller must put a RecordDetail under the key "Record_detail". If the extra is
        // absent, the cast yields null and initViewData fails on its first getter call.
        recordDetail = (RecordDetail) getIntent().getSerializableExtra("Record_detail");
        mVerticalListView = (VerticalListView) findViewById(getId("verticallistview_recorddetail"));
        layoutTips = findViewById(getId("layout_tips"));

        btnHome = (BtnWithTopLine) findViewById(getId("transaction_results_button_backhome"));
        btnAgain = (BtnWithTopLine) findViewById(getId("re_collection"));

        btnHome.setOnClickListener(this);
        btnAgain.setOnClickListener(this);


        // Runs only after layoutTips and both buttons are found, because initViewData changes the
        // visibility of layoutTips.
        initViewData(recordDetail);
    }

    /**
     * Rows are added in display order and handed to the list view in one addList call at the end,
     * so a row's position in this method is its position on screen. The trailing boolean of
     * ListItem is passed for amount rows, the signature row, the voucher row and the non-receipt
     * status row; its effect lives in ListItem.
     */
    private void initViewData(RecordDetail rd) {
        List<ListItem> items = new ArrayList<ListItem>();
        // Both branches put the deal type name in the first row.
        if ("转账".equals(rd.getDealTypeName())) {
            items.add(new ListItem("交易类型", "转账"));
        } else {
            items.add(new ListItem("交易类型", rd.getDealTypeName()));
        }
        // The flag of this result picks the status colour below. The row text comes from a second
        // formatState call on the same record, which gives the same message.
        TipsResult tipsResult = formatState(rd);
        // Only receipts and receipt reversals list merchant, terminal, batch and voucher fields.
        // Every other type shows a serial number and card rows instead.
        if ("收款".equals(rd.getDealTypeName()) || "收款撤销".equals(rd.getDealTypeName())) {
            if (tipsResult.textColorFlag) {
                items.add(new ListItem("交易状态", formatState(rd).msg, getResources().getColor(getColor("fenvetix_blue_button_nor"))));
            } else {
                items.add(new ListItem("交易状态", formatState(rd).msg, getResources().getColor(getColor("fenvetix_orange"))));
            }
            items.add(new ListItem("商户名称", rd.getMerchantName()));
            items.add(new ListItem("商户编号", rd.getMerChantCode()));
            items.add(new ListItem("终端参数", rd.getPasm()));
            items.add(new ListItem("收单机构号", rd.getPosOGName()));
            items.add(new ListItem("检索参考号", rd.getSysSeq()));
            items.add(new ListItem("授权号", rd.getAuthCode()));
            items.add(new ListItem("批次号", rd.getBatchNo()));
            items.add(new ListItem("凭证号", rd.getVoucherCode(), getResources().getColor(getColor("fenvetix_black")), true));
            items.add(new ListItem("付款卡号", CardNoUtils.formatCardNo(rd.getPaymentAccount())));
            items.add(new ListItem("交易时间", DateUtil.formatDate(rd.getDealDateTime(), "yyyy/MM/dd HH:mm:ss")));
            items.add(new ListItem("交易金额", CommonUtils.formatAmount(rd.getDealAmount()), true));
            // The slip counts as signed only for a successful receipt or a successful reversal;
            // both failure states show it as unsigned.
            if (RecordDetail.EPosStatus.RECEIVE_SUCCESS == rd.getPosStatus()
                    || RecordDetail.EPosStatus.REVOCATION_SUCCESS == rd.getPosStatus()) {
                items.add(new ListItem("电子签购单", "已签名", true));
            } else {
                items.add(new ListItem("电子签购单", "未签名", true));
            }
            //电子签购单支付失败显示
            if (rd.getPosStatus() == RecordDetail.EPosStatus.RECEIVE_FAILURE) {
                layoutTips.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the tips area's space in the layout while
                // hiding it.
                layoutTips.setVisibility(View.INVISIBLE);
            }
        } else {
            // Same colour rule as the receipt branch, but the status row here also passes the
            // trailing flag.
            if (tipsResult.textColorFlag) {
                items.add(new ListItem("交易状态", formatState(rd).msg, getResources().getColor(getColor("fenvetix_blue_button_nor")), true));
            } else {
                items.add(new ListItem("交易状态", formatState(rd).msg, getResources().getColor(getColor("fenvetix_orange")), true));
            }
            // In every branch the paying card goes through CardNoUtils.formatCardNo, while the
            // receiving account or phone number is shown as stored.
            if ("信用卡还款".equals(rd.getDealTypeName())) {
                items.add(new ListItem("交易流水号", rd.getSysSeq()));
                items.add(new ListItem("还款信用卡", rd.getCollectionAccount()));
                items.add(new ListItem("付款卡号", CardNoUtils.formatCardNo(rd.getPaymentAccount())));
                items.add(new ListItem("交易时间", DateUtil.formatDate(rd.getDealDateTime(), "yyyy/MM/dd HH:mm:ss")));
                items.add(new ListItem("充值金额", CommonUtils.formatAmount(rd.getDealAmount()), true));
                items.add(new ListItem("手续费", CommonUtils.formatAmount(rd.getHandlingCharge()), true));
                // The swiped total is built from the raw deal amount and handling charge through
                // CommonUtils.addAmounts, and only then formatted.
                items.add(new ListItem("刷卡金额", CommonUtils.formatAmount(CommonUtils.addAmounts(rd.getDealAmount(), rd.getHandlingCharge())), true));

            } else if ("手机充值".equals(rd.getDealTypeName())) {
                items.add(new ListItem("交易流水号", rd.getSysSeq()));
                items.add(new ListItem("充值手机号", rd.getCollectionAccount()));
                items.add(new ListItem("付款卡号", CardNoUtils.formatCardNo(rd.getPaymentAccount())));
                items.add(new ListItem("交易时间", DateUtil.formatDate(rd.getDealDateTime(), "yyyy/MM/dd HH:mm:ss")));
                items.add(new ListItem("充值金额", CommonUtils.formatAmount(rd.getDealAmount()), true));
                // Mobile top-up shows no fee row, yet its swiped total still adds the handling
                // charge.
                items.add(new ListItem("刷卡金额", CommonUtils.formatAmount(CommonUtils.addAmounts(rd.getDealAmount(), rd.getHandlingCharge())), true));

            } else if ("转账".equals(rd.getDealTypeName())) {
                items.add(new ListItem("交易流水号", rd.getSysSeq()));
                items.add(new ListItem("转入卡号", rd.getCollectionAccount()));
                items.add(new ListItem("付款卡号", CardNoUtils.formatCardNo(rd.getPaymentAccount())));
                items.add(new ListItem("交易时间", DateUtil.formatDate(rd.getDealDateTime(), "yyyy/MM/dd HH:mm:ss")));
                items.add(new ListItem("转账金额", CommonUtils.formatAmount(rd.getDealAmount()), true));
                items.add(new ListItem("手续费", CommonUtils.formatAmount(rd.getHandlingCharge()), true));
                items.add(new ListItem("刷卡金额", CommonUtils.formatAmount(CommonUtils.addAmounts(rd.getDealAmount(), rd.getHandlingCharge())), true));
            }else if("商户缴费".equals(rd.getDealTypeName())){
                items.add(new ListItem("交易流水号", rd.getSysSeq()));
                items.add(new ListItem("转入卡号", rd.getCollectionAccount()));
                items.add(new ListItem("刷卡卡号", CardNoUtils.formatCardNo(rd.getPaymentAccount())));
                items.add(new ListItem("交易时间", DateUtil.formatDate(rd.getDealDateTime(), "yyyy/MM/dd HH:mm:ss")));
                items.add(new ListItem("交易金额", CommonUtils.formatAmount(rd.getDealAmount()), true));
                items.add(new ListItem("手续费", CommonUtils.formatAmount(rd.getHandlingCharge()), true));
                items.add(new ListItem("刷卡金额", CommonUtils.formatAmount(CommonUtils.addAmounts(rd.getDealAmount(), rd.getHandlingCharge())), true));
                // A remark row is added only when the tips text is neither empty nor the
                // four-letter string null.
                if(!"".equals(rd.getTips())&&!"null".equals(rd.getTips())){
                    items.add(new ListItem("备注", rd.getTips()));
                }
            }else if("社区商城".equals(rd.getDealTypeName())){
                // Community mall shows neither a receiving account nor a fee row, only the two
                // amounts.
                items.add(new ListItem("交易流水号", rd.getSysSeq()));
                items.add(new ListItem("付款卡号", CardNoUtils.formatCardNo(rd.getPaymentAccount())));
                items.add(new ListItem("交易时间", DateUtil.formatDate(rd.getDealDateTime(), "yyyy/MM/dd HH:mm:ss")));
                items.add(new ListItem("充值金额", CommonUtils.formatAmount(rd.getDealAmount()), true));
                items.add(new ListItem("刷卡金额", CommonUtils.formatAmount(CommonUtils.addAmounts(rd.getDealAmount(), rd.getHandlingCharge())), true));
            }else {
                // Any deal type not matched above gets the same row set as merchant payment,
                // remark rule included.
                items.add(new ListItem("交易流水号", rd.getSysSeq()));
                items.add(new ListItem("转入卡号", rd.getCollectionAccount()));
                items.add(new ListItem("刷卡卡号", CardNoUtils.formatCardNo(rd.getPaymentAccount())));
                items.add(new ListItem("交易时间", DateUtil.formatDate(rd.getDealDateTime(), "yyyy/MM/dd HH:mm:ss")));
                items.add(new ListItem("交易金额", CommonUtils.formatAmount(rd.getDealAmount()), true));
                items.add(new ListItem("手续费", CommonUtils.formatAmount(rd.getHandlingCharge()), true));
                items.add(new ListItem("刷卡金额", CommonUtils.formatAmount(CommonUtils.addAmounts(rd.getDealAmount(), rd.getHandlingCharge())), true));
                if(!"".equals(rd.getTips())&& !"null".equals(rd.getTips())) {
                    items.add(new ListItem("备注", rd.getTips()));
                }
            }
        }
        mVerticalListView.addList(this, items);
    }

    /**
     * Builds an OrderItem row list for the record instead of ListItem rows. Time goes through
     * date(), so getDealDateTime must hold epoch milliseconds in string form here, and card
     * numbers use CommonUtils.formatAccountNo. In each branch only the final amount row is
     * highlighted.
     */
    private ArrayList<OrderItem> getRecordDetailList(RecordDetail rd) {
        ArrayList<OrderItem> dataSource = new ArrayList<OrderItem>();
        String dealTypeName = rd.getDealTypeName();
        // Matches the name 个人转账, while initViewData matches plain 转账.
        if ("个人转账".equals(dealTypeName)) {
            // 交易流水号
            dataSource.add(new OrderItem("交易流水号", rd.getSysSeq()));
            // 转账储蓄卡
            dataSource.add(new OrderItem("转账储蓄卡", rd.getCollectionAccount()));
            // 付款卡号
            dataSource.add(new OrderItem("付款卡号", CommonUtils.formatAccountNo(rd.getPaymentAccount())));
            // 交易时间
            dataSource.add(new OrderItem("交易时间", date(rd.getDealDateTime())));
            // 转账金额
            OrderItem dealOrderItem = new OrderItem("转账金额", rd.getDealAmount());
            dealOrderItem.setMoney(true);
            dataSource.add(dealOrderItem);
            // 手续费
            OrderItem feeOrderItem = new OrderItem("手续费", rd.getHandlingCharge());
            feeOrderItem.setMoney(true);
            dataSource.add(feeOrderItem);
            // 刷卡金额 = 转账金额 + 手续费
            String swipeCardAmount = CommonUtils.addAmounts(rd.getHandlingCharge(), rd.getDealAmount());
            OrderItem swipeCardAmountOrderItem = new OrderItem("刷卡金额", swipeCardAmount);
            swipeCardAmountOrderItem.setMoney(true);
            swipeCardAmountOrderItem.setHighlight(true);
            dataSource.add(swipeCardAmountOrderItem);

        } else if ("手机充值".equals(dealTypeName)) { // 手机充值

            // 交易流水号
            dataSource.add(new OrderItem("交易流水号", rd.getSysSeq()));
            // 充值手机号
            dataSource.add(new OrderItem("充值手机号", rd.getCollectionAccount()));
            // 付款卡号
            dataSource.add(new OrderItem("付款卡号", CommonUtils.formatAccountNo(rd.getPaymentAccount())));
            // 交易时间
            dataSource.add(new OrderItem("交易时间", date(rd.getDealDateTime())));
            // 充值金额
            OrderItem dealOrderItem = new OrderItem("充值金额", rd.getDealAmount());
            dealOrderItem.setMoney(true);
            dealOrderItem.setHighlight(true);
            dataSource.add(dealOrderItem);

        } else if ("信用卡还款".equals(dealTypeName)) { // 信还

            // 交易流水号
            dataSource.add(new OrderItem("交易流水号", rd.getSysSeq()));
            // 还款信用卡
            dataSource.add(new OrderItem("还款信用卡", rd.getCollectionAccount()));
            // 付款卡号
            dataSource.add(new OrderItem("付款卡号", CommonUtils.formatAccountNo(rd.getPaymentAccount())));
            // 交易时间
            dataSource.add(new OrderItem("交易时间", date(rd.getDealDateTime())));
            // 还款金额
            OrderItem dealOrderItem = new OrderItem("还款金额", rd.getDealAmount());
            dealOrderItem.setMoney(true);
            dataSource.add(dealOrderItem);
            // 手续费
            OrderItem feeOrderItem = new OrderItem("手续费", rd.getHandlingCharge());
            feeOrderItem.setMoney(true);
            dataSource.add(feeOrderItem);
            // 刷卡金额 = 还款金额 + 手续费
            String visaOrgMail = CommonUtils.addAmounts(rd.getHandlingCharge(), rd.getDealAmount());
            OrderItem visaOrgMailOrderItem = new OrderItem("刷卡金额", visaOrgMail);
            visaOrgMailOrderItem.setMoney(true);
            visaOrgMailOrderItem.setHighlight(true);
            dataSource.add(visaOrgMailOrderItem);
        } else {
            // 商户名称
            dataSource.add(new OrderItem("商户名称", rd.getMerchantName()));
            // 商户编号
            dataSource.add(new OrderItem("商户编号", rd.getMerChantCode()));
            // 终端参数
            dataSource.add(new OrderItem("终端参数", rd.getPasm()));
            // 收单机构号
            dataSource.add(new OrderItem("收单机构号", rd.getPosOGName()));
            // 付款卡号
            dataSource.add(new OrderItem("付款卡号", CommonUtils.formatAccountNo(rd.getPaymentAccount())));
            // 交易时间
            dataSource.add(new OrderItem("交易时间", date(rd.getDealDateTime())));
            // 授权号
            dataSource.add(new OrderItem("授权号", rd.getAuthCode()));
            // 批次号
            dataSource.add(new OrderItem("批次号", rd.getBatchNo()));
            // 凭证号
            dataSource.add(new OrderItem("凭证号", rd.getVoucherCode()));
            // 检索参考号
            dataSource.add(new OrderItem("检索参考号", rd.getSysSeq()));
            // 金额
            OrderItem dealOrderItem = new OrderItem("金额", rd.getDealAmount());
            dealOrderItem.setMoney(true);
            dealOrderItem.setHighlight(true);
            dataSource.add(dealOrderItem);
            // 电子签名单
            if (RecordDetail.EPosStatus.RECEIVE_SUCCESS == rd.getPosStatus()
                    || RecordDetail.EPosStatus.REVOCATION_SUCCESS == rd.getPosStatus()) {
                // Unsigned slips get no row here, unlike initViewData, which shows 未签名.
                dataSource.add(new OrderItem("电子签名单", "已签名"));
            }
        }

        return dataSource;
    }

    /**
     * Sets the headline and result icons from the record's bus name. equals is called on the
     * values of getStatus and getBusname, so both must be non-null, and for mobile POS consumption
     * the POS status must be non-null too, or the switch throws.
     */
    private void fillUIbyStatus(RecordDetail rd) {

        RecordDetail.EPosStatus posStatus = rd.getPosStatus();
        // Any status other than exactly SUCCESS counts as failure.
        String result = rd.getStatus().equals("SUCCESS") ? "成功" : "失败";

        if (rd.getBusname().equals("手机收单消费")) { // 接收pos状态
            // Each case touches only its own views: failure also reveals cash_back_tips, and the
            // two reversal states change only the text.
            switch (posStatus) {
                case RECEIVE_SUCCESS:
                    transResult.setText("收款成功");
                    findViewById(getId("success")).setVisibility(View.VISIBLE);
                    break;
                case RECEIVE_FAILURE:
                    transResult.setText("收款失败");
                    findViewById(getId("failure")).setVisibility(View.VISIBLE);
                    findViewById(getId("cash_back_tips")).setVisibility(View.VISIBLE);
                    break;
                case REVOCATION_SUCCESS:
                    transResult.setText("撤销成功");
                    break;
                case REVOCATION_FAILURE:
                    transResult.setText("撤销失败");
                    break;
            }

        } else if ("手机支付手机充值".equals(rd.getBusname())) {
            // The other bus names give a fixed product word plus 成功 or 失败. A bus name not listed
            // leaves the headline unchanged.
            transResult.setText("手机充值" + result);

        } else if ("手机信用卡还款".equals(rd.getBusname())) {
            transResult.setText("信用卡还款" + result);

        } else if ("手机转账汇款交易".equals(rd.getBusname())) {
            transResult.setText("转账汇款" + result);
        }
    }

    /**
     * Parses the string as milliseconds since the epoch and formats it in the device's default
     * time zone. For example, "0" gives 1970/01/01 00:00:00 when that zone is UTC. A null or
     * non-numeric string throws NumberFormatException from Long.parseLong.
     */
    public static String date(String date) {
        long dateLong = Long.parseLong(date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar cd = Calendar.getInstance();
        cd.setTimeInMillis(dateLong);
        String dateString = sdf.format(cd.getTime());
        return dateString;
    }

    /**
     * Returns true when date is at or after midnight at the start of the current day, so future
     * dates count as well. Midnight is found by formatting now as yyyy-MM-dd and parsing it back
     * with a zero time. If that parse fails, the method returns false.
     */
    private boolean isToday(Date date) {
        boolean flag = false;
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date startDate;
        try {
            Date nowDate = new Date();
            startDate = sdf.parse(sdf1.format(nowDate) + " 00:00:00");
            if (!date.before(startDate)) {
                flag = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Receives clicks from btnHome and btnAgain; with an empty body, neither button does anything
     * here.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Receipts switch on the POS status, while reversals and all other types go by whether
     * getStatus equals SUCCESS. For example, a 手机充值 record with status SUCCESS gives 手机充值成功 with
     * flag true (blue), and a 收款 record in RECEIVE_FAILURE gives 收款失败 with flag false (orange). A
     * receipt whose POS status matches no case keeps the defaults, which are empty text and flag
     * true.
     */
    public TipsResult formatState(RecordDetail rd){
        TipsResult tipsResult = new TipsResult();
        if("收款".equals(rd.getDealTypeName())){
            switch (rd.getPosStatus()) {
                case RECEIVE_SUCCESS:
                    tipsResult.msg = "收款成功";
                    tipsResult.textColorFlag = true;
                    break;
                case RECEIVE_FAILURE:
                    tipsResult.msg = "收款失败";
                    tipsResult.textColorFlag = false;
                    break;
                case REVOCATION_SUCCESS:
                    // Both reversal states report the receipt itself as successful, and only the
                    // reversal outcome varies. Only the successful reversal is blue.
                    tipsResult.msg = "收款成功,撤销成功";
                    tipsResult.textColorFlag = true;
                    break;
                case REVOCATION_FAILURE:
                    tipsResult.msg = "收款成功,撤销失败";
                    tipsResult.textColorFlag = false;
                    break;
            }
        }else if("收款撤销".equals(rd.getDealTypeName())){
            if("SUCCESS".equals(rd.getStatus())){
                tipsResult.msg = "收款成功,撤销成功";
                tipsResult.textColorFlag = true;
            }else{
                tipsResult.msg = "收款成功,撤销失败";
                tipsResult.textColorFlag = false;
            }
        }else{
            if("SUCCESS".equals(rd.getStatus())){
                // Both branches produce the deal type name followed by the outcome word. 转账 is
                // written out, but it gives the same text as the general case.
                if("转账".equals(rd.getDealTypeName())){
                    tipsResult.msg = "转账成功";
                }else{
                    tipsResult.msg = rd.getDealTypeName()+"成功";
                }
                tipsResult.textColorFlag = true;
            }else{
                if("转账".equals(rd.getDealTypeName())){
                    tipsResult.msg = "转账失败";
                }else{
                    tipsResult.msg = rd.getDealTypeName()+"失败";
                }
                tipsResult.textColorFlag = false;
            }
        }

        return tipsResult;
    }

    /**
     * Plain holder returned by formatState. Its defaults, empty text and blue, remain whenever no
     * case sets them.
     */
    class TipsResult{
        public String msg = "";
        /**
         * initViewData maps true to fenvetix_blue_button_nor and false to fenvetix_orange.
         */
        public boolean textColorFlag = true;//true 蓝色，false 橙色
    }
}
