/*
 * Runs the preparation form for one task. It loads the task's earlier data, lets the user build a
 * priced item list, attach up to nine photos, and enter a VIN, remark and car number. Submitting
 * uploads the photo paths through an upload helper, whose result reaches the shared handler as
 * message 0x45. The handler then checks the VIN and, if that passes, posts the form, broadcasts a
 * refresh and finishes with result 666. Photo paths live in addPathList and their bitmaps in
 * showRvPathList, which ends with the add-button image. Permission results reach the annotated
 * request methods through MPermissions.
 */
package com.calvitia.cardealer.activity.hostlingmanage.zby;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.taobao.accs.ACCSManager;
import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.activity.home.upkeep.UpKeepAty;
import com.calvitia.cardealer.activity.hostlingmanage.manager.ManagerVinEndAty;
import com.calvitia.cardealer.activity.vin.ocr.VinAty;
import com.calvitia.cardealer.adapter.hostlingmanage.myinterface.DetailsClickListener;
import com.calvitia.cardealer.adapter.hostlingmanage.zby.PreparerImageAddAdapter;
import com.calvitia.cardealer.adapter.hostlingmanage.zby.SparseAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.fragment.hostlingmanage.zby.SinglePageFragment;
import com.calvitia.cardealer.model.BeanMakeSure;
import com.calvitia.cardealer.model.hostlingmanage.DoRequestBean;
import com.calvitia.cardealer.model.hostlingmanage.zby.ZhengbeiyuanAddBean;
import com.calvitia.cardealer.model.hostlingmanage.zby.ZhengbeiyuanLeftBean;
import com.calvitia.cardealer.model.mybean.MyDataBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.ImageUtils;
import com.calvitia.cardealer.util.ListUtils;
import com.calvitia.cardealer.util.QiniuTools;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.util.UtilsaToA;
import com.calvitia.cardealer.view.FullyGridLayoutManager;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 整备页面
 */
public class ZhengbeiAddActivity extends BaseActivity {
    private EditText etComment;
    private TextView tvShowZhengBei;
    private TextView tv_pre_comment;
    private EditText etLastCarNum;
    private TextView tv_pre_last_car_num;
    private Button btnCommit;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    public static final int MULTI_SELECT = 0x133;
    /**
     * Task id from the launching Intent's "id" extra, -1 when absent. It is sent as taskid when
     * loading, as productId for the VIN check and as tid in the final submission.
     */
    private int id;
    /**
     * List position from the "position" extra, -1 when absent. It is only echoed back as the "id"
     * extra of the refresh broadcast.
     */
    private int position;
    /**
     * Three SinglePageFragment instances, built on the first thumbnail tap and reused for every
     * later tap, so they keep the lists they were built with.
     */
    private ArrayList<Fragment> singlePageList;
    /**
     * Index lists from the server's task info, one per thumbnail layout, stored by setCacheImage.
     * A group the server sends as null leaves its field untouched.
     */
    private ArrayList tempReceiveListOne;
    private ArrayList tempReceiveListTwo;
    private ArrayList tempReceiveListThree;
    private Bundle bundleObject;
    /**
     * Screen size in pixels, set in initData before the first server load. The static thumbnail
     * makers measure their views to exactly this size, so they depend on initData having run
     * first.
     */
    private static int width;
    private static int height;
    private ListView lvDetails;
    private TextView tvCount;
    /**
     * Catalogue items returned by AddCatalogueActivity, in display order. showMeTheMoney sums
     * their amounts for the footer total and for zbMoney.
     */
    private ArrayList<ZhengbeiyuanAddBean.MinfosBean> data;
    private SparseAdapter spAdapter;
    private View countFootView;
    private ImageView ivAddDetails;
    /**
     * True while countFootView is attached to lvDetails. The footer is added on the first item and
     * removed when the list empties, never added twice.
     */
    private boolean isShowFootView;
    /**
     * Sent to handler after picked gallery images are decoded, telling it to refresh the photo
     * grid and close the progress dialog.
     */
    public static final int RESIZE_COMPLETE = 0x134;
    private TextView tv_car_name;
    private TextView tv_task_num;
    private TextView tv_task_time;
    private String carName;
    private String carNum;
    private String taskNum;
    private String taskTime;
    private PreparerImageAddAdapter addAdapter;
    /**
     * Paths handed back by the upload step in message 0x45 and sent unchanged as billList.
     */
    private ArrayList<String> finalPathList;
    /**
     * Bitmaps drawn in the photo grid. The add-button image is kept last, and each photo bitmap
     * sits at the same index as its path in addPathList, so this list is one entry longer.
     */
    private ArrayList showRvPathList;
    /**
     * Local file paths of the attached photos, uploaded on submit. Index i matches index i of
     * showRvPathList.
     */
    private ArrayList<String> addPathList;
    private Bitmap bitmapAdd;
    private Handler handler;
    /**
     * Uri given to the camera as its output target, then read back when request code 2 returns.
     */
    private Uri mImageUri;
    private Bitmap mBitmap;
    /**
     * Set by startCamera to the photo's file path as a String, and appended to addPathList when
     * the camera result arrives.
     */
    private Object tempUri;
    private Object mImagePath;
    private String mFileName;
    private NormalSelectionDialog dialogUpload;
    private NormalAlertDialog dialog2;
    private NormalAlertDialog dialog3;
    private String accountApproveStatus;
    private String urlWeibao;//4s维保记录的url
    /**
     * Filled by ButterKnife from the layout. It shows showRvPathList through addAdapter in a
     * three-column grid.
     */
    @BindView(com.calvitia.cardealer.R.id.zhengbei_add_image_rcy)
    public RecyclerView recyclerView;
    /**
     * VIN input bound by ButterKnife. It is filled by the task load, by 17-character EventBus
     * strings or by typing, and upper-cased only when sent.
     */
    @BindView(com.calvitia.cardealer.R.id.zby_add_vin_et)
    EditText zbyAddVinEt;

    @Override
    public int setLayout() {
        return R.layout.activity_zhengbeiyuan_add;
    }

    @Override
    public void initView() {
        tvShowZhengBei= (TextView) findViewById(com.calvitia.cardealer.R.id.tv_num_zhengbei);
        btnCommit = (Button) bindView(com.calvitia.cardealer.R.id.btn_zhengbei_commit);
        etComment = (EditText) bindView(com.calvitia.cardealer.R.id.et_zhengbei_comment);
        etLastCarNum = (EditText) bindView(com.calvitia.cardealer.R.id.et_zhengbei_lastCarNum);
        tv_pre_last_car_num = (TextView) bindView(com.calvitia.cardealer.R.id.tv_pre_last_car_num);
        tv_pre_comment = (TextView) bindView(com.calvitia.cardealer.R.id.tv_pre_comment);
        imageView1 = (ImageView) bindView(com.calvitia.cardealer.R.id.imageView1);
        imageView2 = (ImageView) bindView(com.calvitia.cardealer.R.id.imageView2);
        imageView3 = (ImageView) bindView(com.calvitia.cardealer.R.id.imageView3);
        ivAddDetails = (ImageView) bindView(com.calvitia.cardealer.R.id.iv_zhengbei_add_catalogue);
        lvDetails = (ListView) bindView(com.calvitia.cardealer.R.id.lv_zhengbei_details);
        bindFormHead();
    }

    private void bindFormHead() {
        tv_car_name = (TextView) bindView(com.calvitia.cardealer.R.id.rl_task_head).findViewById(com.calvitia.cardealer.R.id.tv_car_name);
        tv_task_num = (TextView) bindView(com.calvitia.cardealer.R.id.rl_task_head).findViewById(com.calvitia.cardealer.R.id.tv_numbers);
        tv_task_time = (TextView) bindView(com.calvitia.cardealer.R.id.rl_task_head).findViewById(com.calvitia.cardealer.R.id.tv_time);
    }

    /**
     * Fills the head from the launching Intent so it is not blank while loading. refreshData later
     * overwrites the same three views with the server's values.
     */
    private void setTextToFormHead(Intent intent) {
        carName = intent.getStringExtra("carName");
        carNum = intent.getStringExtra("carNum");
        taskNum = intent.getStringExtra("taskNum");
        taskTime = intent.getStringExtra("taskTime");
        tv_car_name.setText(carName + "   " + carNum);
        tv_task_time.setText(taskTime);
        tv_task_num.setText(taskNum);
    }

    /**
     * Sets up listeners, adapters and the handler, reads the task extras and starts the server
     * load. width and height are set before getPreData runs, because the load's response draws
     * thumbnails sized from them.
     */
    @Override
    public void initData() {

        // Registered here and unregistered in onDestroy. While registered, every String event on
        // the default bus lands in helloEventBus, which takes only a 17-character VIN.
        EventBus.getDefault().register(this);

        etLastCarNum.setFilters(new InputFilter[]{Utils.inputFilter});

        zbyAddVinEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zbyAddVinEt.setCursorVisible(true);
            }
        });
        // A transformation method changes only how the text is drawn. getText still returns what
        // was typed, which is why the submit path upper-cases the VIN itself.
        zbyAddVinEt.setTransformationMethod(new UtilsaToA());



        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 200; for example, 37 typed characters give
                // "37/200".
                tvShowZhengBei.setText(s.toString().length()+"/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setTitle(getResources().getString(com.calvitia.cardealer.R.string.zhengbei_add_title));
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // 单页带CheckBox类Activity
        final Intent intentToSinglePage = new Intent(this, SinglePageActivity.class);

        countFootView = LayoutInflater.from(this).inflate(R.layout.item_listview_footer_zhengbei_details, null);
        tvCount = (TextView) countFootView.findViewById(com.calvitia.cardealer.R.id.tv_project_price_count);
        // Read here, before getPreData further down, because refreshData's response builds
        // thumbnails measured to these sizes.
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        data = new ArrayList<ZhengbeiyuanAddBean.MinfosBean>();
        spAdapter = new SparseAdapter(this);
        spAdapter.setClickListener(new DetailsClickListener() {
            @Override
            public void onDeleteListener(int position) {
                // Removes the item at the adapter position. It then drops the footer when the list
                // becomes empty, or recomputes the total. For example, items of 10 and 5.5 leave
                // "5.5" after the first is deleted. The ListView height is recomputed from its
                // children afterwards.
                if(data!=null&&data.size()!=0){
                    data.remove(position);
                    spAdapter.setData(data);
                    if(data.size()==0){
                        isShowFootView = false;
                        lvDetails.removeFooterView(countFootView);
                    }else {
                        if(tvCount!=null){
                            tvCount.setText(showMeTheMoney(data));
                        }

                    }
                    ListUtils.setListViewHeightBasedOnChildren(lvDetails);


                }
            }
        });
        isShowFootView = false;

        lvDetails.setAdapter(spAdapter);


        // Starts empty; beginMakeImage fills it on the first thumbnail tap.
        singlePageList = new ArrayList<>();
        //给ImageView设置点击监听
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three listeners share intentToSinglePage. beginMakeImage overwrites its
                // extras each tap, and 0, 1 and 2 select the facade, interior and paint page.
                beginMakeImage(intentToSinglePage, 0);
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beginMakeImage(intentToSinglePage, 1);
            }
        });
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beginMakeImage(intentToSinglePage, 2);
            }
        });
        Intent intent = getIntent();
        setTextToFormHead(intent);
        id = intent.getIntExtra("id",-1);
        position = intent.getIntExtra("position",-1);
        // Starts the task load. Its response fills the form and thumbnails, and its failure closes
        // the screen.
        getPreData();

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both text fields go through isEmoji before anything is uploaded. A single match
                // in either one blocks submission with a toast.
                if(isEmoji(etLastCarNum.getText().toString())){
                    Utils.showShortToast(getResources().getString(com.calvitia.cardealer.R.string.no_Emoji));
                }else if(isEmoji(etComment.getText().toString())){
                    Utils.showShortToast(getResources().getString(com.calvitia.cardealer.R.string.no_Emoji));
                }else{
                    // The upload runs first, and the progress dialog stays up until the handler
                    // gets 0x44 or 0x45. handler is assigned further down in initData, which
                    // finishes before any click can be delivered, so the helper gets the live
                    // handler.
                    Utils.ShowProgressDialog(ZhengbeiAddActivity.this);
                    QiniuTools tools = new QiniuTools(ZhengbeiAddActivity.this);
                    tools.setHandler(handler);
                    tools.setImageSource(addPathList);
                    tools.go();
                }
            }
        });
        ivAddDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "1" is passed to AddCatalogueActivity. The new item comes back in the
                // "catalogue" extra and is appended in onActivityResult.
                Intent intent = new Intent(ZhengbeiAddActivity.this,AddCatalogueActivity.class);
                intent.putExtra("type","1");
                startActivityForResult(intent,6);
            }
        });
        showRvPathList = new ArrayList<>();
        addPathList = new ArrayList<>();
        addAdapter = new PreparerImageAddAdapter(this);//创建适配器
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3);
        bitmapAdd = BitmapFactory.decodeResource(getResources(), com.calvitia.cardealer.R.mipmap.xibaoxinzeng);
        // The add-button bitmap is the only entry at first, and every photo is later inserted in
        // front of it.
        showRvPathList.add(bitmapAdd);
        addAdapter.setArrayList(showRvPathList);
        recyclerView.setAdapter(addAdapter);
        recyclerView.setLayoutManager(manager);
        addAdapter.setHaveReadOnListener(new PreparerImageAddAdapter.HaveReadOnListener() {
            @Override
            public void onRead() {
                // Request code 123 asks for storage and camera together. On a grant MPermissions
                // calls requestSuccess, which opens the photo-source dialog; on a denial
                // requestFailed shows a toast.
                MPermissions.requestPermissions(ZhengbeiAddActivity.this, 123,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                );
            }
        });
        addAdapter.setHaveReadOnListener1(new PreparerImageAddAdapter.HaveReadOnListener1() {
            @Override
            public void onRead1(int pos) {
                // Removes the same index from both lists, which keeps them paired because the add
                // button is last in showRvPathList. For example, with two photos, removing pos 0
                // leaves the second photo at index 0 in both.
                addPathList.remove(pos);
                showRvPathList.remove(pos);
                addAdapter.notifyDataSetChanged();
            }
        });
        // Bound to the looper of the thread running initData. It serves 0x44 for a failed upload,
        // 0x45 for a finished upload with the uploaded list in msg.obj, and RESIZE_COMPLETE after
        // gallery decoding.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0x44:
                        Utils.showShortToast("上传图片失败");
                        Utils.DismissProgressDialog();
                        break;
                    case 0x45:
                        // The VIN is only checked once the upload has finished, so an empty field
                        // stops the flow after the photos are already uploaded.
                        if (TextUtils.isEmpty(zbyAddVinEt.getText().toString())) {
                            Toast.makeText(ZhengbeiAddActivity.this, "请输入车辆VIN码", Toast.LENGTH_SHORT).show();
                            Utils.DismissProgressDialog();
                        } else {
                            finalPathList = (ArrayList<String>) msg.obj;
                            Utils.DismissProgressDialog();
                            // Upper-cased with the default locale before the existence check. The
                            // same conversion is repeated when the final body is built.
                            String vin = toUpperCase(zbyAddVinEt.getText().toString());
                            //调用vin码检测接口
                            HashMap<String, Object> tempData1 = new HashMap<>();
                            // The check sends the task id as productId and empty strings for
                            // plateNumber and exchangeProductId.
                            tempData1.put("vin", vin);
                            tempData1.put("plateNumber", "");
                            tempData1.put("productId", id);
                            tempData1.put("exchangeProductId","");
                            NewNetTool.getInstance().startRequest(ZhengbeiAddActivity.this, true, "http://api.example/api/checkVinOrPlateNumberExist.do", tempData1, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
                                @Override
                                public void onSuccess(NormalResponseBean response) {
                                    // The response data is compared as text. "true" or "null"
                                    // shows the server's message and stops, and any other value
                                    // goes on to the submission.
                                    if ("true".equals(response.getData().toString())) {
                                        Utils.showShortToast(response.getRetMsg());
                                    } else if ("null".equals(response.getData().toString())) {
                                        Utils.showShortToast(response.getRetMsg());
                                    } else {
                                        Map bodyData = new HashMap();
                                        bodyData.put("minfos",data);
                                        bodyData.put("remark",etComment.getText().toString());
                                        bodyData.put("tid",id);
                                        bodyData.put("lastCarNum",etLastCarNum.getText().toString());
                                        // zbMoney is recomputed from the current list rather than
                                        // read from the footer text. For example, items of 12.5
                                        // and 3 send "15.5".
                                        bodyData.put("zbMoney",showMeTheMoney(data));
                                        bodyData.put("billList",finalPathList);
                                        bodyData.put("againTimes",0);
                                        String vin = toUpperCase(zbyAddVinEt.getText().toString());
                                        bodyData.put("vin",vin);
                                        NewNetTool.getInstance().startRequest(ZhengbeiAddActivity.this, true, "/zbyEditTask.do", bodyData, DoRequestBean.class, new NewCallBack<DoRequestBean>() {
                                            @Override
                                            public void onSuccess(DoRequestBean response) {
                                                Utils.showShortToast(getResources().getString(R.string.zhengbei_success));
                                                // A "type" extra of 2 selects the update2 broadcast
                                                // action, and any other value selects update1. Both
                                                // carry "zb" and the list position as "id".
                                                if(getIntent().getIntExtra("type", -1)==2){
                                                    Intent intent = new Intent("com.calvitia.cardealder.update2");
                                                    intent.putExtra("zb", "zbcount");
                                                    intent.putExtra("id", position);
                                                    sendBroadcast(intent);
                                                }else {
                                                    Intent intent = new Intent("com.calvitia.cardealder.update1");
                                                    intent.putExtra("zb", "zbcount");
                                                    intent.putExtra("id", position);
                                                    sendBroadcast(intent);
                                                }
                                                // Result 666 is set before finish so the caller
                                                // receives it in its onActivityResult.
                                                setResult(666);
                                                finish();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // The list is still told to refresh, but the screen
                                                // stays open so the entered data can be sent again.
                                                // Only the success path sets result 666.
                                                if(getIntent().getIntExtra("type", -1)==2){
                                                    Intent intent = new Intent("com.calvitia.cardealder.update2");
                                                    intent.putExtra("zb", "zbcount");
                                                    intent.putExtra("id", position);
                                                    sendBroadcast(intent);
                                                }else {
                                                    Intent intent = new Intent("com.calvitia.cardealder.update1");
                                                    intent.putExtra("zb", "zbcount");
                                                    intent.putExtra("id", position);
                                                    sendBroadcast(intent);
                                                }
                                            }
                                        });
                                    }
                                }

                                // Nothing is shown here; the progress dialog was already dismissed
                                // before this check started.
                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }
                        break;
                    case RESIZE_COMPLETE:
                        // By the time this message runs, the Runnable posted just before it has
                        // already added the new paths and bitmaps, because both go through the
                        // same queue in order. The adapter then gets the path list and redraws.
                        addAdapter.setArrayList2(addPathList);
                        addAdapter.notifyDataSetChanged();
                        Utils.DismissProgressDialog();
                        break;
                    default:
                        break;
                }
            }
        };
        zbyAddVinEt.setHint("必填");

    }

    /**
     * Sums item amounts with BigDecimal and returns the text form; an empty list gives "0". For
     * example, amounts "12.5" and "3" go 0.0 → 12.5 → 15.5 and return "15.5".
     */
    private String showMeTheMoney(ArrayList<ZhengbeiyuanAddBean.MinfosBean> data) {
        String s;
        if(data.size()==0){
            s = "0";
        }else{
            BigDecimal sum = new BigDecimal("0.0");
            for (int i = 0; i <data.size() ; i++) {
                sum = add(sum, data.get(i).getAmount());
            }
            s = sum.toString();
        }
        return s;
    }

    /**
     * 提供精确的加法运算。
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */

    public static BigDecimal add(BigDecimal v1,String v2){
        // Each amount goes through Double first, so "3" becomes "3.0" before the BigDecimal is
        // made. A null or non-numeric amount throws from Double.valueOf.
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2).toString());
        return v1.add(b2);
    }

    /**
     * On the first tap, builds the three fragments from the lists setCacheImage has stored by
     * then, wraps them in a Bundle and keeps both. Every tap puts that Bundle and the page index
     * into the shared Intent and starts SinglePageActivity; the fragments are not rebuilt later.
     */
    private void beginMakeImage(Intent intentToSinglePage, int i) {
        if(singlePageList.size()==0){
            Fragment tempOne = new SinglePageFragment(tempReceiveListOne, R.layout.item_pinggu_facade);
            Fragment tempTwo = new SinglePageFragment(tempReceiveListTwo, R.layout.item_pinggu_neishi);
            Fragment tempThree = new SinglePageFragment(tempReceiveListThree, R.layout.item_pinggu_qimian);
            singlePageList.add(tempOne);
            singlePageList.add(tempTwo);
            singlePageList.add(tempThree);
            bundleObject = new Bundle();
            bundleObject.putSerializable("singlePageList", singlePageList);
            intentToSinglePage.putExtra("singlePageList", bundleObject);
            intentToSinglePage.putExtra("itemNum", i);
            startActivity(intentToSinglePage);
        }else {
            if(bundleObject!=null){
                intentToSinglePage.putExtra("singlePageList", bundleObject);
                intentToSinglePage.putExtra("itemNum", i);
                startActivity(intentToSinglePage);
            }else {
                bundleObject = new Bundle();
                bundleObject.putSerializable("singlePageList", singlePageList);
                intentToSinglePage.putExtra("singlePageList", bundleObject);
                intentToSinglePage.putExtra("itemNum", i);
                startActivity(intentToSinglePage);
            }

        }

    }

    /**
     * Loads this task as role "zby", sending the id as text. For example, id 57 becomes taskid
     * "57", and a missing extra sends "-1".
     */
    private void getPreData() {
        Map<String, String> body = new HashMap<>();
        body.put("taskid",""+id);
        body.put("roleName","zby");
        refreshData(body);
    }

    public void refreshData(Map body) {
        NewNetTool.getInstance().startRequest(this, true,
                "/toDoTaskInfo.do",
                body,
                ZhengbeiyuanLeftBean.class,
                new NewCallBack<ZhengbeiyuanLeftBean>() {
                    @Override
                    public void onSuccess(ZhengbeiyuanLeftBean response) {
                        zbyAddVinEt.setText(response.getData().getVin());
                        tv_pre_last_car_num.setText(response.getData().getCarNum());
                        tv_car_name.setText(response.getData().getCarName()+"   "+response.getData().getCarNum());
                        tv_task_time.setText(response.getData().getTaskTime());
                        tv_task_num.setText(response.getData().getTaskNum());
                        // An empty remark shows the zhengbei_none string instead of a blank line.
                        if(response.getData().getRemark().length()==0){
                            tv_pre_comment.setText(getResources().getString(com.calvitia.cardealer.R.string.zhengbei_none));
                        }else{
                            tv_pre_comment.setText(response.getData().getRemark());
                        }
                        // Each task-info list drives one thumbnail layout, in the same order as
                        // the page indexes 0, 1 and 2 used by the click listeners.
                        setCacheImage( R.layout.item_pinggu_facade,imageView1,response.getData().getTaskInfo().get_$1());
                        setCacheImage( R.layout.item_pinggu_neishi,imageView2,response.getData().getTaskInfo().get_$2());
                        setCacheImage( R.layout.item_pinggu_qimian,imageView3,response.getData().getTaskInfo().get_$3());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.showShortToast(getResources().getString(com.calvitia.cardealer.R.string.net_error));
                        finish();
                    }
                });
    }

    /**
     * 转为大写
     * @param value
     * @return
     */
    private String toUpperCase(String value) {
        Locale defloc = Locale.getDefault();
        return value.toUpperCase(defloc);
    }

    /**
     * A non-null list is stored in the field matching its layout, for beginMakeImage, and drawn
     * with those boxes ticked. A null list draws the empty layout and leaves the stored field as
     * it was.
     */
    private void setCacheImage(int layoutID, ImageView imageView, List<String> tempList) {
        if(tempList!=null){
            switch (layoutID) {
                case R.layout.item_pinggu_facade:
                    tempReceiveListOne =(ArrayList) tempList;
                    break;
                case R.layout.item_pinggu_neishi:
                    tempReceiveListTwo =(ArrayList) tempList;
                    break;
                case R.layout.item_pinggu_qimian:tempReceiveListThree = (ArrayList) tempList;
                    break;
            }
            makeFullImage(this, layoutID, imageView, tempList);
        }else{
            makeEmptyImage(this, layoutID, imageView);
        }

    }
    /**
     * 制作缩略图，
     * @param context
     * @param layoutID 缩略图样本
     * @param imageView  空ImageView
     */
    public static void makeEmptyImage(Context context,int layoutID,ImageView imageView){
        // Renders the layout offscreen: inflate, hide the title, measure to exactly the screen
        // size, lay out, and use the drawing cache as the ImageView's bitmap. Because width and
        // height are static, they must be set before this runs.
        View view = LayoutInflater.from(context).inflate(layoutID, null);
        //缩略图标题不可见。
        view.findViewById(com.calvitia.cardealer.R.id.tv_pinggu_title).setVisibility(View.GONE);
        view.setDrawingCacheEnabled(true);
        view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 制作满缩略图
     * @param context
     * @param layoutID  缩略图样本
     * @param imageView  空ImageView
     */
    public static void makeFullImage(Context context,int layoutID,ImageView imageView,List<String> tempList){
        // Same rendering as makeEmptyImage, but one check box is ticked per list entry before
        // measuring, so the captured bitmap shows them. For example, entries "2" and "7" tick
        // boxes 2 and 7.
        View view = LayoutInflater.from(context).inflate(layoutID, null);
        //缩略图标题不可见。
        view.findViewById(com.calvitia.cardealer.R.id.tv_pinggu_title).setVisibility(View.GONE);
        for (int i = 0; i <tempList.size() ; i++) {
            // Entries must be numeric text; Integer.valueOf throws NumberFormatException
            // otherwise.
            setCB(view,Integer.valueOf(tempList.get(i)));
        }
        view.setDrawingCacheEnabled(true);
        view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Maps indexes 1 to 20 onto cb_pinggu_1 to cb_pinggu_20 in the given view. Any other number is
     * ignored.
     */
    private static void setCB(View view,int index) {
        switch (index) {
            case 1:CheckBox cb1 = (CheckBox) view.findViewById(com.calvitia.cardealer.R.id.cb_pinggu_1);
                cb1.setChecked(true);
                break;
            case 2: CheckBox cb2 = (CheckBox) view.findViewById(com.calvitia.cardealer.R.id.cb_pinggu_2);
                cb2.setChecked(true);
                break;
            case 3: CheckBox cb3 = (CheckBox) view.findViewById(com.calvitia.cardealer.R.id.cb_pinggu_3);
                cb3.setChecked(true);
                break;
            case 4: CheckBox cb4 = (CheckBox) view.findViewById(com.calvitia.cardealer.R.id.cb_pinggu_4);
                cb4.setChecked(true);
                break;
            case 5: CheckBox cb5 = (CheckBox) view.findViewById(com.calvitia.cardealer.R.id.cb_pinggu_5);
                cb5.setChecked(true);
                break;
            case 6: CheckBox cb6 = (CheckBox) view.findViewById(com.calvitia.cardealer.R.id.cb_pinggu_6);
                cb6.setChecked(true);
                break;
            case 7: CheckBox cb7 = (CheckBox) view.findViewById(com.calvitia.cardealer.R.id.cb_pinggu_7);
                cb7.setChecked(true);
                break;
            case 8: CheckBox cb8 = (CheckBox) view.findViewById(com.calvitia.cardealer.R.id.cb_pinggu_8);
                cb8.setChecked(true);
                break;
            case 9: CheckBox cb9 = (CheckBox) view.findViewById(com.calvitia.cardealer.R.id.cb_pinggu_9);
                cb9.setChecked(true);
                break;
            case 10: CheckBox cb10 = (CheckBox) view.findViewById(com.calvitia.cardealer.R.id.cb_pinggu_10);
                cb10.setChecked(true);
                break;
            case 11: CheckBox cb11 = (CheckBox) view.findViewById(com.calvitia.cardealer.R.id.cb_pinggu_11);
                cb11.setChecked(true);
                break;
            case 12: CheckBox cb12 = (CheckBox) view.findViewById(com.calvitia.cardealer.R.id.cb_pinggu_12);
                cb12.setChecked(true);
                break;
            case 13: CheckBox cb13 = (CheckBox) view.findViewById(com.calvitia.cardealer.R.id.cb_pinggu_13);
                cb13.setChecked(true);
                break;
            case 14: CheckBox cb14 = (CheckBox) view.findViewById(com.calvitia.cardealer.R.id.cb_pinggu_14);
                cb14.setChecked(true);
                break;
            case 15: CheckBox cb15 = (CheckBox) view.findViewById(com.calvitia.cardealer.R.id.cb_pinggu_15);
                cb15.setChecked(true);
                break;
            case 16: CheckBox cb16 = (CheckBox) view.findViewById(com.calvitia.cardealer.R.id.cb_pinggu_16);
                cb16.setChecked(true);
                break;
            case 17: CheckBox cb17 = (CheckBox) view.findViewById(com.calvitia.cardealer.R.id.cb_pinggu_17);
                cb17.setChecked(true);
                break;
            case 18: CheckBox cb18 = (CheckBox) view.findViewById(com.calvitia.cardealer.R.id.cb_pinggu_18);
                cb18.setChecked(true);
                break;
            case 19: CheckBox cb19 = (CheckBox) view.findViewById(com.calvitia.cardealer.R.id.cb_pinggu_19);
                cb19.setChecked(true);
                break;
            case 20: CheckBox cb20 = (CheckBox) view.findViewById(com.calvitia.cardealer.R.id.cb_pinggu_20);
                cb20.setChecked(true);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // AddCatalogueActivity is matched on its result code ADD_SUCCESS, not on request code 6. Here
        // this.data is the item list, and the data parameter is the returned Intent.
        switch (resultCode){
            case AddCatalogueActivity.ADD_SUCCESS:

                // Appends the returned item, adds the total footer on the first item only, then
                // refreshes the total, the adapter data and the list height.
                this.data.add((ZhengbeiyuanAddBean.MinfosBean) data.getParcelableExtra("catalogue"));
                if(this.data!=null&&this.data.size()!=0){
                    if(!isShowFootView){
                        lvDetails.addFooterView(countFootView);
                        // The adapter is set again after addFooterView, since ListView wraps its
                        // adapter for headers and footers when setAdapter runs.
                        lvDetails.setAdapter(spAdapter);
                        isShowFootView = true;
                    }
                    if(tvCount!=null){
                        tvCount.setText(showMeTheMoney(this.data));
                    }
                    spAdapter.setData(this.data);
                    ListUtils.setListViewHeightBasedOnChildren(lvDetails);
                }
                break;
        }

        // Request code 188 is the gallery picker from initImagePicker. Paths are collected here on
        // the main thread before the decoding thread starts.
        if(requestCode == 188){

            final List<String> pathList = new ArrayList<>();
            for(int i=0;i<PictureSelector.obtainMultipleResult(data).size();i++){
                pathList.add(PictureSelector.obtainMultipleResult(data).get(i).getPath());
            }
            Utils.ShowProgressDialog(this);
            // Decoding happens off the main thread, at most 600×600 per image. The lists are changed
            // on the main thread, each bitmap inserted before the add-button entry so that entry
            // stays last.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<Bitmap> bitmaps = new ArrayList<>();
                    for(String path:pathList){
                        bitmaps.add(ImageUtils.decodeSampledBitmapFromFile(path,600,600));
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<pathList.size();i++){
                                addPathList.add(pathList.get(i));
                                // Insertion at size()-1 keeps the add button last. For example,
                                // with one photo the list is [photo, add], and the new bitmap goes
                                // to index 1.
                                showRvPathList.add(showRvPathList.size()-1,bitmaps.get(i));
                            }
                        }
                    });
                    Message message = handler.obtainMessage();
                    message.what = RESIZE_COMPLETE;
                    handler.sendMessage(message);
                }
            }).start();
        }
        // Request code 2 is the camera started by startCamera, which had it write the photo to
        // mImageUri.
        if(requestCode==2){
            //获取我们添加之后的图片
            try {
                // Reads the full-size photo. If opening fails, the stack trace is printed and
                // mBitmap stays null, so nothing is added, though the adapter is still refreshed.
                mBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(mImageUri));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (mBitmap != null) {
                //进行图片压缩
                Bitmap bitmapshow = ImageUtils.resizeImage(mBitmap,mBitmap.getWidth()/10,mBitmap.getHeight()/10);
                showRvPathList.add(showRvPathList.size() - 1, bitmapshow);
                addPathList.add((String) tempUri);
            }
            addAdapter.setArrayList2(addPathList);
            addAdapter.setArrayList(showRvPathList);
            addAdapter.notifyDataSetChanged();
            // Cleared so the next camera result starts from null.
            mBitmap = null;
        }

    }

    @Override
    public void initTitle() {
        // Back hides the keyboard first, then closes without setting a result.
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.hideSoftKeyboard(ZhengbeiAddActivity.this);
                    finish();
                }
            });
        }
    }


    /**
     * ButterKnife routes taps on zby_add_vin_iv and zby_add_vin_btn here.
     */
    @OnClick({com.calvitia.cardealer.R.id.zby_add_vin_iv, com.calvitia.cardealer.R.id.zby_add_vin_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.calvitia.cardealer.R.id.zby_add_vin_iv:
                MPermissions.requestPermissions(this,0x1de, Manifest.permission.CAMERA
                );
                break;

            case com.calvitia.cardealer.R.id.zby_add_vin_btn:
                // A VIN must be exactly 17 characters before makeSure1 runs. Empty text and any
                // other length get different toasts; for example, 16 characters gives the
                // wu_vin_weibao_buzu toast.
                if (zbyAddVinEt.getText().toString() == null || zbyAddVinEt.getText().toString().length() == 0) {
                    Toast.makeText(this, getResources().getString(com.calvitia.cardealer.R.string.wu_vin_weibao), Toast.LENGTH_SHORT).show();
                } else if (zbyAddVinEt.getText().toString().length() == 17) {
                    makeSure1();//查看账户认证状态（车行认证、微信认证）
                } else {
                    Toast.makeText(this,getResources().getString(com.calvitia.cardealer.R.string.wu_vin_weibao_buzu), Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Checks the account with /checkAuth.do using the stored phone number and branches on the
     * return code. 0000 opens the next page, 1018 and 1021 prompt according to
     * SharedPreferencesUtils.getMain, and other codes or a failed request do nothing.
     */
    private void makeSure1() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", SharedPreferencesUtils.getTel(this));

        NewNetTool.getInstance().startGetRequestNoSuccess(this, true, "/checkAuth.do", map, BeanMakeSure.class, new NewCallBack<BeanMakeSure>() {
            @Override
            public void onSuccess(BeanMakeSure response) {
                //认证成功进入下个页面，否则，弹窗提示认证
                if (response.getRetCode().equals("0000")) {
                    // With urlWeibao set, ManagerVinEndAty opens with it. Otherwise UpKeepAty
                    // opens in mode 1 with the VIN exactly as typed, not upper-cased.
                    if (urlWeibao != null) {
                        Intent indent = new Intent(ZhengbeiAddActivity.this, ManagerVinEndAty.class);
                        indent.putExtra("manager_vin_url", urlWeibao);
                        indent.putExtra("manager_vin_tittle", "4S维保记录");
                        startActivity(indent);
                    } else {
                        Intent intent = new Intent(ZhengbeiAddActivity.this, UpKeepAty.class);
                        intent.putExtra("mode_type",1);
                        intent.putExtra("vin_show", zbyAddVinEt.getText().toString());
                        startActivity(intent);
                    }

                } else if (response.getRetCode().equals("1018")) {
                    // When getMain is true a dialog is shown, otherwise only a toast. Both dialog
                    // buttons just dismiss it.
                    if (SharedPreferencesUtils.getMain(ZhengbeiAddActivity.this)) {
                        dialog3 = new NormalAlertDialog.Builder(ZhengbeiAddActivity.this).setHeight(0.23f).setWidth(0.65f)
                                .setTitleVisible(true).setTitleText("温馨提示")
                                .setTitleTextColor(R.color.black_light)
                                .setContentText("微信认证尚未完成")
                                .setContentTextColor(R.color.black_light)
                                .setLeftButtonText("取消").setLeftButtonTextColor(R.color.gray)
                                .setRightButtonText("去认证").setRightButtonTextColor(R.color.black_light)
                                .setOnclickListener(new DialogOnClickListener() {
                                    @Override
                                    public void clickLeftButton(View view) {
                                        dialog3.dismiss();
                                    }

                                    @Override
                                    public void clickRightButton(View view) {
                                        dialog3.dismiss();
                                    }
                                })
                                .build();
                        dialog3.show();
                    } else {
                        Toast.makeText(ZhengbeiAddActivity.this, "微信认证尚未完成", Toast.LENGTH_SHORT).show();
                    }
                } else if (response.getRetCode().equals("1021")) {  //认证
                    if (SharedPreferencesUtils.getMain(ZhengbeiAddActivity.this)) {
                        // For 1021 the user info is fetched, and accountApproveStatus picks the
                        // prompt. Any exception while building a dialog is swallowed, and a failed
                        // request does nothing.
                        NewNetTool.getInstance().startRequest(ZhengbeiAddActivity.this, false, "/getUserInfo.do",
                                null, MyDataBean.class, new NewCallBack<MyDataBean>() {
                                    @Override
                                    public void onSuccess(MyDataBean response) {
                                        accountApproveStatus = response.getData().getAccountApproveStatus();
                                        try {
                                            if ("1".equals(accountApproveStatus)) {//当前状态:认证审核中
                                                Toast.makeText(ZhengbeiAddActivity.this, "认证审核中,请耐心等待", Toast.LENGTH_SHORT).show();

                                            } else if ("3".equals(accountApproveStatus)) {  //当前状态:认证失败
                                                dialog2 = new NormalAlertDialog.Builder(ACCSManager.mContext).setHeight(0.23f).setWidth(0.65f)
                                                        .setTitleVisible(true).setTitleText("提示")
                                                        .setTitleTextColor(R.color.black_light)
                                                        .setContentText(ACCSManager.mContext.getResources().getString(R.string.shop_refuse_tip))
                                                        .setContentTextColor(R.color.black_light)
                                                        .setSingleButtonText("确定").setSingleMode(true)
                                                        .setSingleListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                dialog2.dismiss();
                                                            }
                                                        })
                                                        .build();
                                                dialog2.show();

                                            } else {  //当前状态:未认证
                                                dialog2 = new NormalAlertDialog.Builder(ZhengbeiAddActivity.this).setHeight(0.23f).setWidth(0.65f)
                                                        .setTitleVisible(true).setTitleText("提示")
                                                        .setTitleTextColor(R.color.black_light)
                                                        .setContentText("车行认证尚未完成")
                                                        .setContentTextColor(R.color.black_light)
                                                        .setLeftButtonText("取消").setLeftButtonTextColor(R.color.gray)
                                                        .setRightButtonText("去认证").setRightButtonTextColor(R.color.black_light)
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
                                        }catch (Exception e){
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }
                                });
                    } else {
                        Toast.makeText(ZhengbeiAddActivity.this, "车行认证尚未完成", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @PermissionGrant(0x1de)
    public void requestSuccess30() {
        // Only VIN_MODE 1 and 2 open a scanner screen, each with vin_type 1. Any other value does
        // nothing after the grant.
        switch (Constant.VIN_MODE) {
            case 1:
                Intent intent = new Intent(this, VinAty.class);
                intent.putExtra("vin_type",1);
                startActivity(intent);
                break;

            case 2:
                Intent index = new Intent(ZhengbeiAddActivity.this, com.galrelia.VinMainActivity.class);
                index.putExtra("vin_type",1);
                startActivity(index);
                break;
        }

    }

    /**
     * A denied camera request for the scan leaves the screen unchanged.
     */
    @PermissionDenied(0x1de)
    public void requestFailed30() {

    }
    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which calls the generated proxy and through it the
        // method annotated for that request code. super runs afterwards.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData. Without it, the bus would keep a reference to
        // this destroyed Activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void helloEventBus(String message) {
        // The field is cleared and then set. Length is the only check, and the text is not
        // upper-cased here.
        if (message.length() == 17) {
            zbyAddVinEt.setText("");
            zbyAddVinEt.setText(message);
        }
    }


    //选择上传
    @PermissionGrant(123)
    public void requestSuccess(){
        // A granted request 123 opens the photo-source dialog.
        dialog();
    }

    //failed
    @PermissionDenied(123)
    public void requestFailed(){
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    /*相机逻辑*/

    private void dialog(){

        // Builds the photo-source dialog and shows it; the item list is attached after show().
        // Position 0 opens the gallery and position 1 the camera, matching the order of the two
        // items added below.
        dialogUpload = new NormalSelectionDialog.Builder(this)
                .setlTitleVisible(true)
                .setTitleHeight(40)
                .setTitleTextSize(12)
                .setTitleText("选择照片")
                .setTitleTextSize(10)
                .setTitleTextColor(R.color.gray)
                .setItemHeight(40)
                .setItemWidth(0.9f)
                .setItemTextColor(R.color.colorPrimaryDark)
                .setItemTextSize(14)
                .setCancleButtonText("取消")
                .setOnItemListener(new DialogOnItemClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onItemClick(Button button, int position) {
                        if(position==0){
                            // Allows at most nine photos in total once the add button is
                            // subtracted from the count. For example, 3 photos make the list size
                            // 4, so the picker allows 6 more.
                            int currentCount = showRvPathList.size()-1;
                            initImagePicker(9-currentCount);
                        }else if(position==1){
                            startCamera();
                        }
                    }
                })
                .setCanceledOnTouchOutside(true)
                .build();

        dialogUpload.show();

        ArrayList<String> items = new ArrayList<>();
        items.add("从相册选取");
        items.add("拍照上传");
        dialogUpload.setDataList(items);
    }

    /**
     * 从相册选取图片
     * @param numLimit
     */
    private void initImagePicker(int numLimit) {
        // Closes the source dialog and opens a gallery of images allowing between 1 and numLimit
        // picks, with no camera tile, compression or GIFs. The picks return to onActivityResult
        // with request code 188.
        dialogUpload.dismiss();

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(numLimit)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(false)
                .isCamera(false)
                .compress(false)
                .isGif(false)
                .openClickSound(false)
                .previewEggs(true)//预览时底部显示进选中图片的圆点
                .forResult(188);
    }

    /**
     * 打开系统相机，拍照上传
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void startCamera(){
        // 将图片保存到指定目录中
        tempUri = null;
        // Both path holders are reset, so a failed file creation leaves mImagePath null rather
        // than a previous photo's path.
        mImagePath = null;
        dialogUpload.dismiss();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss"); //格式化时间
        Date date = new Date(System.currentTimeMillis());//获取当前时
        // The file name is the current time to the second as fourteen digits, in the public DCIM
        // folder.
        mFileName = simpleDateFormat.format(date);
        File path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM);//在此文件夹下存储
        // 创建File对象
        File outputImage = new File(path, mFileName + ".jpg");
        // 判断是否存在此名称的文件，如存在，将其删除
        try {
            // A second shot within the same second gets the same name, so the old file is deleted
            // before createNewFile.
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
            mImagePath = path + "/" + mFileName +".jpg";
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 将File对象转换为Uri并启动照相程序
        if (Build.VERSION.SDK_INT < 23) {
            // Below API 23 a file Uri goes to the camera; from 23 on, a FileProvider Uri with
            // authority package name plus ".provider" is used. In both branches tempUri ends up as
            // a plain filesystem path string.
            mImageUri = Uri.fromFile(outputImage);
            tempUri = Uri.fromFile(outputImage).getPath();
        } else {
            mImageUri = FileProvider.getUriForFile(ZhengbeiAddActivity.this ,
                    getApplicationContext().getPackageName() + ".provider",
                    outputImage);
            tempUri = mImagePath;
        }
        // The camera writes into mImageUri, and the result returns to onActivityResult as request
        // code 2.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,mImageUri);
        startActivityForResult(intent, 2);//启动照相
    }


    /**
     * 检测是否有emoji表情
     */
    public boolean isEmoji(String string) {
        // Returns true as soon as any character falls in one of three ranges: two ranges of
        // surrogate pairs and one range of the Basic Multilingual Plane. One match anywhere is
        // enough, and plain letters and digits return false.
        Pattern p = Pattern.compile( 
        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE
                                );
        Matcher m = p.matcher(string);
        return m.find();
    }
}
