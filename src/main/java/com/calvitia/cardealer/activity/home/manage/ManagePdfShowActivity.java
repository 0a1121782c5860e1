/*
 * Downloads the PDF whose URL arrives in the "pdf_name" extra, using an AsyncTask and OkHttp,
 * buffers it in memory and renders it in PDFView. A simulated progress bar runs alongside the
 * download. While the download runs, task1 adds 1 every 100 ms and stops at 80. When the document
 * has loaded, task2 adds 5 per tick until the bar reaches 100, then hides the bar and shows the
 * title. The bar and a loading title appear only the first time a given title is opened. onDestroy
 * cancels both timers.
 */
package com.calvitia.cardealer.activity.home.manage;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 管理手册pdf查看aty
 */

public class ManagePdfShowActivity extends BaseActivity implements  OnPageChangeListener, OnLoadCompleteListener {
    @BindView(R.id.pdfView)
    public PDFView pdfView;
    @BindView(R.id.pdf_show_progress)
    public ProgressBar progressBar;
    private String num;
    private String name;
    private String title;

    /**
     * Updated by onPageChanged and used as the starting page when the document is loaded.
     */
    Integer pageNumber = 0;

    /**
     * Created on the main thread in initData, so their handleMessage runs there; the Timer threads
     * only post to them.
     */
    private Handler progressHandler;
    private Handler progressHandler1;
    /**
     * Two separate Timers are needed because a cancelled Timer cannot schedule again, and timer is
     * cancelled before task2 starts.
     */
    private Timer timer = new Timer();
    private Timer timerFinish = new Timer();

    @Override
    public void initView() {
    }

    /**
     * Progress value shared by both handlers; each handler writes it to the bar.
     */
    int count = 0;


    @Override
    public void initData() {
        title  = getIntent().getStringExtra("pdf_title");
        name = getIntent().getStringExtra("pdf_name");

        // The flag is cleared at once, so only the first visit for this title shows the bar; later
        // visits still run the timers with the bar hidden.
        if (SharedPreferencesUtils.getIsPdfFirst(this,title)){
            SharedPreferencesUtils.saveIsPdfFirst(this,false,title);
            setTitle(getResources().getString(R.string.pdf_loading));
            progressBar.setVisibility(View.VISIBLE);
        }else {
            setTitle(title);
            progressBar.setVisibility(View.GONE);
        }

        // Only starts the AsyncTask; its onPostExecute runs later on the main thread, after the
        // handlers below exist.
        displayFromUri();//调用展示函数
        progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // At one step per 100 ms tick, 80 is reached after about 8 seconds.
                        count++;
                        progressBar.setProgress(count);
                        if (progressBar.getProgress() == 100) {
                            progressBar.setVisibility(View.GONE);

                            setTitle(title);

                        }
                        // Stops the first timer, so the bar holds at 80 until the document
                        // finishes loading.
                        if (progressBar.getProgress() == 80) {
                            timer.cancel();
                            task1.cancel();

                        }
                        LogUtil.d(count + "");
                        break;
                    default:
                        break;
                }
            }
        };

        progressHandler1 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Five per tick: from 80 it reaches 100 after 4 ticks, about 400 ms.
                        count = count + 5;
                        progressBar.setProgress(count);
                        if (progressBar.getProgress() == 100) {
                            progressBar.setVisibility(View.GONE);
                            setTitle(title);

                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // First tick after 10 ms, then every 100 ms; this is scheduled after progressHandler is
        // set, because task1 uses it.
        timer.schedule(task1, 10, 100);

    }

    /**
     * Runs on the Timer thread, so it posts what=1 instead of touching the bar.
     */
    TimerTask task1 = new TimerTask() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 1;
            progressHandler.sendMessage(msg);
        }
    };

    TimerTask task2 = new TimerTask() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 1;
            progressHandler1.sendMessage(msg);
        }
    };

    @Override
    public int setLayout() {
        return R.layout.activity_manage_pdf_show_aty;
    }

    private void displayFromUri() {
        //通过OKhttp获取输入流
        Task task = new Task();
        task.execute();
    }

    class Task extends AsyncTask<String, String, Integer> {
        InputStream stream;
        /**
         * Each Task builds its own client with a 10 * 1024 * 1024 = 10485760-byte disk cache in
         * the app cache directory.
         */
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)              //错误重连
                .connectTimeout(5, TimeUnit.SECONDS)
                .cache(new Cache(ManagePdfShowActivity.this.getCacheDir(), 10 * 1024 * 1024))
                .build();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the request starts; each exit path in onPostExecute
            // dismisses it.
            Utils.ShowProgressDialog(ManagePdfShowActivity.this);
        }

        @Override
        protected Integer doInBackground(String... params) {
            // Requests the URL held in name.
            Request request = new Request.Builder()         //创建一个Request
                    .url(name)
                    .get()
                    .addHeader("Content-Type", "application/json")
                    .build();

            try {
                Response response = mOkHttpClient.newCall(request).execute();
                // If the request throws or the status is not a success, stream stays null and
                // onPostExecute stops the loading state. The returned Integer is always null.
                if (!response.isSuccessful()) {
                    response.body().close();
                    return null;
                }
                // Reads the whole body into memory, so PDFView reads from a byte array and not
                // from the open connection.
                stream = new ByteArrayInputStream(response.body().bytes());

            } catch (IOException e) {
                // On failure stream stays null, which onPostExecute checks.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            if (stream == null) {
                Utils.DismissProgressDialog();
                timer.cancel();
                task1.cancel();
                return;
            }
            // Reopens at the last page recorded by onPageChanged, with 10 units of spacing between
            // pages.
            pdfView.fromStream(stream).defaultPage(pageNumber)
                    .onPageChange(ManagePdfShowActivity.this)
                    .enableAnnotationRendering(true)
                    .spacing(10)
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                            Utils.DismissProgressDialog();
                            timer.cancel();
                            task1.cancel();
                            // Starts the second phase after 1 ms on the separate timerFinish.
                            timerFinish.schedule(task2, 1, 100);
                        }

                    })
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            // Render errors are handled the same way as a failed download: the
                            // dialog is closed and task1 is stopped.
                            Utils.DismissProgressDialog();
                            timer.cancel();
                            task1.cancel();
                        }
                    })
                    .scrollHandle(new DefaultScrollHandle(ManagePdfShowActivity.this)).load();
        }
    }
    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();
        printBookmarksTree(pdfView.getTableOfContents(), "-");

    }

    /**
     * Recurses depth-first into children and adds one dash to sep per level; for example, a child
     * of a top-level bookmark receives "--".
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
        // Keeps the current page so that a reload opens at the same page.
        pageNumber = page;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both timers and both tasks, so no more messages are posted to the handlers after
        // the screen is gone.
        timer.cancel();
        task1.cancel();
        timerFinish.cancel();
        task2.cancel();
    }
}
