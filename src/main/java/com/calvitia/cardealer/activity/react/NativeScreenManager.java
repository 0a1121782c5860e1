/*
 * React Native module "NativeScreenManager" whose methods let JS open native screens, mostly by
 * starting an activity from the current one. Two methods first run a network check on a posted
 * Runnable and choose a screen from the response: daily inspection checks the user's permissions,
 * and finance checks the application status. Two methods hand results back to JS. The upload
 * screen's callback is kept in the static infoCallback for other code to invoke. The address book
 * registers this module on EventBus and answers its callback when a String event arrives. Every
 * launch calls getCurrentActivity, so an activity must be in front.
 */
package com.calvitia.cardealer.activity.react;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.umeng.analytics.MobclickAgent;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.AddressBookActivity;
import com.calvitia.cardealer.activity.carloan.upload_image.DataUploadTitleImagesActivity;
import com.calvitia.cardealer.activity.dayscheck.DaysCheckManageActivity;
import com.calvitia.cardealer.activity.home.contract.ContractAty;
import com.calvitia.cardealer.activity.home.daily.DailyYunyingActivity;
import com.calvitia.cardealer.activity.home.daily.dailyUser.DailyUserActivity;
import com.calvitia.cardealer.activity.home.getCar.GetCarAddAty;
import com.calvitia.cardealer.activity.home.mendian.qianke.CustomerAddAty;
import com.calvitia.cardealer.activity.home.pos.MerchantPosAty;
import com.calvitia.cardealer.activity.home.upkeep.ChooseWeChatActivity;
import com.calvitia.cardealer.activity.hostlingmanage.HostlingAty;
import com.calvitia.cardealer.activity.marketcenter.MarketCenterActivity;
import com.calvitia.cardealer.activity.my.my.help.HelpCenterAty;
import com.calvitia.cardealer.activity.my.my.pos.PosCollectListAty;
import com.calvitia.cardealer.model.MyRoleHomeBean;
import com.calvitia.cardealer.model.fenvetix.checkLalaBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.wevey.selector.dialog.NormalAlertDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeScreenManager extends ReactContextBaseJavaModule {
    private String type;
    private String model;
    private String brand;
    private Handler handler;
    private NormalAlertDialog dialog2;
    private BroadcastReceiver myBroadCastRecevir;
    private NormalAlertDialog dialog3;
    private Integer SUCCESS =111;
    private ArrayList<String> addPathList = new ArrayList<>();
    public NativeScreenManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }
    /**
     * Set by showAddressBookVC and invoked by getEventBus when a phone number is posted.
     */
    Callback mCallback;

    @Override
    public String getName() {
        return "NativeScreenManager";
    }

    @ReactMethod
    public void showEditPotentialCustomerScreen(String id) {
        Intent intent = new Intent(getCurrentActivity(), CustomerAddAty.class);
        // The id is carried under the key "mendian_edit_url".
        intent.putExtra("mendian_edit_url", id);
        getCurrentActivity().startActivity(intent);
    }

    @ReactMethod
    public void showAddPotentialCustomerScreen() {
        Intent intent = new Intent(getCurrentActivity(), CustomerAddAty.class);
        getCurrentActivity().startActivity(intent);
    }

    @ReactMethod
    public void showMarkerCenterScreen() {
        // The analytics event is recorded before the screen is launched.
        MobclickAgent.onEvent(getCurrentActivity(),"yxzx");
        Intent intent = new Intent(getCurrentActivity(), MarketCenterActivity.class);
        getCurrentActivity().startActivity(intent);
    }

    @ReactMethod
    public void showMakeUpManageScreen() {
        Intent intent = new Intent(getCurrentActivity(), HostlingAty.class);
        MobclickAgent.onEvent(getCurrentActivity(), "outline_hostling");
        getCurrentActivity().startActivity(intent);
    }

    @ReactMethod
    public void showDailyInspectionScreen(ReadableMap map) {
        // The map is copied on the calling thread. If it has no "phone" entry, get returns null
        // and toString throws inside the Runnable.
        HashMap<String, Object> hashMap = map.toHashMap();
        // The Runnable is posted to the looper of the calling thread, so the permission request
        // starts after this bridge call returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                getRoleData(hashMap.get("phone").toString());
            }
        });
    }

    //判断日检权限
    public void getRoleData(String phone) {
        // The phone is sent as childMobile, with newType always "1".
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("childMobile", phone);
        paramsMap.put("newType", "1");
        NewNetTool.getInstance().startRequest(getCurrentActivity(), false, "/selectPermissionByUser.do", paramsMap, MyRoleHomeBean.class, new NewCallBack<MyRoleHomeBean>() {
            @Override
            public void onSuccess(MyRoleHomeBean response) {
                Long timer = 0L;
                ArrayList<Object> arr=new ArrayList<>();
                List<MyRoleHomeBean.DataBean> data = response.getData();
                Intent intent = new Intent(getCurrentActivity(), DaysCheckManageActivity.class);
                // canCheck becomes true at the first item whose power name is "rj", and the loop
                // stops there; each earlier non-matching item writes false. For example, powers
                // [a, rj, b] put false, then true, then break. An empty list puts no canCheck
                // extra at all, so the receiver sees its own default.
                for(int i = 0; i < data.size(); i++){
                    MyRoleHomeBean.DataBean mrhb =data.get(i);
                    // Calls equals on the power name, so an item with a null name throws here.
                    if(mrhb.getPowerName().equals("rj"))
                    {
                        intent.putExtra("canCheck", true);
                        break;
                    }else {
                        intent.putExtra("canCheck", false);
                    }
                }
                // Set on every successful response, whatever the permission result.
                intent.putExtra("isRN", true);
                MobclickAgent.onEvent(getCurrentActivity(), "outline_day_check");
                getCurrentActivity().startActivity(intent);
            }

            @Override
            public void onError(Throwable e) {
                // On error this only logs; no screen opens.
                Log.e("TAG", "setUrl");
            }
        });
    }

    @ReactMethod
    public void showContractManageScreen() {
        Intent intent = new Intent(getCurrentActivity(), ContractAty.class);
        MobclickAgent.onEvent(getCurrentActivity(), "outline_prospective_customer");
        getCurrentActivity().startActivity(intent);
    }

    //拉卡拉
    @ReactMethod
    public void showFinanceManageScreen() {
        // The status request is deferred the same way as the daily inspection check.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                getLklInfo();
            }
        });
    }

    public void getLklInfo() {
        // GET request with no parameters.
        NewNetTool.getInstance().startGetRequestNoSuccess(getCurrentActivity(),
                false,
                "/lkl/checkApplyLkl.do",
                null,
                checkLalaBean.class, new NewCallBack<checkLalaBean>() {
                    @Override
                    public void onSuccess(checkLalaBean response) {
                        // There are four outcomes. Success with open status "Y" and apply status
                        // "REVIEW_SUCCESS" opens PosCollectListAty. Success with "Y" and any other
                        // apply status, or with "N", opens MerchantPosAty with that apply status.
                        // A non-success response opens MerchantPosAty with "NOT_OPEN". Success
                        // with any other open status opens nothing. A null open status makes the
                        // switch throw.
                        if (response.isSuccess()) {
                            MobclickAgent.onEvent(getCurrentActivity(), "pos_manager");
                            switch (response.getData().getOpenStatus()) {
                                case "Y":
                                    // Calling equals on the constant keeps a null apply status
                                    // from throwing; null falls to the else branch.
                                    if ("REVIEW_SUCCESS".equals(response.getData().getApplyStatus())) {
                                        Intent intent = new Intent(getCurrentActivity(), PosCollectListAty.class);
                                        getCurrentActivity().startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getCurrentActivity(), MerchantPosAty.class);
                                        intent.putExtra("fenvetix_status", response.getData().getApplyStatus());
                                        getCurrentActivity().startActivity(intent);
                                    }

                                    break;
                                case "N":
                                    Intent intent = new Intent(getCurrentActivity(), MerchantPosAty.class);
                                    intent.putExtra("fenvetix_status", response.getData().getApplyStatus());
                                    getCurrentActivity().startActivity(intent);
                                    break;
                            }
                        } else {
                            Intent intent = new Intent(getCurrentActivity(), MerchantPosAty.class);
                            intent.putExtra("fenvetix_status", "NOT_OPEN");
                            getCurrentActivity().startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    //日报
    @ReactMethod
    public void showTodayReportScreen() {
        Intent intent = new Intent(getCurrentActivity(), DailyYunyingActivity.class);
        getCurrentActivity().startActivity(intent);
    }

    //人日报
    @ReactMethod
    public void showStaffReportScreen() {
        Intent intent = new Intent(getCurrentActivity(), DailyUserActivity.class);
        getCurrentActivity().startActivity(intent);
    }

    //帮助中心
    @ReactMethod
    public void showHelpScreen() {
        Intent intent = new Intent(getCurrentActivity(), HelpCenterAty.class);
        getCurrentActivity().startActivity(intent);
    }

    //买车
    @ReactMethod
    public void showBuyCarScreen() {
        Intent intent = new Intent(getCurrentActivity(), GetCarAddAty.class);
        getCurrentActivity().startActivity(intent);
    }

    /**
     * Static, so it can be reached without this module instance, and each call to
     * showQUploadDocumentScreen overwrites it.
     */
    public static Callback infoCallback;

    //上传资料
    @ReactMethod
    public void showQUploadDocumentScreen(String orderNum, Callback infoCallback1) {
        infoCallback = infoCallback1;
        Intent intent = new Intent(getCurrentActivity(), DataUploadTitleImagesActivity.class);
        intent.putExtra("GetContentData", orderNum);
        intent.putExtra("titleShow", getCurrentActivity().getResources().getString(R.string.home_data_manager_add_title));
        // Passes false for NonePicsCanFinish to the upload screen.
        intent.putExtra("NonePicsCanFinish", false);
        intent.putExtra("Title", getCurrentActivity().getResources().getString(R.string.home_data_manager_title));
        getCurrentActivity().startActivity(intent);
    }

    @ReactMethod
    public void showBailScreen() {

    }

    //微信支付
    @ReactMethod
    public void showWePayScreen(String orderNum, String money, String body) {
        Intent intent = new Intent(getCurrentActivity(), ChooseWeChatActivity.class);
        intent.putExtra("keybody", body);
        intent.putExtra("keytotalfee", money);
        // The concatenation turns a null orderNum into the string "null" instead of a null extra.
        intent.putExtra("keyorderNum", orderNum + "");
        getCurrentActivity().startActivity(intent);
    }



    //通讯录
    @ReactMethod
    public void showAddressBookVC(Callback callback){
        // The guard means repeated calls register this module only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only the latest callback is kept; an earlier one that was not yet answered is replaced.
        mCallback = callback;
        Intent intent = new Intent(getCurrentActivity(), AddressBookActivity.class);
        // Opens the address book with vin_type 1.
        intent.putExtra("vin_type",1);
        getCurrentActivity().startActivity(intent);
    }

    /**
     * Receives every String posted on the default EventBus while this module is registered, not
     * only phone numbers.
     */
    @Subscribe
    public void getEventBus(String phone) {
        // A null event is skipped. Any other string is sent to JS as a map with the single key
        // "phone".
        if (phone != null){
            WritableMap map = new WritableNativeMap();
            map.putString("phone", phone);
            mCallback.invoke(map);
        }
    }
}
