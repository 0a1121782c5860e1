/*
 * Drives the financing screens against a per-test stub server and checks what they store there.
 * MainActivity starts a screen that depends on the account's application state. An account that
 * has not applied fills the form, uploads materials, submits, and is then sent to the waiting
 * screen. An approved account binds two cards before it may go on to scheduling. The helpers
 * started, finance and text are shared with other test classes. started drains a screen's queue of
 * started activities until it finds the wanted one, and finance reads one account's state straight
 * from server.data().
 */
package com.calvitia.cardealer.activity.carloan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.MainActivity;
import com.calvitia.cardealer.activity.carloan.bank_card.AddMyBankCardActivity;
import com.calvitia.cardealer.activity.carloan.bank_card.BindingBankCardActivity;
import com.calvitia.cardealer.activity.carloan.global.ShowSuccessDoneActivity;
import com.calvitia.cardealer.activity.carloan.global.ShowWaitActivity;
import com.calvitia.cardealer.activity.carloan.upload_image.BankingUploadImagesActivity;
import com.calvitia.cardealer.activity.login.LoginAty;
import com.calvitia.cardealer.fragment.carloan.FileUploadFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 金融服务：主界面按账号的申请状态分发；未申请的填资料、传材料后提交，下次进等待审核；审核通过的绑好两张卡后去配资。 */
@RunWith(RobolectricTestRunner.class)
public class BankingTest {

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
    public void applyFromMainThenWaitForAudit() {
        Activity main = Host.open(Host.loginThroughScreen());
        // started skips the other screens that MainActivity may start first and returns the
        // BankingActivity Intent to open.
        Activity banking = Host.open(started(main, BankingActivity.class));
        // The document button's label is the sign that the form has loaded, so fields are filled
        // only after it appears.
        assertTrue(Host.await(() -> "查看文档".equals(text(banking, R.id.tv_btn_sign_grant_doc1))));
        fill(banking, R.id.apply_loan_merchantName, "示例二手车行", null);
        fill(banking, R.id.apply_loan_license_number, "91110105MA0001", null);
        fill(banking, R.id.apply_loan_organization_code, "MA0001", null);
        fill(banking, R.id.frsfz, "110101199003070012", null);
        String[] names = {"王建国", "王建民", "李联络", "赵金融", "钱财务"};
        int[] rows = {R.id.apply_loan_withTel_1, R.id.apply_loan_withTel_2, R.id.apply_loan_withTel_3, R.id.apply_loan_withTel_4, R.id.apply_loan_withTel_5};
        // Each contact row gets a name and a phone built from the loop index, so row i's phone
        // ends in digit i.
        for (int i = 0; i < rows.length; i++) fill(banking, rows[i], names[i], "1380000000" + i);
        ((EditText) banking.findViewById(R.id.et_dealer_address)).setText("朝阳区示例路 1 号");
        banking.findViewById(R.id.et_location).performClick();
        // Clicking the location field opens a picker dialog, confirmed through its
        // pickerview_submit button.
        click(ShadowDialog.getLatestDialog(), banking.getString(R.string.pickerview_submit));
        banking.findViewById(R.id.ll_carloan_bawang).performClick();
        banking.findViewById(R.id.tv_commit).performClick();
        // The first identity number is rejected by the screen with this toast, and no page change
        // happens; the corrected number below lets the submit go through.
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());

        fill(banking, R.id.frsfz, "110101199003070011", null);
        banking.findViewById(R.id.tv_commit).performClick();
        // 材料页：营业执照复印件交给上传界面，它以结果码 50 带回地址
        banking.findViewById(R.id.ShopCardUrls).findViewById(R.id.tv_banking_item_file).performClick();
        Intent upload = started(banking, BankingUploadImagesActivity.class);
        assertEquals("营业执照复印件", upload.getCharSequenceExtra("Title").toString());
        ArrayList<String> urls = new ArrayList<>();
        urls.add("http://pic.example/finance/license.jpg");
        // Result code 50 with GetImageList mimics the upload screen, and FromPosition is copied
        // from the upload Intent, with -1 when absent, so the URL lands in the row that asked.
        shadowOf(banking).receiveResult(upload, 50, new Intent().putStringArrayListExtra("GetImageList", urls)
                .putExtra("FromPosition", upload.getIntExtra("FromPosition", -1)));
        assertEquals("查看资料", text(banking.findViewById(R.id.ShopCardUrls), R.id.tv_banking_item_file));
        // Every FileUploadFragment among the support fragments gets its commit clicked; other
        // pages are skipped.
        for (android.support.v4.app.Fragment page : ((BankingActivity) banking).getSupportFragmentManager().getFragments()) {
            if (page instanceof FileUploadFragment) page.getView().findViewById(R.id.tv_commit).performClick();
        }
        started(banking, ShowWaitActivity.class);

        JsonObject f = finance(server, Host.TEL);
        assertEquals("示例二手车行", f.getAsJsonObject("merchantApply").get("merchantName").getAsString());
        // The fifth person entry, at index 4, must hold the last contact name under the stub's
        // positionNmane key.
        assertEquals("钱财务", f.getAsJsonObject("merchantApply").getAsJsonArray("person").get(4).getAsJsonObject().get("positionNmane").getAsString());
        assertEquals(urls.get(0), f.getAsJsonObject("merchantPicture").getAsJsonArray("shopCardUrls").get(0).getAsString());
        // 已提交：下次进主界面转到等待审核
        started(Robolectric.buildActivity(MainActivity.class).setup().get(), ShowWaitActivity.class);
    }

    @Test
    public void approvedAccountBindsCardsThenGoesToSchedule() {
        Activity login = Robolectric.buildActivity(LoginAty.class).setup().get();
        Host.login(login, "13700000052", Host.PASSWORD);
        // This first seeded account is already in review, so its main screen goes to the waiting
        // screen; the second account below reaches ApplyResultActivity.
        started(Host.open(Host.awaitStarted(login)), ShowWaitActivity.class);

        login = Robolectric.buildActivity(LoginAty.class).setup().get();
        Host.login(login, "13700000051", Host.PASSWORD);
        Activity result = Host.open(started(Host.open(Host.awaitStarted(login)), ApplyResultActivity.class));
        assertTrue(Host.await(() -> "示例融资车行".equals(text(result, R.id.tv_company_name))));
        result.findViewById(R.id.tv_go_to_peizi).performClick();
        // The schedule button refuses with this toast while the cards are not bound.
        assertEquals("必须通过所有流程才能进行配资", ShadowToast.getTextOfLatestToast());

        result.findViewById(R.id.ll_show_card).performClick();
        Intent bindIntent = started(result, BindingBankCardActivity.class);
        assertEquals("70", bindIntent.getStringExtra("param1"));
        Activity bind = Host.open(bindIntent);
        assertTrue(Host.await(() -> "已绑定放款银行卡".equals(text(bind, R.id.tv_loan_bank_card))));
        bind.findViewById(R.id.add_repay_bank_card).performClick();
        Intent addIntent = started(bind, AddMyBankCardActivity.class);
        Activity add = Host.open(addIntent);
        ((EditText) add.findViewById(R.id.et_holding_name)).setText("刘振华");
        ((EditText) add.findViewById(R.id.et_card_num)).setText("6217000010012345678");
        ((EditText) add.findViewById(R.id.et_card_type)).setText("借记卡");
        ((EditText) add.findViewById(R.id.et_holding_tel)).setText("13700000051");
        ((EditText) add.findViewById(R.id.et_holding_id)).setText("110101198505050024");
        add.findViewById(R.id.tv_commit).performClick();
        Intent done = started(add, ShowSuccessDoneActivity.class);
        Activity success = Host.open(done);
        success.findViewById(R.id.tv_success_done).performClick();
        // The success screen's result code is passed back to the add screen, which must then
        // finish with result code 50 for the bind screen.
        shadowOf(add).receiveResult(done, shadowOf(success).getResultCode(), null);
        assertEquals(50, shadowOf(add).getResultCode());
        // Delivering 50 to the bind screen makes it reload and show the bank name and the card
        // number masked down to its last four digits.
        shadowOf(bind).receiveResult(addIntent, 50, null);
        assertTrue(Host.await(() -> "中国建设银行".equals(text(bind, R.id.repay_bank_name))));
        assertEquals("***************5678", text(bind, R.id.repay_card_num));

        // The result screen reloads on any returned result; its card text must then list both
        // bound cards before the schedule button lets it through.
        shadowOf(result).receiveResult(bindIntent, 0, null);
        assertTrue(Host.await(() -> "已绑定放款银行卡、还款银行卡".equals(text(result, R.id.tv_bank_card_show))));
        result.findViewById(R.id.tv_go_to_peizi).performClick();
        started(result, ShowScheduleListActivity.class);
        assertEquals("1", finance(server, "13700000051").get("verifyStatus").getAsString());
    }

    /** 等 from 启动 cls 界面（跳过它先启动的别的界面），返回其 Intent。 */
    static Intent started(Activity from, Class<?> cls) {
        // A one-element array holds the match because the lambda cannot assign a local; intents
        // checked and not matched are consumed from the queue, not put back.
        Intent[] found = new Intent[1];
        Host.await(() -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        // On failure the message names the screen class that was never started.
        assertTrue("not started: " + cls.getSimpleName(), found[0] != null);
        return found[0];
    }

    /** 服务器替身里该账号的金融状态。 */
    static JsonObject finance(DealerServer server, String tel) {
        for (com.google.gson.JsonElement a : server.data().getAsJsonArray("accounts")) {
            // Accounts are matched on their "account" field; with no match the method returns null
            // and callers fail when they read from it.
            if (tel.equals(a.getAsJsonObject().get("account").getAsString())) return a.getAsJsonObject().getAsJsonObject("finance");
        }
        return null;
    }

    /**
     * The Activity overload is package-visible for other tests; the View overload below reads
     * fields inside one included row.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void fill(Activity a, int row, String content, String tel) {
        ((EditText) a.findViewById(row).findViewById(R.id.et_banking_item_content)).setText(content);
        if (tel != null) ((EditText) a.findViewById(row).findViewById(R.id.et_banking_item_tel)).setText(tel);
    }

    private static void click(Dialog dialog, String label) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Every Button whose text matches the label is clicked, so a dialog with two matching
        // buttons gets both clicks.
        for (View v : found) if (v instanceof Button) v.performClick();
    }

    /** 申请资料的定位：设备没有定位时说定位失败；宿主给了定位后填上省市区，提交的申请带着定位的区和街道。 */
    @Test
    public void applyLocatesTheDealer() {
        Activity main = Host.open(Host.loginThroughScreen());
        BankingActivity banking = (BankingActivity) Host.open(started(main, BankingActivity.class));
        assertTrue(Host.await(() -> "查看文档".equals(text(banking, R.id.tv_btn_sign_grant_doc1))));
        // The permission is granted but the device has no fix yet, so the first location click
        // must end in the failure toast.
        shadowOf(banking.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        banking.findViewById(R.id.ll_get_location).performClick();
        assertTrue(Host.await(() -> "定位失败，请重试".equals(ShadowToast.getTextOfLatestToast())));
        for (android.support.v4.app.Fragment page : banking.getSupportFragmentManager().getFragments()) {
            // The fix is given to ApplyCaptialFragment, whose location client and geocoder giveFix
            // stubs by reflection.
            if (page instanceof com.calvitia.cardealer.fragment.carloan.ApplyCaptialFragment) FieldStaffTest.giveFix(page);
        }
        banking.findViewById(R.id.ll_get_location).performClick();
        assertTrue(Host.await(() -> "北京市 北京市 海淀区".equals(text(banking, R.id.et_location))));
        int[] rows = {R.id.apply_loan_merchantName, R.id.apply_loan_license_number, R.id.apply_loan_organization_code, R.id.frsfz,
                R.id.apply_loan_withTel_1, R.id.apply_loan_withTel_2, R.id.apply_loan_withTel_3, R.id.apply_loan_withTel_4, R.id.apply_loan_withTel_5};
        String[] values = {"示例定位车行", "91110108MA0027", "MA0027", "110101199003070011", "何一", "何二", "何三", "何四", "何五"};
        // Only rows after index 3, the five contact rows, get phones; the first four rows take
        // content only.
        for (int i = 0; i < rows.length; i++) fill(banking, rows[i], values[i], i > 3 ? "1390000000" + i : null);
        ((EditText) banking.findViewById(R.id.et_dealer_address)).setText("海淀区中关村大街 27 号");
        banking.findViewById(R.id.ll_carloan_bawang).performClick();
        banking.findViewById(R.id.tv_commit).performClick();
        for (android.support.v4.app.Fragment page : banking.getSupportFragmentManager().getFragments()) {
            if (page instanceof FileUploadFragment) page.getView().findViewById(R.id.tv_commit).performClick();
        }
        started(banking, ShowWaitActivity.class);
        JsonObject apply = finance(server, Host.TEL).getAsJsonObject("merchantApply");
        assertEquals("海淀区", apply.get("district").getAsString());
        // District and street come from the geocoded fix, thoroughfare plus number with no space,
        // not from the typed dealer address, which has spaces.
        assertEquals("中关村大街27号", apply.get("street").getAsString());
    }
}
