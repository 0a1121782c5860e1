/*
 * Shows the instructions for opening large-amount transfers in a WebView loaded from a fixed
 * remote page, with one next button. Tapping it opens RemittanceOpenActivity and finishes this
 * screen.
 */
package com.fenvetix.cashier.ui.phone.remittance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;

/**
 * 大额开通说明界面
 */
public class RemittanceOpenDescriptionActivity extends BaseActivity {
    private WebView mWebView;
    private BtnWithTopLine btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this
                .getLayout("fenvetix_activity_remittance_open_description"));
        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
        mWebView = (WebView) findViewById(this.getId("id_webview"));
        btnNext = (BtnWithTopLine) findViewById(this.getId("btn_next"));
        btnNext.setBtnText("下一步");
        // The page is fetched over HTTPS each time the screen is created.
        mWebView.loadUrl("https://download.cashier.example/mobile/html/open_instruction.html");
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = null;
                intent = new Intent(RemittanceOpenDescriptionActivity.this,
                        RemittanceOpenActivity.class);
                startActivity(intent);
                // Finishing here takes the description off the back stack, so Back from the form
                // does not return to it.
                finish();
            }
        });

    }
}
