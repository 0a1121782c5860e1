/*
 * Uploads either one audio file or a list of images to Qiniu storage. It reports the outcome to a
 * Handler supplied by the caller, as UPLOAD_SUCCESS with a list of image URLs, UPLOAD_FAILED or
 * UPLOAD_CANCLED. A caller sets the source with setAudioSource or setImageSource and sets the
 * handler, then calls go(), which runs beginDecode on the main thread. beginDecode either goes
 * straight to audioUpload, or encodes the local images to strings and goes to qiniuUpload; both of
 * these first fetch an upload token from /ally/getToken.do. The counter, the path lists and
 * stopUpload are instance state shared across these steps, and beginDecode replaces the lists on
 * every image run.
 */
package com.calvitia.cardealer.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.activity.carloan.bean.QiniuReceiveBean;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.net.QiniuUpload;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class QiniuTools {
    private Context mContext;
    private String audioSource;
    /**
     * Every encoded image string is posted to this endpoint, with the token in an UpToken
     * Authorization header.
     */
    private String url = "https://upload-z1.qiniu.com/putb64/-1";
    private OkHttpClient mOkHttpClient;//OKhttp库实例
    private UploadManager mUploadManager;//七牛云Util实例
    private ArrayList<String> qiniuImagePathList = new ArrayList<>();//七牛云转路径列表(网络地址）
    /**
     * Ends up holding the already-hosted URLs from the source list followed by the newly uploaded
     * ones; this list is the UPLOAD_SUCCESS payload for images.
     */
    private ArrayList<String> oriImagePathList = new ArrayList<>();//原始网络资源列表
    private ArrayList<String> imageSource = new ArrayList<>();//图片资源(图片本地路径)
    private boolean isAudio;//是否是音频
    private ArrayList<String> mFinalList;//Final图片资源列表
    /**
     * Counts only the images whose upload returned a key; it is compared with the size of the
     * encoded list to decide success.
     */
    private int mCountI;//图片资源计数器
    private Handler mHandler;//上级Handler
    /**
     * Internal handler on the main looper that moves from the encode step to the upload step; each
     * go() creates a new one.
     */
    private Handler mHandlerOri;
    private com.calvitia.cardealer.activity.carloan.global.custom.CustomDialog mCustomDialog;
    private TextView mPercentTitle;
    /**
     * Set by the dialog's cancel button and read by the SDK through the cancellation signal; it is
     * cleared again when the audio upload completes.
     */
    private boolean stopUpload = false;

    public QiniuTools(@NonNull Context context) {
        this.mContext = context;
    }


    /**
     * The path and the audio flag are stored before the existence check, so they stay set even
     * when FileNotFoundException is thrown. Nothing in this class sets isAudio back to false, so
     * later go() calls on this instance take the audio path.
     */
    public void setAudioSource(String source) throws FileNotFoundException {
        this.audioSource = source;
        this.isAudio = true;
        File test = new File(source);
        if (!test.exists()) {
            throw new FileNotFoundException();
        }
    }

    /**
     * Keeps the caller's list itself. Entries that contain the image host prefix are passed
     * through as URLs, and the rest are read as local paths.
     */
    public void setImageSource(@NonNull ArrayList<String> source) {
        this.imageSource = source;
    }

    public void setHandler(@NonNull Handler handler) {
        this.mHandler = handler;
    }


    /**
     * mHandler must be set first, because every outcome is sent to it. beginDecode is posted
     * rather than called, so it runs on the main thread after go() returns and sends its result
     * back through mHandlerOri.
     */
    public void go() {
        mHandlerOri = new Handler(mContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case BankingConstants.DECODE_COMPLETE: // images encoded, start uploading
                        qiniuUpload(mFinalList);
                        break;
                    case BankingConstants.DECODE_FAILED: // encoding failed, report the error upward
                        mHandler.sendEmptyMessage(BankingConstants.UPLOAD_FAILED);
                        break;
                    case BankingConstants.DECODE_PASS: // start the audio upload
                        audioUpload(audioSource);
                        break;
                }
            }
        };
        mHandlerOri.post(new Runnable() {
            @Override
            public void run() {
                beginDecode();
            }
        });
    }

    /**
     * The progress dialog is shown before the token request, so the error branch and every
     * completion branch dismiss it. The file is put with a null key, and the key read from the
     * response becomes a one-element URL list for UPLOAD_SUCCESS.
     */
    private void audioUpload(String source) {
        mUploadManager = QiniuUpload.uploadManager();
        showCancelableUploadDialog();
        NewNetTool.getInstance().startRequest(mContext, false, "/ally/getToken.do", null, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
            @Override
            public void onSuccess(NormalResponseBean res) {
                mUploadManager.put(source, null, res.getData(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // Reset first, so that a later upload on this instance starts uncancelled
                        // and its progress updates show again.
                        stopUpload = false;
                        LogUtil.d("is OK?:" + info.isOK());
                        LogUtil.d("is Cancelled?:" + info.isCancelled());
                        LogUtil.d("is NetworkBroken?:" + info.isNetworkBroken());
                        LogUtil.d("is ServerError?:" + info.isServerError());
                        LogUtil.d("is XX?:" + info.error);
                        // The branches are checked in order: success, user cancel, broken network,
                        // server error, then anything else. Only the cancel branch reports
                        // UPLOAD_CANCLED; every other failure reports UPLOAD_FAILED.
                        if (info.isOK()) {
                            String resultStr = response.toString();
                            QiniuReceiveBean qiniuReceiveBean = new Gson().fromJson(resultStr, QiniuReceiveBean.class);
                            String keyHash = qiniuReceiveBean.getKey();
                            // A successful response that carries no key still counts as a failure.
                            if (keyHash != null) {
                                ArrayList<String> mFinalFinalList = new ArrayList<>();
                                mFinalFinalList.add("http://pic.images.example/" + keyHash);
                                LogUtil.d(mFinalFinalList.get(0));
                                Message m = Message.obtain();
                                m.what = BankingConstants.UPLOAD_SUCCESS;
                                m.obj = mFinalFinalList;
                                mHandler.sendMessage(m);
                            } else {
                                Utils.showShortToast(ERROR_MSG_FILE_NO_RECEIVE);
                                mHandler.sendEmptyMessage(BankingConstants.UPLOAD_FAILED);
                            }
                            mCustomDialog.dismiss();
                        } else if (info.isCancelled()) {
                            mCustomDialog.dismiss();
                            Utils.showShortToast(ERROR_MSG_USER_CANCELED);
                            mHandler.sendEmptyMessage(BankingConstants.UPLOAD_CANCLED);
                        } else if (info.isNetworkBroken()) {
                            mCustomDialog.dismiss();
                            Utils.showShortToast(ERROR_MSG_NET_BROKEN);
                            mHandler.sendEmptyMessage(BankingConstants.UPLOAD_FAILED);
                        } else if (info.isServerError()) {
                            mCustomDialog.dismiss();
                            Utils.showShortToast(ERROR_MSG_SERVER);
                            mHandler.sendEmptyMessage(BankingConstants.UPLOAD_FAILED);
                        } else {
                            mCustomDialog.dismiss();
                            Utils.showShortToast(ERROR_MSG_UNKNOWN);
                            mHandler.sendEmptyMessage(BankingConstants.UPLOAD_FAILED);
                        }
                    }
                }, new UploadOptions(null, "audio/AMR", true, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        LogUtil.d("当前进度" + percent);
                        // Once cancel is pressed, the title keeps the cancelling text instead of
                        // being overwritten by progress. Example: percent 0.456789 gives
                        // mul(0.456789, 100) = 46, shown as 46%.
                        if (!stopUpload) {
                            mPercentTitle.setText("上传进度：" + mul(percent, 100) + "%");
                        }
                    }
                }, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        // The SDK polls this signal. Returning true lets it stop the upload, and
                        // the isCancelled branch of the completion handler deals with that
                        // outcome.
                        return stopUpload;
                    }
                }));
            }

            @Override
            public void onError(Throwable e) {
                Utils.showShortToast(ERROR_MSG_NET_BROKEN);
                mHandler.sendEmptyMessage(BankingConstants.UPLOAD_FAILED);
                mCustomDialog.dismiss();
            }
        });
    }

    /**
     * The token request runs first. On success, a new worker thread posts each encoded string in
     * turn and blocks on each response, and the batch succeeds only if every request returned a
     * key. Example: sources [local A, hosted B, local C] give data [A, C]; if both return keys,
     * the success list is [B, A-url, C-url], with the hosted URL first. With no local images the
     * loop does nothing, 0 equals 0, and success carries just the hosted URLs.
     */
    private void qiniuUpload(final ArrayList<String> data) {
        // The cache is 10 * 1024 * 1024 = 10 MiB in its own folder of the app cache directory.
        if (mOkHttpClient == null) {
            // Built only once per instance and reused on later runs, with retry on connection
            // failure and a 15 second connect timeout.
            mOkHttpClient = new OkHttpClient.Builder().retryOnConnectionFailure(true).connectTimeout(15, TimeUnit.SECONDS)
                    .cache(new Cache(new File(mContext.getCacheDir(), "okhttp"), 10 * 1024 * 1024)).build();
        }
        NewNetTool.getInstance().startRequest(mContext, false, "/ally/getToken.do", null, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
            @Override
            public void onSuccess(final NormalResponseBean res) {
                // Runs off the main thread because execute() blocks. Results reach the caller only
                // through mHandler messages, which can be sent from this thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < data.size(); i++) {
                            try {
                                // The encoded string is sent as the raw body with no media type on
                                // the body; the JPEG type comes from the explicit header, and the
                                // token from the token call goes into the Authorization header.
                                Request request = new Request.
                                        Builder().
                                        url(url).
                                        addHeader("Content-Type", "image/jpeg").
                                        addHeader("Authorization", "UpToken " + res.getData()).
                                        post(RequestBody.create(null, data.get(i))).build();
                                Response response = mOkHttpClient.newCall(QiniuUpload.request(request)).execute();
                                // A broken transfer throws IOException here; it is caught below
                                // and counted as a failed image.
                                final String jsonBody = response.body().string();
                                LogUtil.d("获取了一个URL" + jsonBody);
                                String key = new Gson().fromJson(jsonBody, QiniuReceiveBean.class).getKey();
                                // A refusal (bad token) comes back without a key and counts as a
                                // failed image.
                                if (key == null) throw new IOException(jsonBody);
                                qiniuImagePathList.add("http://pic.images.example/" + key);
                                // Only requests that returned a key are counted; an IOException
                                // skips the increment, so one failed image makes the whole batch
                                // report 68.
                                mCountI++;
                            } catch (IOException | RuntimeException e) {
                                // The loop carries on after a failure, so the remaining images are
                                // still sent even though the batch will report failure.
                                e.printStackTrace();
                            }
                        }
                        if (mCountI != data.size()) {
                            mHandler.sendEmptyMessage(BankingConstants.UPLOAD_FAILED);
                        } else {
                            // The newly uploaded URLs are appended after the already-hosted ones
                            // that beginDecode collected.
                            oriImagePathList.addAll(qiniuImagePathList);
                            Message m = Message.obtain();
                            m.what = BankingConstants.UPLOAD_SUCCESS;
                            m.obj = oriImagePathList;
                            mHandler.sendMessage(m);
                        }
                    }
                }).start();
            }

            // Unlike audioUpload, no dialog is shown for image uploads, so there is none to
            // dismiss here.
            @Override
            public void onError(Throwable e) {
                Utils.showShortToast(ERROR_MSG_NET_BROKEN);
                mHandler.sendEmptyMessage(BankingConstants.UPLOAD_FAILED);
            }
        });
    }

    /**
     * Runs on the main thread, and audio skips encoding. For images it first resets the counter
     * and the lists left by any earlier run. It then sorts each source: strings that contain the
     * image host prefix are kept as URLs, and everything else is encoded by
     * ImageUtils.bitmapToString into mFinalList.
     */
    private void beginDecode() {
        if (isAudio) {
            mHandlerOri.sendEmptyMessage(BankingConstants.DECODE_PASS);
        } else {
            int mUrlImageCount = 0;
            mFinalList = new ArrayList<>();
            mCountI = 0;
            qiniuImagePathList = new ArrayList<>();
            oriImagePathList = new ArrayList<>();
            try {
                for (int i = 0; i < imageSource.size(); i++) {
                    if (!imageSource.get(i).contains("http://pic.images.example")) {
                        mFinalList.add(ImageUtils.bitmapToString(imageSource.get(i)));
                        mUrlImageCount++;
                    } else {
                        oriImagePathList.add(imageSource.get(i));
                    }
                }
                LogUtil.d("解码成功");
                mHandlerOri.sendEmptyMessage(BankingConstants.DECODE_COMPLETE);
            } catch (IllegalArgumentException e) {
                Utils.showShortToast(e.getMessage());
                mHandlerOri.sendEmptyMessage(BankingConstants.DECODE_FAILED);
            } catch (Exception e) {
                Utils.showShortToast(ERROR_MSG_UNKNOWN);
                mHandlerOri.sendEmptyMessage(BankingConstants.DECODE_FAILED);
            }
        }
    }

    /**
     * The dialog can't be cancelled by the user. The button with id ok is relabelled as cancel and
     * only raises stopUpload, so the dialog stays up until the completion handler dismisses it.
     * mPercentTitle is looked up here and is later rewritten by the progress handler.
     */
    private void showCancelableUploadDialog() {
        mCustomDialog = new com.calvitia.cardealer.activity.carloan.global.custom.CustomDialog(mContext, R.style.customDialog, R.layout.layout_customize_dialog_alert);
        mCustomDialog.setCancelable(false);
        mCustomDialog.show();
        TextView tvCancel = (TextView) mCustomDialog.findViewById(R.id.ok);
        mPercentTitle = (TextView) mCustomDialog.findViewById(R.id.tv_title);
        tvCancel.setText(mContext.getString(R.string.cancel));
        mPercentTitle.setText("正在上传");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopUpload = true;
                mPercentTitle.setText("正在取消上传");
            }
        });
    }


    /**
     * Both doubles go through their decimal string form, so BigDecimal multiplies the values as
     * printed, and the product is then rounded half up to an integer. Example: mul(0.995, 100) is
     * exactly 99.5 and rounds to 100.
     */
    public static int mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();//四舍五入
    }


    /**
     * These are the toast texts shown to the user for each kind of failure.
     */
    public static final String ERROR_MSG_FILE_NO_RECEIVE = "从服务器获取图片资源异常";
    public static final String ERROR_MSG_NET_BROKEN = "网络连接异常，请检查网络连接";
    public static final String ERROR_MSG_USER_CANCELED = "用户取消上传";
    public static final String ERROR_MSG_SERVER = "服务器异常";
    public static final String ERROR_MSG_UNKNOWN = "未知异常，请联系管理员";
}
