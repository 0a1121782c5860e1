/*
 * Fills a ListView with vehicles from BeanAlreadyCheckBeanNew, one row each with picture, name,
 * first-up time, miles, price, minimum price, shelf time and a shortened VIN. Rows are recycled
 * through a MyViewHolder kept as the view's tag, so getView rewrites every field and both click
 * listeners on each call. The contract button opens ContracManagelAty with the car id, the name
 * and sell_type 2. The offline button opens ContractOutLineListAty with only the car id.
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
import com.calvitia.cardealer.model.carManager.BeanAlreadyCheckBeanNew;
import com.calvitia.cardealer.model.contract.ContractAlreadyBean;

import java.util.List;

public class ContractAlreadyAdapter extends BaseAdapter {
    private Context context;
    private List<BeanAlreadyCheckBeanNew> listSelling;
	/**
	 * id, carName and intent are shared by all rows. The contract button's listener overwrites
	 * them on each tap, so they hold the values of the last tapped row.
	 */
	private String id;
	private String carName;
	private Intent intent;
	private ContractAlreadyBean data;

    public ContractAlreadyAdapter(Context context, List<BeanAlreadyCheckBeanNew> listSelling) {
        this.context = context;
        this.listSelling = listSelling;
    }

    @Override
    public int getCount() {
        // There is no null check, so the list given to the constructor must not be null.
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
	    MyViewHolder holder;
        // A null view means no recycled row is available, so a new one is inflated and its holder
        // attached as the tag. Otherwise the tag's holder is reused and the findViewById lookups
        // are skipped.
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_contract_already,viewGroup,false);//加载布局
	        holder = new MyViewHolder(view);
	        view.setTag(holder);
        }else{
	        holder  = (MyViewHolder) view.getTag();
        }

        BeanAlreadyCheckBeanNew getData = listSelling.get(i);
	    // Loads the first URL of getPrimaryPicUrl with Glide, so that list is expected to be
	    // non-null with at least one entry.
	    Glide.with(context).load(getData.getPrimaryPicUrl().get(0)).into(holder.ContractAlreadyImg);
	    holder.ContractAlreadyNameTv.setText(getData.getProductName());
	    holder.ContractAlreadyTimeTv.setText(getData.getFirstUpTime());
	    holder.ContractAlreadyNilesTv.setText(getData.getMiles());
	    holder.ContractAlreadyPriceTv.setText(getData.getPrice());
	    holder.ContractAlreadyMiniPriceTv.setText(getData.getMiniprice());

	    String vin = listSelling.get(i).getVin();
	    String onShelfTime = listSelling.get(i).getOnShelfTime();
	    // A null or empty shelf time clears the text so a recycled row shows no stale value. With
	    // a space present, only the part before the first space is shown, so "x y" displays "x".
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
		    // Shows only the last six characters of the VIN. A 17-character VIN shows characters
		    // 12 to 17; a shorter value is shown whole.
		    holder.alreadyVinTv.setText("车辆编号: " + vin.substring(Math.max(0, vin.length() - 6)));
	    } else {
		    holder.alreadyVinTv.setText("");
	    }
	    // Listeners are set again on every bind and capture the final position i, so a recycled
	    // view acts on the row it currently shows.
	    holder.ContractAlreadyBtn.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
			    id = listSelling.get(i).getId() + "";
			    carName = listSelling.get(i).getProductName();
			    intent = new Intent(context, ContracManagelAty.class);
			    intent.putExtra("constrac_car_id", id);
			    intent.putExtra("sellName", carName);
			    // sell_type 2 marks launches from this adapter; ContractSellAdapter sends 1 to the
			    // same screen.
			    intent.putExtra("sell_type",2);
			    context.startActivity(intent);
		    }
	    });
	    // Unlike the listener above, this one keeps its id and intent in locals and leaves the
	    // shared fields untouched.
	    holder.ContractOutLineBtn.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
			    String id = listSelling.get(i).getId() + "";
			    Intent intent = new Intent(context, ContractOutLineListAty.class);
			    intent.putExtra("constrac_car_id", id);
			    context.startActivity(intent);
		    }
	    });
        return view;
    }

    /**
     * Holds one row's views, looked up once per inflated layout and reused afterwards.
     */
    class MyViewHolder{
	    private  TextView alreadyOnTimeTv;//上架时间
	    private  TextView alreadyVinTv;//车辆编号
	    private  ImageView ContractAlreadyImg;
	    private  TextView ContractAlreadyNameTv;
	    private  TextView ContractAlreadyTimeTv;
	    private  TextView ContractAlreadyNilesTv;
	    private  TextView ContractAlreadyPriceTv;
	    private  TextView ContractAlreadyMiniPriceTv;
	    private  Button ContractAlreadyBtn;
	    private  Button ContractOutLineBtn;

	    public MyViewHolder(View view) {
		    alreadyOnTimeTv = (TextView) view.findViewById(R.id.cantract_car_manager_selled_shangjia_time_tv);
		    alreadyVinTv = (TextView) view.findViewById(R.id.cantract_car_manager_selled_vin_tv);
		    ContractAlreadyImg = (ImageView) view.findViewById(R.id.contract_already_primaryPicUrl_img);
		    ContractAlreadyNameTv = (TextView) view.findViewById(R.id.contract_already_productName_tv);
		    ContractAlreadyTimeTv = (TextView) view.findViewById(R.id.contract_already_firstUpTime_tv);
		    ContractAlreadyNilesTv = (TextView) view.findViewById(R.id.contract_already_niles_tv);
		    ContractAlreadyPriceTv = (TextView) view.findViewById(R.id.contract_already_price_tv);
		    ContractAlreadyMiniPriceTv = (TextView) view.findViewById(R.id.contract_already_miniPrice_tv);
		    ContractAlreadyBtn = (Button) view.findViewById(R.id.contract_already_btn);
		    ContractOutLineBtn = (Button) view.findViewById(R.id.contract_already_outline);
	    }
    }
}
