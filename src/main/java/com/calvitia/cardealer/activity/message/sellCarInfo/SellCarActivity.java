/*
 * Shows the stored sell-car messages for the current phone number, fetches newer ones from the
 * server, and lets the user open messages, mark them read or unread, delete them, or handle many
 * at once. Rows come from a local table through messageSellCarModelDao, filtered by pushTo and
 * ordered newest first. dataSource mirrors that query and is refilled after every write, so
 * adapter positions stay in step with the table. titleNum, adapetrShow and isChoose together track
 * normal mode versus selection mode: change() moves between them, and onBackPressed or a finished
 * batch action returns to normal mode. Each write also sends an easeReadMessage broadcast with
 * type refresh.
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
import com.calvitia.cardealer.adapter.messageSellCar.SellCarMessageAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.db.MessageSellCarModel;
import com.calvitia.cardealer.db.MessageSellCarModelDao;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.message.messageSellCar.MessageSellCarBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellCarActivity extends BaseActivity {
    /**
     * Collects rows from server responses in messageSys. It is only ever added to, so each save
     * writes every row fetched since this activity was created.
     */
    private List<MessageSellCarModel> dataBeanList = new ArrayList<>();
    private SellCarMessageAdapter messageAdapter;
    /**
     * Chooses which stored phone number becomes tel: the sub-account number when false, the main
     * number when true.
     */
    private boolean isMain;
    private String tel;
    /**
     * Mode counter for the batch menu: 0 is normal mode, 2 is selection mode where the next menu
     * tap checks every row, and 1 is selection mode after select-all, where the next tap unchecks
     * them.
     */
    private int titleNum;
    @BindView(R.id.no_sys_image)
    public RelativeLayout no_sys_image;
    @BindView(R.id.listview_system)
    public ListView listview_system;
    private MessageSellCarModelDao messageSellCarModelDao;
    /**
     * Backing list of the adapter. It is always refilled from getMessageSellCarList, so a position
     * here is a row index in that ordered query.
     */
    private List<MessageSellCarModel> dataSource = new ArrayList<>();
    /**
     * Panel shown only while selection mode is on.
     */
    @BindView(R.id.tanchuang_quanxuan)
    LinearLayout tanchuangQuanxuan;
    @BindView(R.id.img112)
    ImageView img112;
    /**
     * img11 switches between the unselected and selected delete icons, and img112 does the same
     * with the mark-read icons, following isChoose.
     */
    @BindView(R.id.img11)
    ImageView img11;
    /**
     * True while selection mode is on. onCheck uses it to choose between opening a message and
     * toggling its check mark.
     */
    private boolean adapetrShow = false;
    /**
     * True when at least one row is checked. Both batch actions refuse to run while it is false.
     */
    private boolean isChoose = false;

    @Override
    public void initView() {
        // Start in normal mode so the first menu tap enters selection mode.
        titleNum = 0;
        isRightMenu = true;
        titleRightRl1.setVisibility(View.VISIBLE);
        titleRightTv1.setText("批量处理");
        titleRightIv1.setImageDrawable(getResources().getDrawable((R.mipmap.piliangchuli)));
        setTitle(getResources().getString(R.string.message_sell_car));
        isMain = SharedPreferencesUtils.getMain(SellCarActivity.this);

        // A sub-account reads and fetches messages under its own number. The unread counter and
        // the sell-car timestamp below are still keyed by the main number.
        if (isMain == false) {
            tel = SharedPreferencesUtils.getSonTel(SellCarActivity.this);
        } else {
            tel = SharedPreferencesUtils.getTel(SellCarActivity.this);
        }

        // The adapter is handed dataSource itself, which is why the rest of the class refills that
        // same list and calls notifyDataSetChanged instead of building a new adapter.
        messageAdapter = new SellCarMessageAdapter(SellCarActivity.this, dataSource);

        listview_system.setAdapter(messageAdapter);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears a global flag and the selection flags on the rows still held, so they do not come
        // back with check boxes shown.
        WXCallbackConstants.isXitongMsgTitle = false;
        for (int i = 0; i < dataSource.size(); i++) {
            dataSource.get(i).setSHow(false);
            dataSource.get(i).setChecked(false);
        }
    }

    @Override
    public void initData() {
        messageAdapter.setCheckDetailsOnListener(new SellCarMessageAdapter.CheckDetailsOnListener() {
            @Override
            public void onCheck(int pos) {
                // Normal mode: opening a message marks it read, saves it and, if it was unread,
                // takes one off the stored message count.
                if (adapetrShow == false) {
                    MessageSellCarModel messageSellCarModel = dataSource.get(pos);
                    // Captured before the flag is set so the counter only drops for a message that
                    // was unread. For example, a stored count of 5 becomes 4 on the first open and
                    // stays 4 on a second open.
                    boolean wasRead = Boolean.TRUE.equals(messageSellCarModel.getIsRead());
                    messageSellCarModel.setIsRead(true);
                    saveMessageSellCar(messageSellCarModel);
                    if (!wasRead) {
                        int num = SharedPreferencesUtils.getMessageNum(getApplicationContext(), SharedPreferencesUtils
                                .getTel(MyApp.getmContext()));
                        int notifiCount = num - 1;
                        SharedPreferencesUtils.saveMessageNum(getApplicationContext(), notifiCount, SharedPreferencesUtils
                                .getTel(MyApp.getmContext()));
                    }

                    Intent intent = new Intent("easeReadMessage");
                    intent.putExtra("type", "refresh");
                    sendBroadcast(intent);

                    Intent intent1 = new Intent(SellCarActivity.this, SystemsSellCarDetailActivity.class);
                    intent1.putExtra("title", getResources().getString(R.string.message_sell_car));
                    intent1.putExtra("productId", dataSource.get(pos).getProductId());
                    intent1.putExtra("type", 1);
                    startActivity(intent1);
                } else {
                    // In selection mode a tap only flips the row's check mark; nothing is saved.
                    if (dataSource.get(pos).isChecked()) {
                        dataSource.get(pos).setChecked(false);
                    } else {
                        dataSource.get(pos).setChecked(true);
                    }

                    // Works out isChoose, the title and the icons. The loop stops at the first
                    // checked row with the selected state, and it ends in the unselected state
                    // only if no row is checked. For example, with rows [unchecked, checked], the
                    // first pass sets the unselected state and the second sets the selected state
                    // and breaks.
                    for (int i = 0; i < dataSource.size(); i++) {
                        if (!dataSource.get(i).isChecked()) {
                            setTitle("未选择");
                            isChoose = false;
                            img11.setImageDrawable(getResources().getDrawable((R.mipmap.shanchu_wei)));
                            img112.setImageDrawable(getResources().getDrawable((R.mipmap.yidu_wei)));
                        } else {
                            setTitle("已选择");
                            isChoose = true;
                            img11.setImageDrawable(getResources().getDrawable((R.mipmap.shanchuxuanzhong)));
                            img112.setImageDrawable(getResources().getDrawable((R.mipmap.yiduxuanzhong)));

                            break;
                        }
                    }
                    messageAdapter.notifyDataSetChanged();
                }
            }
        });
        // Deletes one row, then reloads from the table so positions match again, and shows the
        // empty view if that was the last row.
        messageAdapter.setOnDeleteListener(new SellCarMessageAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int pos) {
                Utils.showShortToast("操作成功");
                Intent intent = new Intent("easeReadMessage");
                intent.putExtra("type", "refresh");
                sendBroadcast(intent);
                MessageSellCarModel messageSellCarModel = dataSource.get(pos);
                messageSellCarModelDao.delete(messageSellCarModel);
                dataSource.clear();
                dataSource.addAll(getMessageSellCarList());
                no_sys_image.setVisibility(dataSource.size() > 0 ? View.GONE : View.VISIBLE);
                messageAdapter.notifyDataSetChanged();
            }
        });
        messageAdapter.setHaveReadOnListener(new SellCarMessageAdapter.HaveReadOnListener() {
            @Override
            public void onRead(int pos, boolean isRead) {
                // Flips the read flag relative to the isRead value the adapter passes in, saves
                // the row, then reloads so the list reflects the stored state.
                if (isRead) {
                    MessageSellCarModel messageSellCarModel = dataSource.get(pos);
                    messageSellCarModel.setIsRead(false);
                    saveMessageSellCar(messageSellCarModel);
                } else {
                    MessageSellCarModel messageSellCarModel = dataSource.get(pos);
                    messageSellCarModel.setIsRead(true);
                    saveMessageSellCar(messageSellCarModel);
                }
                Intent intent = new Intent("easeReadMessage");
                intent.putExtra("type", "refresh");
                sendBroadcast(intent);
                dataSource.clear();
                dataSource.addAll(getMessageSellCarList());
                messageAdapter.notifyDataSetChanged();
                Utils.showShortToast("操作成功");

            }
        });
        // Assigned after the listeners but before messageSys(). messageSys and every reload
        // through getMessageSellCarList need it, so it must be set before either runs.
        messageSellCarModelDao = MyApp.getInstances().getDaoSession().getMessageSellCarModelDao();
        messageSys();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so rows written while another screen was in front appear, and
        // the empty view is toggled to match.
        dataSource.clear();
        dataSource.addAll(getMessageSellCarList());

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

    public void messageSys() {
        Map<String, Object> map = new HashMap<>();
        // pushTo uses the number chosen in initView, while createTime is read under the main
        // number.
        map.put("pushTo", tel);
        map.put("contentType", "taskEvaluations");
        // Sends the last stored sell-car timestamp with the request. onSuccess replaces that
        // timestamp after each non-empty result.
        map.put("createTime", SharedPreferencesUtils.getSellCarTime(MyApp.getmContext(), SharedPreferencesUtils.getTel(MyApp.getmContext())));
        NewNetTool.getInstance().startRequest(this, true, "/selectMsgByContentType.do",
                map, MessageSellCarBean.class, new NewCallBack<MessageSellCarBean>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(MessageSellCarBean response) {
                        // A null or empty result leaves the table, the timestamp and the list
                        // untouched.
                        if (response != null && response.getData().size() > 0) {
                            dataBeanList.addAll(response.getData());
                            for (int i = 0; i < dataBeanList.size(); i++) {
                                // Every fetched row is stored as unread, whatever flag came from
                                // the server.
                                dataBeanList.get(i).setIsRead(false);
                            }
                            // The first fetched row's createTime becomes the stored timestamp sent
                            // by the next request.
                            SharedPreferencesUtils.saveSellCarTime(SellCarActivity.this, dataBeanList.get(0).getCreateTime(), SharedPreferencesUtils.getTel(MyApp.getmContext()));
                            saveMessageSellCarList(dataBeanList);
                            dataSource.clear();
                            dataSource.addAll(getMessageSellCarList());
                            // Freshly loaded rows start outside selection mode, with no check
                            // boxes shown.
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
                });
    }

    public List<MessageSellCarModel> getMessageSellCarList() {
        // Only messages whose pushTo equals the phone number used for fetching, newest first.
        // Positions in dataSource follow this order.
        List<MessageSellCarModel> MessageSellCarModelList = messageSellCarModelDao.queryBuilder().where(MessageSellCarModelDao.Properties.PushTo.eq(tel)).orderDesc(MessageSellCarModelDao.Properties.CreateTime).list();
        return MessageSellCarModelList;
    }

    public void saveMessageSellCarList(List<MessageSellCarModel> MessageSellCarModelList) {
        // Writes rows one at a time with insertOrReplace, so a row that is already stored is
        // overwritten, not duplicated.
        for (int i = 0; i < MessageSellCarModelList.size(); i++) {
            messageSellCarModelDao.insertOrReplace(MessageSellCarModelList.get(i));
        }

    }

    public void saveMessageSellCar(MessageSellCarModel messageSellCarModel) {
        messageSellCarModelDao.insertOrReplace(messageSellCarModel);
    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        // With no rows, the mode stays unchanged and only a toast is shown.
        if (dataSource == null || dataSource.size() == 0) {
            Utils.showShortToast("暂无可操作的数据");
        } else {
            change();
        }

    }

    @Override
    public void onBackPressed() {

        // The title is reset before either branch, so leaving selection mode also drops the
        // selected or unselected title.
        setTitle(getResources().getString(R.string.message_sell_car));
        // titleNum 0 means normal mode, so Back closes the screen. In any selection state it only
        // leaves selection mode and keeps the activity open.
        if (titleNum == 0) {
            finish();
        } else {
            titleRightTv1.setText("批量处理");
            titleRightIv1.setImageDrawable(getResources().getDrawable((R.mipmap.piliangchuli)));
            titleNum = 0;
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
                // Positions into dataSource of the checked rows, as kept by the adapter.
                ArrayList<Integer> arrayList1 = messageAdapter.getArrayList();
                if (isChoose) {
                    Intent intent = new Intent("easeReadMessage");
                    intent.putExtra("type", "refresh");
                    sendBroadcast(intent);


                    // All deletes run before dataSource is refilled, so each stored position still
                    // points at the row the user checked.
                    for (int i = 0; i < arrayList1.size(); i++) {
                        MessageSellCarModel messageSellCarModel = dataSource.get(arrayList1.get(i));
                        messageSellCarModelDao.delete(messageSellCarModel);
                        LogUtil.d("第" + String.valueOf(arrayList1.get(i)) + "个");
                    }
                    // Back to normal mode, the same reset as onBackPressed, after the rows are
                    // gone.
                    adapetrShow = false;
                    titleNum = 0;
                    dataSource.clear();
                    dataSource.addAll(getMessageSellCarList());
                    no_sys_image.setVisibility(dataSource.size() > 0 ? View.GONE : View.VISIBLE);
                    messageAdapter.notifyDataSetChanged();
                    titleRightTv1.setText("批量处理");
                    titleRightIv1.setImageDrawable(getResources().getDrawable((R.mipmap.piliangchuli)));
                    tanchuangQuanxuan.setVisibility(View.GONE);

                    // The reload returns the stored rows, so their show and check flags are
                    // cleared here before the list is redrawn.
                    for (int i = 0; i < dataSource.size(); i++) {
                        dataSource.get(i).setSHow(false);
                        dataSource.get(i).setChecked(false);
                    }

                    messageAdapter.notifyDataSetChanged();

                    setTitle(getResources().getString(R.string.message_sell_car));

                    Utils.showShortToast("操作成功");

                } else {
                    Utils.showShortToast("请至少选择一条消息");
                }
                break;

            case R.id.yidu_tanchuang_rl:
                ArrayList<Integer> arrayList2 = messageAdapter.getArrayList();
                if (isChoose) {
                    Intent intent = new Intent("easeReadMessage");
                    intent.putExtra("type", "refresh");
                    sendBroadcast(intent);

                    // Marks each checked row read and saves it. As with delete, positions are used
                    // before dataSource is reloaded.
                    for (int i = 0; i < arrayList2.size(); i++) {
                        MessageSellCarModel messageSellCarModel = dataSource.get(arrayList2.get(i));
                        messageSellCarModel.setIsRead(true);
                        saveMessageSellCar(messageSellCarModel);
                    }
                    adapetrShow = false;
                    titleNum = 0;
                    dataSource.clear();
                    dataSource.addAll(getMessageSellCarList());
                    messageAdapter.notifyDataSetChanged();

                    titleRightTv1.setText("批量处理");
                    titleRightIv1.setImageDrawable(getResources().getDrawable((R.mipmap.piliangchuli)));
                    tanchuangQuanxuan.setVisibility(View.GONE);

                    for (int i = 0; i < dataSource.size(); i++) {
                        dataSource.get(i).setSHow(false);
                        dataSource.get(i).setChecked(false);
                    }

                    messageAdapter.notifyDataSetChanged();

                    setTitle(getResources().getString(R.string.message_sell_car));

                    Utils.showShortToast("操作成功");
                } else {
                    Utils.showShortToast("请至少选择一条消息");
                }
                break;
            default:
                break;

        }
    }

    public void change() {

        // A menu tap from normal mode goes 0 to 2 with nothing checked, the next tap goes 2 to 1
        // with everything checked, and the next goes 1 back to 2 with nothing checked.
        switch (titleNum) {
            // From normal mode this resets the header and then runs case 1, so one tap lands
            // directly in selection mode.
            case 0:

                titleRightTv1.setText("批量处理");
                titleRightIv1.setImageDrawable(getResources().getDrawable((R.mipmap.weixuanzhonga)));
                setTitle(getResources().getString(R.string.message_sell_car));
                titleNum = 1;
                tanchuangQuanxuan.setVisibility(View.GONE);
                messageAdapter.notifyDataSetChanged();
                adapetrShow = false;
                // falls through into selection mode
            case 1:
                // Enters or re-enters selection mode with every row shown unchecked. titleNum 2
                // makes the next tap select all.
                titleRightTv1.setText("全选");
                titleRightIv1.setImageDrawable(getResources().getDrawable((R.mipmap.weixuanzhonga)));
                setTitle("未选择");
                isChoose = false;
                titleNum = 2;
                tanchuangQuanxuan.setVisibility(View.VISIBLE);

                for (int i = 0; i < dataSource.size(); i++) {
                    dataSource.get(i).setSHow(true);
                    dataSource.get(i).setChecked(false);
                }

                img11.setImageDrawable(getResources().getDrawable((R.mipmap.shanchu_wei)));
                img112.setImageDrawable(getResources().getDrawable((R.mipmap.yidu_wei)));

                messageAdapter.notifyDataSetChanged();

                adapetrShow = true;
                // Returns so the fall-through from case 0 stops here and does not go on into
                // select-all.
                return;

            // Checks every row and sets isChoose, and titleNum 1 makes the next tap uncheck them
            // all again.
            case 2:
                titleRightTv1.setText("全选");
                titleRightIv1.setImageDrawable(getResources().getDrawable((R.mipmap.xuanzhonga)));
                isChoose = true;
                setTitle("已选择");
                titleNum = 1;
                for (int i = 0; i < dataSource.size(); i++) {
                    dataSource.get(i).setSHow(true);
                    dataSource.get(i).setChecked(true);
                }
                img11.setImageDrawable(getResources().getDrawable((R.mipmap.shanchuxuanzhong)));
                img112.setImageDrawable(getResources().getDrawable((R.mipmap.yiduxuanzhong)));

                messageAdapter.notifyDataSetChanged();

                adapetrShow = true;
                break;
            default:

        }


    }
}
