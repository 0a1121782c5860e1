/*
 * Shows car listings with price, mileage, lowest price, visit counts and a shortened vehicle
 * number on each row, and lets the user tick rows. Each getView call fills a recycled row from the
 * car at its position and records check changes in a map keyed by position. Tapping the row flips
 * its checkbox through the same listener. getChildIds then appends one entry per ticked position,
 * with product type "0", to the shared WXCallbackConstants.YX_ARR, so the list must still hold the
 * same cars at the same positions when it runs.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YXSellingAdapter extends BaseAdapter {
    private Context context;
    /**
     * Tick state per row position. A missing entry means unticked, and stored values are only true
     * or false.
     */
    private HashMap<Integer, Boolean> selectedMap = new HashMap<>();
    /**
     * The constructor swaps in the caller's own list, so later edits to it show after
     * notifyDataSetChanged.
     */
    private List<QkLmListBean.DataBean.CarListBean> listSelling = new ArrayList<>();

    public YXSellingAdapter(Context context, List<QkLmListBean.DataBean.CarListBean> datas) {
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
        // The id equals the position, so it follows row order and not the car.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final SellingViewHolder holder;
        // Inflates a row and caches its holder only when there is no recycled row; a recycled row
        // brings its holder in its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_yx_kc_qianke, viewGroup, false);
            holder = new SellingViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (SellingViewHolder) view.getTag();

        }
        // A price of 0 shows the resource text and hides moneyTv, the unit label. Any other price
        // is shown as a number and the label is made visible again, since a recycled row may have
        // hidden it.
        if (listSelling.get(i).getPrice()==0){
            holder.priceTv.setText(context.getResources().getString(R.string.the_price_meet));
            holder.moneyTv.setVisibility(View.GONE);
        }else{
            holder.priceTv.setText(""+listSelling.get(i).getPrice());
            holder.moneyTv.setVisibility(View.VISIBLE);
        }

        // A null or empty path falls back to u0, so the previous car's picture does not remain on
        // a recycled row.
        if (listSelling.get(i).getPicPath() != null && !listSelling.get(i).getPicPath().equals("")) {
            GlideUtil.showImg(context, listSelling.get(i).getPicPath(), holder.img);

        } else {
            holder.img.setImageDrawable(context.getResources().getDrawable(R.mipmap.u0));
        }
        holder.productNameTv.setText(listSelling.get(i).getBrand() + listSelling.get(i).getSeries() + listSelling.get(i).getModel());
        // The on-shelf time fills firstUpTimeTv as it is, and again below with a label in
        // shangjiaTime.
        holder.firstUpTimeTv.setText(listSelling.get(i).getOnShelfTime());
        // Mileage and lowest price are shown as plain numbers, without the division by 10000 that
        // YXLMSellingAdapter applies to mileage.
        holder.milesTv.setText(""+listSelling.get(i).getMiles());
        holder.miniPriceTv.setText("" + listSelling.get(i).getMiniprice());

        // The shortened vehicle number, cut below to its last six characters.
        String vin = listSelling.get(i).getVinSub();
        String onShelfTime = listSelling.get(i).getOnShelfTime();
        // Joins browse count, phone-call count and days on sale into one line; for example 12, 3
        // and 5 give 浏览:12次   电话:3次   在售:5天.
        holder.TextView4.setText("浏览:"+listSelling.get(i).getBrowseNumTimes()+"次   电话:"+listSelling.get(i).getTelNumTimes()+"次   在售:"+listSelling.get(i).getOnShelfDays()+"天");
        if (onShelfTime != null && !onShelfTime.equals("")) {
            holder.shangjiaTime.setText("上架时间: " + onShelfTime);
        } else {
            holder.shangjiaTime.setText("");
        }
        if (vin != null && !vin.equals("")) {
            // Shows only the last six characters; a shorter value is shown whole.
            holder.vinTv.setText("车辆编号: " + vin.substring(Math.max(0, vin.length() - 6)));
        } else {
            holder.vinTv.setText("");
        }
        // Set before the restore below, so setChecked updates this row's position and not the one
        // the recycled view showed before.
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    selectedMap.put(i, true);
                } else {
                    selectedMap.put(i, false);
                }
                // Redraws every row after each change, so the rows reflect the map again.
                notifyDataSetChanged();
            }
        });
        // Restores this position's tick from the map, overriding whatever the recycled checkbox
        // showed.
        if (selectedMap.get(i) != null && selectedMap.get(i)) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }
        // Tapping the row flips the checkbox, which runs the listener above and updates the map.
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
     * Holds one row's child views, so they are looked up once per inflated row.
     */
    class SellingViewHolder {
        private RelativeLayout rl_item;
        private ImageView img;
        private TextView productNameTv;
        private TextView TextView4;
        private TextView vinTv;
        private TextView shangjiaTime;
        private CheckBox cb;
        private TextView firstUpTimeTv;
        private TextView milesTv;
        private TextView priceTv;
        private TextView miniPriceTv;
        private TextView moneyTv;

        public SellingViewHolder(View view) {
            cb = (CheckBox) view.findViewById(R.id.custom_sell_cb_1);
            rl_item = (RelativeLayout) view.findViewById(R.id.custom_sell_item_ll);
            shangjiaTime = (TextView) view.findViewById(R.id.car_manager_selling_shangjia_time_tv);
            vinTv = (TextView) view.findViewById(R.id.car_manager_selling_vin_tv);
            TextView4 = (TextView) view.findViewById(R.id.car_manager_selling_tv_4);

            img = (ImageView) view.findViewById(R.id.car_manager_selling_producturl_img);
            productNameTv = (TextView) view.findViewById(R.id.car_manager_selling_car_tv);
            firstUpTimeTv = (TextView) view.findViewById(R.id.car_manager_selling_time_tv);
            milesTv = (TextView) view.findViewById(R.id.car_manager_selling_niles);
            priceTv = (TextView) view.findViewById(R.id.car_manager_selling_price);
            miniPriceTv = (TextView) view.findViewById(R.id.car_manager_selling_mini_price);
            moneyTv=(TextView)view.findViewById(R.id.tv_money);
        }
    }

    /**
     * Appends to the shared list without clearing it first, so each call adds every ticked car
     * again.
     */
    public void getChildIds() {
        // Keys are row positions used as indexes into listSelling, so each must still be in range.
        for (Integer id : selectedMap.keySet()) {
            boolean vulue = selectedMap.get(id);
            if (vulue) {
                MendianInfoBean.DataBean.CarNameBean carNameBean = new MendianInfoBean.DataBean.CarNameBean();
                carNameBean.setBrand(listSelling.get(id).getBrand());
                carNameBean.setModel(listSelling.get(id).getModel());
                carNameBean.setSeries(listSelling.get(id).getSeries());
                carNameBean.setProductId("" + listSelling.get(id).getId());
                carNameBean.setMerchantId("" + listSelling.get(id).getAccountId());
                // Product type "0" marks cars from this adapter, where YXLMSellingAdapter uses
                // "1"; the status here is always "1".
                carNameBean.setProductType("0");
                carNameBean.setProductStatus("1");
                WXCallbackConstants.YX_ARR.add(carNameBean);
            }
        }
    }
}
