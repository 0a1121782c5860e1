/*
 * Covers the market-expansion screens: the dealer list WebView, editing a prospect dealer and
 * adding a follow-up to it, adding a new dealer, and the customer-transfer page. setUp starts the
 * DealerServer and logs in through the UI before each test, and tearDown stops the server. The
 * single test walks these screens in order, reusing the list activity throughout. It checks both
 * on-screen state and the JSON held in the server's data().
 */
package com.calvitia.cardealer.activity.home.marketExpand;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 市场拓展：车商列表页的地址与编辑链接；编辑车商并记一条跟进，跟进记录随之显示；新增车商；客户转移页。 */
@RunWith(RobolectricTestRunner.class)
public class MarketExpandTest {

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

    /**
     * Every button press in the test goes through this helper, so presses that follow each other
     * closely are not dropped as repeat taps.
     */
    private static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife 的连点保护
        a.findViewById(id).performClick();
    }

    @Test
    public void editAddAndFollowProspectDealers() {
        // setup() runs create, start and resume, so the WebView has already been given its URL
        // when it is read.
        MarketExpardAty market = Robolectric.buildActivity(MarketExpardAty.class).setup().get();
        WebView web = market.findViewById(R.id.home_mendian_wv);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/bussinesPage/goBusiness.do?mobile=" + Host.TEL));

        // 编辑链接打开车商详情，带出资料和分组的跟进记录
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "bussinespageedit:1");
        // The bussinespageedit: link is turned into an activity start whose market_id is the text
        // after the colon, here 1.
        Intent edit = shadowOf(market).getNextStartedActivity();
        assertEquals("1", edit.getStringExtra("market_id"));
        MarketExpardAddAty detail = (MarketExpardAddAty) Host.open(edit);
        ExpandableListView follows = detail.findViewById(R.id.market_add_listview);
        EditText name = detail.findViewById(R.id.market_add_car_shop_name); // 资料与跟进记录是两个请求
        // Waits for both loads: the adapter must exist with two follow-up groups, and the name
        // field must show the seeded dealer name.
        assertTrue(Host.await(() -> follows.getExpandableListAdapter() != null && follows.getExpandableListAdapter().getGroupCount() == 2
                && "恒通二手车".equals(name.getText().toString())));

        // 新增跟进：内容必填；保存后回到详情，跟进记录重新载入
        click(detail, R.id.market_add_layout);
        // The follow-up screen is started for a result, which is how the detail screen is told to
        // reload.
        Intent followIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        MarketFollowInfoAty follow = (MarketFollowInfoAty) Host.open(followIntent);
        // The first commit has empty content and must stop at the required-content toast.
        click(follow, R.id.market_add_follow_commit);
        assertEquals(follow.getString(R.string.market_follow_info_null), ShadowToast.getTextOfLatestToast());
        ((EditText) follow.findViewById(R.id.market_add_follow_people_info)).setText("带去了 POS 资料");
        ((EditText) follow.findViewById(R.id.market_chose_role)).setText("微信");
        click(follow, R.id.market_add_follow_commit);
        assertTrue(Host.await(follow::isFinishing));
        // Robolectric does not deliver the result by itself; handing the follow screen's result
        // code to the detail screen triggers the reload that raises the group count from 2 to 3.
        shadowOf(detail).receiveResult(followIntent, shadowOf(follow).getResultCode(), null);
        assertTrue(Host.await(() -> follows.getExpandableListAdapter().getGroupCount() == 3));

        // 改资料后保存
        ((EditText) detail.findViewById(R.id.market_add_remark)).setText("已约签约");
        click(detail, R.id.market_add_commit_tv);
        assertTrue(Host.await(detail::isFinishing));
        // The test reads this same array again after adding a dealer, relying on it to show later
        // writes.
        JsonArray prospects = server.data().getAsJsonObject("customers").getAsJsonObject(Host.TEL).getAsJsonArray("prospects");
        assertEquals("已约签约", prospects.get(0).getAsJsonObject().get("remarks").getAsString());
        assertEquals("东区", prospects.get(0).getAsJsonObject().get("region").getAsString()); // 没动的区域照旧

        // 新增车商：名称必填
        click(market, R.id.title_right_rl_1);
        MarketExpardAddAty add = (MarketExpardAddAty) Host.open(shadowOf(market).getNextStartedActivity());
        // Committing with an empty name must stop at the required-name toast without finishing.
        click(add, R.id.market_add_commit_tv);
        assertEquals(add.getString(R.string.market_shop_name_null), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.market_add_car_shop_name)).setText("新兴车城");
        ((EditText) add.findViewById(R.id.market_add_phone)).setText("13600000033");
        click(add, R.id.market_add_commit_tv);
        assertTrue(Host.await(add::isFinishing));
        // The new dealer is expected last in the prospect list, with the entered name stored under
        // carIndustry.
        JsonObject added = prospects.get(prospects.size() - 1).getAsJsonObject();
        assertEquals("新兴车城", added.get("carIndustry").getAsString());

        // 客户转移页
        click(market, R.id.title_right_rl_2);
        Activity transfer = Host.open(shadowOf(market).getNextStartedActivity());
        // The transfer page must load the goTransfer path for the logged-in phone number.
        assertTrue(shadowOf((WebView) transfer.findViewById(R.id.Wd_web)).getLastLoadedUrl().endsWith("/bussinesPage/goTransfer.do?mobile=" + Host.TEL));
    }
}
