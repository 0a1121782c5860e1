/*
 * Screen for composing and publishing a report of one of three kinds, picked by an int extra:
 * kinds 1 and 2 prefill the main text box with styled text built from the store name fetched from
 * /getStoreInfo.do, kind 3 shows a second, empty text box instead. Images come from the gallery or
 * the camera after a permission request, and each one is kept twice: as a local path in
 * addPathList and as a thumbnail in showRvPathList, whose last entry is the add-button bitmap.
 * Saving checks the text, requires an image and a checked staff entry from
 * /getSharedDispatcherList.do, then uploads the images through QiniuTools. The handler takes the
 * upload result and publishes the report to /updateGleefulReport.do before closing the screen.
 */
package com.calvitia.cardealer.activity.marketcenter.xibao;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.adapter.marketcenter.XibaoAddAdapter1;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.model.xibao.GetStoreInfoBean;
import com.calvitia.cardealer.model.xibao.XiBaoRenyuanBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.ImageUtils;
import com.calvitia.cardealer.util.QiniuTools;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.view.FullyGridLayoutManager;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XibaoAddAty extends BaseActivity {
    @BindView(R.id.xibao_add_zhuti_tv)
    TextView xibaoAddZhutiTv;
    @BindView(R.id.xibao_add_peitu_rv)
    RecyclerView xibaoAddPeituRv;
    @BindView(R.id.xibao_add_neirong_et)
    EditText xibaoAddNeirongEt;
    @BindView(R.id.xibao_add_neirong_ll)
    LinearLayout xibaoAddNeirongLl;
    @BindView(R.id.xibao_add_liru_iv)
    ImageView xibaoAddLiruIv;
    @BindView(R.id.xibao_add_liru_ll)
    LinearLayout xibaoAddLiruLl;
    @BindView(R.id.xibao_add_baocun_tv)
    TextView xibaoAddBaocunTv;
    @BindView(R.id.xibao_add_neirong_ll1)
    LinearLayout xibaoAddNeirongLl1;
    @BindView(R.id.xibao_add_neirong_et1)
    EditText xibaoAddNeirongEt1;
    @BindView(R.id.title_right_ll_1)
    LinearLayout titleRightLl1;
    @BindView(R.id.textView24)
    TextView textView24;
    @BindView(R.id.title_bar_title_ll)
    LinearLayout titleBarTitleLl;
    @BindView(R.id.title_webview_canacle)
    RelativeLayout titleWebviewCanacle;

    /**
     * Adapter for the image grid: it gets showRvPathList through setArrayList for display and
     * addPathList through setArrayList2, and reports add and delete taps back through the two
     * listeners set in initData.
     */
    private XibaoAddAdapter1 addAdapter1;
    public static final int MULTI_SELECT = 0x133;
    public static final int RESIZE_COMPLETE = 0x134;
    /**
     * Path list handed back in the UPLOAD_SUCCESS message; Gson turns it into the picList field
     * when publishing.
     */
    private ArrayList<String> finalPathList;
    /**
     * Local paths of the chosen images, in the same order as their thumbnails in showRvPathList,
     * so index i in one list pairs with index i in the other; this is the list uploaded on save.
     */
    private ArrayList<String> addPathList;
    /**
     * Raw list of Bitmaps shown in the grid: one thumbnail per entry of addPathList, followed by
     * bitmapAdd as the last item, so a size of 1 means no image has been added yet.
     */
    private ArrayList showRvPathList;
    private  Bitmap bitmapAdd;
    /**
     * Camera photo decoded in onActivityResult; it is reset to null afterwards so a later decode
     * that throws cannot reuse the previous photo when mBitmap is tested.
     */
    private  Bitmap mBitmap;
    private Handler handler;
    private String mFileName;
    private NormalSelectionDialog dialogUpload;
    /**
     * Where the camera app writes the photo: a file Uri below Android M, a FileProvider Uri from M
     * up; onActivityResult reads the image back through it.
     */
    private Uri mImageUri;
    /**
     * Absolute path string of the camera output file, set only after createNewFile succeeds.
     */
    private Object mImagePath;
    /**
     * Report kind read from the intent; it chooses the prefill, the text box read on save and
     * commitType. A missing extra gives 0, which matches no case, so title and commitType stay
     * null.
     */
    private int type;
    private String title;
    /**
     * Type string sent both in the staff check on save and in the publish request.
     */
    private String commitType;
    /**
     * Phone number from shared preferences, appended to the end of the prefilled text for kinds 1
     * and 2.
     */
    private String mobile;
    private  String merchantName;
    /**
     * Path string of the pending camera photo, added to addPathList when the capture returns; it
     * is the file Uri's path below Android M and mImagePath from M up.
     */
    private  Object tempUri;
    /**
     * Set during the staff check in onClick when any returned entry has isCheck equal to "1".
     */
    private  boolean isHave=false;
    private String neirong;

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.xinzengxibaoxiangqing));

    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        Intent intent = new Intent(this, XibaoRenyuanFenpeiAty.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Sets up the screen for the report kind, builds the grid holding only the add button, wires
     * the adapter's add and delete callbacks and creates the handler. The handler must exist
     * before any image is picked or saved, because onActivityResult and the uploader both send to
     * it.
     */
    @Override
    public void initData() {
        titleRightRl1.setVisibility(View.VISIBLE);
        titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.xibaorenyuanfenpei));
        titleRightTv1.setText(getResources().getString(R.string.xibaorenyuanfenpei));
        mobile = SharedPreferencesUtils.getTel(this);
        Intent intent = getIntent();
        // The extra's key is itself a string resource, so the launching screen must use the same
        // resource.
        type = intent.getIntExtra(getResources().getString(R.string.xibaoleixing_type), 0);
        switch (type) {
            case 1:
                commitType = getResources().getString(R.string.xibao_type_1);
                title = getResources().getString(R.string.jinriyishouchexing_title);
                xibaoAddLiruIv.setImageDrawable(getResources().getDrawable(R.mipmap.liru2));
                // For kind 1 the prefill is built only once the store info arrives; onError is
                // empty, so a failed request leaves the box as it was.
                NewNetTool.getInstance().startRequest(this, true, "/getStoreInfo.do", null, GetStoreInfoBean.class, new NewCallBack<GetStoreInfoBean>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(GetStoreInfoBean response) {
                        merchantName = response.getData().getMerchantName();
                         // The prefill is name, resource text, name again, resource text, then the
                         // phone number. Every span offset below is counted on this layout, so
                         // changing either resource string or the order shifts them all.
                         neirong= merchantName
                                 +getResources().getString(R.string.xibaomoren_1_1)
                                 +merchantName
                                 +getResources().getString(R.string.xibaomoren_1_2)
                                 +mobile;
                         SpannableString spannableString1 = new SpannableString(neirong);//输入文字
                        // Each marked run gets a grey colour and an underline with the same
                        // bounds. For a 4-character name the runs are [0,4), [6,15), [17,26),
                        // [38,42), [53,67) and the last 11 characters; the fourth run is one name
                        // long, and the fifth starts two name lengths in because both names
                        // precede it.
                        spannableString1.setSpan(
                                new ForegroundColorSpan(0xFF888888),//前景色
                                0 ,//起始位置
                                merchantName.length(),//结束位置
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//属性不扩展
                        spannableString1.setSpan(
                                new UnderlineSpan(),
                                0,
                                merchantName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString1.setSpan(
                                new ForegroundColorSpan(0xFF888888),
                                merchantName.length()+2 ,
                                merchantName.length()+11,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString1.setSpan(
                                new UnderlineSpan(),
                                merchantName.length()+2,
                                merchantName.length()+11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString1.setSpan(
                                new ForegroundColorSpan(0xFF888888),
                                merchantName.length()+13 ,
                                merchantName.length()+22,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString1.setSpan(
                                new UnderlineSpan(),
                                merchantName.length()+13,
                                merchantName.length()+22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString1.setSpan(
                                new ForegroundColorSpan(0xFF888888),
                                merchantName.length()+34 ,
                                merchantName.length()+merchantName.length()+34,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString1.setSpan(
                                new UnderlineSpan(),
                                merchantName.length()+34,
                                merchantName.length()+merchantName.length()+34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString1.setSpan(
                                new ForegroundColorSpan(0xFF888888),
                                merchantName.length()+merchantName.length()+45 ,
                                merchantName.length()+merchantName.length()+59,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString1.setSpan(
                                new UnderlineSpan(),
                                merchantName.length()+merchantName.length()+45,
                                merchantName.length()+merchantName.length()+59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The last run is the final 11 characters, which covers the phone number
                        // when it has 11 characters; every bound must lie within neirong.length(),
                        // or setSpan throws.
                        spannableString1.setSpan(
                                new ForegroundColorSpan(0xFF888888),
                                neirong.length()-11 ,
                                neirong.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString1.setSpan(
                                new UnderlineSpan(),
                                neirong.length()-11,
                                neirong.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Setting the SpannableString keeps the styling in the editable text, and
                        // this is the content read on save for kind 1.
                        xibaoAddNeirongEt.setText(spannableString1);
                    }
                });

                break;
            case 2:
                commitType = getResources().getString(R.string.xibao_type_2);
                title = getResources().getString(R.string.jinrixincheyuan_title);

                xibaoAddLiruIv.setImageDrawable(getResources().getDrawable(R.mipmap.liru1));
                // Kind 2 follows the same flow as kind 1 with a different layout of the prefill.
                NewNetTool.getInstance().startRequest(this, true, "/getStoreInfo.do", null, GetStoreInfoBean.class, new NewCallBack<GetStoreInfoBean>() {
                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onSuccess(GetStoreInfoBean response) {
                        merchantName =response.getData().getMerchantName() ;
                       Date date = new Date();
                       // The pattern gives an 8-character month stamp: four digits, one character,
                       // two digits, one character.
                       SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy年MM月");
                       String time = sDateFormat .format(date);
                        // Layout here is resource text, the month stamp, resource text, the name,
                        // resource text, then the phone number.
                        neirong= getResources().getString(R.string.xibaomoren_2_1)
                                +time
                                +getResources().getString(R.string.xibaomoren_2_2)
                                +merchantName
                                +getResources().getString(R.string.xibaomoren_2_3)
                                +mobile;
                        SpannableString spannableString1 = new SpannableString(neirong);//输入文字
                        // Runs [6,13) and [17,26) have fixed bounds, so they depend only on the
                        // first resource string and the 8-character month stamp, not on the name.
                        spannableString1.setSpan(
                                new ForegroundColorSpan(0xFF888888),//前景色
                                6 ,//起始位置
                                13,//结束位置
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//属性不扩展
                        spannableString1.setSpan(
                                new UnderlineSpan(),//下划线
                                6,
                                13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString1.setSpan(
                                new ForegroundColorSpan(0xFF888888),
                                17,
                                26,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString1.setSpan(
                                new UnderlineSpan(),
                                17,
                                26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // This run and the next start at 36, so they line up with the name only
                        // while the text before it totals 36 characters; for a 5-character name
                        // they cover [36,41) and [42,55).
                        spannableString1.setSpan(
                                new ForegroundColorSpan(0xFF888888),
                                36 ,
                                36+merchantName.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString1.setSpan(
                                new UnderlineSpan(),
                                36,
                                36+merchantName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString1.setSpan(
                                new ForegroundColorSpan(0xFF888888),
                                36+merchantName.length()+1,
                                36+merchantName.length()+14,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString1.setSpan(
                                new UnderlineSpan(),
                                36+merchantName.length()+1,
                                36+merchantName.length()+14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString1.setSpan(
                                new ForegroundColorSpan(0xFF888888),
                                neirong.length()-11 ,
                                neirong.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString1.setSpan(
                                new UnderlineSpan(),
                                neirong.length()-11,
                                neirong.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        xibaoAddNeirongEt.setText(spannableString1);
                    }
                });
                break;
            case 3:
                commitType = getResources().getString(R.string.xibao_type_3);
                title = getResources().getString(R.string.chehangzuixinfuli_title);
                // Kind 3 makes no network call: it hides the prefilled box and the xibaoAddLiruLl
                // block and shows the second box, which starts empty.
                xibaoAddNeirongLl.setVisibility(View.GONE);
                xibaoAddNeirongLl1.setVisibility(View.VISIBLE);
                xibaoAddLiruLl.setVisibility(View.GONE);
                break;
        }
        xibaoAddZhutiTv.setText(title);
        //图片recyclerView一开始展示
        showRvPathList = new ArrayList();
        // Both lists start empty apart from the add button added below; onActivityResult and the
        // delete callback rely on them existing.
        addPathList = new ArrayList();
        addAdapter1 = new XibaoAddAdapter1(this);
        final FullyGridLayoutManager manager = new FullyGridLayoutManager(this,3);
       bitmapAdd = BitmapFactory.decodeResource(getResources(),R.mipmap.xibaoxinzeng);
        // The add-button bitmap goes in first; later images are inserted before it, so it stays
        // last.
        showRvPathList.add(bitmapAdd);
        addAdapter1.setArrayList(showRvPathList);
        xibaoAddPeituRv.setAdapter(addAdapter1);
        xibaoAddPeituRv.setLayoutManager(manager);
        //Adapter接口回调
        //新增图片
        addAdapter1.setHaveReadOnListener(new XibaoAddAdapter1.HaveReadOnListener() {
            @Override
            public void onRead() {
                // Request code 123 must match the @PermissionGrant and @PermissionDenied methods
                // below; the photo source dialog opens only from requestSuccess.
                MPermissions.requestPermissions(XibaoAddAty.this, 123, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA);
            }
        });
        //删除图片
        addAdapter1.setHaveReadOnListener1(new XibaoAddAdapter1.HaveReadOnListener1() {
            @Override
            public void onRead1(int b) {
                // Index b is removed from both lists together so paths and thumbnails stay paired;
                // removing from only one would shift every later pair.
                addPathList.remove(b);
                showRvPathList.remove(b);
                addAdapter1.notifyDataSetChanged();
                // A size of 1 means only the add button is left, so the xibaoAddLiruLl block comes
                // back except for kind 3, where it stays hidden; any remaining image keeps it
                // hidden.
                if (showRvPathList.size() == 1) {
                    if (type != 3) {
                        xibaoAddLiruLl.setVisibility(View.VISIBLE);
                    }
                } else {
                    xibaoAddLiruLl.setVisibility(View.GONE);
                }
            }
        });

        // This runs on the main thread. UPLOAD_SUCCESS carries the uploaded path list in obj and
        // goes on to publish, UPLOAD_FAILED reports a failed upload, and RESIZE_COMPLETE comes from
        // the decode thread in onActivityResult.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case BankingConstants.UPLOAD_SUCCESS:
                        finalPathList = (ArrayList<String>) msg.obj;
                        Utils.DismissProgressDialog();
                        // 发布信息
                        Map<String, String> map = new HashMap();
                        // Publish fields: today's date as yyyy-MM-dd, title and type from the
                        // kind, content from the box that kind shows, and picList as a JSON array
                        // of the uploaded paths. A kind outside 1 to 3 adds no content key.
                        Date date = new Date();
                        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String time = sDateFormat.format(date);
                        map.put("date", time);
                        map.put("title", title);
                        switch (type){
                            case 1:
                                map.put("content", xibaoAddNeirongEt.getText().toString());
                                break;

                            case 2:
                                map.put("content", xibaoAddNeirongEt.getText().toString());
                                break;
                            case 3:
                                map.put("content", xibaoAddNeirongEt1.getText().toString());
                                break;
                        }
                        map.put("type", commitType);
                        // Gson writes the list as a JSON array string, so two paths a and b become
                        // ["a","b"].
                        String json = new Gson().toJson(finalPathList).toString();
                        map.put("picList", json);
                        NewNetTool.getInstance().startRequest(XibaoAddAty.this, true, "/updateGleefulReport.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                            @Override
                            public void onError(Throwable e) {

                            }

                            // Only success closes the screen: it shows a toast, posts an
                            // empty-string event on the default EventBus for any subscriber, then
                            // finishes; onError leaves the screen open.
                            @Override
                            public void onSuccess(LoginBean response) {
                                Utils.showShortToast(getResources().getString(R.string.zhengbei_success));
                                EventBus.getDefault().post("");
                                finish();
                            }
                        });


                        break;

                    case BankingConstants.UPLOAD_FAILED:
                        Utils.showShortToast("上传图片失败");
                        Utils.DismissProgressDialog();
                        break;
                    case RESIZE_COMPLETE:
                        //获取本地地址完成
                        addAdapter1.setArrayList2(addPathList);
                        addAdapter1.notifyDataSetChanged();
                        xibaoAddLiruLl.setVisibility(View.GONE);
                        Utils.DismissProgressDialog();
                        break;
                }
            }
        };

    }

    @Override
    public int setLayout() {
        return R.layout.activity_xibao_add_aty;
    }


    /**
     * Save runs three gates in order: the text box for the current kind must be non-empty and
     * emoji-free, addPathList must hold at least one path, and the server's staff list for
     * commitType must have a checked entry. Each failed gate shows a toast and stops before any
     * upload; a kind outside 1 to 3 skips the text check.
     */
    @OnClick(R.id.xibao_add_baocun_tv)
    public void onClick() {
        switch (type){
            case 1:
                if (xibaoAddNeirongEt.getText().toString().length()==0){
                    Utils.showShortToast(getResources().getString(R.string.qingshuruneirong)) ;
                    return;
                }  if (isEmoji(xibaoAddNeirongEt.getText().toString())) {
                    Utils.showShortToast(getResources().getString(R.string.xibao_Emoji)) ;
                    return;
                }break;
            case 2:
                if (xibaoAddNeirongEt.getText().toString().length()==0){
                    Utils.showShortToast(getResources().getString(R.string.qingshuruneirong)) ;
                    return;
                }if (isEmoji(xibaoAddNeirongEt.getText().toString())) {
                    Utils.showShortToast(getResources().getString(R.string.xibao_Emoji)) ;
                    return;
                }break;
            case 3:
                if (xibaoAddNeirongEt1.getText().toString().length()==0){
                    Utils.showShortToast(getResources().getString(R.string.qingshuruneirong)) ;
                    return;
                } if (isEmoji(xibaoAddNeirongEt1.getText().toString())) {
                    Utils.showShortToast(getResources().getString(R.string.xibao_Emoji)) ;
                    return;
                }break;
        }

          if (addPathList!=null && addPathList.size()!=0){
                  Map<String,String> map=new HashMap();
                        map.put("type",commitType);
                  // The upload starts only from this callback, so a network error ends the save
                  // after the toast.
                  NewNetTool.getInstance().startGetRequest(this, true, "/getSharedDispatcherList.do", map, XiBaoRenyuanBean.class, new NewCallBack<XiBaoRenyuanBean>() {
                      @Override
                      public void onError(Throwable e) {
                          Utils.showShortToast("网络不稳定");
                      }

                      @Override
                      public void onSuccess(XiBaoRenyuanBean response) {
                          // Reset on every check so an earlier result cannot carry over; one entry
                          // with isCheck "1" is enough, and an empty list leaves it false.
                          isHave=false;
                          for (int i = 0; i <response.getData().size() ; i++) {
                              if (response.getData().get(i).getIsCheck().equals("1")){
                                  isHave=true;
                              }
                          }
                          // The handler is set on the uploader before go() so results come back to
                          // it; the progress dialog opened here is dismissed there on both success
                          // and failure.
                          if (isHave){
                              Utils.ShowProgressDialog(XibaoAddAty.this);
                              QiniuTools qiniuTools = new QiniuTools(XibaoAddAty.this);
                              qiniuTools.setHandler(handler);
                              qiniuTools.setImageSource(addPathList);
                              qiniuTools.go();
                          }else {
                              Utils.showShortToast(getResources().getString(R.string.renyuan0));
                          }
                      }
                  });
          }else {
              Utils.showShortToast(getResources().getString(R.string.publish_limit_one)) ;
          }
        }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions sees the result first so it can route code 123 to requestSuccess or
        // requestFailed.
        MPermissions.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }
    @PermissionGrant(123)
    public void requestSuccess()
    {
        dialog();
    }
    @PermissionDenied(123)
    public void requestFailed()
    {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied)) ;
    }



    /**
     * Builds and shows a selection dialog with two items, gallery and camera. The items are set
     * after show(), and the listener's positions 0 and 1 depend on the order they are added below.
     */
    private void dialog() {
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
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onItemClick(Button button, int position) {
                        if (position == 0) {
                            //已选图片数量，不含末尾的新增按钮
                            int currentCount = showRvPathList.size() - 1;
                            // Caps the total at 9: with 4 images the list has 5 entries,
                            // currentCount is 4 and the picker allows up to 5 more.
                            initImagePicker(9 - currentCount);
                        } else if (position == 1) {
                            startCamera();
                        }
                    }
                })
                .setCanceledOnTouchOutside(true)
                .build();
        dialogUpload.show();
        ArrayList<String> items = new ArrayList<String>();
        items.add("从相册选取");
        items.add("拍照上传");
        dialogUpload.setDataList(items);
    }

    /**
     * Opens the library gallery for 1 to i images in multi-select mode, without its own camera
     * button, compression or GIFs; the picks return to onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void initImagePicker(int i) {
        dialogUpload.dismiss();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(i)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .isCamera(false)
                .compress(false)
                .isGif(false)
                .openClickSound(false)
                .previewEggs(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Handles both image sources: gallery picks are decoded on a worker thread, a camera shot is
     * decoded here on the main thread. In both cases each new path goes into addPathList and its
     * thumbnail goes in just before the add button.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            /*压缩前选择后的数组*/
            final List<String> pathList = new ArrayList<>();
            // Collects the chosen paths in pick order from the result intent.
            for (int i = 0; i < PictureSelector.obtainMultipleResult(data).size(); i++) {
                String cutPath = PictureSelector.obtainMultipleResult(data).get(i).getPath();
                pathList.add(cutPath);
            }
            // This dialog is closed by the RESIZE_COMPLETE message once decoding ends.
            Utils.ShowProgressDialog(this);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Decoding runs off the main thread because it reads every file; 600 and 600
                    // are the target size passed to ImageUtils.
                    final List<Bitmap> bitmaps = new ArrayList<>();
                    for (String path : pathList) {
                        bitmaps.add(ImageUtils.decodeSampledBitmapFromFile(path, 600, 600));
                    }
                    // The lists are changed only on the handler's thread, never on this worker.
                    // The runnable is queued before the RESIZE_COMPLETE message sent next, so both
                    // lists are filled before the adapter refresh runs.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < pathList.size(); i++) {
                                addPathList.add(pathList.get(i));
                                // Inserting at size() - 1 places each thumbnail just before the
                                // add-button bitmap, in the same order as its path in addPathList.
                                showRvPathList.add(showRvPathList.size() - 1, bitmaps.get(i));
                            }
                        }
                    });
                    Message message = handler.obtainMessage();
                    message.what = XibaoAddAty.RESIZE_COMPLETE;
                    handler.sendMessage(message);
                }
            }).start();
        }
        // Request code 2 is the camera capture started in startCamera. The image is read back
        // from mImageUri, sampled down while decoding.
        if (requestCode == 2) {
            int fullWidth = 0;
            int fullHeight = 0;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass only reads the bounds, filling outWidth and outHeight without
                // allocating pixels.
                options.inJustDecodeBounds = true;
                InputStream in = getContentResolver().openInputStream(mImageUri);
                BitmapFactory.decodeStream(in, null, options);
                in.close();
                fullWidth = options.outWidth;
                fullHeight = options.outHeight;
                options.inJustDecodeBounds = false;
                // The second pass keeps every 8th pixel in each direction, so a 4000 by 3000 photo
                // decodes at 500 by 375.
                options.inSampleSize = 8;
                in = getContentResolver().openInputStream(mImageUri);
                mBitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mBitmap!=null){
                // The thumbnail is then sized to a tenth of the full dimensions, so the same photo
                // ends up 400 by 300.
                final Bitmap bitmapShow =ImageUtils.resizeImage(mBitmap,fullWidth/10,fullHeight/10);
                 showRvPathList.add(showRvPathList.size() - 1, bitmapShow);
                 // startCamera stores tempUri as a String in both branches, which is what this
                 // cast relies on.
                 addPathList.add((String) tempUri);
                xibaoAddLiruLl.setVisibility(View.GONE);

            }

            addAdapter1.setArrayList2(addPathList);
            addAdapter1.setArrayList(showRvPathList);
            addAdapter1.notifyDataSetChanged();
            mBitmap = null;
        }

        }

    //拍照
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void startCamera() {
        // Cleared first so a failed createNewFile cannot leave the previous shot's path in
        // mImagePath.
        tempUri=null;
        mImagePath=null;
        dialogUpload.dismiss();
        // The file is named after the current time to the second; a second shot in the same second
        // reuses the name, and the old file is deleted and recreated below.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        mFileName = formatter.format(date);
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File outputImage = new File(path, mFileName + ".jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
            mImagePath = path + "/" + mFileName + ".jpg";
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Below Android M a plain file Uri goes to the camera app; from M up it gets a
        // FileProvider Uri under this package's ".provider" authority.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mImageUri = Uri.fromFile(outputImage);
           tempUri = Uri.fromFile(outputImage).getPath();
        } else {
            mImageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outputImage);
            tempUri = mImagePath;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        // Request code 2 is what onActivityResult checks for the camera result.
        startActivityForResult(intent, 2);

    }

    //是否含有表情符号
    public boolean isEmoji(String string) {
        // Returns true as soon as any character matches one of three ranges, the first two written
        // as surrogate pairs and the third as a single-character range; an empty string never
        // matches, and the pattern is compiled again on every call.
        Pattern p = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(string);
        return m.find();
    }
}
