/*
 * Binds stock-car beans into selectable rows with price, picture, name line, in-store date and
 * VIN, plus manage and share buttons. Check state is kept by position in selectedMap and restored
 * on each bind, the same way the checkbox rows elsewhere in this package work. Manage starts
 * CarSellControlAty with the row's id and position. Share copies the row's fields into this
 * adapter's share fields and into Constant.KUCUN_SHARE_ID. Those fields therefore always describe
 * the most recently shared row, and a later share click overwrites them.
 */
package com.calvitia.cardealer.adapter.qianke;

import android.app.Dialog;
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

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.carManager.CarSellControlAty;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.qianke.qianke.CarManagerListNewBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CustomerSellingAdapter extends BaseAdapter {

    private List<CarManagerListNewBean.DataBean.CarStockListBean> listSelling;
    private Context context;
    private String id;
    private Intent intent;
    /**
     * Position of the row whose share button was pressed last.
     */
    private int fenxingNum;

    // CheckBox选中状态，按位置保存
    private HashMap<Integer, Boolean> selectedMap = new HashMap<>();
    /**
     * This field and those below it hold the share content of the last row passed to
     * fenxiangOnclick.
     */
    private String title;
    private String sendProductName;
    private String imgUrl;
    private String price;
    private String time;
    private String carShareSeatNum;
    private String carShareGearbox;
    private String displacement;
    private String carSharePrice;
    private String carShareGood;
    private String carSharePaifang;
    private String setUrl;
    private String[] arrayPic;
    private Dialog dialogAllCheckedPrice;

    public CustomerSellingAdapter(Context context, List<CarManagerListNewBean.DataBean.CarStockListBean> listSelling) {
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
        final SellingViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_custom_car_selling_qk,viewGroup,false);
            holder = new SellingViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (SellingViewHolder) view.getTag();
        }

        holder.priceTv.setText(listSelling.get(i).getPrice());
        // A null or empty picture list falls back to the u0 placeholder. Otherwise the image comes
        // from getPicPath.
        if(listSelling.get(i).getPicList()!=null&&listSelling.get(i).getPicList().size()>0){
            GlideUtil.showImg(context,listSelling.get(i).getPicPath(), holder.img);
        }else {
            holder.img.setImageDrawable(context.getResources().getDrawable(R.mipmap.u0));
        }
        // No spaces around the separators here, e.g. "A|B|C".
        holder.productNameTv.setText(listSelling.get(i).getCarBrand()+"|"+listSelling.get(i).getCarSeries()+"|"+listSelling.get(i).getConfiguration());
        holder.firstUpTimeTv.setText(listSelling.get(i).getInstoreDate());
        holder.vinTv.setText(listSelling.get(i).getVin());

        //CheckBox控件监听事件
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    selectedMap.put(i, true);
                } else {
                    selectedMap.put(i, false);
                }
                notifyDataSetChanged();
            }
        });

        // Restoring state after attaching the listener can fire it, which stores the same value
        // back for i.
        if (selectedMap.get(i) != null && selectedMap.get(i) == true) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }

        // Row taps go through setChecked, so the checkbox listener stays the only writer of
        // selectedMap.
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

        //分享点击事件
        holder.btn_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fenxiangOnclick(i);
            }
        });
        //管理点击事件
        holder.btn_gl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guanliOnclick(i);
            }
        });

        return view;
    }

    /**
     * Passes the id as a String under "keyId" and the position under "i". Starting an Activity
     * from this context needs an Activity context, unless the new-task flag is added.
     */
    private void guanliOnclick(int i) {
        CarManagerListNewBean.DataBean.CarStockListBean getData = listSelling.get(i);
        String glId = ""+getData.getId();
        intent = new Intent(context, CarSellControlAty.class);
        intent.putExtra("keyId", glId);
        intent.putExtra("i", i);
        context.startActivity(intent);
    }

    /**
     * Fills the share fields from row i. It reads only the bean and resources and does not change
     * the list.
     */
    private void fenxiangOnclick(int i) {

        fenxingNum = i;
        // A static field, so the shared id is visible outside this adapter after the call.
        Constant.KUCUN_SHARE_ID = listSelling.get(i).getId();
        // The title and product name are the same concatenation with no separators, e.g. "ABC" for
        // brand A, series B and configuration C.
        title = listSelling.get(i).getCarBrand()+listSelling.get(i).getCarSeries()+listSelling.get(i).getConfiguration();
        sendProductName = listSelling.get(i).getCarBrand()+listSelling.get(i).getCarSeries()+listSelling.get(i).getConfiguration();
        imgUrl = listSelling.get(i).getPicPath();
        displacement = listSelling.get(i).getDisplacement();
        carShareSeatNum = listSelling.get(i).getSeatNumber();
        carShareGearbox = listSelling.get(i).getAriableBox();
        carSharePaifang = listSelling.get(i).getExhaust();
        carShareGood = listSelling.get(i).getProductDescr();
        // Starts at 0.00, so a price that fails to parse (null or non-numeric) is treated as zero.
        Double doule = 0.00;
        try {
            doule = Double.parseDouble(listSelling.get(i).getPrice());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A zero or unparseable price uses the the_price_meet text. A price such as "12.5" becomes
        // "12.5" followed by the the_price_wan text.
        if(doule==0.00){
            carSharePrice=context.getResources().getString(R.string.the_price_meet);
        }else{
            carSharePrice = listSelling.get(i).getPrice()+context.getResources().getString(R.string.the_price_wan);
        }
        List<String> list = new ArrayList<String>();
        // The null check sits in the loop condition, so a null picture list simply yields no
        // paths.
        for(int i1=0;listSelling.get(i).getPicList()!=null&&i1<listSelling.get(i).getPicList().size();i1++) {
            list.add((listSelling.get(i).getPicList().get(i1)).getPicPath());
        }

        // Copies the collected paths into an array of the same length, which is empty when the row
        // has no pictures.
        int size = list.size();
        arrayPic = new String[size];
        for (int i1 = 0; i1 < list.size(); i1++){
            arrayPic[i1] = list.get(i1);
        }
    }
    //获取打钩的id，含逗号
    public String getChildIds() {
        String ids = "";
        Iterator itt = selectedMap.keySet().iterator();
        while (itt.hasNext()) {
            Object o = itt.next();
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
     * Holds one row's checkbox, texts, image, both buttons and the clickable row layout.
     */
    class SellingViewHolder{
        private CheckBox cb;
        private final TextView vinTv;
        private ImageView img;
        private TextView productNameTv;
        private TextView firstUpTimeTv;
        private TextView priceTv;
        private Button btn_gl;
        private Button btn_fx;
        private RelativeLayout rl_item;

        public SellingViewHolder(View view){
            cb = (CheckBox) view.findViewById(R.id.custom_selling_cb);
            vinTv = (TextView) view.findViewById(R.id.car_manager_selling_vin_tv);
            img = (ImageView) view.findViewById(R.id.car_manager_selling_producturl_img);
            productNameTv = (TextView) view.findViewById(R.id.car_manager_selling_car_tv);
            firstUpTimeTv = (TextView) view.findViewById(R.id.car_manager_selling_time_tv);
            priceTv = (TextView) view.findViewById(R.id.car_manager_selling_price);
            btn_gl = (Button) view.findViewById(R.id.btn_car_manager_selling_gl);
            btn_fx = (Button) view.findViewById(R.id.btn_car_manager_selling_fx);
            rl_item = (RelativeLayout) view.findViewById(R.id.custom_selling_item_rl);
        }

    }
}
