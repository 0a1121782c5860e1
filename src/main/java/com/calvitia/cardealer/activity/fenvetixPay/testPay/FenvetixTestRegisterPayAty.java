/*
 * Starts a test payment registration. A click posts an empty request to "/lkl/apply.do", takes the
 * sign string from the response and passes it with listener to FenvetixPayment.startPayment. The
 * payment SDK then reports back through the listener. Each callback opens FenvetixTestPayAty with
 * a status extra, except a success that carries no order info.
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
import com.calvitia.cardealer.model.fenvetix.FenvetixPayTestBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class FenvetixTestRegisterPayAty extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_fenvetix_test_pay_register;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.fenvetix_account_receive_pay_test_title_1));
    }

    @Override
    public void initData() {

    }

    /**
     * Every outcome opens FenvetixTestPayAty with a "fenvetix_status" extra. Failure, timeout and
     * interruption all send the same failure value, so that screen cannot tell them apart.
     */
    BusinessListener listener = new BusinessListener() {
        @Override
        public void onBusinessSucceed(BusinessCode bizCode, String orderInfo) {
            // Logs the business code and order info joined by fixed markers, for debugging only.
            LogUtil.d("succes" + bizCode + "aaaaa" + orderInfo);
            // TextUtils.isEmpty is true for both null and "", so a success with no order info
            // opens nothing and leaves the user on this screen.
            if (!TextUtils.isEmpty(orderInfo)) {
                Intent intent = new Intent(FenvetixTestRegisterPayAty.this, FenvetixTestPayAty.class);
                intent.putExtra("fenvetix_status", "WAIT_UPLOAD_TRADE_CERTIFICATE");
                startActivity(intent);
            }
        }

        @Override
        public void onBusinessFailed(BusinessCode bizCode, String orderInfo, String exception) {
            // The toast shows the business code, while exception is not shown.
            Utils.showShortToast("fail" + bizCode);
            Intent intent = new Intent(FenvetixTestRegisterPayAty.this, FenvetixTestPayAty.class);
            intent.putExtra("fenvetix_status", "FAIL_FENVETIX_TEST_PAY");
            startActivity(intent);
        }

        @Override
        public void onBusinessTimeout(BusinessCode bizCode) {
            // A timeout gets no order info, so only the code is shown before moving on with the
            // failure status.
            Utils.showShortToast("Timeout" + bizCode);
            Intent intent = new Intent(FenvetixTestRegisterPayAty.this, FenvetixTestPayAty.class);
            intent.putExtra("fenvetix_status", "FAIL_FENVETIX_TEST_PAY");
            startActivity(intent);
        }

        @Override
        public void onInterrupted(BusinessCode bizCode, int reason, String exception) {
            // Here the toast shows exception rather than the code. reason is not used.
            Utils.showShortToast("onInterrupted" + exception);
            Intent intent = new Intent(FenvetixTestRegisterPayAty.this, FenvetixTestPayAty.class);
            intent.putExtra("fenvetix_status", "FAIL_FENVETIX_TEST_PAY");
            startActivity(intent);
        }
    };


    @OnClick(R.id.fenvetix_get_pay_test_textView)
    public void payTestClick() {
        // The map stays empty, so the apply request carries no parameters.
        Map<String, String> param = new HashMap<>();
        // The response body is parsed into FenvetixPayTestBean before onSuccess receives it.
        NewNetTool.getInstance().startRequestNoSuccess(this, true, "/lkl/apply.do", param, FenvetixPayTestBean.class, new NewCallBack<FenvetixPayTestBean>() {
            @Override
            public void onSuccess(FenvetixPayTestBean bean) {
                // The sign value from the response is the only input that startPayment receives
                // from the server.
                String registerStr = bean.getData().getSign();
                FenvetixPayment fenvetixPayment = FenvetixPayment.getInstance();
                // Passes the listener field, so all payment outcomes come back to the callbacks
                // above.
                fenvetixPayment.startPayment(FenvetixTestRegisterPayAty.this, listener, registerStr);
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }
}
