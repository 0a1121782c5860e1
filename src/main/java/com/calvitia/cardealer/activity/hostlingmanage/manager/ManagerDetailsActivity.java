/*
 * Shows the details of an already handled manager task. The task id and header strings come from
 * the launching Intent. The id is posted with roleName "manager" to /hasDoTaskInfo.do, and the
 * reply fills the VIN, buy price, summed zhengbei amount, self price, over price, remark and four
 * thumbnails. The image URLs and the VIN are kept in fields: tapping a thumbnail opens that URL in
 * a full-screen dialog. The VIN button first calls /checkAuth.do and, depending on the returned
 * code, opens ManagerVinResultAty or shows an authorisation prompt.
 */
package com.calvitia.cardealer.activity.hostlingmanage.manager;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.BeanMakeSure;
import com.calvitia.cardealer.model.hostlingmanage.manager.ManagerAlreadyBean;
import com.calvitia.cardealer.model.mybean.MyDataBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class ManagerDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_manager_detail_vin)
    TextView tvManagerDetailVin;
    @BindView(R.id.zhengbei_manager_car_img)
    public ImageView carImg;
    @BindView(R.id.zhengbei_manager_driving_license_img)
    public ImageView drivingLicenseImg;
    @BindView(R.id.zhengbei_manager_list_img)
    public ImageView listImg;
    @BindView(R.id.zhengbei_manager_id_card_img)
    public ImageView idCardImg;
    /**
     * Task id as a string, taken from the int extra "id"; it is sent as the taskid request
     * parameter.
     */
    private String id;
    /**
     * Image URLs from the last successful details reply. They stay null until then, and they are
     * what the thumbnail taps pass to showImgDialog.
     */
    private String carImgStr;
    private String licenseImgStr;
    private String idCardImgStr;
    private String listImgStr;
    private TextView tv_car_name;
    private TextView tv_task_time;
    private TextView tv_task_num;
    private String carNum;//车牌号
    private String carName;//车名
    private String taskTime;//任务时间
    private String taskNum;//任务号
    /**
     * VIN from the details reply. makeSure1 reads it to choose between opening the VIN result
     * screen and showing the no-VIN toast.
     */
    private String vinNum;
    private TextView zhengbeiPriceTv;
    private TextView selfPriceManagerDetailTv;
    private TextView overPriceTv;
    private TextView remarkTv;
    private String accountApproveStatus;
    /**
     * Kept in fields so the anonymous button listeners created during build() can dismiss the same
     * dialog instance.
     */
    private NormalAlertDialog dialog2;
    private NormalAlertDialog dialog3;
    private TextView tv_manager_detail_buyprice;

    @Override
    public int setLayout() {
        return R.layout.activity_manager_details;
    }

    @Override
    public void initView() {
        bindFormHead();
        // Views not bound through annotations are looked up here with bindView. refreshData's
        // callback and setTextToFormHead write to them, so this lookup must happen before
        // initData.
        tv_manager_detail_buyprice = (TextView) bindView(R.id.tv_manager_detail_buyprice);
        zhengbeiPriceTv = (TextView) bindView(R.id.tv_jingli_zhengbei_price_already_detail);
        selfPriceManagerDetailTv = (TextView) bindView(R.id.tv_manager_already_detail_selfprice);
        overPriceTv = (TextView) bindView(R.id.tv_manager_already_detail_overprice);
        remarkTv = (TextView) bindView(R.id.tv_manager_already_detail_remark);
        backLayout=(RelativeLayout)bindView(R.id.rl_back_renwu);
    }

    @Override
    public void initData() {
        setTitle(getResources().getString(R.string.zhengbei_add_details));
        Intent intent = getIntent();
        // A missing extra gives the default -1, so the request then carries taskid "-1".
        // Concatenating with "" turns an id of 57 into "57".
        id = intent.getIntExtra("id", -1) + "";
        Map map = new HashMap();
        map.put("taskid", id);
        map.put("roleName", "manager");
        // refreshData only sends the request; the detail views are filled in its callback. The
        // header text, by contrast, comes straight from the Intent on the next line.
        refreshData(map);
        setTextToFormHead(intent);
    }

    /**
     * 表单头部信息绑定
     */
    private void bindFormHead() {
        // Each header view is searched inside the rl_task_head container, not the whole layout, so
        // these ids resolve within that header block.
        tv_car_name = (TextView) bindView(R.id.rl_task_head).findViewById(R.id.tv_car_name);
        tv_task_num = (TextView) bindView(R.id.rl_task_head).findViewById(R.id.tv_numbers);
        tv_task_time = (TextView) bindView(R.id.rl_task_head).findViewById(R.id.tv_time);
    }

    /**
     * 设置表单头部信息的值
     */
    private void setTextToFormHead(Intent intent) {
        carName=intent.getStringExtra("carName");
        carNum=intent.getStringExtra("carNum");
        taskNum=intent.getStringExtra("taskNum");
        taskTime=intent.getStringExtra("taskTime");
        // Missing extras are concatenated as the text "null": with no carNum the header reads the
        // car name, three spaces, then "null".
        tv_car_name.setText(carName + "   " + carNum);
        tv_task_time.setText(taskTime);
        tv_task_num.setText(taskNum);
    }


    /**
     * Posts map to /hasDoTaskInfo.do and parses the reply as ManagerAlreadyBean. onSuccess fills
     * the detail views and stores the VIN and image URLs; onError is empty, so a failed request
     * leaves the screen as laid out.
     */
    public void refreshData(Map map) {
        NewCallBack mCallBack = new NewCallBack<ManagerAlreadyBean>() {
            @Override
            public void onSuccess(ManagerAlreadyBean response) {
                vinNum = response.getData().getVin();
                // A null or empty VIN leaves the VIN TextView as the layout set it. vinNum still
                // keeps that value for the check in makeSure1.
                if (vinNum == null || vinNum.length() == 0) {

                } else {
                    tvManagerDetailVin.setText(vinNum);
                }
                tv_manager_detail_buyprice.setText(response.getData().getTaskInfo().getManagerInfo().getBuyprice()+"");
                // The zhengbei total is the sum of every mlist item's amount. For example, amounts
                // 120.5 and 80 display "200.5", and an empty list displays "0.0" because a double
                // is concatenated into a string.
                double zhengbeiMoney = 0d;
                for (int i = 0; i < response.getData().getTaskInfo().getMlist().size(); i++) {
                    zhengbeiMoney += response.getData().getTaskInfo().getMlist().get(i).getAmount();
                }
                zhengbeiPriceTv.setText(zhengbeiMoney + "");
                selfPriceManagerDetailTv.setText(response.getData().getTaskInfo().getManagerInfo().getSelfprice() + "");
                overPriceTv.setText(response.getData().getTaskInfo().getManagerInfo().getOverprice() + "");
                remarkTv.setText(response.getData().getTaskInfo().getManagerInfo().getRemark());

                // Without a picture map, the thumbnails are not loaded and the four URL fields
                // keep their earlier values, which are null on the first load.
                if (response.getData().getPicMap() != null) {
                    carImgStr = response.getData().getPicMap().getArcPath();
                    GlideUtil.showImg(ManagerDetailsActivity.this, response.getData().getPicMap().getArcPath(), carImg);
                    GlideUtil.showImg(ManagerDetailsActivity.this, response.getData().getPicMap().getDlPath(), drivingLicenseImg);
                    GlideUtil.showImg(ManagerDetailsActivity.this, response.getData().getPicMap().getPolicyPath(), listImg);
                    GlideUtil.showImg(ManagerDetailsActivity.this, response.getData().getPicMap().getIdcardPath(), idCardImg);
                    licenseImgStr = response.getData().getPicMap().getDlPath();
                    listImgStr = response.getData().getPicMap().getPolicyPath();
                    idCardImgStr = response.getData().getPicMap().getIdcardPath();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        };
        NewNetTool.getInstance().startRequest(this, true, "/hasDoTaskInfo.do", map, ManagerAlreadyBean.class, mCallBack);

    }

    /**
     * Builds a new dialog on every call, showing imgUrl scaled with fitCenter and using
     * R.mipmap.u0 as Glide's error image when the load fails. The window is bottom-aligned,
     * screen-wide and MATCH_PARENT tall, so it covers the screen.
     */
    public void showImgDialog(String imgUrl) {
        Dialog mCameraDialog = new Dialog(this, R.style.tip_dialog_style);
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_zhengbei_manager_img, null);
        ImageView img = (ImageView) root.findViewById(R.id.zhengbei_manager_big_img_show);
        Glide.with(this).load(imgUrl).error(R.mipmap.u0).fitCenter().into(img);
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_animation_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * Each thumbnail opens its own stored URL. A tap before the details arrive passes null to
     * showImgDialog.
     */
    @OnClick(R.id.zhengbei_manager_car_img)
    public void showCarImg() {
        showImgDialog(carImgStr);
    }

    @OnClick(R.id.zhengbei_manager_driving_license_img)
    public void showLicenseImg() {
        showImgDialog(licenseImgStr);
    }

    @OnClick(R.id.zhengbei_manager_list_img)
    public void showListImg() {
        showImgDialog(listImgStr);
    }

    @OnClick(R.id.zhengbei_manager_id_card_img)
    public void showIdCardImg() {
        showImgDialog(idCardImgStr);
    }

    /**
     * Tapping the VIN button runs the authorisation check first instead of opening the VIN query
     * directly.
     */
    @OnClick(R.id.btn_manager_detail_vin)
    public void onClick() {
        makeSure1();
    }
    /**
     * Sends the stored phone number to /checkAuth.do and branches on retCode in onSuccess. "0000"
     * opens ManagerVinResultAty when a VIN is known, "1018" and "1021" show authorisation prompts,
     * and any other code does nothing.
     */
    private void makeSure1() {
        Map map = new HashMap();
        map.put("mobile", SharedPreferencesUtils.getTel(this));
        NewCallBack mCallBack = new NewCallBack<BeanMakeSure>() {
            @Override
            public void onSuccess(BeanMakeSure response) {
                if (response.getRetCode().equals("0000")) {
                    // The VIN is passed as the manager_vin extra. A null or empty vinNum, such as
                    // one from a reply without a VIN, shows the no-VIN toast instead.
                    if (vinNum != null && !"".equals(vinNum)){
                        Intent intent = new Intent(ManagerDetailsActivity.this, ManagerVinResultAty.class);
                        intent.putExtra("manager_vin", vinNum);
                        startActivity(intent);
                    }else{
                        Toast.makeText(ManagerDetailsActivity.this, "无VIN码,无法查询维保", Toast.LENGTH_SHORT).show();
                    }

                } else if (response.getRetCode().equals("1018")) {
                    // When getMain is true, a two-button dialog appears, and both of its buttons
                    // only dismiss it. When false, only a toast is shown.
                    if (SharedPreferencesUtils.getMain(ManagerDetailsActivity.this)) {
                        dialog3 = new NormalAlertDialog.Builder(ManagerDetailsActivity.this)
                                .setHeight(0.23f)
                                .setWidth(0.65f)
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
                                        dialog3.dismiss();
                                    }

                                    @Override
                                    public void clickRightButton(View view) {
                                        dialog3.dismiss();
                                    }
                                }).build();
                        dialog3.show();
                    } else {
                        Toast.makeText(ManagerDetailsActivity.this, "微信认证尚未完成", Toast.LENGTH_SHORT).show();
                    }
                } else if (response.getRetCode().equals("1021")) {
                    // With getMain true, a second request to /getUserInfo.do, with no parameters,
                    // fetches accountApproveStatus. "1" shows the under-review toast, "3" a
                    // single-button dialog with shop_refuse_tip, and any other value, null
                    // included, the two-button prompt.
                    if (SharedPreferencesUtils.getMain(ManagerDetailsActivity.this)) {
                        // This callback shadows the outer mCallBack name. It is a separate object,
                        // passed only to the /getUserInfo.do request.
                        NewCallBack mCallBack = new NewCallBack<MyDataBean>() {
                            @Override
                            public void onSuccess(MyDataBean response) {
                                // Stored in a field, though nothing else in this class reads it
                                // after this callback.
                                accountApproveStatus = response.getData().getAccountApproveStatus();
                                try {
                                    if ("1".equals(accountApproveStatus)) {
                                        Toast.makeText(ManagerDetailsActivity.this, "认证审核中,请耐心等待", Toast.LENGTH_SHORT).show();
                                    } else if ("3".equals(accountApproveStatus)) {
                                        dialog2 = new NormalAlertDialog.Builder(ManagerDetailsActivity.this)
                                                .setHeight(0.23f)
                                                .setWidth(0.65f)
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
                                                        dialog2.dismiss();
                                                    }
                                                })
                                                .build();
                                        dialog2.show();
                                    } else {
                                        dialog2 = new NormalAlertDialog.Builder(ManagerDetailsActivity.this)
                                                .setHeight(0.23f)
                                                .setWidth(0.65f)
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
                                                        dialog2.dismiss();
                                                    }

                                                    @Override
                                                    public void clickRightButton(View view) {
                                                        dialog2.dismiss();
                                                    }
                                                })
                                                .build();
                                        dialog2.show();
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        };
                        NewNetTool.getInstance().startRequest(ManagerDetailsActivity.this, false, "/getUserInfo.do", null, MyDataBean.class, mCallBack);
                    } else {
                        Toast.makeText(ManagerDetailsActivity.this, "车行认证尚未完成", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        };
        // onSuccess tests retCode itself, so it handles replies other than "0000" as well. onError
        // is empty, so a failed check gives the user no feedback.
        NewNetTool.getInstance().startGetRequestNoSuccess(this, true, "/checkAuth.do", map, BeanMakeSure.class, mCallBack);
    }


}
