/*
 * Publishes a car, or publishes again a car passed in for editing. initData prefills every field
 * from the intent, keeping brand, model and type in fields so the brand-choice broadcast can
 * replace them. Photos go from a picker dialog through onActivityResult to a Qiniu upload, whose
 * Handler either appends to picList or replaces the entry at replacePosition. A scanned VIN can
 * come back over EventBus. Publishing checks the VIN, brand and price, joins the photo URLs with
 * commas, posts everything to /publishCar.do, broadcasts list refreshes and closes.
 */
package com.calvitia.cardealer.activity.publish;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.vin.ocr.VinAty;
import com.calvitia.cardealer.adapter.publish.PictureAdapter;
import com.calvitia.cardealer.adapter.publish.myinterface.PublishDeleteClick;
import com.calvitia.cardealer.adapter.publish.myinterface.PublishUpdateClick;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.customizeview.ThirdChooseActivity;
import com.calvitia.cardealer.fragment.carManager.CarNotPutFragment;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.QiniuTools;
import com.calvitia.cardealer.util.Utils;
import com.galrelia.VinMainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalSelectionDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 发车：新发布或编辑在售/未上架车辆（调用方带入品牌车型、城市、上牌时间、里程、价格、描述、图片等）
 */
public class IssueAty extends BaseActivity {
    @BindView(R.id.fb_vin_iv)
    ImageView fbVinIv;
    @BindView(R.id.title_right_tv_1)
    TextView titleVinTv2;
    @BindView(R.id.btn_vin_publish)
    Button btnVinPublish;
    @BindView(R.id.fb_sell_consignment)
    EditText sellConsignmentEdt;

    /**
     * Action for the brand/model/type result broadcast; the sender must use this same string for
     * chooseReceiver to receive it.
     */
    private static final String PUBLISH_ACTION = "publis_action";

    private EditText vinEt;
    private TextView brandTv;
    private EditText cityEt;
    private EditText timeEt;
    private EditText milesEt;
    private EditText priceEt;
    private EditText miniPriceEt;
    private EditText descEt;
    /**
     * Ordered photo URLs shown by pictureAdapter and sent as picPath. Each change is followed by
     * setPicArrayList so the list on screen matches.
     */
    private ArrayList<String> picList = new ArrayList<>();
    private PictureAdapter pictureAdapter;
    /**
     * brand, model and type start as "" rather than null, so brandTv never shows "null" and the
     * publish check can use isEmpty.
     */
    private String brand = "";
    private String model = "";
    private String type = "";
    private BroadcastReceiver chooseReceiver;
    // 点了哪张图来替换（-1 为新增）
    private int replacePosition = -1;
    /**
     * Kept in a field so the item listener created while building the dialog can dismiss it.
     */
    private NormalSelectionDialog picDialog;
    private Handler uploadHandler;

    @Override
    public int setLayout() {
        return R.layout.activity_issue_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.issue_title));
        titleVinTv2.setVisibility(View.GONE);
        vinEt = bindView(R.id.fb_vin_et);
        brandTv = bindView(R.id.fb_brand_tv);
        cityEt = bindView(R.id.fb_city_et);
        timeEt = bindView(R.id.fb_time_et);
        milesEt = bindView(R.id.fb_miles_et);
        priceEt = bindView(R.id.fb_price_et);
        miniPriceEt = bindView(R.id.fb_mini_price_et);
        descEt = bindView(R.id.fb_desc_et);
        RecyclerView picRv = bindView(R.id.fb_pic_rv);
        picRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pictureAdapter = new PictureAdapter(this);
        pictureAdapter.setPublishDeleteClick(new PublishDeleteClick() {
            @Override
            public void myPictureLisenter(int postion, Object obj) {
                // The adapter position is used directly as a picList index, because the adapter is
                // given picList itself.
                picList.remove(postion);
                pictureAdapter.setPicArrayList(picList);
            }
        });
        pictureAdapter.setPublishUpdateClick(new PublishUpdateClick() {
            @Override
            public void myPictureLisenter(int position, Object obj) {
                // Remembers the tapped slot so the next upload result replaces that slot instead
                // of appending.
                replacePosition = position;
                showPicDialog();
            }
        });
        picRv.setAdapter(pictureAdapter);
        bindView(R.id.fb_pic_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset to -1 so a value left by an earlier replacement does not turn this
                // addition into a replacement.
                replacePosition = -1;
                showPicDialog();
            }
        });
        // 七牛上传的结果：69 带回图片地址，68 失败
        uploadHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Dismissed for either outcome, since onActivityResult showed the progress dialog
                // before starting the upload.
                Utils.DismissProgressDialog();
                if (msg.what == BankingConstants.UPLOAD_SUCCESS) {
                    ArrayList<String> urls = (ArrayList<String>) msg.obj;
                    // An index that is no longer valid falls back to appending. For example,
                    // replacePosition 3 with a three-item list (after a delete) leads to addAll. A
                    // replacement uses only the first URL, which matches the single-select picker.
                    if (replacePosition >= 0 && replacePosition < picList.size()) {
                        picList.set(replacePosition, urls.get(0));
                    } else {
                        picList.addAll(urls);
                    }
                    pictureAdapter.setPicArrayList(picList);
                } else if (msg.what == BankingConstants.UPLOAD_FAILED) {
                    Utils.showShortToast(getResources().getString(R.string.issue_pic_fail));
                }
            }
        };
    }

    @Override
    public void initData() {
        // 扫描界面带 vin_type 1 时把车架号经 EventBus 发回
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        String vin = intent.getStringExtra("vin");
        // A non-null vin takes precedence over vin_show; if neither is present, the field is left
        // empty.
        vinEt.setText(vin != null ? vin : intent.getStringExtra("vin_show"));
        // Missing extras become "". With none of the three, brandTv shows two spaces, and the
        // brand check blocks publishing until a choice is made.
        brand = valueOf(intent.getStringExtra("brand"));
        model = valueOf(intent.getStringExtra("model"));
        type = valueOf(intent.getStringExtra("type"));
        brandTv.setText(brand + " " + model + " " + type);
        cityEt.setText(intent.getStringExtra("city"));
        timeEt.setText(intent.getStringExtra("time"));
        milesEt.setText(intent.getStringExtra("miles"));
        String selfPrice = intent.getStringExtra("selfPrice");
        // When both are present, selfPrice takes precedence over price, and miniPrice over
        // overPrice.
        priceEt.setText(selfPrice != null ? selfPrice : intent.getStringExtra("price"));
        String miniPrice = intent.getStringExtra("miniPrice");
        miniPriceEt.setText(miniPrice != null ? miniPrice : intent.getStringExtra("overPrice"));
        descEt.setText(intent.getStringExtra("desc"));
        // 调用方以 int 带入是否寄售（1 寄售，2 否）
        if (intent.hasExtra("consignment")) {
            // The hasExtra guard means that without the extra the field keeps its layout text. If
            // the extra is present but not an int, getIntExtra returns the default 2.
            sellConsignmentEdt.setText(String.valueOf(intent.getIntExtra("consignment", 2)));
        }
        // Passed-in photos are appended to picList, and the adapter is refreshed even when the
        // list is empty.
        if (intent.getStringArrayListExtra("list") != null) {
            picList.addAll(intent.getStringArrayListExtra("list"));
        }
        pictureAdapter.setPicArrayList(picList);
        brandTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IssueAty.this, ThirdChooseActivity.class));
            }
        });
        // 品牌车系选择结果由 ThirdChooseActivity 的列表以广播返回
        chooseReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent data) {
                brand = valueOf(data.getStringExtra("finalDataOne"));
                model = valueOf(data.getStringExtra("finalDataTwo"));
                type = valueOf(data.getStringExtra("finalDataThree"));
                brandTv.setText(brand + " " + model + " " + type);
            }
        };
        // Registered here and unregistered in onDestroy; the null check there covers a destroy
        // that happens before this point.
        registerReceiver(chooseReceiver, new IntentFilter(PUBLISH_ACTION));
    }

    private static String valueOf(String s) {
        return s == null ? "" : s;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (chooseReceiver != null) {
            unregisterReceiver(chooseReceiver);
        }
    }

    //扫描车架号
    @OnClick(R.id.fb_vin_iv)
    public void onClick() {
        // Both scanners receive vin_type 1. A VIN_MODE value other than 1 or 2 opens nothing.
        switch (Constant.VIN_MODE) {
            case 1:
                Intent intent = new Intent(this, VinAty.class);
                intent.putExtra("vin_type", 1);
                startActivity(intent);
                break;
            case 2:
                Intent index = new Intent(this, VinMainActivity.class);
                index.putExtra("vin_type", 1);
                startActivity(index);
                break;
        }
    }

    @Subscribe
    public void helloEventBus(String message) {
        // Only a 17-character message, the standard VIN length, is taken as a VIN. Any other
        // String posted on the default bus is ignored here.
        if (message.length() == 17) {
            vinEt.setText(message);
        }
    }

    /**
     * 选图：0 从相册选（新增可多选，替换只选一张），1 拍照；结果回到 onActivityResult
     */
    private void showPicDialog() {
        picDialog = new NormalSelectionDialog.Builder(this)
                .setlTitleVisible(true)
                .setTitleHeight(40)
                .setTitleText(getResources().getString(R.string.choose_pic))
                .setTitleTextSize(10)
                .setTitleTextColor(R.color.gray)
                .setItemHeight(40)
                .setItemWidth(0.9f)
                .setItemTextColor(R.color.colorPrimaryDark)
                .setItemTextSize(14)
                .setCancleButtonText(getResources().getString(R.string.no_choose))
                .setOnItemListener(new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, int position) {
                        picDialog.dismiss();
                        // Position 0 is the album and 1 is the camera, matching the order of the
                        // items set below. The album allows several photos when adding but only
                        // one when replacing.
                        if (position == 0) {
                            PictureSelector.create(IssueAty.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .selectionMode(replacePosition < 0 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else if (position == 1) {
                            PictureSelector.create(IssueAty.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }
                    }
                })
                .setCanceledOnTouchOutside(true)
                .build();
        picDialog.show();
        // The items are set after show(); their order fixes the positions checked in the listener.
        ArrayList<String> items = new ArrayList<>();
        items.add(getResources().getString(R.string.choose_from_photo_album));
        items.add(getResources().getString(R.string.choose_from_photo_camera));
        picDialog.setDataList(items);
    }

    //选的或拍的图经七牛上传，地址由 uploadHandler 放进 picList
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks return early, before any progress dialog is
        // shown.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != RESULT_OK) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            paths.add(media.getPath());
        }
        // Without this return, an empty result would show a progress dialog while nothing is
        // uploaded.
        if (paths.isEmpty()) {
            return;
        }
        Utils.ShowProgressDialog(this);
        QiniuTools tools = new QiniuTools(this);
        tools.setHandler(uploadHandler);
        tools.setImageSource(paths);
        tools.go();
    }

    //发布
    @OnClick(R.id.btn_vin_publish)
    public void onClick1() {
        if (TextUtils.isEmpty(vinEt.getText().toString().trim())) {
            Utils.showShortToast(getResources().getString(R.string.issue_vin_null));
            return;
        }
        if (TextUtils.isEmpty(brand)) {
            Utils.showShortToast(getResources().getString(R.string.issue_brand_null));
            return;
        }
        if (TextUtils.isEmpty(priceEt.getText().toString().trim())) {
            Utils.showShortToast(getResources().getString(R.string.issue_price_null));
            return;
        }
        Intent intent = getIntent();
        Map<String, String> map = new HashMap<>();
        // The VIN is trimmed and upper-cased; the other text fields are only trimmed.
        map.put("vin", vinEt.getText().toString().trim().toUpperCase());
        map.put("brand", brand);
        map.put("model", model);
        map.put("type", type);
        // province, buyPrice, taskId, productId, sid and intentType cannot be edited here. They
        // are copied from the launching intent, or sent as "" when absent.
        map.put("province", valueOf(intent.getStringExtra("province")));
        map.put("city", cityEt.getText().toString().trim());
        map.put("firstUpTime", timeEt.getText().toString().trim());
        map.put("miles", milesEt.getText().toString().trim());
        map.put("price", priceEt.getText().toString().trim());
        map.put("miniprice", miniPriceEt.getText().toString().trim());
        map.put("descr", descEt.getText().toString().trim());
        // Sent as typed, for example "1" or "2", or the layout's text when no consignment extra
        // was given.
        map.put("consignment", sellConsignmentEdt.getText().toString().trim());
        map.put("buyPrice", valueOf(intent.getStringExtra("buyPrice")));
        map.put("taskId", valueOf(intent.getStringExtra("taskId")));
        map.put("productId", valueOf(intent.getStringExtra("productId")));
        map.put("sid", valueOf(intent.getStringExtra("sid")));
        map.put("intentType", valueOf(intent.getStringExtra("intentType")));
        // TextUtils.join yields "a,b" for two URLs and "" for none, so a car can be published
        // without photos.
        map.put("picPath", TextUtils.join(",", picList));
        NewNetTool.getInstance().startRequest(this, true, "/publishCar.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean response) {
                Utils.showShortToast(getResources().getString(R.string.issue_success));
                // 车辆管理的列表和件数随之刷新
                sendBroadcast(new Intent(CarNotPutFragment.action));
                sendBroadcast(new Intent("com.calvitia.cardealer.activity.home.carManagercarNum"));
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
