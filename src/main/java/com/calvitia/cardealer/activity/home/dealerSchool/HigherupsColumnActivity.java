/*
 * Shows a profile (name, rank, introduction, cover image) for collegeMagnateId as a header above a
 * paged list of its articles, and opens an article's detail screen on tap. initView must run
 * before initData, because it reads collegeMagnateId and builds the header and the adapter that
 * the requests and the refresh builder then use. Pull-to-refresh reloads page 0 and load-more
 * appends the next page of ten; both share the page counter and columnList. Opening an article
 * records its index in position. When the detail screen is destroyed it broadcasts the "webview"
 * action, and receiver re-fetches that page and splices fresh items into the list.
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
import com.calvitia.cardealer.adapter.school.HigherUpsColumnAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.carManager.StateBean;
import com.calvitia.cardealer.model.dealerSchool.HigherUpsColumnBean;
import com.calvitia.cardealer.model.dealerSchool.HigherUpsColumnListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***校园长专栏
 * */
public class HigherupsColumnActivity extends BaseActivity {
    /**
     * Read from the intent extra in initView and sent with every request here; it is null if the
     * caller passed no such extra.
     */
    private String collegeMagnateId;
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;//下拉刷新
    @BindView(R.id.higherups_listview)
    public ListView listView;//列表
    public ImageView higherupsImage;//头部布局顶图
    public TextView higherupsName, higherupsJob, higherupsContents;
    /**
     * Backing list shared with the adapter. Every callback changes it in place and then calls
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<HigherUpsColumnListBean.DataBean> columnList = new ArrayList<>();
    private HigherUpsColumnAdapter adapter;
    /**
     * Zero-based index of the last page requested. Refresh resets it to 0, and load-more
     * increments it and rolls it back on error.
     */
    private int page = 0;
    /**
     * Index in columnList, not in the ListView, of the last opened article; receiver uses it to
     * pick which page to reload.
     */
    private int position;


    @Override
    public int setLayout() {
        return R.layout.activity_higherups_column;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.higherups_column));
        IntentFilter filter = new IntentFilter("webview");//对应是webview的action 
        // Registered here and unregistered in onDestroy; the detail activity sends this action
        // from its onDestroy.
        registerReceiver(receiver, filter);
        collegeMagnateId = getIntent().getStringExtra("collegeMagnateId");
        View view = View.inflate(this, R.layout.item_higheups_header, null);
        higherupsImage = (ImageView) view.findViewById(R.id.higherups_image);
        higherupsName = (TextView) view.findViewById(R.id.higherups_name_text);
        higherupsJob = (TextView) view.findViewById(R.id.higherups_job_text);
        higherupsContents = (TextView) view.findViewById(R.id.higherups_contents_text);
        // Added as a non-selectable header, so it takes ListView position 0 and every row position
        // is one more than its columnList index.
        listView.addHeaderView(view, null, false);
        adapter = new HigherUpsColumnAdapter(this, columnList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 turns the ListView position into the columnList index; tapping the
                // first article gives position 1 and index 0. An isReaded value of 2 sends a read
                // report before opening, and its result is ignored.
                if (2 == columnList.get(position - 1).getIsReaded()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("acountId", SharedPreferencesUtils.getTel(HigherupsColumnActivity.this));
                    map.put("articleId", columnList.get(position - 1).getCollegeMagnateArticleId());
                    map.put("acountBrowseType", 1);
                    NewNetTool.getInstance().startRequest(HigherupsColumnActivity.this, false,
                            "http://college.example/thematic/articleRead",
                            map, StateBean.class, new NewCallBack<StateBean>() {
                                @Override
                                public void onSuccess(StateBean response) {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                }
                // Remembered so that the broadcast sent when the detail screen closes refreshes
                // the page that holds this article.
                HigherupsColumnActivity.this.position = position - 1;
                Intent intent = new Intent();
                intent.setClass(HigherupsColumnActivity.this, HigherupsColumnDetailActivity.class);
                // The detail screen loads url, and type picks its title.
                intent.putExtra("url", columnList.get(position - 1).getMagnateArticleUrl());
                intent.putExtra("type", columnList.get(position - 1).getMagnateArticleClassify());
                HigherupsColumnActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Runs while page is still 0, so the first list response clears columnList and then fills
        // it.
        higherUpsData();
        higherUpsListData();
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, this);
        // The builder receives the list view, its adapter and the refresh callbacks; both
        // callbacks share page with higherUpsListData.
        builder.setYourListView(listView)
                .setBaseAdapter(adapter)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        // Resetting to 0 makes higherUpsListData clear the old items when the new
                        // first page arrives, not before.
                        page = 0;
                        higherUpsListData();
                    }

                    @Override
                    public void doOnLoadMore() {
                        /*校园长列表数据*/
                        page++;
                        // Same request as higherUpsListData, but it appends instead of clearing.
                        // After page 0 has loaded, the first load-more asks for page 1 and adds up
                        // to ten items.
                        Map<String, Object> map = new HashMap<>();
                        map.put("collegeMagnateId", collegeMagnateId);
                        map.put("pageSize", 10);
                        map.put("pageList", page);
                        NewNetTool.getInstance().startRequest(HigherupsColumnActivity.this, true,
                                "http://college.example/appCollegeMagnateController/magnateList",
                                map, HigherUpsColumnListBean.class, new NewCallBack<HigherUpsColumnListBean>() {
                                    @Override
                                    public void onSuccess(HigherUpsColumnListBean response) {
                                        // A null or empty page means there is nothing more to
                                        // load, so load-more stays disabled until a refresh calls
                                        // setLoadComplete(false).
                                        if (response.getData() == null) {
                                            xRefreshView.setLoadComplete(true);
                                        } else {
                                            if (response.getData() != null &&
                                                    response.getData().size() > 0) {
                                                columnList.addAll(response.getData());
                                                xRefreshView.stopLoadMore(true);
                                            } else {
                                                xRefreshView.setLoadComplete(true);
                                            }
                                            adapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        xRefreshView.stopRefresh();
                                        xRefreshView.stopLoadMore(false);
                                        // Undoes the increment so the next load-more asks for the
                                        // same page again.
                                        page--;
                                    }
                                });
                    }
                })
                .build();
    }


    /**
     * Fetches the profile for collegeMagnateId and fills the header views. On error or missing
     * data the header stays as inflated.
     */
    public void higherUpsData() {
        /*校园长详情数据*/
        Map<String, String> map = new HashMap<>();
        map.put("collegeMagnateId", collegeMagnateId);
        NewNetTool.getInstance().startRequest(HigherupsColumnActivity.this, true,
                "http://college.example/appCollegeMagnateController/magnate",
                map, HigherUpsColumnBean.class, new NewCallBack<HigherUpsColumnBean>() {
                    @Override
                    public void onSuccess(HigherUpsColumnBean response) {
                        if (response.getData() != null &&
                                !response.getData().equals("")) {
                            higherupsName.setText(response.getData().getMagnateName());
                            higherupsJob.setText(response.getData().getMagnateRank());
                            higherupsContents.setText(response.getData().getMagnateIntroduce());
                            GlideUtil.showSchoolImg(HigherupsColumnActivity.this, response.getData()
                                    .getMagnateCoverUrl(), higherupsImage);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    /**
     * Requests the page held in page; it is used for the first load and for refresh.
     * setLoadComplete(false) turns load-more back on after an earlier empty page turned it off.
     */
    public void higherUpsListData() {
        /*校园长列表数据*/
        Map<String, Object> map = new HashMap<>();
        map.put("collegeMagnateId", collegeMagnateId);
        map.put("pageSize", 10);
        map.put("pageList", page);
        NewNetTool.getInstance().startRequest(HigherupsColumnActivity.this, true,
                "http://college.example/appCollegeMagnateController/magnateList",
                map, HigherUpsColumnListBean.class, new NewCallBack<HigherUpsColumnListBean>() {
                    @Override
                    public void onSuccess(HigherUpsColumnListBean response) {
                        xRefreshView.stopRefresh();
                        xRefreshView.setLoadComplete(false);
                        // Clearing inside the callback keeps the old items on screen until the new
                        // ones arrive; only page 0 replaces the list.
                        if (page == 0) {
                            columnList.clear();
                        }
                        if (response.getData() != null &&
                                response.getData().size() > 0) {
                            columnList.addAll(response.getData());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        xRefreshView.stopRefresh();
                    }
                });

    }

    /**
     * Reloads the page of ten that contains position and replaces the entries from position to the
     * end of that page with the server's copies.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            /*校园长列表数据*/
            final int pageIndex = position / 10;
            Map<String, Object> map = new HashMap<>();
            map.put("collegeMagnateId", collegeMagnateId);
            map.put("pageSize", 10);
            map.put("pageList", pageIndex);
            NewNetTool.getInstance().startRequest(HigherupsColumnActivity.this, true,
                    "http://college.example/appCollegeMagnateController/magnateList",
                    map, HigherUpsColumnListBean.class, new NewCallBack<HigherUpsColumnListBean>() {
                        @Override
                        public void onSuccess(HigherUpsColumnListBean response) {
                            if (response.getData() != null &&
                                    response.getData().size() > 0) {
                                List<HigherUpsColumnListBean.DataBean> list = new ArrayList<>();
                                // A snapshot is taken so that removing by object below does not
                                // shift the indices being read.
                                list.addAll(columnList);
                                int start = pageIndex * 10;
                                // With position 23 this removes the current items 23 to 29, or
                                // fewer if the list is shorter; items 20 to 22 stay.
                                for (int i = position; i < list.size() && i < start + 10; i++) {
                                    columnList.remove(list.get(i));
                                }
                                // With position 23 this starts at offset 3 in the fresh page and
                                // inserts its items at indices 23, 24 and so on; a fresh page with
                                // three or fewer items inserts nothing.
                                for (int i = position - start; i < response.getData().size(); i++) {
                                    columnList.add(start + i, response.getData().get(i));
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView.
        unregisterReceiver(receiver);
    }
}
