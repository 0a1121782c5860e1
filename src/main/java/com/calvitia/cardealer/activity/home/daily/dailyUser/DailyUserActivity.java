/*
 * Shows a paged list of daily reports that can be narrowed by staff member, report date and role.
 * Two request paths fill the same dataSource list. getData asks selectDailyList.do using the
 * logged-in user's phone, while getDataChoose asks dailyReportScreen.do using the current
 * childPhone, time and roleName filters. The isChoose flag records which path pull-to-refresh and
 * load-more must reuse, and page holds the page to fetch. chooseListGet loads the statistic text
 * and the staff and role option lists, and one shared drop-down RecyclerView shows whichever list
 * was opened. Tapping a report marks it read on the server if needed, then opens the detail
 * screen, whose result updates that row's like state.
 */
package com.calvitia.cardealer.activity.home.daily.dailyUser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.google.gson.Gson;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.activity.home.daily.dailyUser.dailySon.DailyUserSonAddActivity;
import com.calvitia.cardealer.activity.home.daily.other.DailyUserDescrActivity;
import com.calvitia.cardealer.adapter.daily.userDaily.DailyUserAdapter;
import com.calvitia.cardealer.adapter.daily.userDaily.DailyUserChooseAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.carManager.StateBean;
import com.calvitia.cardealer.model.daily.user.DailyDetailResultBean;
import com.calvitia.cardealer.model.daily.user.DailyUserChooseBean;
import com.calvitia.cardealer.model.daily.user.DailyUserListModel;
import com.calvitia.cardealer.model.daily.user.DailyUserResultBean;
import com.calvitia.cardealer.model.daily.user.DailyUserShowBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.view.RecyclerItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 日常列表 页面
 * 可按员工、时间、角色筛选
 */

public class DailyUserActivity extends BaseActivity {
    /**
     * Broadcast action the receiver is registered for in initView and unregistered from in
     * onDestroy; onReceive does nothing with it.
     */
    public static final String Action = "thumbsUser";
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    @BindView(R.id.daily_user_recyclerview)
    public ListView userListView;         // 日常考核列表
    @BindView(R.id.daliy_user_tongji_tv)
    TextView daliyUserTongjiTv;             //统计信息

    @BindView(R.id.daily_people_choose_layout)
    public LinearLayout peopleChooseLayout;
    @BindView(R.id.daily_people_choose_tv)
    public TextView peopleTv;                    //默认选  全部员工
    @BindView(R.id.daily_people_choose_iv)
    public ImageView peopleIv;                  //图片

    @BindView(R.id.daily_time_choose_tv)
    public TextView timeChooseTv;
    @BindView(R.id.daily_time_choose_iv)
    public ImageView timeIV;

    @BindView(R.id.daily_role_choose_layout)
    public LinearLayout roleChooseLayout;
    @BindView(R.id.daily_role_choose_tv)
    public TextView roleTv;
    @BindView(R.id.daily_role_choose_iv)
    public ImageView roleIv;

    @BindView(R.id.daily_choose_recyclerview)
    public RecyclerView chooseRecyclerview;     //选择列表
    /**
     * Adapter over chooseSourc, shared by the staff and role drop-downs, so what it shows depends
     * on which header last refilled chooseSourc.
     */
    private DailyUserChooseAdapter shooseAdapter;

    /**
     * Year-month-day picker built in initView; picking a date stores it in time and reloads
     * through getDataChoose.
     */
    private TimePickerView timePickerView;      //时间选择


    /**
     * Parses the JSON string in each report's result field into a DailyDetailResultBean to get the
     * row's detail text.
     */
    private Gson gson;
    private DailyUserAdapter userAdapter;

    /**
     * Sent as reporter to dailyReportScreen.do; stays empty until a staff entry is picked, and the
     * "all" entry sets it back to an empty string.
     */
    private String childPhone = "";             //选择 添加日常人
    /**
     * Sent as roleName; taken from the value of the picked role entry, not its name, and empty for
     * the "all" entry.
     */
    private String roleName = "";              //选择 角色（部门）
    /**
     * Sent as reportDate in yyyy-MM-dd form; empty until a date is picked, and no code in this
     * class clears it again.
     */
    private String time = "";                 //选择时间

    /**
     * Rows shown by userAdapter; cleared when page 1 arrives, appended to by load-more, and
     * indexed by list position in the item click and in onActivityResult.
     */
    private List<DailyUserListModel> dataSource = new ArrayList<>();
    /**
     * Backing list of the drop-down adapter; each header click clears it and copies peopleSourc or
     * roleSourc into it in order, so positions match the source list.
     */
    private List<DailyUserShowBean> chooseSourc = new ArrayList<>();
    /**
     * Filled by chooseListGet with an "all staff" entry at index 0, followed by the server's child
     * accounts.
     */
    private List<DailyUserShowBean> peopleSourc = new ArrayList<>();  //左边员工 选择
    /**
     * Same layout as peopleSourc: an "all" entry at index 0 with an empty value, then the server's
     * roles.
     */
    private List<DailyUserShowBean> roleSourc = new ArrayList<>();   //右边角色 选择

    /**
     * Read by the drop-down item click to decide whether the pick sets childPhone or roleName.
     */
    private int chooseType;       //1左边 点击  2右边点击

    /**
     * True while the drop-down list is visible; each header click flips it, and picking an item
     * sets it back to false.
     */
    private boolean isShow = false;

    /**
     * Reset to 1 by refresh and by getDataChoose, raised by one before each load-more request and
     * lowered again if that request fails, so a failed page is requested again on the next pull.
     */
    private int page = 1;                   //用于上拉加载
    /**
     * Set to true by getDataChoose and never set back to false in this class, so once any filter
     * is used, refresh and load-more keep calling dailyReportScreen.do.
     */
    private boolean isChoose = false;       //判断上拉 判断  数据源（选择 或者 默认）

    @Override
    public int setLayout() {
        return R.layout.activity_daliy_user;
    }

    @Override
    public void initView() {
        //注册广播
        IntentFilter filter = new IntentFilter(Action);
        // Paired with unregisterReceiver in onDestroy; removing either call leaks the receiver or
        // makes the unregister call throw.
        registerReceiver(receiver, filter);

        gson = new Gson();
        // The adapter is given the dataSource list itself, so later clear and add calls on
        // dataSource only need notifyDataSetChanged to appear on screen.
        userAdapter = new DailyUserAdapter(this, dataSource);

        //按账号类型决定是否显示 新增 按钮
        if (!SharedPreferencesUtils.getMain(this)) {
            isRightMenu = true;
            titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.add_btn));
            titleRightTv1.setText(getResources().getString(R.string.xinzeng));
        }
        setTitle(getResources().getString(R.string.daily_title_user));
        //筛选列表
        shooseAdapter = new DailyUserChooseAdapter(this, chooseSourc);
        LinearLayoutManager layoutManager = new LinearLayoutManager(DailyUserActivity.this);
        chooseRecyclerview.setLayoutManager(layoutManager);
        chooseRecyclerview.setAdapter(shooseAdapter);
        // The drop-down starts hidden; the staff and role header clicks show and hide it.
        chooseRecyclerview.setVisibility(View.GONE);

        //日常考勤 item 点击
        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Unread rows (isRead 0) are first marked read on the server, and the detail
                // screen opens only from that request's success callback, so if it fails nothing
                // opens. Rows already read skip the request.
                if (dataSource.get(position).getIsRead() == 0) {
                    //标记已读
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", dataSource.get(position).getId());
                    NewNetTool.getInstance().startRequest(DailyUserActivity.this, true, "/dailyReport/dailyReportReadIf.do", map, StateBean.class, new NewCallBack<StateBean>() {
                        @Override
                        public void onSuccess(StateBean response) {
                            // Extras for the detail screen: report id, like flag, like id,
                            // reporter phone and list position; the position comes back in
                            // onActivityResult to find the row to update.
                            Intent intent = new Intent(DailyUserActivity.this, DailyUserDetailActivity.class);
                            intent.putExtra("id", dataSource.get(position).getId());
                            intent.putExtra("accountZAN", dataSource.get(position).getAccountZanIf());
                            intent.putExtra("zanId", dataSource.get(position).getZanId());
                            intent.putExtra("phone", dataSource.get(position).getChildPhone());
                            intent.putExtra("position", position);
                            // Request code 666; onActivityResult handles a result only when the
                            // result code equals the request code, so the detail screen must
                            // answer with 666.
                            startActivityForResult(intent, 666);
                            // The row is marked read locally after the detail screen starts;
                            // onResume's notifyDataSetChanged redraws it when the user returns.
                            dataSource.get(position).setIsRead(1);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                } else {
                    Intent intent = new Intent(DailyUserActivity.this, DailyUserDetailActivity.class);
                    intent.putExtra("id", dataSource.get(position).getId());
                    intent.putExtra("accountZAN", dataSource.get(position).getAccountZanIf());
                    intent.putExtra("zanId", dataSource.get(position).getZanId());
                    intent.putExtra("phone", dataSource.get(position).getChildPhone());
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 666);
                }
            }
        });
        // Binds xRefreshView to the ListView and adapter and routes pull-down and pull-up to the
        // two callbacks below.
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, this);
        builder
                .setYourListView(userListView).setBaseAdapter(userAdapter)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        // Refresh always restarts at page 1 and reuses whichever path was used
                        // last, so active filters survive a pull-to-refresh.
                        page = 1;
                        if (isChoose) {
                            //选择的数据 或者 默认的数据源
                            getDataChoose();
                        } else {
                            getData();
                        }

                    }

                    @Override
                    public void doOnLoadMore() {
                        // page rises before the request and onError lowers it back. Example: after
                        // page 2 is shown, a failed load-more turns page 3 back into 2, so the
                        // next pull asks for page 3 again.
                        page++;
                        if (isChoose) {
                            isChoose = true;
                            // Same filter parameters as getDataChoose, with the raised page
                            // number.
                            Map<String, Object> map = new HashMap<>();
                            map.put("page", page);
                            map.put("reporter", childPhone);
                            map.put("reportDate", time);
                            map.put("roleName", roleName);
                            NewNetTool.getInstance().startRequest(DailyUserActivity.this, true, "/dailyReport/dailyReportScreen.do", map, DailyUserResultBean.class, new NewCallBack<DailyUserResultBean>() {
                                @Override
                                public void onSuccess(DailyUserResultBean response) {
                                    // A null data object is treated as the end of the list.
                                    if (response.getData() == null) {
                                        xRefreshView.setLoadComplete(true);
                                    } else {
                                        // A non-empty page is converted row by row and appended to
                                        // dataSource; an empty or missing list marks loading as
                                        // complete instead.
                                        if (response.getData().getBeanlist() != null && response.getData().getBeanlist().size() > 0) {
                                            for (int i = 0; i < response.getData().getBeanlist().size(); i++) {
                                                DailyUserListModel model = new DailyUserListModel();
                                                // The numeric id is turned into a string by
                                                // concatenating it with an empty string.
                                                model.setId(response.getData().getBeanlist().get(i).getId() + "");
                                                model.setName(response.getData().getBeanlist().get(i).getReporterName());
                                                try {
                                                    // The result field is a JSON string; a parse failure
                                                    // is caught and printed, so the row is still added,
                                                    // just without its detail text.
                                                    DailyDetailResultBean deailBean = gson.fromJson(response.getData().getBeanlist().get(i).getResult(), DailyDetailResultBean.class);
                                                    if (deailBean != null) {
                                                        model.setDetail(deailBean.getReportYes());
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                model.setIsRead(response.getData().getBeanlist().get(i).getIsRead());
                                                model.setZanId(response.getData().getBeanlist().get(i).getZanId());
                                                model.setAccountZanIf(response.getData().getBeanlist().get(i).getAccountZanIf());
                                                model.setChildPhone(response.getData().getBeanlist().get(i).getChildPhone());
                                                model.setCreateTime(response.getData().getBeanlist().get(i).getCreateTime());
                                                dataSource.add(model);
                                            }
                                            xRefreshView.stopLoadMore(true);
                                        } else {
                                            xRefreshView.setLoadComplete(true);
                                        }
                                        userAdapter.notifyDataSetChanged();

                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    xRefreshView.stopLoadMore(false);
                                    // Undoes the increment so the same page is asked for on the
                                    // next pull.
                                    page -= 1;
                                }
                            });
                        } else {
                            // Default path: the logged-in user's phone as reporter, with no date
                            // or role.
                            Map<String, Object> map = new HashMap<>();
                            map.put("page", page);
                            map.put("reporter", SharedPreferencesUtils.getTel(DailyUserActivity.this));
                            NewNetTool.getInstance().startRequest(DailyUserActivity.this, true, "/dailyReport/selectDailyList.do", map, DailyUserResultBean.class, new NewCallBack<DailyUserResultBean>() {
                                @Override
                                public void onSuccess(DailyUserResultBean response) {
                                    // Unlike the filtered branch, a null data object here also
                                    // shows the server's retMsg as a toast.
                                    if (response.getData() == null) {
                                        Utils.showShortToast(response.getRetMsg());
                                        xRefreshView.setLoadComplete(true);
                                    } else {
                                        if (response.getData() != null) {
                                            if (response.getData().getBeanlist() != null && response.getData().getBeanlist().size() > 0) {
                                                for (int i = 0; i < response.getData().getBeanlist().size(); i++) {
                                                    DailyUserListModel model = new DailyUserListModel();
                                                    model.setId(response.getData().getBeanlist().get(i).getId() + "");
                                                    model.setName(response.getData().getBeanlist().get(i).getReporterName());
                                                    try {
                                                        DailyDetailResultBean deailBean = gson.fromJson(response.getData().getBeanlist().get(i).getResult(), DailyDetailResultBean.class);
                                                        if (deailBean != null) {
                                                            model.setDetail(deailBean.getReportYes());
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    model.setIsRead(response.getData().getBeanlist().get(i).getIsRead());
                                                    model.setZanId(response.getData().getBeanlist().get(i).getZanId());
                                                    model.setAccountZanIf(response.getData().getBeanlist().get(i).getAccountZanIf());
                                                    model.setChildPhone(response.getData().getBeanlist().get(i).getChildPhone());
                                                    model.setCreateTime(response.getData().getBeanlist().get(i).getCreateTime());
                                                    dataSource.add(model);
                                                }
                                                xRefreshView.stopLoadMore(true);
                                            } else {
                                                xRefreshView.setLoadComplete(true);
                                            }
                                        }
                                        userAdapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    xRefreshView.stopLoadMore(false);
                                    page -= 1;
                                }
                            });
                        }

                    }
                }).build();
        //  日期选择器
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // The picker's years run from the current year minus 30 up to the current year, and it
        // opens on today.
        Calendar calendar = Calendar.getInstance();
        int future = calendar.get(Calendar.YEAR);
        timePickerView.setRange(future - 30, future);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Locale.CHINA fixes the formatting locale; the pattern gives a four-digit year
                // with zero-padded month and day.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                timeChooseTv.setText(format.format(date));
                // The same formatted string is shown and sent as reportDate; picking a date starts
                // a filtered reload from page 1, combined with any staff or role already chosen.
                time = format.format(date);
                timeIV.setImageDrawable(getResources().getDrawable(R.mipmap.is_down));
                timeChooseTv.setTextColor(getResources().getColor(R.color.fontColor));
                getDataChoose();
            }
        });
        // Dismissing without a pick restores the arrow and colour that chooseTimeClick switched to
        // the open state.
        timePickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                timeIV.setImageDrawable(getResources().getDrawable(R.mipmap.is_down));
                timeChooseTv.setTextColor(getResources().getColor(R.color.fontColor));
            }
        });

        chooseRecyclerview.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any pick closes the drop-down, re-enables the controls disabled while it was
                // open, and resets both headers' arrows and colours.
                isShow = false;
                chooseRecyclerview.setVisibility(View.GONE);
                timeChooseTv.setEnabled(true);
                peopleChooseLayout.setEnabled(true);
                roleChooseLayout.setEnabled(true);
                peopleIv.setImageDrawable(getResources().getDrawable(R.mipmap.is_down));
                roleIv.setImageDrawable(getResources().getDrawable(R.mipmap.is_down));
                peopleTv.setTextColor(getResources().getColor(R.color.fontColor));
                roleTv.setTextColor(getResources().getColor(R.color.fontColor));

                // chooseType 1 means chooseSourc holds the staff entries; index 0 is "all staff"
                // with an empty childPhone, which removes the staff filter.
                if (chooseType == 1) {
                    //左侧员工选择  子账号电话
                    peopleTv.setText(chooseSourc.get(position).getName());
                    childPhone = chooseSourc.get(position).getChildPhone();
                    //选择列表数据    刷新
                    getDataChoose();
                } else {
                    //右侧角色选择
                    roleTv.setText(chooseSourc.get(position).getName());
                    // roleSourc is read directly; it matches chooseSourc position for position
                    // because roleChooseClick copied roleSourc into it in order.
                    roleName = roleSourc.get(position).getValue();
                    //选择列表数据    刷新
                    getDataChoose();
                }
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws rows whose read or like state changed while another screen was on top, such as
        // setIsRead(1) set after opening the detail.
        userAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // getData loads the first page of the default list, and chooseListGet fills the filter
        // options; the two requests do not wait for each other.
        getData();
        //选择列表数据
        chooseListGet();
    }

    /**
     * Loads the default list for the logged-in user's phone; it is called from initData and from
     * refresh while no filter has been used.
     */
    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("reporter", SharedPreferencesUtils.getTel(DailyUserActivity.this));
        NewNetTool.getInstance().startRequest(DailyUserActivity.this, true, "/dailyReport/selectDailyList.do", map, DailyUserResultBean.class, new NewCallBack<DailyUserResultBean>() {
            @Override
            public void onSuccess(DailyUserResultBean response) {
                // Stops the refresh spinner and clears the load-complete state, so load-more works
                // again after a refresh that followed the last page.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                // Both callers leave page at 1, so each call replaces the whole list.
                if (page == 1) {
                    dataSource.clear();
                }
                // Missing data or an empty list leaves dataSource empty after the clear, so the
                // list shows no rows.
                if (response.getData() != null && response.getData().getBeanlist() != null && response.getData().getBeanlist().size() > 0) {
                    for (int i = 0; i < response.getData().getBeanlist().size(); i++) {
                        DailyUserListModel model = new DailyUserListModel();
                        model.setId(response.getData().getBeanlist().get(i).getId() + "");
                        model.setName(response.getData().getBeanlist().get(i).getReporterName());
                        try {
                            DailyDetailResultBean deailBean = gson.fromJson(response.getData().getBeanlist().get(i).getResult(), DailyDetailResultBean.class);
                            if (deailBean != null) {
                                model.setDetail(deailBean.getReportYes());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        model.setIsRead(response.getData().getBeanlist().get(i).getIsRead());
                        model.setZanId(response.getData().getBeanlist().get(i).getZanId());
                        model.setAccountZanIf(response.getData().getBeanlist().get(i).getAccountZanIf());
                        model.setChildPhone(response.getData().getBeanlist().get(i).getChildPhone());
                        model.setCreateTime(response.getData().getBeanlist().get(i).getCreateTime());
                        dataSource.add(model);
                    }
                }

                userAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the spinner stops; the previous rows stay.
                xRefreshView.stopRefresh();
            }
        });
    }

    /*  选择区     时间         */
    @OnClick(R.id.daily_time_choose_layout)
    public void chooseTimeClick() {
        // Opens the date picker and hides the keyboard; the arrow and colour stay in the open
        // state until a date is picked or the picker is dismissed.
        timePickerView.show();
        Utils.closeSoftKeyboard(DailyUserActivity.this);
        //开启时间选择
        timeIV.setImageDrawable(getResources().getDrawable(R.mipmap.is_up));
        timeChooseTv.setTextColor(getResources().getColor(R.color.huang));

    }

    /*   左边   分组     */
    @OnClick(R.id.daily_people_choose_layout)
    public void peopleChooseClick() {
        // Records that the drop-down is for staff, so the item click sets childPhone.
        chooseType = 1;
        peopleChooseLayout.setEnabled(true);
        roleChooseLayout.setEnabled(false);
        // A second tap on the header closes the drop-down and restores the controls; the first tap
        // opens it.
        if (isShow) {
            isShow = false;
            chooseRecyclerview.setVisibility(View.GONE);
            peopleIv.setImageDrawable(getResources().getDrawable(R.mipmap.is_down));
            peopleTv.setTextColor(getResources().getColor(R.color.fontColor));
            timeChooseTv.setEnabled(true);
            peopleChooseLayout.setEnabled(true);
            roleChooseLayout.setEnabled(true);
        } else {
            isShow = true;
            peopleIv.setImageDrawable(getResources().getDrawable(R.mipmap.is_up));
            chooseRecyclerview.setVisibility(View.VISIBLE);
            // Refills the shared list with the staff entries; if chooseListGet has not finished or
            // the server sent no staff, the drop-down is empty.
            chooseSourc.clear();
            chooseSourc.addAll(peopleSourc);
            shooseAdapter.notifyDataSetChanged();
            peopleTv.setTextColor(getResources().getColor(R.color.huang));
            // While the drop-down is open, timeChooseTv and the role header are disabled.
            timeChooseTv.setEnabled(false);
            peopleChooseLayout.setEnabled(true);
            roleChooseLayout.setEnabled(false);
        }
    }

    /*   右边  角色       */
    @OnClick(R.id.daily_role_choose_layout)
    public void roleChooseClick() {
        // Mirrors peopleChooseClick using roleSourc and the staff header; here no header is
        // disabled before the isShow check.
        chooseType = 2;
        if (isShow) {
            isShow = false;
            chooseRecyclerview.setVisibility(View.GONE);
            roleIv.setImageDrawable(getResources().getDrawable(R.mipmap.is_down));
            roleTv.setTextColor(getResources().getColor(R.color.fontColor));
            timeChooseTv.setEnabled(true);
            roleChooseLayout.setEnabled(true);
            peopleChooseLayout.setEnabled(true);
        } else {
            isShow = true;
            roleIv.setImageDrawable(getResources().getDrawable(R.mipmap.is_up));
            chooseRecyclerview.setVisibility(View.VISIBLE);
            roleTv.setTextColor(getResources().getColor(R.color.huang));
            chooseSourc.clear();
            chooseSourc.addAll(roleSourc);
            shooseAdapter.notifyDataSetChanged();
            timeChooseTv.setEnabled(false);
            roleChooseLayout.setEnabled(true);
            peopleChooseLayout.setEnabled(false);

        }
    }


    /**
     * 日常统计   筛选       数据模型
     */
    public void chooseListGet() {

        // Sent with no parameters; the reply fills the statistic text and both option lists.
        NewNetTool.getInstance().startRequest(DailyUserActivity.this, true, "/dailyReport/dailyReportCountRoleList.do", null, DailyUserChooseBean.class, new NewCallBack<DailyUserChooseBean>() {
            @Override
            public void onSuccess(DailyUserChooseBean response) {
                // Without data the statistic text and both option lists stay as they are.
                if (response.getData() == null) {
                    return;
                }
                //统计
                daliyUserTongjiTv.setText(response.getData().getContent());

                // The "all staff" entry is added only when the server returns at least one child
                // account; its empty childPhone sends an empty reporter filter.
                if (response.getData().getChildList() != null && response.getData().getChildList().size() > 0) {
                    //员工选择   默认选项  ---全部员工
                    DailyUserShowBean model1 = new DailyUserShowBean();
                    model1.setId(0);
                    model1.setChildPhone("");
                    model1.setName(getResources().getString(R.string.daily_title_all));
                    // The option lists are appended to, never cleared; chooseListGet is called
                    // only from initData here, so each list is filled once.
                    peopleSourc.add(model1);

                    for (int i = 0; i < response.getData().getChildList().size(); i++) {
                        DailyUserShowBean model = new DailyUserShowBean();
                        model.setId(response.getData().getChildList().get(i).getId());
                        model.setChildPhone(response.getData().getChildList().get(i).getChildAccountMobile());
                        model.setName(response.getData().getChildList().get(i).getChildAccountName());
                        peopleSourc.add(model);
                    }
                }
                // Role options are built the same way: "all" at index 0 with an empty value, then
                // each role's id, name and value; the value is what roleName later sends.
                if (response.getData().getRoleList() != null && response.getData().getRoleList().size() > 0) {
                    DailyUserShowBean model1 = new DailyUserShowBean();
                    model1.setId(0);
                    model1.setName(getResources().getString(R.string.daily_title_all));
                    model1.setValue("");
                    roleSourc.add(model1);

                    for (int i = 0; i < response.getData().getRoleList().size(); i++) {
                        DailyUserShowBean model = new DailyUserShowBean();
                        model.setId(response.getData().getRoleList().get(i).getId());
                        model.setName(response.getData().getRoleList().get(i).getName());
                        model.setValue(response.getData().getRoleList().get(i).getValue());
                        roleSourc.add(model);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 选择列表    数据展示
     */
    public void getDataChoose() {
        // Any filter change moves the activity to the filtered path for good and restarts at page
        // 1, so earlier pages are replaced.
        isChoose = true;
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // All three filters are sent together, so choosing one keeps the others, and an empty
        // string sends that field with no value.
        map.put("reporter", childPhone);
        map.put("reportDate", time);
        map.put("roleName", roleName);
        NewNetTool.getInstance().startRequest(DailyUserActivity.this, true, "/dailyReport/dailyReportScreen.do", map, DailyUserResultBean.class, new NewCallBack<DailyUserResultBean>() {
            @Override
            public void onSuccess(DailyUserResultBean response) {
                // Same success handling as getData: stop the spinner, reset load-complete, clear
                // on page 1, convert the rows and notify the adapter.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                if (page == 1) {
                    dataSource.clear();
                }
                if (response.getData() != null && response.getData().getBeanlist() != null && response.getData().getBeanlist().size() > 0) {
                    for (int i = 0; i < response.getData().getBeanlist().size(); i++) {
                        DailyUserListModel model = new DailyUserListModel();
                        model.setId(response.getData().getBeanlist().get(i).getId() + "");
                        model.setName(response.getData().getBeanlist().get(i).getReporterName());
                        try {
                            DailyDetailResultBean deailBean = gson.fromJson(response.getData().getBeanlist().get(i).getResult(), DailyDetailResultBean.class);
                            if (deailBean != null) {
                                model.setDetail(deailBean.getReportYes());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        model.setIsRead(response.getData().getBeanlist().get(i).getIsRead());
                        model.setZanId(response.getData().getBeanlist().get(i).getZanId());
                        model.setAccountZanIf(response.getData().getBeanlist().get(i).getAccountZanIf());
                        model.setChildPhone(response.getData().getBeanlist().get(i).getChildPhone());
                        model.setCreateTime(response.getData().getBeanlist().get(i).getCreateTime());
                        dataSource.add(model);
                    }
                }
                userAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the list is not cleared, so rows from the previous filter stay on
                // screen.
                xRefreshView.stopRefresh();
            }
        });
    }


    /**
     * 点赞 广播接收（空实现）
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        // Receives thumbsUser broadcasts but leaves the list untouched; like changes reach the
        // list through onActivityResult.
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * 取消广播注册
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView.
        unregisterReceiver(receiver);
    }

    /**
     * 详情页回调   更新点赞状态
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is handled only when resultCode equals requestCode; for the detail screen both
        // are 666.
        if (requestCode == resultCode) {
            // The index sent in the extras when the detail screen was opened; it only finds the
            // right row if dataSource has not been reloaded since then.
            int position = data.getIntExtra("position", -1);
            // The detail screen returns the like id under "id" and the like flag under "enable";
            // both are copied into the row before it is redrawn.
            String zanId = data.getStringExtra("id");
            dataSource.get(position).setAccountZanIf(data.getBooleanExtra("enable", false));
            dataSource.get(position).setZanId(zanId);

            userAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.daily_rule_btn)
    public void onClick() {
        // Opens the rules description screen with no extras and no result expected.
        Intent intent = new Intent(this, DailyUserDescrActivity.class);
        startActivity(intent);
    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        Intent intent = new Intent(DailyUserActivity.this, DailyUserSonAddActivity.class);
        // Request code 123; onActivityResult acts on this result only if the add screen also
        // returns 123.
        startActivityForResult(intent, 123);
    }
}
