/*
 * Drives the car management screen's three tabs with a logged-in session against a DealerServer.
 * It checks the tab counts, list rows, sorting, search, and the row actions that change stock.
 * names reads row names by building views straight from a list's adapter, and rowButton returns
 * the intent of the screen a row button starts. car and shelf read server state back by looking up
 * a car by id in the stock array under the account phone. field reaches the sort popup by
 * reflection. A second test shares an on-sale car and checks both share reports.
 */
package com.calvitia.cardealer.activity.home.carManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.marketcenter.MarketCenterTest;
import com.google.gson.JsonElement;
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

import java.util.ArrayList;
import java.util.List;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 车辆管理（ORPHAN，系统直接启动）：三个页签的列表与件数、排序、搜索，下架、售出、上架、删除各行操作改变库存，在售车的分享上报。 */
@RunWith(RobolectricTestRunner.class)
public class CarManagerTest {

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

    @Test
    public void listsSortSearchAndRowActions() throws Exception {
        CarManagerAty aty = Robolectric.buildActivity(CarManagerAty.class).setup().get();
        // The selling rows and the selling tab label are awaited in one condition. The not-on-sale
        // label is then read directly, so it must already be set by that point.
        assertTrue(Host.await(() -> names(aty, R.id.car_selling_lv, R.id.car_manager_selling_car_tv).size() == 2
                && "在售(2)".equals(aty.rbtSelling.getText().toString())));
        assertEquals("未上架(2)", aty.rbtNotPutWay.getText().toString());

        // 排序：价格最高（默认是新发布的卡罗拉在前）
        aty.findViewById(R.id.ll_sort_right).performClick();
        // The popup sits two levels down: the screen's mListPopWindowRight field holds an object
        // whose popupWindow field is the PopupWindow.
        PopupWindow pop = (PopupWindow) field(field(aty, "mListPopWindowRight"), "popupWindow");
        RecyclerView rv = (RecyclerView) pop.getContentView().findViewById(R.id.rv_sort_pop);
        assertTrue(Host.await(() -> rv.findViewHolderForAdapterPosition(1) != null));
        assertTrue(names(aty, R.id.car_selling_lv, R.id.car_manager_selling_car_tv).get(0).startsWith("丰田"));
        // The sort option at position 1 reorders the list so that a different car leads, and the
        // check waits for the new first name.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(Host.await(() -> names(aty, R.id.car_selling_lv, R.id.car_manager_selling_car_tv).get(0).startsWith("奥迪")));

        // 搜索与取消搜索
        search(aty, "帕萨特");
        // The search with no match leaves a dialog open, and that dialog is dismissed before the
        // next search.
        assertTrue(Host.await(() -> Host.texts(aty).contains("暂无数据")));
        ShadowDialog.getLatestDialog().dismiss();
        // Lower-case input must still match exactly one car, so the search has to ignore case for
        // this name.
        search(aty, "a4l");
        assertTrue(Host.await(() -> names(aty, R.id.car_selling_lv, R.id.car_manager_selling_car_tv).size() == 1));
        tap(aty, R.id.tv_cancel_manager);
        assertTrue(Host.await(() -> names(aty, R.id.car_selling_lv, R.id.car_manager_selling_car_tv).size() == 2));

        // 下架第一辆（排序仍是价格最高：奥迪 5001）
        Activity control = Host.open(rowButton(aty, R.id.car_selling_lv, 0, R.id.btn_car_manager_selling_gl));
        // The control screen's off-shelf action must set car 5001's shelf value to 2 and drop the
        // selling count to 1.
        control.findViewById(R.id.control_xj_img).performClick();
        assertTrue(Host.await(() -> shelf(5001) == 2 && "在售(1)".equals(aty.rbtSelling.getText().toString())
                && names(aty, R.id.car_selling_lv, R.id.car_manager_selling_car_tv).size() == 1));

        // 剩下的一辆标为已售：未选销售员时提示，填全后售出
        control = Host.open(rowButton(aty, R.id.car_selling_lv, 0, R.id.btn_car_manager_selling_gl));
        control.findViewById(R.id.control_ys_img).performClick();
        Intent changeIntent = Host.awaitStarted(control);
        assertEquals("5002", changeIntent.getStringExtra("id"));
        Activity change = Host.open(changeIntent);
        tap(change, R.id.btn_change_commit);
        // The toast is read at once, not awaited, so the salesperson check must run on the screen
        // before any request is sent.
        assertEquals("请填写销售员姓名", ShadowToast.getTextOfLatestToast());
        // The field is tapped again inside the wait until the picker shows, because the latest
        // dialog may still be a request's waiting dialog.
        assertTrue(Host.await(() -> {
            tap(change, R.id.tv_men_name);
            return pickerShown();
        }));
        submitPicker();
        ((EditText) change.findViewById(R.id.et_sure_price)).setText("7.5");
        // The price is typed between the two pickers, and the business-field picker is confirmed
        // the same way as the first one.
        tap(change, R.id.tv_is_businessIf);
        submitPicker();
        tap(change, R.id.btn_change_commit);
        // After the commit, shelf 1 is the sold state in the server stock, and the on-sale list
        // becoming empty shows the screen has reloaded.
        assertTrue(Host.await(() -> shelf(5002) == 1 && names(aty, R.id.car_selling_lv, R.id.car_manager_selling_car_tv).isEmpty()));
        assertEquals("13900000001", car(5002).get("saledPeople").getAsString());

        // 未上架：三辆（含刚下架的），上架一辆、删除一辆
        aty.rbtNotPutWay.performClick();
        // There are three unsold cars: the two counted at the start plus car 5001, which was taken
        // off sale above.
        assertTrue(Host.await(() -> names(aty, R.id.already_lv, R.id.notPut_productName_tv).size() == 3));
        Activity putOn = Host.open(rowButton(aty, R.id.already_lv, 0, R.id.notPut_btn_manage));
        tap(putOn, R.id.not_img_put_on_sell);
        assertTrue(Host.await(() -> "在售(1)".equals(aty.rbtSelling.getText().toString()) && putOn.isFinishing()));
        tap(Host.open(rowButton(aty, R.id.already_lv, 1, R.id.notPut_btn_manage)), R.id.not_img_delete);
        assertTrue(Host.await(() -> "未上架(1)".equals(aty.rbtNotPutWay.getText().toString())
                && names(aty, R.id.already_lv, R.id.notPut_productName_tv).size() == 2));

        // 已售：三辆，删除一辆
        aty.rbtSellEnd.performClick();
        assertTrue(Host.await(() -> names(aty, R.id.already_lv, R.id.already_productName_tv).size() == 3));
        Activity already = Host.open(rowButton(aty, R.id.already_lv, 0, R.id.already_btn_m));
        tap(already, R.id.already_delete_layout);
        assertTrue(Host.await(() -> "已售(2)".equals(aty.rbtSellEnd.getText().toString())
                && names(aty, R.id.already_lv, R.id.already_productName_tv).size() == 2));
        // The stock starts with 2 cars on sale, 2 unsold and 2 sold, which makes 6. The two
        // deletes leave 4, because taking a car off sale, selling it and putting it on sale only
        // change its shelf value.
        assertEquals(4, server.data().getAsJsonObject("stock").getAsJsonArray(Host.TEL).size());
    }

    private static void search(CarManagerAty aty, String key) {
        tap(aty, R.id.rl_search_manager);
        aty.etSearch.setText(key);
        // The search is submitted through the editor action IME_ACTION_SEARCH on the field rather
        // than through a button.
        aty.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** 当前页签列表各行的车名（行由适配器生成）。 */
    static List<String> names(Activity aty, int listId, int nameId) {
        List<String> out = new ArrayList<>();
        ListView lv = (ListView) aty.findViewById(listId);
        // A missing list or adapter gives an empty result instead of an exception, so callers can
        // poll before the tab has loaded.
        if (lv == null || lv.getAdapter() == null) return out;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            TextView name = (TextView) row.findViewById(nameId);
            // Rows without the name view are skipped, so the result can be shorter than the
            // adapter's count.
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    /** 点某行的按钮，返回它启动的界面的 Intent。 */
    static Intent rowButton(Activity aty, int listId, int row, int buttonId) {
        ListView lv = (ListView) aty.findViewById(listId);
        lv.getAdapter().getView(row, null, lv).findViewById(buttonId).performClick();
        // Returns the next intent started from aty, so the button must start a screen or the wait
        // cannot succeed.
        return Host.awaitStarted(aty);
    }

    /** ButterKnife 的点击防抖靠主线程上投递的复位，点之前先把它跑掉。 */
    static void tap(Activity aty, int id) {
        ShadowLooper.idleMainLooper();
        aty.findViewById(id).performClick();
    }

    /** 最新的对话框是选择框（不是请求的等待框）。 */
    private static boolean pickerShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The ok text identifies the picker. A waiting dialog has no such button, so a dialog that
        // is merely showing is not enough.
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), "确定") != null;
    }

    private static void submitPicker() {
        assertTrue(Host.await(CarManagerTest::pickerShown));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals text
     * exactly, or null if there is none.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private JsonObject car(int id) {
        for (JsonElement e : server.data().getAsJsonObject("stock").getAsJsonArray(Host.TEL)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        // Returns null when the id is missing from the stock array, as after a delete; shelf turns
        // that case into -1.
        return null;
    }

    private int shelf(int id) {
        JsonObject c = car(id);
        return c == null ? -1 : c.get("shelf").getAsInt();
    }

    /**
     * getDeclaredField finds only fields declared on the object's own class, not inherited ones.
     */
    static Object field(Object o, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void aCarOnSaleIsSharedAndReported() {
        CarManagerAty aty = Robolectric.buildActivity(CarManagerAty.class).setup().get();
        assertTrue(Host.await(() -> names(aty, R.id.car_selling_lv, R.id.car_manager_selling_car_tv).size() == 2));
        String name = names(aty, R.id.car_selling_lv, R.id.car_manager_selling_car_tv).get(0);
        ListView lv = aty.findViewById(R.id.car_selling_lv);
        // The share button comes from a freshly built row 0, whose car name is the subject
        // expected on the share intent.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.btn_car_manager_selling_fx).performClick();
        Intent send = Host.share("微信朋友圈"); // 车图从图片地址下载后作为图片流
        assertEquals(name, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(Host.streamLength(send) > 0);
        // One share must produce two reports: a CarShare entry in shareMsgs and one more entry in
        // shareMoments.
        assertTrue(Host.await(() -> server.data().getAsJsonArray("shareMsgs").size() == 1));
        assertEquals("CarShare", server.data().getAsJsonArray("shareMsgs").get(0).getAsJsonObject().get("shareType").getAsString());
        assertTrue(Host.await(() -> server.data().getAsJsonArray("shareMoments").size() == 7)); // 种子里有 6 次
    }
}
