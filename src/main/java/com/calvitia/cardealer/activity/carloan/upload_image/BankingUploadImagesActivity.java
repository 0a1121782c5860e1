/*
 * Lets the user pick several images or record one video, shows them in a grid, uploads them and
 * hands the resulting URLs back to the calling screen through setResult. Intent extras choose the
 * flow. With a "type" of "uploadCamera", local images are encoded to base64 and posted with an
 * account id to an audit endpoint. Otherwise images are base64-encoded on a worker thread and
 * posted one by one with a fetched token, or, in "uploadVideo" mode, the single video may be
 * compressed first and is then sent through the Qiniu UploadManager. mFinalPathList holds the grid
 * entries, which are local paths or already-hosted URLs, and mainHandler carries worker-thread
 * results back to the main thread as numbered messages.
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
import android.util.Base64;
import android.view.View;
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
import com.calvitia.cardealer.activity.carloan.global.custom.CustomDialog;
import com.calvitia.cardealer.activity.carloan.upload_image.video_compress.CompressListener;
import com.calvitia.cardealer.activity.carloan.upload_image.video_compress.Compressor;
import com.calvitia.cardealer.activity.carloan.upload_image.video_compress.InitListener;
import com.calvitia.cardealer.activity.home.carManager.CarImageAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.net.QiniuUpload;
import com.calvitia.cardealer.util.ImageUtils;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.Utils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class BankingUploadImagesActivity extends BaseActivity {

    public static final int REQUEST_PERMISSION = 291;
    /**
     * 是否已经销毁了活动
     */
    private boolean mIsDestroyed;
    /**
     * 当前点击的条目位置
     */
    private int mCurrentPos;
    private RecyclerView mRecyclerView;
    private ShowGridAdapter mGridAdapter;
    /**
     * 限制图片张数
     */
    private int tempCountLimit = 999;
    /**
     * Replaced in initGridView by the caller's list and then changed in place by picks, camera
     * shots and deletions.
     */
    private ArrayList<String> mFinalPathList = new ArrayList<>();
    /**
     * 未选择图片时是否允许结束此Activity
     */
    private boolean isNonePicsCanFinish = false;
    /**
     * mPos and mPos1 come from the "FromPosition" extras (-1 when absent) and are echoed back
     * unchanged in every result intent.
     */
    private int mPos;
    private int mPos1;
    private RelativeLayout canUpload;
    private OkHttpClient mOkHttpClient;
    /**
     * 标记为了上传图片解码了几张，避免有非本地图片
     */
    private int mUrlImageCount;
    /**
     * Created on the main thread in initMainContent, so messages sent from worker threads run
     * handleMessage on the main thread.
     */
    private Handler mainHandler;
    /**
     * 上传类型
     */
    private String type;
    private String mImagePath;
    private CustomDialog mCustomDialog;
    /**
     * Base64 upload endpoint; qiniuUpload appends "/key/" and the encoded object key to it.
     */
    private String url = "http://upload-z1.qiniu.com/putb64/-1";
    private String mAccountId;
    /**
     * beginDecode fills this with already-hosted entries. Image mode then appends the new URLs and
     * returns the combined list, and camera mode appends base64 strings.
     */
    private ArrayList<String> urlOriList = new ArrayList<>();
    private TextView tvMainContent;
    private Utils.CProgressDialog mProgressDialog;

    private boolean isVideoMode = false;
    private String mode;
    private MediaMetadataRetriever mRetriever;
    private UploadManager mUploadManager;
    /**
     * Cancellation flag polled by the UpCancellationSignal of both video uploads. The dialog's
     * cancel button sets it, and it is reset when an upload starts and when it completes.
     */
    private boolean stopUpload = false;
    private TextView mPercentTitle;
    private Bitmap mFrameAtTime;
    private Compressor mCompressor;
    /**
     * True when the compressor binary failed to load or its setup threw; qiniuUpload then uploads
     * the original video without compressing it.
     */
    private boolean isException;
    private ProgressDialog mDialogCompressLoading;
    /**
     * Fixed output file for compression, deleted before each run; cmd3 captures this value when
     * the field initialisers run.
     */
    private String currentOutputVideoPath = "/mnt/sdcard/out.mp4";
    private String mQiniuToken;
    /**
     * Compress command pieces are joined as cmd1 + input path + optional cmdx + cmd2 + "WxH" +
     * cmd3.
     */
    private String cmd1 = "-y -i ";
    private String cmdx = " -vf transpose=2";
    private String cmd2 = " -strict -2 -vcodec libx264 -preset ultrafast -crf 24 -acodec aac -ar 44100 -ac 2 -b:a 96k -s ";
    private String cmd3 = " -aspect 16:9 " + currentOutputVideoPath;
    /**
     * Counts successful image uploads in the worker thread; a total below the number of images
     * means failure.
     */
    private int mCountI;
    private boolean alreadyFinishUpload;
    private List<LocalMedia> selectList;

    /**
     * initMainContent dereferences tvMainContent and canUpload, so these bindings must exist
     * before initData runs.
     */
    @Override
    public void initView() {
        mRecyclerView = (RecyclerView) bindView(R.id.noScrollgridview);
        tvMainContent = (TextView) bindView(R.id.tv_upload_what);
        canUpload = (RelativeLayout) bindView(R.id.rl_upload);
    }

    @Override
    public void initData() {
        // Must precede initGridView, because isVideoMode and tempCountLimit are set here and are
        // passed to the ShowGridAdapter constructor.
        initMainContent();
        initGridView();
        if (isVideoMode)
            setTitle("上传视频");
        else
            setTitle("上传图片");
    }

    private void initMainContent() {
        boolean isCusTitle;
        // onNext and initDialog replace this with a fresh instance before each upload.
        mProgressDialog = new Utils().new CProgressDialog(this);
        // Used only for the image-mode base64 posts; the disk cache is 10 * 1024 * 1024 = 10485760
        // bytes under the app cache directory.
        mOkHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)    // 重连
                .connectTimeout(15, TimeUnit.SECONDS)
                .cache(new Cache(new File(getCacheDir(), "okhttp"), 10 * 1024 * 1024))
                .build();
        String tempName = getIntent().getStringExtra("Title");
        isNonePicsCanFinish = getIntent().getBooleanExtra("NonePicsCanFinish", true);
        // Any non-zero value hides the prefix label through setPreTitleInvisible.
        isCusTitle = getIntent().getIntExtra("UploadImageTitleCus", 0) != 0;
        mPos = getIntent().getIntExtra("FromPosition", -1);
        mPos1 = getIntent().getIntExtra("FromPosition2", -1);
        tempCountLimit = getIntent().getIntExtra("ImgCountLimit", 999);
        type = getIntent().getStringExtra("type");
        mode = getIntent().getStringExtra("mode");
        // A non-null type takes precedence: "mode" is then ignored and video mode is never
        // entered.
        if (type != null) {
            if (type.equals("uploadCamera")) {
                mAccountId = getIntent().getStringExtra("acountId");
                // The camera flow handles only DECODE_COMPLETE, whose obj is the map built in
                // initDialog with "acountId" and "cameraPicture".
                mainHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case BankingConstants.DECODE_COMPLETE:
                                mProgressDialog.dismissDialog();
                                commitToSendIT((HashMap) msg.obj);
                                break;
                        }
                    }

                    private void commitToSendIT(HashMap obj) {
                        // onError is empty, so a failed post leaves the user on this screen with
                        // the progress dialog already dismissed.
                        NewNetTool.getInstance().startRequest(BankingUploadImagesActivity.this, true, "http://dealer.example/dealer/auditContract/queryAudit", obj, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onSuccess(NormalResponseBean response) {
                                // Only retCode "0000" closes the screen with RESULT_COMPLETE; any
                                // other code gives no feedback.
                                if (response != null && response.getRetCode().equals("0000")) {
                                    Utils.showShortToast("上传成功");
                                    Intent intent = new Intent();
                                    intent.putExtra("FromPosition", mPos);
                                    intent.putExtra("FromPosition2", mPos1);
                                    setResult(BankingConstants.RESULT_COMPLETE, intent);
                                    finish();
                                }
                            }
                        });
                    }
                };
            }
        } else {
            //判断是上传视频而非照片
            if (mode != null && mode.equals("uploadVideo")) {
                // The limit becomes 1 because qiniuUpload and commitToGetUrls only look at
                // mFinalPathList.get(0).
                isVideoMode = true;
                tempCountLimit = 1;
                mUploadManager = QiniuUpload.uploadManager();
                mRetriever = new MediaMetadataRetriever();
                //加载视频解码器
                try {
                    // If loading fails or throws, isException is set, which later selects a direct
                    // upload of the uncompressed file.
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
                    isException = true;
                }
            }
            // Message codes: DECODE_COMPLETE starts the upload, 1 shows a success toast, 2 a
            // failure toast, 3 only closes the progress dialog (a cancelled upload), and 4 puts
            // the fetched video frame into the grid.
            mainHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case BankingConstants.DECODE_COMPLETE:
                            mProgressDialog.dismissDialog();
                            // In video mode onNext sends the message without an obj, so null is
                            // passed on and qiniuUpload reads the video path from mFinalPathList.
                            if (!isVideoMode)
                                commitToSendIT((HashMap) msg.obj);
                            else
                                commitToSendIT(null);
                            break;
                        case 1:
                            Utils.showShortToast("上传成功");
                            mProgressDialog.dismissDialog();
                            break;
                        case 2:
                            Utils.showShortToast("上传失败");
                            mProgressDialog.dismissDialog();
                            break;
                        case 3:
                            mProgressDialog.dismissDialog();
                            break;
                        case 4:
                            mGridAdapter.setVideo(mFrameAtTime);
                            break;
                    }
                }

                private void commitToSendIT(HashMap obj) {
                    ArrayList<String> mImageUrlFinal = null;
                    if (obj != null) {
                        // The list of base64 strings that beginDecode produced in onNext.
                        mImageUrlFinal = (ArrayList<String>) obj.get("imageUrls");
                    }
                    qiniuUpload(mImageUrlFinal);
                }
            };
        }
        // Falls back to "指定" when no "Title" extra was given.
        tvMainContent.setText(isCusTitle ? setPreTitleInvisible(tempName) : (tempName == null ? "指定" : tempName));
        canUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while the progress dialog is showing are ignored, so a running upload is
                // not started a second time.
                if (!mProgressDialog.getDialog().isShowing()) {
                    if (type != null) {
                        if (type.equals("uploadCamera")) {
                            commitToSendCamera();
                        }
                    } else {
                        commitToGetUrls();
                    }
                }
            }
        });
    }

    /**
     * Hides the prefix label and returns the title unchanged, so it can be used inline in the
     * setText call.
     */
    private String setPreTitleInvisible(String tempName) {
        findViewById(R.id.tv_pre_title).setVisibility(View.GONE);
        return tempName;
    }

    /**
     * 七牛上传
     */

    public void qiniuUpload(final ArrayList<String> data) {
        // Everything after the token request happens in its callback. response.getData() is the
        // token, sent as the "UpToken" header for images or passed to UploadManager.put for video.
        mCountI = 0;
        final ArrayList<String> finalPicUrlList = new ArrayList<>();
        NewNetTool.getInstance().startRequest(this, false, "/ally/getToken.do", null, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
            @Override
            public void onError(Throwable e) {
                mProgressDialog.dismissDialog();
                Utils.showShortToast("上传失败");
            }

            @Override
            public void onSuccess(final NormalResponseBean response) {
                if (!isVideoMode) {
                    //Loading...
                    mProgressDialog.showProgressDialog();
                    try {
                        // The blocking OkHttp execute calls run on this thread, and results reach
                        // the UI only through mainHandler codes 1 and 2.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String nowTimeKey;
                                for (int i = 0; i < data.size(); i++) {
                                    long nowTime = System.currentTimeMillis();
                                    // The key is the current millis, then the loop index, then
                                    // ".jpeg". With millis 1234 and i = 2 it is "12342.jpeg"; the
                                    // index keeps keys apart when two iterations share a
                                    // millisecond.
                                    nowTimeKey = String.valueOf(nowTime) + String.valueOf(i) + ".jpeg";
                                    String qnUrlString = new String(Base64.encode(nowTimeKey.getBytes(), Base64.DEFAULT));
                                    String jsonBody;
                                    //进行上传
                                    try {
                                        // The body is the base64 string itself, with no media type
                                        // on the RequestBody; the Content-Type header is added
                                        // separately.
                                        jsonBody = mOkHttpClient.newCall(QiniuUpload.request(new Request.Builder()
                                                .url(url + "/key/" + qnUrlString)
                                                .addHeader("Content-Type", "image/jpeg")
                                                .addHeader("Authorization", "UpToken " + response.getData())
                                                .post(RequestBody.create(null, data.get(i)))
                                                .build())).execute().body().string();
                                        // Only images whose request and parse succeed are added
                                        // and counted; any exception, or a refusal without a key,
                                        // skips that image.
                                        String key = new Gson().fromJson(jsonBody, QiniuReceiveBean.class).getKey();
                                        if (key == null) throw new IllegalStateException(jsonBody);
                                        finalPicUrlList.add("http://pic.example/" + key);
                                        mCountI++;
                                        LogUtil.d("获得了一个URL");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // If even one image failed, code 2 shows a failure and nothing is
                                // returned, so the screen stays open for a retry.
                                if (mCountI != data.size()) {
                                    mainHandler.sendEmptyMessage(2);
                                } else {
                                    LogUtil.d("全部上传完成");
                                    // urlOriList already holds the hosted entries kept by
                                    // beginDecode, so the result lists those first, followed by
                                    // the new URLs in upload order.
                                    urlOriList.addAll(finalPicUrlList);
                                    for (int i = 0; i < urlOriList.size(); i++) {
                                        LogUtil.d(urlOriList.get(i));
                                    }
                                    mainHandler.sendEmptyMessage(1);
                                    Intent intent = new Intent();
                                    intent.putExtra("GetImageList", urlOriList);
                                    intent.putExtra("FromPosition", mPos);
                                    intent.putExtra("FromPosition2", mPos1);
                                    setResult(BankingConstants.RESULT_COMPLETE, intent);
                                    finish();
                                }
                            }
                        }).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    stopUpload = false;
                    LogUtil.d(mFinalPathList.get(0));
                    //防止多次点了含有图片的url又进了上传
                    if (mFinalPathList.get(0).contains("http://pic.example/")) {
                        mainHandler.sendEmptyMessage(1);
                        Intent intent = new Intent();
                        intent.putExtra("GetImageList", mFinalPathList);
                        intent.putExtra("FromPosition", mPos);
                        intent.putExtra("FromPosition2", mPos1);
                        setResult(BankingConstants.RESULT_COMPLETE, intent);
                        finish();
                    } else if (!isException) {
                        //删除上个被压缩的视频
                        File mFile = new File(currentOutputVideoPath);
                        if (mFile.exists()) {
                            mFile.delete();
                        }
                        // Non-cancelable dialog; onExecSuccess or onExecFail in execCommand
                        // dismisses it.
                        mDialogCompressLoading = ProgressDialog.show(BankingUploadImagesActivity.this, "提示", "视频正在压缩中", false, false);
                        // Kept in a field because the upload starts later, in the compressor's
                        // success callback.
                        mQiniuToken = response.getData();
                        // mRetriever's data source was set to this same path in commitToGetUrls
                        // before onNext ran; this value is passed as rotation to
                        // buildCompressCommand.
                        String rotation = mRetriever.extractMetadata(24);
                        String width = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        String height = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        int videoWidth = Integer.valueOf(width);
                        int videoHeight = Integer.valueOf(height);
                        execCommand(buildCompressCommand(videoWidth, videoHeight, rotation, mFinalPathList.get(0)));
                    } else {
                        // With no usable compressor, the original file is uploaded directly.
                        showCancelableUploadDialog();
                        // A null key lets the storage service choose the key, which is read back
                        // from the response JSON.
                        mUploadManager.put(mFinalPathList.get(0), null, response.getData(),
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        stopUpload = false;
                                        LogUtil.d("is OK?:" + info.isOK());
                                        LogUtil.d("is Cancelled?:" + info.isCancelled());
                                        LogUtil.d("is NetworkBroken?:" + info.isNetworkBroken());
                                        LogUtil.d("is ServerError?:" + info.isServerError());
                                        LogUtil.d("is XX?:" + info.error);
                                        // Success still needs a key in the response; without one,
                                        // code 2 reports failure.
                                        if (info.isOK()) {
                                            String keyHash = new Gson().fromJson(response.toString(), QiniuReceiveBean.class).getKey();
                                            if (keyHash != null) {
                                                mainHandler.sendEmptyMessage(1);
                                                Intent intent = new Intent();
                                                ArrayList<String> uploadedUrls = new ArrayList<>();
                                                uploadedUrls.add("http://pic.example/" + keyHash);
                                                intent.putExtra("GetImageList", uploadedUrls);
                                                intent.putExtra("FromPosition", mPos);
                                                intent.putExtra("FromPosition2", mPos1);
                                                setResult(BankingConstants.RESULT_COMPLETE, intent);
                                                finish();
                                            } else {
                                                mainHandler.sendEmptyMessage(2);
                                            }
                                            mCustomDialog.dismiss();
                                        } else {
                                            // A cancelled upload sends code 3, which closes the
                                            // progress dialog with no toast; every other failure
                                            // sends code 2.
                                            if (info.isCancelled()) {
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
                                    }
                                }, new UploadOptions(null, "video/mpeg4", true, new UpProgressHandler() {
                                    public void progress(String key, double percent) {
                                        LogUtil.d("当前进度" + percent);
                                        // percent is a fraction, so mul(0.456, 100) shows 46.
                                        // Updates stop once cancel is pressed, so "正在取消上传" stays
                                        // visible.
                                        if (!stopUpload)
                                            mPercentTitle.setText("上传进度：" + mul(percent, 100) + "%");
                                    }
                                }, new UpCancellationSignal() {
                                    public boolean isCancelled() {
                                        return stopUpload;
                                    }
                                }));
                    }
                }
            }
        });
    }

    /**
     * Scales only when the longer side is at least 720. The factor is computed by int division
     * before widening to double: 1920x1080 gives 1920 / 720 = 2 and "-s 960x540", while 1280x720
     * gives 1 and stays 1280x720. cmdx is added whenever rotation is neither "0" nor "180",
     * including null.
     */
    private String buildCompressCommand(int videoWidth, int videoHeight, String rotation, String inputPath) {
        String cmd;
        //先判断宽和高，以较长的一边计算压缩比
        if (videoWidth >= videoHeight) {
            if (videoWidth >= 720) {
                //根据宽计算压缩比
                double keySize = videoWidth / 720;
                if ("0".equals(rotation) || "180".equals(rotation))
                    cmd = cmd1 + inputPath + cmd2 + Math.round(videoWidth / keySize) + "x" + Math.round(videoHeight / keySize) + cmd3;
                else
                    cmd = cmd1 + inputPath + cmdx + cmd2 + Math.round(videoWidth / keySize) + "x" + Math.round(videoHeight / keySize) + cmd3;
            } else {
                if ("0".equals(rotation) || "180".equals(rotation))
                    cmd = cmd1 + inputPath + cmd2 + videoWidth + "x" + videoHeight + cmd3;
                else
                    cmd = cmd1 + inputPath + cmdx + cmd2 + videoWidth + "x" + videoHeight + cmd3;
            }
        } else {
            if (videoHeight >= 720) {
                //根据高计算压缩比
                double keySize = videoHeight / 720;
                if ("0".equals(rotation) || "180".equals(rotation))
                    cmd = cmd1 + inputPath + cmd2 + Math.round(videoWidth / keySize) + "x" + Math.round(videoHeight / keySize) + cmd3;
                else
                    cmd = cmd1 + inputPath + cmdx + cmd2 + Math.round(videoWidth / keySize) + "x" + Math.round(videoHeight / keySize) + cmd3;
            } else {
                if ("0".equals(rotation) || "180".equals(rotation))
                    cmd = cmd1 + inputPath + cmd2 + videoWidth + "x" + videoHeight + cmd3;
                else
                    cmd = cmd1 + inputPath + cmdx + cmd2 + videoWidth + "x" + videoHeight + cmd3;
            }
        }
        return cmd;
    }

    private void commitToGetUrls() {
        if (mFinalPathList != null && mFinalPathList.size() > 0) {
            if (isVideoMode) {
                // Only a local video has its duration checked; a hosted URL goes straight to
                // onNext.
                if (!mFinalPathList.get(0).contains("http://pic.example/")) {
                    mRetriever.setDataSource(mFinalPathList.get(0));
                    String duration = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    //检验视频时长不少于15秒
                    try {
                        // Under 15000 ms the upload stops with a toast unless IS_SUPER_TESTER is
                        // on. A non-numeric or missing duration throws NumberFormatException,
                        // which is caught, so nothing proceeds.
                        if (Integer.valueOf(duration) < 15000) {
                            Utils.showShortToast("请上传15秒至20秒的视频");
                            if (BankingConstants.IS_SUPER_TESTER) {
                                Utils.showShortToast("已开启超级测试模式，可以上传任意视频");
                                onNext();
                            }
                        } else
                            onNext();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else
                    onNext();
            } else
                onNext();
        } else {
            if (isVideoMode)
                Utils.showShortToast("未选择视频");
            else
                Utils.showShortToast("未选择图片");
            // With an empty selection, either an empty list is returned to the caller or the
            // screen stays open with a hint.
            if (isNonePicsCanFinish) {
                Intent intent = new Intent();
                intent.putExtra("GetImageList", mFinalPathList);
                intent.putExtra("FromPosition", mPos);
                intent.putExtra("FromPosition2", mPos1);
                setResult(BankingConstants.RESULT_COMPLETE, intent);
                finish();
            } else
                Utils.showShortToast("需要至少上传一张图片");
        }
    }

    private void onNext() {
        // Base64 encoding runs off the main thread here. DECODE_COMPLETE then carries the list
        // under "imageUrls" in image mode and no obj in video mode.
        mProgressDialog = new Utils().new CProgressDialog(this);
        mProgressDialog.showProgressDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message m = Message.obtain();
                m.what = BankingConstants.DECODE_COMPLETE;
                if (!isVideoMode) {
                    HashMap<String, Object> tempData = new HashMap<>();
                    tempData.put("imageUrls", beginDecode());
                    m.obj = tempData;
                    mainHandler.sendMessage(m);
                } else {
                    mainHandler.sendMessage(m);
                }
            }
        }).start();
    }

    private void initDialog() {
        // Confirmation step for the camera flow; only the OK button starts decoding and posting.
        final CustomDialog dialog = new CustomDialog(this, R.style.customDialog, R.layout.layout_customize_dialog_normal);
        dialog.show();
        TextView tvCancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.ok);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText("确认要上传吗？");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mProgressDialog = new Utils().new CProgressDialog(BankingUploadImagesActivity.this);
                mProgressDialog.showProgressDialog();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message m = Message.obtain();
                        m.what = BankingConstants.DECODE_COMPLETE;
                        HashMap<String, Object> tempData = new HashMap<>();
                        tempData.put("acountId", mAccountId);
                        // beginDecode first clears urlOriList and fills it with hosted entries, so
                        // "cameraPicture" holds those entries followed by base64 strings of the
                        // local images.
                        ArrayList<String> tempBase64 = beginDecode();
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
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns base64 strings for local paths, in list order. Entries on the pic host are not
     * returned; they are appended to urlOriList, which is cleared at the start of each call.
     */
    private ArrayList<String> beginDecode() {
        mUrlImageCount = 0;
        urlOriList.clear();
        ArrayList<String> finalList = new ArrayList<>();
        for (int i = 0; i < mFinalPathList.size(); i++) {
            // Local paths are encoded with ImageUtils.bitmapToString, and entries containing the
            // picture host are kept as they are in urlOriList.
            if (!mFinalPathList.get(i).contains("http://pic.example")) {
                finalList.add(ImageUtils.bitmapToString(mFinalPathList.get(i)));
                mUrlImageCount++;
            } else {
                urlOriList.add(mFinalPathList.get(i));
            }
        }
        return finalList;
    }

    private void commitToSendCamera() {
        // Requires at least one entry; otherwise only a toast is shown.
        if (mFinalPathList != null && mFinalPathList.size() > 0) {
            initDialog();
        } else
            Utils.showShortToast("请至少上传一张图片");
    }

    private void initGridView() {
        mGridAdapter = new ShowGridAdapter(this, tempCountLimit, isVideoMode);
        //实现点击回调
        mGridAdapter.setItemClickInterface(new ShowGridAdapter.ItemClickInterface() {
            @Override
            public void getCurrentPosition(int pos) {
                //pos为当前的position
                mCurrentPos = pos;
                LogUtil.d("" + pos);
                // Every tap requests the permissions. The result comes back through
                // onRequestPermissionsResult to requestSuccess or requestFailed, which act on the
                // mCurrentPos stored above.
                MPermissions.requestPermissions(BankingUploadImagesActivity.this, REQUEST_PERMISSION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

            }

            @Override
            public void getDeletePosition(int pos) {
                // Removes by the adapter position and refreshes the grid with the same list
                // instance.
                mFinalPathList.remove(pos);
                mGridAdapter.setImageUriList(mFinalPathList);
            }
        });
        //传入的有可能是url,因此接收也用string
        mFinalPathList = getIntent().getStringArrayListExtra("GetContentData");
        if (mFinalPathList == null)
            mFinalPathList = new ArrayList<>();
        mGridAdapter.setImageUriList(mFinalPathList);
        mRecyclerView.setAdapter(mGridAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        if (isVideoMode) {
            //第一个即为视频，url调用getFrame方法进行加载
            if (mFinalPathList.size() != 0 && mFinalPathList.get(0).contains("http://pic.example/"))
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        try {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("Accept-Encoding", "gzip, deflate, sdch");
                            params.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
                            media.setDataSource(mFinalPathList.get(0), params);
                            mFrameAtTime = media.getFrameAtTime();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            // If the fetch fails, the thread returns without sending code 4, so no
                            // thumbnail is set; the finally block still releases the retriever.
                            return;
                        } finally {
                            try {
                                media.release();
                            } catch (java.io.IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // If the activity was destroyed meanwhile, the frame is recycled rather
                        // than handed to the adapter.
                        if (mIsDestroyed) {
                            if (mFrameAtTime != null && !mFrameAtTime.isRecycled())
                                mFrameAtTime.recycle();
                        } else
                            mainHandler.sendEmptyMessage(4);
                    }
                }).start();
        } else
            mGridAdapter.setVideo(null);
    }

    private void initImagePicker(int numLimit) {
        // Both branches use request code 188, handled in onActivityResult. Video opens a camera
        // recording of up to 30 seconds, and images open a multi-select gallery capped at
        // numLimit.
        if (isVideoMode)
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofVideo())
                    .videoQuality(1)// 视频质量 0 or 1
                    .recordVideoSecond(30)//视频秒数录制
                    .forResult(188);
        else
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(numLimit)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(2)//选择多张
                    .previewImage(true)
                    .previewVideo(false)
                    .isCamera(true)
                    .compress(false)
                    .isGif(false)
                    .openClickSound(false)
                    .previewEggs(true)
                    .forResult(188);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_banking_upload_images;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 188://图片选择填写结果返回
                    // Selected paths are appended after the existing entries, and the grid is
                    // refreshed with the same list.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        mFinalPathList.add(selectList.get(i).getPath());
                    }
                    mGridAdapter.setImageUriList(mFinalPathList);
                    break;

            }

        // Request code 34 adds mImagePath when the capture succeeded and deletes that file when it
        // was cancelled.
        if (requestCode == 34 && resultCode == RESULT_OK) {
            mFinalPathList.add(mImagePath);
            mGridAdapter.setImageUriList(mFinalPathList);
        } else if (requestCode == 34 && resultCode == RESULT_CANCELED) {
            try {
                new File(mImagePath).delete();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            LogUtil.d("用户已取消照相");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to MPermissions is what invokes the annotated requestSuccess or requestFailed
        // methods.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(REQUEST_PERMISSION)
    public void requestSuccess() {
        // At the limit only a toast is shown. Otherwise the picker gets the remaining slots: with
        // a limit of 9 and 4 chosen, it allows 5.
        if (mCurrentPos == mFinalPathList.size()) {
            if (mFinalPathList.size() == tempCountLimit)
                Utils.showShortToast("最多只能选择" + tempCountLimit + "张图片");
            else
                initImagePicker(tempCountLimit - mFinalPathList.size());
        } else {
            // Other positions open a full-screen preview in image mode and do nothing in video
            // mode.
            if (!isVideoMode) {
                Intent intent = new Intent(BankingUploadImagesActivity.this, CarImageAty.class);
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

    @Override
    public void onBackPressed() {
        // The result is set before super so that the caller receives RESULT_CANCEL rather than the
        // default result.
        setResult(BankingConstants.RESULT_CANCEL);
        super.onBackPressed();
        finish();
    }

    @Override
    public void initTitle() {
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title-bar back button gives the same RESULT_CANCEL as the system back
                    // key.
                    setResult(BankingConstants.RESULT_CANCEL);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestroyed = true;
        // The adapter holds a video frame bitmap only in video mode.
        if (isVideoMode)
            mGridAdapter.releaseBitmap();
        // mRetriever exists only in video mode, hence the null check.
        if (mRetriever != null)
            try {
                mRetriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
    }

    /**
     * Runs compression into currentOutputVideoPath. On success it uploads that output with
     * mQiniuToken through the same completion and cancellation handling used for direct uploads in
     * qiniuUpload.
     */
    private void execCommand(String cmd) {
        //删除上个被压缩的视频
        File mFile = new File(currentOutputVideoPath);
        if (mFile.exists()) {
            mFile.delete();
        }
        mCompressor.execCommand(cmd, new CompressListener() {

            @Override
            public void onExecSuccess(String message) {
                mDialogCompressLoading.dismiss();
                // The compression dialog is swapped for the cancelable upload dialog before the
                // upload starts, because the progress callback writes to mPercentTitle.
                showCancelableUploadDialog();
                Utils.showShortToast("视频压缩完成");
                LogUtil.d("视频压缩完成");
                mUploadManager.put(currentOutputVideoPath, null, mQiniuToken,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                stopUpload = false;
                                LogUtil.d("is OK?:" + info.isOK());
                                LogUtil.d("is Cancelled?:" + info.isCancelled());
                                LogUtil.d("is NetworkBroken?:" + info.isNetworkBroken());
                                LogUtil.d("is ServerError?:" + info.isServerError());
                                if (info.isOK()) {
                                    String keyHash = new Gson().fromJson(response.toString(), QiniuReceiveBean.class).getKey();
                                    if (keyHash != null) {
                                        mainHandler.sendEmptyMessage(1);
                                        Intent intent = new Intent();
                                        ArrayList<String> uploadedUrls = new ArrayList<>();
                                        uploadedUrls.add("http://pic.example/" + keyHash);
                                        intent.putExtra("GetImageList", uploadedUrls);
                                        intent.putExtra("FromPosition", mPos);
                                        intent.putExtra("FromPosition2", mPos1);
                                        setResult(BankingConstants.RESULT_COMPLETE, intent);
                                        finish();
                                    } else {
                                        mainHandler.sendEmptyMessage(2);
                                    }
                                    mCustomDialog.dismiss();
                                } else {
                                    if (info.isCancelled()) {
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
                            }
                        },
                        new UploadOptions(null, "video/mpeg4", true, new UpProgressHandler() {
                            public void progress(String key, double percent) {
                                LogUtil.d("当前进度" + percent);
                                if (!stopUpload)
                                    mPercentTitle.setText("上传进度：" + mul(percent, 100) + "%");
                            }
                        }, new UpCancellationSignal() {
                            public boolean isCancelled() {
                                return stopUpload;
                            }
                        }));
                // Logs the result of killRunningProcesses, called right after the upload is
                // queued.
                LogUtil.d("是否正常终止：" + mCompressor.ffmpeg.killRunningProcesses());

            }

            @Override
            public void onExecFail(String reason) {
                // Code 2 also closes the general progress dialog, besides the toast shown below.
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

    /**
     * 提供精确的乘法运算，结果四舍五入取整。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static int mul(double v1, double v2) {
        // Double.toString gives BigDecimal the short decimal text rather than the exact binary
        // value. 0.455 * 100 becomes 45.5, and ROUND_HALF_UP returns 46.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    private void showCancelableUploadDialog() {
        mCustomDialog = new CustomDialog(this, R.style.customDialog, R.layout.layout_customize_dialog_alert);
        // Not cancelable, so the upload can be stopped only through the button below.
        mCustomDialog.setCancelable(false);
        mCustomDialog.show();
        // The layout's "ok" view is relabelled as cancel. Tapping it sets stopUpload, and the
        // upload then completes as cancelled and sends code 3.
        TextView tvCancel = (TextView) mCustomDialog.findViewById(R.id.ok);
        mPercentTitle = (TextView) mCustomDialog.findViewById(R.id.tv_title);
        tvCancel.setText(getString(R.string.cancel));
        mPercentTitle.setText("正在上传");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopUpload = true;
                mPercentTitle.setText("正在取消上传");
            }
        });
    }
}
