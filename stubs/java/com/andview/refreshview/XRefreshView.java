// Stand-in for XRefreshView (com.huxq17.xrefreshview, not served here): a vertical layout around one list that pulls down to refresh and up (or auto at the end of a RecyclerView) to load more, reporting to its listener, header and footer.
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.callback.IHeaderCallBack;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

public class XRefreshView extends LinearLayout {

    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private View header;
    private View content;
    private View footer;
    private XRefreshViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoLoadMore = true;
    private boolean recyclerViewPullUp = true;
    private boolean releaseToLoadMore = true;
    private boolean pullUpWhenLoadCompleted;
    private boolean moveForHorizontal;
    private int pinnedTime;
    private boolean refreshing;
    private boolean loading;
    private boolean loadComplete;
    private float downX;
    private float downY;
    private int pullMode; // 1 down, -1 up
    private final int touchSlop;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new View(context);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content != null || child == header || child == footer) return;
        content = child;
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && autoLoadMore && !rv.canScrollVertically(1)) {
                        startLoadMore(true);
                    }
                }
            });
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener l) {
        listener = l;
    }

    public void setCustomHeaderView(View view) {
        removeView(header);
        header = view;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setCustomFooterView(View view) {
        if (footer != null) removeView(footer);
        footer = view;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (!autoLoadMore && footerCallBack() != null) footerCallBack().callWhenNotAutoLoadMore(this);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (footerCallBack() != null) footerCallBack().show(enable);
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
        if (!auto && footerCallBack() != null) footerCallBack().callWhenNotAutoLoadMore(this);
    }

    public void setPinnedTime(int time) {
        pinnedTime = time;
    }

    public void setMoveForHorizontal(boolean move) {
        moveForHorizontal = move;
    }

    public void enableReleaseToLoadMore(boolean enable) {
        releaseToLoadMore = enable;
    }

    public void enableRecyclerViewPullUp(boolean enable) {
        recyclerViewPullUp = enable;
    }

    public void enablePullUpWhenLoadCompleted(boolean enable) {
        pullUpWhenLoadCompleted = enable;
    }

    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        loading = false;
        IFooterCallBack f = footerCallBack();
        if (f == null) return;
        if (complete) {
            f.onStateComplete();
        } else {
            f.onStateReady();
        }
    }

    public void stopRefresh() {
        stopRefresh(true);
    }

    public void stopRefresh(boolean success) {
        if (!refreshing) return;
        refreshing = false;
        if (header instanceof IHeaderCallBack) {
            ((IHeaderCallBack) header).onStateFinish(success);
            ((IHeaderCallBack) header).setRefreshTime(System.currentTimeMillis());
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setHeaderHeight(0);
            }
        }, pinnedTime);
    }

    public void stopLoadMore() {
        stopLoadMore(true);
    }

    public void stopLoadMore(boolean hideFooter) {
        loading = false;
        if (footerCallBack() != null) footerCallBack().onStateFinish(hideFooter);
    }

    void loadMoreByClick() {
        startLoadMore(false);
    }

    private void startRefresh() {
        refreshing = true;
        setHeaderHeight(headerHeight());
        if (header instanceof IHeaderCallBack) ((IHeaderCallBack) header).onStateRefreshing();
        if (listener != null) listener.onRefresh(true);
    }

    private void startLoadMore(boolean silence) {
        if (!pullLoadEnable || loading || refreshing || loadComplete || listener == null) return;
        loading = true;
        if (footerCallBack() != null) footerCallBack().onStateRefreshing();
        listener.onLoadMore(silence);
    }

    private IFooterCallBack footerCallBack() {
        View f = footer;
        if (f == null && content instanceof RecyclerView && ((RecyclerView) content).getAdapter() instanceof BaseRecyclerAdapter) {
            f = ((BaseRecyclerAdapter) ((RecyclerView) content).getAdapter()).getCustomLoadMoreView();
        }
        return f instanceof IFooterCallBack ? (IFooterCallBack) f : null;
    }

    private int headerHeight() {
        int h = header instanceof IHeaderCallBack ? ((IHeaderCallBack) header).getHeaderHeight() : 0;
        if (h <= 0) {
            header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            h = header.getMeasuredHeight();
        }
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    /**
     * The header is pulled, held and closed only by setting its layout height at once, without
     * animation. The real XRefreshView moves the header and content with a Scroller.
     */
    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
    }

    private boolean canPullUp() {
        return pullLoadEnable && !loading && !refreshing && (!loadComplete || pullUpWhenLoadCompleted)
                && (!(content instanceof RecyclerView) || recyclerViewPullUp)
                && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pullMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (moveForHorizontal && Math.abs(dx) > Math.abs(dy)) return false;
                if (dy > touchSlop && pullRefreshEnable && !refreshing && !loading
                        && (content == null || !content.canScrollVertically(-1))) {
                    pullMode = 1;
                    if (header instanceof IHeaderCallBack) ((IHeaderCallBack) header).onStateNormal();
                    return true;
                }
                if (dy < -touchSlop && canPullUp()) {
                    pullMode = -1;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullMode == 1) {
                    int offset = (int) Math.max(0, dy / 2);
                    int h = headerHeight();
                    setHeaderHeight(offset);
                    if (header instanceof IHeaderCallBack) {
                        IHeaderCallBack cb = (IHeaderCallBack) header;
                        cb.onHeaderMove((double) offset / h, offset, offset * 100 / h);
                        if (offset >= h) cb.onStateReady();
                    }
                } else if (pullMode == -1 && releaseToLoadMore && footerCallBack() != null && -dy / 2 > touchSlop) {
                    footerCallBack().onReleaseToLoadMore();
                } else if (pullMode == -1 && !releaseToLoadMore) {
                    startLoadMore(false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullMode == 1) {
                    if (ev.getAction() == MotionEvent.ACTION_UP && dy / 2 >= headerHeight()) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                } else if (pullMode == -1 && ev.getAction() == MotionEvent.ACTION_UP) {
                    startLoadMore(false);
                }
                pullMode = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
