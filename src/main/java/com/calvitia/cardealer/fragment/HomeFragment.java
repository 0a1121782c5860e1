/*
 * Builds the home screen, whose feature sections depend on the account kind the server reports and
 * on a chain of HTTP requests. initData starts getUserInfor, which sets the static
 * WXCallbackConstants.IS_CHANNEL and then either builds the channel layout at once or runs
 * isSubLogin: a nested chain of apply status, permissions, the role list for sub-accounts and
 * badge counts, most of whose replies and failures lead to setIconSub or setIconMain. A broadcast
 * on ACTION1 reruns that chain. Each layout builder clears the shared section lists, refills
 * dataSource and dataSourceTable and attaches fresh adapters to the two RecyclerViews. Separately,
 * a Timer and mHandler cycle a randomised banner line in homeBarrage, and the title-bar button
 * opens a VIN scanner after a camera permission check, with request code 127 linking menuClick to
 * onRequestPermissionsResult.
 */
package com.calvitia.cardealer.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.MainActivity;
import com.calvitia.cardealer.activity.vin.ocr.VinAty;
import com.calvitia.cardealer.adapter.home.HomeAdapterNew;
import com.calvitia.cardealer.base.BaseFragment1;
import com.calvitia.cardealer.db.CarSourcePriceModel;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.HongdianBean;
import com.calvitia.cardealer.model.MajorStateBean;
import com.calvitia.cardealer.model.MarjorStatusNewBean;
import com.calvitia.cardealer.model.MyRoleHomeBean;
import com.calvitia.cardealer.model.home.HomeBean;
import com.calvitia.cardealer.model.home.HomeNewBean;
import com.calvitia.cardealer.model.home.HomeUsedCarBean;
import com.calvitia.cardealer.model.home.MendianNumBean;
import com.calvitia.cardealer.model.home.RoleListBean;
import com.calvitia.cardealer.model.mybean.IsRealBean;
import com.calvitia.cardealer.model.mybean.MyDataBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.view.DashboardView2;
import com.calvitia.cardealer.view.FullyLinearLayoutManager;
import com.galrelia.VinMainActivity;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Lint's ValidFragment check is suppressed here because the class also has a constructor that
 * takes MainActivity, which the check reports on fragments.
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment1 {

    /**
     * The only action in the IntentFilter that initView registers, so only broadcasts sent with
     * exactly this string reach the receiver below, whose extras "zb" and "car" then choose what
     * it does.
     */
    public static final String ACTION1 = "com.calvitia.cardealder.update1";
    public static final String ACTION2 = "com.calvitia.cardealder.update2";
    public static final String action = "unRead";
    @BindView(R.id.title_bar_tv)
    public TextView titleTv;
    @BindView(R.id.home_rcyclerview)
    public RecyclerView homeRecyclerView;
    @BindView(R.id.home_customer)
    public RelativeLayout homeCustomerRv;
    @Nullable
    @BindView(R.id.title_right_iv_1)
    public ImageView titleRightIv1;
    @BindView(R.id.title_right_rl_1)
    public RelativeLayout titleRightRl1;
    @BindView(R.id.title_right_tv_1)
    public TextView titleRightTv1;
    @BindView(R.id.home_rcyclerview_table)
    public RecyclerView tableRecyclerTable;
    @BindView(R.id.home_tiger)
    public LinearLayout home_tiger;
    /**
     * CountDown and numArrayList are read only by ScoreCountTask. CountDown indexes numArrayList
     * from its end, as index = size - CountDown, and shrinks by 9 on each step.
     */
    private int CountDown;
    private ArrayList numArrayList;
    private long delay;
    private WebChromeClient webChromeClient;
    private WebSettings webSettings;
    private String url;
    private String tel;
    private Long time;
    private SimpleDateFormat mDateFormat;
    private int adNotReadNum;
    private int allNotReadNum;
    private int backLogTaskNotReadNum;
    private int companyTaskNotReadNum;
    private int reportTaskNotReadNum;
    private int sysNotReadNum;
    @BindView(R.id.home_num_tv)
    TextView homeNumTv;
    @BindView(R.id.home_time_tv)
    TextView homeTimeTv;
    @BindView(R.id.dashboard_view_2)
    DashboardView2 dashboardView2;
    @BindView(R.id.home_car_num_rl2)
    RelativeLayout homeCarNumRl1;
    @BindView(R.id.home_car_num_tv)
    TextView homeCarNumTv;
    @BindView(R.id.home_car_time_tv)
    TextView homeCarTimeTv;
    @BindView(R.id.home_car_num_tv1)
    TextView homeCarNumTv1;
    @BindView(R.id.home_car_time_tv1)
    TextView homeCarTimeTv1;
    @BindView(R.id.home_score_rl)
    RelativeLayout homeScoreRl;
    @BindView(R.id.home_major_bg)
    RelativeLayout homeMajorBg;
    @BindView(R.id.home_is_majors)
    RelativeLayout homeIsMajors;
    @BindView(R.id.home_is_majors_tv)
    TextView homeIsMajorsTv;
    /**
     * Holds the raw role codes from /getRoleList.do. They are turned into the task names in
     * dianList before they are sent to /zbCount.do.
     */
    private ArrayList<String> stringArrayList;
    private ArrayList<String> pics = new ArrayList<>();
    private ArrayList<String> bannerTitleList = new ArrayList<>();
    private String score;
    private int scoreInt;
    /**
     * Created in initData and cleared before each refill, so repeated refreshes do not pile up
     * duplicate task names. The same list object is put into mapDianSub under "roleList".
     */
    private ArrayList<String> dianList;
    /**
     * Starts as true but is overwritten from SharedPreferencesUtils.getMain in initView and again
     * at the start of isSubLogin, before any branch reads it.
     */
    private boolean isMain = true;
    /**
     * These badge counts come from /zbCount.do and /handlerCount/selectCountFoEverything.do. A
     * failed request leaves them at their previous values, and 0 before the first reply.
     */
    private int zhengbeNumDian;
    private int shoucheNumDian;
    private int rijianNumDian;
    private int baoyouNumDian;
    private int mendianNumDian;
    /**
     * Raw maps, because mapDianSub mixes a String value under "accountMobile" with a List value
     * under "roleList".
     */
    private Map mapDianSub;
    private Map mapDianMain;
    List<HomeUsedCarBean.DataBean> beanList = new ArrayList<>();
    /**
     * dataSource backs homeRecyclerView and dataSourceTable backs tableRecyclerTable. All three
     * builders clear and refill them in place before creating new adapters over them.
     */
    private List<HomeNewBean> dataSource = new ArrayList<>();
    private List<HomeNewBean> dataSourceTable = new ArrayList<>();


    private List<CarSourcePriceModel> listCarReport = new ArrayList<>();
    private int taskSellCarNum;
    private int taskSellCarPriceNum;
    private RotateAnimation animation1;
    private RotateAnimation animation2;
    private Context context;
    /**
     * Starts as a non-null empty bean, so setIconSub and setIconMain can call getData() even when
     * no /selectPermission.do reply has arrived yet, as when the apply-status request fails first.
     */
    private MyRoleHomeBean myRoleHomeBean = new MyRoleHomeBean();
    @BindView(R.id.home_barrage)
    TextView homeBarrage;
    /**
     * One Timer serves the whole fragment and is cancelled in onDestroy. A cancelled Timer throws
     * IllegalStateException on any later schedule, so initView must not run again on this instance
     * after destruction.
     */
    Timer timer = new Timer();
    /**
     * Makes the banner visible only on the first handled message. After that only the show and
     * hide runnables change its visibility.
     */
    private boolean barrageFirst = true;
    /**
     * Both arrays are filled from string-array resources in initData, and mHandler indexes into
     * them.
     */
    private String[] brandStr;
    private String[] barrageStr;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver broadcastReceiver;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * messages sent from the Timer thread are handled there and the TextView is changed on that
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Random r = new Random();
            // barrageStr must be loaded and non-empty before the first message arrives, because
            // Random.nextInt throws for a bound of 0 and a null array fails on its length.
            int barrage = r.nextInt(barrageStr.length);
            String str = barrageStr[barrage];
            String brand = "";
            // Only the first two banner templates, indexes 0 and 1, get a random brand from
            // brandStr appended. Every other index leaves brand as "".
            if (barrage < 2) {
                brand = brandStr[r.nextInt(brandStr.length)];
            }
            // The masked number is always four digits: Math.random() lies in [0, 1), so (r * 9 +
            // 1) * 1000 lies in [1000, 10000). For example, r = 0.5 gives (4.5 + 1) * 1000 = 5500.
            homeBarrage.setText("刚刚！用户*******" + (int) ((Math.random() * 9 + 1) * 1000) + str+brand);
            if (barrageFirst) {
                homeBarrage.setVisibility(View.VISIBLE);
                barrageFirst = false;
            }
            // Messages 1 and 2 drive each other. Message 1 hides the line after 2000 ms and sends
            // 2; message 2 shows it after 5000 ms and sends 1. So the line is visible about 2 s
            // and hidden about 5 s, and since message 1 arrives right after showing, the text the
            // user reads is the one that message picked.
            switch (msg.what) {
                case 1:
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            homeBarrage.setVisibility(View.GONE);
                            mHandler.sendEmptyMessage(2);
                        }
                    }, 2000);
                    break;
                case 2:
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            homeBarrage.setVisibility(View.VISIBLE);
                            mHandler.sendEmptyMessage(1);
                        }
                    }, 5000);
                    break;
            }

        }
    };

    //监听器，监听广播
    BroadcastReceiver receiver = new BroadcastReceiver() {

        // Handles ACTION1 broadcasts and ignores them completely for channel accounts. The extra
        // "zb" equal to "zbcount" triggers a full refresh through isSubLogin, which re-reads the
        // account kind. The extra "car" equal to "carnum" does nothing. Any other broadcast reruns
        // the same request chain inline, using isMain as last read. This inline copy does not post
        // HOME_TC and wraps the main-account counters in a try. Keep it in step with isSubLogin.
        @Override
        public void onReceive(Context context, Intent intent) {
            // IS_CHANNEL is the static that getUserInfor sets from the account type. A broadcast
            // that arrives before that reply is judged by whatever value the static held.
            if (!WXCallbackConstants.IS_CHANNEL) {
                String zb = intent.getStringExtra("zb");
                String car = intent.getStringExtra("car");
                // Comparing the constant-like extras against null first avoids a
                // NullPointerException when a sender leaves out "zb" or "car".
                if (zb != null && zb.equals("zbcount")) {
                    isSubLogin();
                } else if (car != null && car.equals("carnum")) {

                } else {
                    // Replaced with a fresh empty list before the request, so a failed request
                    // never leaves the previous apply-status list behind.
                    marjorBeen = new ArrayList<>();
                    NewNetTool.getInstance().startRequestNoSuccess(getActivity(), false,
                            "/selectAllApplyStatus.do", null, MarjorStatusNewBean.class,
                            new NewCallBack<MarjorStatusNewBean>() {
                                @Override
                                public void onSuccess(MarjorStatusNewBean response) {
                                    marjorBeen = response.getData();
                                    if (marjorBeen != null && marjorBeen.size() != 0) {
                                        // With nine or more apply-status entries the prompt is
                                        // hidden. With one to eight it is shown with the
                                        // R.string.zhuanyeban_no_wanquan text. With null or none
                                        // it is shown with whatever text it already had.
                                        if (marjorBeen.size() >= 9) {
                                            homeIsMajors.setVisibility(View.GONE);

                                        } else {
                                            homeIsMajors.setVisibility(View.VISIBLE);
                                            homeIsMajorsTv.setText(getActivity().getResources()
                                                    .getString(R.string.zhuanyeban_no_wanquan));

                                        }
                                    } else {
                                        homeIsMajors.setVisibility(View.VISIBLE);
                                    }
                                    if (!isMain) {
                                        //子账号
                                        Map<String, String> map = new HashMap<>();
                                        // On the sub-account path the son number is sent as
                                        // childMobile here and as mobile for the counts, while
                                        // /zbCount.do still gets the main number under
                                        // accountMobile.
                                        map.put("childMobile", SharedPreferencesUtils.getSonTel(getActivity()));
                                        NewNetTool.getInstance().startRequest(getActivity(),
                                                true, "/selectPermission.do", map,
                                                MyRoleHomeBean.class, new NewCallBack<MyRoleHomeBean>() {
                                                    @Override
                                                    public void onSuccess(MyRoleHomeBean response) {
                                                        myRoleHomeBean = response;
                                                        NewNetTool.getInstance().startGetRequest(getActivity()
                                                                , false
                                                                , "/getRoleList.do"
                                                                , null
                                                                , RoleListBean.class
                                                                , new NewCallBack<RoleListBean>() {
                                                                    @Override
                                                                    public void onSuccess(RoleListBean response) {
                                                                        stringArrayList = (ArrayList) response.getData();
                                                                        // Cleared even when the reply has no list, so an
                                                                        // empty role list sends an empty roleList to
                                                                        // /zbCount.do rather than roles from an earlier
                                                                        // refresh.
                                                                        dianList.clear();
                                                                        if (stringArrayList != null) {
                                                                            for (int i = 0; i < stringArrayList.size(); i++) {
                                                                                if ("pgs".equals(stringArrayList.get(i))) {
                                                                                    dianList.add("taskPGS");
                                                                                } else if ("zby".equals(stringArrayList.get(i))) {
                                                                                    dianList.add("taskZBY");
                                                                                } else if ("manager".equals(stringArrayList.get(i))) {
                                                                                    dianList.add("taskManager");
                                                                                } else if ("yyzy".equals(stringArrayList.get(i))) {
                                                                                    dianList.add("taskYYZY");
                                                                                } else if ("zjl".equals(stringArrayList.get(i))) {
                                                                                    dianList.add("taskZJL");
                                                                                } else if ("sxy".equals(stringArrayList.get(i))) {
                                                                                    dianList.add("taskSXY");
                                                                                }
                                                                            }
                                                                        }
                                                                        //获取正备专区的红点数量
                                                                        mapDianSub = new HashMap();
                                                                        mapDianSub.put("accountMobile", SharedPreferencesUtils.getTel(getActivity()));
                                                                        mapDianSub.put("roleList", dianList);
                                                                        NewNetTool.getInstance().startRequest(getActivity(),
                                                                                false, "/zbCount.do", mapDianSub,
                                                                                HongdianBean.class, new NewCallBack<HongdianBean>() {
                                                                                    @Override
                                                                                    public void onSuccess(HongdianBean response) {
                                                                                        zhengbeNumDian = response.getData();

                                                                                        Map<String, String> mendianMap = new HashMap<>();
                                                                                        mendianMap.put("mobile", SharedPreferencesUtils.getSonTel(getActivity()));
                                                                                        NewNetTool.getInstance().startRequest(getActivity(), false, "/handlerCount/selectCountFoEverything.do",
                                                                                                mendianMap, MendianNumBean.class, new NewCallBack<MendianNumBean>() {
                                                                                                    @Override
                                                                                                    public void onSuccess(MendianNumBean response) {
                                                                                                        shoucheNumDian = response.getData().getShouche();
                                                                                                        mendianNumDian = response.getData().getMendian();
                                                                                                        baoyouNumDian = response.getData().getBaoyou();
                                                                                                        rijianNumDian = response.getData().getRijian();
                                                                                                        setIconSub();


                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onError(Throwable e) {
                                                                                                        setIconSub();
                                                                                                    }
                                                                                                });


                                                                                    }

                                                                                    @Override
                                                                                    public void onError(Throwable e) {
                                                                                        setIconSub();


                                                                                    }
                                                                                });
                                                                    }

                                                                    @Override
                                                                    public void onError(Throwable e) {
                                                                        setIconSub();
                                                                    }
                                                                });

                                                    }

                                                    // When the permission request fails on the
                                                    // sub-account path, no builder runs and the sections
                                                    // stay as they were.
                                                    @Override
                                                    public void onError(Throwable e) {

                                                    }
                                                });
                                    } else {
                                        //主账号；
                                        Map<String, String> map = new HashMap<>();
                                        map.put("childMobile", SharedPreferencesUtils.getTel(getActivity()));
                                        NewNetTool.getInstance().startRequest(getActivity()
                                                , true
                                                , "/selectPermission.do"
                                                , map
                                                , MyRoleHomeBean.class
                                                , new NewCallBack<MyRoleHomeBean>() {
                                                    @Override
                                                    public void onSuccess(MyRoleHomeBean response) {
                                                        myRoleHomeBean = response;
                                                        mapDianMain = new HashMap();
                                                        mapDianMain.put("accountMobile", SharedPreferencesUtils.getTel(getActivity()));
                                                        NewNetTool.getInstance().startRequest(getActivity(), false, "/zbCount.do",
                                                                mapDianMain, HongdianBean.class, new NewCallBack<HongdianBean>() {
                                                                    @Override
                                                                    public void onSuccess(HongdianBean response) {
                                                                        zhengbeNumDian = response.getData();
                                                                        Map<String, String> mendianMap = new HashMap<>();
                                                                        mendianMap.put("mobile", SharedPreferencesUtils.getTel(getActivity()));
                                                                        NewNetTool.getInstance().startRequest(getActivity(), false, "/handlerCount/selectCountFoEverything.do",
                                                                                mendianMap, MendianNumBean.class, new NewCallBack<MendianNumBean>() {
                                                                                    @Override
                                                                                    public void onSuccess(MendianNumBean response) {
                                                                                        try {
                                                                                            shoucheNumDian = response.getData().getShouche();//收车
                                                                                            rijianNumDian = response.getData().getRijian();//日检
                                                                                            mendianNumDian = response.getData().getMendian();//门店
                                                                                            baoyouNumDian = response.getData().getBaoyou();
                                                                                        } catch (Exception e) {
                                                                                            e.printStackTrace();
                                                                                        }
                                                                                        setIconMain();


                                                                                    }

                                                                                    @Override
                                                                                    public void onError(Throwable e) {
                                                                                        setIconMain();

                                                                                    }
                                                                                });
                                                                    }

                                                                    @Override
                                                                    public void onError(Throwable e) {
                                                                        setIconMain();

                                                                    }
                                                                });


                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        setIconMain();

                                                    }
                                                });
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // When the apply-status request fails, the main-account layout
                                    // is built even on a sub-account, using whatever
                                    // myRoleHomeBean holds.
                                    setIconMain();

                                }
                            });
                }
            }
        }

    };

    /**
     * The framework re-creates fragments through this public no-argument constructor, for example
     * after the process is killed. On that path context is set only by initView.
     */
    public HomeFragment() {

    }

    /**
     * context is assigned here and again from the host activity in initView, before both the
     * registerReceiver call in initView and the request in getUserInfor dereference it.
     */
    @SuppressLint("ValidFragment")
    public HomeFragment(MainActivity mainActivity) {
        context = mainActivity;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View view) {
        // Sets up the shared title bar: the title is shown, the right-hand text is hidden and the
        // right-hand icon is set to the scan image that menuClick responds to.
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(getResources().getString(R.string.home));
        titleRightRl1.setVisibility(View.VISIBLE);
        titleRightTv1.setVisibility(View.GONE);
        titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.saoyisao_home));
        //动态注册广播
        IntentFilter filter = new IntentFilter(ACTION1);
        // Reassigned from the host activity, so the receiver is registered on the same activity
        // that onDestroy later unregisters it from through getActivity().
        context = getActivity();
        // This is a system-wide registration, not one through LocalBroadcastManager, so any sender
        // using ACTION1 reaches the receiver until onDestroy unregisters it.
        context.registerReceiver(receiver, filter);
        // isMain holds the result of getMain. A true value leads into the main-account branch, both
        // in isSubLogin and in the receiver.
        isMain = SharedPreferencesUtils.getMain(MyApp.getmContext());
        // Runs once, 1000 ms after initView, because it has a delay but no period. From then on
        // the banner loop in mHandler keeps itself going.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }, 1000);
        homeCustomerRv.setVisibility(View.VISIBLE);


    }

    @Override
    public void initData() {
        // Resources and lists are set up before the requests start, because the callbacks index
        // brandStr and barrageStr and every builder clears the homeBeanArrayList fields without a
        // null check.
        brandStr = getActivity().getResources().
                getStringArray(R.array.home_barrage_brand);
        barrageStr = getActivity().getResources().
                getStringArray(R.array.home_barrage);
        dianList = new ArrayList<>();
        homeBeanArrayList1 = new ArrayList<>();
        homeBeanArrayList2 = new ArrayList<>();
        homeBeanArrayList3 = new ArrayList<>();
        homeBeanArrayList4 = new ArrayList<>();
        homeBeanArrayList5 = new ArrayList<>();
        homeBeanArrayListYunying = new ArrayList<>();
        isNet();
        // Starts the request chain. Its callbacks fire later on the thread NewNetTool delivers on,
        // so the sections stay empty until a builder runs.
        getUserInfor();
    }

    private void isNet() {
        if (!isConn(getActivity())) {

        }
    }

    /**
     * Refreshes the account kind and then runs the request chain that decides the sections. It is
     * reached from getUserInfor for non-channel accounts or on failure, and from the receiver when
     * "zb" is "zbcount".
     */
    private void isSubLogin() {
        // Re-read here rather than trusting the value from initView, so a change in the stored
        // account kind takes effect on each refresh.
        isMain = SharedPreferencesUtils.getMain(MyApp.getmContext());
        marjorBeen = new ArrayList<>();
        NewNetTool.getInstance().startRequestNoSuccess(getActivity(), false,
                "/selectAllApplyStatus.do", null, MarjorStatusNewBean.class,
                new NewCallBack<MarjorStatusNewBean>() {
                    @Override
                    public void onSuccess(MarjorStatusNewBean response) {
                        marjorBeen = response.getData();
                        // Same visibility rule as in the receiver: nine or more entries hide
                        // homeIsMajors, one to eight show it with the
                        // R.string.zhuanyeban_no_wanquan text, and null or empty shows it
                        // unchanged.
                        if (marjorBeen != null && marjorBeen.size() != 0) {
                            if (marjorBeen.size() >= 9) {
                                homeIsMajors.setVisibility(View.GONE);

                            } else {
                                homeIsMajors.setVisibility(View.VISIBLE);
                                homeIsMajorsTv.setText(getActivity().getResources()
                                        .getString(R.string.zhuanyeban_no_wanquan));

                            }
                        } else {
                            homeIsMajors.setVisibility(View.VISIBLE);
                        }
                        if (!isMain) {
                            //子账号
                            Map<String, String> map = new HashMap<>();
                            // The sub-account asks for permissions by its own number through
                            // getSonTel, while the main branch sends getTel under the same key.
                            map.put("childMobile", SharedPreferencesUtils.getSonTel(getActivity()));
                            NewNetTool.getInstance().startRequest(getActivity(),
                                    true, "/selectPermission.do", map,
                                    MyRoleHomeBean.class, new NewCallBack<MyRoleHomeBean>() {
                                        @Override
                                        public void onSuccess(MyRoleHomeBean response) {
                                            myRoleHomeBean = response;
                                            NewNetTool.getInstance().startGetRequest(getActivity()
                                                    , false
                                                    , "/getRoleList.do"
                                                    , null
                                                    , RoleListBean.class
                                                    , new NewCallBack<RoleListBean>() {
                                                        @Override
                                                        public void onSuccess(RoleListBean response) {
                                                            // The raw cast takes whatever List getData returns;
                                                            // the loop below compares each element with string
                                                            // codes through equals, so elements that aren't
                                                            // matching strings are skipped.
                                                            stringArrayList = (ArrayList) response.getData();
                                                            dianList.clear();
                                                            if (stringArrayList != null) {
                                                                for (int i = 0; i < stringArrayList.size(); i++) {
                                                                    // Known role codes become task names, and unknown
                                                                    // ones are dropped. For example ["pgs", "manager",
                                                                    // "xyz"] gives dianList ["taskPGS", "taskManager"].
                                                                    if ("pgs".equals(stringArrayList.get(i))) {
                                                                        dianList.add("taskPGS");
                                                                    } else if ("zby".equals(stringArrayList.get(i))) {
                                                                        dianList.add("taskZBY");
                                                                    } else if ("manager".equals(stringArrayList.get(i))) {
                                                                        dianList.add("taskManager");
                                                                    } else if ("yyzy".equals(stringArrayList.get(i))) {
                                                                        dianList.add("taskYYZY");
                                                                    } else if ("zjl".equals(stringArrayList.get(i))) {
                                                                        dianList.add("taskZJL");
                                                                    } else if ("sxy".equals(stringArrayList.get(i))) {
                                                                        dianList.add("taskSXY");
                                                                    }
                                                                }
                                                            }
                                                            //获取正备专区的红点数量
                                                            mapDianSub = new HashMap();
                                                            // accountMobile carries the main account number from
                                                            // getTel even on the sub-account path; the
                                                            // sub-account's own roles go in roleList.
                                                            mapDianSub.put("accountMobile", SharedPreferencesUtils.getTel(getActivity()));
                                                            mapDianSub.put("roleList", dianList);
                                                            NewNetTool.getInstance().startRequest(getActivity(),
                                                                    false, "/zbCount.do", mapDianSub,
                                                                    HongdianBean.class, new NewCallBack<HongdianBean>() {
                                                                        @Override
                                                                        public void onSuccess(HongdianBean response) {
                                                                            // The count is stored before the next request
                                                                            // starts, so a failure further on still leaves this
                                                                            // value in place for the builder.
                                                                            zhengbeNumDian = response.getData();

                                                                            Map<String, String> mendianMap = new HashMap<>();
                                                                            mendianMap.put("mobile", SharedPreferencesUtils.getSonTel(getActivity()));
                                                                            NewNetTool.getInstance().startRequest(getActivity(), false, "/handlerCount/selectCountFoEverything.do",
                                                                                    mendianMap, MendianNumBean.class, new NewCallBack<MendianNumBean>() {
                                                                                        @Override
                                                                                        public void onSuccess(MendianNumBean response) {
                                                                                            // "HOME_TC" is posted on the default EventBus before
                                                                                            // the counts are read, on both the sub-account and
                                                                                            // main-account paths of isSubLogin.
                                                                                            EventBus.getDefault().post("HOME_TC");
                                                                                            shoucheNumDian = response.getData().getShouche();
                                                                                            mendianNumDian = response.getData().getMendian();
                                                                                            baoyouNumDian = response.getData().getBaoyou();
                                                                                            rijianNumDian = response.getData().getRijian();
                                                                                            setIconSub();


                                                                                        }

                                                                                        @Override
                                                                                        public void onError(Throwable e) {
                                                                                            setIconSub();
                                                                                        }
                                                                                    });


                                                                        }

                                                                        @Override
                                                                        public void onError(Throwable e) {
                                                                            setIconSub();


                                                                        }
                                                                    });
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            setIconSub();
                                                        }
                                                    });

                                        }

                                        // A failed permission request on the sub-account path ends
                                        // the chain with no builder call, unlike every later
                                        // stage, which still calls setIconSub.
                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                        } else {
                            //主账号；
                            Map<String, String> map = new HashMap<>();
                            // The main account sends its own number under the "childMobile" key
                            // expected by /selectPermission.do.
                            map.put("childMobile", SharedPreferencesUtils.getTel(getActivity()));
                            NewNetTool.getInstance().startRequest(getActivity()
                                    , true
                                    , "/selectPermission.do"
                                    , map
                                    , MyRoleHomeBean.class
                                    , new NewCallBack<MyRoleHomeBean>() {
                                        @Override
                                        public void onSuccess(MyRoleHomeBean response) {
                                            myRoleHomeBean = response;
                                            // Unlike the sub-account request, no roleList is sent,
                                            // so the server gets only accountMobile.
                                            mapDianMain = new HashMap();
                                            mapDianMain.put("accountMobile", SharedPreferencesUtils.getTel(getActivity()));
                                            NewNetTool.getInstance().startRequest(getActivity(), false, "/zbCount.do",
                                                    mapDianMain, HongdianBean.class, new NewCallBack<HongdianBean>() {
                                                        @Override
                                                        public void onSuccess(HongdianBean response) {
                                                            zhengbeNumDian = response.getData();
                                                            Map<String, String> mendianMap = new HashMap<>();
                                                            mendianMap.put("mobile", SharedPreferencesUtils.getTel(getActivity()));
                                                            NewNetTool.getInstance().startRequest(getActivity(), false, "/handlerCount/selectCountFoEverything.do",
                                                                    mendianMap, MendianNumBean.class, new NewCallBack<MendianNumBean>() {
                                                                        @Override
                                                                        public void onSuccess(MendianNumBean response) {
                                                                            EventBus.getDefault().post("HOME_TC");
                                                                            shoucheNumDian = response.getData().getShouche();//收车
                                                                            rijianNumDian = response.getData().getRijian();//日检
                                                                            mendianNumDian = response.getData().getMendian();//门店
                                                                            baoyouNumDian = response.getData().getBaoyou();
                                                                            setIconMain();


                                                                        }

                                                                        @Override
                                                                        public void onError(Throwable e) {
                                                                            setIconMain();

                                                                        }
                                                                    });
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            setIconMain();

                                                        }
                                                    });


                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            setIconMain();

                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the apply-status request fails, the main-account layout is built
                        // whatever isMain says, using the myRoleHomeBean left from earlier.
                        setIconMain();

                    }
                });


    }

    /**
     * Asks for the user profile and chooses the layout path. A channel account goes straight to
     * setIconMainChannel; any other account, or a failed request, goes through isSubLogin.
     */
    private void getUserInfor() {

        NewNetTool.getInstance().startRequest(context, false, "/getUserInfo.do", null,
                MyDataBean.class, new NewCallBack<MyDataBean>() {
                    @Override
                    public void onSuccess(MyDataBean response) {
                        // An account type of 3 sets the static IS_CHANNEL to true and any other
                        // value sets it to false. The receiver reads this static, so it also
                        // decides how later ACTION1 broadcasts are handled.
                        if (3 == response.getData().getAccountType()) {
                            WXCallbackConstants.IS_CHANNEL = true;
                            //渠道商
                        } else {
                            //非渠道商
                            WXCallbackConstants.IS_CHANNEL = false;
                        }
                        if (WXCallbackConstants.IS_CHANNEL) {
                            setIconMainChannel();
                        } else {
                            isSubLogin();
                        }
                        // The merchant name is saved after the layout path has started, so it runs
                        // even though the sub-account chain it may have begun is still waiting on
                        // replies.
                        SharedPreferencesUtils.saveMerchantName(context, response.getData().getMerchantName());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure IS_CHANNEL keeps its previous value and the non-channel path
                        // runs anyway.
                        isSubLogin();
                    }
                });
    }

    /**
     * Creates the Locale.CHINA year-month-day format on the first call and reuses it afterwards.
     * SimpleDateFormat keeps internal state, so the cached instance must not be used from two
     * threads at once.
     */
    private String getFormatTimeStr() {
        if (mDateFormat == null) {
            mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        }
        return String.format("评估时间:%s", mDateFormat.format(new Date()));
    }


    @OnClick({R.id.home_car_time_tv, R.id.home_num_tv})
    public void onClick1(View view) {
        switch (view.getId()) {
            case R.id.home_car_time_tv:
                break;
            case R.id.home_num_tv:
                break;
        }
    }

    /**
     * Returns true only when there is an active network that reports itself available, and false
     * when getActiveNetworkInfo returns null, as it does with no active connection.
     */
    public static boolean isConn(Context context) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        boolean bisConnFlag = false;
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = conManager.getActiveNetworkInfo();
        if (network != null) {
            // Calls getActiveNetworkInfo a second time rather than reusing network, so the result
            // reflects the network at that moment.
            bisConnFlag = conManager.getActiveNetworkInfo().isAvailable();
        }
        return bisConnFlag;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Stops the banner and drops the receiver so neither outlives the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling first stops the Timer thread from sending a new message after the queue has
        // been cleared.
        timer.cancel();
        // A null token removes every pending message and posted runnable, which ends the show and
        // hide loop; without this the runnables would keep touching homeBarrage after destruction.
        mHandler.removeCallbacksAndMessages(null);
        // unregisterReceiver throws IllegalArgumentException when the receiver isn't registered,
        // for example when initView never ran, so the call is wrapped and the error ignored.
        try {
            getActivity().unregisterReceiver(receiver);
        } catch (Exception e) {

        }
    }

    /**
     * Builds the sub-account layout. It resets shared static state in WXCallbackConstants, clears
     * every section list, sets each section's visibility from whether its list has entries and
     * binds new adapters to both RecyclerViews.
     */
    public void setIconSub() {
        homeBeanArrayList1.clear();
        homeBeanArrayList2.clear();
        homeBeanArrayList3.clear();
        homeBeanArrayList4.clear();
        homeBeanArrayList5.clear();
        homeBeanArrayListYunying.clear();
        // These static lists and the isManager flag live outside the fragment, so clearing them
        // here also affects any other screen that reads them; setIconMain leaves them untouched.
        WXCallbackConstants.DATA_HOS_ARR.clear();
        WXCallbackConstants.DATA_DAYS_CHECK_ARR.clear();
        WXCallbackConstants.DATA_DAILY_ARR.clear();
        WXCallbackConstants.isManager = false;
        dataSource.clear();
        dataSourceTable.clear();

        HomeNewBean model1 = new HomeNewBean();
        HomeNewBean model2 = new HomeNewBean();
        HomeNewBean model3 = new HomeNewBean();
        HomeNewBean model4 = new HomeNewBean();
        HomeNewBean model5 = new HomeNewBean();
        HomeNewBean modelyunying = new HomeNewBean();
        // Java's switch on a String throws NullPointerException on null, so each permission entry
        // must carry a non-null power name.
        if (myRoleHomeBean.getData() != null) {
            for (int i = 0; i < myRoleHomeBean.getData().size(); i++) {
                String actionName = myRoleHomeBean.getData().get(i).getPowerName();
                // the permission names are read, but none of them changes the entries yet
                switch (actionName) {
                    case "inventoryManagement":
                        break;
                    case "basicInformation":
                        break;
                    case "mainExaminer":
                        break;
                    case "purchaseReserve":
                        break;
                    case "customerAuthentication":
                        break;
                }

            }
        }


        // A section is marked visible only when its list is non-null and has at least one
        // HomeBean, and hidden otherwise.
        if (homeBeanArrayList1 != null && homeBeanArrayList1.size() != 0) {
            model1.setVisible(true);
        } else {
            model1.setVisible(false);
        }
        if (homeBeanArrayList2 != null && homeBeanArrayList2.size() != 0) {
            model2.setVisible(true);
        } else {
            model2.setVisible(false);
        }
        if (homeBeanArrayList3 != null && homeBeanArrayList3.size() != 0) {
            model3.setVisible(true);
        } else {
            model3.setVisible(false);
        }
        if (homeBeanArrayList4 != null && homeBeanArrayList4.size() != 0) {
            model4.setVisible(true);
        } else {
            model4.setVisible(false);
        }
        if (homeBeanArrayListYunying != null && homeBeanArrayListYunying.size() != 0) {
            modelyunying.setVisible(true);
        } else {
            modelyunying.setVisible(false);
        }

        model1.setTitle("营销服务");

        model5.setTitle("产品外链");
        // The models keep the field lists themselves, so the next builder's clear() empties lists
        // that the previous adapter's models still point at.
        model1.setHomeBeanList(homeBeanArrayList1);
        model2.setHomeBeanList(homeBeanArrayList2);
        model3.setHomeBeanList(homeBeanArrayList3);
        model4.setHomeBeanList(homeBeanArrayList4);
        modelyunying.setHomeBeanList(homeBeanArrayListYunying);
        dataSource.clear();
        dataSourceTable.clear();
        // Sections go in the order model1, model2, model3, model4, and that is the order in which
        // homeRecyclerView shows them.
        dataSource.

                add(model1);

        dataSource.

                add(model2);
        dataSource.

                add(model3);
        // The lower RecyclerView gets only the yunying section.
        dataSourceTable.

                add(modelyunying);
        dataSource.

                add(model4);
        // A new layout manager is made for each RecyclerView on every rebuild, because
        // RecyclerView rejects a LayoutManager that is already attached to a different
        // RecyclerView.
        FullyLinearLayoutManager

                linearLayoutManager = new

                FullyLinearLayoutManager(getActivity());

        homeRecyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter replaces the old one each time, so the list redraws from dataSource
        // without any notifyDataSetChanged call.
        HomeAdapterNew homeAdapterNew = new HomeAdapterNew(getActivity(), dataSource);
        homeRecyclerView.setAdapter(homeAdapterNew);

        FullyLinearLayoutManager

                linearLayoutManagertable = new

                FullyLinearLayoutManager(getActivity());

        tableRecyclerTable.setLayoutManager(linearLayoutManagertable);

        HomeAdapterNew homeAdapterNewTable = new HomeAdapterNew(getActivity(), dataSourceTable);

        tableRecyclerTable.setAdapter(homeAdapterNewTable);

    }

    private List<String> marjorBeen;
    private ArrayList<HomeBean> homeBeanArrayList1;
    private ArrayList<HomeBean> homeBeanArrayList2;
    private ArrayList<HomeBean> homeBeanArrayList3;
    private ArrayList<HomeBean> homeBeanArrayList4;
    private ArrayList<HomeBean> homeBeanArrayList5;
    private ArrayList<HomeBean> homeBeanArrayListYunying;

    /**
     * Builds the main-account layout. Unlike setIconSub, it marks its sections visible whether or
     * not their lists have entries and leaves the WXCallbackConstants statics as they are.
     */
    public void setIconMain() {
        homeBeanArrayList1.clear();
        homeBeanArrayList2.clear();
        homeBeanArrayList3.clear();
        homeBeanArrayList4.clear();
        homeBeanArrayList5.clear();
        homeBeanArrayListYunying.clear();

        dataSource.clear();
        dataSourceTable.clear();

        HomeNewBean model1 = new HomeNewBean();
        HomeNewBean model2 = new HomeNewBean();
        HomeNewBean model3 = new HomeNewBean();
        HomeNewBean model4 = new HomeNewBean();
        HomeNewBean model5 = new HomeNewBean();
        HomeNewBean modelyunying = new HomeNewBean();

        if (myRoleHomeBean.getData() != null) {
            for (int i = 0; i < myRoleHomeBean.getData().size(); i++) {

            }
        }

        model1.setTitle("营销服务");

        // Visibility here is fixed to true and does not depend on list contents, so an empty
        // section is still marked visible.
        model1.setVisible(true);
        model2.setVisible(true);
        model3.setVisible(true);
        modelyunying.setVisible(true);

        model1.setHomeBeanList(homeBeanArrayList1);
        model2.setHomeBeanList(homeBeanArrayList2);
        model3.setHomeBeanList(homeBeanArrayList3);
        modelyunying.setHomeBeanList(homeBeanArrayListYunying);
        // homeRecyclerView shows three sections, model1 to model3, in this order.
        dataSource.

                add(model1);
        dataSource.

                add(model2);
        dataSource.

                add(model3);
        // As in setIconSub, the lower RecyclerView holds only the yunying section.
        dataSourceTable.add(modelyunying);

        FullyLinearLayoutManager

                linearLayoutManager = new

                FullyLinearLayoutManager(getActivity());

        homeRecyclerView.

                setLayoutManager(linearLayoutManager);
        HomeAdapterNew homeAdapterNew = new

                HomeAdapterNew(getActivity(), dataSource);

        homeRecyclerView.

                setAdapter(homeAdapterNew);

        FullyLinearLayoutManager

                linearLayoutManagertable = new

                FullyLinearLayoutManager(getActivity());

        tableRecyclerTable.setLayoutManager(linearLayoutManagertable);

        HomeAdapterNew homeAdapterNewTable = new HomeAdapterNew(getActivity(), dataSourceTable);

        tableRecyclerTable.setAdapter(homeAdapterNewTable);
    }

    /**
     * Builds the channel-account layout: the professional-version prompt is hidden and three
     * titled sections are bound, all marked visible.
     */
    public void setIconMainChannel() {
        homeIsMajors.setVisibility(View.GONE);

        // Only the first two lists are cleared here; homeBeanArrayList5 keeps whatever it held
        // before it is bound to model5.
        homeBeanArrayList1.clear();

        homeBeanArrayList2.clear();

        dataSource.clear();
        // dataSourceTable is cleared and not refilled, so tableRecyclerTable gets an adapter over
        // an empty list.
        dataSourceTable.clear();

        HomeNewBean model1 = new HomeNewBean();
        HomeNewBean model2 = new HomeNewBean();
        HomeNewBean model5 = new HomeNewBean();
        model1.setTitle("营销服务");
        model2.setTitle("展厅管理");
        model5.setTitle("产品外链");
        model1.setVisible(true);
        model2.setVisible(true);
        model5.setVisible(true);

        model1.setHomeBeanList(homeBeanArrayList1);
        model2.setHomeBeanList(homeBeanArrayList2);
        model5.setHomeBeanList(homeBeanArrayList5);
        // The upper list shows these sections in this order; the titles 营销服务, 展厅管理 and 产品外链 are
        // set just above.
        dataSource.add(model1);
        dataSource.add(model2);
        dataSource.add(model5);

        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity());
        homeRecyclerView.setLayoutManager(linearLayoutManager);
        HomeAdapterNew homeAdapterNew = new HomeAdapterNew(getActivity(), dataSource);
        homeRecyclerView.setAdapter(homeAdapterNew);
        FullyLinearLayoutManager linearLayoutManagertable = new FullyLinearLayoutManager(getActivity());
        tableRecyclerTable.setLayoutManager(linearLayoutManagertable);
        HomeAdapterNew homeAdapterNewTable = new HomeAdapterNew(getActivity(), dataSourceTable);
        tableRecyclerTable.setAdapter(homeAdapterNewTable);
    }

    @OnClick({2131690534, 2131690540, 2131690541, 2131690539})
    public void onClick(View view) {

        // Both cases check identity verification first. Only a retCode of "0000" with isVerify 2
        // or 3 goes on to look up the module's apply status and post "MAJOR_WINDOW"; any exception
        // in a reply is caught and the click then does nothing.
        switch (view.getId()) {
            case R.id.home_guanjia_iv://验证是否实名认证
                // A failed verification request does nothing, so the click gives no feedback.
                NewNetTool.getInstance().startRequest(getActivity(),
                        false,
                        "/isIdcardverify.do",
                        null,
                        IsRealBean.class,
                        new NewCallBack<IsRealBean>() {
                            @Override
                            public void onSuccess(IsRealBean response) {
                                try {
                                    // When retCode is anything other than "0000", nothing more
                                    // happens; a null retCode throws and lands in the catch below.
                                    if (response.getRetCode().equals("0000")) {
                                        if (response.getData().getIsVerify() == 2 || response.getData().getIsVerify() == 3) {

                                            Map map1 = new HashMap();
                                            // The "type" value picks which module
                                            // /selectApplyModular.do reports on; the other case
                                            // sends "UTCProfessionalTypeTPS".
                                            map1.put("type", "UTCProfessionalTypeQCGJ");
                                            NewNetTool.getInstance().startRequestNoSuccess(getActivity()
                                                    , false
                                                    , "/selectApplyModular.do"
                                                    , map1
                                                    , MajorStateBean.class
                                                    , new NewCallBack<MajorStateBean>() {
                                                        @Override
                                                        public void onSuccess(MajorStateBean response) {
                                                            try {

                                                                // An applyStatus of 2 sets MAJOR_WINDOW_TYPE_STATE
                                                                // to 2 and any other value sets it to 1; this case
                                                                // always sets MAJOR_WINDOW_TYPE to 13.
                                                                if (response.getData().getApplyStatus() == 2) {
                                                                    // The statics are written before the post, because
                                                                    // an EventBus subscriber on the posting thread runs
                                                                    // during post() and reads them right away.
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 2;
                                                                    Constant.MAJOR_WINDOW_TYPE = 13;
                                                                    EventBus.getDefault().post("MAJOR_WINDOW");

                                                                } else {
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 1;
                                                                    Constant.MAJOR_WINDOW_TYPE = 13;
                                                                    EventBus.getDefault().post("MAJOR_WINDOW");


                                                                }
                                                            } catch (Exception e) {

                                                            }

                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }
                                                    });

                                        } else {
                                            // An unverified account gets the toast only when
                                            // getMain is false, so main accounts see nothing.
                                            if (!SharedPreferencesUtils.getMain(getActivity())) {
                                                Toast.makeText(getActivity(), "微信认证尚未完成", Toast.LENGTH_SHORT).show();

                                            }
                                        }
                                    }

                                } catch (Exception e) {

                                }

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                break;
            // Works like the case above, except that it sends "UTCProfessionalTypeTPS" and sets
            // MAJOR_WINDOW_TYPE to 12.
            case R.id.home_tps_iv://验证是否实名认证
                NewNetTool.getInstance().startRequest(getActivity(),
                        false,
                        "/isIdcardverify.do",
                        null,
                        IsRealBean.class,
                        new NewCallBack<IsRealBean>() {
                            @Override
                            public void onSuccess(IsRealBean response) {
                                try {
                                    if (response.getRetCode().equals("0000")) {
                                        if (response.getData().getIsVerify() == 2 || response.getData().getIsVerify() == 3) {

                                            Map map11 = new HashMap();
                                            map11.put("type", "UTCProfessionalTypeTPS");
                                            NewNetTool.getInstance().startRequestNoSuccess(getActivity()
                                                    , false
                                                    , "/selectApplyModular.do"
                                                    , map11
                                                    , MajorStateBean.class
                                                    , new NewCallBack<MajorStateBean>() {
                                                        @Override
                                                        public void onSuccess(MajorStateBean response) {
                                                            try {

                                                                // As in the other case, applyStatus 2 gives state 2
                                                                // and anything else gives state 1, and both post
                                                                // "MAJOR_WINDOW" after the statics are set.
                                                                if (response.getData().getApplyStatus() == 2) {
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 2;
                                                                    Constant.MAJOR_WINDOW_TYPE = 12;
                                                                    EventBus.getDefault().post("MAJOR_WINDOW");

                                                                } else {
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 1;
                                                                    Constant.MAJOR_WINDOW_TYPE = 12;
                                                                    EventBus.getDefault().post("MAJOR_WINDOW");


                                                                }
                                                            } catch (Exception e) {

                                                            }

                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }
                                                    });
                                        } else {
                                            // As above, only non-main accounts are told that
                                            // verification is not finished.
                                            if (!SharedPreferencesUtils.getMain(getActivity())) {
                                                Toast.makeText(getActivity(), "微信认证尚未完成", Toast.LENGTH_SHORT).show();

                                            }
                                        }
                                    }

                                } catch (Exception e) {

                                }

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                break;

        }

    }


    /**
     * Steps the score text through numArrayList on the UI thread from a Timer with a 1 ms period,
     * then settles on scoreInt. The background loop lasts about scoreInt / 10 milliseconds.
     */
    class ScoreCountTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {


            // This local Timer shadows the field, so onDestroy's timer.cancel() does not stop it.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // getActivity() returns null once the fragment is detached, and the
                        // NullPointerException that follows is caught by the enclosing try.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (CountDown > 0) { //递减


                                    try {
                                        // Worked example with numArrayList of size 30 and
                                        // CountDown 30: the text shows index 0, then CountDown 21
                                        // shows index 9, then 12 shows index 18, and at 3 each
                                        // later tick shows scoreInt.
                                        if (CountDown > 9) {
                                            homeCarNumTv.setText("车商分" + String.valueOf(numArrayList.get(numArrayList.size() - CountDown)));

                                            CountDown -= 9;

                                        } else {
                                            // CountDown is not reduced in this branch, so every
                                            // later tick rewrites the same final score.
                                            homeCarNumTv.setText("车商分" + String.valueOf(scoreInt));

                                        }

                                    } catch (Exception E) {
                                    }
                                }

                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }, 1, 1);
            // Keeps doInBackground busy for about scoreInt / 10 one-millisecond sleeps. For
            // example a scoreInt of 85 gives 8 sleeps, and integer division makes any score below
            // 10 give none.
            for (int i = 0; i < scoreInt / 10; i++) {
                try {
                    Thread.sleep(1L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

            // No result is passed on, so onPostExecute gets null.
            return null;
        }
    }

    @OnClick({2131690522, 2131690523})
    public void onClick2(View view) {
        switch (view.getId()) {
            case R.id.home_customer:

                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Asks for the microphone permission when tapped. Nothing is requested when it is already
     * granted, and on API levels below 23 no runtime request is made.
     */
    @OnClick({R.id.home_tiger})
    public void customer() {
        if (ContextCompat.checkSelfPermission(MyApp.getmContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= 23) {
            // Request code 125 routes the answer to the first case in onRequestPermissionsResult.
            // A fragment's requestPermissions delivers the result to this fragment's own callback.
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 125);

        }


    }

    /**
     * Dispatches on the request codes used in customer (125) and menuClick (127); any other code
     * is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 125:
                // grantResults can be empty when the permission dialog is interrupted, so the
                // length check keeps an interrupted request on the denied branch instead of
                // throwing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                } else {

                    // A denied microphone request gets the R.string.zhengbei_permission_denied
                    // toast; a granted one does nothing further here.
                    Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));

                }
                break;

            //扫一扫点击 动态申请权限回调
            case 127:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // This repeats menuClick's VIN_MODE switch: 1 opens VinAty, 2 opens
                    // VinMainActivity and any other value opens nothing. Keep the two copies in
                    // step.
                    switch (Constant.VIN_MODE) {
                        case 1:
                            startActivity(new Intent(getActivity(), VinAty.class));

                            break;
                        case 2:
                            startActivity(new Intent(getActivity(), VinMainActivity.class));
                            break;
                        default:
                            break;
                    }


                } else {

                    // A denied camera request gets the same denial toast as the microphone
                    // request, and no scanner opens.
                    Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));

                }
                break;

        }
    }


    /**
     * Opens the VIN scanner chosen by Constant.VIN_MODE once the camera permission is available.
     * It requests the permission first when needed, and onRequestPermissionsResult finishes the
     * job under code 127.
     */
    @OnClick({R.id.title_right_rl_1})
    public void menuClick() {
        // Checked through the application context, which gives the same answer for the app as the
        // activity would.
        int i = ContextCompat.checkSelfPermission(MyApp.getmContext(), Manifest.permission.CAMERA);
        if (i == PackageManager.PERMISSION_GRANTED) {
            switch (Constant.VIN_MODE) {
                case 1:
                    startActivity(new Intent(getActivity(), VinAty.class));

                    break;
                case 2:
                    startActivity(new Intent(getActivity(), VinMainActivity.class));
                    break;
                default:
                    break;
            }

        } else {
            // Runtime requests exist only from API 23; below that, install-time permissions apply,
            // so the scanner is started directly.
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 127);
            } else {
                switch (Constant.VIN_MODE) {
                    case 1:
                        startActivity(new Intent(getActivity(), VinAty.class));

                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), VinMainActivity.class));
                        break;
                    default:
                        break;
                }
            }
        }
    }


}
