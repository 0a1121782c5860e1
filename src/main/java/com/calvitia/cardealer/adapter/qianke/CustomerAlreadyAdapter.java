/*
 * Binds stock-car beans into selectable rows showing price, picture, a brand/series/configuration
 * line, in-store date and VIN. Each row's check state is kept in selectedMap, keyed by list
 * position, rather than on the recycled views. getView therefore re-applies it on every bind.
 * Tapping the whole row toggles the checkbox, and the checkbox listener is the single place that
 * writes the map. getChildIds reads the map back into a comma-separated id string. The keys are
 * positions, so they only match the intended cars while the list order stays the same.
 */
package com.calvitia.cardealer.adapter.qianke;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.qianke.qianke.CarManagerListNewBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CustomerAlreadyAdapter extends BaseAdapter {

    private List<CarManagerListNewBean.DataBean.CarStockListBean> listSelling;
    private Context context;
    private String id;
    Intent intent;

    // CheckBox选中状态，按位置保存
    private HashMap<Integer, Boolean> selectedMap = new HashMap<>();

    public CustomerAlreadyAdapter(Context context, List<CarManagerListNewBean.DataBean.CarStockListBean> listSelling) {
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
        final AlreadyViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_custom_already_sell,viewGroup,false);
            holder = new AlreadyViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (AlreadyViewHolder) view.getTag();
        }

        holder.alreadyPriceTv.setText(listSelling.get(i).getPrice());
        // A picture is loaded from getPicPath only when the picture list is non-empty. A null or
        // empty list shows the u0 placeholder instead.
        if(listSelling.get(i).getPicList()!=null&&listSelling.get(i).getPicList().size()>0){
            GlideUtil.showImg(context,listSelling.get(i).getPicPath(),holder.alreadyImg);
        }else{
            holder.alreadyImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.u0));
        }
        // For example, brand "A", series "B" and configuration "C" give "A | B |C".
        holder.alreadyNameTv.setText(listSelling.get(i).getCarBrand()+" | "+listSelling.get(i).getCarSeries()+" |"+listSelling.get(i).getConfiguration());
        holder.alreadyTimeTv.setText(listSelling.get(i).getInstoreDate());
        String vin = listSelling.get(i).getVin();
        // The VIN text is shown only for a non-null, non-empty VIN; otherwise it is cleared.
        if(vin!=null && !vin.equals("")){
            holder.alreadyVinTv.setText(vin);
        }else{
            holder.alreadyVinTv.setText("");
        }

        //CheckBox控件监听事件
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    selectedMap.put(i, true);
                } else {
                    selectedMap.put(i, false);
                }
                // Redraws the rows so every visible checkbox is re-read from selectedMap.
                notifyDataSetChanged();
            }
        });

        // A missing key means the row was never toggled, so it is shown unchecked.
        if (selectedMap.get(i) != null && selectedMap.get(i) == true) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }

        // Toggling through setChecked fires the checkbox listener, so row taps update selectedMap
        // along the same path as direct checkbox taps.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(holder.cb.isChecked()){
                    holder.cb.setChecked(false);
                }else{
                    holder.cb.setChecked(true);
                }
            }
        });

        return view;
    }
    //获取打钩的id，含逗号
    public String getChildIds() {
        String ids = "";
        Iterator itt = selectedMap.keySet().iterator();
        while (itt.hasNext()) {
            Object o = itt.next();
            // Unboxing is safe because the listener only ever stores true or false.
            boolean vulue = selectedMap.get(o);
            if(vulue){
                ids+=listSelling.get((Integer)o).getId()+",";
            }
        }
        if(ids.length()==0){
            ids=null;
        }else {
            ids=  ids.substring(0,ids.length()-1);
        }
        return ids;
    }


    /**
     * Caches one row's child views; it is created once per inflated row and kept as its tag.
     */
    class AlreadyViewHolder{
        private TextView alreadyVinTv;
        private ImageView alreadyImg;
        private TextView alreadyNameTv;
        private TextView alreadyTimeTv;
        private TextView alreadyPriceTv;
        private Button alreadyBtn;
        private  CheckBox cb;
        private RelativeLayout rl_item;

        public AlreadyViewHolder(View view){
            alreadyVinTv = (TextView) view.findViewById(R.id.car_manager_selled_vin_tv);
            alreadyImg = (ImageView) view.findViewById(R.id.already_primaryPicUrl_img);
            alreadyNameTv = (TextView) view.findViewById(R.id.already_productName_tv);
            alreadyTimeTv = (TextView) view.findViewById(R.id.already_firstUpTime_tv);
            alreadyPriceTv = (TextView) view.findViewById(R.id.already_price_tv);
            alreadyBtn = (Button) view.findViewById(R.id.already_btn_m);
            cb = (CheckBox) view.findViewById(R.id.custom_alrady_cb);
            rl_item = (RelativeLayout) view.findViewById(R.id.custom_already_item_rl);
        }

    }
}
