package com.calvitia.cardealer.customizeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvitia.cardealer.R;

import java.util.ArrayList;

/**
 * Car series of one maker, one name per row; taps are handled by ChexiSecondViewAdapter.
 */
public class ChexiSecondViewAdapterInner extends BaseAdapter {
    private Context context;
    private ArrayList<ChexiSecondViewBean> data;

    public ChexiSecondViewAdapterInner(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<ChexiSecondViewBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chexi_inner, parent, false);
        }
        TextView nameTv = (TextView) convertView.findViewById(R.id.chexi_inner_name_tv);
        nameTv.setText(data.get(position).getName());
        return convertView;
    }
}
