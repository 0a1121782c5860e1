/*
 * Shows the car-source price messages stored locally for the logged-in phone number, and lets the
 * user open them, toggle read state, delete them and work on them in batches. initView builds the
 * adapter over dataSource. initData wires the adapter callbacks, gets the DAO, then fetches rows
 * newer than a saved createTime into the local database. Most changes follow one path: write or
 * delete through carSourcePriceModelDao, send an "easeReadMessage" refresh broadcast, refill
 * dataSource from getCarSourcePriceList, and notify the adapter. titleNum, adapetrShow and
 * isChoose together hold the batch-mode state that change, onBackPressed and onClick move between.
 */
package com.calvitia.cardealer.activity.message.carSourcePrice;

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
import com.calvitia.cardealer.adapter.messageCarSourceDown.CarSourceMessageAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.db.CarSourcePriceModel;
import com.calvitia.cardealer.db.CarSourcePriceModelDao;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.carSourceDownPriceBean.CarSourcePriceBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.net.NewOkTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarSourcePriceMessageActivity extends BaseActivity {
    @BindView(R.id.listview_system)
    public ListView listview_system;
    private CarSourceMessageAdapter messageAdapter;
    @BindView(R.id.no_sys_image)
    public RelativeLayout no_sys_image;
    /**
     * Rows returned by the server in messageSys, held until they are stamped and stored; this
     * class only appends to it.
     */
    private List<CarSourcePriceModel> dataBeanList = new ArrayList<>();
    /**
     * The list the adapter shows, refilled from getCarSourcePriceList after stored changes, so it
     * mirrors the database rows for the current tel, newest first.
     */
    private List<CarSourcePriceModel> dataSource = new ArrayList<>();
    /**
     * Batch-mode step read by change and onBackPressed: 0 is the normal list; 2 means checkboxes
     * are shown and the next menu tap selects all; 1 means the next tap clears all.
     */
    private int titleNum;
    /**
     * True while checkboxes are shown; decides whether tapping a row toggles its selection or
     * opens its details.
     */
    private boolean adapetrShow = false;
    /**
     * True when at least one row is checked; while false, the delete and mark-read buttons only
     * show a toast.
     */
    private boolean isChoose = false;
    @BindView(R.id.tanchuang_quanxuan)
    LinearLayout tanchuangQuanxuan;
    @BindView(R.id.img11)
    ImageView img11;
    @BindView(R.id.img112)
    ImageView img112;
    private CarSourcePriceModelDao carSourcePriceModelDao;
    public static final String action = "unRead";
    private boolean isMain;
    private String tel;

    @Override
    public void initView() {
        isRightMenu = true;
        titleNum = 0;
        titleRightRl1.setVisibility(View.VISIBLE);
        titleRightTv1.setText("批量处理");
        titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.piliangchuli));
        setTitle(getString(R.string.message_car_source_price));
        //区分子账号或者主账号
        isMain = SharedPreferencesUtils.getMain(CarSourcePriceMessageActivity.this);
        // A sub-account takes its own stored number, the main account the main tel.
        if (!isMain) {
            tel = SharedPreferencesUtils.getSonTel(CarSourcePriceMessageActivity.this);
        } else {
            tel = SharedPreferencesUtils.getTel(CarSourcePriceMessageActivity.this);
        }

        // dataSource is handed to the adapter here and is later only changed in place with clear
        // and addAll, never reassigned.
        messageAdapter = new CarSourceMessageAdapter(CarSourcePriceMessageActivity.this, dataSource);
        listview_system.setAdapter(messageAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets a shared static flag when this screen is destroyed.
        WXCallbackConstants.isXitongMsgTitle = false;
    }

    @Override
    public void initData() {
        // A row tap has two meanings, chosen by adapetrShow: select in batch mode, open otherwise.
        messageAdapter.setCheckDetailsOnListener(new CarSourceMessageAdapter.CheckDetailsOnListener() {
            @Override
            public void onCheck(int pos) {

                // Only the tapped row's checked flag flips. The loop then sets the title, isChoose
                // and both button icons: with three rows where only the last is checked, rows 0
                // and 1 set "未选择" and row 2 sets "已选择" and breaks.
                if (adapetrShow) {
                    if (dataSource.get(pos).isChecked()) {
                        dataSource.get(pos).setChecked(false);
                    } else {
                        dataSource.get(pos).setChecked(true);
                    }
                    // Stops at the first checked item; stays unselected only if none is checked
                    for (int i = 0; i < dataSource.size(); i++) {
                        if (!dataSource.get(i).isChecked()) {
                            setTitle("未选择");
                            isChoose = false;
                            img11.setImageDrawable(getResources().getDrawable(R.mipmap.shanchu_wei));
                            img112.setImageDrawable(getResources().getDrawable(R.mipmap.yidu_wei));
                        } else {
                            setTitle("已选择");
                            isChoose = true;
                            img11.setImageDrawable(getResources().getDrawable(R.mipmap.shanchuxuanzhong));
                            img112.setImageDrawable(getResources().getDrawable(R.mipmap.yiduxuanzhong));
                            break;
                        }
                    }
                    messageAdapter.notifyDataSetChanged();

                } else {
                    // Opening an item marks it read and stores it before leaving. If it was unread,
                    // it also lowers the saved message count by one.
                    boolean wasRead = dataSource.get(pos).getIsRead();
                    dataSource.get(pos).setRead(true);
                    saveCarSourcePrice(dataSource.get(pos));
                    if (!wasRead) {
                        // The counter is read and written under the main tel, whichever account is
                        // in use. A stored 5 becomes 4, and nothing stops it going below zero: a
                        // stored 0 becomes -1.
                        int num = SharedPreferencesUtils.getMessageNum(getApplicationContext(), SharedPreferencesUtils.getTel(MyApp.getmContext()));
                        int notifiCount = num - 1;
                        SharedPreferencesUtils.saveMessageNum(getApplicationContext(), notifiCount, SharedPreferencesUtils.getTel(MyApp.getmContext()));
                    }
                    // Tells any receiver registered for this action to refresh.
                    Intent intent = new Intent("easeReadMessage");
                    intent.putExtra("type", "refresh");
                    sendBroadcast(intent);
                    Map<String, String> map = new HashMap<>();
                    // The quote id is turned into a string and sent as the id parameter of a GET
                    // URL to the detail page.
                    map.put("id", dataSource.get(pos).getQuoteId() + "");
                    Intent intent1 = new Intent(CarSourcePriceMessageActivity.this, CarSourcePriceDownDetailActivity.class);
                    intent1.putExtra("content", NewOkTool.formatGetParameter("/carsokQuote/carQuotePage.do", map));
                    startActivity(intent1);
                }
            }
        });

        // The row is read from dataSource before the list is cleared, so pos still refers to the
        // row the user chose. After the reload, the empty placeholder shows once the last row is
        // gone.
        messageAdapter.setOnDeleteListener(new CarSourceMessageAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int pos) {
                Utils.showShortToast("操作成功");
                Intent intent = new Intent("easeReadMessage");
                intent.putExtra("type", "refresh");
                sendBroadcast(intent);
                CarSourcePriceModel carSourcePriceModel = dataSource.get(pos);
                carSourcePriceModelDao.delete(carSourcePriceModel);
                dataSource.clear();
                dataSource.addAll(getCarSourcePriceList());
                messageAdapter.notifyDataSetChanged();
                no_sys_image.setVisibility(dataSource.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });

        messageAdapter.setHaveReadOnListener(new CarSourceMessageAdapter.HaveReadOnListener() {
            @Override
            public void onRead(int pos, boolean isRead) {

                // isRead is the row's current state as the adapter reports it, so each branch
                // stores the opposite value.
                if (isRead) {
                    CarSourcePriceModel carSourcePriceModel = dataSource.get(pos);
                    carSourcePriceModel.setIsRead(false);
                    saveCarSourcePrice(carSourcePriceModel);
                } else {
                    CarSourcePriceModel carSourcePriceModel = dataSource.get(pos);
                    carSourcePriceModel.setIsRead(true);
                    saveCarSourcePrice(carSourcePriceModel);
                }
                Intent intent = new Intent("easeReadMessage");
                intent.putExtra("type", "refresh");
                sendBroadcast(intent);

                dataSource.clear();
                dataSource.addAll(getCarSourcePriceList());
                messageAdapter.notifyDataSetChanged();
                Utils.showShortToast("操作成功");

            }
        });
        // Must be set before messageSys runs, because messageSys and getCarSourcePriceList query
        // through this DAO.
        carSourcePriceModelDao = MyApp.getInstances().getDaoSession().getCarSourcePriceModelDao();
        messageSys();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each return to the screen, so rows changed while another screen was in front
        // are shown as stored.
        dataSource.clear();
        dataSource.addAll(getCarSourcePriceList());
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
     * Asks the server for quotes created after the createTime cursor saved for the main tel. On a
     * non-empty reply each row is marked unread and stamped with the main tel, and the first row's
     * createTime becomes the next cursor. The rows are then written with insertOrReplace and the
     * list is reloaded from the database, so it shows the old and new rows together, newest first.
     */
    public void messageSys() {
        Map<String, Object> map = new HashMap<>();
        List<CarSourcePriceModel> carSourceMessageData = new ArrayList<>();
        carSourceMessageData.addAll(getCarSourcePriceList());
        map.put("createTime", SharedPreferencesUtils.getCarSourcePriceTime(MyApp.getmContext(), SharedPreferencesUtils.getTel(MyApp.getmContext())));
        NewNetTool.getInstance().startGetRequest(CarSourcePriceMessageActivity.this, true, "/carsokQuote/quoteList.do", map, CarSourcePriceBean.class, new NewCallBack<CarSourcePriceBean>() {
            @Override
            public void onSuccess(CarSourcePriceBean response) {
                if (response != null) {
                    if (response.getData().size() > 0) {
                        dataBeanList.addAll(response.getData());
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            // insertOrReplace replaces a row whose key already exists, so a
                            // fetched row overwrites the stored one, including its read flag.
                            dataBeanList.get(i).setIsRead(false);
                            dataBeanList.get(i).setTel(SharedPreferencesUtils.getTel(getApplicationContext()));
                        }
                        SharedPreferencesUtils.saveCarSourcePriceTime(CarSourcePriceMessageActivity.this, dataBeanList.get(0).getCreateTime(), SharedPreferencesUtils.getTel(MyApp.getmContext()));
                        saveCarSourcePriceList(dataBeanList);
                        dataSource.clear();
                        dataSource.addAll(getCarSourcePriceList());

                        // The reloaded rows start without checkboxes and unchecked.
                        for (int i = 0; i < dataSource.size(); i++) {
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
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Matches Tel against the main tel and sorts by CreateTime descending; it returns an empty
     * list when nothing is stored.
     */
    public List<CarSourcePriceModel> getCarSourcePriceList() {
        //该方法只查询当前登录账号下车势消息
        List<CarSourcePriceModel> CarSourcePriceModelList = carSourcePriceModelDao.queryBuilder().where(CarSourcePriceModelDao.Properties.Tel.eq(SharedPreferencesUtils.getTel(CarSourcePriceMessageActivity.this)))
                .orderDesc(CarSourcePriceModelDao.Properties.CreateTime).list();
        return CarSourcePriceModelList;
    }

    /**
     * One insertOrReplace per row; an empty list writes nothing.
     */
    public void saveCarSourcePriceList(List<CarSourcePriceModel> CarSourcePriceModelList) {
        for (int i = 0; i < CarSourcePriceModelList.size(); i++) {
            carSourcePriceModelDao.insertOrReplace(CarSourcePriceModelList.get(i));
        }
    }

    public void saveCarSourcePrice(CarSourcePriceModel carSourcePriceModel) {
        carSourcePriceModelDao.insertOrReplace(carSourcePriceModel);
    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        if (dataSource != null && dataSource.size() != 0) {
            change();
        } else {
            Utils.showShortToast("暂无可操作的数据");
        }
    }

    @Override
    public void onBackPressed() {
        setTitle(getResources().getString(R.string.message_car_source_price));
        if (titleNum == 0) {
            finish();
        } else {
            isRightMenu = true;
            titleNum = 0;
            titleRightTv1.setText("批量处理");
            titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.piliangchuli));
            for (int i = 0; i < dataSource.size(); i++) {
                dataSource.get(i).setSHow(false);
                dataSource.get(i).setChecked(false);
            }
            tanchuangQuanxuan.setVisibility(View.GONE);
            messageAdapter.notifyDataSetChanged();
            adapetrShow = false;
        }
    }

    @OnClick({R.id.delete_tanchuang_rl, R.id.yidu_tanchuang_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_tanchuang_rl:
                ArrayList<Integer> integerArrayList1 = messageAdapter.getArrayList();
                if (isChoose) {
                    Intent intent = new Intent("easeReadMessage");
                    intent.putExtra("type", "refresh");
                    sendBroadcast(intent);
                    for (int i = 0; i < integerArrayList1.size(); i++) {
                        // Lookups stay valid during the loop because rows leave the database only,
                        // not dataSource, until the reload after it.
                        CarSourcePriceModel carSourcePriceModel = dataSource.get(integerArrayList1.get(i));
                        carSourcePriceModelDao.delete(carSourcePriceModel);
                    }
                    // Back to the normal state (titleNum 0) before the list is refilled.
                    adapetrShow = false;
                    titleNum = 0;
                    dataSource.clear();
                    dataSource.addAll(getCarSourcePriceList());
                    no_sys_image.setVisibility(dataSource.size() > 0 ? View.GONE : View.VISIBLE);
                    messageAdapter.notifyDataSetChanged();
                    titleRightRl1.setVisibility(View.VISIBLE);
                    titleRightTv1.setText("批量处理");
                    titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.piliangchuli));
                    tanchuangQuanxuan.setVisibility(View.GONE);
                    // Clears the batch flags on the freshly loaded rows so none of them shows a
                    // checkbox.
                    for (int i = 0; i < dataSource.size(); i++) {
                        dataSource.get(i).setSHow(false);
                        dataSource.get(i).setChecked(false);
                    }
                    messageAdapter.notifyDataSetChanged();
                    setTitle(getResources().getString(R.string.message_car_source_price));
                    Utils.showShortToast("操作成功");
                } else {
                    Utils.showShortToast("请至少选择一条消息");
                }

                break;
            case R.id.yidu_tanchuang_rl:
                ArrayList<Integer> integerArrayList = messageAdapter.getArrayList();
                // Same flow as delete, but rows are only updated, so the row count and the empty
                // placeholder stay as they were.
                if (isChoose) {
                    Intent intent = new Intent("easeReadMessage");
                    intent.putExtra("type", "refresh");
                    sendBroadcast(intent);
                    for (int i = 0; i < integerArrayList.size(); i++) {
                        CarSourcePriceModel carSourcePriceModel = dataSource.get(integerArrayList.get(i));
                        carSourcePriceModel.setIsRead(true);
                        saveCarSourcePrice(carSourcePriceModel);
                    }
                    adapetrShow = false;
                    titleNum = 0;
                    dataSource.clear();
                    dataSource.addAll(getCarSourcePriceList());
                    messageAdapter.notifyDataSetChanged();
                    titleRightTv1.setText("批量处理");
                    titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.piliangchuli));
                    tanchuangQuanxuan.setVisibility(View.GONE);
                    for (int i = 0; i < dataSource.size(); i++) {
                        dataSource.get(i).setSHow(false);
                        dataSource.get(i).setChecked(false);
                    }
                    messageAdapter.notifyDataSetChanged();
                    setTitle(getResources().getString(R.string.message_car_source_price));
                    Utils.showShortToast("操作成功");
                } else {
                    Utils.showShortToast("请至少选择一条消息");
                }
                break;
        }
    }

    /**
     * Moves the batch-mode step forward on each menu tap. Case 0 has no break: it sets titleNum to
     * 1 and falls into case 1, which shows unchecked checkboxes and sets 2. From then on taps
     * alternate: case 2 checks every row and sets 1, and case 1 unchecks every row and sets 2.
     * Example: from 0, tap once to 2 (none selected), again to 1 (all selected), again to 2.
     */
    public void change() {
        switch (titleNum) {
            case 0:
                titleRightTv1.setText("批量处理");
                titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhonga));
                setTitle(getResources().getString(R.string.message_car_source_price));
                titleNum = 1;

                tanchuangQuanxuan.setVisibility(View.GONE);
                messageAdapter.notifyDataSetChanged();
                adapetrShow = false;

            case 1:
                titleRightTv1.setText("全选");
                titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhonga));
                setTitle("未选择");
                isChoose = false;
                titleNum = 2;

                tanchuangQuanxuan.setVisibility(View.VISIBLE);

                for (int i = 0; i < dataSource.size(); i++) {
                    dataSource.get(i).setSHow(true);
                    dataSource.get(i).setChecked(false);
                }
                img11.setImageDrawable(getResources().getDrawable(R.mipmap.shanchu_wei));
                img112.setImageDrawable(getResources().getDrawable(R.mipmap.yidu_wei));
                messageAdapter.notifyDataSetChanged();
                adapetrShow = true;
                break;
            case 2:
                titleRightTv1.setText("全选");
                titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhonga));
                isChoose = true;
                setTitle("已选择");
                titleNum = 1;

                for (int i = 0; i < dataSource.size(); i++) {
                    dataSource.get(i).setSHow(true);
                    dataSource.get(i).setChecked(true);
                }

                img11.setImageDrawable(getResources().getDrawable(R.mipmap.shanchuxuanzhong));
                img112.setImageDrawable(getResources().getDrawable(R.mipmap.yiduxuanzhong));
                messageAdapter.notifyDataSetChanged();
                adapetrShow = true;
                break;

        }
    }
}
