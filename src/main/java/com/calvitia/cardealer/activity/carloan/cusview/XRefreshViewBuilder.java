/*
 * Sets up an XRefreshView around a list view or RecyclerView in one build call. The setters store
 * the listener, list view, adapter and layout manager and return the builder for chaining, so they
 * must all run before build. Build then attaches the adapter, turns on pull-up loading with a
 * custom footer, installs the animated header and forwards refresh and load-more events to the
 * XRefresh callback. When both adapters are set, the recycler adapter wins.
 */
package com.calvitia.cardealer.activity.carloan.cusview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.util.LogUtil;

public class XRefreshViewBuilder {

    private XRefresh refreshListener;
    private XRefreshView xRefreshView;
    private ViewGroup yourListView;
    private BaseRecyclerAdapter mBaseRecyclerAdapter;
    private BaseAdapter mBaseAdapter;
    private LinearLayoutManager layoutManager;
    private final Context mContext;
    /**
     * Set only inside build and never reset, so once true it stays true for any later build.
     */
    private boolean isRvAdapter;

    public XRefreshViewBuilder(XRefreshView xRefreshView, Context context){
        this.xRefreshView = xRefreshView;
        mContext = context;
    }

    public XRefreshViewBuilder setRefreshListener(XRefresh listener){
        this.refreshListener = listener;
        return this;
    }

    public XRefreshViewBuilder setLayoutManager(LinearLayoutManager manager){
        layoutManager = manager;
        return this;
    }
    public XRefreshViewBuilder setYourListView(ViewGroup listView){
        this.yourListView = listView;
        return this;
    }
    public XRefreshViewBuilder setBaseRecyclerAdapter(BaseRecyclerAdapter adapter){
        this.mBaseRecyclerAdapter = adapter;
        return this;
    }
    public XRefreshViewBuilder setBaseAdapter(BaseAdapter adapter){
        this.mBaseAdapter = adapter;
        return this;
    }
    public XRefreshView build(){
        // Any view that is not an AbsListView is cast to RecyclerView and given layoutManager, if one was set.
        if(!(yourListView instanceof AbsListView)){
            // The ViewGroup test only rules out null; a non-RecyclerView here, with a manager set,
            // fails with ClassCastException.
            if(yourListView instanceof ViewGroup && layoutManager != null){
                ((RecyclerView)yourListView).setLayoutManager(layoutManager);
            }
        }


        // If both adapters are set, the BaseAdapter is ignored; the recycler adapter also needs
        // yourListView to be a RecyclerView.
        if(mBaseRecyclerAdapter != null){
            ((RecyclerView)yourListView).setAdapter(mBaseRecyclerAdapter);
            isRvAdapter = true;
        }else if(mBaseAdapter != null){
            ((AbsListView)yourListView).setAdapter(mBaseAdapter);
        }else {
            // With neither adapter set, build fails before changing any setting on xRefreshView.
            throw new NullPointerException();
        }

        xRefreshView.setMoveForHorizontal(true);

        xRefreshView.setPullLoadEnable(true);

        xRefreshView.setAutoLoadMore(true);

        // For a RecyclerView the footer must go to the adapter, which draws it as its last item;
        // other list views take it on the XRefreshView itself.
        if(isRvAdapter) {
            //当为RecyclerView的时候
            mBaseRecyclerAdapter.setCustomLoadMoreView(new CustomFooterView(mContext));
        }else{
            //当为其他ListView范围框架的时候
            xRefreshView.setCustomFooterView(new CustomFooterView(mContext));
        }

        xRefreshView.enableReleaseToLoadMore(true);

        xRefreshView.enableRecyclerViewPullUp(true);

        xRefreshView.enablePullUpWhenLoadCompleted(true);

        // The image with this id in this layout must have a frame animation as its background, as
        // the header's state callbacks require.
        UtonHeaderView headerView = new UtonHeaderView(mContext,R.layout.refresh_header_loading, R.id.img_refresh_loading);
        xRefreshView.setCustomHeaderView(headerView);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            @Override
            public void onRefresh(boolean isPullDown) {
                // Build never checks refreshListener, so if it was never set, the first refresh or
                // load-more event throws; isPullDown and isSilence are dropped.
                refreshListener.doOnRefresh();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                refreshListener.doOnLoadMore();
            }
        });
        LogUtil.d("一切正常！！！");
        return xRefreshView;
    }

    /**
     * Callback that the screen implements to reload data on a pull-down and fetch the next page on
     * a pull-up.
     */
    public interface XRefresh{
        void doOnRefresh();
        void doOnLoadMore();
    }
}
