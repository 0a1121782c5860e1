/*
 * Follows the application flow for a locked professional module, starting from the home screen's
 * car-butler image, against a fresh stub server. openPrompt taps the image and waits for the
 * dialog that holds major_dialog_btn_rl, and Constant's static module type and state are read
 * after each opening. Submitting the form sets the module's applyStatus on the server to 2, after
 * which a recreated MainActivity shows the applying image and only the detail link opens a screen.
 * Setting applyStatus to 3 directly in the server data makes the prompt offer applying again, and
 * the reopened form comes back filled with the earlier contact name. tearDown resets the static
 * fields to 1 because they outlive each activity.
 */
package com.calvitia.cardealer.activity.major;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.MainActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static com.calvitia.cardealer.activity.my.AccountScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 专业版：首页汽车管家图 → 实名、模块状态 → 未开通提示框 → 申请（空项提示）→ 结果页；重启后该模块读作审核中，提示框不再能申请；审核未通过再申请时带出上次的资料。 */
@RunWith(RobolectricTestRunner.class)
public class MajorApplyTest {

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        Constant.MAJOR_WINDOW_TYPE = 1; // 静态的模块类型与状态，主界面销毁时才复位
        Constant.MAJOR_WINDOW_TYPE_STATE = 1;
    }

    /** 点首页的汽车管家图，等专业版提示框显示出来。 */
    private static Dialog openPrompt(MainActivity main) {
        // Clears earlier dialogs so that an old prompt still showing cannot satisfy the search
        // below.
        ShadowDialog.reset();
        // Lets pending main-thread work finish before the tap.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.home_guanjia_iv).performClick();
        // One-element array so the lambda can hand the found dialog back; if several showing
        // dialogs match, the last one listed wins.
        Dialog[] prompt = new Dialog[1];
        assertTrue(Host.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.major_dialog_btn_rl) != null) prompt[0] = d;
            }
            return prompt[0] != null;
        }));
        return prompt[0];
    }

    /** 已启动的界面里有没有 cls（主界面启动时另有金融服务的界面，跳过它们）。 */
    private static boolean started(Activity from, Class<?> cls) {
        // Takes started intents off the queue one by one and stops at the first whose class is
        // cls; intents before it are consumed, later ones stay queued, and false means the queue
        // was emptied.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (cls.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void applyForLockedModule() {
        Intent start = Host.loginThroughScreen();
        // The controller is kept so that this instance can later be paused, stopped and destroyed.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, start).setup();
        MainActivity main = first.get();
        Dialog prompt = openPrompt(main);
        // After the prompt opens, the static type reads 13 and the state 1 (not yet applied) for
        // this module.
        assertEquals(13, Constant.MAJOR_WINDOW_TYPE);
        assertEquals(1, Constant.MAJOR_WINDOW_TYPE_STATE);
        for (String word : new String[]{"该模块暂未开通", "视频教程", "了解详情"}) assertNotNull(withText(prompt.getWindow().getDecorView(), word));
        assertNotNull(((ImageView) prompt.findViewById(R.id.major_close_iv)).getDrawable());
        prompt.findViewById(R.id.major_dialog_btn_rl).performClick();
        assertTrue(started(main, MajorApplyAty.class));

        MajorApplyAty apply = (MajorApplyAty) Host.open(new Intent(main, MajorApplyAty.class));
        apply.findViewById(R.id.major_aplly_commit_tv).performClick();
        // An empty form is rejected with the must-fill tip followed by the first required field,
        // the contact name.
        assertEquals(apply.getString(R.string.customer_apply_must_tip) + "负责人姓名", ShadowToast.getTextOfLatestToast());
        String[] values = {"王建国", "13800000001", "朝阳区示例路 1 号", "300", "8"};
        int[] ids = {R.id.major_aplly_contact_name_et, R.id.major_aplly_contact_mobile_et, R.id.major_aplly_merchant_address_et,
                R.id.major_aplly_merchant_size_et, R.id.major_aplly_employee_num_et};
        // ids and values are paired by index, so both arrays must keep the same order and length.
        for (int i = 0; i < ids.length; i++) ((EditText) apply.findViewById(ids[i])).setText(values[i]);
        ShadowLooper.idleMainLooper();
        apply.findViewById(R.id.major_aplly_commit_tv).performClick();
        assertTrue(Host.await(() -> started(apply, MajorRusultAty.class)));
        // Reads the first stored account's record for this module; the same JsonObject is edited
        // in place further down.
        JsonObject module = server.data().getAsJsonArray("accounts").get(0).getAsJsonObject()
                .getAsJsonObject("modules").getAsJsonObject("UTCProfessionalTypeQCGJ");
        assertEquals(2, module.get("applyStatus").getAsInt());
        assertEquals("王建国", module.getAsJsonObject("applyMsg").get("contactName").getAsString());

        // The first MainActivity is destroyed before a new one is opened from the same start
        // intent, so that the second prompt reflects the saved application.
        first.pause().stop().destroy();
        MainActivity again = (MainActivity) Host.open(start);
        prompt = openPrompt(again);
        assertEquals(2, Constant.MAJOR_WINDOW_TYPE_STATE);
        ImageView button = prompt.findViewById(R.id.major_dialog_btn_rl);
        // The button now shows the applying image, and tapping it must not open the form.
        assertEquals(R.mipmap.marjor_applying, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        ShadowLooper.idleMainLooper();
        prompt.findViewById(R.id.major_detail_tv).performClick();
        List<String> opened = new ArrayList<>();
        // Collects every activity started since, so that both the presence of the detail screen
        // and the absence of the form can be asserted.
        for (Intent i; (i = shadowOf(again).getNextStartedActivity()) != null; ) opened.add(i.getComponent().getClassName());
        assertTrue(opened.contains(MajorDetailAty.class.getName()));
        assertFalse(opened.contains(MajorApplyAty.class.getName()));

        // 审核未通过后再申请：表单带出上次的申请资料
        module.addProperty("applyStatus", 3);
        ShadowLooper.idleMainLooper();
        // Closes the current prompt before reopening, so that a fresh dialog with the updated
        // state is found.
        prompt.findViewById(R.id.major_close_iv).performClick();
        prompt = openPrompt(again);
        assertEquals(1, Constant.MAJOR_WINDOW_TYPE_STATE);
        prompt.findViewById(R.id.major_dialog_btn_rl).performClick();
        assertTrue(started(again, MajorApplyAty.class));
        MajorApplyAty reapply = (MajorApplyAty) Host.open(new Intent(again, MajorApplyAty.class));
        EditText name = reapply.findViewById(R.id.major_aplly_contact_name_et);
        // The earlier contact name is filled in asynchronously, so it is awaited.
        assertTrue(Host.await(() -> "王建国".equals(name.getText().toString())));
    }
}
