/*
 * Collects up to nine pictures or a single recorded video together with a title, then uploads them
 * and hands the result on. A tap on the upload area validates the input. Pictures are then encoded
 * on a background thread, while a video is first compressed with the loaded command-line encoder
 * when it is available. Every upload starts by fetching a token from "/ally/getToken.do". The
 * background work reports back through mainHandler with integer message codes, and the handler
 * either registers the uploaded URLs with the product or returns them to the caller. In the
 * "uploadCamera" flow, the encoded pictures go to the audit endpoint instead of storage.
 */
package com.calvitia.cardealer.activity.carloan.upload_image;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.activity.carloan.bean.QiniuReceiveBean;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.carloan.global.ShowVideoActivity;
import com.calvitia.cardealer.activity.carloan.global.custom.CustomDialog;
import com.calvitia.cardealer.activity.carloan.upload_image.video_compress.CompressListener;
import com.calvitia.cardealer.activity.carloan.upload_image.video_compress.Compressor;
import com.calvitia.cardealer.activity.carloan.upload_image.video_compress.InitListener;
import com.calvitia.cardealer.activity.home.carManager.CarImageAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.net.QiniuUpload;
import com.calvitia.cardealer.util.ImageUtils;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.RegexUtils;
import com.calvitia.cardealer.util.Utils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Three flows are chosen from intent extras: camera audit when type is "uploadCamera", video when
 * mode is "uploadVideo", and picture upload otherwise.
 */
public class DataUploadTitleImagesActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private TextView tvMainContent;
    private RelativeLayout canUpload;
    private EditText edTitle;
    private String tempName;
    private String titleEdit;
    private boolean isNonePicsCanFinish;
    /**
     * Maximum number of grid items. It is 9 for pictures and is lowered to 1 in video mode.
     */
    private int tempCountLimit = 9;
    private String mImagePath;
    /**
     * Grid contents in display order: local file paths of new picks, mixed with picture-host URLs
     * for items that are already uploaded.
     */
    private ArrayList<String> mFinalPathList = new ArrayList<>();
    /**
     * Final URL list that message 1 registers with addPic or returns to the caller.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    /**
     * Holds the already-uploaded URLs split off by beginDecode; newly uploaded URLs are appended
     * after them.
     */
    private ArrayList<String> urlOriList = new ArrayList<>();
    private OkHttpClient mOkHttpClient;
    /**
     * Endpoint that takes each encoded picture as the raw body of a POST.
     */
    private String url = "https://upload-z1.qiniu.com/putb64/-1";
    private Handler mainHandler;
    /**
     * Caller's item position, returned unchanged with the result; -1 when the caller gave none.
     */
    private int mPos;
    /**
     * Count of pictures whose upload returned a key, compared with the input size to decide
     * success.
     */
    private int mCountI;
    private int mUrlImageCount;
    private String productId;
    private boolean alreadyFinishUpload;
    private String mode;
    /**
     * Set once in initMainContent, and read by the grid, the picker and every upload step.
     */
    private boolean isVideoMode = false;
    /**
     * Cancel flag for a running video upload; the UpCancellationSignal reports it to the upload
     * manager.
     */
    private boolean stopUpload = false;
    public static final int REQUEST_PERMISSION = 291;
    private Utils.CProgressDialog mProgressDialog;
    private String mAccountId;
    private String type;
    private ShowGridAdapter mGridAdapter;
    private int mCurrentPos;
    private List<LocalMedia> selectList;
    private CustomDialog mCustomDialog;
    private Bitmap mFrameAtTime;
    private TextView mPercentTitle;
    private ProgressDialog mDialogCompressLoading;
    /**
     * True when the video compressor could not be constructed or loaded, which switches video
     * uploads to sending the original file.
     */
    private boolean isException;
    private Compressor mCompressor;
    private UploadManager mUploadManager;
    private String mQiniuToken;
    /**
     * Set in onDestroy so that the thumbnail thread recycles its frame instead of posting it.
     */
    private boolean mIsDestroyed;
    private TextView tvTitle;
    /**
     * Fixed output file for the compressed video; each compression run deletes it first.
     */
    private String currentOutputVideoPath = "/mnt/sdcard/out.mp4";
    private MediaMetadataRetriever mRetriever;
    /**
     * Parts of the compression command. buildCompressCommand joins them as cmd1 + input path +
     * optional cmdx + cmd2 + "WxH" + cmd3, so the output always ends with a 16:9 aspect and the
     * fixed output path.
     */
    private String cmd1 = "-y -i ";
    private String cmdx = " -vf transpose=2";
    private String cmd2 = " -strict -2 -vcodec libx264 -preset ultrafast -crf 24 -acodec aac -ar 44100 -ac 2 -b:a 96k -s ";
    private String cmd3 = " -aspect 16:9 " + currentOutputVideoPath;

    @Override
    public void initView() {
        // Grid of picked items; initGridView fills it with the adapter.
        mRecyclerView = bindView(R.id.noScrollgridview);
        tvMainContent = bindView(R.id.tv_upload_what);
        canUpload = bindView(R.id.rl_upload);
        edTitle = bindView(R.id.update_title);
        tvTitle = bindView(R.id.update_title_tv);
    }

    @Override
    public void initData() {
        // initMainContent must run first, because it sets isVideoMode and tempCountLimit, which
        // initGridView passes to the adapter.
        initMainContent();
        initGridView();
    }

    /**
     * 初始化界面
     */
    private void initMainContent() {
        // 15 second connect timeout; the response cache lives in its own folder of the app cache
        // directory and is capped at 10 * 1024 * 1024 = 10485760 bytes.
        mOkHttpClient = new OkHttpClient.Builder().retryOnConnectionFailure(true).connectTimeout(15, TimeUnit.SECONDS).cache(new Cache(new File(getCacheDir(), "okhttp"), 10 * 1024 * 1024)).build();

        // "Title" is stored but never read again here; "titleShow" becomes the heading and the
        // suffix of the empty-title warning.
        tempName = getIntent().getStringExtra("Title");
        titleEdit = getIntent().getStringExtra("titleShow");
        // Defaults to true, so when the caller passes nothing, an empty selection finishes with an
        // empty list.
        isNonePicsCanFinish = getIntent().getBooleanExtra("NonePicsCanFinish", true);
        int tempPos = getIntent().getIntExtra("UploadImageTitleCus", 0);
        if (tempPos != 0) {

        }
        // Read here only so finishWithImages can echo it back.
        mPos = getIntent().getIntExtra("FromPosition", -1);
        type = getIntent().getStringExtra("type");
        mode = getIntent().getStringExtra("mode");
        // When type is absent, the mode extra decides between video and picture upload; any value
        // other than "uploadVideo", or none, means pictures.
        if (type != null) {
            if (type.equals("uploadCamera")) {
                mAccountId = getIntent().getStringExtra("acountId");
                // The camera-audit handler only reacts to DECODE_COMPLETE, which initDialog's
                // thread sends after encoding.
                mainHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case BankingConstants.DECODE_COMPLETE:
                                mProgressDialog.dismissDialog();
                                // The map carries "acountId" and "cameraPicture" exactly as
                                // initDialog built it.
                                commitToSendIT((HashMap) msg.obj);
                                break;
                        }
                    }

                    // Posts the map to the audit endpoint and closes the screen only when retCode
                    // is "0000"; any other code or an error leaves the screen open with the
                    // progress dialog already dismissed.
                    private void commitToSendIT(HashMap obj) {
                        NewNetTool.getInstance().startRequest(DataUploadTitleImagesActivity.this, true, "https://api.example/dealer/auditContract/queryAudit", obj, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
                            @Override
                            public void onSuccess(NormalResponseBean response) {
                                if (response != null) {
                                    if (response.getRetCode().equals("0000")) {
                                        Utils.showShortToast("上传成功");
                                        finish();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                    }
                };
            }
        } else {
            if (mode != null) {
                if (mode.equals("uploadVideo")) {
                    isVideoMode = true;
                    // Video mode holds a single recorded video, so the grid and the picker are
                    // limited to one item.
                    tempCountLimit = 1;
                    mUploadManager = QiniuUpload.uploadManager();
                    mRetriever = new MediaMetadataRetriever();
                    // The compressor is loaded once here; if it fails, isException is set and
                    // qiniuUpload later uploads the original file uncompressed.
                    try {
                        mCompressor = new Compressor(MyApp.getmContext());
                        mCompressor.loadBinary(new InitListener() {
                            @Override
                            public void onLoadSuccess() {
                                isException = false;
                                LogUtil.d("加载视频解码器成功");
                            }

                            @Override
                            public void onLoadFail(String reason) {
                                isException = true;
                                LogUtil.d("加载视频解码器失败");
                            }
                        });
                    } catch (Throwable e) {
                        // A throw from the constructor or from loadBinary counts the same as a
                        // load failure.
                        isException = true;
                    }
                }
            }
            // Message codes: 1 = upload succeeded, 2 = failed, 3 = cancelled, 4 = video thumbnail
            // ready, and DECODE_COMPLETE = encoding finished so the upload can start. Handler
            // messages run on the main thread, which lets the background threads touch views and
            // dialogs safely through it.
            mainHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 4:
                            // mFrameAtTime is written by the thumbnail thread before it sends this
                            // message.
                            mGridAdapter.setVideo(mFrameAtTime);
                            break;
                        // After success the picture record is registered with the product; the
                        // screen closes on any successful response. With no product (a paper
                        // contract) the pictures and the title go back to the caller instead.
                        case 1:
                            Utils.showShortToast("上传成功");
                            mProgressDialog.dismissDialog();
                            if (productId == null) {
                                finishWithImages(urlList);
                                break;
                            }
                            // The title typed by the user becomes the picture name stored with the
                            // product.
                            Map<String, Object> map = new HashMap<>();
                            map.put("productId", productId);
                            map.put("picUrl", urlList);
                            map.put("picName", edTitle.getText().toString());
                            NewNetTool.getInstance().startRequest(DataUploadTitleImagesActivity.this, true, "/datumManage/addPic.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                                @Override
                                public void onSuccess(LoginBean response) {
                                    finish();
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                            break;
                        // Failure keeps the screen and its selection, so the user can tap upload
                        // again.
                        case 2:
                            Utils.showShortToast("上传失败");
                            mProgressDialog.dismissDialog();
                            break;
                        // A cancelled video upload only closes the dialog, without a toast.
                        case 3:
                            mProgressDialog.dismissDialog();
                            break;
                        case BankingConstants.DECODE_COMPLETE:
                            mProgressDialog.dismissDialog();
                            // Video mode sends no payload, because qiniuUpload reads the video
                            // from mFinalPathList itself.
                            if (!isVideoMode) {
                                commitToSendIT((HashMap) msg.obj);
                            } else {
                                commitToSendIT(null);
                            }
                            break;
                    }
                }


                private void commitToSendIT(HashMap obj) {
                    // Holds the encoded pictures under "imageUrls", or stays null in video mode.
                    ArrayList<String> finalData = null;
                    if (obj != null) {
                        finalData = (ArrayList<String>) obj.get("imageUrls");
                    }
                    qiniuUpload(finalData);
                }
            };
        }
        tvMainContent.setText("添加图片");
        setTitle("上传资料");
        // Falls back to the fixed heading when the caller gave no "titleShow".
        tvTitle.setText(titleEdit != null ? titleEdit : "上传资料");
        canUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera flow skips the title checks of commitToGetUrls and only requires one
                // picture.
                if (type != null) {
                    if (type.equals("uploadCamera")) {
                        commitToSendCamera();
                    }
                } else {
                    commitToGetUrls();
                }
            }
        });
    }

    /**
     * Hides the pre-title view and returns its argument unchanged.
     */
    private String setPreTitleInvisible(String title) {
        findViewById(R.id.tv_pre_title).setVisibility(View.GONE);
        return title;
    }

    /**
     * Fetches an upload token, then uploads either the encoded pictures in data or the first video
     * path; data may be null in video mode. The result is reported only through mainHandler
     * messages 1, 2 or 3.
     */
    public void qiniuUpload(ArrayList<String> data) {
        // The counter is reset per call because the picture thread compares it with data.size()
        // when it ends.
        mCountI = 0;
        // Local to this call, so URLs from a failed run never leak into urlOriList.
        ArrayList<String> finalPicUrlList = new ArrayList<>();
        final Utils utils = new Utils();
        // Created here because the token callback and the handler messages dismiss
        // mProgressDialog, and onNext's dialog is replaced by this one.
        mProgressDialog = utils.new CProgressDialog(DataUploadTitleImagesActivity.this);

        // The response data is the upload token; it goes into the Authorization header for
        // pictures and into put() for the video.
        NewNetTool.getInstance().startRequest(DataUploadTitleImagesActivity.this, false, "/ally/getToken.do", null, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
            @Override
            public void onSuccess(final NormalResponseBean response) {
                if (!isVideoMode) {
                    mProgressDialog.showProgressDialog();
                    try {
                        // OkHttp's execute() blocks, so the pictures are sent one after another
                        // off the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < data.size(); i++) {
                                    //此处循环使用阻塞式同步代码
                                    try {
                                        // The content type and the token are set per request; the
                                        // body is the encoded string produced by beginDecode.
                                        Request request = new Request.Builder()
                                                .url(url)
                                                .addHeader("Content-Type", "image/jpeg")
                                                .addHeader("Authorization", "UpToken " + response.getData())
                                                .post(RequestBody.create(null, data.get(i)))
                                                .build();
                                        Response mResponse = mOkHttpClient.newCall(QiniuUpload.request(request)).execute();
                                        String jsonBody = mResponse.body().string();
                                        // The public URL is built from the key returned by the
                                        // server; a refusal without a key skips the picture.
                                        String key = new Gson().fromJson(jsonBody, QiniuReceiveBean.class).getKey();
                                        if (key == null) throw new IllegalStateException(jsonBody);
                                        String urlNew = "http://pic.example/" + key;
                                        finalPicUrlList.add(urlNew);
                                        mCountI++;
                                        LogUtil.d("获得了一个URL");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // All or nothing: if even one of three pictures fails, mCountI
                                // stays at 2 and message 2 is sent. The URLs that did succeed are
                                // dropped and none are registered. With an empty data list, 0
                                // equals 0, so only the previously uploaded URLs are sent on.
                                if (mCountI != data.size()) {
                                    mainHandler.sendEmptyMessage(2);
                                } else {
                                    LogUtil.d("全部上传完成");
                                    // urlOriList already holds the item URLs that beginDecode
                                    // split off. For the grid [local A, URL k1, local B], urlList
                                    // ends as [k1, A's URL, B's URL], so new uploads follow the
                                    // existing ones.
                                    urlOriList.addAll(finalPicUrlList);
                                    for (int i = 0; i < urlOriList.size(); i++) {
                                        LogUtil.d(urlOriList.get(i));
                                    }
                                    // Message 1 registers urlList with addPic.
                                    urlList.clear();
                                    urlList.addAll(urlOriList);
                                    mainHandler.sendEmptyMessage(1);
                                }
                            }
                        }).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Cleared before each attempt so that a cancel from an earlier upload does not
                    // abort this one.
                    stopUpload = false;
                    LogUtil.d(mFinalPathList.get(0));
                    // An already-uploaded video needs no new upload and goes straight to
                    // registration.
                    if (mFinalPathList.get(0).contains("http://pic.example/")) {
                        mainHandler.sendEmptyMessage(1);
                    } else {
                        if (!isException) {
                            // The old output file is removed so that the compressor writes a fresh
                            // one.
                            File file = new File(currentOutputVideoPath);
                            if (file.exists()) {
                                file.delete();
                            }
                            // Non-cancelable; it stays up until execCommand's success or failure
                            // callback dismisses it.
                            mDialogCompressLoading = ProgressDialog.show(DataUploadTitleImagesActivity.this, "提示", "视频正在压缩中", false, false);
                            // Stored because the compression callback in execCommand runs later
                            // and needs the token for its own upload.
                            mQiniuToken = response.getData();
                            // mRetriever got its data source in commitToGetUrls, which is always
                            // on the path to a local video; the rotation value decides whether the
                            // transpose filter is added.
                            String rotation = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                            String width = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            String height = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                            // Width and height come back as strings; a missing value would throw
                            // here.
                            int videoWidth = Integer.valueOf(width);
                            int videoHeight = Integer.valueOf(height);
                            execCommand(buildCompressCommand(videoWidth, videoHeight, rotation, mFinalPathList.get(0)));
                        } else {
                            // Fallback when the compressor is unavailable: the original file is
                            // uploaded with the cancelable progress dialog.
                            showCancelableUploadDialog();
                            // A null key lets the server choose the object key, which comes back
                            // in the JSON response.
                            mUploadManager.put(mFinalPathList.get(0), null, response.getData(), new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    stopUpload = false;
                                    LogUtil.d("is OK?:" + info.isOK());
                                    LogUtil.d("is Cancelled?:" + info.isCancelled());
                                    LogUtil.d("is NetworkBroken?:" + info.isNetworkBroken());
                                    LogUtil.d("is ServerError?:" + info.isServerError());
                                    LogUtil.d("is XX?:" + info.error);
                                    // Success needs both an OK status and a key in the body; the
                                    // URL is built as the picture host prefix plus that key.
                                    if (info.isOK()) {
                                        String keyHash = new Gson().fromJson(response.toString(), QiniuReceiveBean.class).getKey();
                                        if (keyHash != null) {
                                            mainHandler.sendEmptyMessage(1);
                                            urlList.add("http://pic.example/" + keyHash);
                                        } else {
                                            mainHandler.sendEmptyMessage(2);
                                        }
                                        mCustomDialog.dismiss();
                                    } else if (info.isCancelled()) {
                                        mCustomDialog.dismiss();
                                        mainHandler.sendEmptyMessage(3);
                                    } else if (info.isNetworkBroken()) {
                                        mCustomDialog.dismiss();
                                        mainHandler.sendEmptyMessage(2);
                                    } else if (info.isServerError()) {
                                        mCustomDialog.dismiss();
                                        mainHandler.sendEmptyMessage(2);
                                    } else {
                                        mCustomDialog.dismiss();
                                        mainHandler.sendEmptyMessage(2);
                                    }
                                }
                            }, new UploadOptions(null, "video/mpeg4", true,
                                    new UpProgressHandler() {
                                        // mul converts the 0 to 1 fraction to a whole percent, for
                                        // example 0.456 becomes 46.
                                        public void progress(String key, double percent) {
                                            LogUtil.d("当前进度" + percent);
                                            if (!stopUpload) {
                                                mPercentTitle.setText("上传进度：" + mul(percent, 100) + "%");
                                            }
                                        }
                                    }, new UpCancellationSignal() {
                                // Polled by the upload manager; it becomes true when the dialog's
                                // cancel button is tapped.
                                public boolean isCancelled() {
                                    return stopUpload;
                                }
                            }));
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A token failure is reported the same way for pictures and video.
                mProgressDialog.dismissDialog();
                Utils.showShortToast("上传失败");
            }
        });
    }

    /**
     * Builds the compression command that caps the longer side near 720, using integer scale
     * steps. Examples: 1920x1080 gives keySize 1920/720 = 2, so "-s 960x540"; 1080x1920 uses the
     * height branch for the same factor, giving 540x960. 1000x700 gives keySize 1, so the size is
     * kept, and sides below 720 are passed through unchanged.
     */
    private String buildCompressCommand(int videoWidth, int videoHeight, String rotation, String filePath) {
        String cmd = "";
        if (videoWidth >= videoHeight) {
            if (videoWidth >= 720) {
                // The division is done on ints before widening, so the factor is a whole number:
                // 1000/720 gives 1.0, not 1.39.
                double keySize = videoWidth / 720;
                // Only rotation "0" or "180" skips the transpose filter; any other value,
                // including a missing one, adds cmdx.
                if ("0".equals(rotation) || "180".equals(rotation)) {
                    cmd = cmd1 + filePath + cmd2 + Math.round(videoWidth / keySize) + "x" + Math.round(videoHeight / keySize) + cmd3;
                } else {
                    cmd = cmd1 + filePath + cmdx + cmd2 + Math.round(videoWidth / keySize) + "x" + Math.round(videoHeight / keySize) + cmd3;
                }
            } else {
                if ("0".equals(rotation) || "180".equals(rotation)) {
                    cmd = cmd1 + filePath + cmd2 + videoWidth + "x" + videoHeight + cmd3;
                } else {
                    cmd = cmd1 + filePath + cmdx + cmd2 + videoWidth + "x" + videoHeight + cmd3;
                }
            }
        } else {
            if (videoHeight >= 720) {
                // Same integer scale factor, taken from the height when the video is portrait.
                double keySize = videoHeight / 720;
                if ("0".equals(rotation) || "180".equals(rotation)) {
                    cmd = cmd1 + filePath + cmd2 + Math.round(videoWidth / keySize) + "x" + Math.round(videoHeight / keySize) + cmd3;
                } else {
                    cmd = cmd1 + filePath + cmdx + cmd2 + Math.round(videoWidth / keySize) + "x" + Math.round(videoHeight / keySize) + cmd3;
                }
            } else {
                if ("0".equals(rotation) || "180".equals(rotation)) {
                    cmd = cmd1 + filePath + cmd2 + videoWidth + "x" + videoHeight + cmd3;
                } else {
                    cmd = cmd1 + filePath + cmdx + cmd2 + videoWidth + "x" + videoHeight + cmd3;
                }
            }
        }
        return cmd;
    }

    /**
     * Entry point of the upload button outside the camera flow. It checks the title, then the
     * selection, and only then starts onNext.
     */
    private void commitToGetUrls() {
        // An empty title shows the must-fill tip followed by the caller's heading.
        if (TextUtils.isEmpty(edTitle.getText().toString())) {
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip) + titleEdit);
        } else if (edTitle.getText().length() > 20) {
            Utils.showShortToast("合同名称不能超过20字");
        } else if (RegexUtils.isEmoji(edTitle.getText().toString())) {
            Utils.showShortToast(getResources().getString(R.string.data_manager_no_emoji));
        } else {
            // mFinalPathList is never null in practice, because the field initializer and
            // initGridView both ensure a list.
            if (mFinalPathList != null && mFinalPathList.size() > 0) {
                if (isVideoMode) {
                    // Only a local video is measured; a video that is already uploaded skips the
                    // duration check.
                    if (!mFinalPathList.get(0).contains("http://pic.example/")) {
                        // This sets the source that qiniuUpload later reads for rotation, width
                        // and height.
                        mRetriever.setDataSource(mFinalPathList.get(0));
                        String duration = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        try {
                            // Duration is in milliseconds, so anything under 15 s is rejected
                            // unless IS_SUPER_TESTER is set. A missing duration throws
                            // NumberFormatException, which is caught below, and the tap then does
                            // nothing.
                            if (Integer.valueOf(duration) < 15000) {
                                Utils.showShortToast("请上传15秒至20秒的视频");
                                if (BankingConstants.IS_SUPER_TESTER) {
                                    Utils.showShortToast("已开启超级测试模式，可以上传任意视频");
                                    onNext();
                                }
                            } else {
                                onNext();
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }else {
                        onNext();
                    }
                } else {
                    onNext();
                }
            }else {
                if (isVideoMode){
                    Utils.showShortToast("未选择视频");
                }else {
                    Utils.showShortToast("未选择图片");
                }
                // An empty selection still finishes with the empty list when the caller allowed
                // it; otherwise the user is asked for at least one picture.
                if (isNonePicsCanFinish) {
                    finishWithImages(mFinalPathList);
                } else {
                    Utils.showShortToast("请至少选择一张图片");
                }
            }
        }
    }

    /**
     * Returns the pictures, the typed title and the position with result code 50, and closes.
     */
    private void finishWithImages(ArrayList<String> images) {
        Intent intent = new Intent();
        intent.putExtra("GetImageList", images);
        intent.putExtra("titleEdit", edTitle.getText().toString());
        intent.putExtra("FromPosition", mPos);
        setResult(BankingConstants.RESULT_COMPLETE, intent);
        finish();
    }

    /**
     * 提交
     */
    private void onNext() {
        // A new progress dialog per submit; qiniuUpload replaces it again once encoding is done.
        final Utils utils = new Utils();
        mProgressDialog = utils.new CProgressDialog(this);
        mProgressDialog.showProgressDialog();
        // Encoding pictures may be slow, so it runs on a worker thread and hands over through the
        // handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message m = Message.obtain();
                m.what = BankingConstants.DECODE_COMPLETE;
                if (!isVideoMode) {
                    HashMap<String, Object> tempData = new HashMap<>();
                    // beginDecode also refills urlOriList as a side effect, and qiniuUpload
                    // depends on that.
                    tempData.put("imageUrls", beginDecode());
                    m.obj = tempData;
                    mainHandler.sendMessage(m);
                } else {
                    mainHandler.sendMessage(m);
                }
            }
        }).start();
    }

    /**
     * 初始化弹窗
     */
    private void initDialog() {
        // Confirmation dialog used only by the camera-audit flow.
        final CustomDialog dialog = new CustomDialog(this, R.style.customDialog, R.layout.layout_customize_dialog_normal);
        dialog.show();
        TextView tvCancel = (TextView) dialog.findViewById(R.id.cancel);
        final TextView tvOk = (TextView) dialog.findViewById(R.id.ok);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText("确认要上传吗？");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the background encoding starts, so a second tap cannot
                // submit twice through it.
                dialog.dismiss();
                final Utils utils = new Utils();
                mProgressDialog = utils.new CProgressDialog(DataUploadTitleImagesActivity.this);
                mProgressDialog.showProgressDialog();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message m = Message.obtain();
                        m.what = BankingConstants.DECODE_COMPLETE;
                        HashMap<String, Object> tempData = new HashMap<>();
                        // The key is spelled "acountId", matching the intent extra this flow
                        // reads.
                        tempData.put("acountId", mAccountId);
                        ArrayList<String> tempBase64 = beginDecode();
                        // beginDecode left the existing URLs in urlOriList, and the encoded
                        // pictures are appended after them, so "cameraPicture" mixes both kinds.
                        urlOriList.addAll(tempBase64);
                        tempData.put("cameraPicture", urlOriList);
                        m.obj = tempData;
                        mainHandler.sendMessage(m);
                    }
                }).start();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Splits the grid items: each local path is converted with ImageUtils.bitmapToString into the
     * upload body, while picture-host URLs are moved to urlOriList unchanged. For three locals and
     * one URL, it returns three strings and leaves urlOriList with one URL.
     */
    private ArrayList<String> beginDecode() {
        mUrlImageCount = 0;
        // Cleared first so that URLs from an earlier attempt are not counted twice.
        urlOriList.clear();
        ArrayList<String> finalList = new ArrayList<>();
        for (int i = 0; i < mFinalPathList.size(); i++) {
            if (!mFinalPathList.get(i).contains("http://pic.example")) {
                finalList.add(ImageUtils.bitmapToString(mFinalPathList.get(i)));
                mUrlImageCount += 1;
            } else {
                urlOriList.add(mFinalPathList.get(i));
            }
        }
        return finalList;
    }


    private void commitToSendCamera() {
        // The camera flow needs at least one picture before the confirmation dialog appears.
        if (mFinalPathList != null && mFinalPathList.size() > 0) {
            initDialog();
        } else {
            Utils.showShortToast("请至少选择一张图片");
        }
    }

    private void initGridView() {
        // The adapter gets the item limit and the mode that initMainContent set.
        mGridAdapter = new ShowGridAdapter(this, tempCountLimit, isVideoMode);
        mGridAdapter.setItemClickInterface(new ShowGridAdapter.ItemClickInterface() {
            @Override
            public void getCurrentPosition(int pos) {
                // Saved so that requestSuccess, which runs after the permission result, knows
                // which cell was tapped.
                mCurrentPos = pos;
                LogUtil.d(pos + "");
                // Storage and camera permissions are requested on every tap; MPermissions calls
                // requestSuccess or requestFailed afterwards.
                MPermissions.requestPermissions(DataUploadTitleImagesActivity.this, REQUEST_PERMISSION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            }

            @Override
            public void getDeletePosition(int pos) {
                // The adapter's position indexes mFinalPathList directly, so both must stay in the
                // same order.
                mFinalPathList.remove(pos);
                mGridAdapter.setImageUriList(mFinalPathList);
            }
        });
        // A null productId means the result goes back to the caller instead of to addPic; see
        // message 1.
        productId = getIntent().getStringExtra("GetContentData");
        if (mFinalPathList == null) {
            mFinalPathList = new ArrayList<>();
        }
        mGridAdapter.setImageUriList(mFinalPathList);
        mRecyclerView.setAdapter(mGridAdapter);
        // Four columns, matching the picker's imageSpanCount.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        if (isVideoMode) {
            if (mFinalPathList.size() != 0) {
                // A remote video needs a frame for the thumbnail. It is fetched over the network,
                // so this runs on a worker thread.
                if (mFinalPathList.get(0).contains("http://pic.example/")) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            HashMap<String, String> params = new HashMap<>();
                            params.put("Accept-Encoding" ,"gzip, deflate, sdch");
                            params.put("Accept" ,"text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
                            media.setDataSource(mFinalPathList.get(0), params);
                            mFrameAtTime = media.getFrameAtTime();
                            // If the screen closed during the fetch, the frame is recycled instead
                            // of being handed to the adapter.
                            if (mIsDestroyed) {
                                if (mFrameAtTime != null && !mFrameAtTime.isRecycled())
                                    mFrameAtTime.recycle();
                            } else {
                                mainHandler.sendEmptyMessage(4);
                            }
                        }
                    }).start();
                }
            }
        } else {
            // In picture mode the adapter shows no video thumbnail.
            mGridAdapter.setVideo(null);
        }
    }

    /**
     * Opens the video recorder or the gallery. Both return under request code 188, which
     * onActivityResult handles.
     */
    private void initImagePicker(int numLimit) {
        if (isVideoMode) {
            PictureSelector.create(DataUploadTitleImagesActivity.this)
                    .openCamera(PictureMimeType.ofVideo())
                    .videoQuality(1)// 视频录制质量 0 or 1 int
                    .recordVideoSecond(30)//视频秒数录制 int
                    .forResult(188);
        } else {
            PictureSelector.create(DataUploadTitleImagesActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(numLimit)
                    .minSelectNum(1)// 最小图片选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(2)//多选 or 单选 int
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .compress(false)
                    .isGif(false)
                    .openClickSound(false)//是否开启点击声音 true or false
                    .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                    .forResult(188);

        }
    }

    /**
     * 此方法用来设置当前界面的layou布局ID
     *
     * @return
     */
    @Override
    public int setLayout() {
        return R.layout.activity_banking_upload_title_images;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed picks are added; a cancelled picker leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // New picks are appended after the existing items, keeping the grid order.
                    for (int i = 0; i < selectList.size(); i++) {
                        mFinalPathList.add(selectList.get(i).getPath());
                    }
                    mGridAdapter.setImageUriList(mFinalPathList);
                    break;
            }
        }
        // Request code 34 adds or discards the photo stored at mImagePath.
        if (requestCode == 34) {
            if (resultCode == RESULT_OK) {
                mFinalPathList.add(mImagePath);
                mGridAdapter.setImageUriList(mFinalPathList);
            } else if (requestCode == 34 && resultCode == RESULT_CANCELED) {
                // Errors while deleting are caught and only logged.
                try {
                    File tf = new File(mImagePath);
                    tf.delete();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                LogUtil.d("用户已取消照相");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result so that MPermissions can call the method annotated for
        // REQUEST_PERMISSION.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(REQUEST_PERMISSION)
    public void requestSuccess() {
        // A position equal to the list size, one past the last item, is treated as the add cell.
        // With a limit of 9 and 3 items chosen, the picker allows 6 more; with 9 chosen, a toast
        // reports the limit.
        if (mCurrentPos == mFinalPathList.size()) {
            if (mFinalPathList.size() == tempCountLimit) {
                Utils.showShortToast("最多只能选择" + tempCountLimit + "张图片");
            } else {
                initImagePicker(tempCountLimit - mFinalPathList.size());
            }
        } else {
            // With a limit of 1, a tap on an existing video plays its first and only item.
            if (isVideoMode) {
                Intent intent = new Intent(this, ShowVideoActivity.class);
                intent.putExtra("tip_video", 49);
                intent.putExtra("recordVideo", mFinalPathList.get(0));
                startActivity(intent);
            } else {
                // Pictures open in the image viewer at the tapped position, and the viewer
                // receives the whole list.
                Intent intent = new Intent(this, CarImageAty.class);
                intent.putExtra(getString(R.string.car_image_pos_key), mCurrentPos);
                intent.putExtra(getString(R.string.car_image_img_arr_key), mFinalPathList);
                startActivity(intent);
            }
        }
    }

    @PermissionDenied(REQUEST_PERMISSION)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    /**
     * 重写返回键
     */
    @Override
    public void onBackPressed() {
        // The result is set before super so the caller receives RESULT_CANCEL when the screen
        // closes.
        setResult(BankingConstants.RESULT_CANCEL);
        super.onBackPressed();
        finish();
    }

    @Override
    public void initTitle() {
        // The title-bar back button gives the same cancel result as the system back key.
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(BankingConstants.RESULT_CANCEL);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag must be set before the thumbnail thread finishes, so that it frees its frame.
        mIsDestroyed = true;
        if (isVideoMode) {
            // Only video mode ever gives the adapter a bitmap.
            mGridAdapter.releaseBitmap();
        }
        // mRetriever exists only in video mode.
        if (mRetriever != null) {
            try {
                mRetriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the compression command. On success, it uploads the compressed output with the token
     * saved in mQiniuToken and shows the cancelable progress dialog, handling the completion the
     * same way as the uncompressed upload in qiniuUpload.
     */
    private void execCommand(String cmd) {
        File mFile = new File(currentOutputVideoPath);
        if (mFile.exists()) {
            mFile.delete();
        }
        mCompressor.execCommand(cmd, new CompressListener() {
            @Override
            public void onExecSuccess(String message) {
                // The compressing dialog is replaced by the upload dialog, whose cancel button
                // drives stopUpload.
                mDialogCompressLoading.dismiss();
                showCancelableUploadDialog();
                Utils.showShortToast("视频压缩完成");
                LogUtil.d("视频压缩完成");
                mUploadManager.put(currentOutputVideoPath, null, mQiniuToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        stopUpload = false;
                        LogUtil.d("is OK?:" + info.isOK());
                        LogUtil.d("is Cancelled?:" + info.isCancelled());
                        LogUtil.d("is NetworkBroken?:" + info.isNetworkBroken());
                        LogUtil.d("is ServerError?:" + info.isServerError());
                        if (info.isOK()) {
                            String keyHash = new Gson().fromJson(response.toString(), QiniuReceiveBean.class).getKey();
                            // Without a key in an OK response, nothing is registered and failure
                            // is reported.
                            if (keyHash != null) {
                                mainHandler.sendEmptyMessage(1);
                                urlList.add("http://pic.example/" + keyHash);
                            } else {
                                mainHandler.sendEmptyMessage(2);
                            }
                            mCustomDialog.dismiss();
                        } else if (info.isCancelled()) {
                            mCustomDialog.dismiss();
                            mainHandler.sendEmptyMessage(3);
                        } else if (info.isNetworkBroken()) {
                            mCustomDialog.dismiss();
                            mainHandler.sendEmptyMessage(2);
                        } else if (info.isServerError()) {
                            mCustomDialog.dismiss();
                            mainHandler.sendEmptyMessage(2);
                        } else {
                            mCustomDialog.dismiss();
                            mainHandler.sendEmptyMessage(2);
                        }
                    }
                }, new UploadOptions(null, "video/mpeg4", true,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                                LogUtil.d("当前进度" + percent);
                                if (!stopUpload) {
                                    mPercentTitle.setText("上传进度：" + mul(percent, 100) + "%");
                                }
                            }
                        }, new UpCancellationSignal() {
                    public boolean isCancelled() {
                        return stopUpload;
                    }
                }));
                // Called right after put() returns, and only to log the result of stopping encoder
                // processes.
                LogUtil.d("是否正常终止：" + mCompressor.ffmpeg.killRunningProcesses());
            }

            @Override
            public void onExecFail(String reason) {
                // The failure message also dismisses mProgressDialog, and the selection is kept
                // for another try.
                mDialogCompressLoading.dismiss();
                mainHandler.sendEmptyMessage(2);
                LogUtil.d(reason);
                Utils.showShortToast("视频压缩失败,请重试");
            }

            @Override
            public void onExecProgress(String message) {
                LogUtil.d(message);
            }
        });
    }

    //将两个数相乘 根据Double进行运算
    public static int mul(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.multiply(b2).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * Builds the non-cancelable upload dialog and keeps its title view in mPercentTitle, so the
     * progress handlers can write to it.
     */
    private void showCancelableUploadDialog() {
        mCustomDialog = new CustomDialog(this, R.style.customDialog, R.layout.layout_customize_dialog_alert);
        mCustomDialog.setCancelable(false);
        mCustomDialog.show();
        // The dialog's "ok" button is relabeled and used as the cancel button.
        TextView tvCancel = (TextView) mCustomDialog.findViewById(R.id.ok);
        mPercentTitle = (TextView) mCustomDialog.findViewById(R.id.tv_title);
        tvCancel.setText(getString(R.string.cancel));
        mPercentTitle.setText("正在上传");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the flag makes the UpCancellationSignal report a cancel, so the upload
                // ends with a cancelled status and message 3. The progress handler stops
                // overwriting the title from then on.
                stopUpload = true;
                mPercentTitle.setText("正在取消上传");
            }
        });
    }
}
