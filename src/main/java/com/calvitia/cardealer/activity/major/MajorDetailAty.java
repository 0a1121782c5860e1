/*
 * Shows the professional-version modules as a list and lets the user reach sales by chat or by
 * phone. initData builds the module items, flags the one that matches the shared
 * Constant.MAJOR_WINDOW_TYPE and hands the list to a RecyclerView. The phone row starts a
 * CALL_PHONE permission request with code 386. The result comes back through
 * onRequestPermissionsResult to MPermissions, which calls requestSuccess or requestFailed through
 * MajorDetailAty$$PermissionProxy. requestSuccess asks the user to confirm before dialing.
 */
package com.calvitia.cardealer.activity.major;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.chart.ChatActivity;
import com.calvitia.cardealer.adapter.major.MajorDetailAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.home.MajorDetailBean;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.view.FullyLinearLayoutManager;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;

public class MajorDetailAty extends BaseActivity {
    @BindView(R.id.major_detail_rv)
    RecyclerView majorDetailRv;
    /**
     * Items passed to the adapter; each run of initData appends nine more to this same list.
     */
    ArrayList<MajorDetailBean> arrayList = new ArrayList<MajorDetailBean>();
    /**
     * Kept in a field because the dialog's own button listener needs it to dismiss the dialog.
     */
    private NormalAlertDialog mDialog;

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.majors_detail_1));
    }

    @Override
    public void initData() {
        MajorDetailBean bean1 = new MajorDetailBean();
        bean1.setTitle(getResources().getString(R.string.majors_shouche_1));
        bean1.setDrawableRes(R.mipmap.major_shouche);

        MajorDetailBean bean2 = new MajorDetailBean();
        bean2.setTitle(getResources().getString(R.string.majors_zhengbei_1));
        bean2.setDrawableRes(R.mipmap.major_zhengbei);


        MajorDetailBean bean3 = new MajorDetailBean();
        bean3.setTitle(getResources().getString(R.string.majors_rijian_1));
        bean3.setDrawableRes(R.mipmap.rijian_chang_new);

        MajorDetailBean bean4 = new MajorDetailBean();
        bean4.setTitle(getResources().getString(R.string.majors_mendian_1));
        bean4.setDrawableRes(R.mipmap.qianzai_chang);

        MajorDetailBean bean5 = new MajorDetailBean();
        bean5.setTitle(getResources().getString(R.string.majors_baoyou_1));
        bean5.setDrawableRes(R.mipmap.major_baoyou);

        MajorDetailBean bean8 = new MajorDetailBean();
        bean8.setTitle(getResources().getString(R.string.majors_jingxihua_1));
        bean8.setDrawableRes(R.mipmap.major_jingxi);

        MajorDetailBean bean9 = new MajorDetailBean();
        bean9.setTitle(getResources().getString(R.string.majors_hetong_1));
        bean9.setDrawableRes(R.mipmap.major_zijin);

        MajorDetailBean bean10 = new MajorDetailBean();
        bean10.setTitle(getResources().getString(R.string.majors_pos_1));
        bean10.setDrawableRes(R.mipmap.caiwu_chang);

        MajorDetailBean bean11 = new MajorDetailBean();
        bean11.setTitle(getResources().getString(R.string.majors_jinrong_1));
        bean11.setDrawableRes(R.mipmap.major_jinrong);

        MajorDetailBean bean14 = new MajorDetailBean();
        bean14.setTitle(getResources().getString(R.string.majors_ziliaoguanli_1));
        bean14.setDrawableRes(R.mipmap.ziliaoguanli_chang);
        // Sets the show flag on the item for the current window type before the list is built; a
        // value with no case here, such as 6 or 12, flags nothing.
        switch (Constant.MAJOR_WINDOW_TYPE) {
            case 1:
                bean1.setShow(true);
                break;
            case 2:
                bean2.setShow(true);
                break;
            case 3:
                bean3.setShow(true);
                break;
            case 4:
                bean4.setShow(true);
                break;
            case 5:
                bean5.setShow(true);
                break;
            case 8:
                bean8.setShow(true);
                break;
            case 9:
                bean9.setShow(true);
                break;
            case 10:
                bean10.setShow(true);
                break;
            case 11:
                bean11.setShow(true);
                break;
            case 14:
                bean14.setShow(true);
                break;
        }

        // The adapter receives nine items, in this order.
        arrayList.add(bean1);
        arrayList.add(bean2);
        arrayList.add(bean3);
        arrayList.add(bean4);
        arrayList.add(bean5);
        arrayList.add(bean9);
        arrayList.add(bean10);
        arrayList.add(bean11);
        arrayList.add(bean14);

        MajorDetailAdapter majorDetailAdapter = new MajorDetailAdapter(this, arrayList);
        LinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        majorDetailRv.setLayoutManager(linearLayoutManager);
        majorDetailRv.setAdapter(majorDetailAdapter);

    }

    @Override
    public int setLayout() {
        return R.layout.activity_major_detail_aty;
    }

    @OnClick({R.id.major_apply_rl, R.id.major_phone_rl})
    public void onClick(View view) {
        // The apply row opens the chat screen with a fixed account extra and the NEW_TASK flag.
        // The phone row does not dial; it asks for CALL_PHONE first, and code 386 ties the answer
        // to the annotated methods below.
        switch (view.getId()) {
            case R.id.major_apply_rl:
                Intent intent1 = new Intent(this, ChatActivity.class);
                intent1.putExtra("account", "13000000000");
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                break;
            case R.id.major_phone_rl:
                MPermissions.requestPermissions(this, 386, Manifest.permission.CALL_PHONE);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions has to see the result to call requestSuccess or requestFailed for code 386;
        // without this forwarding neither method runs.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs once CALL_PHONE is granted and only shows a two-button dialog, left to cancel and right
     * to dial, so no call starts without confirmation.
     */
    @PermissionGrant(386)
    public void requestSuccess() {
        mDialog = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.black_light)
                .setContentText("确定拨打电话:010-00000000吗?")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("拨打")
                .setRightButtonTextColor(R.color.black_light)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        mDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // The dialog closes before the call starts. ACTION_CALL needs CALL_PHONE,
                        // so the permission is checked again at the moment of dialing; if it was
                        // revoked after the grant, the tap only closes the dialog.
                        mDialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + "010-00000000");
                        intent.setData(data);
                        if (ActivityCompat.checkSelfPermission(MajorDetailAty.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }

                    }
                }).build();
        mDialog.show();
    }

    /**
     * Runs when CALL_PHONE is denied and only shows a toast; tapping the phone row again makes a
     * new request.
     */
    @PermissionDenied(386)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }
}
