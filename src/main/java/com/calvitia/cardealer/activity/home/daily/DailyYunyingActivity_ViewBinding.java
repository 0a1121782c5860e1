/*
 * Connects DailyYunyingActivity to its layout. The constructor looks up each view in source,
 * stores it in the matching field of target, and attaches listeners that forward clicks to the
 * handler methods. The clickable views are also kept in this object's own fields, so that unbind
 * can detach their listeners and release them after it clears the target's fields. The date header
 * is the only view that is both a field and a click target.
 */
package com.calvitia.cardealer.activity.home.daily;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DailyYunyingActivity_ViewBinding<T extends DailyYunyingActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These are kept only for unbind, which removes each listener; nothing else reads them.
     */
    private View timeView;
    private View sailCarView;
    private View getCarView;
    private View zhengbeiView;
    private View receptionView;
    private View otherView;
    @UiThread
    public DailyYunyingActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws an exception naming the quoted field if the id is missing
        // from the layout or the view is not a TextView. A layout change therefore fails at bind
        // time instead of leaving a null field.
        target.thisMonthSaleNumTv = Utils.findRequiredViewAsType(source, R.id.daily_yunying_sale_car_this_month_num,
            "field 'thisMonthSaleNumTv'", TextView.class);

        target.selledDayAmountTv = Utils.findRequiredViewAsType(source, R.id.daily_yunying_sale_car_this_day_num,
            "field 'selledDayAmountTv'", TextView.class);

        target.dayProfitTv = Utils.findRequiredViewAsType(source, R.id.daily_yunying_sale_car_this_day_profit,
            "field 'dayProfitTv'", TextView.class);

        target.acqMonCountTv = Utils.findRequiredViewAsType(source, R.id.daily_yunying_get_car_this_month_num,
            "field 'acqMonCountTv'", TextView.class);

        target.acqDayCountTv = Utils.findRequiredViewAsType(source, R.id.daily_yunying_get_car_this_day_num,
            "field 'acqDayCountTv'", TextView.class);

        target.acqDayAmountTv = Utils.findRequiredViewAsType(source, R.id.daily_yunying_get_car_this_day_acq_amount,
            "field 'acqDayAmountTv'", TextView.class);

        target.zbMonCountTv = Utils.findRequiredViewAsType(source, R.id.daily_yunying_zbMonCount_this_month_num,
            "field 'zbMonCountTv'", TextView.class);

        target.zbDayCountTv = Utils.findRequiredViewAsType(source, R.id.daily_yunying_zb_this_day_num,
            "field 'zbDayCountTv'", TextView.class);

        target.zbDayAmountTv = Utils.findRequiredViewAsType(source, R.id.daily_yunying_zb_this_day_acq_amount,
            "field 'zbDayAmountTv'", TextView.class);

        target.receptionCountTv = Utils.findRequiredViewAsType(source, R.id.daily_yunying_reception_count_today_num,
            "field 'receptionCountTv'", TextView.class);

        target.carShopNameTv = Utils.findRequiredViewAsType(source, R.id.daily_yunying_car_shop_name,
            "field 'carShopNameTv'", TextView.class);

        // The header is looked up once as a plain View, so the same instance is cast into
        // dailyTimeTv and also receives the timeClick listener.
        View view = Utils.findRequiredView(source, R.id.daily_yunying_car_shop_time,
            "field 'dailyTimeTv' and method 'timeClick'");
        target.dailyTimeTv = Utils.castView(view, R.id.daily_yunying_car_shop_time, "field 'dailyTimeTv'",
            TextView.class);
        timeView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession after an
        // accepted one, so a fast double tap does not open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.timeClick();
            }
        });

        target.dayAmountTv = Utils.findRequiredViewAsType(source, R.id.daily_yunying_sale_day_amount_num,
            "field 'dayAmountTv'", TextView.class);

        // The view variable is reused for each section container. These ids have a click handler
        // only and no field in the target.
        view = Utils.findRequiredView(source, R.id.dialy_yunying_sail_car, "method 'yunyingClick'");
        sailCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.yunyingClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialy_yunying_get_car, "method 'getCarClick'");
        getCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.getCarClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialy_yunying_zhengbei, "method 'zhengbeiClick'");
        zhengbeiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.zhengbeiClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialy_yunying_reception, "method 'reClick'");
        receptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.reClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialy_yunying_other, "method 'otherClick'");
        otherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.otherClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the fields can still be
        // cleared whatever the base class does to this.target.
        T target = this.target;
        super.unbind();

        // After these fields are cleared, any use of the views through the target meets null.
        target.thisMonthSaleNumTv = null;
        target.selledDayAmountTv = null;
        target.dayProfitTv = null;
        target.acqMonCountTv = null;
        target.acqDayCountTv = null;
        target.acqDayAmountTv = null;
        target.zbMonCountTv = null;
        target.zbDayCountTv = null;
        target.zbDayAmountTv = null;
        target.receptionCountTv = null;
        target.carShopNameTv = null;
        target.dailyTimeTv = null;
        target.dayAmountTv = null;

        // Each listener is removed before its reference is dropped, so a view that outlives this
        // binding can no longer call into the target.
        timeView.setOnClickListener(null);
        timeView = null;
        sailCarView.setOnClickListener(null);
        sailCarView = null;
        getCarView.setOnClickListener(null);
        getCarView = null;
        zhengbeiView.setOnClickListener(null);
        zhengbeiView = null;
        receptionView.setOnClickListener(null);
        receptionView = null;
        otherView.setOnClickListener(null);
        otherView = null;
    }
}
