/*
 * Shows a list of strings, one per row, in the xibao_renyuan_feniang_item2 layout. The list is set
 * with setBean, nothing here notifies the view, and a null list shows no rows.
 */
package com.calvitia.cardealer.adapter.marketcenter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.CommonViewHolder;

import java.util.List;

public class XibaoFenxiangRenyuanAdapter2 extends RecyclerView.Adapter<CommonViewHolder> {
    private List<String> bean ;

    public void setBean(List<String> bean) {
        this.bean = bean;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.getViewHolder(parent, R.layout.xibao_renyuan_feniang_item2);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, final int position) {
        // Appending "" turns a null entry into the text "null".
        holder.setText(R.id.xibao_renyuan_fenxiang_item_iv_2,bean.get(position)+"");
    }

    @Override
    public int getItemCount() {
        return bean == null ? 0 : bean.size();
    }
}
