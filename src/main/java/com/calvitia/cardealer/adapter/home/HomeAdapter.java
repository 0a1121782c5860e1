/*
 * Builds the home screen's grid of feature tiles and turns a tap on a tile into a screen launch
 * chosen by the tile's type string. Report tiles and some daily and marketing tiles open their
 * activity at once. Ten tile types first run two server requests in sequence: /isIdcardverify.do
 * must return retCode "0000" with isVerify 2 or 3, and then /selectApplyModular.do must report
 * applyStatus 1 for that tile's type. For one of these, BYKHGL, the requests are skipped when
 * WXCallbackConstants.IS_CHANNEL is set. If applyStatus is anything but 1, the adapter writes a
 * window type and a state into Constant and posts the string "MAJOR_WINDOW" on the default
 * EventBus. The POS tile adds a third request, getFenvetixInfo, whose open and apply status pick
 * the final screen, and later taps overwrite the shared intent and dialog3 fields.
 */
package com.calvitia.cardealer.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.dayscheck.DaysCheckManageActivity;
import com.calvitia.cardealer.activity.home.CommonViewHolder;
import com.calvitia.cardealer.activity.home.TableAty;
import com.calvitia.cardealer.activity.home.contract.ContractAty;
import com.calvitia.cardealer.activity.home.daily.DailyActivity;
import com.calvitia.cardealer.activity.home.daily.DailyThumbsListActivity;
import com.calvitia.cardealer.activity.home.daily.DailyYunyingActivity;
import com.calvitia.cardealer.activity.home.daily.dailyUser.DailyUserActivity;
import com.calvitia.cardealer.activity.home.daily.dailyUser.dailySon.DailyUserSonActivity;
import com.calvitia.cardealer.activity.home.datamanager.DataManagerAty;
import com.calvitia.cardealer.activity.home.getCar.GetCarAty;
import com.calvitia.cardealer.activity.home.pos.MerchantPosAty;
import com.calvitia.cardealer.activity.home.sales.salesAty;
import com.calvitia.cardealer.activity.home.share.ShareNewActivity;
import com.calvitia.cardealer.activity.home.tenureCustomer.TenureCustomerActivity;
import com.calvitia.cardealer.activity.hostlingmanage.HostlingAty;
import com.calvitia.cardealer.activity.marketcenter.MarketCenterActivity;
import com.calvitia.cardealer.activity.my.my.pos.PosCollectListAty;
import com.calvitia.cardealer.activity.publish.IssueAty;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.MajorStateBean;
import com.calvitia.cardealer.model.home.HomeBean;
import com.calvitia.cardealer.model.fenvetix.checkLalaBean;
import com.calvitia.cardealer.model.mybean.IsRealBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Binds HomeBean items into one item layout and keeps the state that its click handlers and
 * network callbacks share. That state is the Context used for every request, toast, dialog and
 * launch, the permission list forwarded to one screen, and scratch fields. Besides the setters,
 * only click handlers and the callbacks they queue write those fields, so each field holds
 * whatever the last of them stored.
 */
public class HomeAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    private ArrayList<String> stringArrayList;
    /**
     * Backing list for the grid, replaced only through setArrayList. getItemCount treats null as
     * empty, but onBindViewHolder and the click handler index into it directly by adapter
     * position.
     */
    private ArrayList<HomeBean> arrayList;
    /**
     * Context passed to every network request, toast, dialog builder, analytics event and
     * startActivity call. Some launches add FLAG_ACTIVITY_NEW_TASK, which Android requires when an
     * activity is started from a Context that is not itself an Activity.
     */
    private Context context;
    /**
     * Permission ids supplied by setPermission. They are read only when an approved ZBGL tap
     * builds its Intent, where the list becomes the "permission" extra. If the setter was never
     * called, that extra is null.
     */
    private ArrayList<Integer> permission;
    /**
     * Scratch Intent reused by the plfx, ZBGL, YXZX and FCGL branches, by the channel path of
     * BYKHGL, and by the failure branch of getFenvetixInfo. The other branches declare a local
     * Intent that shadows this field, so they leave it unchanged.
     */
    private Intent intent;
    private String accountApproveStatus;
    /**
     * isSub and isMain are copied from WXCallbackConstants only inside the ygrb branch and tested
     * right away. Between ygrb taps they keep the values from the last one.
     */
    private boolean isSub;
    private boolean isMain;
    private NormalAlertDialog dialog2;
    /**
     * Assigned only in the main-account branch of each verification gate, right after build(), and
     * read there only to call show(). Dismissal goes through each dialog's own local holder
     * instead.
     */
    private NormalAlertDialog dialog3;

    /**
     * Swaps the list reference without notifying the RecyclerView, so the caller must request a
     * refresh for the grid to show the new items. Passing null makes getItemCount return 0.
     */
    public void setArrayList(ArrayList<HomeBean> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Only the Context is stored here. Until setArrayList supplies a list, getItemCount reports 0,
     * so no bind runs.
     */
    public HomeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Every tile uses the same home_rv_item layout, so viewType is ignored and one holder type
     * serves all positions.
     */
    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.getViewHolder(parent, R.layout.home_rv_item);
    }

    /**
     * Sets the lock icon, unread badge, image and title from the item at this position, then
     * installs the click handler. The handler keeps the position it was bound with and looks the
     * item up again on tap, so it reads whatever the list holds at that index at tap time.
     */
    @Override
    public void onBindViewHolder(final CommonViewHolder holder, final int position) {
        // The lock marker follows isMarjor alone. It is explicitly shown or hidden on every bind,
        // so a recycled row never keeps the previous item's lock state.
        if (arrayList.get(position).isMarjor()) {
            holder.setShow(R.id.marjor_suo_iv, true);
        } else {
            holder.setShow(R.id.marjor_suo_iv, false);
        }
        // A count of zero hides the badge and any other value shows it. Both branches set
        // visibility on every bind for the same recycling reason as the lock icon.
        if (arrayList.get(position).getNum() != 0) {
            holder.setShow(R.id.home_rv_item_dian_tv, true);
            // Counts above 99 are capped in the text: a count of 150 shows "99+", while exactly 99
            // shows "99".
            if (arrayList.get(position).getNum()>99){
                holder.setText(R.id.home_rv_item_dian_tv,"99+");
            }else {
                // Concatenating with an empty string turns the count into its decimal text, so a
                // count of 7 shows "7".
                holder.setText(R.id.home_rv_item_dian_tv, arrayList.get(position).getNum() + "");
            }
        } else {
            holder.setShow(R.id.home_rv_item_dian_tv, false);
        }
        // Image and title are copied from the item on every bind, so a recycled row always shows
        // its current item's bitmap and title.
        holder.setImage(R.id.home_rv_item_iv, arrayList.get(position).getBitmap());
        holder.setText(R.id.home_rv_item_tv, arrayList.get(position).getTitle());
        // The whole row is the click target. Each tap reads the type again and dispatches it;
        // between taps only the intent and dialog3 fields carry anything over.
        holder.setViewClick(R.id.home_rv_item_rl, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before anything else, so offline taps never reach the
                // switch, even for tiles that only open a local screen.
                if (Utils.checkNetworkAvailable(context)) {
                    // The type string alone selects the branch. A null type would make the String
                    // switch below throw NullPointerException, because Java's switch on strings
                    // calls hashCode on the value.
                    String type = arrayList.get(position).getType();
                    // Every case ends in return, and the switch depends only on type, not on i. A
                    // matching type is therefore handled on the first pass, and a type with no
                    // case matches nothing on any pass, so the tap has no effect.
                    for (int i = 0; i < arrayList.size(); i++) {
                        switch (type) {
                            // Opens the share screen directly with the new-task flag, with no
                            // server request and no analytics event.
                            case "plfx":
                                intent = new Intent(context, ShareNewActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                return;


                            // Gated tile that uses window type 2. The module request is started
                            // only from the success path of the verification request, so the two
                            // always run in this order and the second never starts if the first
                            // fails.
                            case "UTCHomePushTypeZBGL":
                                // No parameters are sent. onError below is empty, so a failed
                                // verification request ends the tap with no message.
                                NewNetTool.getInstance().startRequest(context, false, "/isIdcardverify.do", null, IsRealBean.class, new NewCallBack<IsRealBean>() {
                                    @Override
                                    public void onSuccess(IsRealBean response) {
                                        try {
                                            // Only retCode "0000" proceeds. Any other code ends
                                            // the tap silently, and a null retCode or data object
                                            // throws into the empty catch below, with the same
                                            // silent result.
                                            if (response.getRetCode().equals("0000")) {
                                                // isVerify values 2 and 3 pass on to the module
                                                // request, and every other value is blocked. For
                                                // example, 0 or 1 shows the prompt, while 3
                                                // continues to /selectApplyModular.do.
                                                if (response.getData().getIsVerify() != 2 && response.getData().getIsVerify() != 3) {
                                                    // getMain decides how a blocked user is told: true
                                                    // builds and shows a two-button dialog, false shows
                                                    // the same message as a short toast.
                                                    if (SharedPreferencesUtils.getMain(context)) {
                                                        // dialog3 is a shared field that every blocked tap
                                                        // in every gated case overwrites. The button
                                                        // handlers dismiss their own dialog through the
                                                        // local holder, not through the field.
                                                        final NormalAlertDialog[] shown = new NormalAlertDialog[1];
                                                        dialog3 = new NormalAlertDialog.Builder(context)
                                                                .setHeight(0.23f)
                                                                .setWidth(0.65f)
                                                                .setTitleVisible(true)
                                                                .setTitleText("温馨提示")
                                                                .setTitleTextColor(R.color.black_light)
                                                                .setContentText("微信认证尚未完成")
                                                                .setContentTextColor(R.color.black_light)
                                                                .setLeftButtonText("取消")
                                                                .setLeftButtonTextColor(R.color.gray)
                                                                .setRightButtonText("去认证")
                                                                .setRightButtonTextColor(R.color.black_light)
                                                                .setOnclickListener(new DialogOnClickListener() {
                                                                    @Override
                                                                    public void clickLeftButton(View view) {
                                                                        shown[0].dismiss();
                                                                    }

                                                                    @Override
                                                                    public void clickRightButton(View view) {
                                                                        shown[0].dismiss();
                                                                    }
                                                                })
                                                                .build();
                                                        // The holder is filled after build() and before
                                                        // show(), so by the time either button can be
                                                        // pressed shown[0] points at this dialog, even if a
                                                        // later tap has since replaced dialog3.
                                                        shown[0] = dialog3;
                                                        dialog3.show();
                                                    } else {
                                                        // Non-main accounts get only this toast. No dialog
                                                        // is built, and dialog3 keeps whatever it held
                                                        // before.
                                                        Toast.makeText(context, "微信认证尚未完成", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    // The module request sends this tile's own type
                                                    // string, so the applyStatus that comes back applies
                                                    // to this tile only.
                                                    Map<String, String> map = new HashMap<>();
                                                    map.put("type", "UTCHomePushTypeZBGL");
                                                    // The outcome of this request is split three ways
                                                    // below. Its onError is empty, so a network failure
                                                    // here posts no event and shows no toast.
                                                    NewNetTool.getInstance().startRequestNoSuccess(context, false, "/selectApplyModular.do", map, MajorStateBean.class, new NewCallBack<MajorStateBean>() {
                                                        @Override
                                                        public void onSuccess(MajorStateBean response) {
                                                            try {
                                                                // ApplyStatus 1 is the only value that opens the
                                                                // module. Status 2 and every other value, such as 0
                                                                // or an unknown code, fall through to the prompt
                                                                // event. A null data object throws into the catch
                                                                // below, which shows a short failure message.
                                                                if (response.getData().getApplyStatus() == 1) {
                                                                    // This reuses the intent field instead of a local.
                                                                    // The field is overwritten by later taps and by
                                                                    // getFenvetixInfo, and it only needs to live until
                                                                    // startActivity.
                                                                    intent = new Intent(context, HostlingAty.class);
                                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                    // The analytics event is sent just before the
                                                                    // launch, only on this approved path.
                                                                    MobclickAgent.onEvent(context, "outline_hostling");
                                                                    // The permission field is attached as it is; a null
                                                                    // field yields a null extra. The list travels
                                                                    // through the Serializable overload of putExtra.
                                                                    intent.putExtra("permission", permission);
                                                                    context.startActivity(intent);
                                                                } else if (response.getData().getApplyStatus() == 2) {
                                                                    // Both Constant fields are written before the post,
                                                                    // so a subscriber that reads them when
                                                                    // "MAJOR_WINDOW" arrives sees state 2 and window
                                                                    // type 2 from this tap.
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 2;
                                                                    Constant.MAJOR_WINDOW_TYPE = 2;
                                                                    String type = "MAJOR_WINDOW";
                                                                    EventBus.getDefault().post(type);
                                                                } else {
                                                                    // The fallback branch differs from the status 2
                                                                    // branch only in state 1, so state is the one value
                                                                    // that tells a subscriber which refusal occurred.
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 1;
                                                                    Constant.MAJOR_WINDOW_TYPE = 2;
                                                                    String type = "MAJOR_WINDOW";
                                                                    EventBus.getDefault().post(type);
                                                                }
                                                            } catch (Exception e) {
                                                                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }
                                                    });
                                                }
                                            }
                                        } catch (Exception e) {

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });
                                // Returns as soon as the request is queued. Everything after that
                                // happens later in the callbacks, so the tap handler finishes
                                // before any response arrives.
                                return;



                            // Same two-request gate as ZBGL, using window type 1. Approval opens
                            // GetCarAty with the new-task flag and logs outline_get_car, and no
                            // permission list is passed.
                            case "UTCHomePushTypeSCGL":

                                // The verification request is identical for every gated tile, with
                                // no parameters and an empty onError.
                                NewNetTool.getInstance().startRequest(context, false, "/isIdcardverify.do", null, IsRealBean.class, new NewCallBack<IsRealBean>() {
                                    @Override
                                    public void onSuccess(IsRealBean response) {
                                        try {
                                            // As in every gate, retCode "0000" is required before
                                            // isVerify is even read.
                                            if (response.getRetCode().equals("0000")) {
                                                // 2 and 3 are again the only isVerify values that
                                                // pass to the module request.
                                                if (response.getData().getIsVerify() != 2 && response.getData().getIsVerify() != 3) {
                                                    if (SharedPreferencesUtils.getMain(context)) {
                                                        // A fresh one-slot holder per blocked tap lets each
                                                        // dialog's buttons dismiss that dialog and not one
                                                        // built by a later tap.
                                                        final NormalAlertDialog[] shown = new NormalAlertDialog[1];
                                                        dialog3 = new NormalAlertDialog.Builder(context)
                                                                .setHeight(0.23f)
                                                                .setWidth(0.65f)
                                                                .setTitleVisible(true)
                                                                .setTitleText("温馨提示")
                                                                .setTitleTextColor(R.color.black_light)
                                                                .setContentText("微信认证尚未完成")
                                                                .setContentTextColor(R.color.black_light)
                                                                .setLeftButtonText("取消")
                                                                .setLeftButtonTextColor(R.color.gray)
                                                                .setRightButtonText("去认证")
                                                                .setRightButtonTextColor(R.color.black_light)
                                                                .setOnclickListener(new DialogOnClickListener() {
                                                                    @Override
                                                                    public void clickLeftButton(View view) {
                                                                        shown[0].dismiss();
                                                                    }

                                                                    @Override
                                                                    public void clickRightButton(View view) {
                                                                        shown[0].dismiss();
                                                                    }
                                                                })
                                                                .build();
                                                        // Filled before show(), for the same reason as in
                                                        // the ZBGL case.
                                                        shown[0] = dialog3;
                                                        dialog3.show();
                                                    } else {
                                                        // Non-main accounts are told by toast only.
                                                        Toast.makeText(context, "微信认证尚未完成", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Map<String, String> map = new HashMap<>();
                                                    // The module request for this tile is keyed by
                                                    // "UTCHomePushTypeSCGL".
                                                    map.put("type", "UTCHomePushTypeSCGL");
                                                    NewNetTool.getInstance().startRequestNoSuccess(context, false, "/selectApplyModular.do", map, MajorStateBean.class, new NewCallBack<MajorStateBean>() {
                                                        @Override
                                                        public void onSuccess(MajorStateBean response) {
                                                            try {
                                                                // Status 1 opens the screen; status 2 gives state 2
                                                                // and any other value gives state 1, both with
                                                                // window type 1.
                                                                if (response.getData().getApplyStatus() == 1) {
                                                                    // This local Intent shadows the field, so this
                                                                    // launch leaves the shared intent unchanged.
                                                                    Intent intent = new Intent(context, GetCarAty.class);
                                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                    MobclickAgent.onEvent(context, "outline_get_car");
                                                                    context.startActivity(intent);
                                                                } else if (response.getData().getApplyStatus() == 2) {
                                                                    // Constant fields are set before the post so
                                                                    // subscribers see window type 1 with state 2.
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 2;
                                                                    Constant.MAJOR_WINDOW_TYPE = 1;
                                                                    String type = "MAJOR_WINDOW";
                                                                    EventBus.getDefault().post(type);
                                                                } else {
                                                                    // Fallback for every status other than 1 and 2,
                                                                    // including 0: state 1, window type 1.
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 1;
                                                                    Constant.MAJOR_WINDOW_TYPE = 1;
                                                                    String type = "MAJOR_WINDOW";
                                                                    EventBus.getDefault().post(type);
                                                                }
                                                            } catch (Exception e) {
                                                                // A null data object or any other exception in the
                                                                // branches above lands here as a short toast.
                                                                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }
                                                    });
                                                }
                                            }
                                        } catch (Exception e) {

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });

                                // Returns right after queuing; the result is handled in the
                                // callbacks.
                                return;


                            // Gate using window type 9. Approval opens ContractAty with the
                            // new-task flag and logs outline_prospective_customer.
                            case "UTCHomePushTypeHTGL":

                                NewNetTool.getInstance().startRequest(context, false, "/isIdcardverify.do", null, IsRealBean.class, new NewCallBack<IsRealBean>() {
                                    @Override
                                    public void onSuccess(IsRealBean response) {
                                        try {
                                            // Only retCode "0000" continues; anything else, or an
                                            // exception, ends silently.
                                            if (response.getRetCode().equals("0000")) {
                                                // isVerify must be 2 or 3 to reach the module
                                                // request.
                                                if (response.getData().getIsVerify() != 2 && response.getData().getIsVerify() != 3) {
                                                    if (SharedPreferencesUtils.getMain(context)) {
                                                        final NormalAlertDialog[] shown = new NormalAlertDialog[1];
                                                        dialog3 = new NormalAlertDialog.Builder(context)
                                                                .setHeight(0.23f)
                                                                .setWidth(0.65f)
                                                                .setTitleVisible(true)
                                                                .setTitleText("温馨提示")
                                                                .setTitleTextColor(R.color.black_light)
                                                                .setContentText("微信认证尚未完成")
                                                                .setContentTextColor(R.color.black_light)
                                                                .setLeftButtonText("取消")
                                                                .setLeftButtonTextColor(R.color.gray)
                                                                .setRightButtonText("去认证")
                                                                .setRightButtonTextColor(R.color.black_light)
                                                                .setOnclickListener(new DialogOnClickListener() {
                                                                    @Override
                                                                    public void clickLeftButton(View view) {
                                                                        shown[0].dismiss();
                                                                    }

                                                                    @Override
                                                                    public void clickRightButton(View view) {
                                                                        shown[0].dismiss();
                                                                    }
                                                                })
                                                                .build();
                                                        // The holder gets the dialog before show(), so both
                                                        // button handlers can dismiss it.
                                                        shown[0] = dialog3;
                                                        dialog3.show();
                                                    } else {
                                                        Toast.makeText(context, "微信认证尚未完成", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Map<String, String> map = new HashMap<>();
                                                    // Module request keyed by "UTCHomePushTypeHTGL".
                                                    map.put("type", "UTCHomePushTypeHTGL");
                                                    NewNetTool.getInstance().startRequestNoSuccess(context, false, "/selectApplyModular.do", map, MajorStateBean.class, new NewCallBack<MajorStateBean>() {
                                                        @Override
                                                        public void onSuccess(MajorStateBean response) {
                                                            try {
                                                                if (response.getData().getApplyStatus() == 1) {
                                                                    // Local Intent; the shared field is untouched by
                                                                    // this branch.
                                                                    Intent intent = new Intent(context, ContractAty.class);
                                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                    MobclickAgent.onEvent(context, "outline_prospective_customer");
                                                                    context.startActivity(intent);
                                                                } else if (response.getData().getApplyStatus() == 2) {
                                                                    // State 2, window type 9, then the shared
                                                                    // "MAJOR_WINDOW" post.
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 2;
                                                                    Constant.MAJOR_WINDOW_TYPE = 9;
                                                                    String type = "MAJOR_WINDOW";
                                                                    EventBus.getDefault().post(type);
                                                                } else {
                                                                    // Every other non-1 status: state 1, window type 9.
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 1;
                                                                    Constant.MAJOR_WINDOW_TYPE = 9;
                                                                    String type = "MAJOR_WINDOW";
                                                                    EventBus.getDefault().post(type);
                                                                }
                                                            } catch (Exception e) {
                                                                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }
                                                    });
                                                }
                                            }
                                        } catch (Exception e) {

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });


                                // The tap handler returns here; the gate completes asynchronously.
                                return;


                            // Gate using window type 11. Unlike the other gates, approval starts
                            // no activity from this adapter; it hands the Context to a
                            // GlobalBankingDispatcher.
                            case "UTCHomePushTypeJRFW":

                                NewNetTool.getInstance().startRequest(context, false, "/isIdcardverify.do", null, IsRealBean.class, new NewCallBack<IsRealBean>() {
                                    @Override
                                    public void onSuccess(IsRealBean response) {
                                        try {
                                            // Same retCode "0000" requirement as the other gates.
                                            if (response.getRetCode().equals("0000")) {
                                                // isVerify 2 or 3 continues; other values show the
                                                // prompt.
                                                if (response.getData().getIsVerify() != 2 && response.getData().getIsVerify() != 3) {
                                                    if (SharedPreferencesUtils.getMain(context)) {
                                                        final NormalAlertDialog[] shown = new NormalAlertDialog[1];
                                                        dialog3 = new NormalAlertDialog.Builder(context)
                                                                .setHeight(0.23f)
                                                                .setWidth(0.65f)
                                                                .setTitleVisible(true)
                                                                .setTitleText("温馨提示")
                                                                .setTitleTextColor(R.color.black_light)
                                                                .setContentText("微信认证尚未完成")
                                                                .setContentTextColor(R.color.black_light)
                                                                .setLeftButtonText("取消")
                                                                .setLeftButtonTextColor(R.color.gray)
                                                                .setRightButtonText("去认证")
                                                                .setRightButtonTextColor(R.color.black_light)
                                                                .setOnclickListener(new DialogOnClickListener() {
                                                                    @Override
                                                                    public void clickLeftButton(View view) {
                                                                        shown[0].dismiss();
                                                                    }

                                                                    @Override
                                                                    public void clickRightButton(View view) {
                                                                        shown[0].dismiss();
                                                                    }
                                                                })
                                                                .build();
                                                        // Holder filled before show().
                                                        shown[0] = dialog3;
                                                        dialog3.show();
                                                    } else {
                                                        Toast.makeText(context, "微信认证尚未完成", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Map<String, String> map = new HashMap<>();
                                                    // Module request keyed by "UTCHomePushTypeJRFW".
                                                    map.put("type", "UTCHomePushTypeJRFW");
                                                    NewNetTool.getInstance().startRequestNoSuccess(context, false, "/selectApplyModular.do", map, MajorStateBean.class, new NewCallBack<MajorStateBean>() {
                                                        @Override
                                                        public void onSuccess(MajorStateBean response) {

                                                            try {
                                                                if (response.getData().getApplyStatus() == 1) {
                                                                    // A new dispatcher is built for each approved tap
                                                                    // and isComplete() is called on it immediately. No
                                                                    // Intent is created in this branch.
                                                                    GlobalBankingDispatcher globalBankingDispatcher = new GlobalBankingDispatcher(context);
                                                                    globalBankingDispatcher.isComplete();
                                                                } else if (response.getData().getApplyStatus() == 2) {
                                                                    // Status 2: state 2 with window type 11.
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 2;
                                                                    Constant.MAJOR_WINDOW_TYPE = 11;
                                                                    String type = "MAJOR_WINDOW";
                                                                    EventBus.getDefault().post(type);
                                                                } else {
                                                                    // Any other status: state 1 with window type 11.
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 1;
                                                                    Constant.MAJOR_WINDOW_TYPE = 11;
                                                                    String type = "MAJOR_WINDOW";
                                                                    EventBus.getDefault().post(type);
                                                                }
                                                            } catch (Exception e) {
                                                                // Exceptions in this callback, including a null data
                                                                // object, show the short toast.
                                                                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                                                            }


                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }
                                                    });
                                                }
                                            }
                                        } catch (Exception e) {

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });


                                // Returns after queuing the verification request.
                                return;


                            // This is the same two-step gate, with module number 10. On approval
                            // it chains a third request, getFenvetixInfo(), before any screen opens.
                            case "UTCHomePushTypePOS":

                                // Same verification request as the other gates; its outcome
                                // decides whether the module request is sent at all.
                                NewNetTool.getInstance().startRequest(context, false, "/isIdcardverify.do", null, IsRealBean.class, new NewCallBack<IsRealBean>() {
                                    @Override
                                    public void onSuccess(IsRealBean response) {
                                        try {
                                            if (response.getRetCode().equals("0000")) {
                                                // Only isVerify 2 or 3 reaches the module request
                                                // for this tile.
                                                if (response.getData().getIsVerify() != 2 && response.getData().getIsVerify() != 3) {
                                                    if (SharedPreferencesUtils.getMain(context)) {
                                                        final NormalAlertDialog[] shown = new NormalAlertDialog[1];
                                                        dialog3 = new NormalAlertDialog.Builder(context)
                                                                .setHeight(0.23f)
                                                                .setWidth(0.65f)
                                                                .setTitleVisible(true)
                                                                .setTitleText("温馨提示")
                                                                .setTitleTextColor(R.color.black_light)
                                                                .setContentText("微信认证尚未完成")
                                                                .setContentTextColor(R.color.black_light)
                                                                .setLeftButtonText("取消")
                                                                .setLeftButtonTextColor(R.color.gray)
                                                                .setRightButtonText("去认证")
                                                                .setRightButtonTextColor(R.color.black_light)
                                                                .setOnclickListener(new DialogOnClickListener() {
                                                                    @Override
                                                                    public void clickLeftButton(View view) {
                                                                        shown[0].dismiss();
                                                                    }

                                                                    @Override
                                                                    public void clickRightButton(View view) {
                                                                        shown[0].dismiss();
                                                                    }
                                                                })
                                                                .build();
                                                        // Holder filled before show(), as in the other
                                                        // gates.
                                                        shown[0] = dialog3;
                                                        dialog3.show();
                                                    } else {
                                                        Toast.makeText(context, "微信认证尚未完成", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {


                                                    Map<String, String> map = new HashMap<>();
                                                    // Module request keyed by "UTCHomePushTypePOS".
                                                    map.put("type", "UTCHomePushTypePOS");
                                                    NewNetTool.getInstance().startRequestNoSuccess(context, false, "/selectApplyModular.do", map, MajorStateBean.class, new NewCallBack<MajorStateBean>() {
                                                        @Override
                                                        public void onSuccess(MajorStateBean response) {

                                                            try {
                                                                if (response.getData().getApplyStatus() == 1) {
                                                                    // Approval starts a third request instead of a
                                                                    // screen. Which screen opens, if any, depends on
                                                                    // getFenvetixInfo's response.
                                                                    getFenvetixInfo();
                                                                } else if (response.getData().getApplyStatus() == 2) {
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 2;
                                                                    // Refusal with status 2 uses window type 10.
                                                                    Constant.MAJOR_WINDOW_TYPE = 10;
                                                                    String type = "MAJOR_WINDOW";
                                                                    EventBus.getDefault().post(type);
                                                                } else {
                                                                    // Any other refusal: state 1, window type 10.
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 1;
                                                                    Constant.MAJOR_WINDOW_TYPE = 10;
                                                                    String type = "MAJOR_WINDOW";
                                                                    EventBus.getDefault().post(type);
                                                                }
                                                            } catch (Exception e) {
                                                                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                                                            }

                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }
                                                    });

                                                }
                                            }
                                        } catch (Exception e) {

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });



                                // Returns before any of the three requests has answered.
                                return;


                            // Gate using window type 14. Approval opens DataManagerAty and logs
                            // outline_data_manager. Unlike the other gates, its module request
                            // goes through startRequest rather than startRequestNoSuccess.
                            case "UTCHomePushTypeZLGL":

                                NewNetTool.getInstance().startRequest(context, false, "/isIdcardverify.do", null, IsRealBean.class, new NewCallBack<IsRealBean>() {
                                    @Override
                                    public void onSuccess(IsRealBean response) {
                                        try {
                                            // retCode "0000" is required here as well.
                                            if (response.getRetCode().equals("0000")) {
                                                // isVerify 2 or 3 continues to the module request.
                                                if (response.getData().getIsVerify() != 2 && response.getData().getIsVerify() != 3) {
                                                    if (SharedPreferencesUtils.getMain(context)) {
                                                        final NormalAlertDialog[] shown = new NormalAlertDialog[1];
                                                        dialog3 = new NormalAlertDialog.Builder(context)
                                                                .setHeight(0.23f)
                                                                .setWidth(0.65f)
                                                                .setTitleVisible(true)
                                                                .setTitleText("温馨提示")
                                                                .setTitleTextColor(R.color.black_light)
                                                                .setContentText("微信认证尚未完成")
                                                                .setContentTextColor(R.color.black_light)
                                                                .setLeftButtonText("取消")
                                                                .setLeftButtonTextColor(R.color.gray)
                                                                .setRightButtonText("去认证")
                                                                .setRightButtonTextColor(R.color.black_light)
                                                                .setOnclickListener(new DialogOnClickListener() {
                                                                    @Override
                                                                    public void clickLeftButton(View view) {
                                                                        shown[0].dismiss();
                                                                    }

                                                                    @Override
                                                                    public void clickRightButton(View view) {
                                                                        shown[0].dismiss();
                                                                    }
                                                                })
                                                                .build();
                                                        // Holder filled before show().
                                                        shown[0] = dialog3;
                                                        dialog3.show();
                                                    } else {
                                                        Toast.makeText(context, "微信认证尚未完成", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Map<String, String> map = new HashMap<>();
                                                    map.put("type", "UTCHomePushTypeZLGL");
                                                    // This module request uses startRequest, the same
                                                    // call as the verification step, with
                                                    // "UTCHomePushTypeZLGL" as the type.
                                                    NewNetTool.getInstance().startRequest(context, false, "/selectApplyModular.do", map, MajorStateBean.class, new NewCallBack<MajorStateBean>() {
                                                        @Override
                                                        public void onSuccess(MajorStateBean response) {

                                                            try {
                                                                // Status 1 opens the data screen, 2 gives state 2,
                                                                // anything else state 1, all with window type 14.
                                                                if (response.getData().getApplyStatus() == 1) {
                                                                    // Local Intent, so the shared field is not touched.
                                                                    Intent intent = new Intent(context, DataManagerAty.class);
                                                                    MobclickAgent.onEvent(context, "outline_data_manager");
                                                                    context.startActivity(intent);
                                                                } else if (response.getData().getApplyStatus() == 2) {
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 2;
                                                                    // State 2 and window type 14 are set before the
                                                                    // post.
                                                                    Constant.MAJOR_WINDOW_TYPE = 14;
                                                                    String type = "MAJOR_WINDOW";
                                                                    EventBus.getDefault().post(type);
                                                                } else {
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 1;
                                                                    // Fallback refusal with window type 14.
                                                                    Constant.MAJOR_WINDOW_TYPE = 14;
                                                                    String type = "MAJOR_WINDOW";
                                                                    EventBus.getDefault().post(type);
                                                                }
                                                            } catch (Exception e) {
                                                                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                                                            }

                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }
                                                    });
                                                }
                                            }
                                        } catch (Exception e) {

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });

                                // Returns after queuing.
                                return;


                            // The eight report tiles open the same TableAty and differ only in the
                            // table_home extra: ssbb 1, qkbb 2, yxbb 3, lybb 4, gjbb 5, cjbb 6,
                            // qybb 7, yqbb 8. None of them makes a request or logs an event.
                            case "ssbb": {
                                // The braces give each report case its own scope, which lets every
                                // one declare a local named intent that shadows the field.
                                Intent intent = new Intent(context, TableAty.class);
                                intent.putExtra("table_home", 1);
                                context.startActivity(intent);
                                return;
                            }


                            // table_home 2.
                            case "qkbb": {
                                Intent intent = new Intent(context, TableAty.class);
                                intent.putExtra("table_home", 2);
                                context.startActivity(intent);

                                return;
                            }

                            // table_home 3.
                            case "yxbb": {
                                Intent intent = new Intent(context, TableAty.class);
                                intent.putExtra("table_home", 3);
                                context.startActivity(intent);
                                return;
                            }

                            // table_home 4.
                            case "lybb": {
                                Intent intent = new Intent(context, TableAty.class);
                                intent.putExtra("table_home", 4);
                                context.startActivity(intent);
                                return;
                            }

                            // table_home 5.
                            case "gjbb": {
                                Intent intent = new Intent(context, TableAty.class);
                                intent.putExtra("table_home", 5);
                                context.startActivity(intent);
                                return;
                            }

                            // table_home 6.
                            case "cjbb": {
                                Intent intent = new Intent(context, TableAty.class);
                                intent.putExtra("table_home", 6);
                                context.startActivity(intent);
                                return;
                            }

                            // table_home 7.
                            case "qybb": {
                                Intent intent = new Intent(context, TableAty.class);
                                intent.putExtra("table_home", 7);
                                context.startActivity(intent);
                                return;
                            }

                            // table_home 8, the last report variant.
                            case "yqbb": {
                                Intent intent = new Intent(context, TableAty.class);
                                intent.putExtra("table_home", 8);
                                context.startActivity(intent);
                                return;
                            }

                            // Opens the marketing screen without a server request. It sends two
                            // analytics events: yxzx before the Intent is built, and
                            // online_marketing just before the launch.
                            case "UTCHomePushTypeYXZX":
                                MobclickAgent.onEvent(context, "yxzx");
                                intent = new Intent(context, MarketCenterActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MobclickAgent.onEvent(context, "online_marketing");
                                context.startActivity(intent);
                                return;


                            // Opens IssueAty directly through the shared intent field with the
                            // new-task flag, logging online_put_in.
                            case "UTCHomePushTypeFCGL":
                                intent = new Intent(context, IssueAty.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MobclickAgent.onEvent(context, "online_put_in");
                                context.startActivity(intent);
                                return;


                            // Gate using window type 6. Approval branches again on the account
                            // type and, for non-main accounts, on a stored first-visit flag.
                            case "UTCHomePushTypeMDRB":
                                NewNetTool.getInstance().startRequest(context, false, "/isIdcardverify.do", null, IsRealBean.class, new NewCallBack<IsRealBean>() {
                                    @Override
                                    public void onSuccess(IsRealBean response) {
                                        try {
                                            // Only retCode "0000" proceeds to the isVerify test.
                                            if (response.getRetCode().equals("0000")) {
                                                // isVerify 2 or 3 continues to the module request.
                                                if (response.getData().getIsVerify() != 2 && response.getData().getIsVerify() != 3) {
                                                    if (SharedPreferencesUtils.getMain(context)) {
                                                        final NormalAlertDialog[] shown = new NormalAlertDialog[1];
                                                        dialog3 = new NormalAlertDialog.Builder(context)
                                                                .setHeight(0.23f)
                                                                .setWidth(0.65f)
                                                                .setTitleVisible(true)
                                                                .setTitleText("温馨提示")
                                                                .setTitleTextColor(R.color.black_light)
                                                                .setContentText("微信认证尚未完成")
                                                                .setContentTextColor(R.color.black_light)
                                                                .setLeftButtonText("取消")
                                                                .setLeftButtonTextColor(R.color.gray)
                                                                .setRightButtonText("去认证")
                                                                .setRightButtonTextColor(R.color.black_light)
                                                                .setOnclickListener(new DialogOnClickListener() {
                                                                    @Override
                                                                    public void clickLeftButton(View view) {
                                                                        shown[0].dismiss();
                                                                    }

                                                                    @Override
                                                                    public void clickRightButton(View view) {
                                                                        shown[0].dismiss();
                                                                    }
                                                                })
                                                                .build();
                                                        // Holder filled before show().
                                                        shown[0] = dialog3;
                                                        dialog3.show();
                                                    } else {
                                                        Toast.makeText(context, "微信认证尚未完成", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Map<String, String> map = new HashMap<>();
                                                    // Module request keyed by "UTCHomePushTypeMDRB".
                                                    map.put("type", "UTCHomePushTypeMDRB");
                                                    NewNetTool.getInstance().startRequestNoSuccess(context, false, "/selectApplyModular.do", map, MajorStateBean.class, new NewCallBack<MajorStateBean>() {
                                                        @Override
                                                        public void onSuccess(MajorStateBean response) {

                                                            try {
                                                                if (response.getData().getApplyStatus() == 1) {
                                                                    // Main accounts always get DailyActivity and the
                                                                    // outline_manage_daily event, whatever the
                                                                    // first-visit flag holds.
                                                                    if (SharedPreferencesUtils.getMain(context)) {
                                                                        Intent intent = new Intent(context, DailyActivity.class);
                                                                        MobclickAgent.onEvent(context, "outline_manage_daily");
                                                                        context.startActivity(intent);
                                                                    } else {
                                                                        // The flag is stored per pair of values: the
                                                                        // current-time string from Utils.getCurrentTimeCN
                                                                        // and the stored phone number. Each such pair has
                                                                        // its own flag.
                                                                        boolean isDailyFirst = SharedPreferencesUtils.getIsDailyFirst(context, Utils.getCurrentTimeCN(), SharedPreferencesUtils.getTel(context));
                                                                        if (isDailyFirst) {
                                                                            // When the flag is true for this key,
                                                                            // DailyThumbsListActivity opens with type "1".
                                                                            Intent intent = new Intent(context, DailyThumbsListActivity.class);
                                                                            intent.putExtra("type", "1");
                                                                            context.startActivity(intent);
                                                                            // The flag is saved as false only after the launch
                                                                            // is requested. The next approved tap with the same
                                                                            // key therefore goes to DailyUserSonActivity.
                                                                            SharedPreferencesUtils.saveIsDailyFirst(context, false, Utils.getCurrentTimeCN(), SharedPreferencesUtils.getTel(context));
                                                                        } else {
                                                                            // When the flag is already false,
                                                                            // DailyUserSonActivity opens with no extras.
                                                                            Intent intent = new Intent(context, DailyUserSonActivity.class);
                                                                            context.startActivity(intent);
                                                                        }
                                                                    }
                                                                } else if (response.getData().getApplyStatus() == 2) {
                                                                    // Refusal with status 2 uses window type 6.
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 2;
                                                                    Constant.MAJOR_WINDOW_TYPE = 6;
                                                                    String type = "MAJOR_WINDOW";
                                                                    EventBus.getDefault().post(type);
                                                                } else {
                                                                    // Any other refusal: state 1, window type 6.
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 1;
                                                                    Constant.MAJOR_WINDOW_TYPE = 6;
                                                                    String type = "MAJOR_WINDOW";
                                                                    EventBus.getDefault().post(type);
                                                                }
                                                            } catch (Exception e) {
                                                                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                                                            }

                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }
                                                    });
                                                }
                                            }
                                        } catch (Exception e) {

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });



                                // Returns after queuing the first request.
                                return;




                            // When IS_CHANNEL is set, both server requests are skipped and
                            // TenureCustomerActivity opens at once through the shared intent
                            // field.
                            case "UTCHomePushTypeBYKHGL":
                                if (WXCallbackConstants.IS_CHANNEL) {
                                    MobclickAgent.onEvent(context, "outline_tenure_customer");
                                    intent = new Intent(context, TenureCustomerActivity.class);
                                    context.startActivity(intent);
                                    // This return ends the case before the gate below is queued,
                                    // so channel builds never send either request for this tile.
                                    return;
                                }
                                // Non-channel path: the usual two-request gate, using window type
                                // 5.
                                NewNetTool.getInstance().startRequest(context, false, "/isIdcardverify.do", null, IsRealBean.class, new NewCallBack<IsRealBean>() {
                                    @Override
                                    public void onSuccess(IsRealBean response) {
                                        try {
                                            if (response.getRetCode().equals("0000")) {
                                                // isVerify 2 or 3 continues.
                                                if (response.getData().getIsVerify() != 2 && response.getData().getIsVerify() != 3) {
                                                    if (SharedPreferencesUtils.getMain(context)) {
                                                        final NormalAlertDialog[] shown = new NormalAlertDialog[1];
                                                        dialog3 = new NormalAlertDialog.Builder(context)
                                                                .setHeight(0.23f)
                                                                .setWidth(0.65f)
                                                                .setTitleVisible(true)
                                                                .setTitleText("温馨提示")
                                                                .setTitleTextColor(R.color.black_light)
                                                                .setContentText("微信认证尚未完成")
                                                                .setContentTextColor(R.color.black_light)
                                                                .setLeftButtonText("取消")
                                                                .setLeftButtonTextColor(R.color.gray)
                                                                .setRightButtonText("去认证")
                                                                .setRightButtonTextColor(R.color.black_light)
                                                                .setOnclickListener(new DialogOnClickListener() {
                                                                    @Override
                                                                    public void clickLeftButton(View view) {
                                                                        shown[0].dismiss();
                                                                    }

                                                                    @Override
                                                                    public void clickRightButton(View view) {
                                                                        shown[0].dismiss();
                                                                    }
                                                                })
                                                                .build();
                                                        // Holder filled before show().
                                                        shown[0] = dialog3;
                                                        dialog3.show();
                                                    } else {
                                                        Toast.makeText(context, "微信认证尚未完成", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {


                                                    Map<String, String> map = new HashMap<>();
                                                    // Module request keyed by "UTCHomePushTypeBYKHGL".
                                                    map.put("type", "UTCHomePushTypeBYKHGL");
                                                    NewNetTool.getInstance().startRequestNoSuccess(context, false, "/selectApplyModular.do", map, MajorStateBean.class, new NewCallBack<MajorStateBean>() {
                                                        @Override
                                                        public void onSuccess(MajorStateBean response) {

                                                            try {
                                                                if (response.getData().getApplyStatus() == 1) {
                                                                    // The approved launch uses a local Intent and logs
                                                                    // the same outline_tenure_customer event as the
                                                                    // channel path.
                                                                    Intent intent = new Intent(context, TenureCustomerActivity.class);
                                                                    MobclickAgent.onEvent(context, "outline_tenure_customer");
                                                                    context.startActivity(intent);
                                                                } else if (response.getData().getApplyStatus() == 2) {
                                                                    // Status 2: state 2, window type 5.
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 2;
                                                                    Constant.MAJOR_WINDOW_TYPE = 5;
                                                                    String type = "MAJOR_WINDOW";
                                                                    EventBus.getDefault().post(type);
                                                                } else {
                                                                    // Any other status: state 1, window type 5.
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 1;
                                                                    Constant.MAJOR_WINDOW_TYPE = 5;
                                                                    String type = "MAJOR_WINDOW";
                                                                    EventBus.getDefault().post(type);
                                                                }
                                                            } catch (Exception e) {
                                                                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                                                            }

                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }
                                                    });

                                                }
                                            }
                                        } catch (Exception e) {

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });



                                // Returns after queuing the request.
                                return;


                            // Gate using window type 3. Approval opens DaysCheckManageActivity.
                            case "UTCHomePushTypeCheck":

                                NewNetTool.getInstance().startRequest(context, false, "/isIdcardverify.do", null, IsRealBean.class, new NewCallBack<IsRealBean>() {
                                    @Override
                                    public void onSuccess(IsRealBean response) {
                                        try {
                                            // retCode "0000" is required before anything else is
                                            // read.
                                            if (response.getRetCode().equals("0000")) {
                                                // isVerify 2 or 3 continues.
                                                if (response.getData().getIsVerify() != 2 && response.getData().getIsVerify() != 3) {
                                                    if (SharedPreferencesUtils.getMain(context)) {
                                                        final NormalAlertDialog[] shown = new NormalAlertDialog[1];
                                                        dialog3 = new NormalAlertDialog.Builder(context)
                                                                .setHeight(0.23f)
                                                                .setWidth(0.65f)
                                                                .setTitleVisible(true)
                                                                .setTitleText("温馨提示")
                                                                .setTitleTextColor(R.color.black_light)
                                                                .setContentText("微信认证尚未完成")
                                                                .setContentTextColor(R.color.black_light)
                                                                .setLeftButtonText("取消")
                                                                .setLeftButtonTextColor(R.color.gray)
                                                                .setRightButtonText("去认证")
                                                                .setRightButtonTextColor(R.color.black_light)
                                                                .setOnclickListener(new DialogOnClickListener() {
                                                                    @Override
                                                                    public void clickLeftButton(View view) {
                                                                        shown[0].dismiss();
                                                                    }

                                                                    @Override
                                                                    public void clickRightButton(View view) {
                                                                        shown[0].dismiss();
                                                                    }
                                                                })
                                                                .build();
                                                        // Holder filled before show().
                                                        shown[0] = dialog3;
                                                        dialog3.show();
                                                    } else {
                                                        Toast.makeText(context, "微信认证尚未完成", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Map<String, String> map = new HashMap<>();
                                                    // Module request keyed by "UTCHomePushTypeCheck".
                                                    map.put("type", "UTCHomePushTypeCheck");
                                                    NewNetTool.getInstance().startRequestNoSuccess(context, false, "/selectApplyModular.do", map, MajorStateBean.class, new NewCallBack<MajorStateBean>() {
                                                        @Override
                                                        public void onSuccess(MajorStateBean response) {

                                                            try {
                                                                if (response.getData().getApplyStatus() == 1) {
                                                                    // Here the launch comes before the outline_day_check
                                                                    // event, the reverse of most approved branches;
                                                                    // neither step depends on the other.
                                                                    context.startActivity(new Intent(context, DaysCheckManageActivity.class));
                                                                    MobclickAgent.onEvent(context, "outline_day_check");
                                                                } else if (response.getData().getApplyStatus() == 2) {
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 2;
                                                                    // Status 2: state 2, window type 3.
                                                                    Constant.MAJOR_WINDOW_TYPE = 3;
                                                                    String type = "MAJOR_WINDOW";
                                                                    EventBus.getDefault().post(type);
                                                                } else {
                                                                    // Any other status: state 1, window type 3.
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 1;
                                                                    Constant.MAJOR_WINDOW_TYPE = 3;
                                                                    String type = "MAJOR_WINDOW";
                                                                    EventBus.getDefault().post(type);
                                                                }
                                                            } catch (Exception e) {
                                                                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                                                            }

                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }
                                                    });

                                                }
                                            }
                                        } catch (Exception e) {

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });


                                // Returns after queuing.
                                return;


                            // Gate using window type 7. Approval opens salesAty with the new-task
                            // flag and logs the event named ourline_sell_flow.
                            case "UTCHomePushTypeSale":


                                NewNetTool.getInstance().startRequest(context, false, "/isIdcardverify.do", null, IsRealBean.class, new NewCallBack<IsRealBean>() {
                                    @Override
                                    public void onSuccess(IsRealBean response) {
                                        try {
                                            // Only retCode "0000" proceeds.
                                            if (response.getRetCode().equals("0000")) {
                                                // isVerify 2 or 3 continues to the module request.
                                                if (response.getData().getIsVerify() != 2 && response.getData().getIsVerify() != 3) {
                                                    if (SharedPreferencesUtils.getMain(context)) {
                                                        final NormalAlertDialog[] shown = new NormalAlertDialog[1];
                                                        dialog3 = new NormalAlertDialog.Builder(context)
                                                                .setHeight(0.23f)
                                                                .setWidth(0.65f)
                                                                .setTitleVisible(true)
                                                                .setTitleText("温馨提示")
                                                                .setTitleTextColor(R.color.black_light)
                                                                .setContentText("微信认证尚未完成")
                                                                .setContentTextColor(R.color.black_light)
                                                                .setLeftButtonText("取消")
                                                                .setLeftButtonTextColor(R.color.gray)
                                                                .setRightButtonText("去认证")
                                                                .setRightButtonTextColor(R.color.black_light)
                                                                .setOnclickListener(new DialogOnClickListener() {
                                                                    @Override
                                                                    public void clickLeftButton(View view) {
                                                                        shown[0].dismiss();
                                                                    }

                                                                    @Override
                                                                    public void clickRightButton(View view) {
                                                                        shown[0].dismiss();
                                                                    }
                                                                })
                                                                .build();
                                                        // Holder filled before show().
                                                        shown[0] = dialog3;
                                                        dialog3.show();
                                                    } else {
                                                        Toast.makeText(context, "微信认证尚未完成", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Map<String, String> map = new HashMap<>();
                                                    // Module request keyed by "UTCHomePushTypeSale".
                                                    map.put("type", "UTCHomePushTypeSale");
                                                    NewNetTool.getInstance().startRequestNoSuccess(context, false, "/selectApplyModular.do", map, MajorStateBean.class, new NewCallBack<MajorStateBean>() {
                                                        @Override
                                                        public void onSuccess(MajorStateBean response) {
                                                            try {
                                                                if (response.getData().getApplyStatus() == 1) {
                                                                    // Local Intent, so the shared field is not changed.
                                                                    Intent intent = new Intent(context, salesAty.class);
                                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                    MobclickAgent.onEvent(context, "ourline_sell_flow");
                                                                    context.startActivity(intent);
                                                                } else if (response.getData().getApplyStatus() == 2) {
                                                                    // Status 2: state 2, window type 7.
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 2;
                                                                    Constant.MAJOR_WINDOW_TYPE = 7;
                                                                    String type = "MAJOR_WINDOW";
                                                                    EventBus.getDefault().post(type);
                                                                } else {
                                                                    // Any other status: state 1, window type 7.
                                                                    Constant.MAJOR_WINDOW_TYPE_STATE = 1;
                                                                    Constant.MAJOR_WINDOW_TYPE = 7;
                                                                    String type = "MAJOR_WINDOW";
                                                                    EventBus.getDefault().post(type);
                                                                }
                                                            } catch (Exception e) {
                                                                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }
                                                    });
                                                }
                                            }
                                        } catch (Exception e) {

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });

                                // Returns after queuing the verification request.
                                return;
                            // Opens DailyYunyingActivity directly, with no request, flag or
                            // analytics event.
                            case "jrzb": {

                                Intent intent = new Intent(context, DailyYunyingActivity.class);
                                context.startActivity(intent);

                                return;
                            }


                            // No server request. A main account always gets DailyUserActivity;
                            // otherwise the static manager and staff flags from
                            // WXCallbackConstants decide.
                            case "ygrb":
                                if (SharedPreferencesUtils.getMain(context)) {
                                    Intent intent1 = new Intent(context, DailyUserActivity.class);
                                    context.startActivity(intent1);
                                } else {
                                    // The two static flags are copied into fields and tested
                                    // straight away.
                                    isMain = WXCallbackConstants.isManager;
                                    isSub = WXCallbackConstants.isYG;

                                    // isMain is checked first, so an account with both flags set
                                    // gets DailyUserActivity. When neither flag is set, the tap
                                    // opens nothing.
                                    if (isMain) {
                                        Intent intent1 = new Intent(context, DailyUserActivity.class);
                                        context.startActivity(intent1);
                                    } else if (isSub) {
                                        Intent intent1 = new Intent(context, DailyUserSonActivity.class);
                                        context.startActivity(intent1);
                                    }
                                }
                                return;
                        }
                    }
                } else {
                    // Shown for every tile type when there is no network. This call takes no
                    // Context, unlike the other toasts.
                    Utils.showShortToast("请检查网络");
                }
            }

        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list and the list size otherwise; for example, 12 items
        // give 12.
        return arrayList != null && arrayList.size() != 0 ? arrayList.size() : 0;
    }

    /**
     * Stores the reference only. The list is read later, when an approved ZBGL tap builds its
     * Intent, so changes made to the same list object before then are included.
     */
    public void setPermission(ArrayList<Integer> permission) {
        this.permission = permission;
    }


    /**
     * 查询是否拉卡拉商户
     */
    public void getFenvetixInfo() {
        // GET request to /lkl/checkApplyLkl.do with no parameters, reached only after the POS
        // module request returned status 1. Its onError is empty, so a network failure opens
        // nothing.
        NewNetTool.getInstance().startGetRequestNoSuccess(context, true, "/lkl/checkApplyLkl.do", null, checkLalaBean.class, new NewCallBack<checkLalaBean>() {
            @Override
            public void onSuccess(checkLalaBean response) {
                // Any unsuccessful response opens MerchantPosAty with fenvetix_status "NOT_OPEN".
                // That is the only place this adapter sends that fixed value.
                if (response.isSuccess()) {
                    // The pos_manager event is logged only for a successful response, before the
                    // status switch runs.
                    MobclickAgent.onEvent(context, "pos_manager");
                    // openStatus chooses the screen, and "Y" and "N" are the only handled values;
                    // any other value leaves the tap with no screen. A null openStatus would make
                    // this String switch throw NullPointerException.
                    switch (response.getData().getOpenStatus()) {
                        case "Y":
                            // Putting the constant first keeps a null applyStatus from throwing;
                            // it then takes the else branch. For example, Y with REVIEW_SUCCESS
                            // opens PosCollectListAty, while Y with any other apply status opens
                            // MerchantPosAty.
                            if ("REVIEW_SUCCESS".equals(response.getData().getApplyStatus())) {
                                Intent intent = new Intent(context, PosCollectListAty.class);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, MerchantPosAty.class);
                                // The server's apply status is passed through unchanged as
                                // fenvetix_status, and MerchantPosAty reads it from there.
                                intent.putExtra("fenvetix_status", response.getData().getApplyStatus());
                                context.startActivity(intent);
                            }
                            break;
                        case "N":
                            // For "N", MerchantPosAty opens with whatever apply status the server
                            // sent. An N response and a not-yet-approved Y response reach the same
                            // screen and differ only in this extra.
                            Intent intent = new Intent(context, MerchantPosAty.class);
                            intent.putExtra("fenvetix_status", response.getData().getApplyStatus());
                            context.startActivity(intent);
                            break;
                    }
                } else {
                    // This failure branch writes the shared intent field, while the success
                    // branches above use locals.
                    intent = new Intent(context, MerchantPosAty.class);
                    intent.putExtra("fenvetix_status", "NOT_OPEN");
                    context.startActivity(intent);
                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
