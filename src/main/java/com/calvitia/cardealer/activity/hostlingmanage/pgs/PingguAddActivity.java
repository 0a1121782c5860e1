/*
 * Runs a four-page inspection form for one task, where a broadcast with action .pinggu_add toggles
 * checked item numbers into three lists. Saving renders each list onto its layout as a bitmap on
 * worker threads and waits on a latch for all three. It then uploads the JPEGs through QiniuTools,
 * and on the handler's success message checks the VIN with the server before posting the form.
 * isCommiting blocks a second save until a failure path clears it or the activity finishes. The
 * VIN field is typed or filled by a 17-character EventBus string, and can open a maintenance
 * lookup after an auth check.
 */
package com.calvitia.cardealer.activity.hostlingmanage.pgs;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.accs.ACCSManager;
import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.home.upkeep.UpKeepAty;
import com.calvitia.cardealer.activity.hostlingmanage.manager.ManagerVinEndAty;
import com.calvitia.cardealer.activity.vin.ocr.VinAty;
import com.calvitia.cardealer.adapter.hostlingmanage.pgs.PingguAddViewPagerAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.fragment.hostlingmanage.pgs.NeishiFragment;
import com.calvitia.cardealer.fragment.hostlingmanage.pgs.QimianFragment;
import com.calvitia.cardealer.fragment.hostlingmanage.pgs.QitaFragment;
import com.calvitia.cardealer.fragment.hostlingmanage.pgs.WaiguanFragment;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.BeanMakeSure;
import com.calvitia.cardealer.model.hostlingmanage.DoRequestBean;
import com.calvitia.cardealer.model.hostlingmanage.zby.ZhengbeiyuanLeftBean;
import com.calvitia.cardealer.model.mybean.MyDataBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.QiniuTools;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.util.UtilsaToA;
import com.galrelia.VinMainActivity;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PingguAddActivity extends BaseActivity {

    /**
     * Pager adapter holding the four page fragments; getBody asks it for the current fragment,
     * which is the last page whenever save can be pressed.
     */
    private PingguAddViewPagerAdapter adapter;
    private RadioGroup rg;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;
    private ViewPager viewPager;
    /**
     * Pages in pager order 0 to 3; the radio buttons and onPageSelected use the same indexes.
     */
    private ArrayList<Fragment> data;
    private Button btn_pre;
    private Button btn_next;
    private Button btn_save;
    private String vinNum;

    private TextView tv_car_name;
    private TextView tv_task_num;
    private TextView tv_task_time;
    /**
     * Item numbers checked on the first three pages, kept in toggle order. Each list becomes one
     * rendered image and one segment of the infos string, and getForPart sorts it in place first.
     */
    private ArrayList<Integer> receiveOne;
    private ArrayList<Integer> receiveTwo;
    private ArrayList<Integer> receiveThree;
    /**
     * Last remark text carried by a broadcast whose num is other.
     */
    private String remark;

    private String carName;
    private String carNum;
    private String taskNum;
    private String taskTime;
    private String taskId;
    /**
     * Registered in initData and unregistered in onDestroy; it feeds the three receive lists.
     */
    private PingguBroadCastRV broadCastRV;
    /**
     * Screen size, written in initData from the default display; the same-named locals in
     * makeFullImage shadow these.
     */
    public static int width;
    public static int height;

    @BindView(R.id.pgs_add_vin_et)
    EditText pgsAddVinEt;

    /**
     * URLs handed back in the UPLOAD_SUCCESS message. getBody reads entries 0, 1 and 2, so the
     * list must hold at least three before doOnNext submits.
     */
    private ArrayList<String> finalPathList;

    private Handler handler;
    private Utils.CProgressDialog mProgressDialog;
    /**
     * True from the save tap until a failure path resets it. The success path finishes the
     * activity instead, so a second tap in the meantime only shows a toast.
     */
    private boolean isCommiting;
    /**
     * Created with count 3 for each save, one count per ImageBuilder; makeLocalImage blocks on it
     * off the UI thread.
     */
    private CountDownLatch mLatch;
    /**
     * Names of the three rendered images, shared between makeLocalImage and its UI-thread
     * continuation that rebuilds their full paths.
     */
    private String mName1;
    private String mName2;
    private String mName3;
    private ArrayList<String> mTempList;
    /**
     * Kept in fields so the dialog button listeners can dismiss the dialog that owns them.
     */
    private NormalAlertDialog dialog2;
    private String accountApproveStatus;
    private String urlWeibao;
    private NormalAlertDialog dialog3;

    @Override
    public int setLayout() {
        return R.layout.activity_pinggu_add;
    }


    @Override
    public void initView() {
        viewPager = (ViewPager) bindView(R.id.vp_pinggu_add);
        rb1 = (RadioButton) bindView(R.id.rb_pinggu_add_waiguan);
        rb2 = (RadioButton) bindView(R.id.rb_pinggu_add_neishi);
        rb3 = (RadioButton) bindView(R.id.rb_pinggu_add_qimian);
        rb4 = (RadioButton) bindView(R.id.rb_pinggu_add_qita);
        rg = (RadioGroup) bindView(R.id.rg_pinggu_line);
        btn_pre = (Button) bindView(R.id.btn_pinggu_add_pre);
        btn_next = (Button) bindView(R.id.btn_pinggu_add_next);
        btn_save = (Button) bindView(R.id.btn_pinggu_add_save);
        bindFormHead();

        pgsAddVinEt.setHint("必填");
        // Panning rather than resizing keeps the soft keyboard from squeezing the pager when the
        // VIN field gets focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in initData; the null check covers a destroy that happens
        // before the receiver was created.
        EventBus.getDefault().unregister(this);
        if (broadCastRV != null) {
            unregisterReceiver(broadCastRV);
        }
        // PGS_ZB_BQ is static text that doOnNext scans for emoji; blanking it here keeps this
        // form's text from carrying over to the next screen that reads it.
        WXCallbackConstants.PGS_ZB_BQ = "";
    }

    @Override
    public void initData() {
        setTitle(getResources().getString(R.string.zhengbei_add_title));
        EventBus.getDefault().register(this);

        broadCastRV = new PingguBroadCastRV();
        IntentFilter intentFilter = new IntentFilter();
        // The receiver hears only this action; its extras num and key say which list to toggle or
        // what remark to keep.
        intentFilter.addAction(".pinggu_add");
        registerReceiver(broadCastRV, intentFilter);
        receiveOne = new ArrayList<>();
        receiveTwo = new ArrayList<>();
        receiveThree = new ArrayList<>();
        pgsAddVinEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pgsAddVinEt.setCursorVisible(true);
            }
        });
        pgsAddVinEt.setTransformationMethod(new UtilsaToA());

        Intent intent = getIntent();
        // Fills the head from the intent extras and starts refreshDatas, whose reply later
        // overwrites them with server values.
        setTextToFormHead(intent);
        data = new ArrayList<>();
        data.add(new WaiguanFragment());
        data.add(new NeishiFragment());
        data.add(new QimianFragment());
        data.add(new QitaFragment());
        // A limit of 5 exceeds the four pages, so every fragment stays created while the user
        // moves between pages.
        viewPager.setOffscreenPageLimit(5);
        adapter = new PingguAddViewPagerAdapter(getSupportFragmentManager());
        adapter.setData(data);
        viewPager.setAdapter(adapter);
        // The page listener is added further down, so the page-0 button state is set by hand right
        // here.
        rb1.setChecked(true);
        //第一页隐藏上一步和保存
        btn_pre.setVisibility(View.INVISIBLE);
        btn_pre.setClickable(false);
        btn_save.setVisibility(View.INVISIBLE);
        btn_save.setClickable(false);

        btn_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.arrowScroll(View.FOCUS_LEFT);
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.arrowScroll(View.FOCUS_RIGHT);
            }
        });


        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();


        // Receives the upload result from QiniuTools. Success stores the returned URLs and
        // continues with doOnNext; failure ends the save so the user can retry.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case BankingConstants.UPLOAD_SUCCESS:
                        // The message object is taken to be a list of String URLs in upload order.
                        finalPathList = (ArrayList<String>) msg.obj;
                        mProgressDialog.dismissDialog();
                        doOnNext();
                        for (String s : finalPathList) {
                            LogUtil.d("生成的路径是:" + s);
                        }
                        break;
                    case BankingConstants.UPLOAD_FAILED:
                        Utils.showShortToast("上传图片失败");
                        mProgressDialog.dismissDialog();
                        isCommiting = false;
                        break;
                }
            }
        };

        Utils utils = new Utils();
        mProgressDialog = utils.new CProgressDialog(this);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before the render thread starts, so a tap arriving during
                // rendering, upload or the server calls is refused.
                if (isCommiting) {
                    Utils.showShortToast("正在上传中");
                } else {
                    isCommiting = true;
                    mProgressDialog.showProgressDialog();
                    // makeLocalImage waits on a latch, so it runs on its own thread; an interrupt
                    // is only logged.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                makeLocalImage();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 hides back and save, pages 1 and 2 show back and next, page 3 swaps next
                // for save. Checking the matching radio button keeps the top row in step with
                // swipes.
                switch (position) {
                    case 0:
                        //外观检测隐藏上一步和保存
                        btn_pre.setVisibility(View.INVISIBLE);
                        btn_pre.setClickable(false);
                        btn_save.setVisibility(View.INVISIBLE);
                        btn_save.setClickable(false);
                        btn_next.setVisibility(View.VISIBLE);
                        btn_next.setClickable(true);
                        rb1.setChecked(true);

                        break;
                    case 1:
                        //内室检测形式显示下一步和上一步，保存隐藏
                        btn_pre.setVisibility(View.VISIBLE);
                        btn_pre.setClickable(true);
                        btn_save.setVisibility(View.INVISIBLE);
                        btn_save.setClickable(false);
                        btn_next.setVisibility(View.VISIBLE);
                        btn_next.setClickable(true);
                        rb2.setChecked(true);
                        break;
                    case 2:
                        //漆面检测形式显示下一步和上一步，保存隐藏
                        btn_pre.setVisibility(View.VISIBLE);
                        btn_pre.setClickable(true);
                        btn_save.setVisibility(View.INVISIBLE);
                        btn_save.setClickable(false);
                        btn_next.setVisibility(View.VISIBLE);
                        btn_next.setClickable(true);
                        rb3.setChecked(true);

                        break;
                    case 3:
                        //其他检测形式显示保存，下一步隐藏
                        btn_pre.setVisibility(View.VISIBLE);
                        btn_pre.setClickable(true);
                        btn_save.setVisibility(View.VISIBLE);
                        btn_save.setClickable(true);
                        btn_next.setVisibility(View.INVISIBLE);
                        btn_next.setClickable(false);
                        rb4.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A radio tap jumps the pager. onPageSelected then calls setChecked(true) on the button
        // already checked, which changes nothing, so the two listeners don't loop.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_pinggu_add_waiguan:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.rb_pinggu_add_neishi:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.rb_pinggu_add_qimian:
                        viewPager.setCurrentItem(2);
                        break;
                    case R.id.rb_pinggu_add_qita:
                        viewPager.setCurrentItem(3);
                        break;
                }
            }
        });
    }

    /**
     * Second half of a save, reached from the handler after the upload. Rejects emoji in PGS_ZB_BQ
     * and an empty VIN, asks the server whether the VIN already exists, and only then posts the
     * form; every rejection or error clears isCommiting.
     */
    private void doOnNext() {
        if (isEmoji(WXCallbackConstants.PGS_ZB_BQ)) {
            Utils.showShortToast(getResources().getString(R.string.no_Emoji));
            isCommiting = false;
        } else {
            // 验证VIN有没有重复的
            if (TextUtils.isEmpty(pgsAddVinEt.getText().toString())) {
                Toast.makeText(this, "请输入车辆VIN码", Toast.LENGTH_SHORT).show();
                isCommiting = false;
            } else {
                HashMap<String, Object> tempData = new HashMap<String, Object>();
                // The VIN is uppercased here and in getBody so the check and the submit carry the
                // same text; for example abc123 is sent as ABC123.
                String vin = toUpperCaseText(pgsAddVinEt.getText().toString());
                tempData.put("vin", vin);
                // Only the VIN is checked; plate number and exchange product go out empty.
                tempData.put("plateNumber", "");
                tempData.put("productId", taskId);
                tempData.put("exchangeProductId", "");
                NewNetTool.getInstance().startRequest(PingguAddActivity.this, true, "http://api.example/api/checkVinOrPlateNumberExist.do", tempData,
                        NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
                            @Override
                            public void onSuccess(NormalResponseBean response) {
                                // Data equal to true, or the text null, stops the save with the
                                // server's message; any other value moves on to submit.
                                if ("true".equals(response.getData().toString())) {
                                    Utils.showShortToast(response.getRetMsg());
                                    isCommiting = false;
                                } else if ("null".equals(response.getData().toString())) {
                                    Utils.showShortToast(response.getRetMsg());
                                    isCommiting = false;
                                } else {
                                    // getBody needs finalPathList, which the UPLOAD_SUCCESS
                                    // message set just before doOnNext ran.
                                    NewNetTool.getInstance().startRequest(PingguAddActivity.this, true, "/pgsEditTask.do",
                                            //提交
                                            getBody(), DoRequestBean.class, new NewCallBack<DoRequestBean>() {
                                                @Override
                                                public void onSuccess(final DoRequestBean response) {
                                                    Utils.showShortToast(getResources().getString(R.string.zhengbei_success));
                                                    // Type 2 in the launching intent picks update2; any
                                                    // other value, or -1 when the extra is missing,
                                                    // picks update1. The same broadcast is sent from
                                                    // onError below.
                                                    if (getIntent().getIntExtra("type", -1) == 2) {
                                                        Intent intent = new Intent("com.calvitia.cardealder.update2");
                                                        intent.putExtra("zb", "zbcount");
                                                        sendBroadcast(intent);
                                                    } else {
                                                        Intent intent = new Intent("com.calvitia.cardealder.update1");
                                                        intent.putExtra("zb", "zbcount");
                                                        sendBroadcast(intent);
                                                    }
                                                    // Result code 666 reports the finished submit to the
                                                    // launching screen before this one closes.
                                                    setResult(666);
                                                    finish();

                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    if (getIntent().getIntExtra("type", -1) == 2) {
                                                        Intent intent = new Intent("com.calvitia.cardealder.update2");
                                                        intent.putExtra("zb", "zbcount");
                                                        sendBroadcast(intent);
                                                    } else {
                                                        Intent intent = new Intent("com.calvitia.cardealder.update1");
                                                        intent.putExtra("zb", "zbcount");
                                                        sendBroadcast(intent);
                                                    }
                                                    isCommiting = false;
                                                }
                                            });
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                isCommiting = false;
                            }
                        });
            }
        }
    }

    /**
     * Renders the three checked lists as JPEGs in the external storage root on three threads,
     * waits until each has counted the latch down once, then on the UI thread either starts the
     * upload or ends the save. It must not run on the UI thread, since it blocks in await.
     */
    private void makeLocalImage() throws InterruptedException {
        mLatch = new CountDownLatch(3);
        // Each name is the current time text plus 1, 2 or 3 and .jpg; the digit keeps the three
        // files apart even when the time text is the same.
        mName1 = Utils.getCurrentTime().trim() + "1" + ".jpg";
        mName2 = Utils.getCurrentTime().trim() + "2" + ".jpg";
        mName3 = Utils.getCurrentTime().trim() + "3" + ".jpg";
        // Layouts pair with lists in order: facade with receiveOne, neishi with receiveTwo, qimian
        // with receiveThree, matching the 1:, 2: and 3: prefixes in getForPart.
        final ImageBuilder workerThread1 = new ImageBuilder(null, mName1, R.layout.item_pinggu_facade, receiveOne);
        final ImageBuilder workerThread2 = new ImageBuilder(null, mName2, R.layout.item_pinggu_neishi, receiveTwo);
        final ImageBuilder workerThread3 = new ImageBuilder(null, mName3, R.layout.item_pinggu_qimian, receiveThree);
        workerThread1.start();
        workerThread2.start();
        workerThread3.start();
        mLatch.await();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reading isOk after await is valid because countDown happens-before the return
                // from await, so each worker's write is visible here; one failed image fails the
                // whole save.
                if (workerThread1.isOk() && workerThread2.isOk() && workerThread3.isOk()) {
                    mProgressDialog.dismissDialog();
                    LogUtil.d(">>>>>>>>>>>>>>>>>>图片生成完毕");
                    mTempList = new ArrayList<>();
                    // Paths are rebuilt the same way ImageBuilder saved them, in name order 1, 2,
                    // 3, so the upload list follows page order.
                    mTempList.add(Environment.getExternalStorageDirectory() +
                            "/" +
                            mName1);
                    mTempList.add(Environment.getExternalStorageDirectory() +
                            "/" +
                            mName2);
                    mTempList.add(Environment.getExternalStorageDirectory() +
                            "/" +
                            mName3);
                    for (String s : mTempList) {
                        LogUtil.d(s);
                    }
                    QiniuTools tools = new QiniuTools(PingguAddActivity.this);
                    // The upload answers through handler with UPLOAD_SUCCESS or UPLOAD_FAILED.
                    tools.setHandler(handler);
                    tools.setImageSource(mTempList);
                    tools.go();
                } else {
                    isCommiting = false;
                    mProgressDialog.dismissDialog();
                    Utils.showShortToast("图片保存失败，请重试");
                }
            }
        });
    }

    /**
     * Worker that renders one layout with its checked boxes and saves it. isOk ends true only if
     * the saved file exists, and the worker counts the shared latch down once after the attempt
     * either way.
     */
    class ImageBuilder extends Thread {
        private ImageView mImageView;
        private String filePath;
        private int layoutId;
        private ArrayList<Integer> pointList;
        private boolean isOk;

        ImageBuilder(ImageView imageView, String path, int layoutId, ArrayList<Integer> pointList) {
            mImageView = imageView;
            filePath = path;
            this.pointList = pointList;
            this.layoutId = layoutId;
        }

        public boolean isOk() {
            return isOk;
        }

        @Override
        public void run() {
            super.run();
            File jpg = null;
            try {
                jpg = Utils.saveBitmap(Environment.getExternalStorageDirectory(),
                        filePath,
                        makeFullImage(PingguAddActivity.this, layoutId, mImageView, pointList));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (jpg != null && jpg.exists()) {
                isOk = true;
                LogUtil.d("路径是：" + jpg.getPath());
            } else {
                isOk = false;
                LogUtil.d("生成图片失败");
            }
            mLatch.countDown();
        }
    }

    /**
     * Inflates the layout detached, hides its title, ticks the boxes named in tempList, sizes the
     * view no larger than the assess_decorate image and draws it into a new ARGB_8888 bitmap.
     * Numbers outside 1 to 20 tick nothing.
     */
    public Bitmap makeFullImage(Context context, int layoutID, ImageView imageView, List<Integer> tempList) {
        View view = LayoutInflater.from(context).inflate(layoutID, null);
        view.findViewById(R.id.tv_pinggu_title).setVisibility(View.GONE);
        for (int i = 0; i < tempList.size(); i++) {
            setCB(view, tempList.get(i));
        }
        // 勾选框的动画只能在主线程跑：先让它们停在勾好的样子再画
        view.jumpDrawablesToCurrentState();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the decoration image's size without loading its pixels; that
        // size caps the view's width and height.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.mipmap.assess_decorate, options);
        int height = options.outHeight;
        int width = options.outWidth;
        // AT_MOST lets the view come out smaller than the cap; for example a 720-pixel cap with
        // content needing 600 gives a 600-pixel-wide bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        // Layout at the measured size sets getWidth and getHeight for createBitmap; if either is
        // zero, createBitmap throws and ImageBuilder counts a failure.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        return b;
    }

    /**
     * Draws a view into a bitmap of its current size, so the view needs non-zero width and height
     * first or createBitmap throws; it is re-laid out to its layout-param size before drawing.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
        v.draw(c);
        return b;
    }

    /**
     * Maps item number N from 1 to 20 to the checkbox cb_pinggu_N and ticks it. Other numbers,
     * such as the -1 given for a missing key extra, are ignored; the layout must contain every box
     * its list names, or findViewById yields null.
     */
    private static void setCB(View view, int index) {
        switch (index) {
            case 1:
                CheckBox cb1 = (CheckBox) view.findViewById(R.id.cb_pinggu_1);
                cb1.setChecked(true);
                break;
            case 2:
                CheckBox cb2 = (CheckBox) view.findViewById(R.id.cb_pinggu_2);
                cb2.setChecked(true);
                break;
            case 3:
                CheckBox cb3 = (CheckBox) view.findViewById(R.id.cb_pinggu_3);
                cb3.setChecked(true);
                break;
            case 4:
                CheckBox cb4 = (CheckBox) view.findViewById(R.id.cb_pinggu_4);
                cb4.setChecked(true);
                break;
            case 5:
                CheckBox cb5 = (CheckBox) view.findViewById(R.id.cb_pinggu_5);
                cb5.setChecked(true);
                break;
            case 6:
                CheckBox cb6 = (CheckBox) view.findViewById(R.id.cb_pinggu_6);
                cb6.setChecked(true);
                break;
            case 7:
                CheckBox cb7 = (CheckBox) view.findViewById(R.id.cb_pinggu_7);
                cb7.setChecked(true);
                break;
            case 8:
                CheckBox cb8 = (CheckBox) view.findViewById(R.id.cb_pinggu_8);
                cb8.setChecked(true);
                break;
            case 9:
                CheckBox cb9 = (CheckBox) view.findViewById(R.id.cb_pinggu_9);
                cb9.setChecked(true);
                break;
            case 10:
                CheckBox cb10 = (CheckBox) view.findViewById(R.id.cb_pinggu_10);
                cb10.setChecked(true);
                break;
            case 11:
                CheckBox cb11 = (CheckBox) view.findViewById(R.id.cb_pinggu_11);
                cb11.setChecked(true);
                break;
            case 12:
                CheckBox cb12 = (CheckBox) view.findViewById(R.id.cb_pinggu_12);
                cb12.setChecked(true);
                break;
            case 13:
                CheckBox cb13 = (CheckBox) view.findViewById(R.id.cb_pinggu_13);
                cb13.setChecked(true);
                break;
            case 14:
                CheckBox cb14 = (CheckBox) view.findViewById(R.id.cb_pinggu_14);
                cb14.setChecked(true);
                break;
            case 15:
                CheckBox cb15 = (CheckBox) view.findViewById(R.id.cb_pinggu_15);
                cb15.setChecked(true);
                break;
            case 16:
                CheckBox cb16 = (CheckBox) view.findViewById(R.id.cb_pinggu_16);
                cb16.setChecked(true);
                break;
            case 17:
                CheckBox cb17 = (CheckBox) view.findViewById(R.id.cb_pinggu_17);
                cb17.setChecked(true);
                break;
            case 18:
                CheckBox cb18 = (CheckBox) view.findViewById(R.id.cb_pinggu_18);
                cb18.setChecked(true);
                break;
            case 19:
                CheckBox cb19 = (CheckBox) view.findViewById(R.id.cb_pinggu_19);
                cb19.setChecked(true);
                break;
            case 20:
                CheckBox cb20 = (CheckBox) view.findViewById(R.id.cb_pinggu_20);
                cb20.setChecked(true);
                break;
        }
    }


    /**
     * All three head views are looked up inside rl_task_head.
     */
    private void bindFormHead() {
        tv_car_name = (TextView) bindView(R.id.rl_task_head).findViewById(R.id.tv_car_name);
        tv_task_num = (TextView) bindView(R.id.rl_task_head).findViewById(R.id.tv_numbers);
        tv_task_time = (TextView) bindView(R.id.rl_task_head).findViewById(R.id.tv_time);
    }

    /**
     * taskId is an int extra stored as text, so a missing extra gives -1; refreshDatas, the VIN
     * check and the submit all send this text.
     */
    private void setTextToFormHead(Intent intent) {
        carName = intent.getStringExtra("carName");
        carNum = intent.getStringExtra("carNum");
        taskNum = intent.getStringExtra("taskNum");
        taskTime = intent.getStringExtra("taskTime");
        taskId = intent.getIntExtra("taskId", -1) + "";

        // Two spaces separate car name and plate, the same format refreshDatas uses.
        tv_car_name.setText(carName + "  " + carNum);
        tv_task_time.setText(taskTime);
        tv_task_num.setText(taskNum);
        refreshDatas();
    }

    /**
     * 将三部分选中项合成字符串（如 1:1,2,4;2:2,5;3:3,5;），
     * 连同备注、图片地址和VIN组成提交参数
     */
    private Map getBody() {
        // Save is only clickable on page 3, so the current fragment is expected to be the
        // QitaFragment; the cast fails on any other page.
        PingguAddViewPagerAdapter adapter = this.adapter;
        QitaFragment f = (QitaFragment) adapter.getCurrentFragment();
        // Empty lists add nothing; for example receiveOne [3, 1], an empty receiveTwo and
        // receiveThree [2] give 1:1,3;3:2;.
        String finalInfo = getForPart(receiveOne) +
                getForPart(receiveTwo) +
                getForPart(receiveThree);
        Map body = new HashMap<>();
        body.put("tid", taskId);
        body.put("infos", finalInfo);
        body.put("remark", f.getRemark());
        // Entries 0, 1 and 2 are sent as the outside, inside and paint pictures, the order the
        // images were rendered and queued.
        body.put("picOutLook", finalPathList.get(0));
        body.put("picInside", finalPathList.get(1));
        body.put("picPaint", finalPathList.get(2));
        String vin = toUpperCaseText(pgsAddVinEt.getText().toString());
        body.put("vin", vin);

        return body;
    }

    /**
     * Upper-cases with the device's default locale rules.
     */
    private String toUpperCaseText(String text) {
        Locale defloc = Locale.getDefault();
        return text.toUpperCase(defloc); // vin英文大写
    }

    /**
     * Builds one infos segment: a prefix chosen by which field list was passed, then the sorted
     * numbers joined by commas and ended with a semicolon. An empty list yields an empty string;
     * for example receiveTwo [5] gives 2:5;.
     */
    private String getForPart(ArrayList receiveX) {
        String s = null;
        if (receiveX.size() != 0) {
            // Sorting changes the caller's list in place, which is harmless since the order of
            // toggles carries no meaning.
            Collections.sort(receiveX);
            // Compared by reference, so the prefix depends on which field was passed, not on the
            // list's contents.
            if (receiveX == receiveOne) {
                s = "1:";
            } else if (receiveX == receiveTwo) {
                s = "2:";
            } else if (receiveX == receiveThree) {
                s = "3:";
            }
            for (int i = 0; i < receiveX.size(); i++) {
                if (i != receiveX.size() - 1) {
                    s += (receiveX.get(i) + ",");
                } else {
                    s += (receiveX.get(i) + ";");
                }
            }
        } else {
            s = "";
        }

        return s;
    }

    /**
     * The VIN button accepts only a 17-character VIN, then checks auth in makeSure1. The camera
     * icon asks for the camera permission under code 476, whose grant opens a scanner in
     * requestSuccess30.
     */
    @OnClick({R.id.pgs_add_vin_iv, R.id.pgs_add_vin_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pgs_add_vin_btn:
                if (pgsAddVinEt.getText().toString() == null || pgsAddVinEt.getText().toString().length() == 0) {
                    Toast.makeText(this, getResources().getString(R.string.wu_vin_weibao), Toast.LENGTH_SHORT).show();
                } else if (pgsAddVinEt.getText().toString().length() == 17) {
                    makeSure1();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.wu_vin_weibao_buzu), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.pgs_add_vin_iv:
                MPermissions.requestPermissions(this, 476, Manifest.permission.CAMERA);  //动态权限
                break;
        }
    }

    /**
     * Toggles key in the list: present is removed, absent is added, so two taps on item 4 leave no
     * 4.
     */
    private void showMeTheCount(ArrayList<Integer> receiveX, int key) {
        if (receiveX.contains(key)) {
            // The Integer cast makes remove delete by value instead of by index.
            receiveX.remove((Integer) key);
        } else {
            receiveX.add(key);
        }
    }

    /**
     * Loads the task head and stored VIN from the server for taskId with role pgs; a failed load
     * closes the screen.
     */
    public void refreshDatas() {
        Map<String, String> map = new HashMap<>();
        map.put("taskid", taskId);
        map.put("roleName", "pgs");
        NewNetTool.getInstance().startRequest(this, true, "/toDoTaskInfo.do", map,
                ZhengbeiyuanLeftBean.class, new NewCallBack<ZhengbeiyuanLeftBean>() {
                    @Override
                    public void onSuccess(ZhengbeiyuanLeftBean response) {
                        tv_car_name.setText(response.getData().getCarName() + "  " + response.getData().getCarNum());
                        tv_task_time.setText(response.getData().getTaskTime());
                        tv_task_num.setText(response.getData().getTaskNum());
                        // Overwrites any VIN already in the field with the server's value.
                        pgsAddVinEt.setText(response.getData().getVin());
                    }

                    @Override
                    public void onError(Throwable e) {
                        finish();
                    }
                });
    }

    @Override
    public void initTitle() {
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.hideSoftKeyboard(PingguAddActivity.this);
                    finish();
                }
            });
        }
    }

    /**
     * num picks the target: one, two and three toggle key (default -1) in the matching list, while
     * other stores key as the remark; unknown values do nothing.
     */
    class PingguBroadCastRV extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getStringExtra("num")) {
                case "one":
                    showMeTheCount(receiveOne, intent.getIntExtra("key", -1));
                    break;
                case "two":
                    showMeTheCount(receiveTwo, intent.getIntExtra("key", -1));
                    break;
                case "three":
                    showMeTheCount(receiveThree, intent.getIntExtra("key", -1));
                    break;
                case "other":
                    remark = intent.getStringExtra("key");
                    break;
            }
        }
    }

    /**
     * Checks the account's auth by phone number before any maintenance lookup. Code 0000 opens the
     * record page when urlWeibao is set, else the query page with the typed VIN. Codes 1018 and
     * 1021 explain what is unfinished, with a dialog when SharedPreferencesUtils.getMain is true
     * and a toast otherwise. Other codes and errors do nothing.
     */
    private void makeSure1() {
        Map<String, String> map = new HashMap();
        map.put("mobile", SharedPreferencesUtils.getTel(PingguAddActivity.this));
        NewNetTool.getInstance().startGetRequestNoSuccess(this, true, "/checkAuth.do", map, BeanMakeSure.class, new NewCallBack<BeanMakeSure>() {
            @Override
            public void onSuccess(BeanMakeSure response) {
                if (response.getRetCode().equals("0000")) {
                    // With urlWeibao null, the query page gets the field text as typed, not
                    // upper-cased.
                    if (urlWeibao != null) {
                        //跳到维保记录页面
                        Intent intent = new Intent(PingguAddActivity.this, ManagerVinEndAty.class);
                        intent.putExtra("manager_vin_url", urlWeibao);
                        intent.putExtra("manager_vin_tittle", "4S维保记录");
                        startActivity(intent);
                    } else {
                        //带着VIN跳转至维保查询页面
                        Intent intent = new Intent(PingguAddActivity.this, UpKeepAty.class);
                        intent.putExtra("mode_type", 1);
                        intent.putExtra("vin_show", pgsAddVinEt.getText().toString());
                        startActivity(intent);
                    }

                } else if (response.getRetCode().equals("1018")) {
                    //微信未认证
                    if (SharedPreferencesUtils.getMain(PingguAddActivity.this)) {
                        dialog3 = new NormalAlertDialog.Builder(PingguAddActivity.this)
                                .setHeight(0.23f)  //屏幕高度*0.23
                                .setWidth(0.65f)  //屏幕宽度*0.65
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
                                    // Both buttons only dismiss the dialog.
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
                        Toast.makeText(PingguAddActivity.this, "微信认证尚未完成", Toast.LENGTH_SHORT).show();
                    }
                } else if (response.getRetCode().equals("1021")) {
                    //车行认证
                    if (SharedPreferencesUtils.getMain(PingguAddActivity.this)) {
                        // For 1021 the user info decides: status 1 shows a wait toast, 3 shows a
                        // one-button dialog built on ACCSManager.mContext with the shop_refuse_tip
                        // text, and anything else shows a two-button dialog whose buttons only
                        // dismiss it.
                        NewNetTool.getInstance().startRequest(PingguAddActivity.this, false, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
                            @Override
                            public void onSuccess(MyDataBean response) {
                                accountApproveStatus = response.getData().getAccountApproveStatus();
                                try {
                                    if ("1".equals(accountApproveStatus)) {
                                        Toast.makeText(PingguAddActivity.this, "认证审核中,请耐心等待", Toast.LENGTH_SHORT).show();
                                    } else if ("3".equals(accountApproveStatus)) {
                                        dialog2 = new NormalAlertDialog.Builder(ACCSManager.mContext)
                                                .setHeight(0.23f)  //屏幕高度*0.23
                                                .setWidth(0.65f)  //屏幕宽度*0.65
                                                .setTitleVisible(true)
                                                .setTitleText("提示")
                                                .setTitleTextColor(R.color.black_light)
                                                .setContentText(ACCSManager.mContext.getResources().getString(R.string.shop_refuse_tip))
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

                                        dialog2 = new NormalAlertDialog.Builder(PingguAddActivity.this)
                                                .setHeight(0.23f)  //屏幕高度*0.23
                                                .setWidth(0.65f)  //屏幕宽度*0.65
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
                        });
                    } else {
                        Toast.makeText(PingguAddActivity.this, "车行认证尚未完成", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @PermissionGrant(476)            //调用摄像头权限
    public void requestSuccess30() {
        // VIN_MODE 1 and 2 open different scanners, both with vin_type 1; any other value does
        // nothing.
        switch (Constant.VIN_MODE) {
            case 1:
                Intent intent1 = new Intent(this, VinAty.class);
                intent1.putExtra("vin_type", 1);
                startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(this, VinMainActivity.class);
                intent2.putExtra("vin_type", 1);
                startActivity(intent2);
                break;
        }
    }

    @PermissionDenied(476)
    public void requestFailed30() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions routes the result by code to PingguAddActivity$$PermissionProxy, which
        // calls requestSuccess30 or requestFailed30 for 476.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe
    public void helloEventBus(String message) {
        // Only 17-character strings are taken, the same length the VIN button demands; others are
        // ignored. The field is cleared first, then set.
        if (message.length() == 17) {
            pgsAddVinEt.setText("");
            pgsAddVinEt.setText(message);
        }
    }

    /**
     * True if any character anywhere in the text falls in one of three code ranges, two of them
     * written as surrogate pairs. find searches for a match anywhere, so an empty string returns
     * false.
     */
    public boolean isEmoji(String string) {
        Pattern p = Pattern
                .compile(
                        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(string);
        return m.find();
    }
}
