/*
 * Lists headline messages, keeping them in a local greenDAO table and syncing new ones from the
 * server. initData registers the adapter listeners, opens the DAO and calls messageSys. messageSys
 * asks for messages newer than the stored head time, inserts them and reloads the table, newest
 * first, into dataSource. onResume also reloads. A title-bar menu switches into a selection mode,
 * tracked by titleNum, adapetrShow and isChoose, where rows get checkboxes and can be marked read
 * or deleted in batches. Every change to read state or to the set of rows broadcasts
 * "easeReadMessage" with type refresh.
 */
package com.calvitia.cardealer.activity.message.headline;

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
import com.calvitia.cardealer.activity.message.system.SystemsMessageDetailActivity;
import com.calvitia.cardealer.adapter.messagehead.HeadLineAdapter;
import com.calvitia.cardealer.adapter.messagesystems.SystemsMessageAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.db.MessageCarMarcketModel;
import com.calvitia.cardealer.db.MessageCarMarcketModelDao;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.message.messagesystems.SystemsMessageCarBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeadLineActivity extends BaseActivity {

    /**
     * Accumulates every server batch this activity has received. It is not cleared between
     * requests.
     */
    private List<MessageCarMarcketModel> beanList = new ArrayList<>();
    @BindView(R.id.no_head_image)
    public RelativeLayout no_head_image;
    private HeadLineAdapter headLineAdapter;
    /**
     * The adapter shares this list, so it is always refilled in place from
     * getMessageCarMarketList.
     */
    private List<MessageCarMarcketModel> dataSource = new ArrayList<>();
    @BindView(R.id.head_line_listview)
    public ListView listView;
    /**
     * True while rows show checkboxes. Then row taps toggle selection instead of opening the
     * message.
     */
    private boolean adapetrShow = false;
    @BindView(R.id.tanchuang_quanxuan1)
    LinearLayout tanchuangQuanxuan1;
    @BindView(R.id.img111)
    ImageView img111;
    @BindView(R.id.img1112)
    ImageView img1112;

    /**
     * True when at least one row is checked. The batch read and delete buttons act only when this
     * is set.
     */
    private boolean isChoose = false;
    private String tel;
    private MessageCarMarcketModelDao messageCarMarcketModelDao;
    private int titleNum;
    private boolean isMain;

    @Override
    public void initView() {
        titleNum = 0;
        // The right-hand menu parts are inherited from BaseActivity. Their click arrives in
        // doMenuClick.
        isRightMenu = true;
        titleRightRl1.setVisibility(View.VISIBLE);
        titleRightTv1.setText("批量处理");
        titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.piliangchuli));
        setTitle(getString(R.string.message_head_line));
        isMain = SharedPreferencesUtils.getMain(this);
        // tel is the sub-account number when this is not the main account. It is used only as
        // pushTo in messageSys, while stored rows and queries always use the main number.
        if (!isMain) {
            tel = SharedPreferencesUtils.getSonTel(this);
        } else {
            tel = SharedPreferencesUtils.getTel(this);
        }
        headLineAdapter = new HeadLineAdapter(this, dataSource);
        listView.setAdapter(headLineAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WXCallbackConstants.isToutiaoMsgTitle = false;
        // Clears the selection flags on the loaded entries so no checked or checkbox state is left
        // on those model objects.
        for (int i = 0; i < dataSource.size(); i++) {
            dataSource.get(i).setSHow(false);
            dataSource.get(i).setChecked(false);
        }
    }

    @Override
    public void initData() {
        headLineAdapter.setCheckDetailsOnListener(new SystemsMessageAdapter.CheckDetailsOnListener() {
            @Override
            public void onCheck(int pos) {
                // In selection mode a tap toggles that row's checked flag.
                if (adapetrShow) {
                    if (dataSource.get(pos).isChecked()) {
                        dataSource.get(pos).setChecked(false);

                    } else {
                        dataSource.get(pos).setChecked(true);
                    }
                    // The scan stops at the first checked row. For example, with checked flags
                    // [false, true, false], i=0 first sets the unselected title and icons, then
                    // i=1 sets the selected state and breaks. The final state is selected only
                    // when some row is checked.
                    for (int i = 0; i < dataSource.size(); i++) {
                        if (dataSource.get(i).isChecked()) {
                            setTitle("已选择");
                            isChoose = true;
                            img111.setImageDrawable(getResources().getDrawable(R.mipmap.shanchuxuanzhong));
                            img1112.setImageDrawable(getResources().getDrawable(R.mipmap.yiduxuanzhong));
                            break;
                        } else {
                            setTitle("未选择");
                            isChoose = false;
                            img111.setImageDrawable(getResources().getDrawable(R.mipmap.shanchu_wei));
                            img1112.setImageDrawable(getResources().getDrawable(R.mipmap.yidu_wei));
                        }
                    }
                    headLineAdapter.notifyDataSetChanged();
                } else {
                    // Opening a message marks it read in the table and, if it was unread, lowers
                    // the stored message count by one. It then broadcasts "easeReadMessage" with type
                    // refresh so listeners update their counts.
                    boolean wasRead = dataSource.get(pos).getIsRead();
                    dataSource.get(pos).setIsRead(true);
                    saveMessageCarMarket(dataSource.get(pos));
                    if (!wasRead) {
                        int num = SharedPreferencesUtils.getMessageNum(getApplicationContext(), SharedPreferencesUtils.getTel(MyApp.getmContext()));
                        num = num - 1;
                        SharedPreferencesUtils.saveMessageNum(getApplicationContext(), num, SharedPreferencesUtils.getTel(MyApp.getmContext()));
                    }
                    Intent intent = new Intent("easeReadMessage");
                    intent.putExtra("type", "refresh");
                    sendBroadcast(intent);
                    Intent intent1 = new Intent(HeadLineActivity.this, SystemsMessageDetailActivity.class);
                    intent1.putExtra("title", dataSource.get(pos).getTitle());
                    intent1.putExtra("content", dataSource.get(pos).getContent());
                    startActivity(intent1);
                }
            }

        });

        // A single-row delete removes that row from the table, then reloads the whole list so
        // positions match the table again.
        headLineAdapter.setOnDeleteListener(new SystemsMessageAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int pos) {
                Intent intent = new Intent("easeReadMessage");
                intent.putExtra("type", "refresh");
                sendBroadcast(intent);
                MessageCarMarcketModel messageCarMarcketModel = dataSource.get(pos);
                messageCarMarcketModelDao.delete(messageCarMarcketModel);
                dataSource.clear();
                dataSource.addAll(getMessageCarMarketList());
                // The placeholder is refreshed here because deleting the last row empties the
                // list.
                no_head_image.setVisibility(dataSource.size() > 0 ? View.GONE : View.VISIBLE);
                headLineAdapter.notifyDataSetChanged();
                Utils.showShortToast("操作成功");
            }
        });

        headLineAdapter.setHaveReadOnListener(new SystemsMessageAdapter.HaveReadOnListener() {
            @Override
            public void onRead(int pos, boolean isRead) {
                if (isRead) {
                    dataSource.get(pos).setIsRead(false);
                    saveMessageCarMarket(dataSource.get(pos));
                } else {
                    dataSource.get(pos).setIsRead(true);
                    saveMessageCarMarket(dataSource.get(pos));

                }
                Intent intent = new Intent("easeReadMessage");
                intent.putExtra("type", "refresh");
                sendBroadcast(intent);

                dataSource.clear();
                dataSource.addAll(getMessageCarMarketList());
                headLineAdapter.notifyDataSetChanged();
                Utils.showShortToast("操作成功");

            }
        });

        // The DAO must be set before getMessageCarMarketList, saveMessageCarMarket or either
        // delete path runs, since all of them use it.
        messageCarMarcketModelDao = MyApp.getInstances().getDaoSession().getMessageCarMarcketModelDao();
        messageSys();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows read flags changed by other screens, such as the detail
        // screen opened from a row.
        dataSource.clear();
        dataSource.addAll(getMessageCarMarketList());
        if (dataSource.size() > 0) {
            no_head_image.setVisibility(View.GONE);
        } else {
            no_head_image.setVisibility(View.VISIBLE);
        }
        headLineAdapter.notifyDataSetChanged();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_head_line;
    }


    public void messageSys() {
        // The request sends the recipient number, the content type and createTime. createTime is
        // the head time stored for the main number, so only messages after the last saved one are
        // asked for.
        Map<String, Object> map = new HashMap<>();
        map.put("pushTo", tel);
        map.put("contentType", "advertisement");
        List<MessageCarMarcketModel> list = new ArrayList<>();
        list.addAll(getMessageCarMarketList());
        map.put("createTime", SharedPreferencesUtils.getHeadTime
                (MyApp.getmContext(), SharedPreferencesUtils.getTel(MyApp.getmContext())));
        NewNetTool.getInstance().startRequest(HeadLineActivity.this, true,
                "/selectMsgByContentType.do",
                map,
                SystemsMessageCarBean.class,
                new NewCallBack<SystemsMessageCarBean>() {
                    @Override
                    public void onSuccess(SystemsMessageCarBean response) {
                        // New rows are stored as unread and tagged with the main number, so
                        // getMessageCarMarketList, which filters on that number, returns them.
                        if (response != null && response.getData().size() > 0) {
                            no_head_image.setVisibility(View.GONE);
                            beanList.addAll(response.getData());
                            dataSource.clear();
                            for (int i = 0; i < beanList.size(); i++) {
                                beanList.get(i).setIsRead(false);
                                beanList.get(i).setTel(SharedPreferencesUtils.getTel(getApplicationContext()));
                            }
                            // The first returned item's createTime becomes the next request's
                            // lower bound. This treats the server's first entry as the newest.
                            SharedPreferencesUtils.saveHeadTime(HeadLineActivity.this, beanList.get(0).getCreateTime(),
                                    SharedPreferencesUtils.getTel(MyApp.getmContext()));
                            saveMessageCarMarketList(beanList);
                        } else {
                            no_head_image.setVisibility(View.VISIBLE);
                        }
                        // The list is always rebuilt from the table, so even an empty or null
                        // reply still shows the messages already stored.
                        dataSource.clear();
                        dataSource.addAll(getMessageCarMarketList());
                        if (dataSource.size() > 0) {
                            no_head_image.setVisibility(View.GONE);
                        } else {
                            no_head_image.setVisibility(View.VISIBLE);
                        }
                        headLineAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Returns only rows whose Tel equals the main phone number, sorted by CreateTime descending,
     * so position 0 is the newest message.
     */
    public List<MessageCarMarcketModel> getMessageCarMarketList() {
        List<MessageCarMarcketModel> messageCarMarcketModelList;
        messageCarMarcketModelList
                = messageCarMarcketModelDao.queryBuilder().
                where(MessageCarMarcketModelDao.Properties.Tel.eq(SharedPreferencesUtils.getTel(this))).orderDesc(MessageCarMarcketModelDao.Properties.CreateTime)
                .list();
        return messageCarMarcketModelList;

    }

    public void saveMessageCarMarketList(List<MessageCarMarcketModel> messageCarMarcketModelList) {
        for (int i = 0; i < messageCarMarcketModelList.size(); i++) {
            // Each insert is wrapped on its own, so a row that fails to insert, for example
            // because of a key clash, is skipped and the rest are still stored.
            try {
                messageCarMarcketModelDao.insert(messageCarMarcketModelList.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void saveMessageCarMarket(MessageCarMarcketModel messageCarMarcketModel) {
        // insertOrReplace overwrites the row with the same key, which is how read-flag changes are
        // saved.
        messageCarMarcketModelDao.insertOrReplace(messageCarMarcketModel);
    }

    @Override
    public void onBackPressed() {
        setTitle("车市头条");
        // A non-zero titleNum means selection mode, so back leaves that mode and clears all checks
        // instead of closing the screen.
        if (titleNum != 0) {
            titleRightTv1.setText("批量处理");
            titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.piliangchuli));
            titleNum = 0;
            for (int i = 0; i < dataSource.size(); i++) {
                dataSource.get(i).setSHow(false);
                dataSource.get(i).setChecked(false);
            }
            tanchuangQuanxuan1.setVisibility(View.GONE);
            headLineAdapter.notifyDataSetChanged();
            adapetrShow = false;
        } else {
            finish();
        }

    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        // With no rows, the menu shows a toast instead of entering selection mode.
        if (dataSource == null || dataSource.size() == 0) {
            Utils.showShortToast("暂无可操作的数据");
        } else {
            change();
        }
    }

    // titleNum: 0 = normal list, 2 = selection mode with nothing selected, 1 = all selected.
    // Case 0 falls through into case 1 and enters selection mode directly.
    public void change() {
        // Repeated menu presses cycle: 0 goes through case 1 and ends at 2 with nothing checked; 2
        // checks every row and sets 1; 1 unchecks every row and sets 2 again.
        switch (titleNum) {
            case 0:
                titleRightTv1.setText("批量处理");
                titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhonga));
                setTitle("车市头条");
                titleNum = 1;
                tanchuangQuanxuan1.setVisibility(View.GONE);
                headLineAdapter.notifyDataSetChanged();
                adapetrShow = false;
            case 1:
                titleRightTv1.setText("全选");
                titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhonga));
                setTitle("未选择");
                isChoose = false;
                titleNum = 2;
                tanchuangQuanxuan1.setVisibility(View.VISIBLE);
                for (int i = 0; i < dataSource.size(); i++) {
                    dataSource.get(i).setSHow(true);
                    dataSource.get(i).setChecked(false);
                }
                img111.setImageDrawable(getResources().getDrawable(R.mipmap.shanchu_wei));
                img1112.setImageDrawable(getResources().getDrawable(R.mipmap.yidu_wei));
                headLineAdapter.notifyDataSetChanged();
                adapetrShow = true;
                break;
            case 2:
                titleRightTv1.setText("全选");
                titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.xuanzhonga));
                isChoose = true;
                setTitle("已选择");
                titleNum = 1;
                for (int i = 0; i < dataSource.size(); i++) {
                    dataSource.get(i).setSHow(true);
                    dataSource.get(i).setChecked(true);
                }
                img111.setImageDrawable(getResources().getDrawable(R.mipmap.shanchuxuanzhong));
                img1112.setImageDrawable(getResources().getDrawable(R.mipmap.yiduxuanzhong));
                headLineAdapter.notifyDataSetChanged();
                adapetrShow = true;
                break;

        }
    }

    @OnClick({R.id.yidu_tanchuang_rl1, R.id.delete_tanchuang_rl1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yidu_tanchuang_rl1:
                // The adapter returns positions into dataSource, so every read and save happens
                // before the list is cleared and reloaded.
                ArrayList<Integer> arrayList1 = headLineAdapter.getArrayList();
                if (isChoose == true) {
                    Intent intent = new Intent("easeReadMessage");
                    intent.putExtra("type", "refresh");
                    sendBroadcast(intent);
                    for (int i = 0; i < arrayList1.size(); i++) {
                        dataSource.get(arrayList1.get(i)).setIsRead(true);
                        MessageCarMarcketModel messageCarMarcketModel = dataSource.get(arrayList1.get(i));
                        saveMessageCarMarket(messageCarMarcketModel);
                    }
                    // After the batch update the screen returns to normal mode: titleNum 0, no
                    // checkboxes, the default menu label and the default title.
                    adapetrShow = false;
                    titleNum = 0;

                    dataSource.clear();
                    dataSource.addAll(getMessageCarMarketList());
                    headLineAdapter.notifyDataSetChanged();

                    titleRightTv1.setText("批量处理");
                    titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.piliangchuli));
                    tanchuangQuanxuan1.setVisibility(View.GONE);
                    for (int i = 0; i < dataSource.size(); i++) {
                        dataSource.get(i).setSHow(false);
                        dataSource.get(i).setChecked(false);
                    }
                    headLineAdapter.notifyDataSetChanged();

                    setTitle("车市头条");
                    Utils.showShortToast("操作成功");
                } else {
                    Utils.showShortToast("请至少选择一条消息");

                }
                break;
            case R.id.delete_tanchuang_rl1:
                // The deletes run by position before the reload, because once dataSource is
                // refilled the positions no longer point at the selected rows.
                ArrayList<Integer> arrayList = headLineAdapter.getArrayList();
                if (isChoose == true) {
                    Intent intent = new Intent("easeReadMessage");
                    intent.putExtra("type", "refresh");
                    sendBroadcast(intent);
                    for (int i = 0; i < arrayList.size(); i++) {
                        MessageCarMarcketModel messageCarMarcketModel = dataSource.get(arrayList.get(i));
                        messageCarMarcketModelDao.delete(messageCarMarcketModel);
                    }
                    adapetrShow = false;
                    titleNum = 0;
                    dataSource.clear();
                    dataSource.addAll(getMessageCarMarketList());
                    // The placeholder is refreshed here because deleting every row leaves the list
                    // empty.
                    no_head_image.setVisibility(dataSource.size() > 0 ? View.GONE : View.VISIBLE);
                    headLineAdapter.notifyDataSetChanged();
                    titleRightTv1.setText("批量处理");
                    titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.piliangchuli));
                    tanchuangQuanxuan1.setVisibility(View.GONE);
                    for (int i = 0; i < dataSource.size(); i++) {
                        dataSource.get(i).setSHow(false);
                        dataSource.get(i).setChecked(false);
                    }
                    headLineAdapter.notifyDataSetChanged();
                    setTitle("车市头条");
                    Utils.showShortToast("操作成功");
                } else {
                    Utils.showShortToast("请至少选择一条消息");
                }
                break;
        }
    }
}
