// Stand-in for XRefreshView's BaseRecyclerAdapter (com.huxq17.xrefreshview, not served here): a RecyclerView adapter that delegates to the item methods and adds the load-more footer as a last row.
package com.andview.refreshview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int TYPE_FOOTER = -100;
    private View customLoadMoreView;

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

    private boolean isFooter(int position) {
        return customLoadMoreView != null && position == getAdapterItemCount();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            if (customLoadMoreView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customLoadMoreView.getParent()).removeView(customLoadMoreView);
            }
            customLoadMoreView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return getViewHolder(customLoadMoreView);
        }
        return onCreateViewHolder(parent, viewType, true);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (!isFooter(position)) {
            onBindViewHolder(holder, position, true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : getAdapterItemViewType(position);
    }

    @Override
    public int getItemCount() {
        int count = getAdapterItemCount();
        return customLoadMoreView != null && count > 0 ? count + 1 : count;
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
