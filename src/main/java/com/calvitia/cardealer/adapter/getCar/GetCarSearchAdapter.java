/*
 * Shows the search results in a ListView, one reused row per GetCarSearchBean.DataBean, with its
 * brand name and model name in two TextViews. getItem returns the bean at the row's position for
 * the item handler.
 */
package com.calvitia.cardealer.adapter.getCar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.getCar.GetCarSearchBean;

import java.util.List;

/**
 * Car models found by the 收车 search, shown as brand and model. Taps are handled by the screen.
 */
public class GetCarSearchAdapter extends BaseAdapter {
    private Context context;
    private List<GetCarSearchBean.DataBean> list;

    public GetCarSearchAdapter(Context context, List<GetCarSearchBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null. It is kept by reference, so new results appear once the
        // adapter is notified.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row gets a holder stored as its tag; a recycled row reads the holder back and
        // skips findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_get_car_search, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.brandTv.setText(list.get(i).getBrandName());
        holder.modelTv.setText(list.get(i).getModelName());
        return view;
    }

    class ViewHolder {
        TextView brandTv, modelTv;

        public ViewHolder(View view) {
            brandTv = (TextView) view.findViewById(R.id.get_car_search_brand_tv);
            modelTv = (TextView) view.findViewById(R.id.get_car_search_model_tv);
        }
    }
}
