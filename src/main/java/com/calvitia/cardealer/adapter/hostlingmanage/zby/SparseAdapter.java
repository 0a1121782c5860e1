/*
 * Supplies a BaseAdapter list of the 整备 items being entered: each row shows the item's detail, its
 * amount with 元 appended, and a delete icon. The list comes from setData, which redraws at once,
 * and may stay null until then. This adapter never removes an item itself; it only reports the
 * tapped row's position to the listener set through setClickListener. Rows are recycled through a
 * ViewHolder kept in each view's tag.
 */
package com.calvitia.cardealer.adapter.hostlingmanage.zby;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.hostlingmanage.myinterface.DetailsClickListener;
import com.calvitia.cardealer.model.hostlingmanage.zby.ZhengbeiyuanAddBean;

import java.util.ArrayList;

/**
 * 整备 items being entered, each with a delete icon that hands its position to the
 * DetailsClickListener; the screen removes the item.
 */
public class SparseAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ZhengbeiyuanAddBean.MinfosBean> data;
    /**
     * Optional; while it is null, taps on the delete icon do nothing.
     */
    private DetailsClickListener clickListener;

    public SparseAdapter(Context context) {
        this.context = context;
    }

    public void setClickListener(DetailsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(ArrayList<ZhengbeiyuanAddBean.MinfosBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached to its list view before
        // setData is called.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id shifts when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; otherwise the ViewHolder stored
        // in its tag is reused, which skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zhengbei_sparse, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.detailTv.setText(data.get(position).getDetail());
        holder.amountTv.setText(data.get(position).getAmount() + "元");
        // A new listener is set on every bind because a recycled row may have shown another
        // position; the captured position is the one bound here, so the third row reports 2.
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onDeleteListener(position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView detailTv, amountTv;
        ImageView deleteIv;

        public ViewHolder(View view) {
            detailTv = (TextView) view.findViewById(R.id.zhengbei_sparse_detail_tv);
            amountTv = (TextView) view.findViewById(R.id.zhengbei_sparse_amount_tv);
            deleteIv = (ImageView) view.findViewById(R.id.zhengbei_sparse_delete_iv);
        }
    }
}
