/*
 * Walks the intention-car and deal flows of a prospect customer. First, CustomerAddAty is opened
 * in edit mode for customer 2 and opens YXCarManagerAty from a dialog button. One car is ticked on
 * each of the two tabs, and confirming returns both to the customer screen, which saves their
 * product ids with the customer. Then the adviser follow-up for customer 1 is marked as a closed
 * deal, which opens CarManagerAty; the test switches its tabs, follows the not-in-stock link to
 * model selection, and checks that search and sort reload the for-sale list. The static helpers
 * find list rows, dialog buttons by text and row names.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.customizeview.ThirdChooseActivity;
import com.calvitia.cardealer.fragment.customer.CarAlreadySellFragment;
import com.calvitia.cardealer.fragment.customer.CarSellingFragment;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.carManager.BeanSellingNew;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 意向车与成交：潜客页“选择车型”进在库选车，本店库存和联盟库存各勾一辆，确定后回到潜客页并随客户保存；顾问选“已成交”进成交选车，两个页签各放其列表，搜索与排序重读在售列表，库中没有则去选车型。 */
@RunWith(RobolectricTestRunner.class)
public class IntentionCarTest {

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

    /** 在列表里勾第 index 行（点行，行里的勾选框随之改变）。 */
    private static void tick(ListView list, int index) {
        // getView with no recycled view builds a row bound to that position, so its click handler
        // runs without the ListView being laid out.
        list.getAdapter().getView(index, null, list).findViewById(R.id.custom_sell_item_ll).performClick();
    }

    /**
     * Depth-first search of a view tree for the first Button whose text equals text exactly. It
     * returns null when none matches, so a missing button fails at the caller's performClick.
     */
    private static Button button(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = button(((ViewGroup) root).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void pickIntentionCarsAndDeal() {
        // mendian_edit_url carries the customer id, so "2" opens the second seeded customer for
        // editing.
        CustomerAddAty add = Robolectric.buildActivity(CustomerAddAty.class, new Intent().putExtra("mendian_edit_url", "2")).setup().get();
        // A filled name field shows that the customer record has loaded before the intention-car
        // row is used.
        assertTrue(Host.await(() -> ((android.widget.TextView) add.findViewById(R.id.home_customer_add_customer_name_et)).getText().length() > 0));
        add.findViewById(R.id.home_customer_add_intentional_vehicle_ll).performClick();
        // The row opens a dialog; its choose-model button is found by its text in the dialog's
        // decor view.
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择车型").performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(YXCarManagerAty.class.getName(), pick.getComponent().getClassName());

        YXCarManagerAty yx = (YXCarManagerAty) Host.open(pick);
        // The alliance-stock tab label is polled until it shows a count of 2; the own-stock label
        // is then expected to show 2 as well.
        assertTrue(Host.await(() -> "联盟库存车辆(2)".equals(yx.rbtSellEnd.getText().toString())));
        assertEquals("库存车辆(2)", yx.rbtSelling.getText().toString());
        ListView own = yx.findViewById(R.id.car_selling_lv);
        assertTrue(Host.await(() -> own.getAdapter() != null && own.getAdapter().getCount() == 2));
        // Ticks the second own-stock car.
        tick(own, 1);
        yx.rbtSellEnd.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The list is looked up again after the tab switch because the alliance tab shows a
        // different ListView under the same id; the await checks that it is a new, visible view
        // with two rows.
        ListView ally = yx.findViewById(R.id.car_selling_lv);
        assertTrue(Host.await(() -> ally != own && ally.getAdapter().getCount() == 2 && ally.isShown()));
        tick(ally, 0);
        yx.tvMakeSure.performClick();
        // Confirming finishes the picker. Idling then lets the customer screen show the picked
        // cars, one from each tab, so the RecyclerView holds 2 items.
        assertTrue(yx.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cars = add.findViewById(R.id.vehicle_rv);
        assertEquals(2, cars.getAdapter().getItemCount());
        add.findViewById(R.id.home_customer_add_commit_tv).performClick();
        assertTrue(Host.await(add::isFinishing));
        // Index 1 of latent is customer 2; the test expects its carName array to hold the
        // own-stock pick first (5002) and the alliance pick second (6001).
        JsonArray saved = server.data().getAsJsonObject("customers").getAsJsonObject(Host.TEL).getAsJsonArray("latent")
                .get(1).getAsJsonObject().getAsJsonArray("carName");
        assertEquals("5002", saved.get(0).getAsJsonObject().get("productId").getAsString());
        assertEquals("6001", saved.get(1).getAsJsonObject().get("productId").getAsString());

        // 成交：顾问把等级选为“已成交”后进成交选车
        CustomerAddAty deal = Robolectric.buildActivity(CustomerAddAty.class, new Intent().putExtra("mendian_edit_url", "1")).setup().get();
        // The follow-up button and the name are both awaited so that the customer record is loaded
        // before the button is pressed.
        assertTrue(Host.await(() -> deal.findViewById(R.id.qinake_genjin_tv1).isShown() // 跟进按钮带上读回的客户等级
                && "陈先生".equals(((android.widget.TextView) deal.findViewById(R.id.home_customer_add_customer_name_et)).getText().toString())));
        deal.findViewById(R.id.qinake_genjin_tv1).performClick();
        XsgwGenjinAty xsgw = (XsgwGenjinAty) Host.open(shadowOf(deal).getNextStartedActivity());
        ((EditText) xsgw.findViewById(R.id.xxgw_dialog_neirong_et)).setText("今天签单");
        ((android.widget.TextView) xsgw.findViewById(R.id.xxgw_dialog_level_tv)).setText(xsgw.getString(R.string.customer_ycj));
        // With the level text set to the closed-deal string, confirming must start CarManagerAty.
        xsgw.findViewById(R.id.xxgw_dialog_make_sure_rl).performClick();
        Intent manager = shadowOf(xsgw).getNextStartedActivity();
        assertEquals(CarManagerAty.class.getName(), manager.getComponent().getClassName());
        CarManagerAty carManager = (CarManagerAty) Host.open(manager);
        // Idling runs the pending fragment transaction before the container is inspected; the
        // for-sale tab shows CarSellingFragment and the sold tab shows CarAlreadySellFragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(carManager.getSupportFragmentManager().findFragmentById(R.id.replace) instanceof CarSellingFragment);
        ((RadioButton) carManager.findViewById(R.id.rbt_car_sellEnd)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(carManager.getSupportFragmentManager().findFragmentById(R.id.replace) instanceof CarAlreadySellFragment);
        ((RadioButton) carManager.findViewById(R.id.rbt_car_selling)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The not-in-stock link on the for-sale tab must start ThirdChooseActivity for model
        // selection.
        carManager.findViewById(R.id.custom_selling_cancel_tv).performClick();
        Intent model = shadowOf(carManager).getNextStartedActivity();
        assertEquals(ThirdChooseActivity.class.getName(), model.getComponent().getClassName());
        // The deal flow is expected to leave both static fields at "1".
        assertEquals("1", WXCallbackConstants.QIANKE_GOUCHE);
        assertEquals("1", WXCallbackConstants.QIANKE_ID);

        // 成交选车的搜索与排序：搜“卡罗拉”只剩它，取消后两辆（新上架的卡罗拉在前），按价格最高则奥迪在前
        assertTrue(Host.await(() -> names(carManager).size() == 2));
        // The search bar is opened before the text is set, and dispatching IME_ACTION_SEND must
        // reload the list with only the matching car.
        carManager.findViewById(R.id.rl_search_manager).performClick();
        carManager.etSearch.setText("卡罗拉");
        carManager.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(Host.await(() -> names(carManager).equals(Arrays.asList("丰田 卡罗拉 2016款 1.6L 自动GL"))));
        // Cancelling the search must bring both cars back, with the newer listing first.
        carManager.findViewById(R.id.tv_cancel_manager).performClick();
        assertTrue(Host.await(() -> names(carManager).size() == 2 && names(carManager).get(0).startsWith("丰田")));
        carManager.findViewById(R.id.ll_sort_right).performClick();
        // The sort menu is a PopupWindow, so its RecyclerView is taken from the latest popup shown
        // in the application.
        RecyclerView sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_sort_pop);
        // The test waits until position 1, the highest-price option, has a view holder, then
        // clicks that row.
        assertTrue(Host.await(() -> sorts.findViewHolderForAdapterPosition(1) != null));
        sorts.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(Host.await(() -> names(carManager).size() == 2 && names(carManager).get(0).startsWith("奥迪")));
    }

    /** 成交选车在售页签各行的车名。 */
    private static List<String> names(CarManagerAty aty) {
        // Reads product names in adapter order, casting each item to BeanSellingNew.DataBean;
        // callers compare the result to expected sizes and first entries.
        ListView list = aty.findViewById(R.id.car_selling_lv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((BeanSellingNew.DataBean) list.getAdapter().getItem(i)).getProductName());
        return out;
    }
}
