/*
 * Shows one day's operating summary: sales, car acquisition, 整备 and reception figures fetched from
 * the server for one date. initData loads today, and tapping the header date opens a picker that
 * reloads the summary for an earlier date. Each successful load fills the text views and also
 * stores the daily figures in fields. The click handlers pass those stored figures, together with
 * carDate, as extras to the detail screens. The picker sets carDate and the header before it sends
 * the request, and a failed request puts both back to the last date that loaded.
 */
package com.calvitia.cardealer.activity.home.daily;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.daily.yunying.DailyYunyingBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DailyYunyingActivity extends BaseActivity {
    @BindView(R.id.daily_yunying_sale_day_amount_num)
    public TextView dayAmountTv;// 日销售额
    @BindView(R.id.daily_yunying_sale_car_this_month_num)
    public TextView thisMonthSaleNumTv;// 本月销售量
    @BindView(R.id.daily_yunying_sale_car_this_day_num)
    public TextView selledDayAmountTv;// 当日销售量
    @BindView(R.id.daily_yunying_sale_car_this_day_profit)
    public TextView dayProfitTv;// 当日毛利

    @BindView(R.id.daily_yunying_get_car_this_month_num)
    public TextView acqMonCountTv;// 本月收车量
    @BindView(R.id.daily_yunying_get_car_this_day_num)
    public TextView acqDayCountTv;//当日集预定量
    @BindView(R.id.daily_yunying_get_car_this_day_acq_amount)
    public TextView acqDayAmountTv;// 日集权金额

    @BindView(R.id.daily_yunying_zbMonCount_this_month_num)
    public TextView zbMonCountTv;// 本月整备量
    @BindView(R.id.daily_yunying_zb_this_day_num)
    public TextView zbDayCountTv;// 当日整备量
    @BindView(R.id.daily_yunying_zb_this_day_acq_amount)
    public TextView zbDayAmountTv;// 日整备费用

    @BindView(R.id.daily_yunying_reception_count_today_num)
    public TextView receptionCountTv;// 到店接待量

    @BindView(R.id.daily_yunying_car_shop_name)
    public TextView carShopNameTv;//车行名称


    @BindView(R.id.daily_yunying_car_shop_time)
    public TextView dailyTimeTv;// 时间


    // 跳转所带参数
    private String saleCarNum;
    /**
     * These figures are set only in onSuccess, so they stay null until a load succeeds, and a
     * click before then passes null extras.
     */
    private String saleDayAmount;
    /**
     * Request date in yyyy-MM-dd form. It is set by initData, by the picker and by onError, and
     * every click handler sends it as an extra.
     */
    private String carDate;
    private String acqDayCount;
    private String acqDayAmount;
    private String zbDayCount;
    private String zbDayAmount;
    private String receptionCount;
    private String dayProfit;
    // Date and header label of the figures currently shown.
    private String loadedDate;
    private CharSequence loadedLabel;


    /**
     * A new picker is built on each header click, so each opening starts from the current date
     * rather than the last one chosen.
     */
    private TimePickerView timePickerView;


    @Override
    public int setLayout() {
        return R.layout.activity_daliy_yunying;
    }


    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.home_yunying_jrzb));
    }

    @Override
    public void initData() {
        // The header gets the Chinese display form and carDate gets the form sent as the request
        // parameter; both are set to today before the first load.
        dailyTimeTv.setText(Utils.getCurrentTimeCN());
        carDate = Utils.getCurrentTimeCNOne();
        dailyData(carDate);
    }


    // 点击销售量跳转之销售量页面
    @OnClick(R.id.dialy_yunying_sail_car)
    public void yunyingClick() {
        Intent intentSale = new Intent(this, DailyYunyingSaleActivity.class);
        // The values sent are the ones stored by the last successful load, while "date" is
        // whatever carDate holds at click time.
        intentSale.putExtra("sale_Car_Num", saleCarNum);
        intentSale.putExtra("saleDayAmount", saleDayAmount);
        intentSale.putExtra("date", carDate);
        intentSale.putExtra("dayProfit", dayProfit);
        startActivity(intentSale);
    }

    // 点击收车跳转到收车页面
    @OnClick(R.id.dialy_yunying_get_car)
    public void getCarClick() {
        Intent intentGetCar = new Intent(this, DailyYunyingGetCarActivity.class);
        // These keys match the ones DailyYunyingGetCarActivity.initData reads, where both values
        // go straight into its header.
        intentGetCar.putExtra("get_cat_day_num_yunyiing", acqDayCount);
        intentGetCar.putExtra("get_cat_day_amount_yunyiing", acqDayAmount);
        intentGetCar.putExtra("date", carDate);
        startActivity(intentGetCar);
    }

    // 点击整备跳转到整备页面
    @OnClick(R.id.dialy_yunying_zhengbei)
    public void zhengbeiClick() {
        Intent intentZhengbei = new Intent(this, DailyYunyingZhengbeiActivity.class);
        intentZhengbei.putExtra("zb_day_num_yunyiing", zbDayCount);
        intentZhengbei.putExtra("zb_day_amount_yunyiing", zbDayAmount);
        intentZhengbei.putExtra("date", carDate);
        startActivity(intentZhengbei);

    }

    // 点击到店接待量到相应的页面
    @OnClick(R.id.dialy_yunying_reception)
    public void reClick() {
        Intent intentRecption = new Intent(this, DailyYunyingReceptionActivity.class);
        // The reception screen shows this count as received and uses "date" to fetch its own list.
        intentRecption.putExtra("reception_yunyiing", receptionCount);
        intentRecption.putExtra("date", carDate);
        startActivity(intentRecption);
    }


    // 点击时间空间选择日期
    @OnClick(R.id.daily_yunying_car_shop_time)
    public void timeClick() {
        choseDate();
    }


    /**
     * 选择日期
     */
    public void choseDate() {
        //时间选择器
        timePickerView = new TimePickerView(this,
                TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        // Years run from thirty before the current year up to the current year; if the year is Y,
        // the wheel spans Y-30 to Y.
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 30,
                calendar.get(Calendar.YEAR));
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日",Locale.CHINA);
                Date nowDate = new Date();
                // Only a moment before now is accepted. Any other choice shows a toast and leaves
                // the header, carDate and figures unchanged.
                if(nowDate.after(date)){

                    // The header and carDate change before the request is answered, and onError
                    // restores both if it fails.
                    dailyTimeTv.setText(sdf.format(date));


                    SimpleDateFormat sdfone = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
                    carDate = sdfone.format(date);

                    dailyData(carDate);
                }else {
                    Utils.showShortToast(getResources().getString(R.string.daily_chose_date));
                }




            }
        });
        timePickerView.show();

    }

    // 当日的网络请求
    public void dailyData(final String date) {
        Map<String, String> map = new HashMap<>();
        map.put("date", date);

        NewNetTool.getInstance().startGetRequest(this, true, "/dailyReport/intoDailySaleReportByDate.do", map, DailyYunyingBean.class, new NewCallBack<DailyYunyingBean>() {
            @Override
            public void onSuccess(DailyYunyingBean daliynotebean) {

                // Every view is filled straight from the response strings except the 整备 amount
                // below.
                thisMonthSaleNumTv.setText(daliynotebean.getData().getSelledMonCount());
                selledDayAmountTv.setText(daliynotebean.getData().getSelledDayCount());
                dayProfitTv.setText(daliynotebean.getData().getDayProfit());

                acqMonCountTv.setText(daliynotebean.getData().getAcqMonCount());
                acqDayCountTv.setText(daliynotebean.getData().getAcqDayCount());
                acqDayAmountTv.setText(daliynotebean.getData().getAcqDayAmount());

                zbMonCountTv.setText(daliynotebean.getData().getZbMonCount());
                zbDayCountTv.setText(daliynotebean.getData().getZbDayCount());
                // The 整备 amount is parsed as a float, multiplied by 10000 and formatted. For
                // example, "1.5" becomes 15000.0 and is passed to Utils.formatMoney as "15000.0".
                zbDayAmountTv.setText(Utils.formatMoney(String.valueOf(Float.valueOf(daliynotebean.getData().getZbDayAmount()) * 10000)));

                receptionCountTv.setText(daliynotebean.getData().getReceptionCount());

                dayAmountTv.setText(daliynotebean.getData().getSelledDayAmount());

                // 存储跳转所需的量
                saleCarNum = daliynotebean.getData().getSelledDayCount();
                saleDayAmount = daliynotebean.getData().getSelledDayAmount();
                dayProfit = daliynotebean.getData().getDayProfit();

                acqDayCount = daliynotebean.getData().getAcqDayCount();
                acqDayAmount = daliynotebean.getData().getAcqDayAmount();

                zbDayCount = daliynotebean.getData().getZbDayCount();
                // It is stored already formatted, so the 整备 screen receives the same string this
                // view shows, not the raw response value.
                zbDayAmount = Utils.formatMoney(String.valueOf(Float.valueOf(daliynotebean.getData().getZbDayAmount()) * 10000));
                receptionCount = daliynotebean.getData().getReceptionCount();
                carShopNameTv.setText(daliynotebean.getData().getMerchantName());
                // These are recorded only after the new figures are in place. loadedLabel is read
                // from the header, which the picker had already changed before this request.
                loadedDate = date;
                loadedLabel = dailyTimeTv.getText();

            }

            // On failure the previously shown figures and stored extras remain as they were, and
            // the date and header return to the ones those figures belong to.
            @Override
            public void onError(Throwable e) {
                // Null means no load has succeeded yet, so nothing is restored and the header
                // keeps the requested date.
                if (loadedDate != null) {
                    carDate = loadedDate;
                    dailyTimeTv.setText(loadedLabel);
                }
            }
        });
    }


    //点击其他 跳转的其他页面
    @OnClick(R.id.dialy_yunying_other)
    public void otherClick() {
        Intent intent = new Intent(this, DailyOtherActivity.class);
        // The other page receives only the date, under its own key "daily_time".
        intent.putExtra("daily_time", carDate);
        startActivity(intent);
    }

}
