/*
 * Shows the data list of a FormalityBean in a ListView, one row per task. setData only stores the
 * bean, so the list must be refreshed after it. Rows reuse a tagged holder and are filled from the
 * bean on every bind.
 */
package com.calvitia.cardealer.adapter.hostlingmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.hostlingmanage.sxy.FormalityBean;

/**
 * 整备 tasks still to do: car, plate, task number and time. Taps and long presses are handled by
 * the fragment, which reads the item as a FormalityBean.DataBean.
 */
public class FormalityLvAdapter extends BaseAdapter {
    private Context context;
    private FormalityBean bean;

    public FormalityLvAdapter(Context context) {
        this.context = context;
    }

    public void setData(FormalityBean bean) {
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // No bean or no data list gives zero rows, so no row is bound before setData.
        return bean != null && bean.getData() != null ? bean.getData().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below getCount; with a null bean this line would throw.
        return bean.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_formality_lv, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FormalityBean.DataBean data = bean.getData().get(position);
        // The car name and the car number share one TextView, joined by three spaces.
        holder.carNameTv.setText(data.getCarName() + "   " + data.getCarNum());
        holder.numTv.setText(data.getTaskNum());
        holder.timeTv.setText(data.getTaskTime());
        return convertView;
    }

    class ViewHolder {
        TextView carNameTv, numTv, timeTv;

        public ViewHolder(View view) {
            carNameTv = (TextView) view.findViewById(R.id.tv_car_name);
            numTv = (TextView) view.findViewById(R.id.tv_numbers);
            timeTv = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
