/*
 * Robolectric tests for the consumer-loan flow, logged in as a consumer-loan account. The first
 * test walks one application from the bill list, through the apply screen and the loan screen, to
 * a saved plan. It checks the plan the DealerServer saved, then the audit-record screens and the
 * success-tab details for the same car. Each later step reads state the earlier steps left behind.
 * The second test opens the loan screen directly with a bad price.
 */
package com.calvitia.cardealer.fragment.carloan;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.ShowScheduleListActivity;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.customer.activity.CustomerApplyActivity;
import com.calvitia.cardealer.activity.customer.activity.CustomerApplyLoanActivity;
import com.calvitia.cardealer.activity.customer.activity.CustomerApplySuccessActivity;
import com.calvitia.cardealer.activity.customer.activity.auditrecord.AuditRecordAty;
import com.calvitia.cardealer.activity.customer.activity.auditrecord.AuditRecordDetailAty;
import com.calvitia.cardealer.activity.customer.bean.CustomerApplyBean;
import com.calvitia.cardealer.activity.login.LoginAty;
import com.calvitia.cardealer.fragment.carloan.customer.CustomerScheduleApplyFragment;
import com.calvitia.cardealer.fragment.carloan.customer.CustomerScheduleSuccessFragment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 消费贷：账单第二页按状态列申请，选一辆车看节点状态，选期数后由替身按金额、利率、期数算出还款计划并保存；审核记录和申请成功页的上牌日期是状态里的那天。 */
@RunWith(RobolectricTestRunner.class)
public class ConsumerLoanTest {

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
        // Logs in through the real login screen before each test, and awaitStarted waits until
        // login has moved on, so the session exists before the test body opens screens.
        Activity login = Robolectric.buildActivity(LoginAty.class).setup().get();
        Host.login(login, "13700000051", Host.PASSWORD);
        Host.awaitStarted(login);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void choosesLoanPlanForAnApplication() {
        ShowScheduleListActivity list = (ShowScheduleListActivity) Host.open(new Intent(RuntimeEnvironment.getApplication(), ShowScheduleListActivity.class));
        // This click selects the second bill page, and the loop below picks ConsumerFragment out
        // of the activity's fragments; if none is found, consumer stays null and getView throws.
        list.findViewById(R.id.message_choose_month_rb).performClick();
        ConsumerFragment consumer = null;
        for (android.support.v4.app.Fragment f : list.getSupportFragmentManager().getFragments()) if (f instanceof ConsumerFragment) consumer = (ConsumerFragment) f;
        View page = consumer.getView();
        // Both tab counts come from this account's server data: two applications can apply and one
        // has already succeeded.
        assertTrue(Host.await(() -> "可申请贷款(2)".equals(((TextView) page.findViewById(R.id.rbt_apply_loan)).getText().toString())));
        assertEquals("申请成功(1)", ((TextView) page.findViewById(R.id.rbt_already_repay)).getText().toString());
        CustomerScheduleApplyFragment applyTab = null;
        for (android.support.v4.app.Fragment f : consumer.getChildFragmentManager().getFragments()) if (f instanceof CustomerScheduleApplyFragment) applyTab = (CustomerScheduleApplyFragment) f;
        RecyclerView rows = (RecyclerView) applyTab.getView().findViewById(R.id.recycler_view_test_rv);
        assertTrue(Host.await(() -> rows.getAdapter().getItemCount() > 2));
        // A RecyclerView makes no child views until it is measured and laid out, so without these
        // two calls getChildAt(0) would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        rows.getChildAt(0).performClick();

        // The row click starts CustomerApplyActivity from the list, and awaitStarted hands back
        // that intent so it can be opened.
        Intent applyIntent = Host.awaitStarted(list);
        assertEquals(CustomerApplyActivity.class.getName(), applyIntent.getComponent().getClassName());
        Activity apply = Host.open(applyIntent);
        assertTrue(Host.await(() -> "选取金融方案".equals(text(apply, R.id.apply_status_tv))));
        assertEquals("待选取", text(apply, R.id.customer_apply_loan_select_text));
        apply.findViewById(R.id.customer_apply_customer_loan).performClick();
        Intent loanIntent = shadowOf(apply).getNextStartedActivity();
        assertEquals(CustomerApplyLoanActivity.class.getName(), loanIntent.getComponent().getClassName());
        Activity loan = Host.open(loanIntent);
        // Committing before a plan is picked only shows the customer_apply_select toast; no
        // request is sent.
        loan.findViewById(R.id.customer_loan_commit).performClick();
        assertEquals(loan.getString(R.string.customer_apply_select), ShadowToast.getTextOfLatestToast());

        ((EditText) loan.findViewById(R.id.customer_apply_final_price)).setText("8");
        shadowOf(android.os.Looper.getMainLooper()).idle(); // 放开 ButterKnife 的连击防抖
        loan.findViewById(R.id.customer_loan_apply_num).performClick();
        ArrayList<View> found = new ArrayList<>();
        // Polls until the picker dialog shows a view whose text is the picker's submit label.
        // findViewsWithText appends, so found can gather duplicates over several polls, and the
        // loop after it clicks every Button among them.
        assertTrue(Host.await(() -> {
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, loan.getString(R.string.pickerview_submit), View.FIND_VIEWS_WITH_TEXT);
            }
            return !found.isEmpty();
        }));
        for (View v : found) if (v instanceof Button) v.performClick();
        // 6 万元贷 12 期、年利率 6%：利息 3600 元，每期 5300 元
        assertTrue(Host.await(() -> "3600.0元".equals(text(loan, R.id.customer_loan_each_rate))));
        // The monthly figure is (60000 + 3600) / 12 = 5300.
        assertEquals("5300.0元", text(loan, R.id.customer_loan_each_capital));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        loan.findViewById(R.id.customer_loan_commit).performClick();
        // Result code 1111 is what the loan screen sets after the save, so waiting on it also
        // waits for the server to store the plan.
        assertTrue(Host.await(() -> shadowOf(loan).getResultCode() == 1111));

        JsonObject saved = null;
        // Finds application 7101 in this account's consumerLoans; if it is absent, saved stays
        // null and the next assertion throws.
        for (JsonElement e : server.data().getAsJsonObject("consumerLoans").getAsJsonArray("13700000051")) {
            if ("7101".equals(e.getAsJsonObject().get("id").getAsString())) saved = e.getAsJsonObject();
        }
        assertEquals(2, saved.get("tab").getAsInt());
        assertEquals(12, saved.getAsJsonObject("plan").get("duration").getAsInt());
        // 20000 is the down payment: a price of 8 (in units of 10,000 yuan) less the 60,000 loan.
        assertEquals(20000.0, saved.getAsJsonObject("plan").get("firstRepay").getAsDouble(), 0.001);

        // 审核记录：今天申请的这辆车在本日里，点开看它的审核明细
        list.findViewById(R.id.title_right_ll).performClick();
        Intent recordsIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(AuditRecordAty.class.getName(), recordsIntent.getComponent().getClassName());
        Activity records = Host.open(recordsIntent);
        assertTrue(Host.await(() -> "本日(1)".equals(text(records, R.id.audit_day_rb))));
        assertEquals("本周(1)", text(records, R.id.audit_week_rb));
        RecyclerView recordRows = (RecyclerView) records.findViewById(R.id.audit_rv);
        recordRows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recordRows.layout(0, 0, 480, 4000);
        // The click goes to ll_layout inside the row, not to the row view itself.
        recordRows.getChildAt(0).findViewById(R.id.ll_layout).performClick();
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(AuditRecordDetailAty.class.getName(), detail.getComponent().getClassName());
        assertEquals("7101", detail.getStringExtra("AUDIT_ID"));
        assertEquals("贷款申请中", detail.getStringExtra("AUDIT_STATE"));
        // 上牌日期是状态里的那天，同列表的写法
        String day = GlobalBankingDispatcher.getFormatDateByString(saved.get("first_up_time").getAsString(), "yyyy-MM-dd");
        assertEquals(day + "上牌 | 3万公里", detail.getStringExtra("AUDIT_TEXT_2"));

        // 申请成功：打开这笔申请的客户与车辆信息
        page.findViewById(R.id.rbt_already_repay).performClick();
        CustomerScheduleSuccessFragment successTab = null;
        for (android.support.v4.app.Fragment f : consumer.getChildFragmentManager().getFragments()) if (f instanceof CustomerScheduleSuccessFragment) successTab = (CustomerScheduleSuccessFragment) f;
        RecyclerView done = (RecyclerView) successTab.getView().findViewById(R.id.recycler_view_test_rv);
        View pager = page.findViewById(R.id.vp_show_schedule);
        // The success tab loads only once the pager stops, so each poll pushes the scroll along
        // until the tab's adapter has more than one item.
        assertTrue(Host.await(() -> {
            pager.computeScroll(); // 宿主不画帧：推进分页的滚动，停下后该页才加载
            return done.getAdapter().getItemCount() > 1;
        }));
        done.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        done.layout(0, 0, 480, 4000);
        done.getChildAt(0).performClick();
        // awaitStarted with a class argument waits for the intent that targets
        // CustomerApplySuccessActivity.
        Activity success = Host.open(Host.awaitStarted(list, CustomerApplySuccessActivity.class));
        assertTrue(Host.await(() -> "京G78901".equals(text(success, R.id.customer_apply_status_car_info_num))));
        assertEquals(day, text(success, R.id.customer_apply_status_car_info_time));
    }

    /** 成交价先敲一个小数点：首付显示“-”，页面不崩。 */
    @Test
    public void dealPriceStartingWithADotShowsNoDownPayment() {
        // Uses this account's first consumerLoans row, turned into the ListBean the loan screen
        // expects under "customer_apply".
        JsonElement row = server.data().getAsJsonObject("consumerLoans").getAsJsonArray("13700000051").get(0);
        Activity loan = Host.open(new Intent(RuntimeEnvironment.getApplication(), CustomerApplyLoanActivity.class)
                .putExtra("customer_apply", new Gson().fromJson(row, CustomerApplyBean.DataBean.ListBean.class)));
        ((EditText) loan.findViewById(R.id.customer_apply_final_price)).setText(".");
        // A lone "." is not a number, and the down-payment field shows "-" in its place.
        assertEquals("-", ((CustomerApplyLoanActivity) loan).firstPayTv.getText().toString());
    }

    /**
     * Reads a TextView's text by id; it throws if the id is missing or the view is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
