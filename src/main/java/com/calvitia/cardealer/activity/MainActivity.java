package com.calvitia.cardealer.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.major.MajorApplyAty;
import com.calvitia.cardealer.activity.major.MajorDetailAty;
import com.calvitia.cardealer.activity.react.NativeRouter;
import com.calvitia.cardealer.activity.tip.TipAty;
import com.calvitia.cardealer.base.BaseReactActivity;
import com.calvitia.cardealer.fragment.HomeFragment;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.helper.LauncherBadgeHelper;
import com.calvitia.cardealer.model.BeanMakeSure;
import com.calvitia.cardealer.model.HongdianBean;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.model.mybean.MyDataBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.view.MyRadioGroup;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主界面
 *
 */
public class MainActivity extends BaseReactActivity implements DefaultHardwareBackBtnHandler {
    private BroadcastReceiver broadcastReceiver;
    private EscBroad escBroad;
    public static final String action = "easeRead";
    public static final String isShowAction = "isShow";
    public static boolean rbgIsShow = true;
    @BindView(R.id.rbt_dingdan)
    RadioButton rbtDingdan;
    private NormalAlertDialog mDialog, dialog21, dialog31;
    private LocalBroadcastManager broadcastManager;
    private List<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.rbg_home)
    public MyRadioGroup rbgHome;
    private int sysNotReadNum;
    private int companyTaskNotReadNum;
    private int backLogTaskNotReadNum;
    private int reportTaskNotReadNum;
    private int conversionNotReadNum;
    private int allNotReadNum;
    private int showFragment = -1;
    private Handler uiUpdateHandler = new UIUpdateHandler();
    private int messageUnReadNum;
    private int unChatReadNum;
    private int adNotReadNum;
    private int taskSellCarNum;
    private int taskSellCarPriceNum;
    private HashMap mapDian;
    private int signTimes;
    private ArrayList<String> dianList;
    private ArrayList<String> stringArrayList;
    private MajorsDialog majorsDialog;
    private int depositMessageNum;

    @BindView(R.id.my_tab_red_point)
    public TextView myTabPoint;
    private int page = 0;
    private Dialog dialoTip;
    private boolean myTabPointIsShow = false;//是否显示我的界面红点
    private long mExitTime;
    private String accountApproveStatus;
    private Toast toast;

    @Override
    public int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        registerBroadcastReceiver();            //调用注册广播的方法
        HomeFragment homeFragment = new HomeFragment(this);
        fragmentList.add(homeFragment);
        GlobalBankingDispatcher bankingDispatcher = new GlobalBankingDispatcher(this);
        bankingDispatcher.isComplete();
        isShowFinish = false;
        if ("link".equals(getIntent().getStringExtra("from"))) {//从link进入时显示第四个界面
            page = 3;
            replace(3);
            MPermissions.requestPermissions(this, 125, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
            if (!NativeRouter.isShowTab) {
                rbgHome.setVisibility(View.GONE);
                rbgIsShow = false;
            }
            rbgHome.check(3);
        } else {
            replace(0);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        escBroad = new EscBroad();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ESC");
        registerReceiver(escBroad, filter);
        IntentFilter filter1 = new IntentFilter(action);
        registerReceiver(receiver, filter1);
        IntentFilter filter2 = new IntentFilter(isShowAction);
        registerReceiver(rnReceiver, filter2);
        IntentFilter iFilter = new IntentFilter("my_deposit_red_point");
        registerReceiver(depositReceiver, iFilter);
        if (!SharedPreferencesUtils.getIsSignFirst(this, Utils.getCurrentTimeCNTwo(), SharedPreferencesUtils.getTel(this))) {
            makeSure1();
        }
        Intent i_getvalue = getIntent();
        String action = i_getvalue.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = i_getvalue.getData();
            if (uri != null) {
                String gid = uri.getQueryParameter("id");
                SharedPreferencesUtils.saveGid(this, gid);
            }
        }
    }


    /**
     * fragment实现replace跳转
     */
    public void replace(int position) {
        FragmentManager fragmentManager = this.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (showFragment >= 0) {
            fragmentTransaction.hide(fragmentList.get(showFragment));       //隐藏当前的
            if (!fragmentList.get(position).isAdded()) { // 先判断是否被add过
                fragmentTransaction.add(R.id.replace, fragmentList.get(position));//通过id来设置显示的界面
            }
        } else {
            fragmentTransaction.add(R.id.replace, fragmentList.get(position));
        }
        fragmentTransaction.show(fragmentList.get(position)); // 显示需要显示的
        fragmentTransaction.commit();
        showFragment = position; // 把position赋值给全局变量
    }
    @Override
    public void onBackPressed() {
        if (rbgIsShow) {//只有判断是否显示底部那一条
            MainActivity.this.finish();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.invokeDefaultOnBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(escBroad);
        unregisterReceiver(receiver);
        unregisterReceiver(rnReceiver);
        unregisterReceiver(depositReceiver);

        Constant.MAJOR_WINDOW_TYPE = 1;
        Constant.MAJOR_WINDOW_TYPE_STATE = 1;

        unregisterBroadcastReceiver();
        uiUpdateHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 权限的动态申请
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 重写onKeyDown方法，判断是否退出应用，重写物理按键（非UI按键）返回键
     * <p/>
     * 参数：keyCode 物理按键的值
     * event 是手机中所有物理按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;

        if ((showFragment == 0 || showFragment == 1 || showFragment == 2 || showFragment == 4 || showFragment == 5 || showFragment == 6) && (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN)) {// showFragment实际上就是当前
            if ((System.currentTimeMillis() - mExitTime) > 2000) {

                if (toast == null) {
                    toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.system_exit), Toast.LENGTH_SHORT);
                } else {
                    toast.setText(getResources().getString(R.string.system_exit));
                }
                toast.show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();

            }
            consumed = true;

        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (toast != null) {
            toast.cancel();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    public void majorsDialogShow() {
        if (majorsDialog == null) {
            majorsDialog = new MajorsDialog(this);

            Window win = majorsDialog.getWindow();
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();

            win.setAttributes(params);
            win.setBackgroundDrawableResource(R.color.transparentBlack);

            majorsDialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
            majorsDialog.show();
        } else {
            majorsDialog.settext();
        }
    }

    class MajorsDialog extends AlertDialog {
        @BindView(R.id.major_dialog_btn_rl)
        ImageView majorRlBtn;
        @BindView(R.id.major_dialog_10_rl)
        RelativeLayout majorRl10;
        @BindView(R.id.major_title_tv)
        TextView majorTitleTv;
        @BindView(R.id.major_title_iv)
        ImageView majorTitleIv;
        @BindView(R.id.major_state_tv)
        TextView majorStateTv;
        @BindView(R.id.major_video_tv)
        TextView majorVideoTv;
        @BindView(R.id.major_detail_tv)
        TextView majorDetailTv;

        public MajorsDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.majors_dialog);
            ButterKnife.bind(this);
            majorVideoTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            majorDetailTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            if (Constant.MAJOR_WINDOW_TYPE_STATE == 2) {
                majorRlBtn.setImageDrawable(getResources().getDrawable(R.mipmap.marjor_applying));
            } else {
                majorRlBtn.setImageDrawable(getResources().getDrawable(R.mipmap.marjor_commit_bg));
            }
            switch (Constant.MAJOR_WINDOW_TYPE) {
                case 1:
                    majorTitleTv.setText(getResources().getString(R.string.majors_shouche));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.dia_shouche));
                    break;
                case 2:
                    majorTitleTv.setText(getResources().getString(R.string.majors_zhengbei));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.dia_zhengbei));
                    break;
                case 3:
                    majorTitleTv.setText(getResources().getString(R.string.majors_rijian));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.dia_rijian));
                    break;
                case 4:
                    majorTitleTv.setText(getResources().getString(R.string.majors_mendian));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.dialog_qianzai_new));
                    break;
                case 5:
                    majorTitleTv.setText(getResources().getString(R.string.majors_baoyou));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.dialog_baoyou_new));
                    break;
                case 6:
                    majorTitleTv.setText(getResources().getString(R.string.majors_ribao));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.dia_guanli));
                    break;
                case 7:
                    majorTitleTv.setText(getResources().getString(R.string.majors_xiaoshou));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.dia_xiaoshou));
                    break;
                case 8:
                    majorTitleTv.setText(getResources().getString(R.string.majors_jingxihua));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.dia_jingxi));
                    break;
                case 9:
                    majorTitleTv.setText(getResources().getString(R.string.majors_hetong));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.dialog_hetong_new));
                    break;
                case 10:
                    majorTitleTv.setText(getResources().getString(R.string.majors_pos));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.caiwuguanli_new));
                    break;
                case 11:
                    majorTitleTv.setText(getResources().getString(R.string.majors_jinrong));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.dia_jinrong));
                    break;
                case 14:
                    majorTitleTv.setText(getResources().getString(R.string.majors_ziliao));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.ziliaoguanli_dia));
                    break;
            }

        }

        public void settext() {
            majorDetailTv.setVisibility(View.VISIBLE);
            majorRl10.setVisibility(View.VISIBLE);
            if (Constant.MAJOR_WINDOW_TYPE_STATE == 2) {
                majorRlBtn.setImageDrawable(getResources().getDrawable(R.mipmap.marjor_applying));
            } else {
                majorRlBtn.setImageDrawable(getResources().getDrawable(R.mipmap.marjor_commit_bg));
            }
            switch (Constant.MAJOR_WINDOW_TYPE) {
                case 1:
                    majorTitleTv.setText(getResources().getString(R.string.majors_shouche));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.dia_shouche));
                    break;
                case 2:
                    majorTitleTv.setText(getResources().getString(R.string.majors_zhengbei));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.dia_zhengbei));
                    break;
                case 3:
                    majorTitleTv.setText(getResources().getString(R.string.majors_rijian));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.dia_rijian));
                    break;
                case 4:
                    majorTitleTv.setText(getResources().getString(R.string.majors_mendian));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.dialog_qianzai_new));
                    break;
                case 5:
                    majorTitleTv.setText(getResources().getString(R.string.majors_baoyou));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.dialog_baoyou_new));
                    break;
                case 6:
                    majorTitleTv.setText(getResources().getString(R.string.majors_ribao));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.dia_guanli));
                    break;
                case 7:
                    majorTitleTv.setText(getResources().getString(R.string.majors_xiaoshou));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.dia_xiaoshou));
                    break;
                case 8:
                    majorTitleTv.setText(getResources().getString(R.string.majors_jingxihua));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.dia_jingxi));
                    break;
                case 9:
                    majorTitleTv.setText(getResources().getString(R.string.majors_hetong));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.dialog_hetong_new));
                    break;
                case 10:
                    majorTitleTv.setText(getResources().getString(R.string.majors_pos));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.caiwuguanli_new));
                    break;
                case 11:
                    majorTitleTv.setText(getResources().getString(R.string.majors_jinrong));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.dia_jinrong));
                    break;
                case 14:
                    majorTitleTv.setText(getResources().getString(R.string.majors_ziliao));
                    majorTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.ziliaoguanli_dia));
                    break;
            }
            majorsDialog.show();
        }

        @OnClick({R.id.major_video_tv, R.id.major_close_iv, R.id.major_dialog_btn_rl, R.id.major_detail_tv})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.major_video_tv:
                    switch (Constant.MAJOR_WINDOW_TYPE) {
                        case 1:
                            Intent intent11 = new Intent(MainActivity.this, TipAty.class);
                            intent11.putExtra("tip_video", 203);
                            startActivity(intent11);
                            break;
                        case 2:
                            Intent intent12 = new Intent(MainActivity.this, TipAty.class);
                            intent12.putExtra("tip_video", 1);
                            startActivity(intent12);
                            break;
                        case 3:
                            Intent intent13 = new Intent(MainActivity.this, TipAty.class);
                            intent13.putExtra("tip_video", 204);
                            startActivity(intent13);
                            break;
                        case 4:
                            Intent intent14 = new Intent(MainActivity.this, TipAty.class);
                            intent14.putExtra("tip_video", 99);
                            startActivity(intent14);
                            break;
                        case 5:
                            Intent intent15 = new Intent(MainActivity.this, TipAty.class);
                            intent15.putExtra("tip_video", 100);
                            startActivity(intent15);
                            break;
                        case 6:
                            Intent intent16 = new Intent(MainActivity.this, TipAty.class);
                            intent16.putExtra("tip_video", 101);
                            startActivity(intent16);
                            break;
                        case 7:
                            Intent intent17 = new Intent(MainActivity.this, TipAty.class);
                            intent17.putExtra("tip_video", 105);
                            startActivity(intent17);
                            break;
                        case 8:
                            Intent intent18 = new Intent(MainActivity.this, TipAty.class);
                            intent18.putExtra("tip_video", 102);
                            startActivity(intent18);
                            break;
                        case 9:
                            Intent intent19 = new Intent(MainActivity.this, TipAty.class);
                            intent19.putExtra("tip_video", 4);
                            startActivity(intent19);
                            break;
                        case 10:
                            Intent intent20 = new Intent(MainActivity.this, TipAty.class);
                            intent20.putExtra("tip_video", 205);
                            startActivity(intent20);
                            break;
                        case 11:
                            Utils.showShortToast("暂无视频");
                            break;
                        case 14:
                            Utils.showShortToast("暂无视频");
                            break;
                        case 12:
                            Intent intent22 = new Intent(MainActivity.this, TipAty.class);
                            intent22.putExtra("tip_video", 103);
                            startActivity(intent22);
                            break;
                        case 13:
                            Intent intent23 = new Intent(MainActivity.this, TipAty.class);
                            intent23.putExtra("tip_video", 104);
                            startActivity(intent23);
                            break;
                    }
                    break;
                case R.id.major_close_iv:
                    majorsDialog.dismiss();
                    break;
                case R.id.major_dialog_btn_rl://申请中的模块不能再提交
                    if (Constant.MAJOR_WINDOW_TYPE_STATE != 2) {
                        startActivity(new Intent(MainActivity.this, MajorApplyAty.class));
                        majorsDialog.dismiss();
                    }
                    break;
                case R.id.major_detail_tv:
                    startActivity(new Intent(MainActivity.this, MajorDetailAty.class));
                    break;

            }
        }

    }

    //接受广播退出应用
    class EscBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    //接受eventbus
    @Subscribe
    public void helloEventBus(String message) {
        if (message.equals("MAJOR_WINDOW")) {
            majorsDialogShow();
        } else if (message.equals("isShowAction")) {//底部栏导航
            if (!NativeRouter.isShowTab) {
                rbgHome.setVisibility(View.GONE);
            } else {
                rbgHome.setVisibility(View.VISIBLE);
            }
        } else if (message.equals("consuser_loan_tel_key")) {//拨打电话
            MPermissions.requestPermissions(this, 386, Manifest.permission.CALL_PHONE);
        } else if (message.equals("HOME_TC")) {
        }
    }


    public void showDialog(String text) {
        dialoTip = new Dialog(this, R.style.tip_dialog_style);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_change_password_dialog, null);
        TextView tipTv = (TextView) root.findViewById(R.id.change_passeorf_tip);
        tipTv.setText(text);
        root.findViewById(R.id.dialog_sure_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoTip.dismiss();
            }
        });
        dialoTip.setContentView(root);
        Window dialogWindow = dialoTip.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialog_animation_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        dialoTip.show();
    }
    private void registerBroadcastReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_contact_changed");//更新联系人列表
        intentFilter.addAction("action_group_changed");//更新群组
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                new Thread(runnable).start();
            }
        };
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * update the total unread count
     */
    public void updateUnreadLabel() {
        LogUtil.d("unChatReadNum" + unChatReadNum);
        allNotReadNum = adNotReadNum + sysNotReadNum + taskSellCarPriceNum + taskSellCarNum + companyTaskNotReadNum + reportTaskNotReadNum + backLogTaskNotReadNum;
        LogUtil.d("allNotReadNum" + allNotReadNum);
        if (messageUnReadNum > 0 || myTabPointIsShow || depositMessageNum != 0) {
            myTabPoint.setVisibility(View.VISIBLE);
        } else {
            myTabPoint.setVisibility(View.GONE);
        }

        Intent intent = new Intent(action);
        intent.putExtra("count", allNotReadNum);
        intent.putExtra("type", "home_fragment");
        sendBroadcast(intent);

        LauncherBadgeHelper.setBadgeCount(allNotReadNum);
        SharedPreferencesUtils.saveMessageNum(this, allNotReadNum, SharedPreferencesUtils.getTel(MyApp.getmContext()));
    }

    private void unregisterBroadcastReceiver() {
        broadcastManager.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onStop() {
        super.onStop();
        uiUpdateHandler.removeCallbacksAndMessages(null);

    }

    /**
     * handler for the background update
     */
    private class UIUpdateHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    updateUnreadLabel();
                    break;
                default:
                    break;
            }
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            uiUpdateHandler.sendMessage(message);
        }
    };

    @PermissionDenied(125)
    public void requestFailedAudio() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    @PermissionGrant(386)
    public void requestSuccessTel() {
        mDialog = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.black_light)
                .setContentText("确定拨打电话:" + WXCallbackConstants.CONSUSER_LOAN_TEL + "吗?")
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

                        mDialog.dismiss();

                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + WXCallbackConstants.CONSUSER_LOAN_TEL);
                        intent.setData(data);
                        if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }


                    }
                })
                .build();
        mDialog.show();
    }

    /**
     * 检查认证状态
     */
    private void makeSure1() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", SharedPreferencesUtils.getTel(this));
        NewNetTool.getInstance().startGetRequestNoSuccess(this, true, "/checkAuth.do", map, BeanMakeSure.class, new NewCallBack<BeanMakeSure>() {
            @Override
            public void onSuccess(BeanMakeSure beanMakeSure) {
                if (beanMakeSure.getRetCode().equals("0000")) {//认证通过后继续请求doUserSign接口
                    NewNetTool.getInstance().startRequest(MainActivity.this, false, "/doUserSign.do", null, LoginBean.class, new NewCallBack<LoginBean>() {


                        @Override
                        public void onSuccess(LoginBean loginBean) {
                            NewNetTool.getInstance().startGetRequest(MainActivity.this, false, "/getUserSignTimes.do", null, HongdianBean.class, new NewCallBack<HongdianBean>() {
                                @Override
                                public void onSuccess(HongdianBean hongdianBean) {
                                    signTimes = hongdianBean.getData();
                                }

                                @Override
                                public void onError(Throwable throwable) {

                                }
                            });
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });
                } else if (beanMakeSure.getRetCode().equals("1018")) {
                    if (SharedPreferencesUtils.getMain(MainActivity.this)) {
                        dialog31 = new NormalAlertDialog.Builder(MainActivity.this)
                                .setHeight(0.23f)  //屏幕高度*0.23
                                .setWidth(0.65f)  //屏幕宽度*0.65
                                .setTitleVisible(true)
                                .setTitleText("温馨提示")
                                .setTitleTextColor(R.color.black_light)
                                .setContentText("微信认证尚未完成")
                                .setContentTextColor(R.color.black_light)
                                .setLeftButtonText("取消")
                                .setLeftButtonTextColor(R.color.gray)
                                .setRightButtonText("去认证")
                                .setRightButtonTextColor(R.color.black_light)

                                .setOnclickListener(new DialogOnClickListener() {
                                    @Override
                                    public void clickLeftButton(View view) {

                                        dialog31.dismiss();
                                    }

                                    @Override
                                    public void clickRightButton(View view) {
                                        dialog31.dismiss();
                                    }
                                })
                                .build();
                        dialog31.show();
                    } else {
                        Toast.makeText(MainActivity.this, "微信认证尚未完成", Toast.LENGTH_SHORT).show();
                    }
                } else if (beanMakeSure.getRetCode().equals("1021")) {
                    if (SharedPreferencesUtils.getMain(MainActivity.this)) {//请求是否车行认证信息
                        NewNetTool.getInstance().startRequest(MainActivity.this, false, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
                            @Override
                            public void onSuccess(MyDataBean myDataBean) {
                                accountApproveStatus = myDataBean.getData().getAccountApproveStatus();
                                try {
                                    if ("1".equals(accountApproveStatus)) {
                                        Toast.makeText(MainActivity.this, "认证审核中,请耐心等待", Toast.LENGTH_SHORT).show();
                                    } else if ("3".equals(accountApproveStatus)) {
                                        dialog21 = new NormalAlertDialog.Builder(MainActivity.this)//店铺认证失败提示
                                                .setHeight(0.23f)  //屏幕高度*0.23
                                                .setWidth(0.65f)  //屏幕宽度*0.65
                                                .setTitleVisible(true)
                                                .setTitleText("提示")
                                                .setTitleTextColor(R.color.black_light)
                                                .setContentText(getResources().getString(R.string.shop_refuse_tip))
                                                .setContentTextColor(R.color.black_light)
                                                .setSingleButtonText("确定")
                                                .setSingleMode(true)
                                                .setSingleListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog21.dismiss();
                                                    }
                                                })

                                                .build();
                                        dialog21.show();
                                    } else {
                                        dialog21 = new NormalAlertDialog.Builder(MainActivity.this)
                                                .setHeight(0.23f)  //屏幕高度*0.23
                                                .setWidth(0.65f)  //屏幕宽度*0.65
                                                .setTitleVisible(true)
                                                .setTitleText("提示")
                                                .setTitleTextColor(R.color.black_light)
                                                .setContentText("车行认证尚未完成")
                                                .setContentTextColor(R.color.black_light)
                                                .setLeftButtonText("取消")
                                                .setLeftButtonTextColor(R.color.gray)
                                                .setRightButtonText("去认证")
                                                .setRightButtonTextColor(R.color.black_light)

                                                .setOnclickListener(new DialogOnClickListener() {
                                                    @Override
                                                    public void clickLeftButton(View view) {
                                                        dialog21.dismiss();
                                                    }

                                                    @Override
                                                    public void clickRightButton(View view) {
                                                        dialog21.dismiss();
                                                    }
                                                })
                                                .build();

                                        dialog21.show();
                                    }
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }
                        });
                    } else {
                        Toast.makeText(MainActivity.this, "车行认证尚未完成", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @PermissionDenied(386)
    public void requestFailedTel() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            messageUnReadNum = intent.getIntExtra("count", 0);
            allNotReadNum = messageUnReadNum + unChatReadNum;
            LogUtil.d("allNotReadNum" + allNotReadNum);
            if (messageUnReadNum > 0|| depositMessageNum != 0) {
                myTabPoint.setVisibility(View.VISIBLE);
            } else {
                myTabPoint.setVisibility(View.GONE);
            }
            LauncherBadgeHelper.setBadgeCount(allNotReadNum);
            SharedPreferencesUtils.saveMessageNum(MainActivity.this, allNotReadNum, SharedPreferencesUtils.getTel(MyApp.getmContext()));

        }
    };

    //isShow
    BroadcastReceiver rnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!NativeRouter.isShowTab) {
                rbgHome.setVisibility(View.GONE);
                rbgIsShow = false;
            } else {
                rbgHome.setVisibility(View.VISIBLE);
                rbgIsShow = true;
            }
        }
    };
    //押金广播
    BroadcastReceiver depositReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            depositMessageNum = intent.getIntExtra("num", 0);
            if (messageUnReadNum > 0 || depositMessageNum != 0) {
                myTabPoint.setVisibility(View.VISIBLE);
            } else {
                myTabPoint.setVisibility(View.GONE);
            }
        }
    };
}
