/*
 * Robolectric tests for the reconditioning hub, plus static helpers that the per-role tests reuse
 * to reach and drive it. openHub logs in, waits for the home screen's HOME_TC event, and asks the
 * NativeScreenManager module to open the hub. It then builds the HostlingAty from the intent that
 * the main activity recorded. shownList, row and click find and tap a list row by plate number
 * inside the shown tab. started and clickButton wait for a launched screen or press a dialog
 * button by its text. Every test runs against its own test server, started in setUp and stopped in
 * tearDown; assertions read that server's data() JSON.
 */
package com.calvitia.cardealer.activity.hostlingmanage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.MainActivity;
import com.calvitia.cardealer.activity.react.NativeScreenManager;
import com.calvitia.cardealer.fragment.hostlingmanage.manager.ManagerAlreadyFragment;
import com.calvitia.cardealer.fragment.hostlingmanage.manager.ManagerDidFragment;
import com.calvitia.cardealer.fragment.hostlingmanage.pgs.AssessAlreadyFragment;
import com.calvitia.cardealer.fragment.hostlingmanage.pgs.AssessDidFragment;
import com.calvitia.cardealer.fragment.hostlingmanage.sxy.SxyDidFragment;
import com.calvitia.cardealer.fragment.hostlingmanage.yyzy.OperationAlreadyFragment;
import com.calvitia.cardealer.fragment.hostlingmanage.yyzy.OperationDidFragment;
import com.calvitia.cardealer.fragment.hostlingmanage.zby.HostAlreadyFragment;
import com.calvitia.cardealer.fragment.hostlingmanage.zby.HostDidFragment;
import com.calvitia.cardealer.model.hostlingmanage.sxy.FormalityBean;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 整备管理（JS 端 NativeScreenManager.showMakeUpManageScreen 打开）：五个角色页签，各页先显示待办、可切到已办，列表来自服务器替身；长按可删任务。 */
@RunWith(RobolectricTestRunner.class)
public class HostlingAtyTest {

    /**
     * Holds the test server for the current test; assertions read its data() JSON to check what
     * the screens submitted.
     */
    private DealerServer server;

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from the server's seed data rather than from
        // changes made by an earlier test.
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        // @After runs whether the test passed or failed, so the server is stopped in either case.
        server.stop();
    }

    /** 登录后像 JS 端那样打开整备管理（各角色的测试也从这里开始）。 */
    public static HostlingAty openHub() {
        // The login helper's intent is opened and cast to MainActivity, because the hub is later
        // started from this activity and looked up in its started-intent queue.
        MainActivity main = (MainActivity) Host.open(Host.loginThroughScreen());
        HomeLoaded home = new HomeLoaded();
        // Registers before the wait and unregisters right after, so the subscriber only lives for
        // this wait and does not receive events from later tests.
        EventBus.getDefault().register(home);
        assertTrue(Host.await(() -> home.done));
        EventBus.getDefault().unregister(home);
        // Calling the module method makes main start HostlingAty; started(main, ...) then picks
        // that intent and skips any others main launched while loading.
        NativeScreenManager screens = Host.nativeModule("NativeScreenManager");
        screens.showMakeUpManageScreen();
        return (HostlingAty) Host.open(started(main, HostlingAty.class));
    }

    /** 首页的加载链走完时发的事件（整备各页收到任何 String 事件都会重载或清空 VIN，所以等它发完再进整备）。 */
    public static class HomeLoaded {
        /**
         * Set by the EventBus delivery and read by the Host.await polling; volatile makes the
         * write visible across threads.
         */
        volatile boolean done;

        @Subscribe
        public void onEvent(String event) {
            // Every other String on the bus is ignored; calling equals on the literal also handles
            // a null event without throwing.
            if ("HOME_TC".equals(event)) done = true;
        }
    }

    /** 当前角色页里显示的列表页。 */
    public static Fragment shownList(HostlingAty hub) {
        // The hub's R.id.replace container holds the current role tab, and that tab's child
        // manager uses the same id for its to-do or done list. This is why two lookups are needed.
        Fragment tab = hub.getSupportFragmentManager().findFragmentById(R.id.replace);
        return tab.getChildFragmentManager().findFragmentById(R.id.replace);
    }

    /** 当前列表页里车牌为 carNum 的那一行的位置（没有则 -1）。 */
    /** 经 QiniuTools 传到替身的文件的地址。 */
    public static java.util.List<String> uploadedUrls(DealerServer server) {
        java.util.List<String> out = new ArrayList<>();
        // Each key under qiniu.files becomes a URL by adding the fixed prefix. Gson's JsonObject
        // keeps insertion order, so get(0) is the first file uploaded.
        for (String key : server.data().getAsJsonObject("qiniu").getAsJsonObject("files").keySet()) out.add("http://pic.images.example/" + key);
        return out;
    }

    /**
     * Returns the index of the first adapter item that is a FormalityBean.DataBean with a matching
     * plate; items of other types are skipped. It returns -1 while the fragment, its view, the
     * list or the adapter is missing, so callers can poll it before the list has loaded.
     */
    public static int row(HostlingAty hub, int listId, String carNum) {
        Fragment shown = shownList(hub);
        // The list id is looked up only inside the shown list fragment's view, so lists in other
        // tabs are never matched.
        ListView list = shown == null || shown.getView() == null ? null : (ListView) shown.getView().findViewById(listId);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof FormalityBean.DataBean && carNum.equals(((FormalityBean.DataBean) item).getCarNum())) return i;
        }
        return -1;
    }

    /** 点开当前列表页里车牌为 carNum 的那一行，返回它打开 screen 的 Intent。 */
    public static Intent click(HostlingAty hub, int listId, String carNum, Class<?> screen) {
        // Waits until the row appears. The position is then computed again for the click rather
        // than reused from the wait.
        assertTrue(Host.await(() -> row(hub, listId, carNum) >= 0));
        ((ListView) shownList(hub).getView().findViewById(listId)).performItemClick(null, row(hub, listId, carNum), 0);
        // Fragments start activities through their host, so the launch is recorded on hub's
        // shadow.
        return started(hub, screen);
    }

    /** 等 from 启动 screen（略过此前别的界面启动的），返回它的 Intent。 */
    public static Intent started(Activity from, Class<?> screen) {
        // A one-element array lets the lambda store the match, since lambdas may only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        assertTrue(Host.await(() -> {
            // getNextStartedActivity removes each intent from the queue, so intents for other
            // screens are dropped while the wanted one is awaited.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && screen.getName().equals(next.getComponent().getClassName())) found[0] = next;
            return found[0] != null;
        }));
        return found[0];
    }


    /** 点对话框里文字为 text 的按钮。 */
    public static void clickButton(Dialog dialog, String text) {
        // Searching from the decor view covers the whole dialog window, including buttons the
        // dialog builder placed outside its content view.
        assertTrue(clickIn(dialog.getWindow().getDecorView(), text));
    }

    /**
     * Depth-first search in child order. A matching Button is clicked, and its performClick result
     * is returned; performClick returns false when no click listener is set, and the parent loop
     * then keeps searching the remaining siblings.
     */
    private static boolean clickIn(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickIn(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void everyRoleTabShowsItsToDoThenDoneList() {
        // After opening, the hub first shows the intake (sxy) to-do list, which contains the seed
        // car checked here.
        HostlingAty hub = openHub();
        assertTrue(Host.await(() -> shownList(hub) instanceof SxyDidFragment && Host.texts(hub).contains("大众 帕萨特 2016款 1.8T")));
        // These four arrays are aligned by index: the tab button, that tab's done button, and the
        // expected to-do and done fragment classes.
        int[] tabs = {R.id.rbt_pg, R.id.rbt_zb, R.id.rbt_jl, R.id.rbt_yy};
        int[] done = {R.id.rbt_pg_yb, R.id.rbt_zb_yb, R.id.rbt_jl_yb, R.id.rbt_yy_yb};
        Class<?>[] toDo = {AssessDidFragment.class, HostDidFragment.class, ManagerDidFragment.class, OperationDidFragment.class};
        Class<?>[] already = {AssessAlreadyFragment.class, HostAlreadyFragment.class, ManagerAlreadyFragment.class, OperationAlreadyFragment.class};
        // 种子里每个环节各有两辆车（pgs 1、2，zby 3、4，manager 5、6，yyzy 7、8，已入库 9、10）：一个角色的已办从下一环节的车开始
        String[] first = {"本田 雅阁 2017款 2.0L   京A10001", "别克 君越 2016款 1.5T   京A10003",
                "马自达 阿特兹 2017款 2.0L   京A10005", "宝马 3系 2015款 320Li   京A10007", "大众 迈腾 2017款 1.8T   京A10009"};
        // first has one more entry than tabs, so first[k + 1] is always valid. For k = 0
        // (assessor), the to-do shows 京A10001 and the done list starts at 京A10003, the preparer
        // stage's first car.
        for (int i = 0; i < tabs.length; i++) {
            final int k = i;
            hub.findViewById(tabs[i]).performClick();
            assertTrue(Host.await(() -> toDo[k].isInstance(shownList(hub)) && Host.texts(hub).contains(first[k])));
            // Checked right after the wait succeeds: a role's to-do never contains cars that are
            // already in the next stage.
            assertFalse(Host.texts(hub).contains(first[k + 1]));
            hub.findViewById(done[i]).performClick();
            assertTrue(Host.await(() -> already[k].isInstance(shownList(hub)) && Host.texts(hub).contains(first[k + 1])));
            // The reverse also holds: the done list never contains the role's own pending cars.
            assertFalse(Host.texts(hub).contains(first[k]));
        }
        // 长按待办的一行确认删除：任务从服务器和列表里去掉
        hub.findViewById(R.id.rbt_pg).performClick();
        // 京A10002 is the second seed task in the assessment stage.
        assertTrue(Host.await(() -> row(hub, R.id.assess_lv, "京A10002") >= 0));
        ListView list = shownList(hub).getView().findViewById(R.id.assess_lv);
        // The long-click listener is invoked directly with a null view, so the listener must not
        // rely on the row view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row(hub, R.id.assess_lv, "京A10002"), 0);
        // The confirm button is found by its string resource text, so this check does not depend
        // on the app's language.
        clickButton(ShadowDialog.getLatestDialog(), hub.getString(R.string.z_bei_delete_sure));
        assertTrue(Host.await(() -> row(hub, R.id.assess_lv, "京A10002") < 0));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The server's ten seed tasks drop to nine after the delete.
        assertEquals(9, server.data().getAsJsonArray("reconTasks").size());
    }
}
