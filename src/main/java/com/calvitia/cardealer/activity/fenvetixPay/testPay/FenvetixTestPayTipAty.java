/*
 * Explains the trial payment and starts it on tap. testIntent() fetches a sign-account string from
 * /lkl/getSignAccountInfo.do and, if the response succeeds, passes that string unchanged to the
 * cashier SDK's startPayment() together with listener. The SDK then reports back through listener:
 * success with a non-empty message opens FenvetixTestRegisterPayAty. If the fetch fails or errors,
 * nothing is shown and the SDK is not started.
 */
package com.calvitia.cardealer.activity.fenvetixPay.testPay;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.OnClick;

import com.fenvetix.cashier.ui.core.BusinessCode;
import com.fenvetix.cashier.ui.core.BusinessListener;
import com.fenvetix.cashier.ui.core.FenvetixPayment;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.fenvetix.FenvetixUserRegister;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

/**
 * 类描述：拉卡拉申请说明界面
 */
public class FenvetixTestPayTipAty extends BaseActivity
{
    @Override
    public int setLayout()
    {
        return R.layout.activity_fenvetix_test_pay_tip;
    }

    @Override
    public void initView()
    {
        setTitle(getResources().getString(R.string.fenvetix_account_text_tip_title));
    }

    @Override
    public void initData()
    {

    }

    /**
     * Callbacks from the Fenvetix cashier SDK after startPayment(). Every failure path, including a
     * timeout or an interruption, leads to FenvetixTestRegisterFailAty.
     */
    BusinessListener listener = new BusinessListener()
    {
        @Override
        public void onBusinessSucceed(BusinessCode code, String message)
        {
            // A null or empty success message keeps the user on this screen with no feedback.
            if (!TextUtils.isEmpty(message))
            {
                Intent intent = new Intent(FenvetixTestPayTipAty.this, FenvetixTestRegisterPayAty.class);
                startActivity(intent);
            }
        }

        @Override
        public void onBusinessFailed(BusinessCode businessCode, String param, String errMsg)
        {
            // The SDK's raw parameter and error text are shown to the user as received.
            Utils.showShortToast("on Failed" + param + "\n" + errMsg);
            Intent intent = new Intent(FenvetixTestPayTipAty.this, FenvetixTestRegisterFailAty.class);
            startActivity(intent);
        }

        @Override
        public void onBusinessTimeout(BusinessCode code)
        {
            Utils.showShortToast("Timeout" + code);
            Intent intent = new Intent(FenvetixTestPayTipAty.this, FenvetixTestRegisterFailAty.class);
            startActivity(intent);
        }

        @Override
        public void onInterrupted(BusinessCode code, int errorCode, String error)
        {
            Utils.showShortToast("onInterrupted" + error);
            Intent intent = new Intent(FenvetixTestPayTipAty.this, FenvetixTestRegisterFailAty.class);
            startActivity(intent);
        }
    };

    @OnClick(R.id.fenvetix_get_pay_test_textView)
    public void testIntent()
    {
        // A GET with no parameters. The SDK is only started when isSuccess() holds.
        NewNetTool.getInstance().startGetRequestNoSuccess(this, true, "/lkl/getSignAccountInfo.do", null, FenvetixUserRegister.class,
                new NewCallBack<FenvetixUserRegister>()
                {
                    @Override
                    public void onSuccess(FenvetixUserRegister response)
                    {
                        if (response.isSuccess())
                        {
                            String registerStr = response.getData();
                            // The same singleton instance is used for every start.
                            FenvetixPayment payment = FenvetixPayment.getInstance();
                            payment.startPayment(FenvetixTestPayTipAty.this, listener, registerStr);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }
                });
    }
}
