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
import com.calvitia.cardealer.fragment.carloan.customer.outLine.CustomerOutLineCheckFragment;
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
@RunWith(RobolectricTestRunner.class)
public class CustomerOutLineTest {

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
        list.findViewById(R.id.message_choose_month_rb).performClick();
        View pager = list.findViewById(R.id.vp_show_loan_mode);
        RecyclerView todo = rows(list);
        assertTrue(Host.await(() -> {
            pager.computeScroll(); // 宿主不画帧：像绘制时那样推进分页的滚动，停下后该页才加载
            return todo.getAdapter().getItemCount() > 0;
        }));
        assertTrue(FieldStaffTest.shown(todo, 2));
        assertTrue(Host.await(() -> Host.texts(list).contains("待办任务（2）")));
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
        assertEquals("请先完成资料核实", ShadowToast.getTextOfLatestToast());
        // 已核实的一项（银行卡）只看上次的资料和定位
        ShadowLooper.idleMainLooper();
        check.findViewById(R.id.customer_apply_outline_bank_info_check).performClick();
        Activity bank = Host.open(Host.awaitStarted(detail, CustomerOutLineBankInfoCheckActivity.class));
        assertTrue(Host.await(() -> Host.texts(bank).contains("北京市 北京市 丰台区 示例小区 1 号楼")));
        ShadowLooper.idleMainLooper();
        check.findViewById(R.id.customer_info_check_status).performClick();
        Intent baseIntent = Host.awaitStarted(detail, CustomerBaseInfoCheckActivity.class);
        Activity base = Host.open(baseIntent);
        assertTrue(Host.await(() -> "陈客户".equals(((TextView) base.findViewById(R.id.customer_apply_info_name_ed)).getText().toString())));
        base.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择身份证照片", ShadowToast.getTextOfLatestToast());
        int[] slots = {R.id.check_base_info_id_card, R.id.check_base_hukou, R.id.check_house_marrige};
        for (int slot : slots) {
            ShadowLooper.idleMainLooper();
            base.findViewById(slot).performClick();
            Intent upload = Host.awaitStarted(base, BankingUploadImagesActivity.class);
            ArrayList<String> pic = new ArrayList<>();
            pic.add("http://pic.example/customer/" + slot + ".jpg");
            shadowOf(base).receiveResult(upload, 50, new Intent().putStringArrayListExtra("GetImageList", pic)
                    .putExtra("FromPosition", upload.getIntExtra("FromPosition", -1)));
        }
        ((android.widget.CheckBox) base.findViewById(R.id.customer_checkbox_is_save)).setChecked(true);
        ShadowLooper.idleMainLooper();
        base.findViewById(R.id.tv_commit).performClick();
        assertTrue(Host.await(base::isFinishing));
        assertEquals("0", app("XF5801").getAsJsonObject("checks").get("customerInforVer").getAsString());

        // 回到核实页：五项都已核实，提交后信息核查办完，生成安装GPS的待办
        shadowOf(detail).receiveResult(baseIntent, shadowOf(base).getResultCode(), null);
        assertTrue(Host.await(() -> "已核实".equals(((TextView) check.findViewById(R.id.customer_info_check_status)).getText().toString())));
        ShadowLooper.idleMainLooper();
        check.findViewById(R.id.tv_commit).performClick();
        assertTrue(Host.await(detail::isFinishing));
        JsonArray steps = app("XF5801").getAsJsonArray("tasks");
        assertTrue(steps.get(0).getAsJsonObject().get("done").getAsBoolean());
        assertEquals("install_gps", steps.get(1).getAsJsonObject().get("taskDefKey").getAsString());

        shadowOf(list).receiveResult(detailIntent, shadowOf(detail).getResultCode(), null);
        assertTrue(Host.await(() -> Host.texts(list).contains("已办任务（2）")));
        assertTrue(Host.await(() -> FieldStaffTest.shown(todo, 2) && "安装GPS".equals(
                ((TextView) todo.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_task_state)).getText().toString())));
        FieldStaffTest.kill(todo, 0);
        Intent gps = Host.awaitStarted(list, CustomerOutLineGPSActivity.class);
        assertEquals("XT5801-install_gps", gps.getStringExtra("taskId"));
    }

    private JsonObject app(String applyId) {
        return DealerServer.find(server.data().getAsJsonObject("customerTasks").getAsJsonArray(Host.TEL), "applyId", applyId);
    }

    private static RecyclerView rows(ShowTaskListActivity list) {
        Fragment consumer = page(list, CustomerOutLineCarLoanFragment.class);
        return (RecyclerView) page(consumer.getChildFragmentManager().getFragments(), CustomerHasDoTaskFragment.class)
                .getView().findViewById(R.id.recycler_view_test_rv);
    }

    private static Fragment page(android.support.v4.app.FragmentActivity a, Class<? extends Fragment> cls) {
        return page(a.getSupportFragmentManager().getFragments(), cls);
    }

    private static Fragment page(java.util.List<Fragment> fragments, Class<? extends Fragment> cls) {
        for (Fragment f : fragments) if (cls.isInstance(f)) return f;
        return null;
    }
}
