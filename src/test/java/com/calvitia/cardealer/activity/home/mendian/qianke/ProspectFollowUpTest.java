/*
 * Drives the three follow-up roles on a prospect customer and checks each one's effect on the
 * customer held in server data. The followUp helper opens the edit screen for a customer id and
 * waits until the shown level matches the server and the chosen role button is visible. It then
 * opens the follow-up screen that the button starts. The first test runs manager, adviser and
 * customer-service follow-ups in turn on customers 2 and 1. The second logs in as a sub-account
 * and shows that the adviser button appears only after the qkyxgw power is added.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 潜客跟进：经理确认战败再激活、顾问跟进、客服回访后重新分配，每次都改了服务器替身里的客户，潜客页的等级和跟进记录随之显示。 */
@RunWith(RobolectricTestRunner.class)
public class ProspectFollowUpTest {

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
        Host.loginThroughScreen();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject customer(String id) {
        // 种子里的潜客 id 即其序号
        return server.data().getAsJsonObject("customers").getAsJsonObject(Host.TEL).getAsJsonArray("latent")
                .get(Integer.parseInt(id) - 1).getAsJsonObject();
    }

    /** 打开潜客页（编辑），等资料载入，点 buttonId 打开跟进页。 */
    private Activity followUp(String id, int buttonId) {
        CustomerAddAty add = Robolectric.buildActivity(CustomerAddAty.class,
                new Intent().putExtra("mendian_edit_url", id)).setup().get();
        TextView level = add.findViewById(R.id.home_customer_add_customer_level_et);
        // The level is compared with server data rather than a fixed letter, so the helper works
        // both before and after a level change.
        assertTrue(Host.await(() -> level.getText().toString().equals(customer(id).get("level").getAsString())
                && add.findViewById(buttonId).isShown()));
        add.findViewById(buttonId).performClick();
        Intent next = shadowOf(add).getNextStartedActivity();
        // Host.open turns the started intent into a running activity and returns it.
        return Host.open(next);
    }

    private static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife 的连点保护
        a.findViewById(id).performClick();
    }

    @Test
    public void followUpsChangeTheCustomer() {
        // 经理：F0 的客户确认战败成 F，再激活提报回到 N
        Activity jl = followUp("2", R.id.qinake_genjin_tv2);
        // For customer 2 at level F0, the manager's action button must read as confirm-defeat.
        assertEquals(jl.getString(R.string.customer_qrzb), ((TextView) jl.findViewById(R.id.jl_dialog_zbsh_tv_2)).getText().toString());
        // The first press has no content and must stop at the required-content toast.
        click(jl, R.id.jl_dialog_zbsh_tv_2);
        assertEquals(jl.getString(R.string.customer_isnr), ShadowToast.getTextOfLatestToast());
        ((EditText) jl.findViewById(R.id.jl_dialog_neirong_et)).setText("客户已在别家成交");
        click(jl, R.id.jl_dialog_zbsh_tv_2);
        assertTrue(Host.await(jl::isFinishing));
        // A confirmed defeat must finish with result code 666 and leave level F on the server.
        assertEquals(666, shadowOf(jl).getResultCode());
        assertEquals("F", customer("2").get("level").getAsString());

        Activity jl2 = followUp("2", R.id.qinake_genjin_tv2);
        // Once the level is F the same button reads as reactivate, and submitting moves the level
        // back to N.
        assertEquals(jl2.getString(R.string.customer_jh), ((TextView) jl2.findViewById(R.id.jl_dialog_zbsh_tv_2)).getText().toString());
        ((EditText) jl2.findViewById(R.id.jl_dialog_neirong_et)).setText("客户又想看车");
        click(jl2, R.id.jl_dialog_zbsh_tv_2);
        assertTrue(Host.await(() -> "N".equals(customer("2").get("level").getAsString())));

        // 顾问：记一条跟进，潜客页的记录里显示出来
        Activity xsgw = followUp("1", R.id.qinake_genjin_tv1);
        ((EditText) xsgw.findViewById(R.id.xxgw_dialog_neirong_et)).setText("约了周六试驾");
        click(xsgw, R.id.xxgw_dialog_make_sure_rl);
        assertTrue(Host.await(xsgw::isFinishing));
        // A fresh edit screen is opened so that the follow-up text must come from a reload.
        CustomerAddAty shown = Robolectric.buildActivity(CustomerAddAty.class, new Intent().putExtra("mendian_edit_url", "1")).setup().get();
        assertTrue(Host.await(() -> Host.texts(shown).contains("约了周六试驾")));

        // 客服：回访后重新分配给另一名顾问；不选人时提示
        Activity kf = followUp("1", R.id.qinake_genjin_tv3);
        ((EditText) kf.findViewById(R.id.kf_dialog_neirong_et)).setText("服务满意");
        // Re-assign starts ReFenpeiAty, whose list must hold 5 rows.
        click(kf, R.id.kf_dialog_refenpei_tv);
        ReFenpeiAty fenpei = (ReFenpeiAty) Host.open(shadowOf(kf).getNextStartedActivity());
        ListView list = fenpei.findViewById(R.id.re_fenpei_rv);
        assertTrue(Host.await(() -> list.getAdapter().getCount() == 5)); // 店里的子账号
        // Confirming with nobody picked must show the pick-a-person toast and keep the screen
        // open.
        click(fenpei, R.id.refenpei_dialog_make_sure_rl);
        assertEquals(fenpei.getString(R.string.customer_qzsxe_xs), ShadowToast.getTextOfLatestToast());
        assertFalse(fenpei.isFinishing());
        // A fresh row view for position 1 selects the second entry, whose name must then be stored
        // as the customer's childAccountName.
        list.getAdapter().getView(1, null, list).findViewById(R.id.re_fenpei_rv_item_rl).performClick();
        click(fenpei, R.id.refenpei_dialog_make_sure_rl);
        assertTrue(Host.await(fenpei::isFinishing));
        assertEquals("李评估", customer("1").get("childAccountName").getAsString());
        // The whole server data is searched for the satisfaction answer recorded by the
        // customer-service follow-up.
        assertTrue(server.data().toString().contains("热情:是"));
    }

    /** 跟进按钮在各自的行里，随账号的跟进权限显示：没有跟进权限的子账号一个也看不到，有顾问权限的只看到“顾问跟进”。 */
    @Test
    public void followUpButtonsShowByPermission() {
        // The loop adds the qkyxgw power to this sub-account after the first pass, so the second
        // pass runs with it.
        JsonObject zhang = server.data().getAsJsonArray("accounts").get(0).getAsJsonObject()
                .getAsJsonArray("subAccounts").get(0).getAsJsonObject();
        // Logs in as the sub-account and waits for the screen that login starts.
        Host.awaitStarted(Host.sonLogin("668899", "13900000001"));
        int[] buttons = {R.id.qinake_genjin_tv1, R.id.qinake_genjin_tv2, R.id.qinake_genjin_tv3};
        for (int i = 0; i < 2; i++) {
            CustomerAddAty add = Robolectric.buildActivity(CustomerAddAty.class, new Intent().putExtra("mendian_edit_url", "1")).setup().get();
            TextView level = add.findViewById(R.id.home_customer_add_customer_level_et);
            assertTrue(Host.await(() -> level.getText().toString().equals(customer("1").get("level").getAsString())));
            // Pass 0 has no follow-up power and must show no button. Pass 1 runs after qkyxgw was
            // added and must show only the adviser button, whose label is checked in both passes.
            assertEquals(i == 1, add.findViewById(buttons[0]).isShown());
            assertFalse(add.findViewById(buttons[1]).isShown() || add.findViewById(buttons[2]).isShown());
            assertEquals("顾问跟进", ((TextView) add.findViewById(buttons[0])).getText().toString());
            zhang.getAsJsonArray("powers").add("qkyxgw");
        }
    }
}
