/*
 * Robolectric tests for the consumer-loan field-staff flow, run against a stub server per test.
 * FieldStaffTest.staff provides the task list screen for a staff number. consumerTodo switches it
 * to the consumer-loan tab and waits for the to-do list. Each step screen is driven through save
 * and pick, which fake the upload screen's result with code 50 and fixed URLs. Results are
 * forwarded by hand from step screen to detail screen to list. The effect is checked in the stub's
 * customerTasks records via app().
 */
package com.calvitia.cardealer.activity.customer.activity.outLine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.FieldStaffTest;
import com.calvitia.cardealer.activity.carloan.ShowTaskListActivity;
import com.calvitia.cardealer.activity.carloan.upload_image.BankingUploadImagesActivity;
import com.calvitia.cardealer.fragment.carloan.customer.outLine.CustomerContrctFragment;
import com.calvitia.cardealer.fragment.carloan.customer.outLine.CustomerGpsFragment;
import com.calvitia.cardealer.fragment.carloan.customer.outLine.CustomerOutLineCheckFragment;
import com.calvitia.cardealer.fragment.carloan.customer.outLine.outLineList.CustomerAlreadyDoTaskFragment;
import com.calvitia.cardealer.fragment.carloan.customer.outLine.outLineList.CustomerHasDoTaskFragment;
import com.calvitia.cardealer.fragment.carloan.customer.outLine.outLineList.CustomerOutLineCarLoanFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 消费贷外勤：任务列表的消费贷页按步骤列待办；信息核查里补完客户资料核实后提交，申请进入安装GPS一步。 */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class CustomerOutLineTest {

    /**
     * Started per test in setUp and stopped in tearDown. Every assertion on app() reads this
     * instance's data.
     */
    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void informationCheckMovesApplicationToGps() {
        ShowTaskListActivity list = FieldStaffTest.staff("13900000003");
        RecyclerView todo = consumerTodo(list);
        // The index passed to FieldStaffTest.shown is a row position in the consumer to-do list,
        // checked before that row is tapped.
        assertTrue(FieldStaffTest.shown(todo, 2));
        assertTrue(Host.await(() -> Host.texts(list).contains("待办任务（3）")));
        // Tapping through row 0 must open the detail screen for task XT5801.
        FieldStaffTest.kill(todo, 0);
        Intent detailIntent = Host.awaitStarted(list, CustomerOutLineDetailActivity.class);
        assertEquals("XT5801", detailIntent.getStringExtra("taskId"));
        CustomerOutLineDetailActivity detail = (CustomerOutLineDetailActivity) Host.open(detailIntent);
        assertTrue(Host.await(() -> Host.texts(detail).contains("示例外勤车行")));

        // 核实页：客户资料未核实时不能提交
        detail.findViewById(R.id.customer_outline_choose_check).performClick();
        View check = page(detail, CustomerOutLineCheckFragment.class).getView();
        assertTrue(Host.await(() -> "待核实".equals(((TextView) check.findViewById(R.id.customer_info_check_status)).getText().toString())));
        check.findViewById(R.id.tv_commit).performClick();
        // Commit is refused while the customer info item still shows as unverified.
        assertEquals("请先完成资料核实", ShadowToast.getTextOfLatestToast());
        // 已核实的一项（银行卡）只看上次的资料和定位
        ShadowLooper.idleMainLooper();
        check.findViewById(R.id.customer_apply_outline_bank_info_check).performClick();
        Activity bank = Host.open(Host.awaitStarted(detail, CustomerOutLineBankInfoCheckActivity.class));
        // The bank item is already verified, so its screen only shows the address stored earlier.
        assertTrue(Host.await(() -> Host.texts(bank).contains("北京市 北京市 丰台区 示例小区 1 号楼")));
        ShadowLooper.idleMainLooper();
        check.findViewById(R.id.customer_info_check_status).performClick();
        Intent baseIntent = Host.awaitStarted(detail, CustomerBaseInfoCheckActivity.class);
        Activity base = Host.open(baseIntent);
        assertTrue(Host.await(() -> "陈客户".equals(((TextView) base.findViewById(R.id.customer_apply_info_name_ed)).getText().toString())));
        base.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择身份证照片", ShadowToast.getTextOfLatestToast());
        int[] slots = {R.id.check_base_info_id_card, R.id.check_base_hukou, R.id.check_house_marrige};
        // Each slot gets a distinct URL that embeds its resource id, so the three images never
        // share an address.
        for (int slot : slots) pick(base, slot, "http://pic.example/customer/" + slot + ".jpg");
        ((android.widget.CheckBox) base.findViewById(R.id.customer_checkbox_is_save)).setChecked(true);
        ShadowLooper.idleMainLooper();
        base.findViewById(R.id.tv_commit).performClick();
        assertTrue(Host.await(base::isFinishing));
        // After the save, the stub records customerInforVer as "0" for XF5801.
        assertEquals("0", app("XF5801").getAsJsonObject("checks").get("customerInforVer").getAsString());

        // 回到核实页：五项都已核实，提交后信息核查办完，生成安装GPS的待办
        shadowOf(detail).receiveResult(baseIntent, shadowOf(base).getResultCode(), null);
        assertTrue(Host.await(() -> "已核实".equals(((TextView) check.findViewById(R.id.customer_info_check_status)).getText().toString())));
        ShadowLooper.idleMainLooper();
        check.findViewById(R.id.tv_commit).performClick();
        assertTrue(Host.await(detail::isFinishing));
        // The first task is marked done, and a new second task with key install_gps follows it.
        JsonArray steps = app("XF5801").getAsJsonArray("tasks");
        assertTrue(steps.get(0).getAsJsonObject().get("done").getAsBoolean());
        assertEquals("install_gps", steps.get(1).getAsJsonObject().get("taskDefKey").getAsString());

        // Forwarding the detail screen's result lets the list reload both its counts and its rows.
        shadowOf(list).receiveResult(detailIntent, shadowOf(detail).getResultCode(), null);
        assertTrue(Host.await(() -> Host.texts(list).contains("已办任务（2）")));
        assertTrue(Host.await(() -> FieldStaffTest.shown(todo, 2) && "安装GPS".equals(
                ((TextView) todo.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_task_state)).getText().toString())));
        FieldStaffTest.kill(todo, 0);
        Intent gps = Host.awaitStarted(list, CustomerOutLineGPSActivity.class);
        // The GPS step's task id is the parent task id with "-install_gps" appended.
        assertEquals("XT5801-install_gps", gps.getStringExtra("taskId"));
    }

    /** 一单走完外勤各步（宿主给了定位）：家访、银行、征信、通讯四项核实各自定位、传资料后保存，再打开只看；提交信息核查后，安装GPS（没存过资料，可上传）和签合同各自定位保存，已办里只看。 */
    @Test
    public void everyStepLocatesSavesThenShowsViewOnly() {
        ShowTaskListActivity list = FieldStaffTest.staff("13900000003");
        RecyclerView todo = consumerTodo(list);
        assertTrue(FieldStaffTest.shown(todo, 3));
        // Row 2 is the application later read back as XF5803.
        FieldStaffTest.kill(todo, 2);
        Intent detailIntent = Host.awaitStarted(list, CustomerOutLineDetailActivity.class);
        CustomerOutLineDetailActivity detail = (CustomerOutLineDetailActivity) Host.open(detailIntent);
        detail.findViewById(R.id.customer_outline_choose_check).performClick();
        View check = page(detail, CustomerOutLineCheckFragment.class).getView();
        // Each entry lists the button to tap, the status view, the expected screen class and the
        // slots to fill. In the first entry the status view is also the button.
        Object[][] checks = {
                {R.id.home_visit_info_check_status, R.id.home_visit_info_check_status, CustomerOutLineHomeCheckActivity.class, new int[]{R.id.home_check_bank, R.id.home_check_video}},
                {R.id.customer_apply_outline_bank_info_check, R.id.bank_info_check_status, CustomerOutLineBankInfoCheckActivity.class,
                        new int[]{R.id.bank_check_band_id_num, R.id.bank_check_band_flow, R.id.bank_check_video}},
                {R.id.customer_apply_outline_zhengxin_check, R.id.zhengxin_info_check_status, CustomerOutLineZhengxinCheckActivity.class, new int[]{R.id.zhengxin_check_bank, R.id.zhengxin_check_video}},
                {R.id.customer_apply_outline_tongxun_check, R.id.tongxun_info_check_status, CustomerOutLineovernightDataCheckActivity.class, new int[]{R.id.zhengxin_check_bank, R.id.zhengxin_check_video}}};
        for (Object[] c : checks) {
            TextView status = (TextView) check.findViewById((int) c[1]);
            assertTrue(Host.await(() -> "待核实".equals(status.getText().toString())));
            ShadowLooper.idleMainLooper();
            check.findViewById((int) c[0]).performClick();
            Intent step = Host.awaitStarted(detail, (Class<? extends Activity>) c[2]);
            Activity screen = Host.open(step);
            // For these screens the activity itself is the object that gets the location fix.
            save(screen, screen, (int[]) c[3], R.id.customer_checkbox_is_save);
            shadowOf(detail).receiveResult(step, shadowOf(screen).getResultCode(), null);
            assertTrue(Host.await(() -> "已核实".equals(status.getText().toString())));
            ShadowLooper.idleMainLooper();
            // Tapping the same item again, now verified, must open a view-only screen that shows
            // the saved place.
            check.findViewById((int) c[0]).performClick();
            Activity shown = Host.open(Host.awaitStarted(detail, (Class<? extends Activity>) c[2]));
            assertTrue(Host.await(() -> Host.texts(shown).contains(FieldStaffTest.PLACE)));
        }
        ShadowLooper.idleMainLooper();
        check.findViewById(R.id.tv_commit).performClick();
        assertTrue(Host.await(detail::isFinishing));

        // 安装GPS、签合同：替身说这一步还没存过资料，页面给上传和定位
        shadowOf(list).receiveResult(detailIntent, shadowOf(detail).getResultCode(), null);
        // Each entry lists the row label expected at position 2, the step screen, the fragment
        // that takes the location fix and the slots to fill.
        Object[][] steps = {{"安装GPS", CustomerOutLineGPSActivity.class, CustomerGpsFragment.class, new int[]{R.id.customer_outline_gps_update, R.id.customer_outline_car_img_update, R.id.customer_outline_video}},
                {"签订合同", CustomerOutLineContractActivity.class, CustomerContrctFragment.class,
                        new int[]{R.id.customer_outline_contract_update, R.id.customer_outline_insurance_update, R.id.customer_outline_car_img_update, R.id.customer_outline_video}}};
        for (Object[] c : steps) {
            // After each forwarded result the list reloads. The loop waits until row 2 shows this
            // step's label before tapping it.
            assertTrue(Host.await(() -> FieldStaffTest.shown(todo, 3) && c[0].equals(
                    ((TextView) todo.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_task_state)).getText().toString())));
            FieldStaffTest.kill(todo, 2);
            Intent step = Host.awaitStarted(list, (Class<? extends Activity>) c[1]);
            android.support.v4.app.FragmentActivity screen = (android.support.v4.app.FragmentActivity) Host.open(step);
            assertTrue(Host.await(() -> Host.texts(screen).contains("上传资料")));
            // These step screens use a different checkbox for the paper-copy choice than the check
            // screens do.
            save(screen, page(screen, (Class<? extends Fragment>) c[2]), (int[]) c[3], R.id.customer_status_contract_check);
            shadowOf(list).receiveResult(step, shadowOf(screen).getResultCode(), null);
        }
        // Index 2 is the third task, which exists only after the GPS step was saved.
        JsonArray tasks = app("XF5803").getAsJsonArray("tasks");
        assertEquals("sign_contract", tasks.get(2).getAsJsonObject().get("taskDefKey").getAsString());
        assertTrue(tasks.get(2).getAsJsonObject().get("done").getAsBoolean());

        // 已办里两步都只看：存下的地址，资料为“查看”
        Fragment consumer = page(list, CustomerOutLineCarLoanFragment.class);
        // Switches the consumer page to its done tab.
        consumer.getView().findViewById(R.id.rbt_loaning).performClick();
        View tabs = consumer.getView().findViewById(R.id.vp_show_schedule);
        RecyclerView done = (RecyclerView) page(consumer.getChildFragmentManager().getFragments(), CustomerAlreadyDoTaskFragment.class)
                .getView().findViewById(R.id.recycler_view_test_rv);
        // The same manual scroll push as in consumerTodo; the done list loads only after the pager
        // settles.
        assertTrue(Host.await(() -> {
            tabs.computeScroll();
            return done.getAdapter().getItemCount() >= 4;
        }));
        assertTrue(FieldStaffTest.shown(done, 4));
        // In the done list, row 2 opens the GPS screen and row 3 opens the contract screen.
        for (int row = 2; row < 4; row++) {
            FieldStaffTest.kill(done, row);
            Activity shown = Host.open(Host.awaitStarted(list, row == 2 ? CustomerOutLineGPSActivity.class : CustomerOutLineContractActivity.class));
            assertTrue(Host.await(() -> Host.texts(shown).contains(FieldStaffTest.PLACE) && Host.texts(shown).contains("查看")));
            // In view-only mode the commit button is GONE, not merely disabled.
            assertEquals(View.GONE, shown.findViewById(R.id.tv_commit).getVisibility());
        }
    }

    /** 银行资料核查：银行卡再传一张（上传界面带回原有的和新的一张），存下的正是这两张，不重复。 */
    @Test
    public void secondBankCardUploadIsSavedOnce() {
        FieldStaffTest.staff("13900000003");
        // Opens the bank check screen directly for XF5803, with status "1".
        Activity bank = Host.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CustomerOutLineBankInfoCheckActivity.class)
                .putExtra("applyId", "XF5803").putExtra("status", "1"));
        String first = "http://pic.example/customer/XF5803/card1.jpg", second = "http://pic.example/customer/XF5803/card2.jpg";
        pick(bank, R.id.bank_check_band_id_num, first);
        ShadowLooper.idleMainLooper();
        bank.findViewById(R.id.bank_check_band_id_num).performClick();
        Intent upload = Host.awaitStarted(bank, BankingUploadImagesActivity.class);
        // The second tap sends the cards already held in GetContentData. The test appends one new
        // URL and returns both with FromPosition 1, as the upload screen would.
        ArrayList<String> all = new ArrayList<>(upload.getStringArrayListExtra("GetContentData"));
        all.add(second);
        shadowOf(bank).receiveResult(upload, 50, new Intent().putStringArrayListExtra("GetImageList", all).putExtra("FromPosition", 1));
        save(bank, bank, new int[]{R.id.bank_check_band_flow, R.id.bank_check_video}, R.id.customer_checkbox_is_save);
        JsonArray saved = app("XF5803").getAsJsonObject("files").getAsJsonArray("bankcard_pic");
        // Exactly two stored entries, with the new card second, shows that the returned list
        // replaced the slot instead of being appended to the earlier card.
        assertEquals(2, saved.size());
        assertEquals(second, saved.get(1).getAsString());
    }

    /** 在 screen 上定位（宿主给了定位）、各项交上传界面带回一个文件、勾选保留纸质复印件后提交，等它关掉。 */
    private static void save(Activity screen, Object locating, int[] slots, int paperBox) {
        // The fix is given to whichever object handles location: the activity for the check
        // screens, or the step's fragment.
        FieldStaffTest.giveFix(locating);
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.customer_loan_get_loaction).performClick();
        // The location tap must fill the address view with the fix's place before any upload slot
        // is filled.
        assertTrue(Host.await(() -> FieldStaffTest.PLACE.equals(((TextView) screen.findViewById(R.id.customer_address_tv)).getText().toString())));
        for (int slot : slots) pick(screen, slot, "http://pic.example/customer/XF5803/" + slot + ".jpg");
        ((android.widget.CheckBox) screen.findViewById(paperBox)).setChecked(true);
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.tv_commit).performClick();
        // The commit is only accepted once the place, every slot and the checkbox are set; the
        // screen then finishes.
        assertTrue(Host.await(screen::isFinishing));
    }

    /** 点 slot 那一项，上传界面以结果码 50 带回 url。 */
    private static void pick(Activity screen, int slot, String url) {
        ShadowLooper.idleMainLooper();
        screen.findViewById(slot).performClick();
        Intent upload = Host.awaitStarted(screen, BankingUploadImagesActivity.class);
        ArrayList<String> file = new ArrayList<>();
        file.add(url);
        // Echoes back the FromPosition the screen put in its request, or -1 if it put none, so the
        // result carries the same position the screen sent out.
        shadowOf(screen).receiveResult(upload, 50, new Intent().putStringArrayListExtra("GetImageList", file)
                .putExtra("FromPosition", upload.getIntExtra("FromPosition", -1)));
    }

    private JsonObject app(String applyId) {
        // Looks up the logged-in number's customer-task record whose applyId matches.
        return DealerServer.find(server.data().getAsJsonObject("customerTasks").getAsJsonArray(Host.TEL), "applyId", applyId);
    }

    /** 切到消费贷页，等它的待办列表取回。 */
    private static RecyclerView consumerTodo(ShowTaskListActivity list) {
        // Selects the consumer-loan tab of the task list.
        list.findViewById(R.id.message_choose_month_rb).performClick();
        View pager = list.findViewById(R.id.vp_show_loan_mode);
        RecyclerView todo = rows(list);
        // Waits until the to-do adapter has at least one row, meaning the page's first fetch has
        // arrived.
        assertTrue(Host.await(() -> {
            pager.computeScroll(); // 宿主不画帧：像绘制时那样推进分页的滚动，停下后该页才加载
            return todo.getAdapter().getItemCount() > 0;
        }));
        return todo;
    }

    private static RecyclerView rows(ShowTaskListActivity list) {
        Fragment consumer = page(list, CustomerOutLineCarLoanFragment.class);
        // The to-do list lives in a child fragment of the consumer-loan page, not directly in the
        // activity.
        return (RecyclerView) page(consumer.getChildFragmentManager().getFragments(), CustomerHasDoTaskFragment.class)
                .getView().findViewById(R.id.recycler_view_test_rv);
    }

    private static Fragment page(android.support.v4.app.FragmentActivity a, Class<? extends Fragment> cls) {
        return page(a.getSupportFragmentManager().getFragments(), cls);
    }

    private static Fragment page(java.util.List<Fragment> fragments, Class<? extends Fragment> cls) {
        // Returns the first fragment of the class, or null, so a missing page surfaces as a
        // NullPointerException at the caller.
        for (Fragment f : fragments) if (cls.isInstance(f)) return f;
        return null;
    }
}
