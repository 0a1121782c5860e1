/*
 * Shows the daily reports filed under the stored phone number as a paged list backed by
 * dataSource, loaded from "/dailyReport/selectDailyList.do". getData fetches the page held in page
 * and clears the list first when that page is 1. Pull-to-refresh, a return from the add form with
 * result 111 and the "thumbsUser" broadcast all reset page to 1 and call getData. Load-more raises
 * page and appends rows through its own request, lowering page again if the request fails. A
 * tapped row opens its detail screen, and the title bar buttons open the add form or the thumbs
 * list.
 */
package com.calvitia.cardealer.activity.home.daily.dailyUser.dailySon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.activity.home.daily.DailyThumbsListActivity;
import com.calvitia.cardealer.activity.home.daily.dailyUser.DailyUserDetailActivity;
import com.calvitia.cardealer.adapter.daily.userDaily.DailyUserSonAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.daily.user.DailyDetailResultBean;
import com.calvitia.cardealer.model.daily.user.DailyUserListModel;
import com.calvitia.cardealer.model.daily.user.DailyUserResultBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyUserSonActivity extends BaseActivity {
    @BindView(R.id.daily_user_son_recyclerview)
    public ListView userRecyclerView;
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    /**
     * The adapter is built over this same list, so rows are only ever added or cleared here and
     * then shown with notifyDataSetChanged; item clicks also index into it by position.
     */
    private List<DailyUserListModel> dataSource = new ArrayList<DailyUserListModel>();
    private DailyUserSonAdapter userAdapter;
    /**
     * Page number sent to the server, starting at 1; it is set to 1 before every full reload,
     * raised by load-more and lowered again when a load-more fails.
     */
    private int page;
    private Gson gson;

    @Override
    public int setLayout() {
        return R.layout.activity_daliy_user_son;
    }

    @Override
    public void initView() {
        // Sets up two title bar buttons: the first, labelled as "add", and the second, made
        // visible here, which onClick below turns into a link to the thumbs list.
        isRightMenu = true;
        titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.add_btn));
        titleRightTv1.setText(getResources().getString(R.string.xinzeng));
        titleRightRl2.setVisibility(View.VISIBLE);
        titleRightIv2.setImageDrawable(getResources().getDrawable(R.mipmap.check_select_zan));
        titleRightTv2.setText(getResources().getString(R.string.daily_thumbs));
        setTitle(getResources().getString(R.string.daily_title_user));
        gson = new Gson();
        // Registered here and unregistered in onDestroy; the two calls must stay paired, since
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        IntentFilter filter_dynamic = new IntentFilter("thumbsUser");
        registerReceiver(receiver, filter_dynamic);
        // The adapter must exist before the builder below, which receives it through
        // setBaseAdapter.
        userAdapter = new DailyUserSonAdapter(this, dataSource);
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, this);
        builder.setYourListView(userRecyclerView)
                .setBaseAdapter(userAdapter)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        // Restarting at page 1 makes getData clear the old rows before adding the
                        // fresh ones.
                        page = 1;
                        getData();
                    }

                    @Override
                    public void doOnLoadMore() {
                        // The page is raised before the request is sent so the next page is asked
                        // for; onError undoes this so that a retry asks for the same page.
                        page++;
                        Map<String, Object> datas = new HashMap<String, Object>();
                        datas.put("page", page);
                        datas.put("reporter", SharedPreferencesUtils.getTel(MyApp.getmContext()));
                        NewNetTool.getInstance().startRequest(DailyUserSonActivity.this, true,
                                "/dailyReport/selectDailyList.do", datas, DailyUserResultBean.class, new NewCallBack<DailyUserResultBean>() {
                                    @Override
                                    public void onSuccess(DailyUserResultBean response) {
                                        // No data means no further page: the server's message is
                                        // shown and setLoadComplete(true) marks the list as fully
                                        // loaded.
                                        if(response.getData()==null){
                                            Utils.showShortToast(response.getRetMsg());
                                            xRefreshView.setLoadComplete(true);
                                        }else {
                                            if (response.getData().getBeanlist() != null && response.getData().getBeanlist().size() > 0) {
                                                for (int i = 0; i < response.getData().getBeanlist().size(); i++) {
                                                    DailyUserListModel model = new DailyUserListModel();
                                                    if (response.getData().getBeanlist().get(i).getCreateTime() != null) {
                                                        // The creation time is split at its spaces, so a
                                                        // value shaped like "<date> <time>" gives the date
                                                        // part at index 0 and the time part at index 1.
                                                        String[] timeStr = response.getData().getBeanlist().get(i).getCreateTime().split(" ");
                                                        model.setDate(timeStr[0]);
                                                        model.setTime(timeStr[1]);
                                                    }
                                                    model.setId("" + response.getData().getBeanlist().get(i).getId());
                                                    // The result field is itself a JSON string; it is
                                                    // parsed into DailyDetailResultBean, and only its
                                                    // reportYes text becomes the row's detail.
                                                    DailyDetailResultBean deailBean = gson.fromJson(response.getData().getBeanlist().get(i).getResult(), DailyDetailResultBean.class);
                                                    model.setDetail(deailBean.getReportYes());
                                                    model.setZanId(response.getData().getBeanlist().get(i).getZanId());
                                                    model.setAccountZanIf(response.getData().getBeanlist().get(i).getAccountZanIf());
                                                    model.setChildPhone(response.getData().getBeanlist().get(i).getChildPhone());
                                                    model.setCreateTime(response.getData().getBeanlist().get(i).getCreateTime());
                                                    dataSource.add(model);
                                                }
                                                // Rows were added, so loading stops as a success; an
                                                // empty page on the else branch instead marks the
                                                // end of the list.
                                                xRefreshView.stopLoadMore(true);
                                                userAdapter.notifyDataSetChanged();
                                            } else {
                                                xRefreshView.setLoadComplete(true);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Stops the load-more indicator as failed and restores
                                        // page, so the failed page number is requested again on
                                        // the next try.
                                        xRefreshView.stopLoadMore(false);
                                        page--;
                                    }
                                });
                    }
                })
                .build();
        // position indexes straight into dataSource; the row's id, like flag, like id and child
        // phone are passed on under the keys "id", "accountZAN", "zanId" and "phone".
        userRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DailyUserSonActivity.this, DailyUserDetailActivity.class);
                intent.putExtra("id", dataSource.get(position).getId());
                intent.putExtra("accountZAN", dataSource.get(position).getAccountZanIf());
                intent.putExtra("zanId", dataSource.get(position).getZanId());
                intent.putExtra("phone", dataSource.get(position).getChildPhone());
                DailyUserSonActivity.this.startActivity(intent);
            }
        });
    }


    @Override
    public void initData() {
        // First load when the screen opens; the list starts empty, so page 1 only adds rows.
        page = 1;
        getData();
    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        // Request code 123 is not checked in onActivityResult, which tests only the result code.
        Intent intent = new Intent(this, DailyUserSonAddActivity.class);
        startActivityForResult(intent, 123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is set by DailyUserSonAddActivity after a report was submitted
        if (resultCode == 111) {
            page = 1;
            getData();
        }
    }

    /**
     * Fetches the page held in page. On success it stops the refresh indicator and clears the
     * end-of-list mark that a load-more may have set, so loading more works again after a reload.
     * Unlike load-more, a response without data is ignored without a message.
     */
    public void getData() {
        Map<String, Object> datas = new HashMap<String, Object>();
        datas.put("page", page);
        datas.put("reporter", SharedPreferencesUtils.getTel(MyApp.getmContext()));
        NewNetTool.getInstance().startRequest(this, true,
                "/dailyReport/selectDailyList.do", datas, DailyUserResultBean.class, new NewCallBack<DailyUserResultBean>() {
                    @Override
                    public void onSuccess(DailyUserResultBean response) {
                        xRefreshView.stopRefresh();
                        xRefreshView.setLoadComplete(false);
                        // Only page 1 replaces the list; with any other page the fetched rows are
                        // appended.
                        if (page == 1) {
                            dataSource.clear();
                            userAdapter.notifyDataSetChanged();
                        }
                        if (response.getData() != null && response.getData().getBeanlist() != null && response.getData().getBeanlist().size() > 0) {
                            for (int i = 0; i < response.getData().getBeanlist().size(); i++) {
                                DailyUserListModel model = new DailyUserListModel();
                                if (response.getData().getBeanlist().get(i).getCreateTime() != null) {
                                    String[] timeStr = response.getData().getBeanlist().get(i).getCreateTime().split(" ");
                                    model.setDate(timeStr[0]);
                                    model.setTime(timeStr[1]);
                                }
                                model.setId("" + response.getData().getBeanlist().get(i).getId());
                                DailyDetailResultBean deailBean = gson.fromJson(response.getData().getBeanlist().get(i).getResult(), DailyDetailResultBean.class);
                                model.setDetail(deailBean.getReportYes());
                                model.setZanId(response.getData().getBeanlist().get(i).getZanId());
                                model.setAccountZanIf(response.getData().getBeanlist().get(i).getAccountZanIf());
                                model.setChildPhone(response.getData().getBeanlist().get(i).getChildPhone());
                                model.setCreateTime(response.getData().getBeanlist().get(i).getCreateTime());
                                dataSource.add(model);
                            }
                            userAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the refresh indicator is stopped and the rows already
                        // shown stay as they were.
                        xRefreshView.stopRefresh();
                    }
                });
    }

    /**
     * Second title bar button; it opens the thumbs list with type "2".
     */
    @OnClick(R.id.base_title_right_rl2)
    public void onClick() {
        Intent intent = new Intent(this, DailyThumbsListActivity.class);
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    /**
     * Fires on the "thumbsUser" broadcast and reloads the list from page 1.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        // Any "thumbsUser" broadcast reloads the list from page 1, dropping rows fetched by
        // load-more.
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            getData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
