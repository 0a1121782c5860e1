/*
 * Binds BeanSellingNew.DataBean items to item_car_manager_selling_qianke rows for a BaseAdapter
 * list. Each row shows a picture, name, dates, mileage, prices, a consignment badge, view, call
 * and day counts, the on-shelf time and the last six characters of the VIN. Each row's check box
 * writes its state into selectedMap under the row position, and tapping the row toggles the box.
 * getChildIds reads the map to build a comma-separated id string. Row views are recycled through a
 * holder kept in the view tag, so every bind sets each field again.
 */
package com.calvitia.cardealer.adapter.qianke;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.calvitia.cardealer.model.carManager.BeanSellingNew;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.HashMap;
import java.util.List;

public class SellingAdapter extends BaseAdapter {
private Context context;
private List<BeanSellingNew.DataBean> listSelling;
private NormalAlertDialog dialog2;
private Dialog dialog;
private Dialog dialogAllCheckedPrice;
private String[] arrayPic;
private String setUrl;

private String descriptiong;
private String price;
private String minle;
private String imgUrl;
private String title;
private String moble;
private String time;
private String id;
private int fenxingNum;
    /**
     * Maps a position to its checked flag; a missing entry counts as unchecked. Keys are
     * positions, so they point at whatever item sits at that index.
     */
    private HashMap<Integer, Boolean> selectedMap = new HashMap<>();
   private Intent intent;

    public SellingAdapter(Context context, List<BeanSellingNew.DataBean> dataBeanSelling){
        this.context=context;
        this.listSelling=dataBeanSelling;
    }

    @Override
    public int getCount() {
        return listSelling.size();
    }

    @Override
    public Object getItem(int i) {
        return listSelling.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        SellingViewHolder holder;
        // A null view means nothing to recycle, so a new row is inflated and its holder stored in
        // the tag; otherwise that holder is reused.
        if (view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_car_manager_selling_qianke, viewGroup, false);
            holder=new SellingViewHolder(view);
            view.setTag(holder);
        }else {
            holder=(SellingViewHolder) view.getTag();
        }
        // Only the exact string "0.00" shows the the_price_meet text and hides the money label;
        // any other price is shown as it is.
        if (listSelling.get(i).getPrice().equals("0.00")) {
            holder.priceTv.setText(context.getResources().getString(R.string.the_price_meet));
            holder.moneyTv.setVisibility(View.GONE);
        } else {
            holder.priceTv.setText(listSelling.get(i).getPrice());
            holder.moneyTv.setVisibility(View.VISIBLE);
        }
        // Shows the first picture URL, falling back to the u0 drawable when the list is null or
        // empty.
        if (listSelling.get(i).getPrimaryPicUrl() != null&&listSelling.get(i).getPrimaryPicUrl().size()>0) {
            GlideUtil.showImg(context, listSelling.get(i).getPrimaryPicUrl().get(0), holder.img);
        } else {
            holder.img.setImageDrawable(context.getResources().getDrawable(R.mipmap.u0));
        }

        // INVISIBLE keeps the badge's space in the layout, so only its visibility changes between
        // items.
        if (listSelling.get(i).getConsignment()==1){
            holder. is_consingment_text.setVisibility(View.VISIBLE);
        }else {
            holder.is_consingment_text.setVisibility(View.INVISIBLE);
        }
        holder.productNameTv.setText(listSelling.get(i).getProductName());
        holder.firstUpTimeTv.setText(listSelling.get(i).getFirstUpTime());
        holder.milesTv.setText(listSelling.get(i).getMiles());
        holder.miniPriceTv.setText(listSelling.get(i).getMiniprice());
        // Concatenating with "" turns each count into text before it reaches setText.
        holder.browseNumTimesTv.setText("" + listSelling.get(i).getBrowseNumTimes());
        holder.telNumTimesTv.setText("" + listSelling.get(i).getTelNumTimes());
        holder.saledDaysTv.setText("" + listSelling.get(i).getSaledDays());
        //上架时间和车辆编号
        String vin= listSelling.get(i).getVin();
        String onShelfTime=listSelling.get(i).getOnShelfTime();

        // Null and empty values both clear the text, so a recycled row never keeps another car's
        // time.
        if (onShelfTime!=null&&!onShelfTime.equals("")){
            holder.  shangjiaTime.setText("上架时间: " + onShelfTime);

        }else {
            holder.  shangjiaTime.setText("");
        }
        if (vin!=null&&!vin.equals("")){
            // Shows only the last six characters, or the whole VIN when it is shorter.
            holder.  vinTv.setText("车辆编号: " +  vin.substring(Math.max(0, vin.length()-6)));

        }else {
            holder.  vinTv.setText("");

        }


        final SellingViewHolder finalHolder = holder;
        // Attached before the stored state is restored below, so setChecked can fire it when a
        // recycled box differs; it then stores the same value for position i and requests a
        // redraw.
        finalHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedMap.put(i, true);
                } else {
                    selectedMap.put(i, false);
                }
                notifyDataSetChanged();
            }
        });

        // The null check avoids unboxing a missing entry, which would throw; a missing entry means
        // unchecked.
        if (selectedMap.get(i) != null && (selectedMap.get(i) == true)) {
            finalHolder.cb.setChecked(true);
        } else {
            finalHolder.cb.setChecked(false);
        }
        // A tap on the row flips the box, which fires the listener above and updates selectedMap.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalHolder.cb.isChecked()) {
                    finalHolder.cb.setChecked(false);
                } else {
                    finalHolder.cb.setChecked(true);
                }
            }
        });


        return view;
    }

    /**
     * Caches the row's views, found once by id when the row is inflated.
     */
    class SellingViewHolder {
        private final TextView shangjiaTime;
        private final TextView vinTv;
        private ImageView img;
        private TextView productNameTv;
        private TextView firstUpTimeTv;
        private TextView milesTv;
        private TextView priceTv;
        private TextView miniPriceTv;
        private TextView browseNumTimesTv;
        private TextView telNumTimesTv;
        private TextView saledDaysTv;
        private CheckBox cb;
        private RelativeLayout rl_item;
        private TextView moneyTv;
        private TextView is_consingment_text;
        public SellingViewHolder(View view) {
            cb=view.findViewById(R.id.custom_sell_cb_1);
            rl_item = view.findViewById(R.id.rl_item);
             shangjiaTime = (TextView) view.findViewById(R.id.car_manager_selling_shangjia_time_tv);
             vinTv = (TextView) view.findViewById(R.id.car_manager_selling_vin_tv);

            img = (ImageView) view.findViewById(R.id.car_manager_selling_producturl_img);
            productNameTv = (TextView) view.findViewById(R.id.car_manager_selling_car_tv);
            firstUpTimeTv = (TextView) view.findViewById(R.id.car_manager_selling_time_tv);
            milesTv = (TextView) view.findViewById(R.id.car_manager_selling_niles);
            priceTv = (TextView) view.findViewById(R.id.car_manager_selling_price);
            miniPriceTv = (TextView) view.findViewById(R.id.car_manager_selling_mini_price);
            browseNumTimesTv = (TextView) view.findViewById(R.id.browseNumTimes);
            telNumTimesTv = (TextView) view.findViewById(R.id.car_manager_selling_telNumTimes);
            saledDaysTv = (TextView) view.findViewById(R.id.car_manager_selling_saledDays);
            moneyTv= (TextView) view.findViewById(R.id.tv_money);
            is_consingment_text=(TextView)view.findViewById(R.id.is_selling_consingment_text);
        }
    }

    // 返回选中项的id
    public String getChildIds() {
        // HashMap keys come in no set order. Example: positions 1 and 3 checked with ids 7 and 9
        // build "7,9," or "9,7,".
        String ids = "";
        for (Integer o : selectedMap.keySet()) {
            boolean vulue = selectedMap.get(o);
            if (vulue) {
                ids += listSelling.get(o).getId() + ",";
            }
        }
        // With nothing checked the result is null rather than an empty string; otherwise the last
        // comma is removed, giving for example "7,9".
        if (ids.length() == 0) {
            ids = null;
        } else {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }
}
