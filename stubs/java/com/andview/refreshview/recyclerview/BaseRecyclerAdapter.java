// Stand-in for XRefreshView's BaseRecyclerAdapter (com.huxq17.xrefreshview, not served here): a RecyclerView adapter that delegates to the item methods, with an optional header as the first row and the load-more footer as the last row.
package com.andview.refreshview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int TYPE_FOOTER = -100;
    private static final int TYPE_HEADER = -101;
    private View customLoadMoreView;
    private View headerView;

    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    public abstract int getAdapterItemCount();

    public int getAdapterItemViewType(int position) {
        return 0;
    }

    public void setCustomLoadMoreView(View footerView) {
        customLoadMoreView = footerView;
        notifyDataSetChanged();
    }

    public View getCustomLoadMoreView() {
        return customLoadMoreView;
    }

    public void setHeaderView(View headerView, RecyclerView recyclerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    private boolean isFooter(int position) {
        return customLoadMoreView != null && position == headerCount() + getAdapterItemCount();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER || viewType == TYPE_HEADER) {
            View view = viewType == TYPE_FOOTER ? customLoadMoreView : headerView;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return getViewHolder(view);
        }
        return onCreateViewHolder(parent, viewType, true);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (!isFooter(position) && position >= headerCount()) {
            onBindViewHolder(holder, position - headerCount(), true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        return isFooter(position) ? TYPE_FOOTER : getAdapterItemViewType(position - headerCount());
    }

    @Override
    public int getItemCount() {
        int count = getAdapterItemCount();
        return headerCount() + (customLoadMoreView != null && count > 0 ? count + 1 : count);
    }

    public <T> void insert(List<T> list, T item, int position) {
        list.add(position, item);
        notifyItemInserted(position);
    }

    public <T> void clear(List<T> list) {
        list.clear();
        notifyDataSetChanged();
    }
}
