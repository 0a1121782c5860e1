/*
 * Fills a ListView with vehicles from BeanSellingNew.DataBean, showing shelf time, shortened VIN,
 * picture, name, first-up time, miles, price and minimum price per row. Rows are recycled through
 * a ContractSellViewHolder kept as the view's tag, so getView rewrites every field and listener on
 * each call. The contract button opens ContracManagelAty with the car id, the name and sell_type
 * 1. The offline button opens ContractOutLineListAty with only the car id.
 */
package com.calvitia.cardealer.adapter.contract;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.contract.ContracManagelAty;
import com.calvitia.cardealer.activity.home.contract.outlintContract.ContractOutLineListAty;
import com.calvitia.cardealer.model.carManager.BeanSellingNew;

import java.util.List;

public class ContractSellAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and read in getCount without a null check, so it must not be null.
     */
    private List<BeanSellingNew.DataBean> listSelling;
    public ContractSellAdapter(Context context, List<BeanSellingNew.DataBean> listSelling) {
        this.context = context;
        this.listSelling = listSelling;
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
        ContractSellViewHolder holder;
        // With no recycled view, a row is inflated and its holder stored as the tag. Otherwise the
        // stored holder is reused, avoiding repeated findViewById lookups.
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_contract_sell,viewGroup,false);//加载布局
            holder = new ContractSellViewHolder(view);
            view.setTag(holder);
        }else{
            holder  = (ContractSellViewHolder) view.getTag();
        }
        String vin = listSelling.get(i).getVin();
        String onShelfTime = listSelling.get(i).getOnShelfTime();
        // A null or empty shelf time clears the text so recycled rows lose old values. When a
        // space is present, only the text before the first space is kept, so "x y" shows "x".
        if (onShelfTime != null && !onShelfTime.equals("")) {
            if (onShelfTime.contains(" ")) {
                holder.alreadyOnTimeTv.setText("上架时间: " + onShelfTime.substring(0, onShelfTime.indexOf(" ")));
            } else {
                holder.alreadyOnTimeTv.setText("上架时间: " + onShelfTime);
            }
        } else {
            holder.alreadyOnTimeTv.setText("");
        }
        if (vin != null && !vin.equals("")) {
            // Only the VIN's last six characters are displayed. For a 17-character VIN these are
            // characters 12 to 17; a shorter value is shown whole.
            holder.alreadyVinTv.setText("车辆编号: " + vin.substring(Math.max(0, vin.length() - 6)));
        } else {
            holder.alreadyVinTv.setText("");
        }
        BeanSellingNew.DataBean getData = listSelling.get(i);
        // A null or empty picture list falls back to the drawable R.mipmap.u0. Setting it
        // explicitly also replaces any image left by a recycled row.
        if (getData.getPrimaryPicUrl() != null&&getData.getPrimaryPicUrl().size() > 0) {
            Glide.with(context).load(getData.getPrimaryPicUrl().get(0)).into(holder.ContractSellImg);
        }else{
            holder.ContractSellImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.u0));
        }
        holder.ContractSellNameTv.setText(getData.getProductName());
        holder.ContractSellTimeTv.setText(getData.getFirstUpTime());
        holder.ContractSellNilesTv.setText(getData.getMiles());
        holder.ContractSellPriceTv.setText(getData.getPrice());
        holder.ContractSellMiniPriceTv.setText(getData.getMiniprice());

        // Both listeners are reattached on every bind and capture the final position i, so each
        // acts on the row the view currently shows.
        holder.ContractSellBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appending "" turns the id into a String, so it is sent as a string extra.
                String id = listSelling.get(i).getId() +"";
                String carName = listSelling.get(i).getProductName();
                Intent intent = new Intent(context,ContracManagelAty.class);
                intent.putExtra("constrac_car_id",id);
                intent.putExtra("sellName",carName);
                // sell_type 1 marks launches from this adapter; ContractAlreadyAdapter sends 2 to
                // the same screen.
                intent.putExtra("sell_type",1);
                context.startActivity(intent);
            }
        });
        holder.outBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offline list screen receives only the car id, under the same key the
                // contract screen uses.
                String id = listSelling.get(i).getId() + "";
                Intent intent = new Intent(context, ContractOutLineListAty.class);
                intent.putExtra("constrac_car_id", id);
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Holds one row's views, found once when the layout is inflated.
     */
    class ContractSellViewHolder{
        private  TextView alreadyOnTimeTv;//上架时间
        private  TextView alreadyVinTv;//车辆编号
        private  ImageView ContractSellImg;
        private  TextView ContractSellNameTv;
        private  TextView ContractSellTimeTv;
        private  TextView ContractSellNilesTv;
        private  TextView ContractSellPriceTv;
        private  TextView ContractSellMiniPriceTv;
        private  Button ContractSellBtn;
        private  Button outBtn;

        public ContractSellViewHolder(View view) {
            alreadyOnTimeTv = (TextView) view.findViewById(R.id.cantract_car_manager_selled_shangjia_time_tv);
            alreadyVinTv = (TextView) view.findViewById(R.id.cantract_car_manager_selled_vin_tv);
            ContractSellImg = (ImageView) view.findViewById(R.id.contract_sell_primaryPicUrl_img);
            ContractSellNameTv = (TextView) view.findViewById(R.id.contract_sell_productName_tv);
            ContractSellTimeTv = (TextView) view.findViewById(R.id.contract_sell_firstUpTime_tv);
            ContractSellNilesTv = (TextView) view.findViewById(R.id.contract_sell_niles_tv);
            ContractSellPriceTv = (TextView) view.findViewById(R.id.contract_sell_price_tv);
            ContractSellMiniPriceTv = (TextView) view.findViewById(R.id.contract_sell_miniPrice_tv);
            ContractSellBtn = (Button) view.findViewById(R.id.contract_sell_btn);
            outBtn = (Button) view.findViewById(R.id.contract_sell_outline);
        }
    }
}
