/*
 * Tests the bank card screens while logged in. The first screen shows the bound card masked, and
 * deleting it finishes the screen and sets the account's isBk flag to 1. On the add screen, an
 * 8-digit number is refused by a local toast and a 16-digit one is accepted, which sets isBk to 0.
 * A freshly built card screen then shows the new card's last four digits and the branch.
 */
package com.calvitia.cardealer.activity.my.my.bankcard;

import android.app.Activity;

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

import static com.calvitia.cardealer.activity.my.AccountScreens.click;
import static com.calvitia.cardealer.activity.my.AccountScreens.text;
import static com.calvitia.cardealer.activity.my.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 银行卡（登录后）：解绑已绑的卡；再绑一张新卡（卡号太短被拒）。 */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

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
    public void unbindAndBind() {
        Host.loginThroughScreen();
        // The first account's JSON is kept and read again after each action to see what the server
        // changed.
        JsonObject acc = server.data().getAsJsonArray("accounts").get(0).getAsJsonObject();
        Activity mine = Robolectric.buildActivity(MyBankCardAty.class).setup().get();
        // The card text fills only after the asynchronous load, hence the await; only the last
        // four digits are shown.
        assertTrue(Host.await(() -> "****  ****  ****  1234".equals(text(mine, R.id.my_bank_card_card_tv))));
        click(mine, R.id.my_bank_card_delete_tv);
        assertTrue(Host.await(mine::isFinishing));
        assertEquals(1, acc.get("isBk").getAsInt());

        Activity add = Robolectric.buildActivity(AddBankCardAty.class).setup().get();
        assertTrue(Host.await(() -> "王建国".equals(text(add, R.id.add_bank_card_name_tv))));
        // An 8-digit card number is rejected on the screen itself, so the toast is checked right
        // after the click without waiting.
        type(add, R.id.add_bank_card_card_et, "62220210");
        type(add, R.id.add_bank_card_address_et, "招商银行北京望京支行");
        click(add, R.id.add_bank_card_over_tv);
        assertEquals("银行卡号长度不正确", ShadowToast.getTextOfLatestToast());
        // A 16-digit number passes the length check, and the screen finishes once the server
        // accepts it.
        type(add, R.id.add_bank_card_card_et, "6225880112345678");
        click(add, R.id.add_bank_card_over_tv);
        assertTrue(Host.await(add::isFinishing));
        assertEquals(0, acc.get("isBk").getAsInt());

        // A new instance is built so the card and address are read again from the server, not left
        // over from the earlier screen.
        Activity again = Robolectric.buildActivity(MyBankCardAty.class).setup().get();
        assertTrue(Host.await(() -> "****  ****  ****  5678".equals(text(again, R.id.my_bank_card_card_tv))));
        assertEquals("招商银行北京望京支行", text(again, R.id.my_bank_card_address_tv));
    }
}
