/*
 * Shows one car's daily check. refreshData takes productId and checker from the Intent and
 * requests /getCheckerResult.do. It fills the text fields, the horizontal photo strip and the
 * three checkboxes from the response, and any failure shows a toast and closes the screen. The
 * commit button posts only when all three boxes are ticked. It sends each title with its state as
 * a JSON array, then broadcasts two refresh actions and closes. titleList and checkList pair each
 * title with its checkbox by index.
 */
package com.calvitia.cardealer.activity.dayscheck;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.adapter.carManager.CarManagerDetailAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.dayscheck.CheckCarInfoBean;
import com.calvitia.cardealer.model.dayscheck.DaysCheckSelectBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 日检详情页面
 */

public class DaysCheckInfoActivity extends BaseActivity {

    private TextView tvName;
    private TextView tvFirstUpTime;
    private TextView tvMiles;
    private TextView tvVinCode;
    private TextView tvPrice;
    private TextView tvMiniPrice;
    private TextView tvCommit;
    private TextView tvTitle1;
    private TextView tvTitle2;
    private TextView tvTitle3;
    private TextView tvCount;
    private RecyclerView rvPic;
    private CheckBox cbChecked1;
    private CheckBox cbChecked2;
    private CheckBox cbChecked3;
    /**
     * Read from the Intent in refreshData; a null value closes the screen before any request is
     * made.
     */
    private String mProductId;
    /**
     * Sent back unchanged as the checker parameter on commit.
     */
    private String checker;
    private boolean tag1, tag2, tag3, tag4, tag5, tag6, tag7, tag8, tag9, tag10, tag11;
    private NormalAlertDialog mDialog3;

    @Override
    public void initView() {
        tvName = (TextView) findViewById(R.id.already_productName_tv);
        tvFirstUpTime = (TextView) findViewById(R.id.already_firstUpTime_tv);
        tvMiles = (TextView) findViewById(R.id.already_miles_tv);
        tvVinCode = (TextView) findViewById(R.id.tv_vin);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvMiniPrice = (TextView) findViewById(R.id.tv_mini_price);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        rvPic = (RecyclerView) findViewById(R.id.car_manager_detail_car_manager_detail_rv);
        tvCount = (TextView) findViewById(R.id.tv_pic_count);
        tvTitle1 = (TextView) findViewById(R.id.tv_check_title_1);
        tvTitle2 = (TextView) findViewById(R.id.tv_check_title_2);
        tvTitle3 = (TextView) findViewById(R.id.tv_check_title_3);
        // Added in row order 1 to 3. commitToSend and the restore loop rely on the same index
        // naming the same row in both lists.
        titleList.add(tvTitle1);
        titleList.add(tvTitle2);
        titleList.add(tvTitle3);
        cbChecked1 = (CheckBox) findViewById(R.id.cb_check_1);
        cbChecked2 = (CheckBox) findViewById(R.id.cb_check_2);
        cbChecked3 = (CheckBox) findViewById(R.id.cb_check_3);
        checkList.add(cbChecked1);
        checkList.add(cbChecked2);
        checkList.add(cbChecked3);
    }

    @Override
    public void initData() {
        setTitle("日检详情");
        // refreshData runs first, so mProductId and checker are set before any commit can read
        // them.
        refreshData();
        initDefaultContent();
    }

    private void initDefaultContent() {
        // Built once and reused each time a commit is refused.
        mDialog3 = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true).setTitleText("提示")
                .setTitleTextColor(R.color.black)
                .setContentText("请完成所有检查项目后再提交")
                .setContentTextColor(R.color.black)
                .setSingleMode(true)
                .setSingleButtonText("确定")
                .setSingleButtonTextColor(R.color.blue)
                .setCanceledOnTouchOutside(true)
                .setSingleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog3.dismiss();
                    }
                }).build();
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three boxes must be ticked, so every isSelected value posted by commitToSend
                // is 1.
                if (cbChecked1.isChecked() && cbChecked2.isChecked() && cbChecked3.isChecked()) {
                    commitToSend();
                } else {
                    mDialog3.show();
                }
            }
        });
        // Tapping anywhere on the row flips its checkbox, as tapping the box itself would.
        findViewById(R.id.rl_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbChecked1.isChecked()) {
                    cbChecked1.setChecked(false);
                } else {
                    cbChecked1.setChecked(true);
                }
            }
        });
        findViewById(R.id.rl_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbChecked2.isChecked()) {
                    cbChecked2.setChecked(false);
                } else {
                    cbChecked2.setChecked(true);
                }
            }
        });
        findViewById(R.id.rl_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbChecked3.isChecked()) {
                    cbChecked3.setChecked(false);
                } else {
                    cbChecked3.setChecked(true);
                }
            }
        });
    }

    private void commitToSend() {
        // Builds one map per row. LinkedHashMap keeps title before isSelected in the JSON, so each
        // of the three elements reads like {"title":"<row text>","isSelected":"1"}.
        ArrayList<LinkedHashMap<String, String>> selectList = new ArrayList<>();
        for (int i = 0; i < checkList.size(); i++) {
            LinkedHashMap<String, String> selectData = new LinkedHashMap<>();
            selectData.put("title", titleList.get(i).getText().toString());
            selectData.put("isSelected", checkList.get(i).isChecked() ? "1" : "0");
            selectList.add(selectData);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("productId", mProductId);
        params.put("checker", checker);
        // Today's date as yyyy-MM-dd, in the device's default time zone.
        params.put("date", getSimpleDate(new Date()));
        params.put("result", new Gson().toJson(selectList));
        LogUtil.d(new Gson().toJson(selectList));
        NewNetTool.getInstance().startRequest(DaysCheckInfoActivity.this, true, "/updateCheckerResult.do", params, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
            @Override
            public void onSuccess(NormalResponseBean response) {
                // Any receiver registered for these two action strings is told to reload; the
                // spellings must match the receivers' filters exactly.
                Intent intent = new Intent("com.calvitia.cardealer.onRefresh");
                sendBroadcast(intent);
                Intent intent1 = new Intent("com.calvitia.cardealder.update1");
                sendBroadcast(intent1);
                Utils.showShortToast(response.getRetMsg());
                finish();
            }

            // Nothing happens on error, so the screen stays open with the boxes as they were.
            @Override
            public void onError(Throwable error) {

            }
        });


    }

    private void refreshData() {
        Intent intent = getIntent();
        mProductId = intent.getStringExtra("productId");
        checker = intent.getStringExtra("checker");
        // Without a product there is nothing to load, so the screen closes with an internal-error
        // toast.
        if (mProductId != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("productId", mProductId);
            params.put("Date", getSimpleDate(new Date()));
            NewNetTool.getInstance().startRequest(this, true, "/getCheckerResult.do", params, CheckCarInfoBean.class, new NewCallBack<CheckCarInfoBean>() {
                        @Override
                        public void onSuccess(CheckCarInfoBean response) {

                            try {
                                // Only retCode 0000 counts as success; any other code, or a null
                                // response, closes the screen.
                                if (response == null || !response.getRetCode().equals("0000")) {
                                    Utils.showShortToast(getString(R.string.net_error));
                                    finish();
                                } else {

                                    // Missing text fields show the literal word null.
                                    tvName.setText(response.getData().getCarInfo().getProductName() != null ? response.getData().getCarInfo().getProductName() : "null");
                                    tvFirstUpTime.setText(response.getData().getCarInfo().getFirstUpTime() != null ? getSubStringDate(response.getData().getCarInfo().getFirstUpTime()) : "null");
                                    // Miles and prices are shown in units of ten thousand: 123456
                                    // becomes 12.3456, which div rounds up to 12.35.
                                    tvMiles.setText(response.getData().getCarInfo().getMiles() != null ? div(response.getData().getCarInfo().getMiles(), 10000, 7) : "null");
                                    // Concatenating with an empty string turns the value into text
                                    // for div; text that is not a number comes back as null.
                                    tvPrice.setText(div(response.getData().getCarInfo().getPrice() + "", 10000, 7));
                                    tvMiniPrice.setText(div(response.getData().getCarInfo().getMiniprice() + "", 10000, 7));
                                    // An empty VIN shows 无.
                                    tvVinCode.setText(response.getData().getCarInfo().getVin().length() == 0 ? "无" : response.getData().getCarInfo().getVin());
                                    ArrayList<String> picPath = new ArrayList<>();
                                    for (int i = 0; i < response.getData().getPicList().size(); i++) {
                                        picPath.add(response.getData().getPicList().get(i).getPicPath());
                                    }
                                    CarManagerDetailAdapter adapter = new CarManagerDetailAdapter(DaysCheckInfoActivity.this, picPath);
                                    // Horizontal strip of the car's photos; the count label below
                                    // is taken from the same list.
                                    LinearLayoutManager manager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.HORIZONTAL, false);
                                    rvPic.setAdapter(adapter);
                                    rvPic.setLayoutManager(manager);
                                    tvCount.setText("共" + picPath.size() + "张图");
                                    // When the server returns a saved result, it restores the
                                    // boxes; without one they stay unticked.
                                    if (response.getData().getCheck() != null && response.getData().getCheck().getResult() != null) {
                                        ArrayList<DaysCheckSelectBean> selectList = new ArrayList<>();//Gson解析json数组字符串为JsonElement
                                        try {
                                            // The stored result is a JSON array string. Each
                                            // element becomes a DaysCheckSelectBean carrying a
                                            // title and an isSelected flag.
                                            Gson gson = new Gson();
                                            JsonParser parser = new JsonParser();
                                            //先将json字符串解析为JsonArray
                                            JsonArray Jarray = parser.parse(response.getData().getCheck().getResult()).getAsJsonArray();
                                            for (JsonElement obj : Jarray) {
                                                //逐个json转换为对象
                                                DaysCheckSelectBean selectBean = gson.fromJson(obj, DaysCheckSelectBean.class);
                                                selectList.add(selectBean);
                                            }
                                            if (selectList.size() != 0) {
                                                MyComparator comparator = new MyComparator();
                                                // Sorting by numeric title puts the entries in row
                                                // order before they are matched to checkList by
                                                // index. A title that is not an integer throws
                                                // NumberFormatException, which the catch below turns
                                                // into a toast and finish.
                                                Collections.sort(selectList, comparator);
                                                for (int i = 0; i < selectList.size(); i++) {
                                                    // Only the string 1 ticks a box. An entry beyond the
                                                    // third row throws, and the same catch handles it.
                                                    checkList.get(i).setChecked(selectList.get(i).getIsSelected().equals("1"));
                                                }

                                            }
                                        } catch (Exception e) {
                                            Utils.showShortToast(getString(R.string.net_error));
                                            finish();

                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                // Catches anything else thrown while filling the views, such as a
                                // null VIN reaching length(), and closes the screen.
                                Utils.showShortToast("网络不稳定或数据解析异常");
                                finish();
                            }

                        }

                        @Override
                        public void onError(Throwable error) {
                            Utils.showShortToast(getString(R.string.net_error));
                            finish();
                        }
                    }
            );
        } else {
            finish();
            Utils.showShortToast("内部错误");
        }
    }

    /**
     * Orders beans by their title read as an integer, so 2 sorts before 10, where a text
     * comparison would put 10 first. As a raw Comparator, it throws ClassCastException for any
     * element that is not a bean.
     */
    public class MyComparator implements Comparator {
        //这里自定义比较方法
        @Override
        public int compare(Object o1, Object o2) {

            DaysCheckSelectBean p1 = (DaysCheckSelectBean) o1;

            DaysCheckSelectBean p2 = (DaysCheckSelectBean) o2;

            if (Integer.valueOf(p1.getTitle()) < Integer.valueOf(p2.getTitle())) {
                return -1;
            } else if (Integer.valueOf(p1.getTitle()) > Integer.valueOf(p2.getTitle())) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Field initializers run before initView, so these lists exist when it fills them.
     */
    private ArrayList<TextView> titleList = new ArrayList<>();
    private ArrayList<CheckBox> checkList = new ArrayList<>();

    /**
     * 获取显示时间
     */
    public static String getSubStringDate(String firstUpTime) {
        // Keeps the text before the first space, the date part of a date-time string, and
        // reformats it as yyyy-MM. A string with no space makes indexOf return -1, and substring
        // then throws, which the caller's catch handles.
        String subDate = firstUpTime.substring(0, firstUpTime.indexOf(" "));
        return GlobalBankingDispatcher.getFormatDateByString(subDate, "yyyy-MM");
    }

    @Override
    public int setLayout() {
        return R.layout.activity_days_check_info;
    }

    public String getSimpleDate(Date time) {
        // A new formatter is made on each call, using the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd");
        return formatter.format(time);
    }

    /**
     * Divides the numeric text v1 by v2, rounds away from zero to two decimals and returns the
     * double's text. For example, 5000 by 10000 gives 0.5, because the double drops the trailing
     * zero. Null or non-numeric text, or a negative scale, is caught and yields the string null,
     * so callers never receive the declared exception.
     */
    public static String div(String v1, double v2, int scale) throws IllegalAccessException {
        String result = "null";
        try {
            if (scale < 0) {
                throw new IllegalAccessException(
                        "精确度不能小于0");
            }
            // Both operands pass through double first, so each BigDecimal holds that double's
            // exact binary value before the division.
            BigDecimal b1 = new BigDecimal(Double.valueOf(v1));
            BigDecimal b2 = new BigDecimal(Double.valueOf(v2));
            result = b1.divide(b2, 2, BigDecimal.ROUND_UP).doubleValue() + "";
        } catch (Exception e) {

        }

        return result;
    }
}
