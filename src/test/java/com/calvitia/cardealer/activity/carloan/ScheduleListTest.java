/*
 * Drives the car-loan schedule screen in Robolectric against a stub dealer server. Each test
 * starts the server and logs in during setUp, then opens ShowScheduleListActivity and finds its
 * pages by fragment class. The main test walks the inventory-loan tabs in order and reads each
 * follow-on screen from the intent that the list starts. It checks results both in the UI and in
 * the server's financeCars JSON for the logged-in account, which car and day read back. The
 * helpers page, rows, shown, text and submit locate fragments, force layout, read labels and
 * confirm picker dialogs.
 */
package com.calvitia.cardealer.activity.carloan;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.login.LoginAty;
import com.calvitia.cardealer.fragment.carloan.CarloanFragment;
import com.calvitia.cardealer.fragment.carloan.ConsumerFragment;
import com.calvitia.cardealer.fragment.carloan.EmptyFragment;
import com.calvitia.cardealer.fragment.carloan.ScheduleAlreadyRepayFragment;
import com.calvitia.cardealer.fragment.carloan.ScheduleApplyFragment;
import com.calvitia.cardealer.fragment.carloan.ScheduleLoaningExtraFragment;
import com.calvitia.cardealer.fragment.carloan.ScheduleLoaningFragment;
import com.calvitia.cardealer.activity.carloan.upload_image.BankingUploadImagesActivity;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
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

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import stubserver.DealerServer;

import static com.calvitia.cardealer.activity.carloan.BankingTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 购车贷款账单：主账号两页（库存贷、消费贷），子账号按贷款权限以空页补位；库存贷各页按状态列车，可申请的车去填配资资料，申请中的车看审批记录，待还款的车交还款凭证、看放款日期和逾期罚金，已结束的车看还款日期和金额。 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleListTest {

    /**
     * Stub backend is recreated for every test, and its data() JSON is checked after each submit.
     */
    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
        Activity login = Robolectric.buildActivity(LoginAty.class).setup().get();
        Host.login(login, "13700000051", Host.PASSWORD);
        // Blocks until the login screen has moved on, so every test starts from a logged-in
        // session.
        Host.awaitStarted(login);
    }

    @After
    public void tearDown() {
        // The loan-permission list is static and survives between tests, so the "kcd" entry added
        // by the sub-account test must be cleared here.
        WXCallbackConstants.DATA_LOAN_ARR.clear();
        server.stop();
    }

    @Test
    public void carsByStateApplyAndAuditHistory() {
        ShowScheduleListActivity list = open();
        CarloanFragment carloan = page(list.getSupportFragmentManager().getFragments(), CarloanFragment.class);
        assertTrue(page(list.getSupportFragmentManager().getFragments(), ConsumerFragment.class) != null);
        // Tab labels carry counts that arrive from the server, so the first read has to poll.
        assertTrue(Host.await(() -> "可申请(2)".equals(text(carloan.getView(), R.id.rbt_apply_loan))));
        assertEquals("申请中(2)", text(carloan.getView(), R.id.rbt_extra1));
        RecyclerView apply = rows(page(carloan.getChildFragmentManager().getFragments(), ScheduleApplyFragment.class));
        assertTrue(shown(apply, 2));
        assertEquals("200万", text(list.getWindow().getDecorView(), R.id.tv_can_apply_high_rate));

        // started only reads the intent the list fired, so Host.open is needed to actually launch
        // the capital screen.
        apply.getChildAt(0).findViewById(R.id.tv_captial).performClick();
        Intent capitalIntent = started(list, CapitalInfoActivity.class);
        assertEquals(5101, capitalIntent.getIntExtra("productId", -1));
        Activity capital = Host.open(capitalIntent);
        assertTrue(Host.await(() -> "京A12345".equals(BankingTest.text(capital, R.id.et_car_num))));
        capital.findViewById(R.id.tv_commit).performClick();
        // Submit validates in a fixed order: repayment method, then system valuation, then
        // ownership statement. Each expected toast shows that the earlier fields passed.
        assertEquals("还款方式为必填项", ShadowToast.getTextOfLatestToast());
        // The method row only gets a click listener once its options have loaded, so clicking it
        // earlier would do nothing.
        assertTrue(Host.await(() -> capital.findViewById(R.id.rl_choose_method).hasOnClickListeners()));
        capital.findViewById(R.id.rl_choose_method).performClick();
        // Confirms the picker dialog opened by the row click, which writes the picked value back
        // to the form.
        submit();
        capital.findViewById(R.id.rl_choose_rate).performClick();
        submit();
        assertEquals("1.0%", BankingTest.text(capital, R.id.tv_rate));
        capital.findViewById(R.id.tv_commit).performClick();
        assertEquals("请先获取系统评估价", ShadowToast.getTextOfLatestToast());
        capital.findViewById(R.id.tv_go_to_pinggu).performClick();
        assertTrue(Host.await(() -> "11.8".equals(BankingTest.text(capital, R.id.tv_system_price))));
        capital.findViewById(R.id.tv_commit).performClick();
        assertEquals("请填写产权所属声明(电子版)", ShadowToast.getTextOfLatestToast());
        // 法人本人名下的车不要产权声明：提交后这辆车进入申请中（初审）
        capital.findViewById(R.id.sw_is_faren).performClick();
        capital.findViewById(R.id.tv_commit).performClick();
        assertTrue(Host.await(capital::isFinishing));
        // On success the screen finishes with result 310, and the server moves product 5101 to tab
        // 4 with the fetched valuation stored.
        assertEquals(310, shadowOf(capital).getResultCode());
        JsonObject applied = DealerServer.find(server.data().getAsJsonObject("financeCars").getAsJsonArray("13700000051"), "product_id", "5101");
        assertEquals(4, applied.get("tab").getAsInt());
        assertEquals("11.8", applied.get("system_assess").getAsString());

        // 申请中：看刚申请的车的审批记录
        carloan.getView().findViewById(R.id.rbt_extra1).performClick();
        View pager = carloan.getView().findViewById(R.id.vp_show_schedule);
        // Every schedule tab lives in the same view pager, so each later tab waits for the pager
        // to settle before its list fills.
        RecyclerView applying = rows(page(carloan.getChildFragmentManager().getFragments(), ScheduleLoaningExtraFragment.class));
        Host.await(() -> {
            pager.computeScroll(); // 宿主不画帧：像绘制时那样推进分页的滚动，停下后该页才加载
            return applying.getAdapter().getItemCount() > 3;
        });
        // After the new application this tab needs more than three rows, where it had two before.
        assertTrue(shown(applying, 3)); // 刚申请的车也在申请中了
        applying.getChildAt(0).findViewById(R.id.tv_captial).performClick();
        Intent auditIntent = started(list, AuditStateActivity.class);
        // Unlike the capital screen, the audit screen receives productId as a String, so reading
        // it as an int would return the default.
        assertEquals("61001", auditIntent.getStringExtra("productId"));
        Activity audit = Host.open(auditIntent);
        RecyclerView history = (RecyclerView) audit.findViewById(R.id.audit_detail_rv);
        assertTrue(Host.await(() -> history.getChildCount() == 1));

        // 待还款：还款后交凭证（上传界面以结果码 50 带回地址），替身开启还款流程
        carloan.getView().findViewById(R.id.rbt_loaning).performClick();
        RecyclerView loaning = rows(page(carloan.getChildFragmentManager().getFragments(), ScheduleLoaningFragment.class));
        Host.await(() -> {
            pager.computeScroll();
            return loaning.getAdapter().getItemCount() > 1;
        });
        assertTrue(shown(loaning, 1));
        // 先看还款详情：放款日期是这辆车审批记录里放款的那天
        loaning.getChildAt(0).findViewById(R.id.tv_show_repay_detail).performClick();
        Activity repay = Host.open(started(list, ShowRepayDetailActivity.class));
        // The release date shown must match the formatted "lended" node of car 61005.
        assertTrue(Host.await(() -> day("61005", "lended").equals(BankingTest.text(repay, R.id.tv3))));
        // 逾期的车：到期（放款日加 30 天）到今天的天数，罚金为 6 万元按日 0.05%
        loaning.getChildAt(1).findViewById(R.id.tv_show_repay_detail).performClick();
        Activity overdue = Host.open(started(list, ShowRepayDetailActivity.class));
        // Worked example: if the loan was released 40 days ago, it fell due 10 days ago, so late
        // is 10.
        long late = ChronoUnit.DAYS.between(LocalDate.parse(day("61007", "lended")).plusDays(30), LocalDate.now());
        assertTrue(Host.await(() -> (late + "天").equals(BankingTest.text(overdue, R.id.tv9))));
        // Double concatenation produces text such as "300.0元" for late = 10, matching the page's
        // formatting.
        assertEquals(late * 30.0 + "元", BankingTest.text(overdue, R.id.tv10));
        loaning.getChildAt(0).findViewById(R.id.tv_captial).performClick();
        Intent upload = started(list, BankingUploadImagesActivity.class);
        // FromPosition 5105 is what lets the returned upload result be matched back to this car.
        assertEquals(5105, upload.getIntExtra("FromPosition", -1));
        ArrayList<String> urls = new ArrayList<>();
        urls.add("http://pic.example/finance/voucher.jpg");
        // Simulates the upload screen returning with code 50 and the URL list. The list activity
        // then sends the voucher to the server, which marks car 61005 as "repayment".
        shadowOf(list).receiveResult(upload, 50, new Intent().putStringArrayListExtra("GetImageList", urls).putExtra("FromPosition", 5105));
        assertTrue(Host.await(() -> "repayment".equals(car("61005").get("indentState").getAsString())));
        assertEquals(urls.get(0), car("61005").getAsJsonArray("vouchers").get(0).getAsJsonObject().get("picpath").getAsString());

        // 已结束：还清的车显示还款那天和还款额（15 万元加 60 天月息 1.2% 的利息，按期还清无罚金）
        carloan.getView().findViewById(R.id.rbt_already_repay).performClick();
        RecyclerView done = rows(page(carloan.getChildFragmentManager().getFragments(), ScheduleAlreadyRepayFragment.class));
        Host.await(() -> {
            pager.computeScroll();
            return done.getAdapter().getItemCount() > 1;
        });
        assertTrue(shown(done, 1));
        done.getChildAt(0).findViewById(R.id.tv_show_repay_detail).performClick();
        Activity repaid = Host.open(started(list, ShowAlreadyRepayDetailActivity.class));
        assertTrue(Host.await(() -> day("61006", "repayment").equals(BankingTest.text(repaid, R.id.tv7))));
        // 150000 × 1.2% × 2 months = 3600 of interest, so the total is 153600.0.
        assertEquals("153600.0元", BankingTest.text(repaid, R.id.tv8));
    }

    /** 这辆车审批记录里某节点的那天，按页面的样子（yyyy-MM-dd）。 */
    private String day(String id, String level) {
        // Finds the history node whose approvallevel matches, then formats its time with the same
        // dispatcher helper the pages use, so the strings compare equal.
        JsonObject node = DealerServer.find(car(id).getAsJsonArray("history"), "approvallevel", level);
        return com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher.getFormatDateByString(node.get("approvaltime").getAsString(), "yyyy-MM-dd");
    }

    private com.google.gson.JsonObject car(String id) {
        // Linear scan of the logged-in account's cars by id; it returns null when no car matches.
        for (com.google.gson.JsonElement e : server.data().getAsJsonObject("financeCars").getAsJsonArray("13700000051")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void subAccountGetsEmptyPageForMissingLoanType() {
        // Marks the session as a sub-account with only the "kcd" loan permission. The
        // consumer-loan slot is then filled by an EmptyFragment, not a ConsumerFragment.
        SharedPreferencesUtils.saveMain(RuntimeEnvironment.getApplication(), false);
        WXCallbackConstants.DATA_LOAN_ARR.add("kcd");
        ShowScheduleListActivity list = open();
        List<Fragment> pages = list.getSupportFragmentManager().getFragments();
        assertTrue(page(pages, CarloanFragment.class) != null);
        assertTrue(page(pages, EmptyFragment.class) != null);
        assertTrue(page(pages, ConsumerFragment.class) == null);
    }

    private static ShowScheduleListActivity open() {
        return (ShowScheduleListActivity) Host.open(new Intent(RuntimeEnvironment.getApplication(), ShowScheduleListActivity.class));
    }

    static <T> T page(List<Fragment> fragments, Class<T> cls) {
        // Returns the first fragment of the requested type, or null when none is attached.
        for (Fragment f : fragments) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    private static RecyclerView rows(Fragment f) {
        // Every schedule page uses this same RecyclerView id.
        return (RecyclerView) f.getView().findViewById(R.id.recycler_view_test_rv);
    }

    /** 等列表取回 n 行，再按屏幕大小排布（分页里的列表在宿主里量不出高度）。 */
    private static boolean shown(RecyclerView rv, int n) {
        // Returns false if the adapter never exceeds n items within Host.await's polling.
        if (!Host.await(() -> rv.getAdapter().getItemCount() > n)) return false;
        // Exact 480×4000 specs force the list to create child views. Without them the list stays
        // unmeasured, and getChildCount would remain zero.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.getChildCount() > n;
    }

    private static String text(View v, int id) {
        // Assumes the view is a TextView; any other view type throws ClassCastException.
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    private static void submit() {
        ArrayList<View> found = new ArrayList<>();
        // Finds views by the picker's submit string so that no view id inside the dialog is
        // needed.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found,
                RuntimeEnvironment.getApplication().getString(R.string.pickerview_submit), View.FIND_VIEWS_WITH_TEXT);
        // Clicks every Button carrying that text in the latest dialog, which skips any non-button
        // view that also shows it.
        for (View v : found) if (v instanceof Button) v.performClick();
    }
}
