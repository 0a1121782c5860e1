/*
 * Covers contract management end to end against the stub server. Each test logs in itself, because
 * setUp only starts the server. The main test walks a chain of activities: the React Native
 * module, the car list and search, a car's menu, and the contract list. It then fills a new
 * contract in a WebView, and opens, shares and deletes a contract PDF. Results flow back through
 * activity results and the server data. Other tests cover the React Native PDF entry, the
 * confidentiality agreement page, and rereading a new-car contract list after a delete.
 */
package com.calvitia.cardealer.activity.home.contract;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.marketcenter.MarketCenterTest;
import com.calvitia.cardealer.activity.react.NativePdfShow;
import com.calvitia.cardealer.activity.react.NativeScreenManager;

import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 合同管理：RN showContractManageScreen → 在售车（搜索）→ 成交合同列表 → 新建合同页（注入、保存链接）→ 看 PDF、分享并删除；RN pdfShow；TPS 保密协议；纸质合同详情的分享入口。 */
@RunWith(RobolectricTestRunner.class)
public class ContractTest {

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
    public void contractOfACarIsWrittenViewedAndDeleted() {
        Activity main = Host.open(Host.loginThroughScreen());
        ((NativeScreenManager) Host.nativeModule("NativeScreenManager")).showContractManageScreen();
        // The native module starts ContractAty from the main activity, so the intent is caught
        // from main before it is opened.
        Activity contracts = Host.open(Host.awaitStarted(main, ContractAty.class));
        ListView cars = contracts.findViewById(R.id.already_lv);
        assertTrue(Host.await(() -> cars.getAdapter().getCount() == 2 && Host.texts(contracts).contains("在售(2)")));

        contracts.findViewById(R.id.rl_search_contract).performClick();
        ((EditText) contracts.findViewById(R.id.et_search_contract)).setText("奥迪");
        ((EditText) contracts.findViewById(R.id.et_search_contract)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The search fires on the editor's send action and narrows the list from two cars to one.
        assertTrue(Host.await(() -> cars.getAdapter().getCount() == 1 && Host.texts(contracts).contains("在售(1)")));

        cars.getAdapter().getView(0, null, cars).findViewById(R.id.contract_sell_btn).performClick();
        Intent menuIntent = Host.awaitStarted(contracts, ContracManagelAty.class);
        // The contract menu is keyed by the car id extra, 5001 for the remaining 奥迪 row.
        assertEquals("5001", menuIntent.getStringExtra("constrac_car_id"));
        Activity menu = Host.open(menuIntent);
        menu.findViewById(R.id.contract_already_transation_layout).performClick();
        Activity list = Host.open(Host.awaitStarted(menu, ContractTranstionAty.class));
        ListView rows = list.findViewById(R.id.contract_manage_lv);
        assertTrue(Host.await(() -> rows.getAdapter().getCount() == 2));

        list.findViewById(R.id.title_right_rl_1).performClick();
        Intent addIntent = Host.awaitStarted(list, ContractTransactionAddAty.class);
        Activity add = Host.open(addIntent);
        WebView web = add.findViewById(R.id.contract_add_web);
        assertEquals("http://m1.dealer.example/inc/contractView/view-rule-1.html", shadowOf(web).getLastLoadedUrl());
        // Page-finished makes the app inject form values by loading a javascript: URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://m1.dealer.example/inc/contractView/view-rule-1.html");
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:$('#carName').val('\\u5965\\u8fea"));
        // The exit URL is consumed, and the page sets result 1 and finishes, as asserted next.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m1.dealer.example/inc/contractView/exitPage"));
        assertEquals(1, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());

        // Result 1 is handed to the list by hand; it refreshes, and waiting on child views (not
        // just the count) makes getChildAt usable below.
        shadowOf(list).receiveResult(addIntent, 1, null);
        assertTrue(Host.await(() -> rows.getChildCount() == 2));

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent pdfIntent = Host.awaitStarted(list, ContractPdfShowActivity.class);
        // The contract in row 0 has id 1, and its PDF URL ends with that id.
        assertEquals(1, pdfIntent.getIntExtra("id", -1));
        assertTrue(pdfIntent.getStringExtra("url_pdf").endsWith("/contractPdf.do?id=1"));
        Activity pdf = Host.open(pdfIntent);
        // 下载完 PDF 才关掉进度框；看图的替身在这里画不出页（PdfRenderer 没有原生部分），于是提示
        assertTrue(Host.await(() -> ShadowToast.showedToast("报告正在生成中，请稍后再试")));
        pdf.findViewById(R.id.title_right_rl_1).performClick(); // 分享 PDF 的地址和一张图，分享后上报次数
        Intent send = Host.share("微信好友");
        assertEquals(pdfIntent.getStringExtra("url_pdf"), send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(Host.streamLength(send) > 0);
        // The share report is checked by the shareMoments array reaching 7 entries.
        assertTrue(Host.await(() -> server.data().getAsJsonArray("shareMoments").size() == 7));
        // Drains pending main-thread work before the delete tap that follows.
        ShadowLooper.idleMainLooper();
        pdf.findViewById(R.id.title_right_rl_2).performClick();
        clickInDialog("确定");
        assertTrue(Host.await(pdf::isFinishing));
        // Deleting ends with result code 312, and contract 1 is gone from the server data.
        assertEquals(312, shadowOf(pdf).getResultCode());
        assertNull(DealerServer.find(server.data().getAsJsonArray("contracts"), "id", "1"));
        assertTrue(Host.await(() -> rows.getAdapter().getCount() == 1)); // 删除后发的事件让列表重读

        ((android.widget.RadioButton) contracts.findViewById(R.id.rbt_contract_sellEnd)).setChecked(true);
        assertTrue(Host.await(() -> Host.texts(contracts).contains("本田 雅阁 2019款 260TURBO 精英版") && Host.texts(contracts).contains("已售(2)")));
    }

    @Test
    public void pdfFromReactNativeAndTheTpsAgreement() {
        Activity main = Host.open(Host.loginThroughScreen());
        ((NativePdfShow) Host.nativeModule("NativePdfShow")).pdfShow(server.baseUrl() + "/contractPdf.do?id=4", "销售合同");
        Activity pdf = Host.open(Host.awaitStarted(main, ContractPdfShowActivity.class));
        assertTrue(Host.texts(pdf).contains("销售合同"));

        // TPS 保密协议：我的页面的入口没有宿主，像 Android 那样按它放的 extra 打开
        Intent tps = new Intent(main, ContractTransactionAddAty.class).putExtra("tranastion_constrac_type_intent", "15");
        Activity add = Robolectric.buildActivity(ContractTransactionAddAty.class, tps).setup().get();
        WebView web = add.findViewById(R.id.contract_add_web);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals("javascript:$('#carId').val('" + Host.TEL + "');", shadowOf(web).getLastLoadedUrl());
        // This exit URL also ends with result 1.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m1.dealer.example/inc/contractView/exitSecrecyPage");
        assertEquals(1, shadowOf(add).getResultCode());
    }

    /** 点最近显示的对话框里写着 text 的按钮。 */
    @Test
    public void newCarContractListIsRereadAsNewCarAfterADelete() {
        Host.loginThroughScreen();
        // Adds contracts 11 and 12 for car 5001 with type 10, each with its id appended to the
        // contract number.
        for (int id = 11; id <= 12; id++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", id);
            c.addProperty("account", Host.TEL);
            c.addProperty("carid", "5001");
            c.addProperty("contractType", "10");
            c.addProperty("contract_num", "XC202403010" + id);
            server.data().getAsJsonArray("contracts").add(c);
        }
        // The list is opened straight from intent extras for car 5001 and type 10, so exactly the
        // two added contracts are listed.
        Activity list = Host.open(new Intent(RuntimeEnvironment.getApplication(), ContractTranstionAty.class)
                .putExtra("tranastion_manage_Id_intent", "5001").putExtra("tranastion_constrac_type_intent", "10"));
        ListView rows = list.findViewById(R.id.contract_manage_lv);
        assertTrue(Host.await(() -> rows.getAdapter().getCount() == 2 && rows.getChildCount() == 2));

        rows.performItemClick(rows.getChildAt(0), 0, 0); // 打开一份新车合同，再把它删掉
        Activity pdf = Host.open(Host.awaitStarted(list, ContractPdfShowActivity.class));
        assertTrue(Host.await(() -> ShadowToast.showedToast("报告正在生成中，请稍后再试")));
        pdf.findViewById(R.id.title_right_rl_2).performClick();
        clickInDialog("确定");
        assertTrue(Host.await(pdf::isFinishing));
        assertTrue(Host.await(() -> rows.getAdapter().getCount() == 1)); // 删除后的事件按新车合同重读，剩下另一份
    }

    /**
     * Clicks every touchable TextView in the latest dialog whose text matches; nothing is clicked
     * if none matches, and a dialog must already have been shown.
     */
    public static void clickInDialog(String text) {
        for (android.view.View v : ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) v.performClick();
        }
    }
}
