/*
 * Hosts two car lists, the stock list (YXCarSellingFragment) and the alliance stock list
 * (YXLMFragment), and swaps one into R.id.replace when a radio button is checked. The field page
 * records which one is showing, and it sends search, clear, filter commit and count refresh to
 * that tab's own set of static keys in WXCallbackConstants. Each list's fragment and the count
 * requests read those keys. The confirm button's visibility flags live in Constant. onDestroy
 * resets these keys and flags, so the next visit starts clean. initData uses the fragments created
 * in initView, so initView must have run first.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseDrawerActivity;
import com.calvitia.cardealer.fragment.customer.YXCarSellingFragment;
import com.calvitia.cardealer.fragment.customer.YXLMFragment;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.QkLmListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

public class YXCarManagerAty extends BaseDrawerActivity {

  @BindView(R.id.rbg_car_manager) public RadioGroup rbgCarManager;
  @BindView(R.id.rbt_car_selling) public RadioButton rbtSelling;       //库存车辆
  @BindView(R.id.rbt_car_sellEnd) public RadioButton rbtSellEnd;       //联盟库存车辆
  @BindView(R.id.rbt_car_notPutWay) public RadioButton rbtNotPutWay;
  @BindView(R.id.title_right_tv_1) TextView titleVinTv2;
  @BindView(R.id.car_manager_tv_search_manager) public ImageView ivSearch;//搜索
  @BindView(R.id.car_manager_et_search_manager) public EditText etSearch;
  @BindView(R.id.car_manager_iv_clear_manager) public ImageView ivClear;
  @BindView(R.id.qk_makesrue_ll) public LinearLayout makesureLl;
  @BindView(R.id.menu_relative_layout) public ImageView ivCd;//侧滑
  @BindView(R.id.custom_selling_cancel_tv) public TextView tvCancel;
  @BindView(R.id.custom_selling_make_sure_tv) public TextView tvMakeSure;

  /**
   * Is 0 while the stock list shows and 1 while the alliance list shows. Every handler that
   * branches on page treats any value other than 0 as the alliance list.
   */
  private int page = 0;  //判断位于哪个fragment之上
  public static final int LEFT = 0;
  public static final int CENTER = 1;
  public static final int RIGHT = 2;

  public int selectItemNumLeft = 0;
  public int selectItemNumCenter = 0;
  public int selectItemNumRight = 0;

  private YXCarSellingFragment yxCarSellingFragment;    //库存车辆界面的Fragment
  private YXLMFragment yxlmFragment;    //联盟库存车辆界面的Fragment

  private ArrayList<HashMap<String, String>> commitDataList = new ArrayList<>();

  @Override protected int setInnerLayout() {
    return R.layout.activity_car_manager_aty_yx;
  }

  @Override public void doOnBrandClicking(int position) {

  }

  /**
   * Stores the drawer's "condition" as car age and "condition1" as sort order under the current
   * tab's keys. It then reloads that fragment with getData(10, 1) and refreshes only that tab's
   * count.
   */
  @Override public void doOnCommit(HashMap<String, String> map) {
    //筛选里面的数据
    if(page == 0) {
      WXCallbackConstants.QK_KC_CAR_AGE = map.get("condition");
      WXCallbackConstants.QK_KC_SORTS = map.get("condition1");
      yxCarSellingFragment.getData(10, 1);
      setNum1();
    }else {
      WXCallbackConstants.QK_LM_CAR_AGE = map.get("condition");
      WXCallbackConstants.QK_LM_SORTS = map.get("condition1");
      yxlmFragment.getData(10, 1);
      setNum2();
    }
  }

  @Override public void initView() {
    yxCarSellingFragment = new YXCarSellingFragment();
    yxlmFragment = new YXLMFragment();
    setTitle("在库选车");
    // On each tab switch, it puts that tab's saved search key back into the box. A Constant flag
    // of "0" hides the confirm bar, and any other value shows it. page is set before replace, so
    // later searches go to the right keys.
    rbgCarManager.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
          case R.id.rbt_car_selling://库存车辆
            etSearch.setText(WXCallbackConstants.QK_KC_SEARCH_KEY);
            if(Constant.QK_YX_KC.equals("0")) {
              makesureLl.setVisibility(View.GONE);//隐藏确定的按钮
            }else {
              makesureLl.setVisibility(View.VISIBLE);//显示确定的按钮
            }
            page = 0;
            replace(yxCarSellingFragment);//替换该fragment
            rbtSelling.setTextColor(getResources().getColor(R.color.yx_lm));
            rbtSellEnd.setTextColor(getResources().getColor(R.color.fontColor));
            break;
          case R.id.rbt_car_sellEnd:    //联盟库存车辆
            etSearch.setText(WXCallbackConstants.QK_LM_SEARCH_KEY);
            // Stays true for the rest of this screen's life once the alliance tab has been opened.
            // The confirm handler then commits that fragment too. onDestroy sets it back to false.
            Constant.IS_LM = true;
            page = 1;
            if(Constant.QK_YX_LM.equals("0")) {
              makesureLl.setVisibility(View.GONE);//隐藏确定的按钮
            }else {
              makesureLl.setVisibility(View.VISIBLE);//显示确定的按钮
            }
            replace(yxlmFragment);//替换该fragment
            rbtSelling.setTextColor(getResources().getColor(R.color.fontColor));
            rbtSellEnd.setTextColor(getResources().getColor(R.color.yx_lm));
            break;
          default:
            break;
        }
      }
    });
  }

  /**
   * The subscription made here is removed in onDestroy. The stock fragment is shown first, which
   * matches page starting at 0. setNum fills in both tab counts once.
   */
  @Override public void initData() {
    EventBus.getDefault().register(this);//注册eventBus事件
    replace(yxCarSellingFragment);
    setNum();
    etSearch.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // The clear icon is visible only while the box holds at least one character.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.toString().length() > 0) {
          ivClear.setVisibility(View.VISIBLE);
        }else {
          ivClear.setVisibility(View.GONE);
        }
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });//键盘输入响应事件
    //搜索按钮
    ivSearch.setOnClickListener(new View.OnClickListener() {
      // The typed text is stored in the tab's static key before the refresh, because the refresh
      // reads the key and not the box.
      @Override public void onClick(View v) {
        if(page == 0) {
          WXCallbackConstants.QK_KC_SEARCH_KEY = etSearch.getText().toString();
        }else {
          WXCallbackConstants.QK_LM_SEARCH_KEY = etSearch.getText().toString();
        }
        refreshDataByFragmentId();//监听查询按钮
        Utils.closeKeybord(etSearch, YXCarManagerAty.this);//关闭键盘
      }
    });
    //侧滑
    ivCd.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Utils.closeKeybord(etSearch, YXCarManagerAty.this);
        openDrawer();
      }
    });
    //清除搜索内容
    ivClear.setOnClickListener(new View.OnClickListener() {
      // This only empties the box and the key. The list and count are not reloaded until the next
      // search or filter commit.
      @Override public void onClick(View v) {
        etSearch.setText("");
        ivClear.setVisibility(View.GONE);
        if(page == 0) {
          WXCallbackConstants.QK_KC_SEARCH_KEY = "";
        }else {
          WXCallbackConstants.QK_LM_SEARCH_KEY = "";
        }
        Utils.closeKeybord(etSearch, YXCarManagerAty.this);//关闭键盘
      }
    });
    //取消
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        YXCarManagerAty.this.finish();
      }
    });
    //确定
    tvMakeSure.setOnClickListener(new View.OnClickListener() {
      // The stock fragment is always committed. The alliance fragment is committed only if its tab
      // was opened. The outcome is then judged by WXCallbackConstants.YX_ARR: if it is null or
      // empty, a toast appears and the screen stays open; otherwise the "publis_action2" broadcast
      // is sent and the activity closes.
      @Override public void onClick(View view) {
        //库存
        yxCarSellingFragment.commit();
        //联盟库存
        if(Constant.IS_LM)
          yxlmFragment.commit();
        if(WXCallbackConstants.YX_ARR == null || WXCallbackConstants.YX_ARR.size() == 0) {
          Utils.showShortToast(getResources().getString(R.string.customer_zs));
        }else {
          Intent intent2 = new Intent("publis_action2");
          sendBroadcast(intent2);
          YXCarManagerAty.this.finish();
        }
      }
    });
  }

  /**
   * The request sends no search, age or sort parameters. One response supplies both kcCount and
   * lmCount, so both radio labels are set, for example "库存车辆(12)". A null data field or an error
   * leaves the labels unchanged.
   */
  private void setNum() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("pageSize", "1");
    map.put("pageNum", 1);
    map.put("carType", 0);
    NewNetTool.getInstance()
        .startRequest(this, false, "/latent/intentionCarsList_271.do", map, QkLmListBean.class, new NewCallBack<QkLmListBean>() {
          @Override public void onSuccess(QkLmListBean response) {
            if(response.getData() != null) {
              rbtSelling.setText("库存车辆(" + response.getData().getKcCount() + ")");
              rbtSellEnd.setText("联盟库存车辆(" + response.getData().getLmCount() + ")");
            }
          }

          @Override public void onError(Throwable e) {
          }
        });
  }

  /**
   * Each call commits a new transaction that puts the given instance in place of whatever occupies
   * R.id.replace. The same two fragment objects are reused across switches.
   */
  public void replace(Fragment fragment) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.replace, fragment);
    transaction.commit();
  }

  //订阅EventBus的字符串消息，控制确定按钮的显示
  @Subscribe public void helloEventBus(String message) {
    // Any string other than these two leaves the bar as it is.
    if(message.equals("QK_YX_IS_MALESURE_1")) {
      makesureLl.setVisibility(View.VISIBLE);
    }
    if(message.equals("QK_YX_IS_MALESURE_2")) {
      makesureLl.setVisibility(View.GONE);
    }
  }

  //ondestroy中解除eventBUs注册
  @Override protected void onDestroy() {
    // Flags go back to "1", meaning the confirm bar is shown, and all search, age and sort keys go
    // back to "". A later instance therefore begins with no filters and with IS_LM false.
    super.onDestroy();
    Constant.IS_LM = false;
    EventBus.getDefault().unregister(this);
    Constant.QK_YX_KC = "1";
    Constant.QK_YX_LM = "1";
    WXCallbackConstants.QK_KC_CAR_AGE = "";
    WXCallbackConstants.QK_KC_SEARCH_KEY = "";
    WXCallbackConstants.QK_KC_SORTS = "";
    WXCallbackConstants.QK_LM_CAR_AGE = "";
    WXCallbackConstants.QK_LM_SEARCH_KEY = "";
    WXCallbackConstants.QK_LM_SORTS = "";
  }

  /**
   * Runs the same reload and count refresh as doOnCommit for the tab given by page. Any other page
   * value does nothing.
   */
  private void refreshDataByFragmentId() {
    switch (page) {
      case 0:
        yxCarSellingFragment.getData(10, 1);
        setNum1();
        break;
      case 1:
        setNum2();
        yxlmFragment.getData(10, 1);
        break;
      default:
        break;
    }
  }

  //库存车辆
  private void setNum1() {
    // The age and sort keys must not be null, because a switch on a null String throws
    // NullPointerException. Car-age labels map to codes 1, 2, 4, 5, 6 and 7, with 3 unused. For
    // example, "3-5年" with "价格最高" sends carAge 4 and sorts 2. An unmatched label, including "",
    // sends "" for that parameter. Only the stock count label is updated.
    HashMap<String, Object> map = new HashMap<>();
    map.put("searchKey", WXCallbackConstants.QK_KC_SEARCH_KEY);
    switch (WXCallbackConstants.QK_KC_CAR_AGE) {
      case "一年以内":
        map.put("carAge", 1);
        break;
      case "1-3年":
        map.put("carAge", 2);
        break;
      case "3-5年":
        map.put("carAge", 4);
        break;
      case "5-8年":
        map.put("carAge", 5);
        break;
      case "8-10年":
        map.put("carAge", 6);
        break;
      case "十年以上":
        map.put("carAge", 7);
        break;
      default:
        map.put("carAge", "");
        break;
    }
    switch (WXCallbackConstants.QK_KC_SORTS) {
      case "价格最低":
        map.put("sorts", 1);
        break;
      case "价格最高":
        map.put("sorts", 2);
        break;
      case "车龄最短":
        map.put("sorts", 3);
        break;
      case "里程最少":
        map.put("sorts", 4);
        break;
      default:
        map.put("sorts", "");
        break;
    }
    map.put("pageSize", "1");
    map.put("pageNum", 1);
    map.put("carType", 0);
    NewNetTool.getInstance()
        .startRequest(this, false, "/latent/intentionCarsList_271.do", map, QkLmListBean.class, new NewCallBack<QkLmListBean>() {
          @Override public void onSuccess(QkLmListBean response) {
            if(response.getData() != null) {
              rbtSelling.setText("库存车辆(" + response.getData().getKcCount() + ")");
            }
          }

          @Override public void onError(Throwable e) {
          }
        });
  }

  //联盟库存车辆
  private void setNum2() {
    // Builds the same request as setNum1, but from the alliance keys. Its response updates only
    // the alliance count label.
    HashMap<String, Object> map = new HashMap<>();
    map.put("searchKey", WXCallbackConstants.QK_LM_SEARCH_KEY);
    switch (WXCallbackConstants.QK_LM_CAR_AGE) {
      case "一年以内":
        map.put("carAge", 1);
        break;
      case "1-3年":
        map.put("carAge", 2);
        break;
      case "3-5年":
        map.put("carAge", 4);
        break;
      case "5-8年":
        map.put("carAge", 5);
        break;
      case "8-10年":
        map.put("carAge", 6);
        break;
      case "十年以上":
        map.put("carAge", 7);
        break;
      default:
        map.put("carAge", "");
        break;
    }
    switch (WXCallbackConstants.QK_LM_SORTS) {
      case "价格最低":
        map.put("sorts", 1);
        break;
      case "价格最高":
        map.put("sorts", 2);
        break;
      case "车龄最短":
        map.put("sorts", 3);
        break;
      case "里程最少":
        map.put("sorts", 4);
        break;
      default:
        map.put("sorts", "");
        break;
    }
    map.put("pageSize", "1");
    map.put("pageNum", 1);
    map.put("carType", 0);
    NewNetTool.getInstance()
        .startRequest(this, false, "/latent/intentionCarsList_271.do", map, QkLmListBean.class, new NewCallBack<QkLmListBean>() {
          @Override public void onSuccess(QkLmListBean response) {
            if(response.getData() != null) {
              rbtSellEnd.setText("联盟库存车辆(" + response.getData().getLmCount() + ")");
            }
          }

          @Override public void onError(Throwable e) {
          }
        });
  }

  /**
   * The drawer opens from the right edge; ivCd opens it after closing the keyboard.
   */
  @Override protected void openDrawer() {
    mDrawerLayout.openDrawer(Gravity.RIGHT);
  }

  @Override protected void closeDrawer() {
    mDrawerLayout.closeDrawer(Gravity.RIGHT);
  }
}
