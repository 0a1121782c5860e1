/*
 * Robolectric test of the WeChat callback screens. It places a pay order through
 * ChooseWeChatActivity and waits for the server to record it. It then opens WXPayEntryActivity
 * three times with a success, a failure and a cancel response, and opens WXEntryActivity with a
 * login response. fromWeChat builds each callback intent with the response bundle plus the extras
 * the SDK's handleIntent reads. The success screen also handles a tel: link, through a permission
 * request, into a call confirmation.
 */
package com.calvitia.cardealer.wxapi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.activity.home.upkeep.ChooseWeChatActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 微信回调：下单后微信带着支付结果打开 WXPayEntryActivity（成功则加载该订单的支付结果页，取消则关闭，失败则提示）；微信登录或分享的回调交给 WXEntryActivity。 */
@RunWith(RobolectricTestRunner.class)
public class WXCallbackTest {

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
    public void payResultAndLoginCallback() {
        Host.loginThroughScreen();
        Intent pay = new Intent(RuntimeEnvironment.getApplication(), ChooseWeChatActivity.class);
        pay.putExtra("keybody", "4S维保记录查询");
        pay.putExtra("keytotalfee", "29.9");
        pay.putExtra("keyorderNum", "WB20240406001");
        Host.open(pay).findViewById(com.calvitia.cardealer.R.id.rl_weChatPay).performClick();
        // The order count reaching 3 shows that the click placed this order with the server.
        assertTrue(Host.await(() -> server.data().getAsJsonObject("wxPayOrders").getAsJsonArray(Host.TEL).size() == 3));

        WXPayEntryActivity paid = (WXPayEntryActivity) fromWeChat(WXPayEntryActivity.class, payResp(BaseResp.ErrCode.ERR_OK));
        // The callback intent carries no order number, so the one in this URL comes from the
        // earlier pay screen; the pay step has to run first.
        assertEquals("http://api.example/weChatPayProcess?orderNum=WB20240406001", shadowOf(paid.webView).getLastLoadedUrl());
        // 结果页上点电话链接：先问 CALL_PHONE，用户在系统弹窗里允许后弹出拨打确认
        WebView web = paid.webView;
        // Returning true means the client handles the tel: link itself instead of loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234"));
        ShadowActivity.PermissionsRequest asked = shadowOf(paid).getLastRequestedPermission();
        assertEquals(386, asked.requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Calling onRequestPermissionsResult directly plays the part of the user allowing the
        // system dialog, after the app-level grant above.
        paid.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(Host.await(() -> Host.texts(paid).contains("确定拨打电话:4008001234吗?")));
        // A failed payment shows a toast and leaves the screen open; a cancelled one shows a toast
        // and finishes.
        Activity failed = fromWeChat(WXPayEntryActivity.class, payResp(BaseResp.ErrCode.ERR_COMM));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(failed.isFinishing());
        Activity cancelled = fromWeChat(WXPayEntryActivity.class, payResp(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());

        SendAuth.Resp login = new SendAuth.Resp();
        login.errCode = BaseResp.ErrCode.ERR_OK;
        login.code = "auth-code-1";
        login.state = "wechat_uton_cardealer";
        // The login response carries errCode OK, a code and a state, and WXEntryActivity finishes
        // once it has handled it.
        assertTrue(fromWeChat(WXEntryActivity.class, login).isFinishing());
    }

    /**
     * Only errCode changes between calls; prepayId is the same in every response.
     */
    private static PayResp payResp(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-prepay";
        return resp;
    }

    /** 像微信 app 那样带着回应打开回调界面（WeChat SDK 的 handleIntent 核对的那些附加值）。 */
    private static Activity fromWeChat(Class<? extends Activity> entry, BaseResp resp) {
        Bundle extras = new Bundle();
        // toBundle writes the response fields into extras, which the entry screen reads back from
        // the intent.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry);
        intent.putExtras(extras);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // Built from the same content, SDK version and package given in the extras above, so a
        // change to one of them must be made in both places.
        intent.putExtra("_mmessage_checksum", a.a(content, sdkVersion, "com.tencent.mm"));
        return Host.open(intent);
    }
}
