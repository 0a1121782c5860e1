/*
 * Each flow is driven the way a user would drive it, then checked by a dialog text, a toast, a
 * started intent or a view state. Views are found by resource name through view(), and menu rows
 * are pressed through tapRow(). Screens are opened and awaited through Host helpers. The first
 * test writes static state that outlives a single test: FileProvider's path cache is cleared
 * before the photo step, and the AppConfig fields it sets are put back in a finally block. The
 * second test starts every screen from a plain intent and leaves no static state behind.
 */
package com.fenvetix.cashier.ui.phone.entrance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.activity.my.AccountScreens;
import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.datadefine.CardInfo;
import com.fenvetix.cashier.model.CashierUtils;
import com.fenvetix.cashier.ui.ProtocalMenuActivity;
import com.fenvetix.cashier.ui.common.CommonBankListActivity;
import com.fenvetix.cashier.ui.common.CorrectMerchantInfoActivity;
import com.fenvetix.cashier.ui.phone.balance.QueryBalanceActivity;
import com.fenvetix.cashier.ui.phone.collection.CollectionTransInfo;
import com.fenvetix.cashier.ui.phone.common.BusinessEntranceActivity;
import com.fenvetix.cashier.ui.phone.creditcardpayment.EditHistoryCardActivity;
import com.fenvetix.cashier.ui.phone.mobilecharge.FenvetixRechargeOrderInputActivity;
import com.fenvetix.cashier.ui.phone.mobilecharge.RechargeSelectAmountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 收银台的入口像 Android 那样直接启动：收银服务不在，商户未开通；开通、银行列表、帮助，以及银行卡业务各走到服务或刷卡器的那一步。 */
@RunWith(RobolectricTestRunner.class)
public class MainEntranceTest {

    /**
     * The steps share one entrance and one register screen, so their order matters: the register
     * screen opened here is reused for the photo and bank steps below.
     */
    @Test
    public void merchantOpeningReachesTheServiceAndStops() {
        // 收银台启动入口时带着商户请求的交易信息
        Activity entrance = Robolectric.buildActivity(MainEntranceActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainEntranceActivity.class).putExtra("trans_info", new CollectionTransInfo())).setup().get();
        tapRow(entrance, "收款");
        assertTrue(Host.texts(entrance).contains("您尚未开通拉卡拉收款宝服务"));
        // The error dialog is dismissed so the settings click that follows works on a screen with
        // no dialog on top.
        ShadowDialog.getLatestDialog().dismiss();

        // 设置页：商户信息（未开通）点开即开通
        view(entrance, "set_manage").performClick();
        assertTrue(Host.texts(entrance).contains("请点击开通商户"));
        view(entrance, "merchant_info").performClick();
        Intent open = Host.awaitStarted(entrance, CorrectMerchantInfoActivity.class);
        // The settings path must ask the merchant screen to open in modify mode. The same intent
        // is kept in open and is used again below to build a second screen.
        assertTrue(open.getBooleanExtra("Modify_accountInfo", false));
        Activity register = Host.open(open);
        assertTrue(Host.texts(register).contains("商户开通"));
        view(register, "shoudan_register_comfirm").performClick();
        // The form is submitted empty, so the first check to fail is the ID number check.
        assertTrue(Host.await(() -> Host.texts(register).contains("您未输入身份证号,或者输入不正确")));
        ShadowDialog.getLatestDialog().dismiss();

        // 身份证正面选拍照：相机把整张照片写进交给它的文件，回来时从那里读出来显示（FileProvider 记着别的测试的目录，先清掉）
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        view(register, "shoudan_id_photo_front").performClick();
        ((ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(register.getResources()
                .getIdentifier("myview", "id", register.getPackageName()))).getChildAt(0)).performItemClick(null, 1, 1);
        // The request code comes from AccountScreens.develop. The data intent is null, so the
        // screen has to load the picture from the file it gave the camera rather than from the
        // result.
        shadowOf(register).receiveResult(AccountScreens.develop(register), Activity.RESULT_OK, null);
        assertTrue(((ImageView) view(register, "shoudan_id_photo_front")).getDrawable() != null);

        // 已登记的商户资料不可改、身份证照片没能载入：提交时要的是照片，不报网络异常
        CashierUtils stored = new CashierUtils();
        // This is a 15-digit sample ID number. Together with the name and email below, it makes
        // the stored merchant data complete except for the photos.
        stored.setIdCardNo("110101900307001");
        stored.setRealName("张三");
        stored.setEmail("zhangsan@example.com");
        // AppConfig.merchantInfo and userInfoEditable are static. The finally block runs
        // AppConfig.exit() and sets userInfoEditable back to true even when the assertion inside
        // fails.
        AppConfig.merchantInfo = stored;
        AppConfig.userInfoEditable = false;
        try {
            // This is a second screen built from the same intent, so it reads the stored,
            // non-editable merchant data instead of the empty form.
            Activity modify = Host.open(open);
            view(modify, "shoudan_register_comfirm").performClick();
            assertTrue(Host.await(() -> Host.texts(modify).contains("您未提交身份证正反面")));
            ShadowDialog.getLatestDialog().dismiss();
        } finally {
            AppConfig.exit();
            AppConfig.userInfoEditable = true;
        }

        // 开户行：银行列表要向收银服务查询
        view(register, "bankName").performClick();
        // The bank name field starts its screen for a result, so the intent is taken from
        // getNextStartedActivityForResult instead of being awaited on the entrance.
        Activity banks = Host.open(shadowOf(register).getNextStartedActivityForResult().intent);
        assertTrue(banks instanceof CommonBankListActivity);
        // No cashier service is bound under Robolectric, so the bank list query ends in this
        // toast.
        assertTrue(Host.await(() -> "收银服务不可用".equals(ShadowToast.getTextOfLatestToast())));

        // 帮助打开协议目录
        view(entrance, "id_help").performClick();
        assertTrue(Host.awaitStarted(entrance, ProtocalMenuActivity.class) != null);

        // 检查更新：收银服务拒绝，加载框随之关闭
        Dialog before = ShadowDialog.getLatestDialog();
        view(entrance, "id_update").performClick();
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing()));
    }

    /**
     * The recharge steps rely on toast order. Each assertEquals reads only the latest toast, so
     * every click must come after the previous check.
     */
    @Test
    public void cardBusinessesStopAtServiceOrReader() {
        Activity entrance = Robolectric.buildActivity(MainEntranceActivity.class).setup().get();
        view(entrance, "mobile_bank").performClick();
        tapRow(entrance, "手机充值");
        Activity recharge = Host.open(Host.awaitStarted(entrance, FenvetixRechargeOrderInputActivity.class));
        EditText phone = (EditText) view(recharge, "edit_phone");
        // Seven digits, as a worked case: the first Next gives the re-enter prompt and starts
        // nothing. The second Next with the same seven digits reaches the 11-digit length check.
        phone.setText("1380000");
        view(recharge, "btn_next").performClick();
        assertEquals("您手动输入了手机号码，请再次输入以确认", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recharge).getNextStartedActivity());
        view(recharge, "btn_next").performClick();
        assertEquals("请输入的11位有效手机号", ShadowToast.getTextOfLatestToast());
        // These two numbers differ only in the last digit (…0001 against …0002), so only the match
        // check fails. The next step makes them equal, which lets the amount screen open with the
        // number shown.
        phone.setText("13800000001");
        ((EditText) view(recharge, "edit_phoneagain")).setText("13800000002");
        view(recharge, "btn_next").performClick();
        assertEquals("两次输入的手机号不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) view(recharge, "edit_phoneagain")).setText("13800000001");
        view(recharge, "btn_next").performClick();
        Activity amounts = Host.open(Host.awaitStarted(recharge, RechargeSelectAmountActivity.class));
        assertTrue(Host.texts(amounts).contains("13800000001"));
        // Idling the main looper runs the amount screen's posted work before the guide button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        view(amounts, "id_common_guide_button").performClick();
        assertTrue(Host.await(() -> "没有获得充值金额".equals(ShadowToast.getTextOfLatestToast())));

        tapRow(entrance, "余额查询");
        Activity balance = Host.open(Host.awaitStarted(entrance, QueryBalanceActivity.class));
        // The balance screen stops at its disconnected text because no card reader is attached.
        assertTrue(Host.await(() -> Host.texts(balance).contains("断开连接")));

        // 历史还款信用卡：删除先要确认，收银服务拒绝时显示它的原因
        CardInfo card = new CardInfo();
        card.setCardNo("6222020200112233445");
        card.setCardAlias("工资卡");
        // putExtra with a CardInfo compiles only if CardInfo is Serializable or Parcelable. The
        // edit screen reads it back under the key cardInfo.
        Activity edit = Host.open(new Intent(RuntimeEnvironment.getApplication(), EditHistoryCardActivity.class).putExtra("cardInfo", card));
        view(edit, "fenvetix_cashier_id_titlebar_action").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The confirm button is looked up inside the dialog's own views, because it is not part of
        // the activity layout.
        confirm.findViewById(edit.getResources().getIdentifier("dialog_confirm", "id", edit.getPackageName())).performClick();
        assertTrue(Host.await(() -> "收银服务不可用".equals(ShadowToast.getTextOfLatestToast())));

        // 示例收银台：商户的交易列表为空，不显示任何业务
        Activity business = Robolectric.buildActivity(BusinessEntranceActivity.class).setup().get();
        // All seven business buttons of the sample screen are listed, so any one left visible
        // fails the test.
        for (String button : new String[]{"to_collection", "to_revocation", "to_balance_query", "to_phone_recharge", "to_remittance",
                "to_credit_card_payment", "to_record_query"}) {
            assertEquals(View.GONE, view(business, button).getVisibility());
        }
    }

    /**
     * getIdentifier returns 0 for a name that has no id. In that case the lookup finds no view,
     * and a mistyped name shows up as a null at the caller.
     */
    private static View view(Activity screen, String name) {
        return screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
    }

    /** 像手指那样点菜单列表里标签为 label 的一行（行只认触摸）。 */
    private static void tapRow(Activity entrance, String label) {
        // Idling first lets the menu adapter finish being filled before its count is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = (ListView) view(entrance, "shoudan_main_new_listview");
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row. The row's tag carries the
            // label being matched.
            View row = menu.getAdapter().getView(i, null, menu);
            if (label.equals(row.getTag())) {
                // The down and up events share time 0 and position 0,0 and are sent straight to
                // the detached row, so only the row's own touch handling sees the tap.
                row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
                row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
                return;
            }
        }
        // A label with no matching row fails the test with that label instead of silently doing
        // nothing.
        throw new AssertionError("no row " + label);
    }
}
