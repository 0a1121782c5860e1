/*
 * Binds a list of SxyToListBean entries to ListView rows that show the car name, the VIN, and
 * getSelfName with getSelfMobile joined by two spaces. A tagged holder keeps the three TextViews,
 * so recycled rows skip the lookups. getItem returns the bean for the tap handler.
 */
package com.calvitia.cardealer.adapter.hostlingmanage.sxy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.hostlingmanage.sxy.SxyToListBean;

import java.util.List;

/**
 * Cars the 手续员 still has to hand on: car, VIN and the seller with phone. Taps are handled by the
 * fragment.
 */
public class SxyDoLvAdapter extends BaseAdapter {
    private Context context;
    private List<SxyToListBean> list;

    public SxyDoLvAdapter(Context context, List<SxyToListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null. It is kept by reference, so later changes appear only after
        // notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sxy_do_lv, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SxyToListBean bean = list.get(position);
        holder.carNameTv.setText(bean.getCarName());
        holder.vinTv.setText(bean.getVin());
        // String concatenation turns a null name or mobile into the text "null"; a missing mobile,
        // for example, shows "null" after the two spaces.
        holder.selfTv.setText(bean.getSelfName() + "  " + bean.getSelfMobile());
        return convertView;
    }

    class ViewHolder {
        TextView carNameTv, vinTv, selfTv;

        public ViewHolder(View view) {
            carNameTv = (TextView) view.findViewById(R.id.sxy_do_car_name_tv);
            vinTv = (TextView) view.findViewById(R.id.sxy_do_vin_tv);
            selfTv = (TextView) view.findViewById(R.id.sxy_do_self_tv);
        }
    }
}
