/*
 * Lists per-period publish counts for a day, week or month period, fetched from three endpoints
 * and shown through MessageStatisticsAdapter in the layout the share list also uses. initView
 * wires the period radio group and pull-to-refresh, and initData loads the day period. Each
 * success callback keeps a response only while chooseTime still names its period. It then clears
 * dataSource, adds the beans from the response after setting their display date and title, and
 * notifies the adapter.
 */
package com.calvitia.cardealer.fragment.message.dayMessage;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.adapter.messageShare.MessageStatisticsAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.model.message.messageStatistics.MessageStatisticsDayBean;
import com.calvitia.cardealer.model.message.messageStatistics.MessageStatisticsListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

import java.util.ArrayList;
import java.util.List;

public class MessageStatisticsFragment extends BaseFragment {
    @BindView(R.id.message_share_listview)
    public ListView statisticsList;
    private MessageStatisticsAdapter messageStatisticsAdapter;
    /**
     * Filled with the beans taken straight from response.getData() rather than new ones, with
     * their display fields set before they are added.
     */
    private List<MessageStatisticsListBean> dataSource = new ArrayList<>();
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    // 1 = day, 2 = week, 3 = month
    private int chooseTime;
    @BindView(R.id.message_choose_time)
    public
    RadioGroup chooseTimeRbg;

    @Override
    public int setLayout() {
        // Reuses the share fragment's layout, which supplies the list, refresh view and radio
        // group ids bound above.
        return R.layout.fragment_message_share;
    }

    @Override
    public void initView(View view) {
        messageStatisticsAdapter = new MessageStatisticsAdapter(getContext(), dataSource);

        // Each period change requests with isLoading true and only then sets chooseTime; the
        // callback compares against chooseTime, so a response for the newly chosen period is kept
        // only if it is handled after that assignment.
        chooseTimeRbg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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

        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, getActivity());
        builder.setYourListView(statisticsList).setBaseAdapter(messageStatisticsAdapter).setRefreshListener(new XRefreshViewBuilder.XRefresh() {
            @Override
            public void doOnRefresh() {
                // A pull repeats the chosen period's request with isLoading false; before initData
                // sets chooseTime it is 0 and no case matches.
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

            @Override
            public void doOnLoadMore() {

            }
        }).build();

    }

    @Override
    public void initData() {
        // As in the listener, chooseTime is set after the request starts; the day response is kept
        // only if chooseTime is 1 when it is handled.
        getDayMessage(true);
        chooseTime = 1;


    }

    public void getDayMessage(boolean isLoading) {
        NewNetTool.getInstance().startRequest(getActivity(), isLoading, "/queryPublishCountByDay.do", null, MessageStatisticsDayBean.class, new NewCallBack<MessageStatisticsDayBean>() {
            @Override
            public void onSuccess(MessageStatisticsDayBean response) {
                // A response for a period no longer chosen returns here, before stopRefresh,
                // leaving dataSource as it was.
                if (chooseTime != 1) return;
                dataSource.clear();
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                // Row 0 gets the today title and later rows the other-day title; the server date
                // is shown unchanged.
                for (int i = 0; i < response.getData().size(); i++) {
                    MessageStatisticsListBean bean = response.getData().get(i);
                    bean.setShowDate(response.getData().get(i).getDate());

                    if (i == 0) {
                        bean.setShowTitle(getResources().getString(R.string.message_day_today_statistics));
                    } else {
                        bean.setShowTitle(getResources().getString(R.string.message_day_other_day_statistics));
                    }
                    dataSource.add(bean);
                }
                messageStatisticsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                xRefreshView.stopRefresh();
            }
        });
    }

    /**
     * Same flow as getDayMessage against /queryPublishCountByWeek.do, with the week date
     * reformatted.
     */
    public void getWeekMessage(boolean isLoading) {
        NewNetTool.getInstance().startRequest(getActivity(), isLoading, "/queryPublishCountByWeek.do", null, MessageStatisticsDayBean.class, new NewCallBack<MessageStatisticsDayBean>() {
            @Override
            public void onSuccess(MessageStatisticsDayBean response) {
                if (chooseTime != 2) return;
                dataSource.clear();
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                for (int i = 0; i < response.getData().size(); i++) {
                    // Like day and month, the server's bean keeps its counts; the date is reformatted.
                    MessageStatisticsListBean bean = response.getData().get(i);
                    // The date must contain a '-': "a-b" splits to "a" and "b" and shows as "a" +
                    // year text + " " + week_1 text + "b" + week_2 text; with no '-', week[1]
                    // throws.
                    String[] week = response.getData().get(i).getDate().split("-");
                    bean.setShowDate(week[0] + getResources().getString(R.string.message_day_share_year) + " " + getResources().getString(R.string.message_day_share_week_1) + week[1] + getResources().getString(R.string.message_day_share_week_2));
                    if (i == 0) {
                        bean.setShowTitle(getResources().getString(R.string.message_day_week_statistics));
                    } else {
                        bean.setShowTitle(getResources().getString(R.string.message_day_other_week_statistics));
                    }
                    dataSource.add(bean);
                }
                messageStatisticsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                xRefreshView.stopRefresh();
            }
        });
    }

    /**
     * Same flow as getDayMessage against /queryPublishCountByMonth.do, keeping the date as sent
     * and using the month titles.
     */
    public void getMonthMessage(boolean isLoading) {
        NewNetTool.getInstance().startRequest(getActivity(), isLoading, "/queryPublishCountByMonth.do", null, MessageStatisticsDayBean.class, new NewCallBack<MessageStatisticsDayBean>() {
            @Override
            public void onSuccess(MessageStatisticsDayBean response) {
                if (chooseTime != 3) return;
                dataSource.clear();
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                for (int i = 0; i < response.getData().size(); i++) {
                    MessageStatisticsListBean bean = response.getData().get(i);
                    bean.setShowDate(response.getData().get(i).getDate());
                    if (i == 0) {
                        bean.setShowTitle(getResources().getString(R.string.message_day_month_statistics));
                    } else {
                        bean.setShowTitle(getResources().getString(R.string.message_day_other_month_statistics));
                    }
                    dataSource.add(bean);
                }
                // Notified after the loop so the list redraws with every row; an empty data list
                // leaves the list empty.
                messageStatisticsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // An error only ends the pull; rows from the last accepted response stay.
                xRefreshView.stopRefresh();
            }
        });
    }


}
