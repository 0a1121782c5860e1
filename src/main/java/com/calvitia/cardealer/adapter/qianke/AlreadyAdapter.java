/*
 * Fills a BaseAdapter list with BeanAlreadyCheckBeanNew items, one item_car_manager_already_qk row
 * each. Each row shows a picture, name, dates, mileage, prices, a consignment badge, the on-shelf
 * time and the tail of the VIN. Row check boxes write into selectedMap, keyed by position, and
 * tapping the row toggles its box. getChildIds later turns the checked positions into a
 * comma-joined id string. The manage button opens AlreadyManageAty with the item's id and
 * position, and each bind resets every field it may change because row views are recycled.
 */
package com.calvitia.cardealer.adapter.qianke;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.carManager.AlreadyManageAty;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.carManager.BeanAlreadyCheckBeanNew;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.HashMap;
import java.util.List;

public class AlreadyAdapter extends BaseAdapter {
  private Context context;
  private List<BeanAlreadyCheckBeanNew> listSelling;
  private Dialog dialog;
  private NormalAlertDialog dialog2;
  private String id;
  /**
   * Maps a position to its checked flag; a position missing from the map counts as unchecked. Keys
   * are positions rather than ids, so each one refers to whatever item sits at that index in
   * listSelling.
   */
  private HashMap<Integer, Boolean> selectedMap = new HashMap<>();
  Intent intent;


  public AlreadyAdapter(Context context, List<BeanAlreadyCheckBeanNew> listSelling){
    this.context=context;
    this.listSelling=listSelling;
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

    AlreadyViewHolder viewHolder;
    // A null view means no recycled row is offered, so a new row is inflated and its holder stored
    // in the tag; otherwise the stored holder is reused.
    if (view==null){
      view = LayoutInflater.from(context).inflate(R.layout.item_car_manager_already_qk, viewGroup, false);
      viewHolder=new AlreadyViewHolder(view);
      view.setTag(viewHolder);
    }else {
      viewHolder=(AlreadyViewHolder)view.getTag();
    }
    final AlreadyViewHolder finalHolder=viewHolder;
    // Only the exact string "0.00" switches to the the_price_meet text and hides the money label;
    // any other price string is shown as it is.
    if (listSelling.get(i).getPrice().equals("0.00")) {
      viewHolder.  alreadyPriceTv.setText(context.getResources().getString(R.string.the_price_meet));
      viewHolder.  alreadyMoneyTv.setVisibility(View.GONE);
    } else {
      viewHolder. alreadyPriceTv.setText(listSelling.get(i).getPrice());
      viewHolder. alreadyMoneyTv.setVisibility(View.VISIBLE);
    }
    // Uses the first picture URL; a null or empty list falls back to the u0 drawable.
    if (listSelling.get(i).getPrimaryPicUrl() != null&&listSelling.get(i).getPrimaryPicUrl().size()>0) {
      GlideUtil.showImg(context, listSelling.get(i).getPrimaryPicUrl().get(0), viewHolder.  alreadyImg);
    } else {
      viewHolder.    alreadyImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.u0));
    }

    // INVISIBLE hides the badge but keeps its space in the layout.
    if (listSelling.get(i).getConsignment()==1){
      viewHolder.        is_already_consingment_text.setVisibility(View.VISIBLE);
    }else {
      viewHolder.  is_already_consingment_text.setVisibility(View.INVISIBLE);
    }
    viewHolder. alreadyNameTv.setText(listSelling.get(i).getProductName());
    viewHolder. alreadyTimeTv.setText(listSelling.get(i).getFirstUpTime());

    viewHolder. alreadyNilesTv.setText(listSelling.get(i).getMiles());
    viewHolder.    alreadyMiniPreiceTv.setText(listSelling.get(i).getMiniprice());


//上架时间和车辆编号

    String vin= listSelling.get(i).getVin();
    String onShelfTime=listSelling.get(i).getOnShelfTime();

    // Null and empty times both clear the text, so a recycled row never keeps another car's time.
    if (onShelfTime!=null&&!onShelfTime.equals("")){
      viewHolder.              alreadyOnTimeTv.setText("上架时间: " + onShelfTime);

    }else {
      viewHolder.  alreadyOnTimeTv.setText("");
    }
    if (vin!=null&&!vin.equals("")){
      // Shows only the last six characters, or the whole VIN when it is shorter.
      viewHolder.          alreadyVinTv.setText("车辆编号: " +  vin.substring(Math.max(0, vin.length()-6)));

    }else {
      viewHolder.    alreadyVinTv.setText("");

    }

    viewHolder. alreadyBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        guanliOnclick(i);
      }
    });


    // TextUtils.isEmpty treats a null and an empty order number alike, and both select the first
    // label.
    if (TextUtils.isEmpty(listSelling.get(i).getOrderNo())){
      viewHolder. getMoneyBtn.setText(context.getResources().getString(R.string.car_manager_get_money));

    }else {
      viewHolder. getMoneyBtn.setText(context.getResources().getString(R.string.car_manager_get_money_2));
    }




    // Attached before the stored state is restored below, so setChecked can fire it when a
    // recycled box holds the previous row's state; it then stores that same value for position i
    // and requests a redraw.
    viewHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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

    // The null check is needed because unboxing a missing entry would throw; a missing entry means
    // unchecked.
    if (selectedMap.get(i) != null && (selectedMap.get(i) == true)) {
      viewHolder.cb.setChecked(true);
    } else {
      viewHolder.cb.setChecked(false);
    }
    // Tapping anywhere on the row flips the box, which fires the listener above and so updates
    // selectedMap.
    viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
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
  private void guanliOnclick(int i) {
    // Passes the id converted to text under the extra glId and the list position under i.
    id=""+listSelling.get(i).getId();
    intent = new Intent(context, AlreadyManageAty.class);
    intent.putExtra("glId", id);
    intent.putExtra("i",i);
    context.startActivity(intent);
  }

  /**
   * Caches the row's views, found once by id when the row is first inflated.
   */
  class AlreadyViewHolder {
    private final TextView alreadyOnTimeTv;
    private final TextView alreadyVinTv;
    private ImageView alreadyImg;
    private TextView alreadyNameTv;
    private TextView alreadyTimeTv;
    private TextView alreadyNilesTv;
    private TextView alreadyPriceTv;
    private TextView alreadyMiniPreiceTv;
    private CheckBox cb;
    private LinearLayout rl_item;
    private TextView alreadyMoneyTv;
    private TextView is_already_consingment_text;
    private Button alreadyBtn;
    private Button getMoneyBtn;

    public AlreadyViewHolder(View view) {
      cb=view.findViewById(R.id.custom_alrady_cb_1);
      rl_item = view.findViewById(R.id.custom_already_item_ll);

      alreadyOnTimeTv = (TextView) view.findViewById(R.id.car_manager_selled_shangjia_time_tv);
      alreadyVinTv = (TextView) view.findViewById(R.id.car_manager_selled_vin_tv);

      alreadyImg = (ImageView) view.findViewById(R.id.already_primaryPicUrl_img);
      alreadyNameTv = (TextView) view.findViewById(R.id.already_productName_tv);
      alreadyTimeTv = (TextView) view.findViewById(R.id.already_firstUpTime_tv);
      alreadyNilesTv = (TextView) view.findViewById(R.id.already_niles_tv);
      alreadyPriceTv = (TextView) view.findViewById(R.id.already_price_tv);
      alreadyMiniPreiceTv = (TextView) view.findViewById(R.id.alreadyMiniPrice_tv);
      alreadyMoneyTv= (TextView) view.findViewById(R.id.alreadyMoney_tv);
      is_already_consingment_text= (TextView) view.findViewById(R.id.is_already_consingment_text);
      alreadyBtn = (Button) view.findViewById(R.id.already_btn_m);
      getMoneyBtn= (Button) view.findViewById(R.id.btn_car_manager_selling_sk);
    }
  }

  //返回选中项的id
  public String getChildIds() {
    // Walks the HashMap keys, so the ids come out in no guaranteed order. Example: positions 0 and
    // 2 checked with ids 11 and 15 build "11,15," or "15,11,".
    String ids = "";
    for (Integer o : selectedMap.keySet()) {
      boolean vulue =selectedMap.get(o);
      if (vulue){
        ids += listSelling.get(o).getId() + ",";
      }

    }
    // Returns null, not an empty string, when nothing is checked; otherwise the last comma is cut,
    // so "11,15," becomes "11,15".
    if (ids.length() == 0) {
      ids = null;
    } else {
      ids = ids.substring(0, ids.length() - 1);
    }
    return ids;
  }

  }
