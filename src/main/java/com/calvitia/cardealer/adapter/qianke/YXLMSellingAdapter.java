/*
 * Shows car listings as rows with a checkbox and gathers the ticked rows into a shared list.
 * getView fills each recycled row from the car at that position and records every check change in
 * a map keyed by position. Tapping anywhere on the row flips its checkbox, which goes through the
 * same listener. getChildIds later reads that map and appends one entry per ticked position, with
 * product type "1", to WXCallbackConstants.YX_ARR, so it must run while the list still holds the
 * same cars at the same positions.
 */
package com.calvitia.cardealer.adapter.qianke;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.QkLmListBean;
import com.calvitia.cardealer.model.qianke.qianke.MendianInfoBean;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YXLMSellingAdapter extends BaseAdapter {
    private Context context;
    /**
     * Tick state by row position. A position missing from the map counts as unticked, and entries
     * are only ever set to true or false, never removed.
     */
    private HashMap<Integer, Boolean> selectedMap = new HashMap<>();
    /**
     * The constructor replaces this with the caller's own list, so later changes to that list
     * appear once notifyDataSetChanged is called.
     */
    private List<QkLmListBean.DataBean.CarListBean> listSelling = new ArrayList<>();

    public YXLMSellingAdapter(Context context, List<QkLmListBean.DataBean.CarListBean> datas) {
        this.context = context;
        this.listSelling = datas;
    }

    @Override
    public int getCount() {
        return listSelling.size();
    }

    @Override
    public Object getItem(int position) {
        return listSelling.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than the car.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final SellingViewHolder holder;
        // A null view means there is no row to recycle; otherwise the holder stored in the tag
        // gives the child views without looking them up again.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_yx_lm_qianke, viewGroup, false);
            holder = new SellingViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (SellingViewHolder) view.getTag();

        }
        // A price of 0 shows the resource text instead of a number; any other value is followed by
        // the 万元 unit.
        if (listSelling.get(i).getPrice()==0){
            holder.Tv3.setText(context.getResources().getString(R.string.the_price_meet));
        }else{
            holder.Tv3.setText(listSelling.get(i).getPrice()+"万元");
        }
        // Only an audit value of 2 gets the yx_yrz icon; every other value, including 0, gets
        // yx_wrz.
        if (listSelling.get(i).getIsMerchantAudit()==2){
            holder.imgIsTrue.setImageDrawable(context.getResources().getDrawable(R.mipmap.yx_yrz));
        }else {
            holder.imgIsTrue.setImageDrawable(context.getResources().getDrawable(R.mipmap.yx_wrz));
        }
        // A null or empty picture path falls back to the u0 image, so a recycled row does not keep
        // the previous car's picture.
        if (listSelling.get(i).getPicPath() != null && !listSelling.get(i).getPicPath().equals("")) {
            GlideUtil.showImg(context, listSelling.get(i).getPicPath(), holder.img);

        } else {
            holder.img.setImageDrawable(context.getResources().getDrawable(R.mipmap.u0));
        }
        // Mileage is divided by 10000.0 before formatting, so 35000 becomes 3.5 and is shown with
        // the 万公里 unit.
        holder.Tv2.setText("上牌时间:" + listSelling.get(i).getProductionDate() + "    " + Utils.formatMoney(listSelling.get(i).getMiles() / 10000.0 + "") + "万公里");
        holder.Tv1.setText(listSelling.get(i).getBrand() + listSelling.get(i).getSeries() + listSelling.get(i).getModel());
        // This holds the merchant name, which is shown in vinTv or cleared when null or empty.
        String vin = listSelling.get(i).getMerchantName();
        String onShelfTime = listSelling.get(i).getOnShelfTime();
        if (onShelfTime != null && !onShelfTime.equals("")) {
            holder.shangjiaTime.setText("上架时间: " + onShelfTime);
        } else {
            holder.shangjiaTime.setText("");
        }
        if (vin != null && !vin.equals("")) {
            holder.vinTv.setText( vin);
        } else {
            holder.vinTv.setText("");
        }
        // The listener is replaced before the stored state is restored below, so setChecked writes
        // to this row's position and not to the position the recycled view showed before.
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    selectedMap.put(i, true);
                } else {
                    selectedMap.put(i, false);
                }
                // Redraws the list after each change, so the rows reflect the map again.
                notifyDataSetChanged();
            }
        });
        // Restores the tick from the map, because the recycled checkbox may still show the
        // previous row's state.
        if (selectedMap.get(i) != null && selectedMap.get(i)) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }
        // A tap on the row flips the checkbox, which fires the listener above and so updates the
        // map.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.cb.isChecked()) {
                    holder.cb.setChecked(false);
                } else {
                    holder.cb.setChecked(true);
                }
            }
        });
        return view;
    }

    /**
     * Caches the child views of one row, so they are looked up once per inflated row.
     */
    class SellingViewHolder {
        private RelativeLayout rl_item;
        private ImageView img;
        private TextView Tv1;
        private TextView Tv2;
        private TextView Tv3;
        private TextView vinTv;
        private ImageView imgIsTrue;
        private TextView shangjiaTime;
        private CheckBox cb;
        private TextView firstUpTimeTv;

        public SellingViewHolder(View view) {
            cb = (CheckBox) view.findViewById(R.id.custom_sell_cb_1);
            rl_item = (RelativeLayout) view.findViewById(R.id.custom_sell_item_ll);
            shangjiaTime = (TextView) view.findViewById(R.id.car_manager_selling_shangjia_time_tv);
            vinTv = (TextView) view.findViewById(R.id.car_manager_selling_vin_tv);
            imgIsTrue = (ImageView) view.findViewById(R.id.yx_is_true_iv);
            img = (ImageView) view.findViewById(R.id.car_manager_selling_producturl_img);
            firstUpTimeTv = (TextView) view.findViewById(R.id.car_manager_selling_time_tv);

            Tv1 = (TextView) view.findViewById(R.id.car_manager_yx_lm_tv_1);
            Tv2 = (TextView) view.findViewById(R.id.car_manager_yx_lm_tv_2);
            Tv3 = (TextView) view.findViewById(R.id.car_manager_yx_lm_tv_3);
        }
    }

    /**
     * Appends to the shared list without clearing it, so calling this twice adds each ticked car
     * twice.
     */
    public void getChildIds() {
        // Keys are row positions used directly as indexes into listSelling, so each must still be
        // in range.
        for (Integer id : selectedMap.keySet()) {
            boolean vulue = selectedMap.get(id);
            if (vulue) {
                MendianInfoBean.DataBean.CarNameBean carNameBean = new MendianInfoBean.DataBean.CarNameBean();
                carNameBean.setBrand(listSelling.get(id).getBrand());
                carNameBean.setModel(listSelling.get(id).getModel());
                carNameBean.setSeries(listSelling.get(id).getSeries());
                carNameBean.setProductId("" + listSelling.get(id).getId());
                carNameBean.setMerchantId("" + listSelling.get(id).getAccountId());
                // Product type "1" marks cars from this adapter, where YXSellingAdapter uses "0";
                // the status here is always "1".
                carNameBean.setProductType("1");
                carNameBean.setProductStatus("1");
                WXCallbackConstants.YX_ARR.add(carNameBean);
            }
        }
    }
}
