/*
 * Builds the right-hand filter drawer shared by car-listing screens. Subclasses supply the inner
 * content layout, brand-click handling and a commit handler, while this base class wires four
 * option lists (brand, model, car age, sort order) and two date-range rows. Each option list is a
 * list of selectable beans shown by its own adapter; a click selects one entry, and on the brand
 * list it also drives the model list through doOnBrandClicking or clearModel. One date picker
 * serves all four date fields, with currentDateText, currentGroupDateText and isStartDate set by
 * whichever row was tapped before it opens. Commit gathers every choice into a string map for
 * doOnCommit, and reset restores the first entry of each list and blanks the dates.
 */
package com.calvitia.cardealer.base;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.SiftingsAdapter;
import com.calvitia.cardealer.model.SiftingsSelectBean;
import com.calvitia.cardealer.util.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The BaseDrawerActivity for setting up filter conditions
 */
public abstract class BaseDrawerActivity extends BaseActivity {
    /**
     * Looked up in initDrawerLayout; openDrawer, closeDrawer and onBackPressed rely on it, so they
     * may only run after setOtherLayout.
     */
    protected DrawerLayout mDrawerLayout;
    /**
     * One adapter per option list; only the brand adapter is marked as able to control the model
     * list.
     */
    private SiftingsAdapter mSiftingsBrandAdapter, mSiftingsModelAdapter, mSiftingsCarStatusAdapter,
            mSiftingsCarStatusAdapter1;
    /**
     * Set by the date-row click listeners just before the picker opens: the field the picked date
     * goes into, and the opposite end of the same range, which checkDate compares against.
     */
    private TextView currentDateText, currentGroupDateText;
    private TimePickerView mTimePickerView;
    /**
     * True when the tapped field is a range start, so checkDate requires the pick to be earlier
     * than the partner; false requires it to be later.
     */
    private boolean isStartDate;
    private RecyclerView mRVBrand, mRVModel, mRVCarStatus, mRVCarStatus1;
    /**
     * Starts with a single preselected catch-all entry at index 0, so brands loaded by
     * setCarBrandData begin at index 1.
     */
    private ArrayList<SiftingsSelectBean> carBrandList = new ArrayList<SiftingsSelectBean>() {
        {
            add(new SiftingsSelectBean("全部", true));
        }
    };
    /**
     * Same single catch-all layout as the brand list; clearModel and setCarModelData rebuild it
     * around that first entry.
     */
    private ArrayList<SiftingsSelectBean> carModelList = new ArrayList<SiftingsSelectBean>() {
        {
            add(new SiftingsSelectBean("全部", true));
        }
    };
    /**
     * Car-age choices; the first, preselected entry means no limit, and the selected label text
     * itself is sent as "condition".
     */
    private ArrayList<SiftingsSelectBean> carStatusList = new ArrayList<SiftingsSelectBean>() {
        {
            add(new SiftingsSelectBean("不限", true));
            add(new SiftingsSelectBean("一年以内", false));
            add(new SiftingsSelectBean("1-3年", false));
            add(new SiftingsSelectBean("3-5年", false));
            add(new SiftingsSelectBean("5-8年", false));
            add(new SiftingsSelectBean("8-10年", false));
            add(new SiftingsSelectBean("十年以上", false));
        }
    };

    /**
     * Sort-order choices with the default first; the selected label is sent as "condition1".
     */
    private ArrayList<SiftingsSelectBean> carStatusList1 = new ArrayList<SiftingsSelectBean>() {
        {
            add(new SiftingsSelectBean("默认排序", true));
            add(new SiftingsSelectBean("价格最低", false));
            add(new SiftingsSelectBean("价格最高", false));
            add(new SiftingsSelectBean("车龄最短", false));
            add(new SiftingsSelectBean("里程最少", false));
        }
    };
    /**
     * 临时品牌和车系导入缓存
     */
    private ArrayList<String> tempBrandList, tempModelList;
    /**
     * Shared by the picker's formatter and checkDate's parser, so a displayed date always parses
     * back with the same pattern.
     */
    private String mPattern = "yyyy-MM-dd";

    @Override
    public int setLayout() {
        return R.layout.activity_base_drawer;
    }

    @Override
    public void setOtherLayout() {
        // The subclass content is placed first, then the drawer, option lists and date picker are
        // set up.
        ViewUtils.initContentView(this, R.id.fl_main_content, setInnerLayout());
        initDrawerLayout();
        initRecyclerViews();
        initPickerView();
        initDatePicker();
    }

    private void initPickerView() {
        // Year-month-day picker limited to the hundred years ending with the current year;
        // non-cyclic, so the wheels stop at the range ends.
        mTimePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        mTimePickerView.setCyclic(false);
        Calendar calendar = Calendar.getInstance();
        mTimePickerView.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
        mTimePickerView.setTime(new Date());
        mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Formats with the shared pattern and writes the text only when checkDate accepts
                // it against the other end of the range; a rejected pick leaves the field
                // unchanged and shows a toast.
                SimpleDateFormat format = new SimpleDateFormat(mPattern, Locale.CHINA);
                String dateTime = format.format(date);
                try {
                    if (checkDate(dateTime)) {
                        currentDateText.setText(dateTime);
                    } else {
                        Toast.makeText(BaseDrawerActivity.this, "起始时间不得大于截止时间", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    Toast.makeText(BaseDrawerActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Compares the picked date with the partner field in milliseconds. An empty (after trimming)
     * partner accepts any date. Equal dates give a difference of 0, which fails both strict tests,
     * so start and end can never be the same day. Throws ParseException when the partner text does
     * not match the pattern, which the caller turns into an error toast.
     */
    private boolean checkDate(String dataToCompared) throws ParseException {
        if (currentGroupDateText.getText().toString().trim().length() != 0) {
            SimpleDateFormat sdf = new SimpleDateFormat(mPattern);
            long millionSeconds1 = sdf.parse(dataToCompared).getTime();
            long millionSeconds2 = sdf.parse(currentGroupDateText.getText().toString()).getTime();
            if (isStartDate)
                return (millionSeconds1 - millionSeconds2) < 0;
            else
                return (millionSeconds1 - millionSeconds2) > 0;
        }
        return true;
    }

    /**
     * Both date rows reuse one item layout, so every field is found by locating the row first and
     * then the shared child id.
     */
    private void initDatePicker() {
        ((TextView) findViewById(R.id.birth_date).findViewById(R.id.tv_item_date_title)).setText("生产日期");
        ((TextView) findViewById(R.id.inbound).findViewById(R.id.tv_item_date_title)).setText("入库日期");

        // Each of the four listeners points the picker at its own field and partner and resets the
        // wheel to today before showing it; these assignments must happen before show(), since the
        // select callback reads them.
        findViewById(R.id.birth_date).findViewById(R.id.rl_select_start_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStartDate = true;
                currentDateText = (TextView) findViewById(R.id.birth_date).findViewById(R.id.tv_start_date_to_show);
                currentGroupDateText = (TextView) findViewById(R.id.birth_date).findViewById(R.id.tv_endline_date_to_show);
                mTimePickerView.setTime(new Date());
                mTimePickerView.show();
            }
        });
        // End field of the production row: the partner is the start field and isStartDate is
        // false, so only dates later than the start are accepted.
        findViewById(R.id.birth_date).findViewById(R.id.rl_select_endline_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStartDate = false;
                currentDateText = (TextView) findViewById(R.id.birth_date).findViewById(R.id.tv_endline_date_to_show);
                currentGroupDateText = (TextView) findViewById(R.id.birth_date).findViewById(R.id.tv_start_date_to_show);
                mTimePickerView.setTime(new Date());
                mTimePickerView.show();
            }
        });

        // Same start/end pairing as the production row, applied to the inbound row.
        findViewById(R.id.inbound).findViewById(R.id.rl_select_start_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStartDate = true;
                currentDateText = (TextView) findViewById(R.id.inbound).findViewById(R.id.tv_start_date_to_show);
                currentGroupDateText = (TextView) findViewById(R.id.inbound).findViewById(R.id.tv_endline_date_to_show);
                mTimePickerView.setTime(new Date());
                mTimePickerView.show();
            }
        });
        findViewById(R.id.inbound).findViewById(R.id.rl_select_endline_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStartDate = false;
                currentDateText = (TextView) findViewById(R.id.inbound).findViewById(R.id.tv_endline_date_to_show);
                currentGroupDateText = (TextView) findViewById(R.id.inbound).findViewById(R.id.tv_start_date_to_show);
                mTimePickerView.setTime(new Date());
                mTimePickerView.show();
            }
        });
    }

    /**
     * Creates one adapter per option row, finds each row's RecyclerView under its own container
     * (all rows share the child id), then hands each adapter its list.
     */
    private void initRecyclerViews() {
        mSiftingsBrandAdapter = new SiftingsAdapter(this);
        //只有品牌的操作可以引发车型的连锁效应，所以只要品牌可以控制车型即可
        mSiftingsBrandAdapter.setCanControlModel(true);
        mSiftingsModelAdapter = new SiftingsAdapter(this);
        mSiftingsModelAdapter.setExtra1(-1);
        mSiftingsCarStatusAdapter = new SiftingsAdapter(this);
        mSiftingsCarStatusAdapter1 = new SiftingsAdapter(this);

        mRVBrand = ((RecyclerView) findViewById(R.id.car_brand).findViewById(R.id.rv_siftings_brand));
        mRVModel = ((RecyclerView) findViewById(R.id.car_model).findViewById(R.id.rv_siftings_brand));
        mRVCarStatus = ((RecyclerView) findViewById(R.id.car_status).findViewById(R.id.rv_siftings_brand));
        mRVCarStatus1 = ((RecyclerView) findViewById(R.id.car_status_1).findViewById(R.id.rv_siftings_brand));

        mRVBrand.setAdapter(mSiftingsBrandAdapter);
        mRVModel.setAdapter(mSiftingsModelAdapter);
        mRVCarStatus.setAdapter(mSiftingsCarStatusAdapter);
        mRVCarStatus1.setAdapter(mSiftingsCarStatusAdapter1);

        // Brand, age and sort rows are three-column grids; the model row is a single-column list.
        mRVBrand.setLayoutManager(new GridLayoutManager(this, 3));
        mRVModel.setLayoutManager(new LinearLayoutManager(this));
        mRVCarStatus.setLayoutManager(new GridLayoutManager(this, 3));
        mRVCarStatus1.setLayoutManager(new GridLayoutManager(this, 3));

        mRVBrand.setNestedScrollingEnabled(false);
        mRVModel.setNestedScrollingEnabled(false);

        //传递数据
        mSiftingsBrandAdapter.setSiftingData(carBrandList);
        mSiftingsModelAdapter.setSiftingData(carModelList);
        mSiftingsCarStatusAdapter.setSiftingData(carStatusList);
        mSiftingsCarStatusAdapter1.setSiftingData(carStatusList1);

        setClickCallBack(mSiftingsBrandAdapter, mSiftingsModelAdapter,
                mSiftingsCarStatusAdapter, mSiftingsCarStatusAdapter1);
        // Sets the row titles and the expand toggles once the adapters exist.
        initDeployCtrl();
    }

    /**
     * Gives every adapter the same single-choice click handler: the clicked position becomes the
     * only selected bean and all others are cleared. Only an adapter with canControlModel (the
     * brand one) goes further: position 0, the catch-all, empties the model list, and any other
     * position calls doOnBrandClicking with pos - 1, the index into the brand strings last passed
     * to setCarBrandData; for example, clicking position 3 reports index 2.
     */
    private void setClickCallBack(SiftingsAdapter... adapter) {
        for (final SiftingsAdapter siftingsAdapter : adapter)
            siftingsAdapter.setOnClickListener(new SiftingsAdapter.OnClickListener() {
                @Override
                public void onClick(int pos) {
                    for (int i = 0; i < siftingsAdapter.getSiftingData().size(); i++) {
                        if (i == pos) siftingsAdapter.getSiftingData().get(i).setSelect(true);
                        else siftingsAdapter.getSiftingData().get(i).setSelect(false);
                    }
                    siftingsAdapter.notifyDataSetChanged();
                    if (pos != 0) {
                        if (siftingsAdapter.canControlModel())
                            doOnBrandClicking(pos - 1);
                    } else {
                        if (siftingsAdapter.canControlModel())
                            clearModel();
                    }
                }
            });
    }

    /**
     * Rebuilds the model list as just the selected catch-all entry, dropping any loaded models.
     */
    private void clearModel() {
        carModelList.clear();
        carModelList.add(new SiftingsSelectBean("全部", true));
        mSiftingsModelAdapter.notifyDataSetChanged();
    }

    /**
     * Titles the four option rows; only the brand and model rows get a toggle that calls deploy()
     * on their adapter.
     */
    private void initDeployCtrl() {
        ((TextView) findViewById(R.id.car_brand).findViewById(R.id.tv_item_siftings_title)).setText("品牌");
        ((TextView) findViewById(R.id.car_model).findViewById(R.id.tv_item_siftings_title)).setText("车型");
        ((TextView) findViewById(R.id.car_status).findViewById(R.id.tv_item_siftings_title)).setText("车龄");
        ((TextView) findViewById(R.id.car_status_1).findViewById(R.id.tv_item_siftings_title)).setText("排序");

        findViewById(R.id.car_brand).findViewById(R.id.iv_siftings_ctrl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSiftingsBrandAdapter.deploy();
            }
        });
        findViewById(R.id.car_model).findViewById(R.id.iv_siftings_ctrl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSiftingsModelAdapter.deploy();
            }
        });
        //隐藏车龄下拉按钮
        findViewById(R.id.car_status).findViewById(R.id.iv_arrow_down).setVisibility(View.INVISIBLE);
    }

    /**
     * Replaces the brand options with data while keeping the catch-all at index 0, so the brand at
     * data index i sits at list position i + 1. On the first call the caller's list object itself
     * is kept in tempBrandList, and later calls clear and refill that object. New entries all
     * start unselected.
     */
    protected void setCarBrandData(ArrayList<String> data) {
        if (tempBrandList != null) {
            tempBrandList.clear();
            tempBrandList.addAll(data);
        } else tempBrandList = data;
        // When the list holds only the placeholder, that entry is kept as it stands; otherwise a
        // fresh, selected placeholder replaces everything.
        if (carBrandList.size() > 1) {
            carBrandList.clear();
            carBrandList.add(new SiftingsSelectBean("全部", true));
        }
        for (int i = 0; i < tempBrandList.size(); i++) {
            SiftingsSelectBean selectBean = new SiftingsSelectBean(tempBrandList.get(i), false);
            carBrandList.add(selectBean);
        }
        mSiftingsBrandAdapter.notifyDataSetChanged();
    }

    /**
     * Same rebuild as setCarBrandData for models, except the strings are always copied into a list
     * owned by this class.
     */
    protected void setCarModelData(ArrayList<String> data) {
        if (tempModelList != null) {
            tempModelList.clear();
            tempModelList.addAll(data);
        } else {
            tempModelList = new ArrayList<>();
            tempModelList.addAll(data);
        }
        if (carModelList.size() > 1) {
            carModelList.clear();
            carModelList.add(new SiftingsSelectBean("全部", true));
        }
        for (int i = 0; i < tempModelList.size(); i++) {
            SiftingsSelectBean selectBean = new SiftingsSelectBean(tempModelList.get(i), false);
            carModelList.add(selectBean);
        }
        mSiftingsModelAdapter.notifyDataSetChanged();
    }

    /**
     * Locks the drawer closed so a swipe cannot open it; code must call openDrawer. Also wires the
     * reset and commit buttons.
     */
    public void initDrawerLayout() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dlMenu);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        findViewById(R.id.tv_btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAll();
            }
        });

        findViewById(R.id.tv_btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map is built and handed to the subclass before the drawer closes.
                doOnCommit(getAllData());
                closeDrawer();
            }

            // Keys cover brand, series (the model list), two production dates, two inbound dates,
            // and the age and sort labels; dates never picked are sent as empty strings.
            private HashMap<String, String> getAllData() {
                HashMap<String, String> data = new HashMap<>();
                data.put("carBrand", getCheckedItem(carBrandList));
                data.put("carSeries", getCheckedItem(carModelList));
                data.put("productionStartDate",
                        ((TextView) findViewById(R.id.birth_date).findViewById(R.id.tv_start_date_to_show)).getText().toString());
                data.put("productionEndDate",
                        ((TextView) findViewById(R.id.birth_date).findViewById(R.id.tv_endline_date_to_show)).getText().toString());
                data.put("instoreStartDate",
                        ((TextView) findViewById(R.id.inbound).findViewById(R.id.tv_start_date_to_show)).getText().toString());
                data.put("instoreEndDate",
                        ((TextView) findViewById(R.id.inbound).findViewById(R.id.tv_endline_date_to_show)).getText().toString());
                data.put("condition", getCheckedItem(carStatusList));
                data.put("condition1", getCheckedItem(carStatusList1));
                return data;
            }

            // Returns the name of the first selected bean, or an empty string if none is selected.
            private String getCheckedItem(ArrayList<SiftingsSelectBean> list) {
                for (SiftingsSelectBean selectBean : list) {
                    if (selectBean.isSelect()) {
                        return selectBean.getSiftingsName();
                    }
                }
                return "";
            }

            private boolean checkAllData() {
                return ((TextView) findViewById(R.id.birth_date).findViewById(R.id.tv_start_date_to_show)).getText().toString().length() != 0 &&
                        ((TextView) findViewById(R.id.birth_date).findViewById(R.id.tv_endline_date_to_show)).getText().toString().length() != 0 &&
                        ((TextView) findViewById(R.id.inbound).findViewById(R.id.tv_start_date_to_show)).getText().toString().length() != 0 &&
                        ((TextView) findViewById(R.id.inbound).findViewById(R.id.tv_endline_date_to_show)).getText().toString().length() != 0;
            }
        });
    }

    /**
     * Reselects the first entry of every list, drops loaded models but keeps loaded brands, blanks
     * all four dates, then confirms with a toast.
     */
    private void resetAll() {
        clearBrand();
        clearModel();
        clearStatus();
        clearStatus1();
        clearDate();
        Toast.makeText(this, "重置完成", Toast.LENGTH_SHORT).show();
    }

    /**
     * Blank fields also let checkDate accept any date for their partner on the next pick.
     */
    private void clearDate() {
        ((TextView) findViewById(R.id.birth_date).findViewById(R.id.tv_start_date_to_show)).setText("");
        ((TextView) findViewById(R.id.birth_date).findViewById(R.id.tv_endline_date_to_show)).setText("");
        ((TextView) findViewById(R.id.inbound).findViewById(R.id.tv_start_date_to_show)).setText("");
        ((TextView) findViewById(R.id.inbound).findViewById(R.id.tv_endline_date_to_show)).setText("");
    }

    /**
     * Clears every flag first and then selects index 0, so exactly one entry is selected
     * afterwards.
     */
    private void clearStatus() {
        for (int i = 0; i < carStatusList.size(); i++) {
            carStatusList.get(i).setSelect(false);
        }
        carStatusList.get(0).setSelect(true);
        mSiftingsCarStatusAdapter.notifyDataSetChanged();
    }

    private void clearStatus1() {
        for (int i = 0; i < carStatusList1.size(); i++) {
            carStatusList1.get(i).setSelect(false);
        }
        carStatusList1.get(0).setSelect(true);
        mSiftingsCarStatusAdapter1.notifyDataSetChanged();
    }

    private void clearBrand() {
        for (int i = 0; i < carBrandList.size(); i++) {
            carBrandList.get(i).setSelect(false);
        }
        carBrandList.get(0).setSelect(true);
        mSiftingsBrandAdapter.notifyDataSetChanged();
    }

    /**
     * Layout resource placed into fl_main_content by setOtherLayout.
     */
    protected abstract int setInnerLayout();

    /**
     * Receives the brand's index in the data given to setCarBrandData, which is the clicked
     * position minus one for the catch-all entry.
     */
    public abstract void doOnBrandClicking(int position);

    /**
     * Receives the map from the commit button; the drawer closes right after this returns.
     */
    public abstract void doOnCommit(HashMap<String, String> data);

    /**
     * Opens the right-side drawer from code, which works even though the lock mode blocks swiping.
     */
    protected void openDrawer() {
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    protected void closeDrawer() {
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
    }

    /**
     * Back first dismisses an open date picker, then closes an open drawer, and only otherwise
     * falls through to the default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (mTimePickerView.isShowing())
            mTimePickerView.dismiss();
        else {
            if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT))
                mDrawerLayout.closeDrawers();
            else
                super.onBackPressed();
        }
    }
}
