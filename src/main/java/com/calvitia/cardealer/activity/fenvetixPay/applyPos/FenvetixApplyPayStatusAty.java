/*
 * Shows the status of a POS-terminal application and lets the user confirm that the terminal has
 * arrived. initData reads an id, a status string and two JSON strings from the launching Intent.
 * Gson turns the JSON into the apply and review beans that fill the text views. A switch on the
 * status then picks which layout, images and tip text are shown. The click handlers open a call
 * dialog, copy the tracking number, or post the id to "/pos/receive.do"; a successful reply
 * switches the page to the received state, raises WXCallbackConstants.isPosRefresh and finishes
 * the activity.
 */
package com.calvitia.cardealer.activity.fenvetixPay.applyPos;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.fenvetix.fenvetixPay.FenvetixPayOrder.ApplyInfoBean;
import com.calvitia.cardealer.model.fenvetix.fenvetixPay.FenvetixPayOrder.FenvetixApplyStatusBean;
import com.calvitia.cardealer.model.fenvetix.fenvetixPay.FenvetixPayOrder.ReviewInfoBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;

import java.util.HashMap;
import java.util.Map;

/**
 * description：收款POS机申请状态页面
 */
public class FenvetixApplyPayStatusAty extends BaseActivity {

    @BindView(R.id.fenvetix_apply_status_not_deliver)
    public LinearLayout notDeliverLayout;
    @BindView(R.id.fenvetix_apply_status_deliver)
    public LinearLayout deliverLayout;
    @BindView(R.id.pos_apply_get_pos_copy_no)
    public TextView deliverNoTv;
    @BindView(R.id.fenvetix_status_info_img)
    public ImageView infoImg;
    @BindView(R.id.fenvetix_status_title_img)
    public ImageView titleImg;
    @BindView(R.id.fenvetix_pay_tip_tv_1)
    public TextView tipTv;
    @BindView(R.id.pos_apply_get_order_no)
    public TextView orderNoTv;
    @BindView(R.id.pos_apply_get_name)
    public TextView nameTv;
    @BindView(R.id.pos_apply_get_phone)
    public TextView phoneTv;
    @BindView(R.id.pos_apply_get_address)
    public TextView addressTv;
    @BindView(R.id.pos_apply_get_company_name)
    public TextView companyNameTv;
    @BindView(R.id.pos_apply_get_pos_sure)
    public TextView posSure;

    /**
     * Read from the "pos_id" extra and defaults to 0 when that extra is absent; surePos sends it
     * as the "id" parameter.
     */
    private int applyId;
    /**
     * Expected to be one of "WAIT_SEND", "WAIT_RECEIVE" or "APPLY_SUCCESS"; any other value
     * matches no case, so the views keep their layout defaults.
     */
    private String statusStr;
    private String applyInfoStr;
    private String reviewInfoStr;

    private Gson gson = new Gson();

    private ApplyInfoBean applyInfoBean;
    private ReviewInfoBean reviewInfoBean;
    /**
     * Kept in a field so the listener callbacks can dismiss it; each tap on the call button builds
     * and shows a new dialog.
     */
    private NormalAlertDialog calldialog;

    @Override
    public int setLayout() {
        return R.layout.activity_apply_fenvetix_status_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.car_manage_to_pay_order_detail_title));
    }

    @Override
    public void initData() {
        applyId = getIntent().getIntExtra("pos_id", 0);
        statusStr = getIntent().getStringExtra("pos_apply_status");
        applyInfoStr = getIntent().getStringExtra("pos_apply_info");
        reviewInfoStr = getIntent().getStringExtra("pos_apply_review_info");
        // Parsing runs only when the extra is non-empty; otherwise applyInfoBean stays null and
        // the order, name, phone and address views keep their layout text.
        if (!TextUtils.isEmpty(applyInfoStr)) {
            applyInfoBean = gson.fromJson(applyInfoStr, ApplyInfoBean.class);
            orderNoTv.setText(applyInfoBean.getOrderNo());
            nameTv.setText(applyInfoBean.getName());
            phoneTv.setText(applyInfoBean.getMobile());
            addressTv.setText(applyInfoBean.getAddress());
        }

        // The review info holds the express company and tracking number; copyClick later copies
        // whatever deliverNoTv holds, so without this extra it copies the layout text.
        if (!TextUtils.isEmpty(reviewInfoStr)) {
            reviewInfoBean = gson.fromJson(reviewInfoStr, ReviewInfoBean.class);
            companyNameTv.setText(reviewInfoBean.getExpressCompany());
            deliverNoTv.setText(reviewInfoBean.getTrackingNumber());
        }
        // "WAIT_SEND" shows the not-delivered layout, and both other statuses show the delivered
        // layout with its shipping details. Of the three cases, only "WAIT_RECEIVE" makes the
        // confirm-receipt button visible.
        switch (statusStr) {
            case "WAIT_SEND"://等待发货
                notDeliverLayout.setVisibility(View.VISIBLE);
                deliverLayout.setVisibility(View.GONE);
                infoImg.setImageDrawable(getResources().getDrawable(R.mipmap.fenvetix_apply_pay_success));
                titleImg.setImageDrawable(getResources().getDrawable(R.mipmap.fenvetix_apply_pay_payment_title));
                tipTv.setText(getResources().getString(R.string.fenvetix_account_apply_pay_success));
                break;
            case "WAIT_RECEIVE"://等待收货，POS机已经发货
                notDeliverLayout.setVisibility(View.GONE);
                deliverLayout.setVisibility(View.VISIBLE);
                infoImg.setImageDrawable(getResources().getDrawable(R.mipmap.fenvetix_apply_deliver_success));
                titleImg.setImageDrawable(getResources().getDrawable(R.mipmap.fenvetix_apply_pay_deliver_title));
                tipTv.setText(getResources().getString(R.string.fenvetix_account_apply_pay_delivere));
                // This is the only status that reveals posSure, so surePos can only be triggered
                // while the terminal is awaiting receipt.
                posSure.setVisibility(View.VISIBLE);
                break;
            case "APPLY_SUCCESS"://申请成功，已经收货
                notDeliverLayout.setVisibility(View.GONE);
                deliverLayout.setVisibility(View.VISIBLE);
                infoImg.setImageDrawable(getResources().getDrawable(R.mipmap.fenvetix_apply_get_success));
                titleImg.setImageDrawable(getResources().getDrawable(R.mipmap.fenvetix_apply_pay_get_title));
                tipTv.setText(getResources().getString(R.string.fenvetix_account_apply_pay_received));
                posSure.setVisibility(View.GONE);
                break;
        }

    }

    //拨打电话
    @OnClick(R.id.fenvetix_test_button_call)
    public void callButton() {
        calldialog = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true)
                .setTitleText(getResources().getString(R.string.call_dialog_title))
                .setTitleTextColor(R.color.black_light)
                .setContentText(getResources().getString(R.string.call_dialog_detail_1) + "010-55501234" + getResources().getString(R.string.call_dialog_detail_2))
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
                        // The dialog is dismissed before the permission check, so it closes
                        // whether or not the call starts.
                        calldialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "010-55501234"));
                        // Without CALL_PHONE, this tap requests the permission with request code
                        // 1111 and starts no call; the ACTION_CALL intent is started only in the
                        // granted branch.
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            MPermissions.requestPermissions(FenvetixApplyPayStatusAty.this, 1111, Manifest.permission.CALL_PHONE);
                        } else {
                            startActivities(new Intent[]{intent});
                        }
                    }
                })
                .build();
        calldialog.show();

    }

    //复制点击
    @OnClick(R.id.pos_apply_get_pos_copy_click)
    public void copyClick() {
        // Copies the current text of deliverNoTv, which initData set from the review bean's
        // tracking number.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(deliverNoTv.getText());
        Utils.showShortToast(getResources().getString(R.string.fenvetix_copy_tip));
    }

    //确定收货
    @OnClick(R.id.pos_apply_get_pos_sure)
    public void surePos() {
        // The request carries only the application id taken from the Intent.
        Map<String, Object> param = new HashMap<>();
        param.put("id", applyId);
        NewNetTool.getInstance().startRequestNoSuccess(this, true
                , "/pos/receive.do", param
                , FenvetixApplyStatusBean.class, new NewCallBack<FenvetixApplyStatusBean>() {
                    @Override
                    public void onSuccess(FenvetixApplyStatusBean response) {
                        // A reply whose isSuccess() is false changes nothing and leaves the page
                        // open. A successful reply applies the same view state as the
                        // "APPLY_SUCCESS" case before finishing.
                        if (response.isSuccess()) {
                            notDeliverLayout.setVisibility(View.GONE);
                            deliverLayout.setVisibility(View.VISIBLE);
                            infoImg.setImageDrawable(getResources().getDrawable(R.mipmap.fenvetix_apply_get_success));
                            titleImg.setImageDrawable(getResources().getDrawable(R.mipmap.fenvetix_apply_pay_get_title));
                            tipTv.setText(getResources().getString(R.string.fenvetix_account_apply_pay_received));
                            posSure.setVisibility(View.GONE);
                            // Sets the shared static isPosRefresh flag before finish() so that it
                            // is already true when this activity closes.
                            WXCallbackConstants.isPosRefresh = true;
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
