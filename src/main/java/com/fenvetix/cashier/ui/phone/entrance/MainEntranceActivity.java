/*
 * Shows the merchant's name, status and settlement account in a header, with a bottom bar that
 * switches between two menus of transaction entries and a settings panel. AppConfig.merchantStatus
 * drives the header text through dealMerchState, which runs on every resume, after a successful
 * login result and on UPDATE_MERCHANT_NAME messages; the same status decides whether collection
 * and revocation may start. Menu rows come from an inner adapter that picks one of two item rows
 * by index; a touch listener on each row gives press feedback and dispatches on the row's tag to
 * onListViewClick. The update check and the wallet PSAM check run on TaskRunner and report back
 * through mHandler or defaultHandler.
 */
package com.fenvetix.cashier.ui.phone.entrance;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.service.api.TransactionService;
import com.fenvetix.cashier.service.TaskRunner;
import com.fenvetix.cashier.helper.PsamChecker;
import com.fenvetix.cashier.helper.StringUtils;
import com.fenvetix.cashier.util.CardNoUtils;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.ProtocalMenuActivity;
import com.fenvetix.cashier.ui.common.CorrectMerchantInfoActivity;
import com.fenvetix.cashier.ui.custom.CustomDialog;
import com.fenvetix.cashier.ui.custom.DialogCreator;
import com.fenvetix.cashier.ui.phone.balance.QueryBalanaceInfo;
import com.fenvetix.cashier.ui.phone.balance.QueryBalanceActivity;
import com.fenvetix.cashier.ui.phone.collection.CollectionTransInfo;
import com.fenvetix.cashier.ui.phone.common.DeviceManagementActivity;
import com.fenvetix.cashier.ui.phone.common.FenvetixAmoutInputActivity;
import com.fenvetix.cashier.ui.phone.common.ProtocalActivity;
import com.fenvetix.cashier.ui.phone.common.UpdateActivity;
import com.fenvetix.cashier.ui.phone.creditcardpayment.CreditCardPaymentInfo;
import com.fenvetix.cashier.ui.phone.creditcardpayment.CreditCardPaymentMainActivity;
import com.fenvetix.cashier.ui.phone.mobilecharge.FenvetixRechargeOrderInputActivity;
import com.fenvetix.cashier.ui.phone.mobilecharge.MobileRechargeInfo;
import com.fenvetix.cashier.ui.phone.myaccount.AccountAboutFenvetixActivity;
import com.fenvetix.cashier.ui.phone.myaccount.AccountInfoActivity;
import com.fenvetix.cashier.ui.phone.myaccount.FollowActivity;
import com.fenvetix.cashier.ui.phone.recordsquery.RecordsQuerySelectionActivity;
import com.fenvetix.cashier.ui.phone.remittance.RemittanceOrderInputActivity;
import com.fenvetix.cashier.ui.phone.revocation.RevocationConfirmActivity;
import com.fenvetix.cashier.ui.phone.revocation.RevocationInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 主入口界面
 *
 */
public class MainEntranceActivity extends BaseActivity {

    /**
     * Status codes compared directly against AppConfig.merchantStatus in dealMerchState,
     * noAccessToDoTrans, onListViewClick, queryWallet and showUsrInfo.
     */
    private final int NOT_OPEN = 0;

    private final int OPEN = 1;

    private final int FREEZE = 2;

    private final int VERIFYING = 3;

    private final int REVERIFIED = 4;

    private TextView accountInfo;

    private ImageView merchantState;
    private LinearLayout settingList;

    /**
     * Static and public, so it is shared by all instances and can be set from other screens; when
     * true, the adapter's next notifyDataSetChanged rebuilds its item table and clears the flag.
     */
    public static boolean ifReloadType2 = false;

    /**
     * Message codes understood only by mHandler; background tasks use them to drive the progress
     * dialog and start the update screen.
     */
    private static final int MESSAGE_WHAT_SHOW_LOADING_DIALOG = 0;
    private static final int MESSAGE_WHAT_SHOW_CANCEL_DIALOG = 1;
    private static final int MESSAGE_WHAT_SHOW_UPDATE_DIALOG = 2;
    private static final int MESSAGE_WHAT_ALREADY_NEW_VERSION = 3;

    /**
     * Only consulted in onActivityResult: a non-OK result closes this screen, an OK result
     * refreshes the header.
     */
    private static final int REQUEST_CODE_LOGIN = 1;

    /**
     * Checked by the base-class handleMessage hook, not by mHandler, so sharing the value 0 with
     * MESSAGE_WHAT_SHOW_LOADING_DIALOG does not mix the two paths.
     */
    private int UPDATE_MERCHANT_NAME = 0;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so messages sent from checkAppUpdate's background task run here, where dialogs and
     * activity starts belong.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MESSAGE_WHAT_SHOW_LOADING_DIALOG:
                    showProgressDialog(null);
                    break;
                case MESSAGE_WHAT_SHOW_CANCEL_DIALOG:
                    hideProgressDialog();
                    break;
                case MESSAGE_WHAT_SHOW_UPDATE_DIALOG:
                    hideProgressDialog();
                    // obj is the UpdateActivity intent built by startUpdate.
                    startActivity((Intent) message.obj);
                    break;
                case MESSAGE_WHAT_ALREADY_NEW_VERSION:
                    hideProgressDialog();
                    CommonUtils.showToast("已经是最新版本");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout("fenvetix_activity_main_entrance"));
        initUI();
        fenvetixPayment.remove(MainEntranceActivity.class);
    }

    @Override
    protected void initUI() {
        accountInfo = (TextView) findViewById(getId("merchant_name"));
        merchantState = (ImageView) findViewById(getId("merchant_state"));
        // The header views must be assigned before initNewUI and before onResume calls
        // dealMerchState, which writes to them.
        initNewUI();
    }

    // Reuses the current intent and marks it for account info modification
    private void startActivity(Class className) {
        // This mutates the activity's own launch intent. Extras such as Modify_accountInfo and
        // trans_info therefore stay on it and travel with every later launch that reuses
        // getIntent().
        Intent intent = getIntent();
        intent.setClass(this, className);
        intent.putExtra("Modify_accountInfo", true);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_LOGIN:
                if (resultCode != RESULT_OK) {
                    finish();
                } else {
                    dealMerchState();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps the status to the header. NOT_OPEN clears the state icon, shows an opening prompt and
     * hides the account line. OPEN, REVERIFIED, FREEZE and VERIFYING show the name plus the
     * formatted merchant number and the account line. Any other value leaves the views as they
     * were.
     */
    private void dealMerchState() {
        switch (AppConfig.merchantStatus) {
            case NOT_OPEN:
                merchantState.setImageDrawable(null);
                accountInfo.setText("请点击开通商户");
                findViewById(getId("merchant_account")).setVisibility(View.GONE);
                break;
            case OPEN:
            case REVERIFIED:
                accountInfo.setText(AppConfig.merchant.getMerchantName() + " " + CardNoUtils.formatMerchantNo(AppConfig.merchant.getMerchantNo()));
                showMerchantCardNo();
                break;
            case FREEZE:
                accountInfo.setText(AppConfig.merchant.getMerchantName() + " " + CardNoUtils.formatMerchantNo(AppConfig.merchant.getMerchantNo()));
                showMerchantCardNo();
                break;
            case VERIFYING:
                accountInfo.setText(AppConfig.merchant.getMerchantName() + " " + CommonUtils.maskMerchantNo(AppConfig.merchant.getMerchantNo()));
                accountInfo.setText(AppConfig.merchant.getMerchantName() + " " + CardNoUtils.formatMerchantNo(AppConfig.merchant.getMerchantNo()));
                showMerchantCardNo();
                break;
        }
    }

    /**
     * An accountType of "1" is masked with maskAccountNo; any other value, including null since
     * "1".equals(null) is false, is masked as a card number.
     */
    private void showMerchantCardNo() {
        TextView view = (TextView) findViewById(getId("merchant_account"));
        findViewById(getId("merchant_account")).setVisibility(View.VISIBLE);
        if ("1".equals(AppConfig.merchant.getAccountType())) {
            view.setText("收款账户   " + CommonUtils.maskAccountNo(AppConfig.merchant.getAccountNo()));
        } else {
            view.setText("收款账户   " + CardNoUtils.maskCardNo(AppConfig.merchant.getAccountNo()));
        }
    }

    /**
     * Reacts only to FREEZE, with a message, and NOT_OPEN, with the opening dialog; for other
     * statuses it does nothing, and both callers call it only for these two.
     */
    private void noAccessToDoTrans() {
        if (AppConfig.merchantStatus == FREEZE) {
            showMessage("您的账户被冻结,不能进行交易");
        }
        if (AppConfig.merchantStatus == NOT_OPEN) {
            showNotOpenDialog();
        }
    }

    /**
     * Cancel only dismisses the dialog; confirm reuses the launch intent to open
     * CorrectMerchantInfoActivity, so extras already on it are carried along.
     */
    private void showNotOpenDialog() {
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        };
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                Intent intent = getIntent();
                intent.setClass(MainEntranceActivity.this, CorrectMerchantInfoActivity.class);
                startActivity(intent);
            }
        };
        CustomDialog progressDialog = DialogCreator.createFullContentDialog(context, "取消", "立即开通", "您尚未开通拉卡拉收款宝服务", cancelListener,
                confirmListener);
        progressDialog.show();
    }

    /**
     * Hook from the base class; it refreshes the header when what equals UPDATE_MERCHANT_NAME (0)
     * and still passes every message on to super.
     */
    @Override
    public boolean handleMessage(Message message) {
        if (message.what == UPDATE_MERCHANT_NAME) {
            dealMerchState();
        }
        return super.handleMessage(message);
    }

    /**
     * super.onBackPressed is not called; the screen finishes and AppConfig.exit is invoked
     * instead.
     */
    public void onBackPressed() {
        finish();
        AppConfig.exit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here makes status changes made on other screens show when the user returns.
        dealMerchState();
    }

    /**
     * merchant_info is set INVISIBLE rather than GONE, so it keeps its layout space while the logo
     * takes its place.
     */
    private void switchToTransferAdapter() {
        settingList.setVisibility(View.GONE);
        menuListView.setVisibility(View.VISIBLE);
        findViewById(getId("fenvetix_logo")).setVisibility(View.VISIBLE);
        findViewById(getId("merchant_info")).setVisibility(View.INVISIBLE);
    }

    /**
     * Mirror of switchToTransferAdapter; the adapter index is left untouched, so the transfer tabs
     * set it again when reselected.
     */
    private void switchToSettingAdapter() {
        settingList.setVisibility(View.VISIBLE);
        menuListView.setVisibility(View.GONE);
        findViewById(getId("merchant_info")).setVisibility(View.VISIBLE);
        findViewById(getId("fenvetix_logo")).setVisibility(View.INVISIBLE);
    }


    //*****************************        New UI         *********************************
    private ListView menuListView;
    MainMenuListViewAdapter mainMenuListViewAdapter;

    /**
     * Listeners are attached before settingList and menuListView are assigned, which works because
     * those fields are read only when a click happens. The initial highlight on mobile_shoukuan
     * matches the adapter's default index 0.
     */
    private void initNewUI() {
        findViewById(getId("merchant_info")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUsrInfo();
            }
        });
        setBottomMenuClickListener();
        initSettingItemClickListener();
        menuListView = (ListView) findViewById(getId("shoudan_main_new_listview"));
        mainMenuListViewAdapter = new MainMenuListViewAdapter(this);
        menuListView.setAdapter(mainMenuListViewAdapter);
        settingList = (LinearLayout) findViewById(getId("settings"));
        findViewById(getId("mobile_shoukuan")).setBackgroundColor(getResources().getColor(getColor("fenvetix_gray_main1")));
        findViewById(getId("mobile_bank")).setBackgroundColor(getResources().getColor(getColor("fenvetix_transparence")));
        findViewById(getId("set_manage")).setBackgroundColor(getResources().getColor(getColor("fenvetix_transparence")));
    }

    /**
     * Each of the three tabs highlights itself and clears the other two backgrounds. The two
     * transfer tabs also set the adapter index, 1 for bank services and 0 for collection, and call
     * notifyDataSetChanged so the list redraws with the matching items.
     */
    private void setBottomMenuClickListener(){
        findViewById(getId("set_manage")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToSettingAdapter();
                ((ImageView)v).setImageDrawable(getResources().getDrawable(getDrawable("fenvetix_set_manage_nor")));
                v.setBackgroundColor(getResources().getColor(getColor("fenvetix_gray_main1")));
                findViewById(getId("mobile_shoukuan")).setBackgroundColor(getResources().getColor(android.R.color.transparent));
                findViewById(getId("mobile_bank")).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        });
        findViewById(getId("mobile_bank")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToTransferAdapter();
                mainMenuListViewAdapter.setIndex(1);
                // Goes through the overridden notifyDataSetChanged, which may also rebuild the
                // items when ifReloadType2 is set.
                mainMenuListViewAdapter.notifyDataSetChanged();
                ((ImageView)v).setImageDrawable(getResources().getDrawable(getDrawable("fenvetix_mobbank_nor")));
                v.setBackgroundColor(getResources().getColor(getColor("fenvetix_gray_main1")));
                findViewById(getId("mobile_shoukuan")).setBackgroundColor(getResources().getColor(android.R.color.transparent));
                findViewById(getId("set_manage")).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        });
        findViewById(getId("mobile_shoukuan")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToTransferAdapter();
                mainMenuListViewAdapter.setIndex(0);
                mainMenuListViewAdapter.notifyDataSetChanged();
                ((ImageView)v).setImageDrawable(getResources().getDrawable(getDrawable("fenvetix_mobcoll_nor")));
                v.setBackgroundColor(getResources().getColor(getColor("fenvetix_gray_main1")));
                findViewById(getId("mobile_bank")).setBackgroundColor(getResources().getColor(android.R.color.transparent));
                findViewById(getId("set_manage")).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        });
    }

    /**
     * Attached to each row view by getView. ACTION_DOWN highlights the icon and texts, ACTION_UP
     * restores them and dispatches, ACTION_CANCEL restores without dispatching. Returning true for
     * every event consumes it, so the row's own onTouchEvent never runs and selection is handled
     * here.
     */
    View.OnTouchListener myListViewOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ImageButton tradeIcon = (ImageButton) v
                    .findViewById(getId("shoudan_main_menu_listview_item_icon"));
            TextView tradeType = (TextView) v
                    .findViewById(getId("shoudan_main_menu_listview_item_trade_type"));
            TextView tradeTypeDetail = (TextView) v
                    .findViewById(getId("shoudan_main_menu_listview_item_trade_type_detail"));
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    tradeIcon.setPressed(true);
                    tradeType.setTextColor(getResources().getColor(getColor("fenvetix_blue_main_color")));
                    tradeTypeDetail.setTextColor(getResources().getColor(getColor("fenvetix_blue_main_color")));
                    break;
                case MotionEvent.ACTION_UP:
                    tradeType.setTextColor(Color.BLACK);
                    tradeTypeDetail.setTextColor(Color.BLACK);
                    // The tag is the row's trade type title, set in getView.
                    onListViewClick((String) v.getTag());
                    tradeIcon.setPressed(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    tradeType.setTextColor(Color.BLACK);
                    tradeTypeDetail.setTextColor(Color.BLACK);
                    tradeIcon.setPressed(false);
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Branches first on the adapter index, then on exact equality with the titles built in
     * initAdapterData, so renaming a title there without changing it here makes the row do
     * nothing. On index 0, collection and revocation are refused for FREEZE and NOT_OPEN, while
     * the trade query is always allowed.
     */
    private void onListViewClick(String tag) {
        if (mainMenuListViewAdapter.getIndex() == 0) {
            if (tag.equals("收款")) {
                if (AppConfig.merchantStatus == FREEZE || AppConfig.merchantStatus == NOT_OPEN) {
                    noAccessToDoTrans();
                } else {
                    forwardActivity(FenvetixAmoutInputActivity.class, new CollectionTransInfo());
                }
            } else if (tag.equals("撤销交易")) {
                if (AppConfig.merchantStatus == FREEZE || AppConfig.merchantStatus == NOT_OPEN) {
                    noAccessToDoTrans();
                } else {
                    forwardActivity(RevocationConfirmActivity.class, new RevocationInfo());
                }
            } else if (tag.equals("交易查询")) {
                startActivity(RecordsQuerySelectionActivity.class);
            }
        } else {
            if (tag.equals("信用卡还款")) {
                forwardActivity(CreditCardPaymentMainActivity.class, new CreditCardPaymentInfo());
            } else if (tag.equals("转账汇款")) {
                forwardActivity(RemittanceOrderInputActivity.class, new CreditCardPaymentInfo());
            } else if (tag.equals("手机充值")) {
                forwardActivity(FenvetixRechargeOrderInputActivity.class, new MobileRechargeInfo());
            } else if (tag.equals("余额查询")) {
                forwardActivity(QueryBalanceActivity.class, new QueryBalanaceInfo());
            } else if (tag.contains("特约商户缴费")) {
                queryWallet(false);
            } else if (tag.equals("社区商城")){
            }
        }
    }

    /**
     * Reuses the launch intent, so each call overwrites the trans_info extra left by the previous
     * one.
     */
    protected void forwardActivity(Class activity, PaymentCallTransInfo transInfo) {
        Intent intent = getIntent();
        intent.setClass(this, activity);
        intent.putExtra("trans_info", transInfo);
        startActivity(intent);
    }

    /**
     * Serves one of two fixed item rows, picked by index: three collection items at 0 and four
     * bank-service items at 1. getItem and getItemId return placeholders, because rows are
     * identified by the tag set in getView.
     */
    class MainMenuListViewAdapter extends BaseAdapter {
        int index = 0;      //0 means collection, 1 means bank services
        Context context;
        /**
         * Jagged array whose second dimension is filled per row in initAdapterData.
         */
        MainMenuItem[][] items = new MainMenuItem[2][];

        public MainMenuListViewAdapter(Context context){
            this.context = context;
            initAdapterData();
        }

        /**
         * Builds both rows from parallel arrays: the texts at [0][i] are titles, those at [1][i]
         * are details, and icon[i] is the drawable. Each loop runs over the icon array's length,
         * so every text array needs at least that many entries. A call from notifyDataSetChanged
         * replaces every item and drawable with fresh objects.
         */
        private void initAdapterData(){
            String[] item1_detail = {"一个工作日后到账", "当日的收款交易可撤销", "交易记录，一目了然"};
            String[][] item1_txt = {{"收款", "撤销交易", "交易查询"}, item1_detail};
            Drawable[] item1_icon = new Drawable[item1_detail.length];
            item1_icon[0] = context.getResources().getDrawable(getDrawable("fenvetix_selector_main_shoukuan"));
            item1_icon[1] = context.getResources().getDrawable(getDrawable("fenvetix_selector_main_revoke"));
            item1_icon[2] = context.getResources().getDrawable(getDrawable("fenvetix_selector_main_trade_query"));
            items[0] = new MainMenuItem[item1_icon.length];
            for (int i = 0; i < item1_icon.length; i++) {
                items[0][i] = new MainMenuItem(item1_txt[0][i], item1_txt[1][i], item1_icon[i]);
            }

            String[][] item2_txt = {{"信用卡还款", "转账汇款", "手机充值", "余额查询"},
                    {"24小时跨行异地信用卡还款", "跨行转账汇款手续费低到账快", "支持全国移动联通电信话费充值，便捷，优惠，安全",
                            "自助查询所有银联借记卡余额"}};
            Drawable[] item2_icon = {context.getResources().getDrawable(getDrawable("fenvetix_selector_main_credit")),
                    context.getResources().getDrawable(getDrawable("fenvetix_selector_main_trans")),
                    context.getResources().getDrawable(getDrawable("fenvetix_selector_main_mobile")),
                    context.getResources().getDrawable(getDrawable("fenvetix_selector_main_balance_query"))};
            items[1] = new MainMenuItem[item2_icon.length];
            for(int i = 0; i < item2_icon.length; i++){
                items[1][i] = new MainMenuItem(item2_txt[0][i], item2_txt[1][i], item2_icon[i]);
            }
        }

        @Override
        public int getCount() {
            // index must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException here,
            // e.g. setIndex(2) followed by a redraw.
            return items[index].length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView is reused as is; every text, icon, tag and listener is set
            // again below so it never shows the previous row's data.
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(getLayout("lakaka_listview_item_main_menu"), null);
            }
            MainMenuItem item = items[index][position];
            TextView txtTradeType = (TextView) convertView
                    .findViewById(getId("shoudan_main_menu_listview_item_trade_type"));
            txtTradeType.setText(item.getTradeType());
            TextView detail = (TextView) convertView
                    .findViewById(getId("shoudan_main_menu_listview_item_trade_type_detail"));
            detail.setText(item.getTradeDetail());
            ImageButton tradeImg = (ImageButton) convertView
                    .findViewById(getId("shoudan_main_menu_listview_item_icon"));
            tradeImg.setBackgroundDrawable(item.getIcon());
            // This tag is the key onListViewClick dispatches on.
            convertView.setTag(item.getTradeType());
            convertView.setOnTouchListener(myListViewOnTouchListener);
            return convertView;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Does no range check; callers follow it with notifyDataSetChanged so the list redraws.
         */
        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * The rebuild happens at most once per time ifReloadType2 is set, before the ListView is
         * told to redraw.
         */
        public void notifyDataSetChanged(){
            if(ifReloadType2){
                ifReloadType2 = false;
                initAdapterData();
            }
            super.notifyDataSetChanged();
        }
    }

    /**
     * Holds one row's title, detail and icon; the title doubles as the row tag and dispatch key.
     */
    class MainMenuItem{
        String tradeType;
        String tradeDetail;
        Drawable icon;

        public MainMenuItem(String txt, String detail, Drawable icon){
            this.tradeType = txt;
            this.tradeDetail = detail;
            this.icon = icon;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public String getTradeDetail() {
            return tradeDetail;
        }

        public void setTradeDetail(String tradeDetail) {
            this.tradeDetail = tradeDetail;
        }

        public Drawable getIcon() {
            return icon;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }
    }

    /**
     * With ifForwardOpen true and status NOT_OPEN, only the opening dialog is shown. Otherwise the
     * check runs on a background task, and only if AppConfig.device.psamNo is non-empty; when it
     * is empty, nothing happens. The finally block hides the progress dialog whether the check
     * passes, fails or throws.
     */
    private void queryWallet(final boolean ifForwardOpen) {

        if (ifForwardOpen && AppConfig.merchantStatus == NOT_OPEN) {
            showNotOpenDialog();
        } else {
            if (!StringUtils.isEmpty(AppConfig.device.psamNo)) {
                TaskRunner.execute("query wallet", new Runnable() {
                    @Override
                    public void run() {
                        try {
                            showProgressDialog(null);
                            // Handed to the checker; its contents are what the toast shows when
                            // check returns false.
                            StringBuilder errText = new StringBuilder();
                            if (PsamChecker.getInstance().check(AppConfig.device.psamNo, errText)) {
                                defaultHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            } else {
                                defaultHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommonUtils.showToast(errText.toString());
                                    }
                                });
                            }
                        } catch (Exception ex) {
                            // Any exception from the check is logged and shown to the user as the
                            // network-unavailable toast.
                            Log.d("queryWallet", "error", ex);
                            defaultHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    CommonUtils.showToast("当前网络不可用");
                                }
                            });
                        } finally {
                            hideProgressDialog();
                        }
                    }
                });
            }
        }
    }

    private void logout() {

    }

    /**
     * Device management, follow and about go through startActivity(Class), so they reuse the
     * launch intent and set Modify_accountInfo. Help builds a fresh intent carrying protocalKey
     * NIGHT_HELP, and update runs checkAppUpdate.
     */
    private void initSettingItemClickListener() {
        findViewById(getId("device_management")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(DeviceManagementActivity.class);
            }
        });
        findViewById(getId("id_help")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainEntranceActivity.this, ProtocalMenuActivity.class);
                intent.putExtra("protocalKey", ProtocalActivity.EProtocalType.NIGHT_HELP);
                startActivity(intent);
            }
        });
        findViewById(getId("id_weibo")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(FollowActivity.class);
            }
        });
        findViewById(getId("id_update")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAppUpdate();
            }
        });
        findViewById(getId("id_about_us")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AccountAboutFenvetixActivity.class);
            }
        });
    }

    /**
     * Uses a fresh intent, so no extras from the launch intent are carried over.
     */
    protected void showProtocalActivity(ProtocalActivity.EProtocalType protocalType) {
        Intent intent = new Intent();
        intent.setClass(MainEntranceActivity.this, ProtocalActivity.class);
        intent.putExtra("protocalKey", protocalType);
        startActivity(intent);
    }

    /**
     * A NOT_OPEN merchant goes to CorrectMerchantInfoActivity with Modify_accountInfo set. Others
     * go to AccountInfoActivity by the reused launch intent without adding it, though an earlier
     * launch may already have left it there.
     */
    private void showUsrInfo() {
        if (AppConfig.merchantStatus == NOT_OPEN) {
            startActivity(CorrectMerchantInfoActivity.class);
        } else {
            Intent intent = getIntent();
            intent.setClass(MainEntranceActivity.this, AccountInfoActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Runs on a background task and talks to the UI only through mHandler. When retCode equals
     * "0000", data is cast to a JSONArray: an empty array shows the already-latest toast, and each
     * element otherwise calls startUpdate, so an array of two entries sends two update messages.
     * Any other retCode, a null retCode, or data that is not a JSONArray all end in
     * MESSAGE_WHAT_SHOW_CANCEL_DIALOG, the last through the catch.
     */
    private void checkAppUpdate() {
        TaskRunner.execute("checkAppUpdate", new Runnable() {

            @Override
            public void run() {
                try {
                    mHandler.sendEmptyMessage(MESSAGE_WHAT_SHOW_LOADING_DIALOG);
                    ApiResponse apiResponse = TransactionService.getInstance().request("skbhysdk_07");
                    if (apiResponse.retCode.equals("0000")) {
                        JSONArray jsonArray = (JSONArray) apiResponse.data;
                        if (jsonArray.length() == 0) {
                            mHandler.sendEmptyMessage(MESSAGE_WHAT_ALREADY_NEW_VERSION);
                        } else {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject versionObj = jsonArray.getJSONObject(i);
                                startUpdate(versionObj);
                            }
                        }

                    } else {
                        mHandler.sendEmptyMessage(MESSAGE_WHAT_SHOW_CANCEL_DIALOG);
                    }
                } catch (Exception ex) {
                    mHandler.sendEmptyMessage(MESSAGE_WHAT_SHOW_CANCEL_DIALOG);
                    CommonUtils.logException(ex);
                }
            }
        });
    }

    /**
     * Called on the background thread, so it only builds the intent and hands it to mHandler,
     * which hides the dialog and starts UpdateActivity on the main thread. Missing text fields
     * default to "". mustup is true only for the exact string "1": "1" gives true, while "0",
     * "true" or a missing field give false.
     */
    protected void startUpdate(JSONObject versionObj) {
        Intent intent = new Intent(this, UpdateActivity.class);
        intent.putExtra("descTitle", versionObj.optString("descTitle", ""));
        intent.putExtra("clientDesc", versionObj.optString("clientDesc", ""));
        intent.putExtra("clientUrl", versionObj.optString("clientUrl", ""));
        intent.putExtra("mustup", versionObj.optString("mustup", "0").equals("1") ? true : false);
        Message message = new Message();
        message.what = MESSAGE_WHAT_SHOW_UPDATE_DIALOG;
        message.obj = intent;
        mHandler.sendMessage(message);
    }
}
