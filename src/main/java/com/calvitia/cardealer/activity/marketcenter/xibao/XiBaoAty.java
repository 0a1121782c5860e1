/*
 * Shows a list of reports loaded from /getGleefulReportList.do, filtered by day, week, month or a
 * date picked in a time picker. From the list the user can delete an entry, open its detail screen
 * or start adding a new one. Every load goes through getXibao, which replaces the contents of
 * dataSource and toggles the no-data image. filterStr and dataStr hold the last filter and date.
 * helloEventBus uses them to repeat the same request whenever a String is posted on EventBus, as
 * XiBaoLeixingAty and XiBaoShowDetailAty do when they are destroyed.
 */
package com.calvitia.cardealer.activity.marketcenter.xibao;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.marketcenter.XibaoShowAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.xibao.XibaoShowBean;
import com.calvitia.cardealer.model.xibao.XibaoShowResultBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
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

public class XiBaoAty extends BaseActivity {


    @BindView(R.id.xibao_manager_rg)
    RadioGroup xibaoManagerRg;
    @BindView(R.id.xibao_recyclerview)
    public RecyclerView xibaoRecyclerView;
    /**
     * Backing list for showAdapter; it is only cleared and refilled in place, never reassigned,
     * and each change is followed by notifyDataSetChanged.
     */
    private List<XibaoShowBean> dataSource = new ArrayList<>();
    private XibaoShowAdapter showAdapter;
   @BindView(R.id.xibao_time_rb)
    public RadioButton timeRb;
    @BindView(R.id.xibao_image)
    public RelativeLayout no_data_list_image;
   private ArrayList<String> stringArrayList;
    private TimePickerView timePickerView;
    private ArrayList<String> clglArrayList;
    /**
     * Last filter sent to getXibao: DAY, WEEK, MONTH or SELECT; helloEventBus reuses it for
     * reloads.
     */
    private String filterStr;
    /**
     * Picked date in yyyy-MM-dd form while filterStr is SELECT; the fixed-period choices set it
     * back to null.
     */
    private String dataStr;
    private boolean isMain;
    private boolean isShowIcoin=false;


    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.chehangxibao));
        showAdapter = new XibaoShowAdapter(XiBaoAty.this, dataSource);
        titleRightRl1.setVisibility(View.VISIBLE);
        titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.add_btn));
        titleRightTv1.setText(getResources().getString(R.string.xinzeng));
        // isMain comes from preferences. Both branches set up the same list and differ only in the
        // adapter flag: the icon is shown exactly when isMain is false.
        isMain = SharedPreferencesUtils.getMain(MyApp.getmContext());
        if (!isMain){
            isShowIcoin = true;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(XiBaoAty.this);
            xibaoRecyclerView.setLayoutManager(linearLayoutManager);
            showAdapter.setShowIcoin(isShowIcoin);
            xibaoRecyclerView.setAdapter(showAdapter);
        }else {
            isShowIcoin = false;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(XiBaoAty.this);
            xibaoRecyclerView.setLayoutManager(linearLayoutManager);
            showAdapter.setShowIcoin(isShowIcoin);
            xibaoRecyclerView.setAdapter(showAdapter);
        }

        // Date picker limited to the last 30 years: if the current year is Y, years Y-30 through Y
        // can be chosen, starting at today and without wrap-around scrolling.
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 30, calendar.get(Calendar.YEAR));
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The same formatted string is shown on timeRb, kept in dataStr for later reloads
                // and sent as the date with filter SELECT.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                timeRb.setText(format.format(date));
                dataStr = format.format(date);
                getXibao("SELECT", dataStr);
                filterStr = "SELECT";
            }
        });


        // Each fixed-period choice resets the time button label, clears dataStr and reloads with
        // that period and no date, so a later helloEventBus reload does not carry an old picked
        // date.
        xibaoManagerRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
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

        // pos is the adapter position at click time; the row is sent by its id and removed at that
        // same position only after the server call succeeds.
        showAdapter.setDeleteOnListener(new XibaoShowAdapter.DeleteOnListener() {
            @Override
            public void deleteOnListener(final int pos) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("id", "" + dataSource.get(pos).getId());
                NewNetTool.getInstance().startRequest(XiBaoAty.this, true, "/deleteGleefulReport.do", map
                        , XibaoShowResultBean.class, new NewCallBack<XibaoShowResultBean>() {
                            @Override
                            public void onSuccess(XibaoShowResultBean response) {
                                dataSource.remove(pos);
                                showAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }
        });

        // Tapping a row passes its bean under the key xibao_model, which XiBaoShowDetailAty reads
        // back in initData; the cast requires XibaoShowBean to be Serializable.
        xibaoRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(XiBaoAty.this, XiBaoShowDetailAty.class);
                intent.putExtra("xibao_model", (Serializable) dataSource.get(position));
                startActivity(intent);
            }
        }));

    }

    /**
     * Opens XiBaoLeixingAty to choose the type of a new entry; when that screen is destroyed, its
     * EventBus post makes this list reload.
     */
    @Override
    public void doMenuClick() {
        super.doMenuClick();
        Intent intent = new Intent(this, XiBaoLeixingAty.class);
        startActivity(intent);
    }

    /**
     * Loads the DAY view first, then registers with EventBus so helloEventBus gets reload events;
     * onDestroy unregisters before calling super.onDestroy.
     */
    @Override
    public void initData() {
        getXibao("DAY", null);
        filterStr = "DAY";
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_xi_bao_aty;
    }

    /**
     * Sends the filter and date, where the date is null for DAY, WEEK and MONTH, and on success
     * replaces dataSource with the response data. For example, a response with three items hides
     * the no-data image and shows three rows, while null or empty data leaves the list empty and
     * shows the image.
     */
    public void getXibao(String filter, String dataStr) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("filter", filter);
        map.put("date", dataStr);
        NewNetTool.getInstance().startGetRequest(XiBaoAty.this, true, "/getGleefulReportList.do", map, XibaoShowResultBean.class
                , new NewCallBack<XibaoShowResultBean>() {

                    @Override
                    public void onSuccess(XibaoShowResultBean response) {
                        dataSource.clear();
                        if (response.getData() != null && response.getData().size() > 0) {
                            dataSource.addAll(response.getData());
                            no_data_list_image.setVisibility(View.GONE);
                        } else {
                            no_data_list_image.setVisibility(View.VISIBLE);
                        }
                        showAdapter.notifyDataSetChanged();
                    }


                    @Override
                    public void onError(Throwable e) {
                        // A failure clears the rows from the previous load and shows the
                        // no-data image.
                        dataSource.clear();
                        showAdapter.notifyDataSetChanged();
                        no_data_list_image.setVisibility(View.VISIBLE);

                    }
                });
    }


    /**
     * Reached through the binding's debounced click listener; the picked date is handled by the
     * picker's OnTimeSelectListener set in initView.
     */
    @OnClick(R.id.xibao_time_rb)
    public void timeClick() {
        timePickerView.show();
    }

    /**
     * Runs for any String posted on EventBus while registered; it resets the time button label and
     * repeats the last request with filterStr and dataStr.
     */
    @Subscribe
    public void helloEventBus(String message) {
        timeRb.setText(getResources().getString(R.string.xuanzeshijian));
        getXibao(filterStr, dataStr);
    }
}
