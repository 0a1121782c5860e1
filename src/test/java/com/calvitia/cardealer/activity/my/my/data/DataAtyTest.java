/*
 * Tests the profile screens while logged in as the main account or as a sub-account. Each edit
 * starts from DataAty: a row click starts an editor, the test opens it and submits, and DataAty
 * shows the new value once it reloads. Other checks change server JSON directly to stage states
 * such as a refused store check or a verified account. Photo steps grant camera permission, let
 * AccountScreens.shoot act as the camera, feed the intent back as RESULT_OK, then wait until the
 * uploaded URL reaches the account.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.login.SonLoginAty;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.DealerServer;

import static com.calvitia.cardealer.activity.my.AccountScreens.click;
import static com.calvitia.cardealer.activity.my.AccountScreens.clickInDialog;
import static com.calvitia.cardealer.activity.my.AccountScreens.first;
import static com.calvitia.cardealer.activity.my.AccountScreens.shoot;
import static com.calvitia.cardealer.activity.my.AccountScreens.text;
import static com.calvitia.cardealer.activity.my.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的资料（登录后，从资料页起）：资料与门店的修改，微信认证与车行认证。 */
@RunWith(RobolectricTestRunner.class)
public class DataAtyTest {

    /**
     * A fresh server for each test, created in setUp and stopped in tearDown.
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

    /** 昵称、商户名、简介、地址（省市取自 assets）各自改完后资料页重读显示；选店招图存到服务器；车行认证被拒时显示原因；拍的头像存到服务器。 */
    @Test
    public void editsShowOnTheProfile() {
        Host.loginThroughScreen();
        Activity data = Robolectric.buildActivity(DataAty.class).setup().get();
        assertTrue(Host.await(() -> "王老板".equals(text(data, R.id.data_user_name_tv))));

        // Opens the name editor with an empty value to show the empty-name toast, and checks that
        // the current nickname was passed in the nick extra.
        Activity name = edit(data, R.id.data_user_name_ll, R.id.my_data_user_name_et, "");
        assertEquals("王老板", name.getIntent().getStringExtra("nick"));
        click(name, R.id.my_data_user_name_over_tv);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type(name, R.id.my_data_user_name_et, "王总");
        // submit waits for the editor to finish; the profile value is checked separately because
        // it updates only after the reload.
        submit(name, R.id.my_data_user_name_over_tv);
        assertTrue(Host.await(() -> "王总".equals(text(data, R.id.data_user_name_tv))));

        submit(edit(data, R.id.data_store_name_ll, R.id.my_data_merchant_back_et, "王氏车行"), R.id.my_data_merchant_name_over_tv);
        assertTrue(Host.await(() -> "王氏车行".equals(text(data, R.id.data_store_name_tv))));
        submit(edit(data, R.id.data_intr_ll, R.id.my_data_descr_et, "只做准新车"), R.id.my_data_descr_over_tv);
        assertTrue(Host.await(() -> "只做准新车".equals(text(data, R.id.data_store_intr_tv))));

        click(data, R.id.data_address_ll);
        Activity address = Host.open(Host.awaitStarted(data));
        // The editor's address fields fill in asynchronously, so the test waits for both before
        // typing and changing the province.
        assertTrue(Host.await(() -> "北京市".equals(text(address, R.id.my_data_address_province_tv)) && text(address, R.id.my_data_address_et).length() > 0));
        type(address, R.id.my_data_address_et, "天河路 9 号");
        click(address, R.id.my_data_address_ll);
        // Picks value 2 on the first NumberPicker in the dialog, which the existing comment marks
        // as a province; the city label then follows that choice after confirming.
        first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).setValue(2); // 广东省
        clickInDialog("确定");
        assertEquals("广州市", text(address, R.id.my_data_address_city_tv));
        submit(address, R.id.my_data_address_over_tv);
        // The profile shows province, city and street joined by single spaces.
        assertTrue(Host.await(() -> "广东省 广州市 天河路 9 号".equals(text(data, R.id.data_address_tv))));

        click(data, R.id.data_shop_ll);
        Activity shop = Host.open(Host.awaitStarted(data));
        // The image grid item appears only after the screen has loaded.
        assertTrue(Host.await(() -> shop.findViewById(R.id.image_grid_iv) != null));
        shop.findViewById(R.id.image_grid_iv).performClick();
        assertTrue(Host.await(() -> "照片上传成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject acc = server.data().getAsJsonArray("accounts").get(0).getAsJsonObject();
        // The uploaded shop image URL is stored in the first account's merchantImagePath.
        assertEquals("http://pic.images.example/shop/sign-1.jpg", acc.get("merchantImagePath").getAsString());

        // 后台拒绝了车行认证
        acc.addProperty("accountApproveStatus", "3");
        JsonObject licence = new JsonObject();
        licence.addProperty("businessLicencePath", "http://pic.images.example/licence-1.jpg");
        licence.addProperty("refuseReason", "营业执照不清晰");
        server.data().getAsJsonObject("licences").add(Host.TEL, licence);
        click(data, R.id.data_real_store_ll);
        assertTrue(Host.await(() -> Host.texts(data).contains("营业执照不清晰")));

        // 头像拍照：照片经七牛传到替身，存为资料里的头像
        shadowOf(data.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(data, R.id.data_icon_ll);
        // The photo is already written to the output URI; receiveResult only returns the camera's
        // intent to the screen as OK.
        shadowOf(data).receiveResult(shoot(data, "拍照"), Activity.RESULT_OK, null);
        // The upload runs asynchronously, so the test waits until the account's headPortraitPath
        // has an uploaded URL.
        assertTrue(Host.await(() -> str(acc, "headPortraitPath").startsWith("http://pic.images.example/")));
    }

    /** 微信认证（已微信认证的账号）：刷新时经微信接口取最新昵称头像再交 /wechatVerify.do；WXEntryActivity 的广播更新界面；车行认证提交营业执照后进入审核中。 */
    @Test
    public void wechatAndStoreVerification() {
        Host.loginThroughScreen();
        JsonObject acc = server.data().getAsJsonArray("accounts").get(0).getAsJsonObject();
        // isVerify 3 makes the profile show the WeChat-verified label, and approve status "0"
        // allows the store check flow later.
        acc.addProperty("isVerify", 3);
        acc.addProperty("accountApproveStatus", "0");
        Activity data = Robolectric.buildActivity(DataAty.class).setup().get();
        assertTrue(Host.await(() -> "微信认证".equals(text(data, R.id.tv_ren_name))));
        click(data, R.id.data_real_name_ll);
        Intent intent = Host.awaitStarted(data);
        // The verify screen receives the isVerify value as the string extra "type".
        assertEquals("3", intent.getStringExtra("type"));
        Activity real = Host.open(intent);
        assertTrue(Host.await(() -> "王老板".equals(text(real, R.id.my_data_real_name_tv))));
        click(real, R.id.rl_refresh_new);
        // Confirms the refresh dialog. The refreshed nickname and avatar must reach the server's
        // wx fields and the screen.
        clickInDialog("确定");
        assertTrue(Host.await(() -> "老王".equals(str(acc, "wxNickName"))));
        assertEquals("老王", text(real, R.id.my_data_real_name_tv));
        assertEquals("http://wx.images.example/head/13800000001.png", str(acc, "wxHeadUrlString"));
        // 微信授权回来后 WXEntryActivity 发的广播
        real.sendBroadcast(new Intent("WXlogin_theSameYouDo").putExtra("userName", "王二").putExtra("userIcon", "http://wx.images.example/head/2.png"));
        // Idling runs the broadcast receiver before its effects are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("王二", text(real, R.id.my_data_real_name_tv));
        assertEquals(View.GONE, real.findViewById(R.id.rl_refresh_new).getVisibility());

        click(data, R.id.data_real_store_ll);
        Activity store = Host.open(Host.awaitStarted(data));
        // Submitting with no photo is refused locally with a toast.
        click(store, R.id.real_store_over_tv);
        assertEquals("请上传门店照片", ShadowToast.getTextOfLatestToast());
        // 拍营业执照：照片经七牛传到替身后才能提交
        shadowOf(store.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(store, R.id.real_store_add_rl);
        shadowOf(store).receiveResult(shoot(store, "拍照"), Activity.RESULT_OK, null);
        // Reads the screen's private urlFinalList by reflection: it becomes non-empty only after
        // the licence photo upload completes, and submit needs it.
        assertTrue(Host.await(() -> !ReflectionHelpers.<ArrayList<?>>getField(store, "urlFinalList").isEmpty()));
        submit(store, R.id.real_store_over_tv);
        // After submission the status is "1", and the next click on the store row only shows the
        // under-review toast.
        assertEquals("1", str(acc, "accountApproveStatus"));
        assertTrue(str(server.data().getAsJsonObject("licences").getAsJsonObject(Host.TEL), "businessLicencePath").startsWith("http://pic.images.example/"));
        click(data, R.id.data_real_store_ll);
        assertTrue(Host.await(() -> "认证审核中,请耐心等待".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** 子账号（经子账号登录）：资料页显示角色，拍的头像存到子账号；角色列表点开角色的使用手册。 */
    @Test
    public void subAccountProfileAndRoles() {
        // The first sub-account of the first account. The added role must be in place before login
        // so that it appears in the role list.
        JsonObject sub = server.data().getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("subAccounts").get(0).getAsJsonObject();
        sub.getAsJsonArray("roles").add("xsgw"); // 角色管理里又给了他销售顾问
        Activity login = Robolectric.buildActivity(SonLoginAty.class).setup().get();
        type(login, R.id.son_main_tel_et, Host.TEL);
        type(login, R.id.son_password_et, "668899");
        type(login, R.id.son_son_tel_et, "13900000001");
        login.findViewById(R.id.son_login_tv).performClick();
        // Waiting for the login screen to start its next activity means the sub-account session is
        // ready before DataSonAty is built.
        Host.awaitStarted(login);

        Activity data = Robolectric.buildActivity(DataSonAty.class).setup().get();
        // Role names appear comma-joined in the order of the roles array.
        assertTrue(Host.await(() -> "总经理(合伙人),经理,销售顾问".equals(text(data, R.id.data_son_role_name_tv))));
        shadowOf(data.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(data, R.id.data_son_head_layout);
        shadowOf(data).receiveResult(shoot(data, "拍照"), Activity.RESULT_OK, null);
        assertTrue(Host.await(() -> sub.has("childHeadPic")));
        assertTrue(str(sub, "childHeadPic").startsWith("http://pic.images.example/"));

        click(data, R.id.data_son_user_name_ll);
        Intent roles = Host.awaitStarted(data);
        assertEquals(Arrays.asList("总经理(合伙人)", "经理", "销售顾问"), roles.getStringArrayListExtra("role_list"));
        DataSonRoleAty list = (DataSonRoleAty) Host.open(roles);
        assertTrue(Host.texts(list).containsAll(Arrays.asList("总经理(合伙人)", "经理", "销售顾问")));
        // Child 1 of the RecyclerView is the second row. Its centre is computed from the child's
        // position inside the list, because the touch events are sent to the list.
        View row = list.recyclerView.getChildAt(1);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        // A down and then an up at the same point, 10 ms apart, make a tap, which the list's
        // item-touch handling turns into a row click.
        list.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // The tapped second row opens the role manual with that role's name.
        assertEquals("经理", Host.awaitStarted(list).getStringExtra("role_name"));

        // 没有入口的角色名列表，照样按 role_list 显示
        Activity names = Host.open(new Intent(list, DataSonRoleNameAty.class).putStringArrayListExtra("role_list", roles.getStringArrayListExtra("role_list")));
        assertTrue(Host.texts(names).containsAll(Arrays.asList("总经理(合伙人)", "经理", "销售顾问")));
    }

    /**
     * Throws if the key is missing, since get returns null, so a field the server never set fails
     * here.
     */
    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** 点资料页的一行，打开它启动的编辑页并填入 value。 */
    private static Activity edit(Activity data, int row, int field, String value) {
        click(data, row);
        Activity edit = Host.open(Host.awaitStarted(data));
        type(edit, field, value);
        return edit;
    }

    /**
     * Clicks the editor's submit button and fails unless the editor finishes.
     */
    private static void submit(Activity edit, int button) {
        click(edit, button);
        assertTrue(Host.await(edit::isFinishing));
    }

}
