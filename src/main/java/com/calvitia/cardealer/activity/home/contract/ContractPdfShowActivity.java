/*
 * Shows a contract or report PDF downloaded from the URL passed in the intent, and lets the user
 * delete or share it. initData reads the extras, picks the screen title, share name and menu from
 * a type code, and shows the delete button when an id arrived. It then starts Task, which fetches
 * the file on a background thread and passes the open stream to PDFView on the main thread. A page
 * change updates pageNumber, which each load uses as its first page. The delete dialog picks an
 * endpoint from the extras, and a successful share reports a share count.
 */
package com.calvitia.cardealer.activity.home.contract;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;
import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.DeleteSuccessBean;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.BeanShareSuccessUp;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import de.greenrobot.event.EventBus;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ContractPdfShowActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener {

    /**
     * Used twice: as the download address in Task and as the link in the share sheet.
     */
    private String pdfUrl;
    /**
     * Contract type code from the intent, compared as a string against "1" to "28" and "x" in
     * initData.
     */
    private String type;
    private NormalAlertDialog dialogDelete;
    private String num;
    /**
     * Defaults to a contract-number prefix plus num; several type cases replace it with the page
     * title.
     */
    private String shareName;
    /**
     * Integer form of the "id" extra, -1 when absent; when set it takes the first delete branch.
     */
    private int id;
    /**
     * The same "id" key read as a String. Bundle returns the default on a type mismatch, so an int
     * extra leaves this null, and a String extra leaves id at -1.
     */
    private String csdConId;

    @BindView(R.id.pdfView)
    public PDFView pdfView;

    /**
     * Starts at 0, so the first load opens the first page; onPageChanged keeps it current.
     */
    Integer pageNumber = 0;
    @BindView(R.id.title_right_tv_zhanwei_2)
    TextView titleRightTvZhanwei2;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("tranastion_constrac_type_intent");
        pdfUrl = getIntent().getStringExtra("url_pdf");
        LogUtil.d(pdfUrl);
        num = getIntent().getStringExtra("num");
        shareName = "合同编号:" + num;
        id = getIntent().getIntExtra("id", -1);
        csdConId = getIntent().getStringExtra("id");
        // Every delete branch needs id or csdConId, so the delete icon and its placeholders are
        // shown only when one of them is present.
        if (id != -1 || csdConId != null) {
            titleRightIv2.setImageDrawable(getResources().getDrawable(R.mipmap.delete_new));
            titleRightTv2.setVisibility(View.GONE);
            titleRightTvZhanwei.setVisibility(View.VISIBLE);
            titleRightTvZhanwei2.setVisibility(View.VISIBLE);
            titleRightRl2.setVisibility(View.VISIBLE);
        }

        LogUtil.d(id + "");
        // Callers must send the type extra, because a switch on a null String throws
        // NullPointerException. A type that no case matches keeps the default title and still
        // loads the PDF. Most cases set isRightMenu true and install the three-dot icon whose
        // click opens the share sheet.
        switch (type) {
            case "1":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle(getResources().getString(R.string.constract_try_drive_agreement));
                break;
            case "2":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle(getResources().getString(R.string.constract_give_car));
                break;
            case "3":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle(getResources().getString(R.string.contract_transation));
                break;
            case "4":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle(getResources().getString(R.string.constract_sale_constract));
                break;
            case "5":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle(getResources().getString(R.string.constract_sale_constract_get_back));
                break;
            case "6":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle(getResources().getString(R.string.constract_sale_quality));
                break;
            case "7":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle(getResources().getString(R.string.constract_get_money));
                break;
            case "8":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle(getResources().getString(R.string.upkeep_title));
                // Type 8 shares under the page title instead of the contract number.
                shareName = getResources().getString(R.string.upkeep_title);
                break;
            case "9":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle(getResources().getString(R.string.contract_title_8));
                break;
            case "10":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle(getResources().getString(R.string.contract_title_9));
                break;
            case "11":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle(getResources().getString(R.string.contract_title_10));
                break;

            case "12":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle(getResources().getString(R.string.contract_title_11));
                break;
            case "13":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle(getResources().getString(R.string.contract_title_12));
                break;
            case "14":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle(getResources().getString(R.string.contract_title_13));
                break;
            case "15":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle(getResources().getString(R.string.shouchehetongtitle));
                break;
            // "x" is a catch-all contract type with a fixed generic title.
            case "x":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle("合同");
                break;
            case "16":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle(getString(R.string.contract_new_car));
                break;
            case "17":
                // Type 17 turns the menu off but still sets a share name.
                isRightMenu = false;
                setTitle(getString(R.string.my_tps_secrecy_agreement));
                shareName = getResources().getString(R.string.my_tps_secrecy_agreement);
                break;
            case "18":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle(getString(R.string.customer_apply_status_first_receipt));
                shareName = getResources().getString(R.string.customer_apply_status_first_receipt);
                break;
            case "19":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle(getResources().getString(R.string.contract_title_14));
                break;
            case "20":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle(getResources().getString(R.string.contract_title_15));
                break;
            case "21":
                // Type 21 neither sets isRightMenu nor installs an icon, so the menu keeps
                // whatever state the base activity gave it.
                setTitle(getResources().getString(R.string.contract_title_all));
                break;
            case "22":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle(getResources().getString(R.string.home_jingzhun));
                shareName = getResources().getString(R.string.home_jingzhun);
                break;
            case "23":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle(getResources().getString(R.string.wd_sell_car_assess));
                shareName = getResources().getString(R.string.wd_sell_car_assess);
                break;
            case "24":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                // Type 24 has the same title and share name as 23.
                setTitle(getResources().getString(R.string.wd_sell_car_assess));
                shareName = getResources().getString(R.string.wd_sell_car_assess);
                break;
            case "25":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                setTitle(getResources().getString(R.string.message_sell_car));
                shareName = getResources().getString(R.string.message_sell_car);
                break;
            case "26":
                isRightMenu = false;
                // Types 26 and 27 take their title from the caller's "pdf_title" extra and show no
                // menu.
                setTitle(getIntent().getStringExtra("pdf_title"));
                break;
            case "27":
                isRightMenu = false;
                setTitle(getIntent().getStringExtra("pdf_title"));
                break;


            case "28":
                isRightMenu = true;
                initMenuDrawable(R.mipmap.sangedian);
                // Type 28 uses a fixed report title for both the screen and the share.
                shareName = "鉴定报告";
                setTitle("鉴定报告");
                break;
        }
        // Runs after the switch for every type, so the title is in place before the progress
        // dialog appears.
        displayFromUri();
    }


    @Override
    public int setLayout() {
        return R.layout.activity_contract_pdf_show_aty;
    }

    /**
     * An AsyncTask instance can execute only once, so each call builds a new Task.
     */
    private void displayFromUri() {
        Task task = new Task();
        task.execute();
    }

    /**
     * The result travels in the stream field, not the return value. It is written in
     * doInBackground and read in onPostExecute, and AsyncTask makes the write visible on the main
     * thread.
     */
    class Task extends AsyncTask<String, String, Integer> {
        OkHttpClient mOkHttpClient;
        InputStream stream;

        /**
         * Each task builds its own client. Its 10 MB HTTP cache is kept in a dedicated directory
         * inside the app's private cache directory.
         */
        public Task() {
            // Retries failed connections and allows 5 seconds to connect. Read and write timeouts
            // keep the OkHttp defaults.
            mOkHttpClient = new okhttp3.OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .cache(new Cache(new File(ContractPdfShowActivity.this.getCacheDir(), "pdf_http_cache"), 10 * 1024 * 1024))
                    .build();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before the download starts; onPostExecute dismisses it on
            // every path.
            Utils.ShowProgressDialog(ContractPdfShowActivity.this);
        }

        @Override
        protected Integer doInBackground(String... params) {
            // A plain GET to pdfUrl. The declared String params are never read.
            final Request request = new Request.Builder()
                    .url(pdfUrl)
                    .get()
                    .addHeader("Content-Type", "application/json")
                    .build();
            try {
                // execute() blocks, which is allowed here because doInBackground runs off the main
                // thread. The body is left open for PDFView to read later. If the call throws,
                // stream stays null and onPostExecute treats the report as not ready.
                Response response = mOkHttpClient.newCall(request).execute();
                stream = response.body().byteStream();

            } catch (IOException e) {
                e.printStackTrace();
            }
            // onPostExecute does not read this value.
            return null;
        }

        @Override
        protected void onPostExecute(Integer s) {
            super.onPostExecute(s);
            // Dismissed before loading, so the dialog closes whether the PDF parses or not.
            Utils.DismissProgressDialog();
            try {

                // A null stream and a parse error (the onError below) give the same toast, which
                // tells the user the report is still being generated and to try again later.
                if (stream != null) {
                    // The activity itself receives page-change and load-complete callbacks. Pages
                    // are separated by 10 units of spacing, and annotations such as form fields
                    // are drawn.
                    pdfView.fromStream(stream).defaultPage(pageNumber)
                            .onPageChange(ContractPdfShowActivity.this)
                            .enableAnnotationRendering(true)
                            .onLoad(ContractPdfShowActivity.this)
                            .scrollHandle(new DefaultScrollHandle(ContractPdfShowActivity.this))
                            .onError(new OnErrorListener() {
                                @Override
                                public void onError(Throwable t) {
                                    LogUtil.d("PDF异常");
                                    Utils.showShortToast("报告正在生成中，请稍后再试");
                                }
                            })
                            .spacing(10).load();
                } else {
                    LogUtil.d("PDF异常");
                    Utils.showShortToast("报告正在生成中，请稍后再试");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a confirm dialog sized as fractions of the screen. Only the right button sends a
     * delete request.
     */
    @OnClick(R.id.title_right_rl_2)
    public void onClick() {
        dialogDelete = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)  //屏幕高度*0.23f
                .setWidth(0.65f)  //屏幕宽度*0.65f
                .setTitleVisible(true)
                .setTitleText(getResources().getString(R.string.wenxin))
                .setTitleTextColor(R.color.black)
                .setContentText(getResources().getString(R.string.z_bei_delete1))
                .setContentTextColor(R.color.black)
                .setLeftButtonText(getResources().getString(R.string.pos_fenvetix_update_order_amount_cancle))
                .setLeftButtonTextColor(R.color.yancy_blue700)
                .setRightButtonText(getResources().getString(R.string.fenvetix_ok))
                .setRightButtonTextColor(R.color.yancy_blue700)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        dialogDelete.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // Branches are tried in order: the int id first, then the separate "type"
                        // extra as "dsc", "dc" or "dc1". If none matches, no request is sent and
                        // the dialog just closes.
                        Map<String, String> map = new HashMap<>();
                        String url;
                        if (id != -1) {
                            map.put("id", id + "");
                            map.put("type", Constant.KEY_INTENT_URL_PDF_TYPE);
                            // This branch calls a path relative to the network tool and uses
                            // startGetRequestNoSuccess. The other branches pass full URLs to
                            // startRequest.
                            url = "/delContractById.do";
                            NewNetTool.getInstance().startGetRequestNoSuccess(ContractPdfShowActivity.this, true, url, map, LoginBean.class,
                                    new NewCallBack<LoginBean>() {
                                        @Override
                                        public void onSuccess(LoginBean response) {
                                            String event = "";
                                            // Posting an empty String notifies any EventBus
                                            // subscriber for String events. Result code 312 tells
                                            // the calling screen the contract was removed.
                                            EventBus.getDefault().post(event);
                                            Utils.showShortToast("操作成功");
                                            setResult(312);
                                            ContractPdfShowActivity.this.finish();
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                        } else if ("dsc".equals(getIntent().getStringExtra("type"))) {
                            // The agreement endpoint takes the id under "contractId" rather than
                            // "id".
                            map.put("contractId", csdConId);
                            url = "http://dealer.example/dealer/auditContract/deleteAgreement";
                            NewNetTool.getInstance().startRequest(ContractPdfShowActivity.this, true, url, map, DeleteSuccessBean.class,
                                    new NewCallBack<DeleteSuccessBean>() {
                                        @Override
                                        public void onSuccess(DeleteSuccessBean response) {
                                            String event = "";
                                            EventBus.getDefault().post(event);
                                            Utils.showShortToast("操作成功");
                                            setResult(312);
                                            ContractPdfShowActivity.this.finish();
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                        } else if ("dc".equals(getIntent().getStringExtra("type"))) {
                            map.put("id", csdConId);
                            url = "http://dealer.example/dealer/auditContract/delContract";
                            NewNetTool.getInstance().startRequest(ContractPdfShowActivity.this, true, url, map, LoginBean.class,
                                    new NewCallBack<LoginBean>() {
                                        @Override
                                        public void onSuccess(LoginBean response) {
                                            String event = "";
                                            EventBus.getDefault().post(event);
                                            Utils.showShortToast("操作成功");
                                            setResult(312);
                                            ContractPdfShowActivity.this.finish();
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                        } else if ("dc1".equals(getIntent().getStringExtra("type"))) {
                            // "dc1" calls the same endpoint as "dc" but posts no EventBus event,
                            // so only the caller's result handling sees the deletion.
                            map.put("id", csdConId);
                            url = "http://dealer.example/dealer/auditContract/delContract";
                            NewNetTool.getInstance().startRequest(ContractPdfShowActivity.this, true, url, map, LoginBean.class,
                                    new NewCallBack<LoginBean>() {
                                        @Override
                                        public void onSuccess(LoginBean response) {
                                            Utils.showShortToast("操作成功");
                                            setResult(312);
                                            ContractPdfShowActivity.this.finish();
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                        }
                        // Runs right after a request is queued, without waiting for its response;
                        // on success the activity then finishes itself.
                        dialogDelete.dismiss();
                    }
                })
                .build();
        dialogDelete.show();
    }

    /**
     * Called by PDFView once the document has parsed; nbPages is not used here.
     */
    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();
        printBookmarksTree(pdfView.getTableOfContents(), "-");
    }

    /**
     * Walks the bookmark tree depth-first and adds one dash to sep for each level, so top-level
     * children get "--" and their children "---". It recurses only into entries that have
     * children.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {
            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Keeps the visible page so a later load in this activity opens on the same page.
        pageNumber = page;
    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        // The share sheet needs an image file path, so a bundled drawable is written to the cache
        // directory. The cast holds only if that resource is a bitmap drawable.
        BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.pdfpicturenew);
        Bitmap bitmap = bd.getBitmap();
        File newFile = Utils.saveBitmap(getCacheDir(), "theEuEh", bitmap);
        // 分享合同：标题为合同编号等，图片为上面存的图，链接为 PDF 地址；分享成功后上报次数
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareName);
        oks.setImagePath(newFile.getPath());
        oks.setUrl(pdfUrl);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only a completed share is counted; errors and cancels do nothing.
                shareSuccessIncreaseCon();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        oks.show(this);
    }


    private void shareSuccessIncreaseCon() {
        //分享成功后上报分享次数
        HashMap<String, String> map = new HashMap<>();
        // The stored phone number identifies the user whose share count is raised.
        map.put("mobile", SharedPreferencesUtils.getTel(this));

        // The response is not used.
        NewNetTool.getInstance().startRequest(this, false, "/shareMomentCount.do", map, BeanShareSuccessUp.class, new NewCallBack<BeanShareSuccessUp>() {
            @Override
            public void onSuccess(BeanShareSuccessUp response) {

            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

}
