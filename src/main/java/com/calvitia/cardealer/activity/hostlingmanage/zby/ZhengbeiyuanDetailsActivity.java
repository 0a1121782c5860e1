/*
 * Shows one finished preparation task and lets the user submit a redo with new cost lines and
 * photos. initData fills the header from the launching intent, and refreshData loads the task to
 * fill cost rows, bill images, VIN, redo time and remark. Cost lines come back from
 * AddCatalogueActivity into data, whose total showMeTheMoney keeps in a list footer. Photos come
 * from the gallery (request 188) or camera (request 2) once permission request 123 is granted, and
 * are kept in two aligned lists of paths and thumbnails. Commit uploads the paths, and the handler
 * then posts cost lines, total and uploaded addresses to /zbAgain.do and finishes with result 666.
 */
package com.calvitia.cardealer.activity.hostlingmanage.zby;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.adapter.hostlingmanage.myinterface.DetailsClickListener;
import com.calvitia.cardealer.adapter.hostlingmanage.zby.PreparerImageAddAdapter;
import com.calvitia.cardealer.adapter.hostlingmanage.zby.RecyclerAdapter;
import com.calvitia.cardealer.adapter.hostlingmanage.zby.SparseAdapter;
import com.calvitia.cardealer.adapter.hostlingmanage.zby.ZhengBeiDocumentImageAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.hostlingmanage.DoRequestBean;
import com.calvitia.cardealer.model.hostlingmanage.zby.ZhengbeiyuanAddBean;
import com.calvitia.cardealer.model.hostlingmanage.zby.ZhengbeiyuanRightBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.ImageUtils;
import com.calvitia.cardealer.util.ListUtils;
import com.calvitia.cardealer.util.QiniuTools;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.view.FullyGridLayoutManager;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 正备任务
 */
public class ZhengbeiyuanDetailsActivity extends BaseActivity {
    /**
     * Receives the VIN from the task data in refreshData.
     */
    @BindView(R.id.zby_details_vin_tv)
    TextView zbyDetailsVinTv;
    private TextView tv_car_name, tv_task_num, tv_car_num_now, tv_car_last_num, tv_task_time, tv_comment;

    private RecyclerView lvZhengbeiDetails;

    /**
     * Task id kept as text; initData builds it from the int extra "id", so a missing extra gives
     * "-1". It is sent as taskid when loading and as tid on resubmit.
     */
    private String id;
    private TextView tvCount;
    private SparseAdapter spAdapter;

    /**
     * Cost lines added for the redo; the footer total, the list rows and the minfos request field
     * are all built from this one list.
     */
    private ArrayList<ZhengbeiyuanAddBean.MinfosBean> data;

    public static final int MULTI_SELECT = 307;// 多选标记
    public static final int RESIZE_COMPLETE = 308;// 降低分辨率完成
    /**
     * Whether countFootView is attached to listViewDetail, so the footer is added only once and
     * removed again when data becomes empty.
     */
    private boolean isShowFootView;
    /**
     * Redo count from the server; refreshData hides the redo section when it equals 5.
     */
    private int againTimes=0;
    /**
     * Passed by reference to the document image adapter, so refreshData only has to append to it
     * and notify.
     */
    private List<ZhengbeiyuanRightBean.DataBean.TaskInfoBean.BillListBean> billListBeen =new ArrayList<>();
    private ZhengBeiDocumentImageAdapter adapter;
    private PreparerImageAddAdapter addAdapter;// 创建添加删除图片适配器
    /**
     * Thumbnails for the add grid with the add-button bitmap always last; entry i before it
     * belongs to entry i of addPathList, which deletion relies on.
     */
    private ArrayList showRvPathList;// 展示在图片列表的位图
    private ArrayList<String> finalPathList;// 上传完成后的图片地址
    private ArrayList<String> addPathList;// 最终添加的图片
    private Bitmap bitmapAdd,mBitmap;// 添加图片样式
    /**
     * Shared by the upload tool and the gallery decoding thread; it is created at the end of
     * initView, and the click listeners read the field only when clicked.
     */
    private Handler handler;

    @BindView(R.id.lv_zhengbei_details_again)
    public ListView listViewDetail;
    @BindView(R.id.lv_zhengbei_document_details)
    public RecyclerView recyclerViewImage;
    @BindView(R.id.zhengbei_again_time)
    public TextView againTime;
    @BindView(R.id.zhengbei_add_image_again_rcy)
    public RecyclerView recyclerViewAgain;
    @BindView(R.id.iv_zhengbei_add_catalogue_again)
    public ImageView imageViewDetail;
    @BindView(R.id.btn_zhengbei_commit_again)
    public Button commitAgain;
    @BindView(R.id.zhengbei_again_layout)
    public LinearLayout zhengbeiAgainLayout;

    private  NormalSelectionDialog dialog_upload;// 底部弹框
    /**
     * Camera output URI set by startCamera and read back when request 2 returns.
     */
    private  Uri mImageUri;
    private Object mImagePath;
    /**
     * Path string of the camera file; it, not the URI, is what goes into addPathList.
     */
    private  Object tempUri;// 方便临时查看路径
    private String mFileName;// 文件名称

    @Override
    public int setLayout() {
        return R.layout.activity_zhengbeiyuan_details;
    }

    @Override
    public void initView() {
        bindFormHead();
        tv_car_last_num = (TextView) bindView(R.id.tv_last_car_num);
        tv_car_num_now = (TextView) bindView(R.id.tv_last_car_num_now);
        tv_comment = (TextView) bindView(R.id.tv_comment);
        lvZhengbeiDetails = (RecyclerView) bindView(R.id.lv_zhengbei_details);
        // Inflated once and reused; it is not attached to the list until the first cost line is
        // added.
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_listview_footer_zhengbei_details, null);
        countFootView = footerView;


        tvCount = (TextView) footerView.findViewById(R.id.tv_project_price_count);
        data = new ArrayList<>();
        spAdapter = new SparseAdapter(this);
        spAdapter.setClickListener(new DetailsClickListener() {
            @Override
            public void onDeleteListener(int position) {
                // A delete removes the row from data, then either drops the footer when the list
                // is empty or refreshes the total.
                if(data!=null&&data.size()!=0){
                    data.remove(position);
                    spAdapter.setData(data);
                    if(data.size()==0){
                        isShowFootView=false;
                        listViewDetail.removeFooterView(countFootView);
                    }else {
                        if(tvCount!=null){
                            tvCount.setText(showMeTheMoney(data));
                        }
                    }
                    // The list height is recomputed after every change so the shorter list is laid
                    // out again.
                    ListUtils.setListViewHeightBasedOnChildren(listViewDetail);
                }
            }
        });
        isShowFootView =false;
        listViewDetail.setAdapter(spAdapter);

        //图片列表
        adapter = new ZhengBeiDocumentImageAdapter(this,billListBeen);
        // Bill images are shown three per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3);
        recyclerViewImage.setAdapter(adapter);
        recyclerViewImage.setLayoutManager(manager);

        imageViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZhengbeiyuanDetailsActivity.this, AddCatalogueActivity.class);
                intent.putExtra("type","1");
                // Request code 6 is not checked on return; onActivityResult picks the added line
                // by result code.
                startActivityForResult(intent,6);
            }
        });

        commitAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog stays up until the handler gets UPLOAD_FAILED or
                // UPLOAD_SUCCESS from the upload tool.
                Utils.ShowProgressDialog(ZhengbeiyuanDetailsActivity.this);
                QiniuTools uploadTool = new QiniuTools(ZhengbeiyuanDetailsActivity.this);
                uploadTool.setHandler(handler);
                uploadTool.setImageSource(addPathList);
                uploadTool.go();

            }
        });
        //图片添加
        showRvPathList = new ArrayList<>();
        addPathList = new ArrayList<>();
        addAdapter = new PreparerImageAddAdapter(this);
        FullyGridLayoutManager addManager = new FullyGridLayoutManager(this, 3);
        bitmapAdd = BitmapFactory.decodeResource(getResources(), R.mipmap.xibaoxinzeng);
        // The add-button bitmap starts as the only grid entry; picked images are inserted before
        // it so it stays last.
        showRvPathList.add(bitmapAdd);
        addAdapter.setArrayList(showRvPathList);
        recyclerViewAgain.setAdapter(addAdapter);
        recyclerViewAgain.setLayoutManager(addManager);

        addAdapter.setHaveReadOnListener(new PreparerImageAddAdapter.HaveReadOnListener() {
            @Override
            public void onRead() {
                // 动态申请权限
                MPermissions.requestPermissions(ZhengbeiyuanDetailsActivity.this, 123,
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.CAMERA");
            }
        });
        addAdapter.setHaveReadOnListener1(new PreparerImageAddAdapter.HaveReadOnListener1() {
            @Override
            public void onRead1(int position) {
                // 删除添加的图片
                addPathList.remove(position);
                // The same position is removed from both lists, which keeps path and thumbnail
                // aligned.
                showRvPathList.remove(position);
                addAdapter.notifyDataSetChanged();
            }
        });

        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case RESIZE_COMPLETE:
                        // The gallery thread posts its list update before sending this message, so
                        // both run in queue order and the lists are already filled here.
                        addAdapter.setArrayList2(addPathList);
                        addAdapter.notifyDataSetChanged();
                        Utils.DismissProgressDialog();
                        break;
                    case BankingConstants.UPLOAD_FAILED:// 上传重备任务照片失败
                        Utils.showShortToast("上传图片失败");
                        Utils.DismissProgressDialog();
                        break;
                    case BankingConstants.UPLOAD_SUCCESS:// 上传重备任务照片成功
                        // The upload tool hands back the uploaded image addresses, which become
                        // billList.
                        finalPathList = (ArrayList<String>) msg.obj;
                        Utils.DismissProgressDialog();
                        Map<String, Object> params=new HashMap<>();
                        params.put("minfos",data);
                        params.put("tid",id);
                        // The total is recomputed from data at send time, so it matches the cost
                        // lines being sent.
                        params.put("zbMoney",showMeTheMoney(data));
                        params.put("billList",finalPathList);
                        NewNetTool.getInstance().startRequest(ZhengbeiyuanDetailsActivity.this, true, "/zbAgain.do", params, DoRequestBean.class, new NewCallBack<DoRequestBean>() {
                            @Override
                            public void onSuccess(DoRequestBean response) {
                                Utils.showShortToast(getResources().getString(R.string.zhengbei_success));
                                // Result 666 tells the caller that the redo was accepted.
                                setResult(666);
                                finish();
                            }
                            @Override
                            public void onError(Throwable throwable) {

                            }
                        });

                        break;
                }
            }
        };

    }


    private void bindFormHead() {
        tv_car_name = (TextView) bindView(R.id.rl_task_head).findViewById(R.id.tv_car_name);
        tv_task_num = (TextView) bindView(R.id.rl_task_head).findViewById(R.id.tv_numbers);
        tv_task_time = (TextView) bindView(R.id.rl_task_head).findViewById(R.id.tv_time);
    }

    private void setTextToFormHead(Intent intent){
        String carName=intent.getStringExtra("carName");
        String carNum=intent.getStringExtra("carNum");
        String taskNum=intent.getStringExtra("taskNum");
        String taskTime=intent.getStringExtra("taskTime");
        // Name and plate are joined with three spaces; a missing extra shows as "null" through
        // string concatenation.
        tv_car_name.setText(carName+"   "+carNum);
        tv_task_time.setText(taskTime);
        tv_task_num.setText(taskNum);
    }

    @Override
    public void initData() {
        setTitle(getResources().getString(R.string.zhengbei_details_page));
        Intent intent=getIntent();
        setTextToFormHead(intent);
        id=""+intent.getIntExtra("id",-1);
        Map<String,String> body=new HashMap<>();
        body.put("taskid",""+id);
        // Loads the task for the role "zby".
        body.put("roleName","zby");
        refreshData(body);
    }


    public void refreshData(Map body){
        NewNetTool.getInstance().startRequest(this, true, "/hasDoTaskInfo.do", body, ZhengbeiyuanRightBean.class, new NewCallBack<ZhengbeiyuanRightBean>() {
            @Override
            public void onSuccess(ZhengbeiyuanRightBean response) {
                tv_car_num_now.setText(response.getData().getLastCarNum());
                tv_car_last_num.setText(response.getData().getCarNum());
                //车架号
                zbyDetailsVinTv.setText(response.getData().getVin());


                againTimes=response.getData().getAgainTimes();
                // Falls back to the task time when no redo time is returned.
                if(response.getData().getAgainTime()!=null){
                    againTime.setText(response.getData().getAgainTime());
                }else {
                    againTime.setText(response.getData().getTaskTime());
                }

                // Only a count of exactly 5 hides the redo section; any other value shows it.
                if(againTimes==5){
                    zhengbeiAgainLayout.setVisibility(View.GONE);
                }else {
                    zhengbeiAgainLayout.setVisibility(View.VISIBLE);
                }

                // Each server cost item becomes a MinfosBean with its amount turned into text, and
                // a last row holds zbMoney under the total label, so two items give three rows.
                if(response.getData().getTaskInfo().getMlist()!=null){
                    int length2 = response.getData().getTaskInfo().getMlist().size();

                    if(length2!=0){
                        ArrayList<ZhengbeiyuanAddBean.MinfosBean> finalData = new ArrayList<>();
                        ArrayList<ZhengbeiyuanRightBean.DataBean.TaskInfoBean.MlistBean> tempBean=response.getData().getTaskInfo().getMlist();
                        for(int i=0;i<length2;i++){
                            ZhengbeiyuanAddBean.MinfosBean finalBean = new ZhengbeiyuanAddBean.MinfosBean();
                            finalBean.setAmount(""+tempBean.get(i).getAmount());
                            finalBean.setDetail(tempBean.get(i).getDetail());
                            finalData.add(finalBean);
                        }
                        ZhengbeiyuanAddBean.MinfosBean finalBean = new ZhengbeiyuanAddBean.MinfosBean();
                        finalBean.setAmount(response.getData().getTaskInfo().getZbMoney());
                        finalBean.setDetail(getResources().getString(R.string.zhengbei_all_amount));
                        finalData.add(finalBean);
                        RecyclerAdapter recyclerAdapter = new RecyclerAdapter(ZhengbeiyuanDetailsActivity.this);
                        recyclerAdapter.setData(finalData);

                        lvZhengbeiDetails.setAdapter(recyclerAdapter);
                        lvZhengbeiDetails.setLayoutManager(new LinearLayoutManager(ZhengbeiyuanDetailsActivity.this));
                    }
                }

                // Appends into the list shared with the image adapter, then notifies it.
                if(response.getData().getTaskInfo().getBillList()!=null&&response.getData().getTaskInfo().getBillList().size()>0) {
                    billListBeen.addAll(response.getData().getTaskInfo().getBillList());
                    adapter.notifyDataSetChanged();
                }
                // An empty remark shows the "none" placeholder text instead.
                if(response.getData().getRemark().length()==0){
                    tv_comment.setText(getResources().getString(R.string.zhengbei_none));
                }else {
                    tv_comment.setText(response.getData().getRemark());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed load closes the page.
                finish();
            }
        });
    }


    /**
     * Footer holding the cost total; initView sets it and the list adds or removes it as data
     * fills or empties.
     */
    private View countFootView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switch tests the result code, not the request code. ADD_SUCCESS carries one "catalogue"
        // entry, which is appended to data.
        switch (resultCode) {
            case AddCatalogueActivity.ADD_SUCCESS:
                this.data.add((ZhengbeiyuanAddBean.MinfosBean) data.getParcelableExtra("catalogue"));
                if(this.data!=null&&this.data.size()!=0){
                    // Setting the adapter again after addFooterView makes the list wrap it with
                    // the footer, so the total row appears.
                    if(!isShowFootView){
                        listViewDetail.addFooterView(countFootView);
                        listViewDetail.setAdapter(spAdapter);
                        isShowFootView = true;
                    }
                    if(tvCount!=null){
                        tvCount.setText(showMeTheMoney(this.data));
                    }
                    spAdapter.setData(this.data);
                    ListUtils.setListViewHeightBasedOnChildren(listViewDetail);
                }
                break;
            default:
                break;
        }
        // Gallery results from initImagePicker; paths are collected first, then decoded in the
        // background.
        if (requestCode == 188) {// 从相册选择图片
            final List<String> pathList = new ArrayList<>();
            // 图片、视频、音频选择结果回调
            for (int i = 0; i < PictureSelector.obtainMultipleResult(data).size(); i++) {
                pathList.add(PictureSelector.obtainMultipleResult(data).get(i).getPath());
            }
            Utils.ShowProgressDialog(this);
            // Decoding runs on a new thread so the main thread is not blocked while the progress
            // dialog shows.
            new Thread( new Runnable() {
                @Override
                public void run() {
                    final List<Bitmap> bitmaps = new ArrayList<>();
                    for (String s : pathList) {
                        // Decoding happens off the main thread, sampled against 600 x 600 to limit
                        // memory. The lists are changed on the main thread, then RESIZE_COMPLETE
                        // refreshes the adapter there.
                        bitmaps.add(ImageUtils.decodeSampledBitmapFromFile(s,600, 600));
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < pathList.size(); i++) {
                                addPathList.add(pathList.get(i));
                                // Inserting before the last entry keeps the add button last: [add]
                                // with two picks becomes [b1, add] and then [b1, b2, add].
                                showRvPathList.add(showRvPathList.size() - 1, bitmaps.get(i));
                            }
                        }
                    });
                    Message msg = handler.obtainMessage();
                    msg.what = RESIZE_COMPLETE;
                    handler.sendMessage(msg);
                }
            }).start();
        }

        // Camera result from startCamera; the full photo is decoded from mImageUri and then scaled
        // to one tenth per side, so 4000 x 3000 becomes 400 x 300.
        if (requestCode == 2) {
            try {
                mBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(
                        mImageUri));// 解析返回的图片成bitmap
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (mBitmap != null) {
                mBitmap = ImageUtils.resizeImage(mBitmap,
                        mBitmap.getWidth() / 10, mBitmap.getHeight() / 10);
                // Thumbnail and path are added together, before the add button and at the end of
                // the path list, keeping both lists aligned.
                showRvPathList.add(showRvPathList.size() - 1, mBitmap);
                addPathList.add((String) tempUri);// 在这里把所有拍摄的图片保存拍摄路径到路径数组里面
            }
            // Both lists are handed to the adapter again before it refreshes.
            addAdapter.setArrayList2(addPathList);
            addAdapter.setArrayList(showRvPathList);
            addAdapter.notifyDataSetChanged();
            // Cleared so the next camera result cannot reuse this bitmap.
            mBitmap = null;
        }
    }

    //计算结果
    private String showMeTheMoney(ArrayList<ZhengbeiyuanAddBean.MinfosBean> data) {
        // An empty list gives "0" without building a BigDecimal.
        if(data.size()==0){
            return "0";
        }
        // Sums with BigDecimal, starting at scale 1: amounts "12.5" and "3" give 0.0 + 12.5 + 3.0
        // = "15.5".
        java.math.BigDecimal sumPrice = new java.math.BigDecimal("0.0");
        for (int i = 0; i < data.size(); i++) {
            sumPrice=add(sumPrice,data.get(i).getAmount());

        }
        return sumPrice.toString();
    }

    public  static java.math.BigDecimal add(java.math.BigDecimal v1,String v2) {
        // The text goes through a double and back, so "3" becomes 3.0 and "1e2" becomes 100.0;
        // text that is not a number throws NumberFormatException.
        java.math.BigDecimal b2 = new java.math.BigDecimal(Double.valueOf(v2).toString());
        return v1.add(b2);
    }

    /** Explain permissions
     * 123 request code
     * 权限申请成功
     */
    @PermissionGrant(123)
    public void requestSuccess() {
        // Opens the photo source choice once request 123 is granted.
        dialog();
    }

    /**
     * 申请失败
     */
    @PermissionDenied(123)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    /**
     * 底部弹出框
     */
    private void dialog(){

        // Built fresh on each request and kept in a field so initImagePicker and startCamera can
        // dismiss it.
        dialog_upload = new NormalSelectionDialog.Builder(this)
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
                        if (position == 0) {// list列表第一个点击事件
                            // 创建图片选择器

                            int temp = showRvPathList.size();
                            temp = temp - 1;
                            // Allowed picks are 9 minus the images already held, since the add
                            // button is one entry: 3 photos plus the button give 9 - 3 = 6.
                            temp = 9 - temp;

                            initImagePicker(temp);
                        } else if(position==1){
                            startCamera();
                        }
                    }
                })
                .setCanceledOnTouchOutside(true)
                .build();
        dialog_upload.show();
        // Item order fixes the positions the listener checks: 0 opens the gallery and 1 opens the
        // camera.
        ArrayList<String> arrayListSource=new ArrayList<>();
        arrayListSource.add("从相册选取");
        arrayListSource.add("拍照上传");
        dialog_upload.setDataList(arrayListSource);
    }

    /**
     * Photo选（相册）
     * @param i//可选取图片的数量
     */
    private void initImagePicker(int i) {
        dialog_upload.dismiss();
        // Picked images return to onActivityResult with request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(i)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)// 多选
                .previewImage(true)
                .previewVideo(false)
                .isCamera(false)
                .compress(false)
                .isGif(false)
                .openClickSound(false)
                .previewEggs(true)
                .forResult(188);
    }

    /**
     * 拍照的方法
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void startCamera() {
        // Cleared first so a failed file creation leaves no path from an earlier photo.
        tempUri = null;
        mImagePath = null;
        // 用于保存调用相机拍照后所生成的文件
        dialog_upload.dismiss();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        // The file name is a timestamp to the second; an existing file with the same name is
        // deleted and created anew.
        mFileName = dateFormat.format(date);
        File path = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File outputImage = new File(path, mFileName + ".jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
            // Set only after createNewFile succeeds; on IOException it stays null.
            mImagePath = path + "/" + mFileName + ".jpg";
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Below API 23 a file URI is used; from 23 on, a FileProvider URI with the authority
        // package name plus ".provider". tempUri holds a path string in both cases.
        if (Build.VERSION.SDK_INT < 23) {
            mImageUri = Uri.fromFile(outputImage);
            tempUri = Uri.fromFile(outputImage).getPath();

        } else {
            mImageUri = FileProvider.getUriForFile(
                    this, getApplicationContext().getPackageName()
                            + ".provider", outputImage);
            tempUri = mImagePath;

        }
        // 启动相机程序
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);

        // The photo returns to onActivityResult with request code 2.
        startActivityForResult(intent, 2);
    }

}
