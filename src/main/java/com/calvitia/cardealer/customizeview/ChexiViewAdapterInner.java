/*
 * Base list adapter that turns each element of a list into one text row, with the subclass
 * choosing the text through getName. setData swaps the backing list and tells the attached list to
 * redraw. Before the first setData call the adapter reports no rows. Rows are inflated from
 * item_chexi_inner and reused when the list passes a recycled view back.
 */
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
 * Names of one group of the brand/series/model pickers, one name per row; taps are handled by the
 * outer adapter.
 */
public abstract class ChexiViewAdapterInner<T> extends BaseAdapter {
    private Context context;
    private ArrayList<T> data;

    public ChexiViewAdapterInner(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    protected abstract String getName(T item);

    @Override
    public int getCount() {
        // A null list, as before setData is first called, counts as empty.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id refers to a different element after setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is given; attachToRoot is false because the
            // ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chexi_inner, parent, false);
        }
        TextView nameTv = (TextView) convertView.findViewById(R.id.chexi_inner_name_tv);
        nameTv.setText(getName(data.get(position)));
        return convertView;
    }
}
