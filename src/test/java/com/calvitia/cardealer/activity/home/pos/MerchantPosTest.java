/*
 * Drives the merchant POS screen against a stub server, one seeded account per case. Each test
 * logs in, calls showFinanceManageScreen through the NativeScreenManager module as the JS side
 * would, and checks that the started MerchantPosAty carries the expected fenvetix_status extra. It
 * then walks the flow for that status. After the UI steps, pos(tel) reads the stub's per-account
 * record to confirm the server-side state moved (applyStatus, billNo, prepayid, lkl). setUp starts
 * the server and grants location and camera before every test, and tearDown stops it; merchant and
 * controller both build on opened and differ only in returning a started activity or a live
 * ActivityController.
 */
package com.calvitia.cardealer.activity.home.pos;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.upload_image.UploadImagesTest;
import com.calvitia.cardealer.activity.home.carManager.CarImageAty;
import com.calvitia.cardealer.activity.fenvetixPay.applyPos.ChooseWeChatPosActivity;
import com.calvitia.cardealer.activity.fenvetixPay.applyPos.FenvetixApplyPayAty;
import com.calvitia.cardealer.activity.fenvetixPay.applyPos.FenvetixApplyPayStatusAty;
import com.calvitia.cardealer.activity.fenvetixPay.testPay.FenvetixTestPayAty;
import com.calvitia.cardealer.activity.fenvetixPay.testPay.FenvetixTestPayTipAty;
import com.calvitia.cardealer.activity.fenvetixPay.testPay.FenvetixTestRegisterFailAty;
import com.calvitia.cardealer.activity.fenvetixPay.testPay.FenvetixTestRegisterPayAty;
import com.calvitia.cardealer.activity.login.LoginAty;
import com.calvitia.cardealer.activity.login.RegisterTest;
import com.calvitia.cardealer.activity.react.NativeScreenManager;
import com.fenvetix.cashier.ui.common.ShouKuanDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** POS 商户：JS 端的 showFinanceManageScreen 按开通状态分路；申请 POS 机、确认收货、收款商户注册、试交易和上传交易凭证都改变替身的状态。 */
@RunWith(RobolectricTestRunner.class)
public class MerchantPosTest {

    /**
     * Stub server for the current test; pos() reads its JSON data and the certificate viewer URL
     * is checked against its baseUrl.
     */
    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
        // Location and camera are granted up front; applyAddressComesFromTheHostsFix revokes
        // location itself to exercise the permission-result path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // Stopping the server after each test keeps its port and data from leaking into the next
        // setUp.
        server.stop();
    }

    @Test
    public void notOpenAppliesForTerminalAndPaysFeeByWeChat() {
        // Account 13800000002 reaches the merchant page in NOT_OPEN, so the page offers the apply
        // action.
        MerchantPosAty merchant = merchant("13800000002", "NOT_OPEN");
        // The apply label only becomes pos_fenvetix_pay once the status has loaded, so the click
        // is made after the assertion confirms that label.
        assertTrue(Host.await(() -> merchant.applyTv.getText().toString().equals(merchant.getString(R.string.pos_fenvetix_pay))));
        merchant.applyTv.performClick();
        FenvetixApplyPayAty apply = (FenvetixApplyPayAty) Host.open(Host.awaitStarted(merchant, FenvetixApplyPayAty.class));
        // Submitting the empty form is refused with the name tip toast rather than starting the
        // pay chooser.
        apply.findViewById(R.id.pos_apply_get_pos_commit).performClick();
        assertEquals(apply.getString(R.string.fenvetix_account_apply_name_tip), ShadowToast.getTextOfLatestToast());

        apply.nameEd.setText("张三");
        apply.phoneEd.setText("13900001111");
        apply.addressEd.setText("北京市海淀区示例街 8 号");
        // Idling the main looper runs queued main-thread work from the three setText calls before
        // the second submit.
        shadowOf(Looper.getMainLooper()).idle();
        apply.findViewById(R.id.pos_apply_get_pos_commit).performClick();
        // A valid submit creates a posApply record in WAIT_PAY, and the pay chooser receives its
        // billNo as keyorderNum and the 99.00 fee as keytotalfee.
        Intent pay = Host.awaitStarted(apply, ChooseWeChatPosActivity.class);
        JsonObject posApply = pos("13800000002").getAsJsonObject("posApply");
        assertEquals("WAIT_PAY", posApply.get("applyStatus").getAsString());
        assertEquals("张三", posApply.getAsJsonObject("applyInfo").get("name").getAsString());
        assertEquals("99.00", pay.getStringExtra("keytotalfee"));
        assertEquals(posApply.get("billNo").getAsString(), pay.getStringExtra("keyorderNum"));

        ChooseWeChatPosActivity choose = (ChooseWeChatPosActivity) Host.open(pay);
        choose.relativeLayout.performClick();
        // Tapping the pay option only places a prepay order: prepayid appears, but applyStatus
        // stays WAIT_PAY because no payment completes.
        assertTrue(Host.await(() -> pos("13800000002").getAsJsonObject("posApply").has("prepayid")));
        assertEquals("WAIT_PAY", pos("13800000002").getAsJsonObject("posApply").get("applyStatus").getAsString());

        // 没付申请费就走了：再从财务管理进来，商户页再给申请表，重新提交得到新的申请费账单去付
        NativeScreenManager screens = Host.nativeModule("NativeScreenManager");
        screens.showFinanceManageScreen();
        MerchantPosAty again = (MerchantPosAty) Host.open(Host.awaitStarted(choose, MerchantPosAty.class));
        assertTrue(Host.await(() -> again.applyTv.getText().toString().equals(again.getString(R.string.pos_fenvetix_pay))));
        again.applyTv.performClick();
        FenvetixApplyPayAty reapply = (FenvetixApplyPayAty) Host.open(Host.awaitStarted(again, FenvetixApplyPayAty.class));
        reapply.nameEd.setText("张三");
        reapply.phoneEd.setText("13900001111");
        reapply.addressEd.setText("北京市海淀区示例街 8 号");
        reapply.findViewById(R.id.pos_apply_get_pos_commit).performClick();
        Intent payAgain = Host.awaitStarted(reapply, ChooseWeChatPosActivity.class);
        String billNo = pos("13800000002").getAsJsonObject("posApply").get("billNo").getAsString();
        // The resubmission must issue a billNo different from the first application's, and that
        // new number is the one the second pay intent carries.
        assertTrue(!billNo.equals(posApply.get("billNo").getAsString()) && billNo.equals(payAgain.getStringExtra("keyorderNum")));
        ((ChooseWeChatPosActivity) Host.open(payAgain)).relativeLayout.performClick();
        assertTrue(Host.await(() -> pos("13800000002").getAsJsonObject("posApply").has("prepayid")));
    }

    @Test
    public void receivedTerminalLeadsToCashierRegistration() {
        // Account 13800000007 reports NOT_OPEN to the finance screen while its POS application
        // waits for receipt, so the page shows the status label; the controller is kept for the
        // pause/resume further down.
        ActivityController<MerchantPosAty> controller = controller("13800000007", "NOT_OPEN");
        MerchantPosAty merchant = controller.get();
        assertTrue(Host.await(() -> merchant.applyTv.getText().toString().equals(merchant.getString(R.string.pos_fenvetix_pay_status))));
        // While the terminal is not yet received, the second tile only toasts the pos_apply
        // message.
        merchant.findViewById(R.id.merchant_pos_tv_two).performClick();
        assertEquals(merchant.getString(R.string.fenvetix_account_pos_apply), ShadowToast.getTextOfLatestToast());
        merchant.applyTv.performClick();
        Intent statusIntent = Host.awaitStarted(merchant, FenvetixApplyPayStatusAty.class);
        // The status screen is told WAIT_RECEIVE and shows the delivery number from the stub's
        // record.
        assertEquals("WAIT_RECEIVE", statusIntent.getStringExtra("pos_apply_status"));
        FenvetixApplyPayStatusAty status = (FenvetixApplyPayStatusAty) Host.open(statusIntent);
        assertEquals("SF1000000007", status.deliverNoTv.getText().toString());
        // Confirming receipt finishes the status screen and moves posApply to APPLY_SUCCESS on the
        // server.
        status.posSure.performClick();
        assertTrue(Host.await(status::isFinishing));
        assertEquals("APPLY_SUCCESS", pos("13800000007").getAsJsonObject("posApply").get("applyStatus").getAsString());

        // 回到商户页时按收货后的状态刷新，开通收款：尚未注册收款商户 → 申请说明 → 收银台注册（替身不受理）→ 注册失败页
        controller.pause().resume();
        // The condition requires a showing dialog and the open tip among the activity's texts,
        // confirming the page refreshed with the post-receipt state on resume.
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Host.texts(merchant).contains(merchant.getString(R.string.fenvetix_account_open_tip))));
        // Idle again so the dialog's pending work settles before the tile is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        merchant.findViewById(R.id.merchant_pos_tv_two).performClick();
        Activity tip = Host.open(Host.awaitStarted(merchant, FenvetixTestPayTipAty.class));
        tip.findViewById(R.id.fenvetix_get_pay_test_textView).performClick();
        // The stub does not accept the cashier registration, so the failure screen opens and the
        // account never gains an lkl record.
        assertTrue(Host.awaitStarted(tip, FenvetixTestRegisterFailAty.class) != null);
        assertTrue(!pos("13800000007").has("lkl"));
    }

    @Test
    public void uploadedCertificateIsReviewedAndRoutesAnew() throws Exception {
        // Account 13800000004 starts at WAIT_UPLOAD_TRADE_CERTIFICATE, which routes the second
        // tile to FenvetixTestPayAty with that same status.
        MerchantPosAty merchant = merchant("13800000004", "WAIT_UPLOAD_TRADE_CERTIFICATE");
        assertTrue(Host.await(() -> merchant.applyTv.getText().toString().equals(merchant.getString(R.string.pos_fenvetix_pay_status))));
        merchant.findViewById(R.id.merchant_pos_tv_two).performClick();
        Intent next = Host.awaitStarted(merchant, FenvetixTestPayAty.class);
        assertEquals("WAIT_UPLOAD_TRADE_CERTIFICATE", next.getStringExtra("fenvetix_status"));
        FenvetixTestPayAty testPay = (FenvetixTestPayAty) Host.open(next);
        testPay.button1.performClick();
        // button1 opens a chooser dialog; choosing the album entry starts a picker for result.
        RegisterTest.click(ShadowDialog.getLatestDialog(), testPay.getString(R.string.choose_from_photo_album));
        Intent picker = shadowOf(testPay).getNextStartedActivityForResult().intent;
        // The picker result is answered with a local image file; the upload relabels button1 and
        // moves lkl.applyStatus to WAIT_REVIEW.
        shadowOf(testPay).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(UploadImagesTest.image("certificate.jpg"))));
        assertTrue(Host.await(() -> "查看凭证".equals(testPay.button1.getText().toString())));
        assertEquals("WAIT_REVIEW", pos("13800000004").getAsJsonObject("lkl").get("applyStatus").getAsString());
        shadowOf(Looper.getMainLooper()).idle();
        // After upload, button1 opens the image viewer, whose first URL is the stub's
        // applyImage.do for this account.
        testPay.button1.performClick();
        Intent viewer = Host.awaitStarted(testPay, CarImageAty.class);
        assertEquals(server.baseUrl() + "/lkl/applyImage.do?account=13800000004",
                ((java.util.List<?>) viewer.getSerializableExtra(testPay.getString(R.string.car_image_img_arr_key))).get(0));

        // 下一次查询按审核中分路
        NativeScreenManager screens = Host.nativeModule("NativeScreenManager");
        screens.showFinanceManageScreen();
        // The next finance query routes with WAIT_REVIEW, read back from the upload just made.
        assertEquals("WAIT_REVIEW", Host.awaitStarted(testPay, MerchantPosAty.class).getStringExtra("fenvetix_status"));
    }

    @Test
    public void tradeTestIsNeverApproved() {
        // Account 13800000003 starts at WAIT_TRADE_TEST, which sends the second tile to the
        // registered-pay screen.
        MerchantPosAty merchant = merchant("13800000003", "WAIT_TRADE_TEST");
        assertTrue(Host.await(() -> merchant.applyTv.getText().toString().equals(merchant.getString(R.string.pos_fenvetix_pay_status))));
        merchant.findViewById(R.id.merchant_pos_tv_two).performClick();
        Activity register = Host.open(Host.awaitStarted(merchant, FenvetixTestRegisterPayAty.class));
        register.findViewById(R.id.fenvetix_get_pay_test_textView).performClick();
        // 收银台的收款详情：试交易 1 元；无刷卡器可用，商户取消
        Activity cashier = Host.open(Host.awaitStarted(register, ShouKuanDetailActivity.class));
        // The trial transaction is 1 yuan, shown as 1.00 among the cashier screen's texts.
        assertTrue(Host.texts(cashier).contains("1.00"));
        cashier.onBackPressed();
        // Backing out reports FAIL_FENVETIX_TEST_PAY to FenvetixTestPayAty, while the server's lkl
        // status stays WAIT_TRADE_TEST, so nothing is approved.
        Intent result = Host.awaitStarted(register, FenvetixTestPayAty.class);
        assertEquals("FAIL_FENVETIX_TEST_PAY", result.getStringExtra("fenvetix_status"));
        assertEquals("WAIT_TRADE_TEST", pos("13800000003").getAsJsonObject("lkl").get("applyStatus").getAsString());
    }

    /** 以 tel 登录，像 JS 端那样打开财务管理，返回它打开的商户 POS 页（断言所带的开通状态）。 */
    private MerchantPosAty merchant(String tel, String status) {
        return (MerchantPosAty) Host.open(opened(tel, status));
    }

    private ActivityController<MerchantPosAty> controller(String tel, String status) {
        // setup() takes the activity to resumed with the same intent; returning the controller
        // lets a test call pause().resume() on it.
        return Robolectric.buildActivity(MerchantPosAty.class, opened(tel, status)).setup();
    }

    private Intent opened(String tel, String status) {
        // Logs in through LoginAty with the shared password and opens whatever it starts, so the
        // JS module call below runs with a logged-in main screen.
        Activity login = Robolectric.buildActivity(LoginAty.class).setup().get();
        Host.login(login, tel, Host.PASSWORD);
        Activity main = Host.open(Host.awaitStarted(login));
        NativeScreenManager screens = Host.nativeModule("NativeScreenManager");
        screens.showFinanceManageScreen();
        Intent intent = Host.awaitStarted(main, MerchantPosAty.class);
        // The status check happens here, so every caller has already asserted the routing before
        // touching the page.
        assertEquals(status, intent.getStringExtra("fenvetix_status"));
        return intent;
    }

    private JsonObject pos(String tel) {
        // Returns the stub's POS record for the account; Gson yields null for a missing key, so
        // the chained getAsJsonObject calls in the tests assume the record exists.
        return server.data().getAsJsonObject("pos").getAsJsonObject(tel);
    }

    /** 申请 POS 机的地址由定位预填：用户放行定位权限时宿主已有定位，地址栏显示它的地址，提交的申请带着这个地址。 */
    @Test
    public void applyAddressComesFromTheHostsFix() {
        // Location is denied first so the apply screen cannot fill the address on its own; the
        // test then gives it a fix and delivers a granted permission result directly.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MerchantPosAty merchant = merchant("13800000002", "NOT_OPEN");
        assertTrue(Host.await(() -> merchant.applyTv.getText().toString().equals(merchant.getString(R.string.pos_fenvetix_pay))));
        merchant.applyTv.performClick();
        FenvetixApplyPayAty apply = (FenvetixApplyPayAty) Host.open(Host.awaitStarted(merchant, FenvetixApplyPayAty.class));
        com.calvitia.cardealer.activity.carloan.FieldStaffTest.giveFix(apply);
        apply.onRequestPermissionsResult(1111, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        // The address field takes the fix's address, and the submitted application stores that
        // same address in applyInfo.
        assertTrue(Host.await(() -> "北京市海淀区中关村大街27号".equals(apply.addressEd.getText().toString())));
        apply.nameEd.setText("张三");
        apply.phoneEd.setText("13900001111");
        apply.findViewById(R.id.pos_apply_get_pos_commit).performClick();
        Host.awaitStarted(apply, ChooseWeChatPosActivity.class);
        assertEquals("北京市海淀区中关村大街27号", pos("13800000002").getAsJsonObject("posApply").getAsJsonObject("applyInfo").get("address").getAsString());
    }
}
