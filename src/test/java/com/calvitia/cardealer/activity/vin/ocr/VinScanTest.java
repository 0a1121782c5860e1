/*
 * Exercises the VIN scanner under Robolectric with camera permission granted in setUp. Recognition
 * is simulated by typing a VIN into the first EditText of the preview and pressing the recognition
 * control. One test follows the home title-bar scan through the result screen and clicks every
 * tile; the other calls VinScanManager.scan as the JS side would. The static helpers next and
 * field are shared with other test classes.
 */
package com.calvitia.cardealer.activity.vin.ocr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.MainActivity;
import com.calvitia.cardealer.activity.home.getCar.GetCarAddAty;
import com.calvitia.cardealer.activity.home.upkeep.UpKeepAty;
import com.calvitia.cardealer.activity.hostlingmanage.sxy.ZhengbeiAddActivity;
import com.calvitia.cardealer.activity.publish.IssueAty;
import com.calvitia.cardealer.activity.react.VinScanManager;
import com.calvitia.cardealer.fragment.HomeFragment;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.galrelia.VinMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 车架号扫描：首页标题栏的扫一扫 → 识别 → 扫描结果列出车架号解析出的各项，各功能块带着车架号打开；JS 端的 VinScanManager.scan 经扫描界面拿回车架号。 */
@RunWith(RobolectricTestRunner.class)
public class VinScanTest {

    static final String VIN = "LFV2A21K9E3123456";

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
        // The four tile switches are static, so they are reset after each test to keep them from
        // leaking into others.
        WXCallbackConstants.IS_VIN_RK = WXCallbackConstants.IS_VIN_MAJOR_ZB = WXCallbackConstants.IS_VIN_MAJOR_SC = WXCallbackConstants.IS_VIN_SC = false;
    }

    @Test
    public void titleBarScanShowsTheVinAndItsTilesOpenWithIt() {
        MainActivity main = (MainActivity) Host.open(Host.loginThroughScreen());
        HomeFragment home = (HomeFragment) main.getFragmentManager().findFragmentById(R.id.replace);
        home.getView().findViewById(R.id.title_right_rl_1).performClick();
        VinAty scan = (VinAty) Host.open(next(main, VinAty.class));

        scan.titleRightRl1.performClick();
        // With nothing typed, recognition shows a toast and the screen stays open.
        assertEquals("未识别到车架号", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
        field(scan).setText(VIN.toLowerCase());
        scan.titleRightRl1.performClick();
        Intent result = shadowOf(scan).getNextStartedActivity();
        // The lower-case input comes back upper-cased, and one saved image path accompanies it.
        assertEquals(Collections.singletonList("车架号码:" + VIN), result.getStringArrayListExtra("recogResult"));
        assertEquals(1, result.getStringArrayListExtra("savePath").size());

        // 发车、随心约、收车的功能块由各模块的开关决定是否显示（现有代码里没有打开它们的地方）
        WXCallbackConstants.IS_VIN_RK = WXCallbackConstants.IS_VIN_MAJOR_ZB = WXCallbackConstants.IS_VIN_MAJOR_SC = WXCallbackConstants.IS_VIN_SC = true;
        ShowResultActivity show = (ShowResultActivity) Host.open(result);
        assertTrue(Host.texts(show).containsAll(Arrays.asList(VIN, "亚洲", "中国", "LFV")));
        // The second list shows seven items parsed from the VIN.
        assertEquals(7, ((RecyclerView) show.findViewById(R.id.vin_rv_two)).getAdapter().getItemCount());
        RecyclerView tiles = show.findViewById(R.id.vin_rv);
        List<String> opened = new ArrayList<>();
        String type = null;
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            while (shadowOf(show).getNextStartedActivity() != null) ;
            tiles.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.vin_rv_item_ll).performClick();
            // Tile 1 starts its screen asynchronously, so it is awaited; the others start theirs
            // on the click.
            Intent tile = i == 1 ? Host.awaitStarted(show) : shadowOf(show).getNextStartedActivity();
            if (tile != null) {
                assertEquals(VIN, tile.getStringExtra("vin_show"));
                opened.add(tile.getComponent().getClassName());
                // type keeps the value from the last tile that carried vin_show_type.
                type = tile.hasExtra("vin_show_type") ? tile.getStringExtra("vin_show_type") : type;
            }
        }
        assertEquals("中国 LFV 2014", type);
        // Four of the tiles open screens, in this order, each carrying the VIN.
        assertEquals(Arrays.asList(IssueAty.class.getName(), UpKeepAty.class.getName(), ZhengbeiAddActivity.class.getName(),
                GetCarAddAty.class.getName()), opened);
    }

    @Test
    public void reactScanHandsTheVinToJs() {
        MainActivity main = (MainActivity) Host.open(Host.loginThroughScreen());
        List<Object> answers = new ArrayList<>();
        VinScanManager module = Host.nativeModule("VinScanManager");
        // The callback keeps every argument, in order, from each call.
        module.scan(args -> answers.addAll(Arrays.asList(args)));
        Intent intent = next(main, VinMainActivity.class);
        // The JS path starts the SDK's scanner with vin_type 1.
        assertEquals(1, intent.getIntExtra("vin_type", 0));
        Activity sdk = Host.open(intent);
        field(sdk).setText(VIN);
        // The first Button in the scanner's view tree triggers recognition.
        button(sdk.getWindow().getDecorView()).performClick();
        // 总线上的每个 String 都会交给 JS（如主界面发的 HOME_TC），最后一个是车架号
        assertEquals(VIN, answers.get(answers.size() - 1));
        assertTrue(sdk.isFinishing());
    }

    /** 跳过界面先前启动的其他界面，取 cls 的那个。 */
    static Intent next(Activity from, Class<?> cls) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && !cls.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    /** 相机预览里的那个输入框。 */
    public static EditText field(Activity activity) {
        return (EditText) find(activity.getWindow().getDecorView(), EditText.class);
    }

    private static Button button(View root) {
        return (Button) find(root, Button.class);
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null.
     */
    private static View find(View view, Class<?> cls) {
        if (cls.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }
}
