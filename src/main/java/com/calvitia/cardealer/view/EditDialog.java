/*
 * Dialog with one text field and two buttons that hands the trimmed input to an optional listener.
 * The confirm path refuses empty input and keeps the dialog open, while cancel always closes and
 * passes whatever was typed, even if it is empty. The listener may be set before or after show,
 * because it is only read when a button is clicked.
 */
package com.calvitia.cardealer.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.util.Utils;

/**
 * 带输入框的确认弹窗，确定/取消时把输入的文字交给监听
 */
public class EditDialog extends Dialog {
    private OnPosNegClickListener listener;
    private EditText inputEt;

    public interface OnPosNegClickListener {
        void posClickListener(String title);

        void negCliclListener(String title);
    }

    public EditDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, since window features
        // cannot be changed once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_core_edit);
        inputEt = (EditText) findViewById(R.id.core_edit_input);
        findViewById(R.id.core_edit_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputEt.getText().toString().trim();
                // Text made only of whitespace trims to empty, so it also triggers the toast and
                // leaves the dialog open.
                if (TextUtils.isEmpty(text)) {
                    Utils.showShortToast("请输入内容");
                    return;
                }
                dismiss();
                if (listener != null) {
                    listener.posClickListener(text);
                }
            }
        });
        findViewById(R.id.core_edit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // Unlike confirm, cancel passes the trimmed text without checking it, so it
                    // may be an empty string.
                    listener.negCliclListener(inputEt.getText().toString().trim());
                }
            }
        });
    }

    public void setOnPosNegClickListener(OnPosNegClickListener listener) {
        this.listener = listener;
    }
}
