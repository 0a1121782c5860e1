/*
 * Shows the series of one brand grouped by category, with each outer row a category title over a
 * nested ListView of its series. Tapping a series posts its id to /carModel.do, and getTestData
 * and getJson parse the response into model lists keyed by integer in descending order. When
 * WXCallbackConstants.QIANKE_YX_PPCX is "1", it broadcasts the brand and series and finishes
 * ThirdChooseActivity; when models exist, it opens FragmentTwo in R.id.fra_two. Otherwise it
 * either records a purchase and a follow-up through two chained requests or broadcasts the choice,
 * then finishes. setData, setSupportFM and setDataPartOne must be called before taps reach these
 * paths, and the context must be a ThirdChooseActivity for the casts to hold.
 */
package com.calvitia.cardealer.customizeview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.ListUtils;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChexiSecondViewAdapter extends BaseAdapter {
    private Context context;
    private TreeMap<String, ArrayList<ChexiSecondViewBean>> data;
    /**
     * Category names in the order setData met them in the map's key set; getView and getItem index
     * rows through this list, so it must hold the same keys as data.
     */
    private final ArrayList<String> cata;
    private TreeMap<Integer, ArrayList<ChexiThirdViewBean>> finalData;
    private FragmentManager fragmentManager;
    /**
     * dataPartOne is the value given to setDataPartOne and is sent as the brand field. dataPartTwo
     * is set to the tapped series name just before it is broadcast, posted or passed to
     * FragmentTwo.
     */
    private String dataPartOne, dataPartTwo;
    /**
     * This frame is given with setDataPartOne; once FragmentTwo opens, it gets a touch listener
     * that consumes every event.
     */
    private FrameLayout mNotTouchFram;
    private NormalAlertDialog normalAlertDialog;
    /**
     * Action of the broadcast that carries finalDataOne and finalDataTwo, the chosen brand value
     * and series name, to its receivers.
     */
    private String PUBLISH_ACTION = "publis_action";

    public ChexiSecondViewAdapter(Context context) {
        this.context = context;
        cata = new ArrayList<>();
    }

    public void setDataPartOne(String dataPartOne, FrameLayout frameLayout) {
        this.dataPartOne = dataPartOne;
        this.mNotTouchFram = frameLayout;
    }

    @Override
    public int getCount() {
        // One row per category key; with no data set there are no rows, so getView never reads a
        // null map.
        return data != null ? data.keySet().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return cata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChexiSecondViewHolderOuter myViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chexi_second_view, parent, false);
            myViewHolder = new ChexiSecondViewHolderOuter(convertView);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (ChexiSecondViewHolderOuter) convertView.getTag();
        }
        // The row title and the nested list both come from the category at this position, looked
        // up in data through cata.
        myViewHolder.tv.setText(cata.get(position));
        // A new inner adapter is built on every bind and filled with that category's series list.
        ChexiSecondViewAdapterInner chexiSecondViewAdapterInner = new ChexiSecondViewAdapterInner(context);
        chexiSecondViewAdapterInner.setData(data.get(cata.get(position)));
        myViewHolder.lv.setAdapter(chexiSecondViewAdapterInner);
        // The height is set after the adapter, so the nested list is measured with its new rows.
        ListUtils.setListViewHeightBasedOnChildren(myViewHolder.lv);
        myViewHolder.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Adapter adpter = parent.getAdapter();
                // The click's position indexes the nested list, so the tapped series comes from
                // the inner adapter's getItem.
                final ChexiSecondViewBean m = (ChexiSecondViewBean) adpter.getItem(position);
                Map<String, Object> body = new HashMap<String, Object>();
                body.put("id", m.getId());

                // The body carries only the series id, and the error callback is empty, so a
                // failed request leaves the screen as it was.
                NewNetTool.getInstance().startRequest(context, "/carModel.do", body, true, new NewCallBack<String>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(String response) {
                        final TreeMap<Integer, ArrayList<ChexiThirdViewBean>> data = getTestData(response);
                        // This flag is checked first, so when it equals "1" the model data is
                        // never consulted and the choice ends at the series level.
                        if (WXCallbackConstants.QIANKE_YX_PPCX.equals("1")) {
                            ThirdChooseActivity thirdChooseActivity = (ThirdChooseActivity) context;
                            Intent intent = new Intent(PUBLISH_ACTION);
                            intent.putExtra("finalDataOne", dataPartOne);
                            dataPartTwo = m.getName();
                            intent.putExtra("finalDataTwo", dataPartTwo);
                            context.sendBroadcast(intent);
                            thirdChooseActivity.finish();
                        } else if (data != null && data.size() > 0) {
                            data.descendingMap();
                            // FragmentTwo receives the map already ordered by descending key
                            // through the comparator in getJson.
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            // The tag check keeps a second tap from stacking another FragmentTwo
                            // while one is already present.
                            if (fragmentManager.findFragmentByTag("fra_two") == null) {
                                dataPartTwo = m.getName();
                                fragmentTransaction.replace(R.id.fra_two, new FragmentTwo(data, fragmentManager, dataPartOne, dataPartTwo), "fra_two");
                                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                                fragmentTransaction.addToBackStack("fraTwo");
                                fragmentTransaction.commit();
                                // Consuming every touch on this frame stops taps from reaching the
                                // views beneath while FragmentTwo is open; nothing in this adapter
                                // removes the listener again.
                                mNotTouchFram.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {

                                        return true;
                                    }
                                });
                            }
                        } else {
                            // Reached when the response failed to parse or held no models. An
                            // empty brand string skips both the request and finishing the
                            // activity.
                            if (!dataPartOne.equals("")) {
                                dataPartTwo = m.getName();
                                ThirdChooseActivity thirdChooseActivity = (ThirdChooseActivity) context;
                                // When QIANKE_GOUCHE is "1", the choice is recorded as a purchase
                                // for the customer in QIANKE_ID, with an empty model because no
                                // model level was chosen.
                                if (WXCallbackConstants.QIANKE_GOUCHE.equals("1")) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("custId", WXCallbackConstants.QIANKE_ID);
                                    map.put("brand", dataPartOne);
                                    map.put("series", dataPartTwo);
                                    map.put("model", "");
                                    NewNetTool.getInstance().startRequest(context, true, "/latent/PosCusPurchase.do", map, LoginBean.class, (new NewCallBack<LoginBean>() {
                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onSuccess(LoginBean response) {
                                            // The follow-up request is started inside the purchase
                                            // success callback, so it is sent only after the
                                            // purchase call succeeds; failures of either call are
                                            // ignored.
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("custId", WXCallbackConstants.QIANKE_ID);
                                            map.put("flag", Constant.GENJIN_FLAG);
                                            map.put("customerFlowMessage", Constant.GENJIN_YINGCHENGJIAO_NEIRONG);
                                            map.put("level", context.getResources().getString(R.string.customer_ycj));
                                            NewNetTool.getInstance().startRequest(context, true, "/latent/followUpMsg.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                                                @Override
                                                public void onError(Throwable e) {

                                                }

                                                @Override
                                                public void onSuccess(LoginBean response) {
                                                    // Posted as a plain String on the default EventBus,
                                                    // so subscribers to String events receive it.
                                                    String event = "QIANKE_GENJIN_FINISH";
                                                    EventBus.getDefault().post(event);
                                                    Utils.showShortToast(context.getString(R.string.customer_czcg));
                                                    ((ThirdChooseActivity)context).finish();
                                                }
                                            });
                                        }
                                    }));
                                } else {
                                    // Without the purchase flag, the brand and series are only
                                    // broadcast to receivers of PUBLISH_ACTION.
                                    Intent intent = new Intent(PUBLISH_ACTION);
                                    intent.putExtra("finalDataOne", dataPartOne);
                                    intent.putExtra("finalDataTwo", dataPartTwo);
                                    context.sendBroadcast(intent);
                                }
                                // finish runs right after the purchase request is started or the
                                // broadcast is sent, without waiting for any callback.
                                thirdChooseActivity.finish();

                            }
                        }
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Appends every key of the new map to cata in the TreeMap's sorted order. cata is not cleared
     * first, so a second call adds its keys after those already present.
     */
    public void setData(TreeMap<String, ArrayList<ChexiSecondViewBean>> data) {
        this.data = data;
        for (String s : data.keySet()) {
            cata.add(s);
        }
        notifyDataSetChanged();
    }

    public void setSupportFM(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Expects a top-level object whose data field is an object; a JSONException from parsing or
     * from a missing data key yields null, which sends the click into the no-model branch.
     */
    public TreeMap<Integer, ArrayList<ChexiThirdViewBean>> getTestData(String response) {
        TreeMap<Integer, ArrayList<ChexiThirdViewBean>> result;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject data = (JSONObject) jsonObject.get("data");
            finalData = getJson(data);
            result = finalData;
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Each JSON key is parsed to an integer map key, and its array becomes a list of beans holding
     * each element's id and name. A JSONException inside an array stops that array, but the beans
     * read so far are still stored.
     */
    public TreeMap<Integer, ArrayList<ChexiThirdViewBean>> getJson(JSONObject jsonObject) {
        String cataName = "";
        // Keys sorted in descending numeric order
        TreeMap<Integer, ArrayList<ChexiThirdViewBean>> treeMap = new TreeMap<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                // Worked example: compare(3, 7) returns 4, which is positive, so 7 sorts before 3
                // and keys 3, 7 and 5 iterate as 7, 5, 3.
                return rhs - lhs;
            }
        });

        for (Iterator iterator = jsonObject.keys(); iterator.hasNext(); ) {
            ArrayList<ChexiThirdViewBean> dataNew = new ArrayList<>();
            try {
                cataName = iterator.next().toString();
                JSONArray list = (JSONArray) jsonObject.get(cataName);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject j = (JSONObject) list.get(i);
                    ChexiThirdViewBean model = null;
                    if (j.getString("id") != null) {
                        model = new ChexiThirdViewBean();
                        model.setId(j.getInt("id"));
                    }
                    if (j.getString("name") != null) {
                        model.setName(j.getString("name"));
                    }
                    if (model != null) {
                        dataNew.add(model);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Category names that are not numbers all map to key 1, so two such names, or one
            // beside a real "1", share that key and the later put replaces the earlier list.
            int i;
            try {
                i = Integer.parseInt(cataName);
            } catch (NumberFormatException e) {
                i = 1;
                e.printStackTrace();
            }
            treeMap.put(i, dataNew);
        }
        return treeMap;
    }

    /**
     * Holds the category title view and the nested series list of one outer row, so recycled rows
     * skip the view lookups.
     */
    public class ChexiSecondViewHolderOuter {

        private TextView tv;
        private ListView lv;

        public ChexiSecondViewHolderOuter(View view) {
            tv = (TextView) view.findViewById(R.id.catalog);
            lv = (ListView) view.findViewById(R.id.lv_chexi_second_view_inner);
        }
    }

    /**
     * Builds and shows a confirm dialog with a fixed title and the brand and series as its
     * content. The right button runs the same purchase-then-follow-up chain as the QIANKE_GOUCHE
     * path and dismisses the dialog only when the follow-up succeeds. The left button only
     * dismisses it.
     */
    private void dialogDelete() {

        normalAlertDialog = new NormalAlertDialog.Builder(context).setHeight(0.23f).setWidth(0.65f).setTitleVisible(true)
                .setTitleText("请确定购买车辆:")
                .setTitleTextColor(R.color.black).setContentText(dataPartOne + " " + dataPartTwo)
                .setContentTextColor(R.color.black)
                .setLeftButtonText(context.getString(R.string.wx_cancel)).setLeftButtonTextColor(R.color.yancy_blue700)
                .setRightButtonText(context.getString(R.string.wx_make_sure)).setRightButtonTextColor(R.color.yancy_blue700)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        normalAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("custId", WXCallbackConstants.QIANKE_ID);
                        map.put("brand", dataPartOne);
                        map.put("series", dataPartTwo);
                        map.put("model", "");
                        NewNetTool.getInstance().startRequest(context, true, "/latent/PosCusPurchase.do", map, LoginBean.class, (new NewCallBack<LoginBean>() {
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onSuccess(LoginBean response) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("custId", WXCallbackConstants.QIANKE_ID);
                                map.put("flag", Constant.GENJIN_FLAG);
                                map.put("customerFlowMessage", Constant.GENJIN_YINGCHENGJIAO_NEIRONG);
                                map.put("level", context.getResources().getString(R.string.customer_ycj));
                                NewNetTool.getInstance().startRequest(context, true, "/latent/followUpMsg.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onSuccess(LoginBean response) {
                                        String event = "QIANKE_GENJIN_FINISH";
                                        EventBus.getDefault().post(event);
                                        Utils.showShortToast(context.getString(R.string.customer_czcg));
                                        normalAlertDialog.dismiss();
                                        ((ThirdChooseActivity)context).finish();
                                    }
                                });
                            }
                        }));
                    }
                }).build();

        // The dialog is kept in normalAlertDialog so both button callbacks can dismiss it after
        // show.
        normalAlertDialog.show();
    }
}
