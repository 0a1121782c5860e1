/*
 * Binds a list of ConfiguraListBean items into item_configura rows for a list view. Each row shows
 * a product image loaded by Glide, an amount, a product name and a status text. getView inflates a
 * row only when no recycled view is passed in. Otherwise it reuses the ConViewHolder stored in the
 * view's tag, so the findViewById lookups run once per inflated row.
 */
package com.calvitia.cardealer.adapter.peizi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.peizi.ConfiguraListBean;

import java.util.List;

public class ConfiguraAdapter extends BaseAdapter {

    /**
     * Stored as passed rather than copied, so getCount, getItem and getView always read the
     * caller's current list.
     */
    private List<ConfiguraListBean> data;
    private Context context;


    public ConfiguraAdapter(Context context, List<ConfiguraListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not follow an item if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ConViewHolder holder;
        // A null view means nothing can be recycled. The new row gets a holder attached as its tag
        // so later binds can skip the lookups.
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_configura,viewGroup,false);
            holder = new ConViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ConViewHolder) view.getTag();
        }
        // Glide loads asynchronously. Targeting the holder's ImageView replaces any earlier
        // request on a recycled row, so an image meant for another position does not land here.
        Glide.with(context).load(data.get(i).getProductImgUrl()).into(holder.ConImg);
        holder.amountTv.setText(data.get(i).getAmount());
        holder.productNameTv.setText(data.get(i).getProductName());
        // Status 1, 2 and 3 map to the three status strings. Any other value clears the text.
        if(data.get(i).getStatus()==1){
            holder.statusTv.setText(context.getResources().getString(R.string.call_ok));
        }else if(data.get(i).getStatus()==2){
            holder.statusTv.setText(context.getResources().getString(R.string.peizi_apply_pass));
        }else if(data.get(i).getStatus()==3){
            holder.statusTv.setText(context.getResources().getString(R.string.peizi_apply_refuse));
        }else{
            holder.statusTv.setText("");
        }

        return view;
    }

    /**
     * Caches the four child views of one row and lives as that row's tag.
     */
    class ConViewHolder{
        private ImageView ConImg;
        private TextView productNameTv;
        private TextView amountTv;
        private TextView statusTv;


        public ConViewHolder(View view){
            ConImg = (ImageView) view.findViewById(R.id.con_img);
            productNameTv = (TextView) view.findViewById(R.id.con_productName_tv);
            amountTv = (TextView) view.findViewById(R.id.con_amount_tv);
            statusTv = (TextView) view.findViewById(R.id.con_status_tv);

        }

    }
}
