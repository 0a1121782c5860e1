/*
 * Tests withdrawal while logged in with a pay password set directly in server data. An amount
 * within balance opens the password screen, and an amount above balance is refused by toast. A
 * wrong pay password is refused and keeps the screen open; the right one finishes it and lowers
 * the stored balance. The cash list then shows the new record next to an existing one. A second
 * test checks that amounts written as zero are refused.
 */
package com.calvitia.cardealer.activity.my.my.cash;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.util.Utils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static com.calvitia.cardealer.activity.my.AccountScreens.click;
import static com.calvitia.cardealer.activity.my.AccountScreens.rowWith;
import static com.calvitia.cardealer.activity.my.AccountScreens.text;
import static com.calvitia.cardealer.activity.my.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 提现（登录后，已设支付密码）：超过余额被拒；支付密码错误被拒；对了余额减少，提现记录里多一条。 */
@RunWith(RobolectricTestRunner.class)
public class CashTest {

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

    @Test
    public void withdrawAndList() {
        Host.loginThroughScreen();
        // The stored pay password is the MD5 of the digits typed later. It must be set before the
        // screens are opened.
        server.data().getAsJsonObject("payPasswords").addProperty(Host.TEL, Utils.getMd5Value("123456"));
        JsonObject acc = server.data().getAsJsonArray("accounts").get(0).getAsJsonObject();
        Activity cash = Robolectric.buildActivity(CashAty.class).setup().get();
        assertTrue(Host.await(() -> "****  ****  ****  1234".equals(text(cash, R.id.my_cash_card_tv))));
        // 可用余额另由 /getUserInfo.do 读回：读回之前 200 也按不动
        type(cash, R.id.my_cash_money_et, "200");
        // A one-element array lets the lambda store the captured intent for use after the await.
        Intent[] pwdIntent = new Intent[1];
        // The click is repeated inside the poll because it does nothing until the balance has
        // loaded. The loop ends on the first click that starts the password screen.
        assertTrue(Host.await(() -> {
            click(cash, R.id.my_cash_over_tv);
            return (pwdIntent[0] = org.robolectric.Shadows.shadowOf(cash).getNextStartedActivity()) != null;
        }));
        assertEquals("200", pwdIntent[0].getStringExtra("money"));
        // 5000 is above the loaded balance, so the screen rejects it locally and nothing new is
        // started.
        type(cash, R.id.my_cash_money_et, "5000");
        click(cash, R.id.my_cash_over_tv);
        assertEquals("提现金额不能大于可用余额", ShadowToast.getTextOfLatestToast());

        Activity pwd = Host.open(pwdIntent[0]);
        type(pwd, R.id.money_et, "654321");
        click(pwd, R.id.money_over_tv);
        assertTrue(Host.await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(pwd.isFinishing());
        type(pwd, R.id.money_et, "123456");
        click(pwd, R.id.money_over_tv);
        assertTrue(Host.await(pwd::isFinishing));
        // The stored balance after the 200 withdrawal, compared within 0.001 because it is a
        // double.
        assertEquals(1000.5, acc.get("avail").getAsDouble(), 0.001);

        Activity list = Robolectric.buildActivity(CashListAty.class).setup().get();
        ViewGroup rows = list.findViewById(R.id.cash_list_lv);
        // The list loads asynchronously. 200 is the new record, while the 300 row was already in
        // server data.
        assertTrue(Host.await(() -> rowWith(rows, "200万元") != null));
        assertTrue(rowWith(rows, "300万元") != null);
    }

    @Test
    public void zeroWrittenOtherwiseIsRefused() {
        Host.loginThroughScreen();
        Activity cash = Robolectric.buildActivity(CashAty.class).setup().get();
        // "." and "0.00" both amount to zero and must give the same toast as each other.
        for (String zero : new String[]{".", "0.00"}) {
            type(cash, R.id.my_cash_money_et, zero);
            click(cash, R.id.my_cash_over_tv);
            assertEquals("提现金额不能为0", ShadowToast.getTextOfLatestToast());
        }
        // Neither attempt may start the password screen.
        assertNull(org.robolectric.Shadows.shadowOf(cash).getNextStartedActivity());
    }
}
