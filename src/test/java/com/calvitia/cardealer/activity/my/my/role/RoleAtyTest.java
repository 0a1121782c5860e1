/*
 * Robolectric tests for role management: adding a staff member to a role, removing them,
 * transferring a sub-account's pending tasks, and the failure paths, all checked against the stub
 * server's JSON. The tall screen qualifier keeps every role and member row laid out, so rowWith
 * can find them among the list's children. Tests read the first account's subAccounts array and
 * also edit it directly, either to set up data or to act as a change made elsewhere. memberUnder
 * recognises the member row placed right after a role's header row.
 */
package com.calvitia.cardealer.activity.my.my.role;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static com.calvitia.cardealer.activity.my.AccountScreens.click;
import static com.calvitia.cardealer.activity.my.AccountScreens.rowWith;
import static com.calvitia.cardealer.activity.my.AccountScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 角色管理（主账号登录后）：给空角色加人、再移出；把一个子账号的未完成订单转给另一个。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp") // 各角色及成员都要排得下
public class RoleAtyTest {

    /**
     * Role code used both as the intent extra and inside sub-account roles arrays; Gson compares
     * JsonPrimitive by value, so contains and remove match any "xsgw" entry.
     */
    private static final JsonPrimitive XSGW = new JsonPrimitive("xsgw");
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
    public void addRemoveAndTransfer() {
        Host.loginThroughScreen();
        // The live subAccounts array; later assertions read it again after clicks to see the
        // server's changes.
        JsonArray subs = server.data().getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("subAccounts");
        Activity roles = Robolectric.buildActivity(RoleAty.class).setup().get();
        ViewGroup list = roles.findViewById(R.id.role_head_lv);
        assertTrue(Host.await(() -> rowWith(list, "销售顾问") != null));
        // 角色的表头：角色名和“添加”，没有成员行的“删除”
        assertTrue(withText(rowWith(list, "销售顾问"), "添加") != null && withText(rowWith(list, "销售顾问"), "删除") == null);

        rowWith(list, "销售顾问").findViewById(R.id.role_head_add_rl).performClick();
        // The add screen receives the role code of the row whose add button was clicked.
        Intent addIntent = Host.awaitStarted(roles);
        assertEquals("xsgw", addIntent.getStringExtra("role_add"));
        Activity add = Host.open(addIntent);
        assertTrue(Host.await(() -> rowWith(add.findViewById(R.id.role_sub_lv), "张经理") != null));
        click(add, R.id.role_sub_over_tv); // 第一行（张经理）默认选中
        assertTrue(Host.await(add::isFinishing));
        // The first sub-account, which was selected by default, now carries the xsgw role on the
        // server.
        assertTrue(subs.get(0).getAsJsonObject().getAsJsonArray("roles").contains(XSGW));
        assertTrue(Host.await(() -> memberUnder(list, "销售顾问") != null));

        memberUnder(list, "销售顾问").findViewById(R.id.role_body_lv_item_delete_btn).performClick();
        // Removal is checked on the server first, then in the refreshed list.
        assertTrue(Host.await(() -> !subs.get(0).getAsJsonObject().getAsJsonArray("roles").contains(XSGW)));
        assertTrue(Host.await(() -> memberUnder(list, "销售顾问") == null));

        // 李评估（2002）的两单待办转人（须先选一人）；员工多到一屏排不下：先点张经理，翻到底改点员工25，只转给员工25
        for (int i = 6; i <= 25; i++) {
            JsonObject sub = new JsonObject();
            sub.addProperty("id", 2000 + i);
            sub.addProperty("childAccountMobile", String.format("139000001%02d", i));
            sub.addProperty("childAccountName", String.format("员工%02d", i));
            sub.add("roles", new JsonArray());
            sub.add("powers", new JsonArray());
            subs.add(sub);
        }
        // Transfer screen for account id 2002; that account must not appear among the targets.
        Activity transfer = Host.open(new Intent(RuntimeEnvironment.getApplication(), RoleTransferAty.class).putExtra("id", "2002"));
        ListView targets = transfer.findViewById(R.id.role_transfer_lv);
        assertTrue(Host.await(() -> rowWith(targets, "张经理") != null));
        assertTrue(rowWith(targets, "李评估") == null);
        // Submitting with nothing selected is refused.
        click(transfer, R.id.role_sub_transfer_tv);
        assertEquals("请至少选择一个员工账户", ShadowToast.getTextOfLatestToast());
        rowWith(targets, "张经理").findViewById(R.id.role_transfer_lv_item).performClick();
        // Scrolling to the last row recycles the top rows, so 张经理's row leaves the children while
        // 员工25's appears, and selecting 员工25 replaces the earlier choice.
        targets.setSelection(targets.getCount() - 1);
        assertTrue(Host.await(() -> rowWith(targets, "员工25") != null && rowWith(targets, "张经理") == null));
        rowWith(targets, "员工25").findViewById(R.id.role_transfer_lv_item).performClick();
        click(transfer, R.id.role_sub_transfer_tv);
        assertTrue(Host.await(transfer::isFinishing));
        // Each pending task must have left 13900000002, and exactly two must now belong to
        // 13900000125.
        int moved = 0;
        for (JsonElement t : server.data().getAsJsonArray("pendingTasks")) {
            String mobile = ((JsonObject) t).get("mobile").getAsString();
            assertFalse("13900000002".equals(mobile));
            if ("13900000125".equals(mobile)) moved++;
        }
        assertEquals(2, moved);
    }

    @Test
    public void finishWithoutStaffListAsksForAChoice() {
        Host.loginThroughScreen();
        // Points network calls at an address where nothing answers, so loading the staff list
        // fails.
        com.calvitia.cardealer.net.NewNetTool.setServerOverride("http://127.0.0.1:1"); // 员工列表取不到
        // Opened directly with an empty role_have and no staff loaded.
        Activity add = Robolectric.buildActivity(RoleAddAty.class, new Intent(RuntimeEnvironment.getApplication(), RoleAddAty.class)
                .putExtra("role_add", "xsgw").putExtra("role_have", "")).setup().get();
        assertTrue(Host.await(() -> "网络请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
        click(add, R.id.role_sub_over_tv);
        // With nothing selectable, finishing is refused and the screen stays open.
        assertEquals("请至少选择一个员工账户", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    /** 列表显示之后另一台设备把张经理移出了销售顾问：删除李评估时删的仍是李评估那一条。 */
    @Test
    public void removeDeletesTheShownMember() {
        Host.loginThroughScreen();
        JsonArray subs = server.data().getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("subAccounts");
        // Gives both of the first two sub-accounts the xsgw role, so the role group holds 张经理 and
        // then 李评估.
        subs.get(0).getAsJsonObject().getAsJsonArray("roles").add(XSGW);
        subs.get(1).getAsJsonObject().getAsJsonArray("roles").add(XSGW);
        Activity roles = Robolectric.buildActivity(RoleAty.class).setup().get();
        ViewGroup list = roles.findViewById(R.id.role_head_lv);
        assertTrue(Host.await(() -> memberUnder(list, "销售顾问") != null));
        // The second row after the role header is the second member, 李评估.
        View li = list.getChildAt(list.indexOfChild(rowWith(list, "销售顾问")) + 2);
        assertTrue(withText(li, "李评估") != null);
        // Changes only the server data; the list still shows both members.
        subs.get(0).getAsJsonObject().getAsJsonArray("roles").remove(XSGW);
        li.findViewById(R.id.role_body_lv_item_delete_btn).performClick();
        // The delete must remove the role from sub-account 1, the one whose row was clicked.
        assertTrue(Host.await(() -> !subs.get(1).getAsJsonObject().getAsJsonArray("roles").contains(XSGW)));
    }

    /** 角色组 role 下紧接着的张经理那一行（没有则 null）。 */
    private static View memberUnder(ViewGroup list, String role) {
        View group = rowWith(list, role);
        int next = list.indexOfChild(group) + 1;
        // Null when the role row is missing or is the last child of the list.
        View member = group == null || next >= list.getChildCount() ? null : list.getChildAt(next);
        TextView name = member == null ? null : member.findViewById(R.id.role_body_lv_item_name_tv);
        // A row counts only if its name view reads 张经理; any other member returns null.
        return name != null && "张经理".equals(name.getText().toString()) ? member : null;
    }
}
