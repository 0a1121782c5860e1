/*
 * Shows the outcome of a VIN scan: it reads the recognized strings from the launching intent,
 * parses the VIN in element 0 into key/value rows, and shows those rows in a vertical list. A
 * second, five-column grid holds shortcut tiles, each a VinInBean with a numeric type and an icon.
 * Which tiles appear depends on static flags in WXCallbackConstants and on the main-account flag
 * read from shared preferences. initData fills vinInBeenTwo before rv1 or rvChannel runs, because
 * both read rows 1 to 3 of it to build the grid adapter's summary text. The title-bar back control
 * and the hardware Back key both open a screen chosen by Constant.VIN_MODE and then finish this
 * one.
 */
package com.calvitia.cardealer.activity.vin.ocr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kernal.vinparseengine.VinParseInfo;
import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.vin.adapter.VinAdapter;
import com.calvitia.cardealer.activity.vin.adapter.VinInBeanTwo;
import com.calvitia.cardealer.activity.vin.adapter.VinTwoAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.view.FullyGridLayoutManager;
import com.calvitia.cardealer.view.FullyLinearLayoutManager;
import com.galrelia.VinMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * @desc:展示扫描结果
 * <p>
 * recogResult[0]：车架号
 */
public class ShowResultActivity extends BaseActivity {
    @BindView(R.id.vin_rv)
    RecyclerView vinRv;
    @BindView(R.id.vin_num_tv)
    TextView vinNumTv;
    @BindView(R.id.vin_rv_two)
    RecyclerView vinRvTwo;
    @BindView(R.id.rl_back_renwu)
    RelativeLayout rlBackRenwu;

    private Intent intent;

    /**
     * Recognized strings from the scanner; element 0 must be a labelled VIN whose colon sits at
     * index 4, because initData reads it both by splitting on ':' and by skipping five characters.
     */
    private ArrayList<String> recogResult;
    private ArrayList<String> picturePath;
    private VinParseInfo vpi;
    /**
     * Parsed VIN rows, one map per row; initData keeps only one key/value pair from each map.
     */
    private List<HashMap<String, String>> vinInfo;
    /**
     * Shortcut tiles for the grid, in display order; filled by rv1 or rvChannel.
     */
    private ArrayList<VinInBean> vinInBeen;
    private ArrayList<Integer> arrayList;
    /**
     * One key/value row per parsed map. Rows 1 to 3 also feed the grid adapter's summary text, so
     * at least four rows are required.
     */
    private ArrayList<VinInBeanTwo> vinInBeenTwo;
    private String vinNum;

    private String sonTel;
    private boolean isMain = true;
    /**
     * Scratch fields for the row loop in initData. Because they are fields, an empty map reuses
     * the previous row's pair, or null on the first row.
     */
    private String key, vulue;
    public static int selectedTemplateTypePosition = 0;
    private String templateName = "";

    @Override
    public void initView() {
        setTitle("扫描结果");
    }

    @Override
    public void initData() {
        intent = getIntent();
        // Main-account flag; rv1 chooses its tile rules from it.
        isMain = SharedPreferencesUtils.getMain(MyApp.getmContext());
        sonTel = SharedPreferencesUtils.getSonTel(MyApp.getmContext());
        recogResult = new ArrayList<>();
        picturePath = new ArrayList<>();
        recogResult.clear();
        picturePath.clear();
        // Replaces the empty lists above with the intent extras; a missing "recogResult" extra or
        // an empty list makes the get(0) calls below throw.
        recogResult = intent.getStringArrayListExtra("recogResult");
        picturePath = intent.getStringArrayListExtra("savePath");

        // 第0位为车架号，解析后得到品牌车型等信息
        vpi = new VinParseInfo();
        // Takes the text between the first and second colon of element 0 and hands it to the
        // parser; for example, "abcd:XYZ123" gives "XYZ123".
        vinInfo = vpi.getVinParseInfo(recogResult.get(0).split(":")[1]);
        vinInBeen = new ArrayList<>();
        arrayList = new ArrayList<>();
        // Drops the first five characters. For "abcd:XYZ123" this also yields "XYZ123", so the
        // shown VIN matches the parsed one only when the colon is at index 4.
        vinNum = recogResult.get(0).substring(5, recogResult.get(0).length());
        vinNumTv.setText(vinNum);

        vinInBeenTwo = new ArrayList<>();
        for (int i = 0; i < vinInfo.size(); i++) {
            VinInBeanTwo bean = new VinInBeanTwo();
            HashMap item = vinInfo.get(i);
            Set<String> strSet = item.keySet();
            // Walks every key, so a map with several entries contributes only the pair that its
            // iteration visits last.
            for (String o : strSet) {
                key = o;
                vulue = (String) item.get(key);
            }
            bean.setKey(key);
            bean.setValue(vulue);
            vinInBeenTwo.add(bean);
        }
        VinTwoAdapter adapter = new VinTwoAdapter();
        adapter.setArrayList(vinInBeenTwo);
        vinRvTwo.setAdapter(adapter);
        FullyLinearLayoutManager manager2 = new FullyLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        manager2.setSmoothScrollbarEnabled(true);
        vinRvTwo.setLayoutManager(manager2);
        // Channel mode shows only the vehicle-info and quote tiles; otherwise rv1 applies the
        // account-based rules.
        if (WXCallbackConstants.IS_CHANNEL) {
            rvChannel();
        } else {
            rv1();
        }
    }

    /**
     * Builds the tile list in type order 1 to 5 and binds it to the grid. When isMain is false,
     * type 1 needs IS_VIN_RK, type 3 needs IS_VIN_MAJOR_ZB plus an "sx" entry in DATA_HOS_ARR, and
     * type 5 needs both IS_VIN_MAJOR_SC and IS_VIN_SC. When isMain is true, types 1, 2 and 4
     * always appear, type 3 needs only IS_VIN_MAJOR_ZB and type 5 only IS_VIN_MAJOR_SC. Types 2
     * and 4 appear in both branches.
     */
    private void rv1() {
        if (!isMain) {
            if (WXCallbackConstants.IS_VIN_RK) {
                //捕捉车辆信息
                VinInBean vinInbeanFcxx = new VinInBean();
                vinInbeanFcxx.setType(1);
                Bitmap fcxx = BitmapFactory.decodeResource(getResources(), R.mipmap.fache_vin);
                vinInbeanFcxx.setBitmap(fcxx);
                vinInBeen.add(vinInbeanFcxx);
            }
            //维保信息
            VinInBean vinInBeanWb = new VinInBean();
            vinInBeanWb.setType(2);
            Bitmap wb = BitmapFactory.decodeResource(getResources(), R.mipmap.vin_weibao);
            vinInBeanWb.setBitmap(wb);
            vinInBeen.add(vinInBeanWb);

            List<String> roleList = new ArrayList<>();
            // Copies the current DATA_HOS_ARR entries into a local list for the "sx" check below.
            roleList.addAll(WXCallbackConstants.DATA_HOS_ARR);

            //随心约
            if (WXCallbackConstants.IS_VIN_MAJOR_ZB && roleList.size() > 0 && roleList.contains("sx")) {
                VinInBean vinInBeanSxy = new VinInBean();
                vinInBeanSxy.setType(3);
                Bitmap sxy = BitmapFactory.decodeResource(getResources(), R.mipmap.vin_sxy);
                vinInBeanSxy.setBitmap(sxy);
                vinInBeen.add(vinInBeanSxy);
            }
            //精准报价
            VinInBean vinInBeanJzbj = new VinInBean();
            vinInBeanJzbj.setType(4);
            Bitmap jzbj = BitmapFactory.decodeResource(getResources(), R.mipmap.vin_jingzhun);
            vinInBeanJzbj.setBitmap(jzbj);
            vinInBeen.add(vinInBeanJzbj);

            //手车
            if (WXCallbackConstants.IS_VIN_MAJOR_SC && WXCallbackConstants.IS_VIN_SC) {
                VinInBean vinInBeanSc = new VinInBean();
                vinInBeanSc.setType(5);
                Bitmap sc = BitmapFactory.decodeResource(getResources(), R.mipmap.vin_shouche1);
                vinInBeanSc.setBitmap(sc);
                vinInBeen.add(vinInBeanSc);
            }

            VinAdapter adapter = new VinAdapter(ShowResultActivity.this, vinNum);
            // Summary text joins the values of rows 1, 2 and 3 with single spaces; for example,
            // values A, B and C give "A B C". Fewer than four parsed rows throws
            // IndexOutOfBoundsException here.
            adapter.setType(vinInBeenTwo.get(1).getValue() + " " + vinInBeenTwo.get(2).getValue() + " " + vinInBeenTwo.get(3).getValue());
            adapter.setArrayList(vinInBeen);
            vinRv.setAdapter(adapter);
            // Five columns, so the at most five tiles fit in one row.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(ShowResultActivity.this, 5);
            vinRv.setLayoutManager(manager);
        } else {//子账号
            //捕捉车辆信息
            VinInBean vinInbeanFcxx = new VinInBean();
            vinInbeanFcxx.setType(1);
            Bitmap fcxx = BitmapFactory.decodeResource(getResources(), R.mipmap.fache_vin);
            vinInbeanFcxx.setBitmap(fcxx);
            vinInBeen.add(vinInbeanFcxx);
            //维保信息
            VinInBean vinInBeanWb = new VinInBean();
            vinInBeanWb.setType(2);
            Bitmap wb = BitmapFactory.decodeResource(getResources(), R.mipmap.vin_weibao);
            vinInBeanWb.setBitmap(wb);
            vinInBeen.add(vinInBeanWb);
            //随心约

            if (WXCallbackConstants.IS_VIN_MAJOR_ZB) {
                VinInBean vinInBeanSxy = new VinInBean();
                vinInBeanSxy.setType(3);
                Bitmap sxy = BitmapFactory.decodeResource(getResources(), R.mipmap.vin_sxy);
                vinInBeanSxy.setBitmap(sxy);
                vinInBeen.add(vinInBeanSxy);
            }

            //精准报价
            VinInBean vinInBeanJzbj = new VinInBean();
            vinInBeanJzbj.setType(4);
            Bitmap jzbj = BitmapFactory.decodeResource(getResources(), R.mipmap.vin_jingzhun);
            vinInBeanJzbj.setBitmap(jzbj);
            vinInBeen.add(vinInBeanJzbj);

            //手车
            if (WXCallbackConstants.IS_VIN_MAJOR_SC) {
                VinInBean vinInBeanSc = new VinInBean();
                vinInBeanSc.setType(5);
                Bitmap sc = BitmapFactory.decodeResource(getResources(), R.mipmap.vin_shouche1);
                vinInBeanSc.setBitmap(sc);
                vinInBeen.add(vinInBeanSc);
            }

            VinAdapter adapter = new VinAdapter(ShowResultActivity.this, vinNum);
            adapter.setType(vinInBeenTwo.get(1).getValue() + " " + vinInBeenTwo.get(2).getValue() + " " + vinInBeenTwo.get(3).getValue());
            adapter.setArrayList(vinInBeen);
            vinRv.setAdapter(adapter);
            FullyGridLayoutManager manager = new FullyGridLayoutManager(ShowResultActivity.this, 5);
            vinRv.setLayoutManager(manager);
        }
    }

    /**
     * 渠道版只显示车辆信息和精准报价
     */
    private void rvChannel() {
        //捕捉车辆信息
        VinInBean vinInbeanFcxx = new VinInBean();
        // Only types 1 and 4 are added here, whatever the account or feature flags are.
        vinInbeanFcxx.setType(1);
        Bitmap fcxx = BitmapFactory.decodeResource(getResources(), R.mipmap.fache_vin);
        vinInbeanFcxx.setBitmap(fcxx);
        vinInBeen.add(vinInbeanFcxx);

        //精准报价
        VinInBean vinInBeanJzbj = new VinInBean();
        vinInBeanJzbj.setType(4);
        Bitmap jzbj = BitmapFactory.decodeResource(getResources(), R.mipmap.vin_jingzhun);
        vinInBeanJzbj.setBitmap(jzbj);
        vinInBeen.add(vinInBeanJzbj);

        VinAdapter adapter = new VinAdapter(ShowResultActivity.this, vinNum);
        adapter.setType(vinInBeenTwo.get(1).getValue() + " " + vinInBeenTwo.get(2).getValue() + " " + vinInBeenTwo.get(3).getValue());
        adapter.setArrayList(vinInBeen);
        vinRv.setAdapter(adapter);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(ShowResultActivity.this, 5);
        vinRv.setLayoutManager(manager);
    }


    @Override
    public int setLayout() {
        return R.layout.activity_vin_show_result;
    }

    @Override
    public void initTitle() {
        // The back control opens VinAty for VIN_MODE 1 and VinMainActivity for VIN_MODE 2. Any
        // other mode opens nothing, and this screen finishes in every case.
        rlBackRenwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (Constant.VIN_MODE) {
                    case 1:
                        Intent intent = new Intent(ShowResultActivity.this, VinAty.class);
                        startActivity(intent);
                        break;
                    case 2:
                        Intent intent2 = new Intent(ShowResultActivity.this, VinMainActivity.class);
                        startActivity(intent2);
                        break;
                }
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than Back keep their default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back repeats the title-bar handler: the same VIN_MODE switch, then finish().
        switch (Constant.VIN_MODE) {
            case 1:
                Intent intent = new Intent(ShowResultActivity.this, VinAty.class);
                startActivity(intent);
                break;
            case 2:
                Intent intent2 = new Intent(ShowResultActivity.this, VinMainActivity.class);
                startActivity(intent2);
                break;
        }
        finish();
        // The event is still passed to the superclass after finish() has been requested.
        return super.onKeyDown(keyCode, event);
    }

}
