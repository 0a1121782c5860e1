/*
 * Lists posters from /getAllPoster.do in a two-column grid, eight per page, with pull-to-refresh
 * and pull-up paging. initData requests page 1 and hands the merchant's URL, name and description
 * to the adapter along with the posters. It then wires the adapter, layout manager and refresh
 * callbacks to the XRefreshView. Refresh asks for page 1 again and replaces the list, while
 * load-more waits one second, asks for the next page and appends it. currentPage and arrayList3
 * are shared by all three requests.
 */
package com.calvitia.cardealer.activity.marketcenter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.adapter.marketcenter.TuyaAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.tuya.TuyaBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.view.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TuyaAty extends BaseActivity{
    @BindView(R.id.tuya_rv)
    RecyclerView tuyaRv;
    @BindView(R.id.tuya_xr)
    XRefreshView tuyaXr;

    private TuyaAdapter adapter;
    /**
     * Holds all posters loaded so far; after each refresh or load-more the adapter is given this
     * list.
     */
    private ArrayList arrayList3 = new ArrayList();
    /**
     * The last page requested: load-more raises it before its request and lowers it again on
     * error, and a successful refresh resets it to 1.
     */
    private int currentPage=1;
    private int mLoadCount = 0;

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.redianhaibao));
    }

    @Override
    public void initData() {
        // Turns on pull-up loading for the refresh view.
        tuyaXr.setPullLoadEnable(true);
        tuyaRv.setHasFixedSize(true);
        adapter = new TuyaAdapter(this);
        Map params = new HashMap();
        params.put("curPage", "" + currentPage);
        // pageSize is "8" in all three requests, so pages are counted in eights.
        params.put("pageSize", "8");
        NewNetTool.getInstance().startGetRequest(this, false, "/getAllPoster.do", params, TuyaBean.class, new NewCallBack<TuyaBean>() {
            @Override
            public void onSuccess(TuyaBean response) {
                adapter.setUrl(response.getData().getUserInfo().getMerchantUrl());
                // arrayList3 becomes the response's own list object, so later pages are appended
                // to it.
                arrayList3 = (ArrayList) response.getData().getPosterInfo().getList();
                adapter.setArrayList(response.getData().getPosterInfo().getList());
                // The merchant fields come only from this first request; refresh and load-more
                // update only the posters.
                adapter.setMerchantName(response.getData().getUserInfo().getMerchantName());
                adapter.setMerchantDescr(response.getData().getUserInfo().getMerchantDescr() + "");
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable e) {

            }
        });
        // Two columns per row.
        FullyGridLayoutManager fullyLinearLayoutManager = new FullyGridLayoutManager(this, 2);

        // The adapter was created above, so the builder receives the same instance the first
        // response fills, whichever of the two finishes first.
        new XRefreshViewBuilder(tuyaXr, this)
                .setYourListView(tuyaRv)
                .setBaseRecyclerAdapter(adapter)
                .setLayoutManager(fullyLinearLayoutManager)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        //重新加载从新进行分页
                        Map params = new HashMap();
                        // Refresh always asks for page 1, whatever currentPage is.
                        params.put("curPage", "1");
                        params.put("pageSize", "8");
                        NewNetTool.getInstance().startGetRequest(TuyaAty.this, false, "/getAllPoster.do", params, TuyaBean.class, new NewCallBack<TuyaBean>() {
                            @Override
                            public void onSuccess(TuyaBean response) {
                                //刷新列表
                                tuyaXr.stopRefresh();
                                tuyaXr.setLoadComplete(false);//可以再上拉加载
                                currentPage = 1;
                                // Clearing before addAll makes refresh replace the posters instead
                                // of appending to them; the adapter then gets arrayList3.
                                arrayList3.clear();
                                adapter.setArrayList(response.getData().getPosterInfo().getList());
                                arrayList3.addAll(response.getData().getPosterInfo().getList());
                                adapter.setArrayList(arrayList3);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure only the spinner stops; the list and currentPage stay
                                // as they were.
                                tuyaXr.stopRefresh();
                            }
                        });
                    }

                    @Override
                    public void doOnLoadMore() {
                        // Waits 1000 ms before the request; the Handler is created on the UI
                        // thread and runs the Runnable back on it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // For example, after the first load currentPage is 1, so the first
                                // pull-up asks for page 2; a failure sets it back to 1, and the
                                // next pull-up asks for 2 again.
                                currentPage = currentPage + 1;
                                Map params = new HashMap();
                                params.put("curPage", "" + currentPage);
                                params.put("pageSize", "8");
                                NewNetTool.getInstance().startGetRequest(TuyaAty.this, false, "/getAllPoster.do", params, TuyaBean.class, new NewCallBack<TuyaBean>() {
                                    @Override
                                    public void onSuccess(TuyaBean response) {
                                        adapter.setArrayList(response.getData().getPosterInfo().getList());
                                        // A null page list is skipped so that addAll never
                                        // receives null.
                                        if (response.getData().getPosterInfo().getList() != null) {
                                            arrayList3.addAll(response.getData().getPosterInfo().getList());
                                        }
                                        adapter.setArrayList(arrayList3);
                                        adapter.notifyDataSetChanged();
                                        // An empty or null page ends paging. With 20 posters,
                                        // pages 1 to 3 hold 8, 8 and 4, and page 3 still only
                                        // stops the spinner; the request for page 4 comes back
                                        // empty and marks loading complete.
                                        if (response.getData().getPosterInfo().getList() == null || response.getData().getPosterInfo().getList().size() == 0) {
                                            tuyaXr.setLoadComplete(true);
                                        } else {
                                            tuyaXr.stopLoadMore();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Undoes the increment so the failed page is requested
                                        // again on the next pull-up.
                                        currentPage = currentPage - 1;
                                        tuyaXr.stopLoadMore();
                                    }
                                });
                            }
                        }, 1000);
                    }
                })
                .build();
    }

    @Override
    public int setLayout() {
        // This layout must contain tuya_rv and tuya_xr, which the binding looks up.
        return R.layout.activity_tuya_aty;
    }
}
