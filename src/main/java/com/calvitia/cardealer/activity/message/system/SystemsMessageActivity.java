/*
 * Shows the current account's system messages from a local database table, fetches further ones
 * from the server once during setup, and lets the user open, toggle read, delete or batch-select
 * messages. All reads go through getMessageSystemList, which queries by the stored getTel value.
 * Every change is written to the DAO first, and then the rows are reloaded into dataSource, the
 * list instance the adapter was built with. Adapter callbacks and the title-bar menu share the
 * batch-mode fields titleNum, adapetrShow and isChoose, plus per-item show and checked flags on
 * the models. Each change also broadcasts an "easeReadMessage" intent with type "refresh".
 */
package com.calvitia.cardealer.activity.message.system;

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
import com.calvitia.cardealer.adapter.messagesystems.SystemsMessageAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.db.MessageSystemModel;
import com.calvitia.cardealer.db.MessageSystemModelDao;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.message.messagesystems.SystemsMessageBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统消息 首页
 */

public class SystemsMessageActivity extends BaseActivity {

    @BindView(R.id.listview_system)
    public ListView listview_system;
    @BindView(R.id.no_sys_image)
    public RelativeLayout no_sys_image;
    /**
     * Collects every item received by messageSys and is never cleared, so a later call would save
     * the earlier items again along with the new ones.
     */
    private List<MessageSystemModel> dataBeanList=new ArrayList<>();
    private SystemsMessageAdapter messageAdapter;
    /**
     * Recipient sent to the server: the sub-account number when getMain is false, otherwise the
     * main number. The local table is still filtered by getTel in both cases.
     */
    private String tel;
    private boolean isMain;
    /**
     * Handed to the adapter in initView. The code refreshes it with clear() then addAll() rather
     * than reassigning it, so the adapter keeps seeing the same instance.
     */
    private List<MessageSystemModel> dataSource=new ArrayList<>();

    /**
     * Assigned in initData. Every query, save and delete, including the reload in onResume, needs
     * it to be set first.
     */
    private MessageSystemModelDao messageSystemModelDao;

    @BindView(R.id.tanchuang_quanxuan)
    LinearLayout tanchuangQuanxuan;
    @BindView(R.id.img11)
    ImageView img11;
    @BindView(R.id.img112)
    ImageView img112;
    /**
     * Only change() moves it away from 0. onBackPressed and both batch actions put it back to 0.
     */
    private int titleNum;//0 非批量模式 1 已全选 2 未选择
    /**
     * True while the list is in batch mode. onCheck uses it to choose between toggling a selection
     * and opening the message.
     */
    private boolean adapetrShow=false;
    /**
     * True when at least one item is checked. While it is false, the batch delete and mark-read
     * buttons only show a warning.
     */
    private boolean isChoose=false;

    @Override
    public void initView() {
        titleNum=0;
        isRightMenu = true;
        titleRightRl1.setVisibility(View.VISIBLE);
        titleRightTv1.setText("批量处理");
        titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.piliangchuli));
        setTitle(getString(R.string.message_systems_title));


         isMain = SharedPreferencesUtils.getMain(this);
        if (!isMain) {
             tel = SharedPreferencesUtils.getSonTel(this);
        }else {
            tel = SharedPreferencesUtils.getTel(this);
        }

        // The adapter gets dataSource itself, which stays empty until onResume or messageSys fills
        // it.
        messageAdapter=new SystemsMessageAdapter(this,dataSource);
        listview_system.setAdapter(messageAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the show and checked flags so batch state does not remain on these model objects
        // after the screen closes.
        WXCallbackConstants.isXitongMsgTitle=false;
        for (int i = 0; i < dataSource.size(); i++) {
            dataSource.get(i).setSHow(false);
            dataSource.get(i).setChecked(false);
        }
    }

    @Override
    public void initData() {

        // In batch mode a tap toggles that item's check. Otherwise the tap marks the message read
        // and opens the text detail screen.
        messageAdapter.setCheckDetailsOnListener(new SystemsMessageAdapter.CheckDetailsOnListener() {
            @Override
            public void onCheck(int pos) {
                if (adapetrShow){

                    if (dataSource.get(pos).isChecked()){
                        dataSource.get(pos).setChecked(false);
                    }else {
                        dataSource.get(pos).setChecked(true);
                    }
                    // Ends in the selected state if any item is checked, and in the unselected
                    // state only if none is. An unchecked item sets the unselected state and the
                    // loop continues; the first checked item sets the selected state and breaks.
                    // Example: checks [false, true, false] give 未选择 at index 0, then 已选择 at index
                    // 1, and the loop stops there.
                    for (int i = 0; i < dataSource.size(); i++) {
                        if (!dataSource.get(i).isChecked()){
                            setTitle("未选择");
                            isChoose=false;
                            img11.setImageDrawable(getResources().getDrawable(R.mipmap.shanchu_wei));
                            img112.setImageDrawable(getResources().getDrawable(R.mipmap.yidu_wei));
                        }else {
                            setTitle("已选择");
                            isChoose=true;
                            img11.setImageDrawable(getResources().getDrawable(R.mipmap.shanchuxuanzhong));
                            img112.setImageDrawable(getResources().getDrawable(R.mipmap.yiduxuanzhong));
                            break;
                        }
                    }

                    messageAdapter.notifyDataSetChanged();
                }else {

                    // 更新已读标记
                    MessageSystemModel messageSystemModel = dataSource.get(pos);
                    boolean wasRead = messageSystemModel.getIsRead();
                    messageSystemModel.setIsRead(true);
                    saveMessageSystem(messageSystemModel);
                    // Reduces the stored unread count by one only when the message was unread
                    // before this tap.
                    if (!wasRead) {
                        // The count is read and written under the getTel key, the same value
                        // getMessageSystemList filters by.
                        int num = SharedPreferencesUtils.getMessageNum(getApplicationContext(), SharedPreferencesUtils.getTel(MyApp.getmContext()));
                        int notifiCount = num - 1;
                        SharedPreferencesUtils.saveMessageNum(getApplicationContext(), notifiCount, SharedPreferencesUtils.getTel(MyApp.getmContext()));
                    }
                    Intent intent1 = new Intent("easeReadMessage");
                    intent1.putExtra("type", "refresh");
                    sendBroadcast(intent1);
                    Intent intent11 = new Intent(SystemsMessageActivity.this, SystemsMessageTextDetailActivity.class);
                    intent11.putExtra("title", dataSource.get(pos).getTitle());
                    intent11.putExtra("content", dataSource.get(pos).getContent());
                    startActivity(intent11);
                }
            }
        });

        // Removes the tapped row from the DAO, reloads the list, and shows the empty view when
        // nothing remains. The toast and broadcast go out before the delete runs.
        messageAdapter.setOnDeleteListener(new SystemsMessageAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int pos) {
                Utils.showShortToast("操作成功");
                Intent intent1 = new Intent("easeReadMessage");
                intent1.putExtra("type", "refresh");
                sendBroadcast(intent1);
                MessageSystemModel messageSystemModel = dataSource.get(pos);
                messageSystemModelDao.delete(messageSystemModel);
                dataSource.clear();
                dataSource.addAll(getMessageSystemList());
                no_sys_image.setVisibility(dataSource.size() > 0 ? View.GONE : View.VISIBLE);
                messageAdapter.notifyDataSetChanged();

            }
        });

        // The flag passed in is the item's current read state, and the handler saves its opposite:
        // true is saved as unread, false as read. The stored unread count is not adjusted on this
        // path.
        messageAdapter.setHaveReadOnListener(new SystemsMessageAdapter.HaveReadOnListener() {
            @Override
            public void onRead(int pos,boolean isRead) {

                if (isRead){
                    MessageSystemModel messageSystemModel = dataSource.get(pos);
                    messageSystemModel.setIsRead(false);
                    saveMessageSystem(messageSystemModel);
                }else {
                    MessageSystemModel messageSystemModel = dataSource.get(pos);
                    messageSystemModel.setIsRead(true);
                    saveMessageSystem(messageSystemModel);
                }
                Intent intent1 = new Intent("easeReadMessage");
                intent1.putExtra("type", "refresh");
                sendBroadcast(intent1);
                dataSource.clear();
                dataSource.addAll(getMessageSystemList());
                messageAdapter.notifyDataSetChanged();
                Utils.showShortToast("操作成功");

            }
        });
        // Must be assigned before messageSys(), which reads the DAO through
        // getMessageSystemList().
        messageSystemModelDao = MyApp.getInstances().getDaoSession().getMessageSystemModelDao();
        messageSys();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume. The tap path opens a message without redrawing the list, so the
        // read flag it saved only shows once the user returns here.
        dataSource.clear();
        dataSource.addAll(getMessageSystemList());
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


    /*
      系統消息 请求集合列表
     */
    public void messageSys() {
        // Sends the recipient, the type "systems" and the createTime stored under getTel by the
        // previous successful fetch.
        Map<String, Object> map = new HashMap<>();
        map.put("pushTo", tel);
        map.put("contentType", "systems");
        List<MessageSystemModel> list = new ArrayList<>();
        list.addAll(getMessageSystemList());


        map.put("createTime", SharedPreferencesUtils.getTime(MyApp.getmContext(),SharedPreferencesUtils.getTel(MyApp.getmContext())));
        NewNetTool.getInstance().startRequest(this, true, "/selectMsgByContentType.do", map, SystemsMessageBean.class, new NewCallBack<SystemsMessageBean>() {
            @Override
            public void onSuccess(SystemsMessageBean response) {
                if (response != null) {
                    // A response with an empty data list leaves the table, the stored time and the
                    // screen unchanged.
                    if (response.getData().size() > 0) {
                        dataBeanList.addAll(response.getData());
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            // Every fetched item is forced to unread and tagged with getTel.
                            // Tagging with getTel lets getMessageSystemList find the items
                            // again.
                            dataBeanList.get(i).setIsRead(false);
                            dataBeanList.get(i).setTel(SharedPreferencesUtils.getTel(getApplicationContext()));
                        }
                        // The first element of dataBeanList supplies the time sent on the next
                        // request, so the order in which the server returns items matters.
                        SharedPreferencesUtils.saveTime(SystemsMessageActivity.this,dataBeanList.get(0).getCreateTime(),SharedPreferencesUtils.getTel(MyApp.getmContext()));
                        // insertOrReplace lets a resent message overwrite its stored row when it
                        // has the same key. This also resets that row's read flag to false.
                        saveMessageSystemList(dataBeanList);
                        dataSource.clear();
                        dataSource.addAll(getMessageSystemList());

                        // Clears the item flags on the reloaded rows. titleNum and adapetrShow
                        // keep whatever values they had.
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
     * 查询当前账号的所有系统消息，按创建时间倒序
     *
     * @return
     */
    public List<MessageSystemModel> getMessageSystemList() {
        // Filters by getTel even for sub-accounts, which matches the Tel that messageSys stamps on
        // saved items. Each call returns a new list, which callers copy into dataSource.
        List<MessageSystemModel> messageSystemModelList = messageSystemModelDao
                .queryBuilder()
                .where(MessageSystemModelDao.Properties.Tel.eq(SharedPreferencesUtils.getTel(this)))
                .orderDesc(MessageSystemModelDao.Properties.CreateTime)
                .list();
        return messageSystemModelList;
    }

    /**
     * 保存系统消息集合
     *
     * @param messageSystemModelList
     */
    public void saveMessageSystemList(List<MessageSystemModel> messageSystemModelList) {
        // Writes the rows one at a time. Each insertOrReplace replaces any stored row with the
        // same key.
        for (int i = 0; i < messageSystemModelList.size(); i++) {
            messageSystemModelDao.insertOrReplace(messageSystemModelList.get(i));
        }
    }

    /**
     * 保存单条系统消息
     *
     * @param messageSystemModel
     */
    public void saveMessageSystem(MessageSystemModel messageSystemModel) {
        messageSystemModelDao.insertOrReplace(messageSystemModel);
    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        // With no rows, batch mode is never entered and titleNum stays 0.
        if(dataSource==null||dataSource.size()==0){
            Utils.showShortToast("暂无可操作的数据");
        }else {
            change();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press leaves batch mode, clearing every item's flags and hiding the
        // action bar. Only a back press outside batch mode closes the screen.
        setTitle("系统消息");
        if (titleNum!=0){
            titleRightTv1.setText("批量处理");
            titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.piliangchuli));
            titleNum=0;
            for (int i = 0; i < dataSource.size(); i++) {
                dataSource.get(i).setSHow(false);
                dataSource.get(i).setChecked(false);
            }
            tanchuangQuanxuan.setVisibility(View.GONE);
            messageAdapter.notifyDataSetChanged();
            adapetrShow = false;
        }else {
            finish();
        }
    }

    @OnClick({R.id.delete_tanchuang_rl, R.id.yidu_tanchuang_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_tanchuang_rl://删除
                // The integers from the adapter are used as indexes into dataSource. Rows are
                // removed from the DAO and not from dataSource during the loop, so each index
                // still points at the item it was chosen for.
                ArrayList<Integer> deletePositions = messageAdapter.getArrayList();
                if (isChoose){
                    Intent intent1 = new Intent("easeReadMessage");
                    intent1.putExtra("type", "refresh");
                    sendBroadcast(intent1);
                    for (int i = 0; i < deletePositions.size(); i++) {
                        MessageSystemModel messageSystemModel = dataSource.get(deletePositions.get(i));
                        messageSystemModelDao.delete(messageSystemModel);
                    }
                    adapetrShow=false;
                    titleNum=0;
                    dataSource.clear();
                    dataSource.addAll(getMessageSystemList());
                    messageAdapter.notifyDataSetChanged();
                    if (dataSource.size() == 0) {
                        no_sys_image.setVisibility(View.VISIBLE);
                    }
                    titleRightTv1.setText("批量处理");
                    titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.piliangchuli));
                    tanchuangQuanxuan.setVisibility(View.GONE);
                    // This pass clears the show and checked flags on the freshly loaded items
                    // before the adapter redraws again.
                    for (int i = 0; i < dataSource.size(); i++) {
                        dataSource.get(i).setSHow(false);
                        dataSource.get(i).setChecked(false);
                    }
                    messageAdapter.notifyDataSetChanged();
                    setTitle("系统消息");
                    Utils.showShortToast("操作成功");
                }else {
                    Utils.showShortToast("请至少选择一条消息");
                }

                break;
            case R.id.yidu_tanchuang_rl://已读

                // Marks each indexed row read and saves it. The stored unread count is left as it
                // is here, whereas a single tap on an unread message lowers it.
                ArrayList<Integer> readPositions = messageAdapter.getArrayList();
                if (isChoose){
                    Intent intent12 = new Intent("easeReadMessage");
                    intent12.putExtra("type", "refresh");
                    sendBroadcast(intent12);
                    for (int i = 0; i < readPositions.size(); i++) {
                        MessageSystemModel messageSystemModel = dataSource.get(readPositions.get(i));
                        messageSystemModel.setIsRead(true);
                        saveMessageSystem(messageSystemModel);
                    }
                    adapetrShow=false;
                    titleNum=0;
                    dataSource.clear();
                    dataSource.addAll(getMessageSystemList());
                    messageAdapter.notifyDataSetChanged();
                    titleRightTv1.setText("批量处理");
                    titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.piliangchuli));
                    tanchuangQuanxuan.setVisibility(View.GONE);
                    for (int i = 0; i < dataSource.size(); i++) {
                        dataSource.get(i).setSHow(false);
                        dataSource.get(i).setChecked(false);
                    }
                    messageAdapter.notifyDataSetChanged();
                    setTitle("系统消息");
                    Utils.showShortToast("操作成功");
                }else {
                    Utils.showShortToast("请至少选择一条消息");
                }
                break;
        }
    }

    /**
     * Moves batch mode through three states, one per menu press. Case 0 has no break, so it runs
     * on into case 1: the first press enters batch mode with nothing checked and titleNum 2. From
     * 2, a press checks every item and sets titleNum to 1; from 1, a press unchecks them all and
     * sets it back to 2. Example: presses starting from 0 give 2, 1, 2, 1, until back or a batch
     * action resets it to 0.
     */
    public void change(){
        switch (titleNum){
            case 0:
                titleRightTv1.setText("批量处理");
                titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhonga));
                setTitle("系统消息");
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
                for (int i = 0; i < dataSource.size(); i++) {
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
                for (int i = 0; i < dataSource.size(); i++) {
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
