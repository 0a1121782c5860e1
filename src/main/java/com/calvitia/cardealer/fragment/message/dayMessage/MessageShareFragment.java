/*
 * Lists one row per server entry for a day, week or month period, chosen with a radio group and
 * fetched from three endpoints (day, week and month). initView ties the adapter to dataSource and
 * wires pull-to-refresh and row taps, and initData loads the day period and listens for period
 * changes. Each request's success callback drops a response whose period no longer matches
 * chooseTime. Otherwise it clears dataSource, turns each server entry into a MessageListBean row
 * and notifies the adapter. Tapping a row opens a detail screen carrying that row's detail list.
 */
package com.calvitia.cardealer.fragment.message.dayMessage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.activity.message.share.MessagShareDetailActivity;
import com.calvitia.cardealer.adapter.messageShare.MessageShareAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.model.message.messageDayShare.MessageDayShareBean;
import com.calvitia.cardealer.model.message.messageDayShare.MessageDetailBean;
import com.calvitia.cardealer.model.message.messageDayShare.MessageListBean;
import com.calvitia.cardealer.model.message.messageDayShare.MessageMonthShareBean;
import com.calvitia.cardealer.model.message.messageDayShare.MessageWeekShareBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageShareFragment extends BaseFragment {


    @BindView(R.id.message_share_listview)
    public ListView shareList;
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    /**
     * One row per entry of the last accepted response, in server order, so row 0 always carries
     * the current-period title.
     */
    private List<MessageListBean> dataSource = new ArrayList<>();
    @BindView(R.id.message_choose_time)
    public
    RadioGroup chooseTimeRbg;
    private MessageShareAdapter shareAdapter;
    // 1 = day, 2 = week, 3 = month
    private int chooseTime;


    @Override
    public int setLayout() {
        return R.layout.fragment_message_share;
    }

    @Override
    public void initView(View view) {
        // The adapter is built first because setBaseAdapter below takes it; the adapter, the click
        // handler and the callbacks all work on dataSource.
        shareAdapter = new MessageShareAdapter(getActivity(), dataSource);
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, getActivity());
        builder.setYourListView(shareList).setBaseAdapter(shareAdapter).setRefreshListener(new XRefreshViewBuilder.XRefresh() {
            @Override
            public void doOnRefresh() {
                // A pull repeats the request for the period chooseTime names, passing false as
                // isLoading where the first load and period changes pass true; 0, the value before
                // initData assigns it, matches no case.
                switch (chooseTime) {
                    case 1:
                        getDayMessage(false);
                        break;
                    case 2:
                        getWeekMessage(false);
                        break;
                    case 3:
                        getMonthMessage(false);
                        break;
                }
            }

            // Load-more is left empty; requests pass no parameters and each response replaces the
            // whole list.
            @Override
            public void doOnLoadMore() {

            }
        }).build();
        shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MessagShareDetailActivity.class);
                // The list has no header, so a row's position is its dataSource index. The detail
                // list travels as a Serializable extra, so its elements must be serializable as well.
                intent.putExtra("message_detail_list", (Serializable) dataSource.get(position).getDetailBeanList());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

        // The request starts before chooseTime is set to 1, and the day callback drops any
        // response handled while chooseTime is not 1, so this load is kept only if its callback
        // runs after the assignment.
        getDayMessage(true);
        chooseTime = 1;

        chooseTimeRbg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching periods sends a new request with isLoading true; a response still
                // pending for the previous period is then dropped by its own chooseTime check. Ids
                // other than the three buttons change nothing.
                switch (checkedId) {
                    case R.id.message_choose_today_rb:
                        getDayMessage(true);
                        chooseTime = 1;
                        break;
                    case R.id.message_choose_week_rb:
                        getWeekMessage(true);
                        chooseTime = 2;
                        break;
                    case R.id.message_choose_month_rb:
                        getMonthMessage(true);
                        chooseTime = 3;
                        break;
                }
            }
        });
    }

    /**
     * Fetches day rows from /rankLevelByDay.do with no parameters; each callback path calls
     * stopRefresh so a pull ends whether the response is kept, dropped or failed.
     */
    public void getDayMessage(boolean isLoading) {
        NewNetTool.getInstance().startRequest(getActivity(), isLoading, "/rankLevelByDay.do", null, MessageDayShareBean.class, new NewCallBack<MessageDayShareBean>() {
            @Override
            public void onSuccess(MessageDayShareBean response) {
                if (chooseTime != 1) {
                    xRefreshView.stopRefresh();
                    return;
                }
                // dataSource is emptied and refilled in place; it is the same list object handed
                // to the adapter in initView. A response for a period no longer chosen leaves it
                // untouched.
                dataSource.clear();
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                // Each server entry becomes one row: count, date text and detail list are copied
                // as given, then title and name are chosen below.
                for (int i = 0; i < response.getData().size(); i++) {
                    MessageListBean bean = new MessageListBean();
                    bean.setShowCounts(response.getData().get(i).getDayCounts());
                    bean.setShowTime(response.getData().get(i).getDays());
                    bean.setDetailBeanList(response.getData().get(i).getInfo());
                    // Only the first entry gets the today title, so the server's order decides
                    // which entry that is.
                    if (i == 0) {
                        bean.setShowTitle(getResources().getString(R.string.message_day_today_share));
                    } else {
                        bean.setShowTitle(getResources().getString(R.string.message_day_other_day_share));
                    }
                    // Name rule, e.g. count "0" gives the no-share text whatever info holds; count
                    // "3" with info [A, B] gives the ranking text followed by A's name; count "3"
                    // with empty info falls back to the no-share text. Writing "0".equals(...)
                    // sends a null count to the else branch instead of throwing.
                    if ("0".equals(response.getData().get(i).getDayCounts())) {
                        bean.setShowName(getResources().getString(R.string.message_day_share_no));
                    } else {
                        if (response.getData().get(i).getInfo().size()>0){
                            bean.setShowName(getResources().getString(R.string.message_day_share_ranking) + response.getData().get(i).getInfo().get(0).getName());
                        }else{
                            bean.setShowName(getResources().getString(R.string.message_day_share_no));
                        }
                    }
                    dataSource.add(bean);
                }
                // Notified once after the loop so the list redraws with every row; an empty data
                // list leaves the list empty.
                shareAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // An error only ends the pull; dataSource keeps the rows from the last accepted
                // response.
                xRefreshView.stopRefresh();
            }
        });
    }


    /**
     * Same flow as getDayMessage against /rankLevelByWeek.do, except that the date text is rebuilt
     * from the week field and the week no-share text is used.
     */
    public void getWeekMessage(boolean isLoading) {
        NewNetTool.getInstance().startRequest(getActivity(), isLoading, "/rankLevelByWeek.do", null, MessageWeekShareBean.class, new NewCallBack<MessageWeekShareBean>() {
            @Override
            public void onSuccess(MessageWeekShareBean response) {
                if (chooseTime != 2) {
                    xRefreshView.stopRefresh();
                    return;
                }
                dataSource.clear();
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                for (int i = 0; i < response.getData().size(); i++) {
                    MessageListBean bean = new MessageListBean();
                    bean.setShowCounts(response.getData().get(i).getDayCounts());
                    bean.setDetailBeanList(response.getData().get(i).getInfo());
                    // The week field is split on a space and must contain one: "a b" gives week[0]
                    // "a" and week[1] "b", shown as "a" + year text + " " + week_1 text + "b" +
                    // week_2 text; with no space, week[1] throws.
                    String[] week = response.getData().get(i).getWeek().split(" ");
                    bean.setShowTime(week[0]+ getResources().getString(R.string.message_day_share_year)+" "+getResources().getString(R.string.message_day_share_week_1) + week[1] +  getResources().getString(R.string.message_day_share_week_2));

                    if (i == 0) {
                        bean.setShowTitle(getResources().getString(R.string.message_day_this_week_share));
                    } else {
                        bean.setShowTitle(getResources().getString(R.string.message_day_other_week_share));
                    }
                    if ("0".equals(response.getData().get(i).getDayCounts())) {
                        bean.setShowName(getResources().getString(R.string.message_week_share_no));
                    } else {
                        if (response.getData().get(i).getInfo().size()>0){
                            bean.setShowName(getResources().getString(R.string.message_day_share_ranking) + response.getData().get(i).getInfo().get(0).getName());
                        }else{
                            bean.setShowName(getResources().getString(R.string.message_week_share_no));
                        }

                    }
                    dataSource.add(bean);
                }
                shareAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                xRefreshView.stopRefresh();
            }
        });
    }

    /**
     * Same flow as getDayMessage against /rankLevelByMonth.do, with the date field shown unchanged
     * and the month title and no-share texts.
     */
    public void getMonthMessage(boolean isLoading) {
        NewNetTool.getInstance().startRequest(getActivity(), isLoading, "/rankLevelByMonth.do", null, MessageMonthShareBean.class, new NewCallBack<MessageMonthShareBean>() {
            @Override
            public void onSuccess(MessageMonthShareBean response) {
                if (chooseTime != 3) {
                    xRefreshView.stopRefresh();
                    return;
                }
                dataSource.clear();
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                for (int i = 0; i < response.getData().size(); i++) {
                    MessageListBean bean = new MessageListBean();
                    bean.setShowCounts(response.getData().get(i).getDayCounts());
                    bean.setShowTime(response.getData().get(i).getDate());
                    bean.setDetailBeanList(response.getData().get(i).getInfo());
                    if (i == 0) {
                        bean.setShowTitle(getResources().getString(R.string.message_day_this_month_share));
                    } else {
                        bean.setShowTitle(getResources().getString(R.string.message_day_other_month_share));
                    }
                    if ("0".equals(response.getData().get(i).getDayCounts())) {
                        bean.setShowName(getResources().getString(R.string.message_month_share_no));
                    } else {
                        if (response.getData().get(i).getInfo().size()>0){
                            bean.setShowName(getResources().getString(R.string.message_day_share_ranking) + response.getData().get(i).getInfo().get(0).getName());
                        }else{
                            bean.setShowName(getResources().getString(R.string.message_month_share_no));
                        }

                    }
                    dataSource.add(bean);
                }
                shareAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                xRefreshView.stopRefresh();
            }
        });
    }


}
