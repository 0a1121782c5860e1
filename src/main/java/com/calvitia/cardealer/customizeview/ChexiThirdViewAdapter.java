/*
 * Shows a list of groups keyed by integers, each rendering its own inner list of
 * ChexiThirdViewBean rows, and turns a tap on an inner row into a final three-part choice. setData
 * stores the map and appends its keys to cata, which getView and getItem use to map a position to
 * a key; setDataPartTwo supplies the first two parts. A tap either hands the three parts back to
 * the hosting ThirdChooseActivity by broadcast and activity result, or, when the QIANKE_GOUCHE
 * flag is "1", opens a confirmation dialog that chains two network requests before closing the
 * activity.
 */
package com.calvitia.cardealer.customizeview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ChexiThirdViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Maps each group key to that group's rows; it stays null until setData, and getCount then
     * reports zero.
     */
    private TreeMap<Integer, ArrayList<ChexiThirdViewBean>> data;
    /**
     * Holds the keys of data in the map's iteration order, which is ascending for a TreeMap;
     * getView and getItem index this list by position, so it has to stay aligned with data.
     */
    private final ArrayList<Integer> cata;
    /**
     * The first two parts come from setDataPartTwo; the third is filled from the tapped row's name
     * just before it is sent or shown in the dialog.
     */
    private String dataPartOne;
    private String dataPartTwo;
    private String dataPartThree;
    /**
     * Action of the broadcast that carries the three parts alongside the activity result.
     */
    private String PUBLISH_ACTION = "publis_action";
    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it.
     */
    private NormalAlertDialog normalAlertDialog;

    public ChexiThirdViewAdapter(Context context) {
        this.context = context;
        cata = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Counts map keys, not rows, because each key is one outer item.
        return data != null ? data.keySet().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the Integer key, not the rows of that group.
        return cata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //--------------------布局内容
        final ChexiThirdViewHolderOuter myViewHolder;
        // A recycled row keeps its holder in the tag, so the views are looked up only when the row
        // is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chexi_third_view, parent, false);
            myViewHolder = new ChexiThirdViewHolderOuter(convertView);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (ChexiThirdViewHolderOuter) convertView.getTag();
        }
        //--------------------标题设置
        //cata 是 data 的键数组
        //键为1是未知

        myViewHolder.tv.setText(cata.get(position).intValue() == 1 ? "未知" : "" + String.valueOf(cata.get(position)));
        //--------------------内容设置
        ChexiThirdViewAdapterInner chexiThirdViewAdapterInner = new ChexiThirdViewAdapterInner(context);
        //cata.get(position)键数组取到数据对象
        chexiThirdViewAdapterInner.setData(data.get(cata.get(position)));
        // A new inner adapter is built on every call, so a recycled row always shows the rows of
        // the key at its current position; for example, keys {1, 3} give position 0 the title 未知
        // and position 1 the title 3.
        myViewHolder.lv.setAdapter(chexiThirdViewAdapterInner);
        // Called only after the inner adapter is attached, so it works on the rows that were just
        // set.
        ListUtils.setListViewHeightBasedOnChildren(myViewHolder.lv);
        //---------------------内部listview点击事件处理
        myViewHolder.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row comes from the inner list's own adapter, so position here is the inner
                // row index, not the outer group position.
                Adapter adpter = parent.getAdapter();
                ChexiThirdViewBean bean = (ChexiThirdViewBean) adpter.getItem(position);
                //进行数据处理
                if (dataPartTwo != null && !dataPartTwo.equals("")) {
                    // Reached only when setDataPartTwo has supplied a non-empty second part;
                    // otherwise the tap does nothing.
                    dataPartThree = bean.getName();
                    //广播并返回所选数据
                    final ThirdChooseActivity activity = ((ThirdChooseActivity) context);
                    // 潜客购车时弹框，点击确定发送确认车型接口
                    if (WXCallbackConstants.QIANKE_GOUCHE.equals("1")) {
                          // The context has to be a ThirdChooseActivity, or the cast above throws;
                          // in this branch no result is set here, and the dialog handles
                          // submission.
                          dialogDelete();
                    } else {
                        // The broadcast and the result carry the same three extras, so listeners
                        // of PUBLISH_ACTION and the caller awaiting the result both receive the
                        // same choice.
                        Intent broadcastIntent = new Intent(PUBLISH_ACTION);
                        broadcastIntent.putExtra("finalDataOne", dataPartOne);
                        broadcastIntent.putExtra("finalDataTwo", dataPartTwo);
                        broadcastIntent.putExtra("finalDataThree", dataPartThree);
                        context.sendBroadcast(broadcastIntent);
                        Intent intent = new Intent();
                        intent.putExtra("finalDataOne", dataPartOne);
                        intent.putExtra("finalDataTwo", dataPartTwo);
                        intent.putExtra("finalDataThree", dataPartThree);
                        // The caller has to match result code 666 to read these extras.
                        activity.setResult(666, intent);
                        activity.finish();
                    }
                }
            }
        });

        return convertView;

    }

    public class ChexiThirdViewHolderOuter {
        private TextView tv;
        private ListView lv;

        public ChexiThirdViewHolderOuter(View view) {
            tv = (TextView) view.findViewById(R.id.catalog);
            lv = (ListView) view.findViewById(R.id.lv_chexi_third_view_inner);
        }
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(TreeMap<Integer, ArrayList<ChexiThirdViewBean>> data) {
        //所有的数据
        this.data = data;
        //将接入的参数放到数组中
        for (int key : data.keySet()) {
            //把键都取出来放到cata数组
            cata.add(key);
        }
        //通知UI线程刷新
        notifyDataSetChanged();
    }

    /**
     * Must be called before an inner row tap can complete, because the click handler checks the
     * second part.
     */
    public void setDataPartTwo(String dataPartOne, String dataPartTwo) {
        this.dataPartOne = dataPartOne;
        this.dataPartTwo = dataPartTwo;
    }

    /**
     * The content line joins the three parts with spaces, so parts A, B and C show as "A B C". The
     * right button sends the purchase request and, only on its success, the follow-up record; the
     * event is posted and the activity closed only when both succeed. Either onError leaves the
     * dialog open and shows nothing.
     */
    private void dialogDelete() {
        String titles = "请确定购买车辆:";
        normalAlertDialog = new NormalAlertDialog.Builder(context)
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true)
                .setTitleText(titles)
                .setTitleTextColor(R.color.black)
                .setContentText(dataPartOne + " " + dataPartTwo + " " + dataPartThree)
                .setContentTextColor(R.color.black)
                .setLeftButtonText(context.getString(R.string.wx_cancel))
                .setLeftButtonTextColor(R.color.yancy_blue700)
                .setRightButtonText(context.getString(R.string.wx_make_sure))
                .setRightButtonTextColor(R.color.yancy_blue700)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        // Cancel only closes the dialog; the activity and the chosen parts stay as
                        // they are.
                        normalAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // 先发送确认车型接口
                        Map<String, String> carDateInfo = new HashMap<>();
                        carDateInfo.put("custId", WXCallbackConstants.QIANKE_ID);
                        carDateInfo.put("brand", dataPartOne);
                        carDateInfo.put("series", dataPartTwo);
                        carDateInfo.put("model", dataPartThree);
                        // The second request starts from inside this success callback, which fixes
                        // the order: purchase first, then follow-up.
                        NewNetTool.getInstance().startRequest(context, true, "/latent/PosCusPurchase.do", carDateInfo, LoginBean.class, new NewCallBack<LoginBean>() {
                            @Override
                            public void onSuccess(LoginBean response) {
                                // 成功后提交跟进记录
                                Map<String, String> info = new HashMap<>();
                                // Uses the same custId as the purchase request, which ties the
                                // follow-up record to that customer.
                                info.put("custId",WXCallbackConstants.QIANKE_ID);
                                info.put("flag", Constant.GENJIN_FLAG);
                                info.put("customerFlowMessage",Constant.GENJIN_YINGCHENGJIAO_NEIRONG);
                                info.put("level", context.getResources().getString(R.string.customer_ycj));

                                NewNetTool.getInstance().startRequest(context, true, "/latent/followUpMsg.do", info, LoginBean.class, new NewCallBack<LoginBean>() {
                                    @Override
                                    public void onSuccess(LoginBean response) {
                                        String finish = "QIANKE_GENJIN_FINISH";
                                        // A plain String is posted, so subscribers receive it as a
                                        // String event.
                                        EventBus.getDefault().post(finish);
                                        Utils.showShortToast(context.getString(R.string.customer_czcg));
                                        // Closes the dialog window while its activity still
                                        // exists, before the activity is finished.
                                        normalAlertDialog.dismiss();
                                        ((ThirdChooseActivity)context).finish();
                                    }

                                    @Override
                                    public void onError(Throwable error) {

                                    }
                                });

                            }

                            @Override
                            public void onError(Throwable error) {

                            }
                        });
                    }
                })
                .build();
        // Shown at once; nothing is sent until the right button is pressed.
        normalAlertDialog.show();
    }

}
