/*
 * Lists the bargain-price messages stored in a local greenDAO table for one phone number, fetches
 * newer ones from the server into that table, and lets the user open, delete or mark them read one
 * at a time or in a batch. The database is the source of truth. After each change the rows are
 * re-queried with getMessageSellCarPriceList and copied into dataSource, the list the adapter
 * draws, and then notifyDataSetChanged runs. Batch mode is held in titleNum, adapetrShow and
 * isChoose, which change, onCheck, onClick and onBackPressed set and reset together. Every query
 * and save goes through the DAO that initData assigns, so these calls need initData to have run
 * first.
 */
package com.calvitia.cardealer.activity.message.sellCarInfo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.messageSellCar.SellCarPriceMessageAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.db.MessageSellCarPriceModel;
import com.calvitia.cardealer.db.MessageSellCarPriceModelDao;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.message.messageSellCar.MessageSellCarPriceBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellCarPriceActivity extends BaseActivity {

    @BindView(R.id.listview_system)
    public ListView listview_system;
    @BindView(R.id.no_sys_image)
    public RelativeLayout no_sys_image;
    /**
     * Collects every row received from the server. It is only ever added to, never cleared.
     */
    private List<MessageSellCarPriceModel> dataBeanList = new ArrayList<>();
    /**
     * The adapter is built on this same list object, so it is refilled in place with clear and
     * addAll and never reassigned.
     */
    private List<MessageSellCarPriceModel> dataSource = new ArrayList<>();
    private SellCarPriceMessageAdapter messageAdapter;
    private MessageSellCarPriceModelDao messageSellCarPriceModelDao;
    /**
     * Number used as pushTo in the request and in the database query. It comes from getSonTel when
     * isMain is false, otherwise from getTel.
     */
    private String tel;
    private boolean isMain;
    /**
     * Batch menu state read by change: 0 outside batch mode, 2 after entering or after clearing
     * all checks (the next press checks all), 1 after checking all (the next press clears all).
     */
    private int titleNum;
    @BindView(R.id.tanchuang_quanxuan)
    LinearLayout tanchuangQuanxuan;
    /**
     * True while in batch mode. A row tap then toggles its check box instead of opening the detail
     * screen.
     */
    private boolean adapetrShow=false;
    /**
     * True when at least one row is checked. While it is false, the batch delete and read buttons
     * only show a toast.
     */
    private boolean isChoose=false;

    @BindView(R.id.img11)
    ImageView img11;

    @BindView(R.id.img112)
    ImageView img112;

    @Override
    public void initView() {
        titleNum=0;
        isRightMenu=true;
        titleRightRl1.setVisibility(View.VISIBLE);
        titleRightTv1.setText("批量处理");
        titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.piliangchuli));
        setTitle(getString(R.string.message_sell_car_price));
        isMain= SharedPreferencesUtils.getMain(this);
        if(!isMain){

            tel=SharedPreferencesUtils.getSonTel(this);
        }else{

            tel=SharedPreferencesUtils.getTel(this);
        }
        // The adapter keeps a reference to dataSource, which starts empty and is filled later by
        // onResume and messageSys.
        messageAdapter = new SellCarPriceMessageAdapter(this, dataSource);
        listview_system.setAdapter(messageAdapter);

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared static flag and clears the batch flags on every loaded row.
        WXCallbackConstants.isXitongMsgTitle=false;
        for (int i=0;i<dataSource.size();i++){

            dataSource.get(i).setSHow(false);
            dataSource.get(i).setChecked(false);
        }
    }



    @Override
    public void initData() {

        messageAdapter.setCheckDetailsOnListener(new SellCarPriceMessageAdapter.CheckDetailsOnListener() {
            @Override
            public void onCheck(int pos) {

                // In batch mode a tap only flips the row's check and updates the title and button
                // icons.
                if (adapetrShow){

                    if (dataSource.get(pos).isChecked()){

                        dataSource.get(pos).setChecked(false);
                    }
                    else{

                        dataSource.get(pos).setChecked(true);
                    }
                    // Sets isChoose from whether any row is checked. The loop stops at the first
                    // checked row, so the "none selected" title and icons remain only when no row
                    // is checked. For example, checks [false, true, false]: i=0 sets "none
                    // selected", then i=1 sets "selected" and breaks, so isChoose ends true.
                    for (int i=0;i<dataSource.size();i++){

                        if (!dataSource.get(i).isChecked()){


                            setTitle("未选择");
                            isChoose=false;
                            img11.setImageDrawable(getResources().getDrawable(R.mipmap.shanchu_wei));
                            img112.setImageDrawable(getResources().getDrawable(R.mipmap.yidu_wei));

                        }
                        else{

                            setTitle("已选择");
                            isChoose=true;
                            img11.setImageDrawable(getResources().getDrawable(R.mipmap.shanchuxuanzhong));
                            img112.setImageDrawable(getResources().getDrawable(R.mipmap.yiduxuanzhong));
                           break;
                        }
                    }

                    messageAdapter.notifyDataSetChanged();
                }

                else{

                    // Outside batch mode a tap marks the row read, saves it, and opens its detail
                    // screen with the row's productId and type 2.
                    MessageSellCarPriceModel messageSellCarPriceModel =dataSource.get(pos) ;
                    boolean wasRead = Boolean.TRUE.equals(messageSellCarPriceModel.getIsRead());
                    messageSellCarPriceModel.setIsRead(true);
                    saveMessageSellCarPrice(messageSellCarPriceModel);
                    // The stored unread count drops by one only if the row was unread before the
                    // tap, so reopening a read message leaves it unchanged. The count is keyed by
                    // the getTel number even when tel holds the getSonTel number.
                    if (!wasRead) {
                        int num = SharedPreferencesUtils.getMessageNum(getApplicationContext(), SharedPreferencesUtils.getTel(MyApp.getmContext()));
                        num = num - 1;
                        SharedPreferencesUtils.saveMessageNum(getApplicationContext(), num, SharedPreferencesUtils.getTel(MyApp.getmContext()));
                    }
                    // Broadcasts a refresh on the "easeReadMessage" action. Each user action in
                    // this screen that changes rows sends the same broadcast.
                    Intent intent = new Intent("easeReadMessage");
                    intent.putExtra("type", "refresh");
                    sendBroadcast(intent);

                    Intent intent11 = new Intent(SellCarPriceActivity.this, SystemsSellCarDetailActivity.class);
                    intent11.putExtra("title", getResources().getString(R.string.message_sell_car_price_detail));
                    intent11.putExtra("productId", dataSource.get(pos).getProductId());
                    intent11.putExtra("type", 2);
                    startActivity(intent11);
                }
            }
        });

        messageAdapter.setOnDeleteListener(new SellCarPriceMessageAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int pos) {

                Utils.showShortToast("操作成功");
                Intent intent = new Intent("easeReadMessage");
                intent.putExtra("type", "refresh");
                sendBroadcast(intent);
                MessageSellCarPriceModel messageSellCarPriceModel =dataSource.get(pos) ;
                // Deletes the row at pos from the database. The list is then reloaded so adapter
                // positions follow the new query order, and the empty-state view is shown when no
                // rows remain.
                messageSellCarPriceModelDao.delete(messageSellCarPriceModel);
                dataSource.clear();
                dataSource.addAll(getMessageSellCarPriceList());
                no_sys_image.setVisibility(dataSource.size() > 0 ? View.GONE : View.VISIBLE);
                messageAdapter.notifyDataSetChanged();


            }
        });

        messageAdapter.setHaveReadOnListener(new SellCarPriceMessageAdapter.HaveReadOnListener() {
            @Override
            public void onRead(int pos, boolean isRead) {

                // Flips the row's read state: a read row becomes unread and an unread row becomes
                // read. The list is then reloaded from the database.
                if(isRead){

                    MessageSellCarPriceModel messageSellCarPriceModel =dataSource.get(pos) ;
                    messageSellCarPriceModel.setIsRead(false);
                    saveMessageSellCarPrice(messageSellCarPriceModel);
                }
                else{

                    MessageSellCarPriceModel messageSellCarPriceModel = dataSource.get(pos);
                    messageSellCarPriceModel.setIsRead(true);
                    saveMessageSellCarPrice(messageSellCarPriceModel);
                }
                Intent intent = new Intent("easeReadMessage");
                intent.putExtra("type", "refresh");
                sendBroadcast(intent);
                dataSource.clear();
                dataSource.addAll(getMessageSellCarPriceList());
                messageAdapter.notifyDataSetChanged();
                Utils.showShortToast("操作成功");
            }
        });

        // Must be set before any query or save. onResume, the click handlers and the messageSys
        // success handler all go through it.
        messageSellCarPriceModelDao = MyApp.getInstances().getDaoSession().getMessageSellCarPriceModelDao();
        messageSys();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the database each time the screen resumes. The empty-state view is shown
        // when no row is stored for tel.
        dataSource.clear();
        dataSource.addAll(getMessageSellCarPriceList());

        if (dataSource.size() > 0) {
            no_sys_image.setVisibility(View.GONE);
        } else {
            no_sys_image.setVisibility(View.VISIBLE);
        }
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_system;
    }

    /**
     * @desc: 获取卖车报价消息
     */
    public void messageSys() {
        Map<String, Object> map = new HashMap<>();
        // The stored time is sent as createTime. It is replaced after each non-empty reply with
        // the createTime of the first element of dataBeanList.
        map.put("pushTo", tel); //消息接收方
        map.put("contentType","taskBargain"); //内容类型
        map.put("createTime", SharedPreferencesUtils.getSellPriceTime(MyApp.getmContext(), SharedPreferencesUtils.getTel(MyApp.getmContext()))); //创建时间

        NewNetTool
                .getInstance()
                .startRequest(SellCarPriceActivity.this,true,"/selectMsgByContentType.do", map, MessageSellCarPriceBean.class, new NewCallBack<MessageSellCarPriceBean>() {
                    @Override
                    public void onSuccess(MessageSellCarPriceBean response) {
                        // A reply with no rows changes nothing.
                        if (response != null && response.getData().size()>0) {
                            dataBeanList.addAll(response.getData());
                            for (int i=0;i<dataBeanList.size();i++){

                                // Every fetched row is stored as unread. insertOrReplace
                                // overwrites any stored row that has the same key.
                                dataBeanList.get(i).setIsRead(false);
                            }
                            SharedPreferencesUtils.saveSellPriceTime(SellCarPriceActivity.this, dataBeanList.get(0).getCreateTime(), SharedPreferencesUtils.getTel(MyApp.getmContext()));
                            saveMessageSellCarPriceList(dataBeanList);
                            dataSource.clear();
                            dataSource.addAll(getMessageSellCarPriceList());
                            // Rows reloaded from the database start outside batch mode, with no
                            // box shown or checked.
                            for (int i=0;i<dataSource.size();i++){

                                dataSource.get(i).setChecked(false);
                                dataSource.get(i).setSHow(false);
                            }
                            messageAdapter.notifyDataSetChanged();
                            if (dataSource.size() > 0) {
                                no_sys_image.setVisibility(View.GONE);
                            } else {
                                no_sys_image.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Failures are ignored, and the list keeps what was last loaded from the
                    // database.
                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }
    public List<MessageSellCarPriceModel> getMessageSellCarPriceList() {
        // Returns the rows pushed to the tel used for fetching, newest createTime first. Adapter
        // positions index into this order.
        List<MessageSellCarPriceModel> MessageSellCarPriceModelList = messageSellCarPriceModelDao.queryBuilder().where(MessageSellCarPriceModelDao.Properties.PushTo.eq(tel)).orderDesc(MessageSellCarPriceModelDao.Properties.CreateTime).list();
        return MessageSellCarPriceModelList;
    }

    /**
     * Writes the rows one insertOrReplace call at a time, in list order.
     */
    public void saveMessageSellCarPriceList(List<MessageSellCarPriceModel> MessageSellCarPriceModelList) {
        for (int i = 0; i < MessageSellCarPriceModelList.size(); i++) {
            messageSellCarPriceModelDao.insertOrReplace(MessageSellCarPriceModelList.get(i));
        }
    }

    public void saveMessageSellCarPrice(MessageSellCarPriceModel messageSellCarPriceModel) {
        messageSellCarPriceModelDao.insertOrReplace(messageSellCarPriceModel);
    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        // With no rows the menu only shows a toast, and batch mode is not entered.
        if(dataSource==null||dataSource.size()==0){

            Utils.showShortToast("暂无可操作的数据");
        }
        else{

           change();
        }
    }

    @Override
    public void onBackPressed() {
        // The title is reset on every back press. In batch mode the press leaves batch mode,
        // clears every row's flags and hides the bottom bar instead of closing the screen.
        setTitle(getResources().getString(R.string.message_sell_car_price));
        if(titleNum!=0){

            titleRightTv1.setText("批量处理");
            titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.piliangchuli));
            titleNum=0;
            for (int i=0;i<dataSource.size();i++){

                dataSource.get(i).setSHow(false);
                dataSource.get(i).setChecked(false);
            }

            tanchuangQuanxuan.setVisibility(View.GONE);
            messageAdapter.notifyDataSetChanged();
            adapetrShow=false;
        }

        else{

            finish();
        }
    }

    @OnClick({R.id.delete_tanchuang_rl, R.id.yidu_tanchuang_rl})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.delete_tanchuang_rl:
                // Positions kept by the adapter, used as indexes into the current dataSource.
                ArrayList<Integer> arrayList= messageAdapter.getArrayList();

                if(isChoose){

                    Intent intent = new Intent("easeReadMessage");
                    intent.putExtra("type", "refresh");
                    sendBroadcast(intent);

                    // Rows are looked up by position before dataSource is reloaded. Reloading
                    // first would shift positions and delete the wrong rows.
                    for (int i=0;i<arrayList.size();i++){

                        MessageSellCarPriceModel model=dataSource.get(arrayList.get(i));
                        messageSellCarPriceModelDao.delete(model);
                    }
                    adapetrShow=false;

                    // Leaves batch mode, reloads the list, and restores the normal menu text, icon
                    // and title.
                    titleNum=0;
                    dataSource.clear();
                    dataSource.addAll(getMessageSellCarPriceList());
                    messageAdapter.notifyDataSetChanged();
                    if (dataSource.size() > 0) {
                        no_sys_image.setVisibility(View.GONE);
                    } else {
                        no_sys_image.setVisibility(View.VISIBLE);
                    }
                    //将标题清空
                    titleRightTv1.setText("批量处理");
                    titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.piliangchuli));
                    tanchuangQuanxuan.setVisibility(View.GONE);
                    for (int i=0;i<dataSource.size();i++){

                        dataSource.get(i).setSHow(false);
                        dataSource.get(i).setChecked(false);
                    }
                    messageAdapter.notifyDataSetChanged();
                    setTitle(getString(R.string.message_sell_car_price));
                    Utils.showShortToast("操作成功");
                }

                else{

                    Utils.showShortToast("请至少选择一条消息");
                }
                break;

            case R.id.yidu_tanchuang_rl:
                ArrayList<Integer> arrayList1= messageAdapter.getArrayList();

                if(isChoose){

                    Intent intent = new Intent("easeReadMessage");
                    intent.putExtra("type", "refresh");
                    sendBroadcast(intent);

                    // Marks each selected row read and saves it, again before the reload changes
                    // positions.
                    for (int i=0;i<arrayList1.size();i++){

                        MessageSellCarPriceModel model=dataSource.get(arrayList1.get(i));
                        model.setIsRead(true);
                        saveMessageSellCarPrice(model);
                    }
                    adapetrShow=false;

                    titleNum=0;
                    dataSource.clear();
                    dataSource.addAll(getMessageSellCarPriceList());
                    messageAdapter.notifyDataSetChanged();

                    //将标题清空
                    titleRightTv1.setText("批量处理");
                    titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.piliangchuli));
                    tanchuangQuanxuan.setVisibility(View.GONE);
                    for (int i=0;i<dataSource.size();i++){

                        dataSource.get(i).setSHow(false);
                        dataSource.get(i).setChecked(false);
                    }
                    messageAdapter.notifyDataSetChanged();
                    setTitle(getString(R.string.message_sell_car_price));
                    Utils.showShortToast("操作成功");
                }

                else{

                    Utils.showShortToast("请至少选择一条消息");
                }

                break;
        }
    }

    public void change(){


        // Case 0 has no break, so a press from 0 runs case 0 and then case 1. The net result is
        // batch mode with every row showing an unchecked box and titleNum 2. Later presses
        // alternate between case 2 (check all, titleNum 1) and case 1 (uncheck all, titleNum 2).
        // For example, three presses give 0→2→1→2.
        switch (titleNum){
            case 0:
                titleRightTv1.setText("批量处理");
                titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhonga));
                setTitle(getString(R.string.message_sell_car_price));
                titleNum=1;
                tanchuangQuanxuan.setVisibility(View.GONE);
                messageAdapter.notifyDataSetChanged();
                adapetrShow=false;
            case 1:
                titleRightTv1.setText("全选");
                titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhonga));
                setTitle("未选择");
                isChoose=false;
                titleNum=2;
                tanchuangQuanxuan.setVisibility(View.VISIBLE);
                // Every row shows its check box, with none checked, and both batch icons switch to
                // their inactive images.
                for (int i=0;i<dataSource.size();i++){

                    dataSource.get(i).setSHow(true);
                    dataSource.get(i).setChecked(false);
                }

                img11.setImageDrawable(getResources().getDrawable(R.mipmap.shanchu_wei));
                img112.setImageDrawable(getResources().getDrawable(R.mipmap.yidu_wei));
                messageAdapter.notifyDataSetChanged();
                adapetrShow=true;

                break;

            case 2:
                titleRightTv1.setText("全选");
                titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.xuanzhonga));
                isChoose=true;
                setTitle("已选择");
                titleNum=1;

                // Every row is shown and checked, so isChoose is true and both batch buttons act
                // on all positions.
                for (int i=0;i<dataSource.size();i++){

                    dataSource.get(i).setSHow(true);
                    dataSource.get(i).setChecked(true);
                }
                img11.setImageDrawable(getResources().getDrawable(R.mipmap.shanchuxuanzhong));
                img112.setImageDrawable(getResources().getDrawable(R.mipmap.yiduxuanzhong));
                messageAdapter.notifyDataSetChanged();
                adapetrShow=true;
                break;
        }
    }
    }
