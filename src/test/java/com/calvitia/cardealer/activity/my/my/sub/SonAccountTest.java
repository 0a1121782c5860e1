/*
 * Tests of sub-account management, opened with the realName and mainKey extras the My page passes,
 * checked against the first account of the stub server and its subAccounts. addGrantEditAndDelete
 * is one ordered scenario in which each step depends on the account created or renamed before it.
 * find looks a sub-account up by mobile, and sub also asserts that it exists. The tall screen
 * qualifier keeps every list row laid out so rowWith can reach it.
 */
package com.calvitia.cardealer.activity.my.my.sub;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.MainActivity;
import com.calvitia.cardealer.activity.login.SonLoginAty;
import com.calvitia.cardealer.activity.my.my.role.RoleTransferAty;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.DealerServer;

import static com.calvitia.cardealer.activity.my.AccountScreens.click;
import static com.calvitia.cardealer.activity.my.AccountScreens.clickInDialog;
import static com.calvitia.cardealer.activity.my.AccountScreens.rowWith;
import static com.calvitia.cardealer.activity.my.AccountScreens.text;
import static com.calvitia.cardealer.activity.my.AccountScreens.type;
import static com.calvitia.cardealer.activity.my.AccountScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 子账号管理（主账号登录后，按“我的”页给的 extras 打开）：添加（查重）、设权限、新账号能登录、修改、改密钥、删除（有订单时去转移）。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // 列表的每一行都要排得下
public class SonAccountTest {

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
    public void addGrantEditAndDelete() {
        Host.loginThroughScreen();
        // Live account object; its subAccounts and account_key are read again after clicks.
        JsonObject acc = server.data().getAsJsonArray("accounts").get(0).getAsJsonObject();
        Activity son = Host.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SonAccountAty.class)
                .putExtra("realName", "王建国").putExtra("mainKey", "668899"));
        ViewGroup list = son.findViewById(R.id.son_account_lv);
        assertTrue(Host.await(() -> rowWith(list, "张经理") != null));

        click(son, R.id.title_right_rl_1);
        Activity add = Host.open(Host.awaitStarted(son));
        type(add, R.id.my_son_add_name_et, "钱销售");
        type(add, R.id.my_son_add_tel_et, "13900000002");
        click(add, R.id.my_son_add_over_tv);
        // 13900000002 already belongs to a sub-account, so the server refuses it.
        assertTrue(Host.await(() -> "该手机号已是子账号".equals(ShadowToast.getTextOfLatestToast())));
        type(add, R.id.my_son_add_tel_et, "13900000009");
        click(add, R.id.my_son_add_over_tv);
        // A successful add starts the permission screen for the new mobile, and the list behind it
        // refreshes.
        Intent roleIntent = Host.awaitStarted(add);
        assertEquals("13900000009", roleIntent.getStringExtra("childMobile"));
        assertTrue(Host.await(() -> rowWith(list, "钱销售") != null));

        Activity role = Host.open(roleIntent);
        assertTrue(Host.await(() -> ((ViewGroup) role.findViewById(R.id.son_account_role_lv)).getChildCount() > 0));
        // For a new account the permission screen offers skip as well as save.
        assertTrue(Host.texts(role).containsAll(Arrays.asList("添加子账号权限", "全部", "跳过", "保存")));
        click(role, R.id.role_check_all);
        click(role, R.id.role_save);
        assertTrue(Host.await(role::isFinishing));
        JsonObject added = sub(acc, "13900000009");
        assertTrue(added.getAsJsonArray("powers").contains(new com.google.gson.JsonPrimitive("carSelling")));

        // The new sub-account logs in with the main phone, the main key 668899 and its own mobile.
        Activity login = Robolectric.buildActivity(SonLoginAty.class).setup().get();
        type(login, R.id.son_main_tel_et, Host.TEL);
        type(login, R.id.son_password_et, "668899");
        type(login, R.id.son_son_tel_et, "13900000009");
        login.findViewById(R.id.son_login_tv).performClick();
        assertEquals(MainActivity.class.getName(), Host.awaitStarted(login).getComponent().getClassName());
        Host.loginThroughScreen(); // 回到主账号

        rowWith(list, "钱销售").findViewById(R.id.my_son_lv_item_update_btn).performClick();
        Activity update = Host.open(Host.awaitStarted(son));
        type(update, R.id.son_update_name_et, "钱顾问");
        click(update, R.id.son_update_over_tv);
        assertTrue(Host.await(() -> rowWith(list, "钱顾问") != null));
        // The same server object fetched earlier now carries the new name.
        assertEquals("钱顾问", added.get("childAccountName").getAsString());

        click(son, R.id.son_account_password_ll);
        Activity key = Host.open(Host.awaitStarted(son));
        // The key screen is prefilled with the current key taken from the mainKey extra.
        assertEquals("668899", text(key, R.id.son_pwd_up_et));
        type(key, R.id.son_pwd_up_et, "778899");
        click(key, R.id.son_pwd_up_over_tv);
        assertTrue(Host.await(() -> "778899".equals(text(son, R.id.son_account_password_tv))));
        assertEquals("778899", acc.get("account_key").getAsString());

        // 李评估还有未完成的订单：去转移
        rowWith(list, "李评估").findViewById(R.id.my_son_lv_item_delete_btn).performClick();
        assertTrue(Host.await(() -> Host.texts(son).contains("去转移")));
        clickInDialog("去转移");
        Intent transfer = Host.awaitStarted(son);
        assertEquals(RoleTransferAty.class.getName(), transfer.getComponent().getClassName());
        // The transfer targets 李评估's account id, 2002.
        assertEquals("2002", transfer.getStringExtra("id"));

        rowWith(list, "钱顾问").findViewById(R.id.my_son_lv_item_delete_btn).performClick();
        assertTrue(Host.await(() -> Host.texts(son).contains("确定")));
        clickInDialog("确定");
        // 钱顾问 has no open orders, so after confirming, the row and the server record are both
        // gone.
        assertTrue(Host.await(() -> rowWith(list, "钱顾问") == null));
        assertNull(find(acc, "13900000009"));
    }

    /** 设权限（子账号列表的“权限”）：每项权限按名字列出（不含新车直供），原有的勾还在，新勾的一项存到子账号。 */
    @Test
    public void permissionsShowByNameAndKeepTheirTicks() {
        Host.loginThroughScreen();
        JsonObject li = sub(server.data().getAsJsonArray("accounts").get(0).getAsJsonObject(), "13900000002");
        Activity son = Host.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SonAccountAty.class)
                .putExtra("realName", "王建国").putExtra("mainKey", "668899"));
        ViewGroup list = son.findViewById(R.id.son_account_lv);
        assertTrue(Host.await(() -> rowWith(list, "李评估") != null));
        rowWith(list, "李评估").findViewById(R.id.my_son_lv_item_role_btn).performClick();
        Activity role = Host.open(Host.awaitStarted(son));
        assertTrue(Host.await(() -> Host.texts(role).contains("客户列表")));
        List<String> shown = Host.texts(role);
        assertTrue(shown.containsAll(Arrays.asList("设置子账号权限", "在售车辆", "已售车辆", "店铺信息", "合同审核", "收车", "客户列表", "发布车辆", "客户跟进", "保存")));
        assertFalse(shown.contains("新车直供") || shown.contains("跳过"));
        ViewGroup rows = role.findViewById(R.id.son_account_role_lv);
        // withText returns the checkbox itself; in-sale cars was already granted, so it starts
        // ticked.
        assertTrue(((CheckBox) withText(rows, "在售车辆")).isChecked());
        withText(rows, "收车").performClick();
        click(role, R.id.role_save);
        assertTrue(Host.await(role::isFinishing));
        // The existing carSelling is kept and the newly ticked 收车 is appended as carPurchase.
        assertEquals("[\"carSelling\",\"carPurchase\"]", li.get("powers").toString());
    }

    /** 还没有子账号：点空白页添加。 */
    @Test
    public void emptyListTapAdds() {
        Host.loginThroughScreen();
        // Empties subAccounts before the screen loads, so the empty-state layout is shown.
        server.data().getAsJsonArray("accounts").get(0).getAsJsonObject().add("subAccounts", new JsonArray());
        SonAccountAty son = (SonAccountAty) Host.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SonAccountAty.class)
                .putExtra("realName", "王建国").putExtra("mainKey", "668899"));
        assertTrue(Host.await(() -> son.noShowLayout.getVisibility() == android.view.View.VISIBLE));
        click(son, R.id.son_account_no_show);
        Intent add = Host.awaitStarted(son);
        assertEquals(SonAccountAddAty.class.getName(), add.getComponent().getClassName());
        // Tapping the empty state starts the add screen with son_role set to 1.
        assertEquals(1, add.getIntExtra("son_role", -1));
    }

    /**
     * Fails the test when no sub-account has this mobile.
     */
    private static JsonObject sub(JsonObject acc, String tel) {
        JsonObject sub = find(acc, tel);
        assertTrue(sub != null);
        return sub;
    }

    /**
     * Scans subAccounts in order and returns the first one whose childAccountMobile equals tel, or
     * null when none does.
     */
    private static JsonObject find(JsonObject acc, String tel) {
        JsonArray subs = acc.getAsJsonArray("subAccounts");
        for (int i = 0; i < subs.size(); i++) {
            if (tel.equals(subs.get(i).getAsJsonObject().get("childAccountMobile").getAsString())) return subs.get(i).getAsJsonObject();
        }
        return null;
    }
}
