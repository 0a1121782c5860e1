/*
 * Shows a system message from intent extras, putting the title in a label and the content either
 * into a web view as HTML or into a text view as plain text, hiding the other view.
 */
package com.calvitia.cardealer.activity.message.system;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;

/**
 * 系统消息详情：标题和内容
 */
public class SystemsMessageTextDetailActivity extends BaseActivity {
    @BindView(R.id.sys_detail_text)
    TextView sys_detail_text;
    @BindView(R.id.sys_title_text)
    TextView title_sys_tv;
    @BindView(R.id.sys_text_webview)
    WebView webView;

    @Override
    public int setLayout() {
        return R.layout.activity_systems_message_text_detail;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.message_system_detail_title));
    }

    @Override
    public void initData() {
        String content = getIntent().getStringExtra("content");
        title_sys_tv.setText(getIntent().getStringExtra("title"));
        // 网页格式的内容用 WebView 显示，纯文本用 TextView 显示
        if (content != null && content.contains("<")) {
            sys_detail_text.setVisibility(View.GONE);
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            webView.setVisibility(View.GONE);
            sys_detail_text.setText(content);
        }
    }
}
