/*
 * Shows one dealer-school special: a header with its name, subtitle, introduction and cover image,
 * above a paged list of its articles. initView reads the special id from the launching intent,
 * attaches the header to the list and registers a receiver for the "webview" broadcast. initData
 * then loads the header and the first page, and wires pull-to-refresh and load-more through
 * XRefreshViewBuilder. The page counter and columnList hold the paging state that refresh,
 * load-more and the broadcast reload all read or rewrite. Tapping an article records its index and
 * opens it in HigherupsColumnDetailActivity, and a later broadcast reloads page 0 from that index.
 */
package com.calvitia.cardealer.activity.home.dealerSchool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.adapter.school.DealerSchoolSpecialListAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.carManager.StateBean;
import com.calvitia.cardealer.model.dealerSchool.DealerSchoolSpecialBean;
import com.calvitia.cardealer.model.dealerSchool.DealerSchoolSpecialListDeailBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealerSchoolSpecialActivity extends BaseActivity {

    /**
     * Views of the header layout that initView inflates; they are looked up by hand there because
     * that layout is added to the list rather than set as content, so they stay null until
     * initView runs.
     */
    public ImageView sepcialImage;
    public TextView sepcialName;
    public TextView sepcialJob;
    public TextView sepcialContents;

    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    @BindView(R.id.sepcial_listview)
    public ListView listView;

    private DealerSchoolSpecialListAdapter adapter;
    /**
     * Passed to the adapter and only mutated in place, with each load followed by
     * notifyDataSetChanged.
     */
    private List<DealerSchoolSpecialListDeailBean.DataBean> columnList = new ArrayList<>();

    /**
     * Special id from the launch intent, -1 when the extra is missing; sent as the id parameter of
     * every request.
     */
    private int id;
    /**
     * Index into columnList of the last tapped article (list position minus the header); the
     * broadcast reload starts replacing items here.
     */
    private int position;
    /**
     * Zero-based page number sent as pageList; a value of 0 makes specialListData clear columnList
     * before adding.
     */
    private int page = 0;


    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.dealer_school_special_detail));
        // Registered here and unregistered in onDestroy, so the receiver is live for the whole
        // life of the activity.
        IntentFilter filter = new IntentFilter("webview");
        registerReceiver(receiver, filter);
        id = getIntent().getIntExtra("id",-1);
        View view = View.inflate(this, R.layout.item_special_header, null);
        sepcialImage = (ImageView) view.findViewById(R.id.sepcial_image);
        sepcialName = (TextView) view.findViewById(R.id.sepcial_name_text);
        sepcialJob = (TextView) view.findViewById(R.id.sepcial_job_text);
        sepcialContents = (TextView) view.findViewById(R.id.sepcial_contents_text);

        // Passing isSelectable false keeps the header from firing onItemClick.
        listView.addHeaderView(view, null, false);
        // The adapter is created here but only handed to the list through XRefreshViewBuilder in
        // initData.
        adapter = new DealerSchoolSpecialListAdapter(this,columnList);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The header view occupies list position 0
                if (2 == columnList.get(position - 1).getIsReaded()) {
                    // An isReaded value of 2 sends a read report with the value
                    // SharedPreferencesUtils.getTel returns as account id; both callbacks are
                    // empty, so the result changes nothing on screen.
                    Map<String,Object> map = new HashMap<>();
                    map.put("acountId", SharedPreferencesUtils.getTel(DealerSchoolSpecialActivity.this));
                    map.put("articleId",columnList.get(position - 1).getCollegeSpecialArticleId());
                    map.put("acountBrowseType",2);

                    NewNetTool.getInstance().startRequest(DealerSchoolSpecialActivity.this,false,
                            "http://college.cardealer.example/thematic/articleRead", map, StateBean.class, new NewCallBack<StateBean>() {
                                @Override
                                public void onSuccess(StateBean baseBean) {

                                }

                                @Override
                                public void onError(Throwable error) {

                                }
                            });

                }


                // Stored before navigating so the broadcast reload knows where to start replacing
                // items.
                DealerSchoolSpecialActivity.this.position = position-1;
                // The article URL and classify value reach the detail screen as the url and type
                // extras.
                Intent intent = new Intent(DealerSchoolSpecialActivity.this, HigherupsColumnDetailActivity.class);
                intent.putExtra("url", columnList.get(position - 1).getSpecialArticleUrl());
                intent.putExtra("type", columnList.get(position - 1).getSpecialArticleClassify());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Two independent requests: one fills the header, the other loads the first article page
        // with page still 0.
        specialData();
        specialListData();
        new XRefreshViewBuilder(xRefreshView,this)
                .setYourListView(listView)
                .setBaseAdapter(adapter)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        //下拉刷新的网络请求
                        page = 0;
                        // page is reset first because specialListData reads it, and a 0 makes its
                        // success callback clear the list before adding.
                        specialListData();

                    }
                    @Override
                    public void doOnLoadMore() {
                        //上拉加载更多的网络请求
                        page +=1;
                        // page is incremented before the request, so after a first load the next
                        // call asks for pageList 1; onError steps it back so a retry asks for the
                        // same page again.
                        Map<String,Object> map = new HashMap<>();
                        map.put("id",id);
                        map.put("pageSize",10);
                        map.put("pageList",page);
                        NewNetTool.getInstance().startRequest(DealerSchoolSpecialActivity.this,true,
                                "http://college.cardealer.example/thematic/contentList", map, DealerSchoolSpecialListDeailBean.class, new NewCallBack<DealerSchoolSpecialListDeailBean>() {
                                    @Override
                                    public void onSuccess(DealerSchoolSpecialListDeailBean specialListDeailBean) {
                                        // A null data list and an empty one both mark loading as
                                        // complete, which ends load-more; only a non-empty page
                                        // appends and stops load-more as a success.
                                        if (specialListDeailBean.getData() == null) {
                                            xRefreshView.setLoadComplete(true);
                                        } else {
                                            if ( specialListDeailBean.getData() != null && specialListDeailBean.getData().size() > 0) {
                                                columnList.addAll(specialListDeailBean.getData());
                                                xRefreshView.stopLoadMore(true);
                                            } else {
                                                xRefreshView.setLoadComplete(true);
                                            }
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                    @Override
                                    public void onError(Throwable error) {
                                        xRefreshView.stopLoadMore(false);
                                        page -= 1;
                                    }
                                });
                    }
                }).build();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_dealer_school_special;
    }


    public void specialData(){
        // Here the id is put in as a string, while the list requests put it in as an int.
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        NewNetTool.getInstance().startRequest(this, true, "http://college.cardealer.example/thematic/content", map, DealerSchoolSpecialBean.class, new NewCallBack<DealerSchoolSpecialBean>() {
            @Override
            public void onSuccess(DealerSchoolSpecialBean specialBean) {
                // Header views are filled only when data is present; otherwise they keep the
                // values from the header layout.
                if (specialBean.getData() != null && !specialBean.getData().equals("")) {
                    sepcialName.setText(specialBean.getData().getSpecialName());
                    sepcialJob.setText(specialBean.getData().getSpecialSubtitleName());
                    sepcialContents.setText(specialBean.getData().getSpecialIntroduce());
                    GlideUtil.showSchoolImg(DealerSchoolSpecialActivity.this,specialBean.getData().getSpecialCoverUrl(),sepcialImage);
                }
            }
            @Override
            public void onError(Throwable error) {

            }
        });
    }


    public void specialListData(){

        Map< String,Object > map = new HashMap<>();
        map.put("id",id);
        map.put("pageSize",10);
        map.put("pageList",page);

        NewNetTool.getInstance().startRequest(this, true, "http://college.cardealer.example/thematic/contentList", map, DealerSchoolSpecialListDeailBean.class, new NewCallBack<DealerSchoolSpecialListDeailBean>() {
            @Override
            public void onSuccess(DealerSchoolSpecialListDeailBean specialListDeailBean) {
                // Clearing the complete flag lets load-more work again after a refresh, even if an
                // earlier load-more had reached the end.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);

                // Only page 0 replaces the list; any other page value appends to what is already
                // held.
                if (page == 0) {
                    columnList.clear();
                }
                if (specialListDeailBean.getData() != null && specialListDeailBean.getData().size()>0) {
                    columnList.addAll(specialListDeailBean.getData());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable error) {
                xRefreshView.stopRefresh();
            }
        });
    }


    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Reloads the first page and replaces its items from the last opened position onward
                Map<String,Object> map = new HashMap<>();
                map.put("id",id);
                map.put("pageSize",10);
                map.put("pageList",0);

                String url = "http://college.cardealer.example/thematic/contentList";
                NewNetTool.getInstance().startRequest(DealerSchoolSpecialActivity.this, true, url, map, DealerSchoolSpecialListDeailBean.class, new NewCallBack<DealerSchoolSpecialListDeailBean>() {
                    @Override
                    public void onSuccess(DealerSchoolSpecialListDeailBean detailBean) {
                        if (detailBean.getData() != null && detailBean.getData().size() > 0) {
                            List<DealerSchoolSpecialListDeailBean.DataBean> dataBeanList = new ArrayList<>();
                            dataBeanList.addAll(columnList);
                            // Example: position 2, five items held, ten received; this loop
                            // removes the old items at indices 2 to 4 through the snapshot copy,
                            // so indices stay valid while columnList shrinks, then the next loop
                            // inserts fresh items 2 to 9 at indices 2 to 9, leaving ten items.
                            for (int i = position; i < dataBeanList.size() && i < detailBean.getData().size(); i++) {
                                columnList.remove(dataBeanList.get(i));
                            }
                            for (int i = position; i < detailBean.getData().size(); i++) {
                                columnList.add(i, detailBean.getData().get(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(Throwable error) {

                    }
                });


        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(receiver);
    }


}
