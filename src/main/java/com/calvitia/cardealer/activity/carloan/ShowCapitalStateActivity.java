/*
 * Shows the progress of one car order as a vertical timeline. initDefaultContent clears
 * rateLayout, reads an int productId and header fields from the launching intent, and fills the
 * car summary. refreshData then posts the ID to an order-state endpoint, sorts the returned
 * RateBean entries by descending numeric index, and appends one inflated item_rate_part per entry
 * through createRateLayout. The position code passed for each entry decides its circle, text
 * colour and connector bars, so the first node is highlighted and bars join neighbouring nodes.
 * initView must run before initDefaultContent, because rateLayout is used there.
 */
package com.calvitia.cardealer.activity.carloan;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.RateBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class ShowCapitalStateActivity extends BaseActivity {

    /**
     * Container for the timeline nodes, appended in the order createRateLayout is called. It is
     * emptied at the start of initDefaultContent.
     */
    private LinearLayout rateLayout;
    /**
     * Set from the int extra "productId", where -1 marks the extra as absent.
     */
    private int mProductId;

    @Override
    public int setLayout() {
        return R.layout.activity_capital_state;
    }

    @Override
    public void initView() {
        rateLayout = (LinearLayout) findViewById(R.id.ll_rate_pro);
    }

    @Override
    public void initData() {
        setTitle("订单状态");
        initDefaultContent();
        // Runs after initDefaultContent so the request carries the ID read from the intent.
        refreshData();

    }

    private void refreshData() {
        HashMap<String, String> tempData = new HashMap<>();
        // The int is sent as its decimal string, so 42 becomes "42".
        tempData.put("productId", "" + mProductId);
        NewNetTool.getInstance().startRequest(
                this,
                true,
                "http://dealer.example/dealer/merchant/getCarOrderState",
                tempData, RateBean.class,
                new NewCallBack<RateBean>() {
                    @Override
                    public void onSuccess(RateBean data) {
                        try {
                            if (data.getData() != null) {
                                // The sort puts the entry with the largest index first. If it
                                // throws, a toast is shown and finish() is called.
                                MyComparator mc = null;
                                try {
                                    mc = new MyComparator();
                                    Collections.sort(data.getData(), mc);
                                } catch (Exception e) {
                                    Utils.showShortToast(getString(R.string.net_error));
                                    finish();
                                }
                                // Each entry maps to a position code. A single entry gets 0;
                                // otherwise the first gets 2, the last gets 1 and any in between
                                // get 3. For four entries the codes are 2, 3, 3, 1, and an empty
                                // list adds no nodes.
                                if (data.getData().size() == 1) {
                                    createRateLayout(0, data.getData().get(0).getIndentState(),
                                            data.getData().get(0).getDate());
                                } else if (data.getData().size() == 2) {
                                    createRateLayout(2, data.getData().get(0).getIndentState(),
                                            data.getData().get(0).getDate());
                                    createRateLayout(1, data.getData().get(1).getIndentState(),
                                            data.getData().get(1).getDate());
                                } else if (data.getData().size() > 2) {
                                    for (int i = 0; i < data.getData().size(); i++) {
                                        if (i == 0) {
                                            createRateLayout(2, data.getData().get(i).getIndentState(),
                                                    data.getData().get(i).getDate());
                                        } else if (i == (data.getData().size() - 1)) {
                                            createRateLayout(1, data.getData().get(i).getIndentState(),
                                                    data.getData().get(i).getDate());
                                        } else {
                                            createRateLayout(3, data.getData().get(i).getIndentState(),
                                                    data.getData().get(i).getDate());
                                        }
                                    }
                                }
                            } else {
                                // A null data list closes the screen, as there is nothing to draw.
                                Utils.showShortToast("获取订单信息失败");
                                finish();
                            }
                        } catch (Exception e) {
                            Utils.showShortToast(getString(R.string.net_error));
                        }
                    }

                    // A failed request shows no message and leaves the intent-filled header with
                    // an empty timeline.
                    @Override
                    public void onError(Throwable ex) {
                    }
                });
    }

    /**
     * Orders RateBean.DataBean entries by their index string parsed with Integer.valueOf, larger
     * values first, so indexes "1", "3", "2" sort to 3, 2, 1. A non-numeric index throws
     * NumberFormatException and an element of another type throws ClassCastException. Both are
     * caught around the sort call.
     */
    public class MyComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            RateBean.DataBean p1 = (RateBean.DataBean) o1;
            RateBean.DataBean p2 = (RateBean.DataBean) o2;
            return Integer.valueOf(p1.getIndex()) < Integer.valueOf(p2.getIndex()) ? 1 : (
                    Integer.valueOf(p1.getIndex()) > Integer.valueOf(p2.getIndex()) ? -1 : 0);
        }
    }

    private void initDefaultContent() {
        // Removes any existing nodes before refreshData appends new ones.
        rateLayout.removeAllViews();

        Intent intent = getIntent();
        // -1 is returned when the extra is missing and is treated as "no ID".
        mProductId = intent.getIntExtra("productId", -1);
        if (mProductId != -1) {
            //填充当前车辆的基础信息
            ((TextView) findViewById(R.id.already_productName_tv)).setText(
                    GlobalBankingDispatcher.checkEmpty(intent.getStringExtra("carName")));
            ((TextView) findViewById(R.id.already_firstUpTime_tv)).setText(GlobalBankingDispatcher.checkEmpty(
                    intent.getStringExtra("firstUpTime")));
            ((TextView) findViewById(R.id.already_niles_tv)).setText(
                    GlobalBankingDispatcher.checkEmpty(intent.getStringExtra("miles")));
            ((TextView) findViewById(R.id.already_price_tv)).setText(
                    GlobalBankingDispatcher.checkEmpty(intent.getStringExtra("price")));
            ((TextView) findViewById(R.id.tv_order_num)).setText(
                    GlobalBankingDispatcher.checkEmpty(intent.getStringExtra("mIndentNumber")));

            //初始化图片显示
            GlideUtil.showImg(this, intent.getStringExtra("picPath")
                    , (ImageView) findViewById(R.id.already_primaryPicUrl_img));
        } else {
            // Without an ID the header stays unfilled and the activity finishes.
            Utils.showShortToast("获取ID失败");
            finish();
        }
    }

    //环节点位置初始化
    public void createRateLayout(int pos, String title, String date) {
        // pos 0 is a lone node with a highlighted circle and both bars hidden. pos 2 is the top
        // node, with a highlighted circle, yellow title and date, and only the lower bar shown.
        // pos 3 is a middle node showing both bars, and pos 1 is the bottom node showing only the
        // upper bar. Any other value adds nothing.
        switch (pos) {
            case 0:
                // Each case inflates a fresh item with no parent and then appends it, so the order
                // of calls is the order on screen.
                View v_1 = LayoutInflater.from(this).inflate(R.layout.item_rate_part, null);
                ((TextView) v_1.findViewById(R.id.rate_title)).setText(GlobalBankingDispatcher.checkEmpty(title));
                ((TextView) v_1.findViewById(R.id.rate_date)).setText(GlobalBankingDispatcher.checkEmpty(date));
                ((TextView) v_1.findViewById(R.id.tv_indicator_round)).
                        setBackground(getResources().
                                getDrawable(R.drawable.tips_circle_high_light));
                ((TextView) v_1.findViewById(R.id.bar_up)).setVisibility(View.INVISIBLE);
                ((TextView) v_1.findViewById(R.id.bar_down)).setVisibility(View.INVISIBLE);
                rateLayout.addView(v_1);
                break;
            case 1:
                View v_2 = LayoutInflater.from(this).inflate(R.layout.item_rate_part, null);
                ((TextView) v_2.findViewById(R.id.rate_title)).setText(GlobalBankingDispatcher.checkEmpty(title));
                ((TextView) v_2.findViewById(R.id.rate_date)).setText(GlobalBankingDispatcher.checkEmpty(date));
                ((TextView) v_2.findViewById(R.id.tv_indicator_round)).
                        setBackground(getResources().getDrawable(R.drawable.tips_circle_normal));
                ((TextView) v_2.findViewById(R.id.bar_up)).setVisibility(View.VISIBLE);
                ((TextView) v_2.findViewById(R.id.bar_down)).setVisibility(View.INVISIBLE);
                rateLayout.addView(v_2);
                break;
            case 2:
                View v_3 = LayoutInflater.from(this).inflate(R.layout.item_rate_part, null);
                ((TextView) v_3.findViewById(R.id.rate_title)).setText(GlobalBankingDispatcher.checkEmpty(title));
                ((TextView) v_3.findViewById(R.id.rate_title)).
                        setTextColor(getResources().getColor(R.color.login_bottom_text_yellow));
                ((TextView) v_3.findViewById(R.id.rate_date)).setText(GlobalBankingDispatcher.checkEmpty(date));
                ((TextView) v_3.findViewById(R.id.rate_date)).
                        setTextColor(getResources().getColor(R.color.login_bottom_text_yellow));
                ((TextView) v_3.findViewById(R.id.tv_indicator_round)).
                        setBackground(getResources().
                                getDrawable(R.drawable.tips_circle_high_light));
                ((TextView) v_3.findViewById(R.id.bar_up)).setVisibility(View.INVISIBLE);
                ((TextView) v_3.findViewById(R.id.bar_down)).setVisibility(View.VISIBLE);
                rateLayout.addView(v_3);
                break;
            case 3:
                View v = LayoutInflater.from(this).inflate(R.layout.item_rate_part, null);
                ((TextView) v.findViewById(R.id.rate_title)).setText(GlobalBankingDispatcher.checkEmpty(title));
                ((TextView) v.findViewById(R.id.rate_date)).setText(GlobalBankingDispatcher.checkEmpty(date));
                ((TextView) v.findViewById(R.id.tv_indicator_round)).
                        setBackground(getResources().getDrawable(R.drawable.tips_circle_normal));
                ((TextView) v.findViewById(R.id.bar_up)).setVisibility(View.VISIBLE);
                ((TextView) v.findViewById(R.id.bar_down)).setVisibility(View.VISIBLE);
                rateLayout.addView(v);
                break;
        }
    }

}
