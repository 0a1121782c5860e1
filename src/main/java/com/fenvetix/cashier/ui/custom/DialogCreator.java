/*
 * Static factories that build preconfigured CustomDialog instances, plus one plain Dialog used as
 * a progress indicator. Each method creates a fresh dialog, sets its message, title, buttons or a
 * custom content view, and returns it without showing it, so the caller decides when to show and
 * dismiss it. Several builders turn off cancelling and touch-outside dismissal, which leaves the
 * dialog up until a button or the caller closes it.
 */
package com.fenvetix.cashier.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.cashier.util.ResourceHelper;

public class DialogCreator {

	/**
	 * 连接服务器超时对话框
	 */
	public static CustomDialog createConnectionTimeOutDialog(Context context) {
		// The positive button calls cancel() and the negative button calls dismiss(); no button
		// text is passed here.
		DialogInterface.OnClickListener btnLis = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		};
		CustomDialog dialog = new CustomDialog(context);
		dialog.setMessage("网络连接超时");
		dialog.setPositiveButton(btnLis);
		dialog.setNegativeButton(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		return dialog;
	}

	/**
	 * 创建socket链接时发生异常后的提示框,需要点击确定按钮取消该dialog
	 */
	public static CustomDialog createSocketExceptionDialog(Context context) {
		DialogInterface.OnClickListener btnLis = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		};
		CustomDialog dialog = new CustomDialog(context);
		// Only a positive button is set, and it cancels the dialog.
		dialog.setPositiveButton(btnLis);
		dialog.setTitle("请检查您的网络连接");
		dialog.setMessage("网络连接超时");

		return dialog;
	}

	public static CustomDialog createSocketExceptionDialog(Context context,
			final DialogInterface.OnClickListener Listener) {
		// The negative button uses this cancelling listener; the retry button uses the supplied one.
		DialogInterface.OnClickListener btnLis = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		};
		CustomDialog dialog = new CustomDialog(context);
		dialog.setPositiveButton("重试", Listener);
		dialog.setNegativeButton(btnLis);
		dialog.setTitle("请检查您的网络连接");
		dialog.setMessage("网络连接超时");

		return dialog;
	}

	public static CustomDialog createConfirmDialog(Context context,
			String confirm, String msg) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.setMessage(msg);
		// The button's listener has an empty body, so a click runs no code of its own here.
		dialog.setPositiveButton(confirm,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		return dialog;
	}

	/**
	 * Both buttons take caller-supplied text and listeners, so what a click does is decided by
	 * those listeners and CustomDialog.
	 */
	public static CustomDialog createFullContentDialog(Context context,
			String positiveBtnText, String negativeBtnText, String msg,
			DialogInterface.OnClickListener positiveBtnLis,
			DialogInterface.OnClickListener negativeBtnLis) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.setMessage(msg);

		dialog.setPositiveButton(positiveBtnText, positiveBtnLis);
		dialog.setNegativeButton(negativeBtnText, negativeBtnLis);
		return dialog;
	}

	/**
	 * Sets a single positive button with the caller's text and listener.
	 */
	public static CustomDialog createOneConfirmButtonDialog(Context context,
			String confirm, String msg,
			DialogInterface.OnClickListener listener) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.setMessage(msg);
		dialog.setPositiveButton(confirm, listener);
		return dialog;
	}

	private static LinearLayout getLinearLayout(Context context) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setGravity(Gravity.CENTER);
		// The content row is fixed at 480 pixels wide and fills the parent's height, with its
		// children centred.
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(480,
				LinearLayout.LayoutParams.MATCH_PARENT));
		return linearLayout;
	}

	/**
	 * 统一显示操作成功与失败的提示对话框
	 * 
	 * @param context
	 *            当前上下文环境
	 * @param isSuccess
	 *            是否成功，成功为true，其他为false
	 * @param msg
	 *            提示信息
	 * @return 自定义对话框
	 */
	public static CustomDialog createPromptDialog(Context context,
			boolean isSuccess, String msg) {
		CustomDialog customDialog = new CustomDialog(context);

		// 设置布局管理
		LinearLayout linearLayout = getLinearLayout(context);

		ImageView imageView = new ImageView(context);
		// The icon is the fenvetix_ok drawable on success and fenvetix_close otherwise, and it is
		// placed before the white message text.
		if (isSuccess) {
			imageView.setBackgroundResource(ResourceHelper.getDrawable(context,
					"fenvetix_ok"));
		} else {
			imageView.setBackgroundResource(ResourceHelper.getDrawable(context,
					"fenvetix_close"));
		}

		TextView textView = new TextView(context);
		textView.setText(msg);
		textView.setTextColor(Color.WHITE);

		linearLayout.addView(imageView);
		linearLayout.addView(textView);

		customDialog.setView(linearLayout);
		// With setCanable(false), touch-outside dismissal off and no button set, closing this
		// prompt is left to the caller.
		customDialog.setCanable(false);
		customDialog.setCanceledOnTouchOutside(false);

		return customDialog;
	}

	public static CustomDialog createInputPromptDialog(Context context,
			String title, int msgStrId) {
		CustomDialog customDialog = new CustomDialog(context);
		customDialog.setTitle(title);

		// msgStrId must be a string resource id; getString throws if it is not found.
		customDialog.setMessage(context.getString(msgStrId));
		customDialog.setCanable(false);
		customDialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		customDialog.setCanceledOnTouchOutside(false);
		return customDialog;
	}

	public static CustomDialog createDialogWithMessage(Context context,
			String msg) {
		CustomDialog customDialog = new CustomDialog(context);

		LinearLayout linearLayout = (LinearLayout) LinearLayout.inflate(
				context, ResourceHelper.getLayout(context,
						"fenvetix_common_prompt_dialog_content"), null);

		TextView messageText = (TextView) linearLayout
				.findViewById(ResourceHelper.getId(context,
						"id_common_prompt_dialog_text"));
		messageText.setText(msg);

		customDialog.setView(linearLayout);
		// As with createPromptDialog, no button is set and cancelling is off, so only code can
		// close it.
		customDialog.setCanable(false);
		customDialog.setCanceledOnTouchOutside(false);

		return customDialog;
	}

	public static Dialog getCustomProgressDialog(Context context) {
		Dialog fenvetixProgressDialog = new Dialog(context, ResourceHelper
				.getStyle(context, "fenvetix_progress_dialog"));

		// Neither the back key nor a touch outside closes the progress dialog.
		fenvetixProgressDialog.setCancelable(false);
		fenvetixProgressDialog.setCanceledOnTouchOutside(false);

		View view = LayoutInflater.from(context).inflate(
				ResourceHelper.getLayout(context, "fenvetix_progress_dialog"),
				null);

		 TextView tv_msg = (TextView) view.findViewById(ResourceHelper.getId(context,
		 "tv_dialog_tips"));

		fenvetixProgressDialog.setContentView(view);

		// The tip text view is hidden, so only the rest of the progress layout shows.
		tv_msg.setVisibility(View.GONE);

		return fenvetixProgressDialog;
	}
}
