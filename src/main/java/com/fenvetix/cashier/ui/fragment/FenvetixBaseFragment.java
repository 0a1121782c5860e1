/*
 * Supplies shared plumbing for the cashier fragments. It implements the swiper connection, swiper
 * process and payment-flow listener interfaces with empty callbacks, so a subclass overrides only
 * the events it shows. Progress and error dialogs can be raised from any thread because their work
 * is posted to the activity's UI thread. One progress dialog is created lazily, reused across
 * calls and released in onDestroyView. Background work goes to TaskRunner under a string key,
 * resource ids are looked up by name through ResourceHelper, and every helper calls getActivity(),
 * so the fragment must be attached when it runs.
 */
package com.fenvetix.cashier.ui.fragment;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.fenvetix.cashier.service.TaskRunner;
import com.fenvetix.cashier.swiper.controller.SwiperCallback;
import com.fenvetix.cashier.swiper.controller.SwiperConnection;
import com.fenvetix.cashier.swiper.controller.SwiperProcessState;
import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.swiper.SwiperInfo;
import com.fenvetix.cashier.ui.ShouKuanProcessInterface;
import com.fenvetix.cashier.ui.custom.CustomDialog;
import com.fenvetix.cashier.util.ExceptionUtils;
import com.fenvetix.cashier.util.ResourceHelper;

public class FenvetixBaseFragment extends Fragment implements SwiperConnection.Listener, SwiperCallback, ShouKuanProcessInterface {


    protected View rootView;
    /**
     * Created on the first showProgressDialog call and reused after that. onDestroyView sets it
     * back to null, so a later call builds a new dialog from the activity of that moment.
     */
    private ProgressDialog progressDialog;


    protected void showProgressDialog(final String message) {
        // The dialog work is posted through runOnUiThread so callers on background threads can use
        // this. On the UI thread it runs at once.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(getActivity());
                }
                // A dialog already on screen is dismissed before show() is called again.
                // hideProgressDialog's posted dismiss runs at once here because this runnable is
                // already on the UI thread.
                if (progressDialog.isShowing()) {
                    hideProgressDialog();
                }

                // A null or empty message leaves the previous call's text in place rather than
                // clearing it.
                if (message != null && !"".equals(message)) {
                    progressDialog.setMessage(message);
                }
                progressDialog.show();
            }
        });

    }

    protected void hideProgressDialog() {
        // The field is copied to a local so the posted dismiss acts on the dialog seen here, even
        // if onDestroyView nulls the field before the runnable runs.
        final ProgressDialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            });

        }
    }

    /**
     * The dialog is built on the calling thread and only show() is posted to the UI thread. The
     * positive button gets a null listener, and touches outside the dialog don't close it.
     */
    protected void showErrorMessage(String msg) {
        CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitle("提示");
        dialog.setMessage(msg);
        dialog.setPositiveButton("确定", null);
        dialog.setCanceledOnTouchOutside(false);
        final CustomDialog finalDialog = dialog;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finalDialog.show();
            }
        });
    }

    protected void showErrorMessage(Exception e) {
        showErrorMessage(ExceptionUtils.toMessage(e));
    }

    /**
     * A null or empty eventId falls back to the fragment's class name as the task key, e.g.
     * "com.fenvetix.cashier.ui.fragment.FenvetixBillFragment".
     */
    protected void httpRequest(String eventId, Runnable runnable) {
        TaskRunner.execute(eventId == null || "".equals(eventId) ? getClass().getName() : eventId, runnable);
    }


    /**
     * These three resolve a resource id from its name through ResourceHelper, with the activity as
     * context.
     */
    protected int getId(String id) {
        return ResourceHelper.getId(getActivity(), id);
    }

    protected int getLayout(String name) {
        return ResourceHelper.getLayout(getActivity(), name);
    }

    protected int getDrawable(String name) {
        return ResourceHelper.getDrawable(getActivity(), name);
    }

    /**
     * This and the other empty callbacks below make each listener event a no-op unless a subclass
     * overrides it, so a subclass calling super gets no extra behaviour.
     */
    @Override
    public void onNotifyFinish(String errorMessage) {


    }

    @Override
    public void onMscProcessEnd(SwiperInfo swiperInfo) {


    }

    @Override
    public void onRequestUploadIC55(SwiperInfo swiperInfo) {

    }

    @Override
    public void requestUploadTc(SwiperInfo swiperInfo) {

    }

    /**
     * Shows or hides this fragment with a fragment transaction, and skips the transaction when the
     * fragment is already in the requested state. commit() is scheduled rather than run at once,
     * so isHidden() changes only after the transaction executes.
     */
    public void setVisibility(boolean isVisibility) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (isVisibility) {
            if (isHidden()) {
                fragmentManager.beginTransaction().show(this).commit();
            }
        } else {
            if (!isHidden()) {
                fragmentManager.beginTransaction().hide(this).commit();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed and dropped before super.onDestroyView(), so it doesn't outlive
        // the view and the next showProgressDialog creates a fresh one.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onProcessEvent(SwiperProcessState event, SwiperInfo swiperInfo) {

    }

    @Override
    public void swipeTypeValidated() {

    }

    @Override
    public void notifyFinish() {


    }

    @Override
    public void onConnectionState(SwiperConnection.State state) {

    }

    @Override
    public void onValidateTransInfoSucceed(PaymentCallTransInfo paymentForCallTransInfo) {

    }

    @Override
    public void onValidateTransInfoFailed(Exception e) {

    }

    @Override
    public void onValidateDeviceSucceed() {

    }

    @Override
    public void onValidateDeviceFailed(Exception e) {

    }

    @Override
    public void onPaymentSucceed(PaymentCallTransInfo callTransInfo) {


    }

    @Override
    public void onPaymentFailed(PaymentCallTransInfo callTransInfo) {


    }

    @Override
    public void onPaymentTimeout(PaymentCallTransInfo callTransInfo) {

    }
}
