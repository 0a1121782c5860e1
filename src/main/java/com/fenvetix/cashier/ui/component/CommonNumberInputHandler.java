/*
 * Drives a custom numeric keypad for EditText fields inside a ScrollView, used in place of the
 * system keyboard. Pressing a field hides the system keyboard. Releasing it builds a
 * CustomNumberKeyboard, moves the cursor to the touch point and shrinks the ScrollView so its
 * content ends above the keypad. The hide button and the back key close the keypad and give the
 * ScrollView its full height again. The editTexts list and the isFirst flag carry state between
 * touches, so the view is resized only when the keypad was hidden or another field takes it over.
 */
package com.fenvetix.cashier.ui.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Selection;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class CommonNumberInputHandler implements View.OnTouchListener {

	public EditText editText;
	private Context context;
	private int scrollViewId;
	private boolean isFirst = true;
	private CustomNumberKeyboard customNumberKeyboard;
	private List<EditText> editTexts = new ArrayList<EditText>();
	private boolean isHangyeka = false;

	private boolean isUsedForCard;

	/**
	 * 一个解决将List<EditText>对象中存放的EditText适用 余额支付充值金额输入、信用卡支付有效期、CVV输入等
	 * 
	 * @param context
	 * @param scrollViewId
	 *            该editText所处的ScrollViewId
	 * @param editText
	 * @param isUsedForCard
	 *            是否用于信用卡、有效期、CVV输入
	 */
	public CommonNumberInputHandler(final Context context, int scrollViewId,
			View editText, boolean isUsedForCard) {
		// The Context must be an Activity whose layout holds the keypad hide button, because it is
		// cast and searched here; the touch listener is set only on the field passed in.
		this.editText = (EditText) editText;
		this.context = context;
		this.scrollViewId = scrollViewId;
		this.isUsedForCard = isUsedForCard;
		final Button hideButton = (Button) ((Activity) context)
				.findViewById(ResourceHelper
						.getResourceId(context, "id_keypad_hide"));
		hideButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideKeyBoard();
			}

		});
		this.editText.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The touched view becomes the current field, so one handler can serve several fields that
		// share the keypad. For non-card input the text is normalized and reformatted on every
		// touch event, not only on press.
		editText = (EditText) view;
		if (!this.isUsedForCard) {
			editText.setText(CommonUtils.applyNumberFormat(CommonUtils
					.formatNumber(editText.getText().toString().trim(), true)));
		}
		boolean flag = false;
		Layout layout = editText.getLayout();
		if (isHangyeka) {
		}
		if (view.getId() == editText.getId()) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				CommonUtils.hideSystemKeyboard(editText, context);
				// The list records the field that last owned the keypad. It is seeded here only
				// when empty, and showKeyBoard compares against it.
				if (editTexts.size() == 0) {// 说明当前没有弹出键盘
					editTexts.add(editText);
				}
				editText.setCursorVisible(true);
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				showKeyBoard();
				editText.setFocusable(true);
				editText.requestFocus();
				// 根据触摸位置设置光标
				int j = layout.getOffsetForHorizontal(
						layout.getLineForVertical(editText.getScrollY()
								+ (int) event.getY()), (int) event.getX());
				Selection.setSelection(editText.getEditableText(), j);
			}

			// Returning true consumes the event, so the EditText's own touch handling does not
			// run.
			flag = true;
		} else {// 不在编辑域内的控件事件
		}
		return flag;
	}

	/**
	 * 显示自己的键盘
	 */
	private void showKeyBoard() {

		boolean boolKey = getKeyboardVisibility();
		customNumberKeyboard = new CustomNumberKeyboard((Activity) this.context,
				this.editText, this.isUsedForCard);
		if (this.isFirst) {
			resetScrollViewHeight(true);
			this.isFirst = false;
		} else {
			if (boolKey == false) {
				resetScrollViewHeight(true);
			} else {
				// When the keypad is already up on the same field, the height is already reduced,
				// so it is left as it is.
				if (this.editTexts.get(0).getId() != editText.getId()) {
					resetScrollViewHeight(true);
				}
			}
		}
		this.editTexts.clear();
		this.editTexts.add(this.editText);
	}

	public void hideKeyBoard() {
		if (customNumberKeyboard == null) {
			customNumberKeyboard = new CustomNumberKeyboard(
					(Activity) context, editText, this.isUsedForCard);
		}
		customNumberKeyboard.hideKeyboardView();
		resetScrollViewHeight(false);
		// Resetting isFirst makes the next show resize the ScrollView whatever its state.
		this.isFirst = true;
	}

	/**
	 * 重新调整ScrollView高度
	 * 
	 * @param isShowKeyboard
	 *            是否显示键盘
	 */
	public void resetScrollViewHeight(boolean isShowKeyboard) {
		Activity activity = (Activity) this.context;
		ScrollView scrollView = (ScrollView) activity.findViewById(
				this.scrollViewId);
		// 获取scrollView的LayoutParams
		ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
		// 获取窗口可见区域
		Rect rect = new Rect();
		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(rect);
		int statusBarHeight = rect.top; // 获取状态栏高度
		int scrollViewTop = scrollView.getTop(); // 获取ScrollView顶端所在的Y轴位置
		Log.d("scrollView top", " " + scrollViewTop);
		int screenHeight = this.getScreenHeight(this.context);// 获取屏幕总高度
		if (isShowKeyboard) { // 显示键盘时减去键盘高度
			// For example, with a 1920px screen, a 600px keypad, a 75px status bar and the
			// ScrollView top at 150, the height becomes 1920-600-75-150 = 1095; hiding gives 1695.
			// The keypad layout's height reads 0 until it has been laid out.
			layoutParams.height = screenHeight
					- ((LinearLayout) activity.findViewById(ResourceHelper
							.getResourceId(this.context,
									"id_keypad_root_layout"))).getHeight()
					- statusBarHeight - scrollViewTop;
			scrollView.setLayoutParams(layoutParams);
			scrollView.fullScroll(ScrollView.FOCUS_UP);
		} else {
			layoutParams.height = screenHeight - scrollViewTop - statusBarHeight;
			scrollView.setLayoutParams(layoutParams);
		}

	}

	/**
	 * 获取屏幕总高度
	 * 
	 * @param context
	 * @return
	 */
	private int getScreenHeight(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		return dm.heightPixels;
	}

	// 机身back键或者手机app上设置的back键触发的回调
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean boolbackDown = false;
		// Returns true only when the back key closed the keypad; a false result leaves the back
		// press to the caller.
		if ((KeyEvent.KEYCODE_BACK == keyCode) && getKeyboardVisibility()) {
			hideKeyBoard();
			boolbackDown = true;
		}
		return boolbackDown;
	}

	/**
	 * 获取键盘是否是Visibility状态
	 */
	public boolean getKeyboardVisibility() {
		return ((LinearLayout) ((Activity) this.context).findViewById(ResourceHelper
				.getResourceId(this.context, "id_keypad_root_layout")))
				.getVisibility() == View.VISIBLE;
	}

	public void setHangyeka(boolean flag) {
		this.isHangyeka = flag;
	}

}
