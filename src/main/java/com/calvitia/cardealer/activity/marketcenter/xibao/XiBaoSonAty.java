/*
 * Shows a list of report entries fetched from the server, filtered by day, week, month or a picked
 * date. Each response is split into a not-shared list and a shared list, and the user switches
 * between them through a drop-down popup. Every fetch goes through getXibao, whose success
 * callback stores the response in resuleBean, fills dataSource with the not-shared list and
 * rebuilds the popup from the new counts. The last filter and date are kept in filterStr and
 * dataStr, so a delete, or any String posted on the default EventBus, repeats the same query.
 */
package com.calvitia.cardealer.activity.marketcenter.xibao;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.example.zhouwei.library.CustomPopWindow;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.carManager.NormalVerticalRecyclerViewAdapter;
import com.calvitia.cardealer.adapter.marketcenter.XibaoShowAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.NormalSortBean;
import com.calvitia.cardealer.model.xibao.XibaoShowBean;
import com.calvitia.cardealer.model.xibao.XibaoShowResultBean;
import com.calvitia.cardealer.model.xibao.XibaoShowSonResultBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.view.RecyclerItemClickListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class XiBaoSonAty extends BaseActivity {
    @BindView(R.id.xibao_manager_rg)
    RadioGroup xibaoManagerRg;
    @BindView(R.id.xibao_recyclerview)
    public RecyclerView xibaoRecyclerView;
    @BindView(R.id.xibao_time_rb)
    public RadioButton timeRb;
    @BindView(R.id.tv_share_type)
    public TextView shareTypeTv;
    @BindView(R.id.xibao_share_type_layout)
    public FrameLayout shareTypeLayout;

    /**
     * filterStr holds the last filter keyword sent (DAY, WEEK, MONTH or SELECT), and dataStr holds
     * the yyyy-MM-dd date sent with SELECT. dataStr is null for the other filters, and both are
     * replayed by the delete and EventBus reloads.
     */
    private String filterStr, dataStr;
    private boolean isShowIcoin = false;
    private TimePickerView timePickerView;
    /**
     * Backing list for showAdapter. It is only ever cleared and refilled in place, never
     * reassigned, and each change is followed by notifyDataSetChanged on showAdapter.
     */
    private List<XibaoShowBean> dataSource = new ArrayList<>();
    private XibaoShowAdapter showAdapter;

    private boolean isMain;
    /**
     * Index last chosen in the share-type popup, 0 for not shared and 1 for shared; only the popup
     * callback sets it.
     */
    public int selectItemNum = 0;
    private CustomPopWindow mListPopWindowLeft;
    /**
     * Most recent successful list response, holding both lists and their counts. The popup reads
     * it when it is built and again when an entry is chosen, and it stays null until the first
     * request succeeds.
     */
    private XibaoShowSonResultBean resuleBean;

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.chehangxibao));
        showAdapter = new XibaoShowAdapter(this, dataSource);

        titleRightRl1.setVisibility(View.VISIBLE);
        titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.add_btn));
        titleRightTv1.setText(getResources().getString(R.string.xinzeng));

        // The two branches differ only in the flag handed to setShowIcoin, which ends up as the
        // negation of isMain; the layout manager and adapter setup is identical.
        isMain = SharedPreferencesUtils.getMain(MyApp.getmContext());
        if (!isMain) {
            isShowIcoin = true;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            xibaoRecyclerView.setLayoutManager(linearLayoutManager);
            showAdapter.setShowIcoin(isShowIcoin);
            xibaoRecyclerView.setAdapter(showAdapter);
        } else {
            isShowIcoin = false;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            xibaoRecyclerView.setLayoutManager(linearLayoutManager);
            showAdapter.setShowIcoin(isShowIcoin);
            xibaoRecyclerView.setAdapter(showAdapter);
        }

        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);

        Calendar calendar = Calendar.getInstance();
        // Years offered run from thirty before the current year up to the current year, and the
        // picker opens at today.
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 30, calendar.get(Calendar.YEAR));
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A picked date becomes both the button label and dataStr in yyyy-MM-dd form, and
                // the list is reloaded with the SELECT filter for that day.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                timeRb.setText(format.format(date));
                dataStr = format.format(date);
                getXibao("SELECT", dataStr);
                filterStr = "SELECT";
            }
        });

        xibaoManagerRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each preset clears the picked date and restores the time button's prompt text,
                // so a later reload repeats the preset rather than an old date. The request itself
                // is sent with null as its date, and checked ids other than the three presets are
                // ignored.
                switch (checkedId) {
                    case R.id.xibao_day_rb:
                        timeRb.setText(getResources().getString(R.string.xuanzeshijian));
                        getXibao("DAY", null);
                        filterStr = "DAY";
                        dataStr = null;
                        break;
                    case R.id.xibao_week_rb:
                        timeRb.setText(getResources().getString(R.string.xuanzeshijian));
                        filterStr = "WEEK";
                        dataStr = null;
                        getXibao("WEEK", null);
                        break;
                    case R.id.xibao_moon_rb:
                        timeRb.setText(getResources().getString(R.string.xuanzeshijian));
                        filterStr = "MONTH";
                        getXibao("MONTH", null);
                        dataStr = null;
                        break;
                }
            }
        });

        showAdapter.setDeleteOnListener(new XibaoShowAdapter.DeleteOnListener() {
            @Override
            public void deleteOnListener(final int pos) {
                // The server call is keyed by the id of the entry at the clicked position. On
                // success that same position is removed locally before the full reload replaces
                // the list, and a failed delete changes nothing.
                Map<String, String> map = new HashMap<>();
                map.put("id", "" + dataSource.get(pos).getId());

                NewNetTool.getInstance().startRequest(
                        XiBaoSonAty.this,
                        true,
                        "/deleteGleefulReport.do",
                        map,
                        XibaoShowResultBean.class,
                        new NewCallBack<XibaoShowResultBean>() {
                            @Override
                            public void onSuccess(XibaoShowResultBean xibaoShowResultBean) {
                                dataSource.remove(pos);
                                showAdapter.notifyDataSetChanged();
                                // Reload so the cached lists and counts match the server.
                                getXibao(filterStr, dataStr);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }
        });

        xibaoRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(XiBaoSonAty.this, XiBaoShowDetailAty.class);
                // The entry goes to the detail screen as a Serializable extra under xibao_model,
                // so the cast requires XibaoShowBean instances to be Serializable.
                intent.putExtra("xibao_model", (Serializable) dataSource.get(position));
                startActivity(intent);
            }
        }));
    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        // The right-hand title button opens XiBaoLeixingAty.
        Intent intent = new Intent(this, XiBaoLeixingAty.class);
        startActivity(intent);
    }

    @Override
    public void initData() {
        // The first load uses the DAY filter with no date. Registering with EventBus lets later
        // String events trigger reloads.
        getXibao("DAY", null);
        filterStr = "DAY";
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register in initData, so a destroyed screen stops receiving
        // reload events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_xi_bao_son_aty;
    }

    /**
     * 获取喜报列表
     */
    public void getXibao(String filter, String dataStr) {
        // Sends filter and date as request parameters, with date null for the DAY, WEEK and MONTH
        // presets. On success the list always switches to the not-shared entries and the popup is
        // rebuilt from the new counts, whichever popup entry was chosen before. An error leaves
        // the current list as it is.
        Map<String, String> map = new HashMap<>();
        map.put("filter", filter);
        map.put("date", dataStr);

        NewNetTool.getInstance().startGetRequest(
                this,
                true,
                "/getGleefulReportListNew.do",
                map,
                XibaoShowSonResultBean.class,
                new NewCallBack<XibaoShowSonResultBean>() {
                    @Override
                    public void onSuccess(XibaoShowSonResultBean xibaoShowResultBean) {
                        dataSource.clear();

                        // The header reads the un_share label followed by the count in brackets,
                        // so a count of 4 gives the label plus (4).
                        shareTypeTv.setText(getResources().getString(R.string.un_share)
                                + "(" + xibaoShowResultBean.getData().getNotShareListCount() + ")");

                        // resuleBean must be set before initSortData runs, because the popup
                        // labels its entries from its counts.
                        resuleBean = xibaoShowResultBean;

                        dataSource.addAll(xibaoShowResultBean.getData().getNotShareList());
                        showAdapter.notifyDataSetChanged();

                        initSortData();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }
        );
    }

    @OnClick(R.id.xibao_time_rb)
    public void timeClick() {
        // Only opens the date picker; the selection listener set in initView performs the reload.
        timePickerView.show();
    }

    /**
     * Any String posted on the default EventBus, whatever its content, resets the time button's
     * label and reloads with the stored filter and date.
     */
    @Subscribe
    public void helloEventBus(String message) {
        timeRb.setText(getResources().getString(R.string.xuanzeshijian));
        getXibao(filterStr, dataStr);
    }

    private void initSortData() {
        // A new popup is built on every successful load so its entries show the counts from the
        // latest resuleBean; its dismiss listener does nothing.
        View contentViewLeft = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleListLeftView(contentViewLeft);

        mListPopWindowLeft = new CustomPopWindow.PopupWindowBuilder(this)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .setView(contentViewLeft)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
    }

    private void handleListLeftView(View contentView) {
        // Entry 0 is the not-shared list and starts selected, and entry 1 is the shared list. Each
        // label carries its count, so counts of 3 and 5 give the two labels followed by (3) and
        // (5).
        final ArrayList<NormalSortBean> data = new ArrayList<>();

        data.add(new NormalSortBean(getResources().getString(R.string.daily_title_yunying_other_car_share_no)
                + "(" + resuleBean.getData().getNotShareListCount() + ")", true));
        data.add(new NormalSortBean(getResources().getString(R.string.daily_title_yunying_other_car_share_yes)
                + "(" + resuleBean.getData().getSharedListCount() + ")", false));

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_sort_pop);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(XiBaoSonAty.this);
        adapter.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface() {
            @Override
            public void sortSelectListener(int pos) {
                // Selecting an entry marks only that index as selected, then refills dataSource
                // from resuleBean and updates the header. pos 0 picks the not-shared list, pos 1
                // the shared list, and any other index leaves the list empty.
                dataSource.clear();
                selectItemNum = pos;
                for (int i = 0; i < data.size(); i++) {
                    if (i == pos) {
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }

                mListPopWindowLeft.dissmiss();

                adapter.setDataList(data);
                if (pos == 0) {
                    shareTypeTv.setText(getResources().getString(R.string.daily_title_yunying_other_car_share_no)
                            + "(" + resuleBean.getData().getNotShareListCount() + ")");
                    dataSource.addAll(resuleBean.getData().getNotShareList());
                } else if (pos == 1) {
                    shareTypeTv.setText(getResources().getString(R.string.daily_title_yunying_other_car_share_yes)
                            + "(" + resuleBean.getData().getSharedListCount() + ")");
                    dataSource.addAll(resuleBean.getData().getSharedList());
                }

                showAdapter.notifyDataSetChanged();

                mListPopWindowLeft.dissmiss();
            }
        });

        recyclerView.setLayoutManager(manager);
        adapter.setDataList(data);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.xibao_share_type_layout)
    public void shareType() {
        LogUtil.d("aaaaaaaaaaaaaaaa");
        try {
            // Until the first load succeeds the popup has not been built, so this call throws and
            // the exception is only printed.
            mListPopWindowLeft.showAsDropDown(shareTypeLayout, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
