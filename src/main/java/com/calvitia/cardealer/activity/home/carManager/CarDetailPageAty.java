/*
 * Shows one dealer car listing. initData reads the car id from the launching intent, and
 * getInternet fetches the details for it. The success callback fills the text views, averages five
 * condition scores and draws them on a radar chart through initChart and the inner label
 * formatter. It also loads the photo strip through an adapter that shares imgDataSource and
 * dataBeanList. When the listing has a VIN, two more requests look up a valuation link and a
 * maintenance-report link and keep them in urlGujia and urlWeibao, which the two VIN buttons read;
 * the maintenance button first runs the authentication check in makeSure1.
 */
package com.calvitia.cardealer.activity.home.carManager;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.taobao.accs.ACCSManager;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.upkeep.UpKeepAty;
import com.calvitia.cardealer.activity.hostlingmanage.manager.ManagerVinEndAty;
import com.calvitia.cardealer.adapter.carManager.CarManagerDetailImageAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.BeanMakeSure;
import com.calvitia.cardealer.model.ManagerVinBean;
import com.calvitia.cardealer.model.carManager.CarManagerDetailBean;
import com.calvitia.cardealer.model.mybean.MyDataBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * class note：车商APP的车辆详情界面
 */

public class CarDetailPageAty extends BaseActivity {
    @BindView(R.id.car_manager_detail_name)
    public TextView tvName;
    @BindView(R.id.car_manager_detail_time)
    public TextView tvTime;
    @BindView(R.id.car_manager_detail_miles)
    public TextView tvMiles;
    @BindView(R.id.car_manager_detail_mini_price)
    public TextView tvMiniPrice;
    @BindView(R.id.car_manager_detail_days)
    public TextView tvDay;
    @BindView(R.id.car_manager_detail_browse)
    public TextView tvBrowse;
    @BindView(R.id.car_manager_detail_phone)
    public TextView tvPhone;
    @BindView(R.id.car_manager_detail_city)
    public TextView tvCity;
    @BindView(R.id.car_manager_detail_two_miles)
    public TextView tvSecondMiles;
    @BindView(R.id.car_manager_detail_price)
    public TextView tvPrice;
    /**
     * Hidden when the price is exactly "0.00"; nothing in this class makes it visible again.
     */
    @BindView(R.id.pageMoney)
    public TextView tvMoney;
    @BindView(R.id.car_manager_detail_product)
    public TextView tvProduct;
    //关于图片
    private CarManagerDetailImageAdapter adapter;
    /**
     * Photo URLs for the horizontal list. The same list object goes to the adapter in initView, so
     * getInternet refills it in place with clear and addAll instead of replacing it.
     */
    private ArrayList<String> imgDataSource = new ArrayList<>();
    @BindView(R.id.car_manager_detail_car_manager_detail_rv)
    public RecyclerView detailRv;
    /**
     * Also shared with the adapter; each successful detail response appends its data bean here.
     */
    private List<CarManagerDetailBean.DataBean> dataBeanList = new ArrayList<>();
    //以下为车况评分
    @BindView(R.id.car_detail_score_chart)
    RadarChart radarChart;
    @BindView(R.id.car_detail_score_tv)
    TextView scoreTv;
    /**
     * Raw list of RadarEntry values, created in the detail callback just before initChart adds to
     * it, so initChart must not run before that assignment.
     */
    private ArrayList mValues;
    //保养评分
    private int upkeepScore = 60;
    //底盘评分
    private int chassisScore = 60;
    //发动机评分
    private int engineScore = 60;
    //内饰
    private int inLookScore = 60;
    //外观评分
    private int outLookScore = 60;
    //以下是智能VIN
    private String vin;
    /**
     * Holds a leading space plus the VIN once details arrive; onClick measures this text, not the
     * vin field, to decide whether a VIN exists.
     */
    @BindView(R.id.car_manager_detail_two_vin)
    TextView carManagerDetailTwoVin;
    @BindView(R.id.car_manager_detail_two_gujia)
    TextView carManagerDetailTwoGujia;
    @BindView(R.id.car_manager_detail_two_weibao_ll)
    LinearLayout carManagerDetailTwoWeibaoLl;
    @BindView(R.id.car_manager_detail_two_weibao)
    TextView carManagerDetailTwoWeibao;
    @BindView(R.id.car_manager_detail_two_jingzhun_ll)
    LinearLayout carManagerDetailTwoJingzhunLl;
    @BindView(R.id.btn_vin_gujia)
    Button btnVinGujia;
    @BindView(R.id.btn_vin_weibao)
    Button btnVinWeibao;
    /**
     * Both are null until their VIN lookups answer. onClick opens the valuation page only with a
     * non-empty urlGujia, while makeSure1 falls back to the maintenance query screen when
     * urlWeibao is empty.
     */
    private String urlWeibao, urlGujia;
    /**
     * Car id from the launching intent, sent as the id parameter of the detail request.
     */
    private String id;
    /**
     * Kept as fields because the button listeners are built before the dialog object exists and
     * must reach it later to dismiss it.
     */
    private NormalAlertDialog dialog2, dialog3;
    /**
     * Approval status from the user-info request, compared with "1" and "3" in makeSure1.
     */
    private String accountApproveStatus;


    @Override
    public int setLayout() {
        return R.layout.activity_car_detail_page_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.car_manager_detail_title));
        // The adapter keeps both list fields, so changes made later in getInternet appear after
        // notifyDataSetChanged.
        adapter = new CarManagerDetailImageAdapter(this, imgDataSource,dataBeanList);
        detailRv.setAdapter(adapter);
        // Horizontal and not reversed, so the photos scroll sideways in list order.
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.HORIZONTAL, false);
        detailRv.setLayoutManager(manager);
    }

    @Override
    public void initData() {
        // Must be read before getInternet, which sends this id; a missing extra leaves it null.
        id = getIntent().getStringExtra("car_Id");
        getInternet();
    }

    //请求网络----获取车辆详情界面
    private void getInternet() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // All screen content is filled only in onSuccess; onError leaves the views untouched and
        // the chart without data.
        NewNetTool.getInstance().startRequest(this, false, "/carDetail.do", map, CarManagerDetailBean.class, new NewCallBack<CarManagerDetailBean>() {
            @Override
            public void onSuccess(CarManagerDetailBean response) {
                //以下是车辆的五项指标评分设置
                inLookScore = Integer.parseInt(response.getData().getProductScore().getInteriorDecoration());
                // Each score arrives as a string and is parsed; a non-numeric value throws here
                // before any view is set.
                outLookScore = Integer.parseInt(response.getData().getProductScore().getAppearance());
                chassisScore = Integer.parseInt(response.getData().getProductScore().getChassis());
                engineScore = Integer.parseInt(response.getData().getProductScore().getEngine());
                upkeepScore = Integer.parseInt(response.getData().getProductScore().getMaintain());
                // Integer average, truncated: 80, 70, 90, 60 and 76 sum to 376, and the view shows
                // 75.
                scoreTv.setText((inLookScore + outLookScore + chassisScore + engineScore + upkeepScore) / 5 + "");
                // A fresh list each time, so initChart adds exactly five entries.
                mValues = new ArrayList<>();
                //设置自定义的雷达图
                initChart();
                // Redraws the chart with the data set that initChart just attached.
                radarChart.invalidate();
                //以下为文案设置
                if (response.getData().getPrice().equals("0.00")) {
                    // Only the exact string "0.00" shows the negotiable-price text and hides the
                    // money unit; any other string, even "0", is shown as received.
                    tvPrice.setText(getResources().getString(R.string.the_price_meet)+" ");
                    tvMoney.setVisibility(View.GONE);
                } else {
                    tvPrice.setText(response.getData().getPrice()+" ");
                }
                // Stored in the field because makeSure1 later passes it to the maintenance query
                // screen.
                vin = response.getData().getVin();
            //设置VIN号的颜色与内容
            try {
                // Null and empty both take the else branch: for null the first test passes but vin
                // != null fails.
                if ("".equals(vin) == false && vin != null) {
                    carManagerDetailTwoVin.setText(" " + vin);
                    //请求估价
                    Map<String, String> map = new HashMap<>();
                    map.put("vin", vin);
                    // Valuation lookup by VIN. On success with a non-empty URL, the price is shown
                    // with the 万元 unit and the button text changes; an empty URL or an error
                    // leaves the row as laid out.
                    NewNetTool.getInstance().startGetRequestNoSuccess(CarDetailPageAty.this, false, "https://vin.cardealer.example/getEvaluateResultByVin", map, ManagerVinBean.class, new NewCallBack<ManagerVinBean>() {
                        @Override
                        public void onSuccess(ManagerVinBean response) {
                            // Saved for the valuation button in onClick.
                            urlGujia = response.getUrl();
                            String price = response.getPrice();
                            if (urlGujia != null && "".equals(urlGujia) == false) {
                                carManagerDetailTwoGujia.setTextColor(Color.parseColor("#e8d0a2"));
                                carManagerDetailTwoGujia.setText(price + "万元");
                                btnVinGujia.setText("查看详情");
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                        }
                    });
                } else {
                    // Without a VIN only the valuation text is hidden; the button stays, and
                    // onClick reports the missing VIN.
                    carManagerDetailTwoGujia.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }

                // The second lookup repeats the VIN checks and sets the VIN text again, so it runs
                // the same way whether or not the first block threw.
                try {
                    if ("".equals(vin) == false && vin != null) {
                        carManagerDetailTwoVin.setText(" " + vin);
                        Map<String, String> map = new HashMap<>();
                        map.put("vin", vin);
                        //保养记录查询
                        NewNetTool.getInstance().startGetRequestNoSuccess(CarDetailPageAty.this, true, "https://vin.cardealer.example/getReportByVin", map, ManagerVinBean.class, new NewCallBack<ManagerVinBean>() {
                            @Override
                            public void onSuccess(ManagerVinBean response) {
                                // Saved for makeSure1, which opens this link when it is present.
                                urlWeibao = response.getUrl();
                                // Marks the report as queried only when a link came back;
                                // otherwise the row keeps its layout text.
                                if (urlWeibao != null && "".equals(urlWeibao) == false) {
                                    //设置颜色色值
                                    carManagerDetailTwoWeibao.setTextColor(Color.parseColor("#e8d0a2"));
                                    carManagerDetailTwoWeibao.setText("已查询");
                                    btnVinWeibao.setText("查看详情");
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                            }
                        });
                    } else {
                        // Without a VIN only the maintenance text is hidden.
                        carManagerDetailTwoWeibao.setVisibility(View.GONE);
                    }
                }catch (Exception e){}

                //车源的名称
                tvName.setText(response.getData().getProductName());
                //车源的上牌时间
                tvTime.setText(response.getData().getFirstUpTime());
                //车源的公里数
                tvMiles.setText(response.getData().getMiles());
                //车源的起价
                tvMiniPrice.setText(response.getData().getMiniprice());
                //车源的在售时间
                tvDay.setText(response.getData().getSaledDays() + "");
                //车源的被浏览次数
                tvBrowse.setText(response.getData().getBrowseNumTimes() + "");
                //车源的电话拨打次数
                tvPhone.setText(response.getData().getTelNumTimes() + "");
                //车源的所在地
                tvCity.setText(response.getData().getProvince() + " " + response.getData().getCity());
                //车源的公里数
                tvSecondMiles.setText(response.getData().getMiles() + "");
                //车源的展示内容
                tvProduct.setText(response.getData().getProductDescr());
                // Cleared before the refill so that a repeated success does not duplicate photos.
                imgDataSource.clear();
                //把最后一张图片移到最前面
                ArrayList imgData = (ArrayList) response.getData().getPrimaryPicUrl();
                // Rotates the last picture to the front. For [a, b, c] the loop appends a and b,
                // then inserts c at index 0, giving [c, a, b]. A single picture stays as it is,
                // and an empty list adds nothing.
                ArrayList arrayList = new ArrayList<>();
                for (int i = 0; i < imgData.size(); i++) {
                    if (i == imgData.size() - 1) {
                        arrayList.add(0, imgData.get(imgData.size() - 1));
                    } else {
                        arrayList.add(imgData.get(i));
                    }
                }
                // The adapter receives the whole data bean alongside the URLs.
                dataBeanList.add(response.getData());
                imgDataSource.addAll(arrayList);
                // Needed because both lists were changed in place.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then finish closes this screen.
        super.onBackPressed();
        finish();
    }

    /**
     * Both buttons need a VIN. The check uses the displayed text, which has a leading space, so a
     * VIN of 9 or more characters passes the length-10 test; a 17-character VIN gives length 18.
     */
    @OnClick({R.id.btn_vin_weibao, R.id.btn_vin_gujia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_vin_weibao:
                if (carManagerDetailTwoVin.getText().toString().length() < 10) {
                    Toast.makeText(CarDetailPageAty.this, getResources().getString(R.string.wu_vin_weibao), Toast.LENGTH_SHORT).show();
                } else {
                    //4s维保记录点击
                    makeSure1();
                }
                break;

            case R.id.btn_vin_gujia:
                //精准估价助手点击
                if (carManagerDetailTwoVin.getText().toString().length() < 10) {
                    Toast.makeText(CarDetailPageAty.this, getResources().getString(R.string.wu_vin_gujia), Toast.LENGTH_SHORT).show();
                } else {
                    // With a VIN but no valuation link yet, the click does nothing.
                    if (urlGujia != null && "".equals(urlGujia) == false) {
                        Intent intent2 = new Intent(CarDetailPageAty.this, ManagerVinEndAty.class);
                        // A phoneNumber parameter taken from the stored VIP phone is joined with &
                        // to the link as returned by the valuation lookup.
                        intent2.putExtra("manager_vin_url", urlGujia + "&phoneNumber=" + SharedPreferencesUtils.getTelVip(this));
                        intent2.putExtra("manager_vin_tittle", "精准估价助手");
                        startActivity(intent2);
                    }
                }
                break;
        }
    }
    //判断认证
    private void makeSure1() {
        //1步   判断实名认证
        Map<String, String> map1 = new HashMap<>();
        // The authentication check is keyed by the stored mobile number.
        map1.put("mobile", SharedPreferencesUtils.getTel(CarDetailPageAty.this));
        NewNetTool.getInstance().startGetRequestNoSuccess(CarDetailPageAty.this, true, "/checkAuth.do", map1, BeanMakeSure.class, new NewCallBack<BeanMakeSure>() {
            @Override
            public void onSuccess(BeanMakeSure response) {
                // Result codes: "0000" opens a page, "1018" and "1021" report incomplete
                // authentication, and any other code does nothing.
                if (response.getRetCode().equals("0000")) {
                    //实名认证成功
                    if (urlWeibao != null && "".equals(urlWeibao) == false) {
                        // A stored report link opens in the detail page; otherwise the maintenance
                        // query screen opens with mode_type 1 and the VIN in vin_show.
                        Intent intent = new Intent(CarDetailPageAty.this, ManagerVinEndAty.class);
                        intent.putExtra("manager_vin_url", urlWeibao);
                        intent.putExtra("manager_vin_tittle", "4S维保记录");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CarDetailPageAty.this, UpKeepAty.class);
                        intent.putExtra("mode_type", 1);
                        intent.putExtra("vin_show", vin);
                        startActivity(intent);
                    }
                } else if (response.getRetCode().equals("1018")) {
                    // getMain chooses between a dialog and a short toast that carry the same
                    // message.
                    if (SharedPreferencesUtils.getMain(CarDetailPageAty.this)) {
                        // Both buttons only dismiss the dialog; the confirm button starts no
                        // further step.
                        dialog3 = new NormalAlertDialog.Builder(CarDetailPageAty.this)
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
                        Toast.makeText(CarDetailPageAty.this, "微信认证尚未完成", Toast.LENGTH_SHORT).show();
                    }
                } else if (response.getRetCode().equals("1021")) {
                    if (SharedPreferencesUtils.getMain(CarDetailPageAty.this)) {
                        //首先要判断是否是车商
                        NewNetTool.getInstance().startRequest(CarDetailPageAty.this, false, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
                            @Override
                            public void onSuccess(MyDataBean response) {
                                accountApproveStatus = response.getData().getAccountApproveStatus();
                                try {
                                    // "1" shows an under-review toast and "3" a single-button
                                    // refusal notice; any other value, null included, shows the
                                    // two-button certification dialog.
                                    if ("1".equals(accountApproveStatus)) {
                                        Toast.makeText(CarDetailPageAty.this, "认证审核中,请耐心等待", Toast.LENGTH_SHORT).show();
                                    } else if ("3".equals(accountApproveStatus)) {
                                        // Like the other dialogs, this one is built on the
                                        // activity, and its text is read from the activity as
                                        // well.
                                        dialog2 = new NormalAlertDialog.Builder(CarDetailPageAty.this)
                                                .setHeight(0.23f)  //屏幕高度*0.23
                                                .setWidth(0.65f)  //屏幕宽度*0.65
                                                .setTitleVisible(true)
                                                .setTitleText("提示")
                                                .setTitleTextColor(R.color.black_light)
                                                .setContentText(CarDetailPageAty.this.getResources().getString(R.string.shop_refuse_tip))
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
                                        // As in the other two-button dialog, both buttons only
                                        // dismiss it.
                                        dialog2 = new NormalAlertDialog.Builder(CarDetailPageAty.this)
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
                            public void onError(Throwable error) {
                            }
                        });
                    } else {
                        // Other accounts get only a toast, and no user-info request is made.
                        Toast.makeText(CarDetailPageAty.this, "车行认证尚未完成", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * Label formatter for the five radar axes. The order of mActivities must match the order of
     * entries added in initChart, or a label will name the wrong score.
     */
    private class DemoXAxisValueFormatter implements IAxisValueFormatter {

        /**
         * Built when initChart creates the formatter, so it captures the scores parsed just
         * before; later score changes would need a new formatter.
         */
        private String[] mActivities = new String[]{"外观" + outLookScore + "分", "内饰" + inLookScore + "分", "发动机" + engineScore + "分", "底盘" + chassisScore + "分", "保养" + upkeepScore + "分"};

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The axis passes the entry index as value, and the modulo keeps any index in range:
            // for example 5 wraps to 0 and shows the appearance label.
            return mActivities[(int) value % mActivities.length];
        }
    }

    //设置雷达图的样式并加载数据
    public void initChart() {
        //设置该雷达图的描述词语
        Description description = new Description();
        description.setText("");
        // With touch off, the chart is display-only.
        radarChart.setTouchEnabled(false);
        radarChart.setDrawingCacheEnabled(false);
        // Replaces the library's default description with empty text.
        radarChart.setDescription(description);
        //设置雷达图X轴的值
        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setSpaceMax(100f);
        xAxis.setAxisMaximum(100f);
        xAxis.setYOffset(100f);
        // The label strings themselves come from DemoXAxisValueFormatter, set next.
        xAxis.setTextColor(getResources().getColor(R.color.fontColor));
        //解决格式问题
        xAxis.setValueFormatter(new DemoXAxisValueFormatter());
        //设置雷达图Y轴的值
        YAxis yAxis = radarChart.getYAxis();
        // The radial scale runs from 0 to 100 with its labels hidden, so only the shape shows.
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(100f);
        yAxis.setLabelCount(3, false);
        yAxis.setTextSize(1f);
        yAxis.setStartAtZero(true);
        yAxis.setDrawLabels(false);
        //设置数据
        mValues.add(new RadarEntry((float) (outLookScore * 1.17), ""));
        // Each score is scaled by 1.17 before plotting, so 60 plots at 70.2, while the axis label
        // still shows the unscaled score. The entry order is appearance, interior, engine,
        // chassis, maintenance.
        mValues.add(new RadarEntry((float) (inLookScore * 1.17), ""));
        mValues.add(new RadarEntry((float) (engineScore * 1.17), ""));
        mValues.add(new RadarEntry((float) (chassisScore * 1.17), ""));
        mValues.add(new RadarEntry((float) (upkeepScore * 1.17), ""));
        // 创建 Radar DataSet 实例
        RadarDataSet radarDataSet = new RadarDataSet(mValues, "评分");
        // A text size of 0 hides the value labels on the points.
        radarDataSet.setValueTextSize(0);
        radarDataSet.setColor(getResources().getColor(R.color.num_orange));
        radarDataSet.setFillColor(getResources().getColor(R.color.num_orange_1));
        radarDataSet.setDrawFilled(true);
        radarDataSet.setLineWidth(2f);
        // 创建 Radar Data 实例
        RadarData data = new RadarData(radarDataSet);
        // Setting data does not repaint by itself; the caller invalidates the chart afterwards.
        radarChart.setData(data);
    }

}
