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
 * Car models of one group, one name per row; taps are handled by ChexiThirdViewAdapter.
 */
public class ChexiThirdViewAdapterInner extends BaseAdapter {
    private Context context;
    private ArrayList<ChexiThirdViewBean> data;

    public ChexiThirdViewAdapterInner(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<ChexiThirdViewBean> data) {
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
