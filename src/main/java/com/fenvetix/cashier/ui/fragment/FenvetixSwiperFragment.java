/*
 * Guides the user through the card reader steps with one notice text, one picture and a progress
 * bar. initData puts these into their starting state, and the validation and payment-failure
 * callbacks call it before adding their own message. onProcessEvent then moves the prompt along as
 * the reader reports plug, swipe, PIN and timeout states. getLayoutId names this screen's layout
 * resource, and a failed payment hides the fragment.
 */
package com.fenvetix.cashier.ui.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvetix.cashier.swiper.controller.SwiperConnection;
import com.fenvetix.cashier.swiper.controller.SwiperProcessState;
import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.swiper.SwiperInfo;
import com.fenvetix.cashier.util.ExceptionUtils;

public class FenvetixSwiperFragment extends FenvetixBaseFragment implements FragmentInt {

    protected View swiperGroup;
    protected TextView swiperNotice;
    protected ImageView swiperPic;
    protected ProgressBar swiperProgress;


    /**
     * Supplies the layout as a resource name, not as a numeric id.
     */
    @Override
    public String getLayoutId() {
        return "fenvetix_fragment_swiper";
    }

    public void setSwiperNotice(String swiperNotice) {
        if (this.swiperNotice != null) {
            this.swiperNotice.setText(swiperNotice);
        }
    }


    public void setSwiperProgressVisible(boolean isVisible) {
        if (swiperProgress != null) {
            // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
            swiperProgress.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setSwiperPic(Drawable swiperPic) {
        if (this.swiperPic != null) {
            this.swiperPic.setImageDrawable(swiperPic);
        }
    }

    /**
     * Takes a drawable resource name such as "fenvetix_swipe_both" and resolves it through
     * getDrawable before loading the image.
     */
    public void setSwiperPic(String swiperDrawId) {
        if (this.swiperPic != null) {
            this.swiperPic.setImageDrawable(getResources().getDrawable(getDrawable(swiperDrawId)));
        }
    }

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


    @Override
    public void onValidateTransInfoSucceed(PaymentCallTransInfo paymentForCallTransInfo) {
        initData();
    }

    @Override
    public void onValidateTransInfoFailed(Exception e) {
        // initData runs first because it sets the default notice, which the exception's message
        // then replaces.
        initData();
        setSwiperNotice(ExceptionUtils.toMessage(e));
    }

    @Override
    public void onPaymentSucceed(PaymentCallTransInfo callTransInfo) {


    }

    @Override
    public void onPaymentFailed(PaymentCallTransInfo callTransInfo) {
        // Resets and then hides itself. FenvetixFailFragment shows itself on the same callback.
        initData();
        setSwiperNotice(callTransInfo.errMsg);
        setVisibility(false);
    }

    /**
     * The progress bar is turned back on only here. WAITING_FOR_CARD_SWIPE is the only event that
     * hides it, and DEVICE_UNPLUGGED restores the picture but not the bar.
     */
    protected void initData() {
        setSwiperNotice("正在检证并获取商户信息...");
        setSwiperProgressVisible(true);
        setSwiperPic(getResources().getDrawable(getDrawable("fenvetix_connect")));
    }

    @Override
    public void onProcessEvent(SwiperProcessState event, SwiperInfo swiperInfo) {
        // Events not listed here, SWIPE_END among them, leave the screen unchanged.
        switch (event) {
            case DEVICE_PLUGGED:
                this.setSwiperNotice("检测刷卡器连接……");
                break;

            case DEVICE_UNPLUGGED:
                setSwiperNotice("断开连接");
                setSwiperPic(getResources().getDrawable(getDrawable("fenvetix_connect")));
                break;

            case RND_ERROR:
                setSwiperNotice("密码输入错误,请重新刷卡交易");
                break;
            case WAITING_FOR_CARD_SWIPE:
                setSwiperProgressVisible(false);
                this.setSwiperNotice("请用刷卡器刷卡/插卡……");
                setSwiperPic("fenvetix_swipe_both");
                break;
            case WAITING_FOR_PIN_INPUT:
                setSwiperPic("fenvetix_input_pin");
                this.setSwiperNotice("请用刷卡器输入密码并按确认键……");
                break;
            // Both timeouts change only the notice; the picture and progress bar keep their last
            // state.
            case SWIPE_TIMEOUT:
                setSwiperNotice("刷卡超时");
                break;
            case PIN_INPUT_TIMEOUT:
                setSwiperNotice("密码输入超时");
                break;
            default:
                break;
        }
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
}
