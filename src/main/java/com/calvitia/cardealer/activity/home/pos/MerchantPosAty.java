/*
 * Shows the merchant POS screen: two grids are filled from string arrays, sections are shown or
 * hidden by the fenvetix_status intent extra, and the POS application state is fetched from
 * /pos/apply.do. getPosApplyStatus stores applyStatus, applyInfoStr, reviewInfoStr and applyId,
 * and applyFenvetix and the merchant_pos_tv_two click later read them to choose the next screen.
 * applyStatus is null until a response with data arrives. onResume repeats the fetch when the
 * shared WXCallbackConstants.isPosRefresh flag is set. Both call dialogs request CALL_PHONE under
 * code 1111, and the answer comes back through requestSuccess or requestFailed.
 */
package com.calvitia.cardealer.activity.home.pos;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.fenvetixPay.applyPos.FenvetixApplyPayAty;
import com.calvitia.cardealer.activity.fenvetixPay.applyPos.FenvetixApplyPayStatusAty;
import com.calvitia.cardealer.activity.fenvetixPay.testPay.FenvetixTestPayAty;
import com.calvitia.cardealer.activity.fenvetixPay.testPay.FenvetixTestPayTipAty;
import com.calvitia.cardealer.activity.fenvetixPay.testPay.FenvetixTestRegisterPayAty;
import com.calvitia.cardealer.activity.my.my.pos.PosCollectListAty;
import com.calvitia.cardealer.activity.tip.TipDetailAty;
import com.calvitia.cardealer.adapter.posGet.PosGetAdapter;
import com.calvitia.cardealer.adapter.posGet.PosOpenGetAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.fenvetix.checkLalaBean;
import com.calvitia.cardealer.model.fenvetix.fenvetixPay.FenvetixPayOrder.FenvetixApplyStatusBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.view.FullyGridLayoutManager;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;

/**
 * 商家pos机
 **/

public class MerchantPosAty extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.pos_recyclerview_show)
    public RecyclerView recyclerView;
    @BindView(R.id.has_get_pos_show_layout)
    public LinearLayout getShowLayout;

    @BindView(R.id.get_pos_has_layout_2)
    public LinearLayout showLayout2;
    @BindView(R.id.get_pos_no_layout_2)
    public LinearLayout hasPosNoShow2;

    @BindView(R.id.get_pos_no_layut_3)
    public LinearLayout hasPosNoShow3;

    @BindView(R.id.fenvetix_open_status)
    public TextView openStatusTv;

    @BindView(R.id.fenvetix_open_img)
    public ImageView openImg;

    private TextView tv_two;

    @BindView(R.id.merchant_pos_tv_apply)
    public TextView applyTv;

    @BindView(R.id.pos_open_recyclerview_show)
    public RecyclerView openShowRecyclerview;

    @BindView(R.id.pos_our_advantage_tip_layout)
    public LinearLayout advantageLayout;

    private PosGetAdapter posAdapter;
    private ArrayList<String> dataSource;
    private NormalAlertDialog calldialog;
    /**
     * Holds the value of the fenvetix_status extra read in initData; getPosApplyStatus compares it
     * with NOT_OPEN to decide whether to show the tip dialog.
     */
    private String status;
    private NormalAlertDialog tipDialog;
    /**
     * Set only by getPosApplyStatus: the server's apply status, or an empty string when a
     * successful response carries no data.
     */
    private String applyStatus;
    private String applyInfoStr;
    private String reviewInfoStr;
    /**
     * Application id from the same response, passed to FenvetixApplyPayStatusAty as pos_id; it
     * stays 0 if no data has arrived.
     */
    private int applyId;
    private PosOpenGetAdapter posOpenAdapter;
    private ArrayList<String> openDataSource;


    /**
     * Both lists are created here so they exist before initView fills them and hands them to the
     * adapters.
     */
    public MerchantPosAty() {
        dataSource = new ArrayList<>();
        openDataSource = new ArrayList<>();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Sent on every destroy with only the action string and no extras, so any receiver
        // registered for that action hears that this screen has closed.
        Intent intent = new Intent("com.calvitia.cardealder.update1");
        sendBroadcast(intent);

    }

    @Override
    public int setLayout() {
        return R.layout.activity_merchant_pos_aty;
    }

    @Override
    public void initView() {
        isRightMenu = true;
        titleRightRl1.setVisibility(View.VISIBLE);

        titleRightTv1.setText(getResources().getString(R.string.shuomingshu));

        titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.help));
        setTitle(getResources().getString(R.string.merchant_pos));

        // The preference key joins the stored phone number with 205, so the flag is kept per phone
        // number; when it reads false, the dialog built by Utils.showDialog with code 205 is
        // shown.
        if (!SharedPreferencesUtils.getDialogIsShowImg(getApplicationContext(), SharedPreferencesUtils.getTel(getApplicationContext()) + "205")) {
            String textCw = getResources().getString(R.string.dialog_cw);
            final Dialog d = Utils.showDialog(textCw, 205, MerchantPosAty.this);
            d.show();
        }


        tv_two = (TextView) bindView(R.id.merchant_pos_tv_two);
        tv_two.setOnClickListener(this);

        // Five columns, and each pos_get item fills one cell because this manager gets no span
        // lookup.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 5);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Items are copied in array order, so the grid shows them in the order the resource lists
        // them.
        String[] itemStr = getResources().getStringArray(R.array.pos_get);
        for (int i = 0; i < itemStr.length; i++) {
            dataSource.add(itemStr[i]);
        }

        posAdapter = new PosGetAdapter(this, dataSource);
        recyclerView.setAdapter(posAdapter);

        posOpenAdapter = new PosOpenGetAdapter(this, openDataSource);
        GridLayoutManager gridLayoutManager1 = new FullyGridLayoutManager(this, 5);
        openShowRecyclerview.setLayoutManager(gridLayoutManager1);

        String[] itemStr1 = getResources().getStringArray(R.array.pos_show);
        // Entries ending in % get a tip appended: the entry at index 16 gets tip_1 and every other
        // such entry gets tip_2. Entries without % are added unchanged.
        for (int i = 0; i < itemStr1.length; i++) {
            if (itemStr1[i].endsWith("%")) {

                if (i == 16) {
                    openDataSource.add(itemStr1[i] + getResources().getString(R.string.pos_fenvetix_our_advantage_tip_1));

                } else {
                    openDataSource.add(itemStr1[i] + getResources().getString(R.string.pos_fenvetix_our_advantage_tip_2));

                }

            } else {

                openDataSource.add(itemStr1[i]);
            }
        }

        // In the five-column grid, positions 0, 3, 6 and so on take one column and the rest take
        // two. Each row therefore holds three items, 1 + 2 + 2 = 5 columns; for example, positions
        // 3, 4 and 5 fill the second row.
        gridLayoutManager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                return position % 3 == 0 ? 1 : 2;
            }
        });


        openShowRecyclerview.setAdapter(posOpenAdapter);

        // Starts with the not-opened layout, the same visibility as the NOT_OPEN case in initData,
        // except that advantageLayout keeps the visibility the layout file gives it.
        hasPosNoShow3.setVisibility(View.VISIBLE);
        hasPosNoShow2.setVisibility(View.VISIBLE);
        getShowLayout.setVisibility(View.GONE);

        showLayout2.setVisibility(View.GONE);
        openStatusTv.setText(getResources().getString(R.string.fenvetix_have_no));
        openImg.setVisibility(View.VISIBLE);


    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        // Opens TipDetailAty with tip_video 205, the same code that forms the first-run dialog key
        // in initView.
        Intent intent = new Intent(this, TipDetailAty.class);
        intent.putExtra("tip_video", 205);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is shared static state set outside this class. Clearing it after one fetch
        // means a single reload per resume while it is set.
        if (WXCallbackConstants.isPosRefresh) {
            getPosApplyStatus();
            WXCallbackConstants.isPosRefresh = false;
        }

    }

    @Override
    public void initData() {
        // The launching intent must supply fenvetix_status, since switching on a null String
        // throws NullPointerException.
        status = getIntent().getStringExtra("fenvetix_status");

        // Status values other than REVIEW_SUCCESS and NOT_OPEN change no views here.
        switch (status) {

            // Opened: shows both opened sections and hides the not-opened sections, the open image
            // and the advantage tip.
            case "REVIEW_SUCCESS":
                getShowLayout.setVisibility(View.VISIBLE);

                showLayout2.setVisibility(View.VISIBLE);
                hasPosNoShow2.setVisibility(View.GONE);
                hasPosNoShow3.setVisibility(View.GONE);
                openStatusTv.setText(getResources().getString(R.string.fenvetix_have_yes));
                openImg.setVisibility(View.GONE);
                advantageLayout.setVisibility(View.GONE);
                break;

            // Not opened: the reverse visibility, with the advantage tip shown.
            case "NOT_OPEN":
                hasPosNoShow3.setVisibility(View.VISIBLE);
                hasPosNoShow2.setVisibility(View.VISIBLE);
                getShowLayout.setVisibility(View.GONE);
                showLayout2.setVisibility(View.GONE);
                openStatusTv.setText(getResources().getString(R.string.fenvetix_have_no));
                openImg.setVisibility(View.VISIBLE);
                advantageLayout.setVisibility(View.VISIBLE);

                break;

        }
        //获取pos申请状态
        getPosApplyStatus();

    }

    @Override
    public void onClick(View v) {

        // Within this file, only merchant_pos_tv_two is registered with this listener, through
        // tv_two in initView.
        switch (v.getId()) {

            case R.id.merchant_pos_tv_two:
                // Comparing from the constant side means a null applyStatus, before /pos/apply.do
                // has answered, also shows the toast and returns.
                if (!"APPLY_SUCCESS".equals(applyStatus)) {
                    Utils.showShortToast(getResources().getString(R.string.fenvetix_account_pos_apply));
                    return;
                }
                //查询开通状态后跳转到对应页面
                NewNetTool.getInstance().startGetRequestNoSuccess(this, true, "/lkl/checkApplyLkl.do", null, checkLalaBean.class, new NewCallBack<checkLalaBean>() {
                    @Override
                    public void onSuccess(checkLalaBean response) {

                        // A response that is not a success opens FenvetixTestPayTipAty; a success
                        // picks the next screen from data.applyStatus.
                        if (response.isSuccess()) {
                            // An empty status starts a new instance of this screen with NOT_OPEN
                            // on top of the current one. Any unlisted status is forwarded
                            // unchanged to FenvetixTestPayAty.
                            switch (response.getData().getApplyStatus()) {

                                // WAIT_TRADE_TEST shows a toast and then opens
                                // FenvetixTestRegisterPayAty.
                                case "WAIT_TRADE_TEST":
                                    Utils.showShortToast(getResources().getString(R.string.fenvetix_text_tip));
                                    Intent intent = new Intent(MerchantPosAty.this, FenvetixTestRegisterPayAty.class);
                                    startActivity(intent);
                                    break;

                                // REVIEW_SUCCESS opens PosCollectListAty with no extras.
                                case "REVIEW_SUCCESS":
                                    Intent intent1 = new Intent(MerchantPosAty.this, PosCollectListAty.class);
                                    startActivity(intent1);
                                    break;

                                case "":
                                    Intent intent2 = new Intent(MerchantPosAty.this, MerchantPosAty.class);
                                    intent2.putExtra("fenvetix_status", "NOT_OPEN");
                                    startActivity(intent2);
                                    break;

                                default:
                                    Intent intent3 = new Intent(MerchantPosAty.this, FenvetixTestPayAty.class);
                                    intent3.putExtra("fenvetix_status", response.getData().getApplyStatus());
                                    startActivity(intent3);
                                    break;
                            }

                        } else {
                            Intent intent4 = new Intent(MerchantPosAty.this, FenvetixTestPayTipAty.class);
                            startActivity(intent4);

                        }

                    }

                    // A failed request is ignored, and the user stays on this screen.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
                break;
            default:
                break;


        }


    }

    //未注册时telephon
    @OnClick(R.id.pos_call_phone)
    public void posCallPhone() {


        // The dialog is stored in calldialog so the button listeners can dismiss it; callClick
        // writes the same field, so it holds whichever dialog was built last.
        calldialog = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true)
                .setTitleText(getResources().getString(R.string.call_dialog_title))
                .setTitleTextColor(R.color.black_light)
                .setContentText(getResources().getString(R.string.call_dialog_detail_1) + "010-55550100" + getResources().getString(R.string.call_dialog_detail_2))
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText(getResources().getString(R.string.no_choose))
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText(getResources().getString(R.string.call_dialog_sure))
                .setRightButtonTextColor(R.color.black_light)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        calldialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        calldialog.dismiss();
                        // Without CALL_PHONE the call is not placed here. The permission is
                        // requested with code 1111, and if it is granted, requestSuccess builds
                        // the same intent and places the call.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "010-55550100"));
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            MPermissions.requestPermissions(MerchantPosAty.this, 1111, android.Manifest.permission.CALL_PHONE);
                            return;
                        } else {
                            // startActivities with a one-element array starts the single call
                            // intent.
                            startActivities(new Intent[]{intent});
                        }


                    }
                })
                .build();

        calldialog.show();

    }

    /**
     * Reached through the permission proxy when code 1111 is granted; it rebuilds the call intent
     * because the one built in the dialog was not kept.
     */
    @PermissionGrant(1111)
    public void requestSuccess() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(
                "tel:" + "010-55550100"));
        startActivities(new Intent[]{intent});

    }

    /**
     * Reached when code 1111 is denied; only a toast is shown and no call is made.
     */
    @PermissionDenied(1111)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }


    //注册过后telephone
    @OnClick(R.id.get_pos_has_call)
    public void callClick() {
        // Same dialog, number and permission flow as posCallPhone, bound to get_pos_has_call.
        calldialog = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true)
                .setTitleText(getResources().getString(R.string.call_dialog_title))
                .setTitleTextColor(R.color.black_light)
                .setContentText(getResources().getString(R.string.call_dialog_detail_1) + "010-55550100" + getResources().getString(R.string.call_dialog_detail_2))
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText(getResources().getString(R.string.no_choose))
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText(getResources().getString(R.string.call_dialog_sure))
                .setRightButtonTextColor(R.color.black_light)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        calldialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        calldialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "010-55550100"));
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            MPermissions.requestPermissions(MerchantPosAty.this, 1111, android.Manifest.permission.CALL_PHONE);
                            return;
                        } else {
                            startActivities(new Intent[]{intent});
                        }

                    }
                })
                .build();

        calldialog.show();
    }


    //去申请
    @OnClick(R.id.merchant_pos_tv_apply)
    public void applyFenvetix() {


        // TextUtils.isEmpty covers both null, before any data arrives, and the empty string set
        // when the response had no data; either case opens FenvetixApplyPayAty.
        if (TextUtils.isEmpty(applyStatus)) {

            Intent intent = new Intent(getApplicationContext(), FenvetixApplyPayAty.class);
            startActivity(intent);

        } else {

            // Otherwise the stored response fields go to FenvetixApplyPayStatusAty. applyInfoStr
            // and reviewInfoStr may still hold values from an earlier response, since the no-data
            // branch resets only applyStatus.
            Intent intent2 = new Intent(getApplicationContext(), FenvetixApplyPayStatusAty.class);
            intent2.putExtra("pos_apply_status", applyStatus);
            intent2.putExtra("pos_apply_info", applyInfoStr);
            intent2.putExtra("pos_apply_review_info", reviewInfoStr);
            intent2.putExtra("pos_id", applyId);
            startActivity(intent2);
        }

    }


    //获取pos申请状态
    public void getPosApplyStatus() {
        // Called from initData, and from onResume when the refresh flag is set. An unsuccessful
        // response or an error leaves the label and all stored fields as they were.
        NewNetTool.getInstance().startGetRequestNoSuccess(this, true, "/pos/apply.do", null, FenvetixApplyStatusBean.class, new NewCallBack<FenvetixApplyStatusBean>() {
            @Override
            public void onSuccess(FenvetixApplyStatusBean response) {

                if (response.isSuccess()) {

                    // With data, the label switches to the status text and all four fields are
                    // replaced.
                    if (response.getData() != null) {
                        applyTv.setText(getResources().getString(R.string.pos_fenvetix_pay_status));
                        applyStatus = response.getData().getApplyStatus();
                        applyInfoStr = response.getData().getApplyInfo();
                        reviewInfoStr = response.getData().getReviewInfo();
                        applyId = response.getData().getId();

                        // The tip dialog needs both conditions. For example, server APPLY_SUCCESS
                        // with screen status NOT_OPEN shows it, while APPLY_SUCCESS with
                        // REVIEW_SUCCESS does not.
                        if ("APPLY_SUCCESS".equals(response.getData().getApplyStatus())&&"NOT_OPEN".equals(status)) {

                            //开通弹窗
                            tipDialog = new NormalAlertDialog.Builder(MerchantPosAty.this)
                                    .setHeight(0.23f)
                                    .setWidth(0.65f)
                                    .setTitleVisible(true)
                                    .setTitleText(getResources().getString(R.string.call_dialog_title))
                                    .setTitleTextColor(R.color.black_light)
                                    .setContentText(getResources().getString(R.string.fenvetix_account_open_tip))
                                    .setContentTextColor(R.color.black_light)
                                    .setSingleMode(true)
                                    .setSingleButtonText(getResources().getString(R.string.fenvetix_account_open_tip_sure))
                                    .setSingleListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                                // The single button only dismisses the dialog, and
                                                // the user stays on this screen.
                                                tipDialog.dismiss();

                                        }
                                    })
                                    .build();

                            tipDialog.show();



                        }

                    } else {
                        // Without data, the label goes back to the apply text and applyStatus
                        // becomes empty, so applyFenvetix opens FenvetixApplyPayAty and the tv_two
                        // check shows its toast.
                        applyTv.setText(getResources().getString(R.string.pos_fenvetix_pay));
                        applyStatus = "";
                    }

                }
            }

            // Errors are ignored, leaving the previous label and fields in place.
            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
