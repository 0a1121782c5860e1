/*
 * Drives an on-screen digit keypad that types into one EditText of an activity. One shared
 * instance is bound by init, which finds the ten digit buttons and the delete button by resource
 * name, makes itself their click listener and shows the keypad; each click then edits the bound
 * field at its cursor. init must therefore run before any press or any call to hideKeyboardView().
 */
package com.fenvetix.cashier.ui.custom;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;

import com.fenvetix.cashier.util.ResourceHelper;

public class CustomKeyboard implements View.OnClickListener {
	/**
	 * Slot i holds the button for digit i.
	 */
	private Button[] buttons = new Button[10];
	private Button button_del;
	private TableLayout keyboardLayout;// 用来显示当前的键盘
	private Activity activity;
	private EditText mEditText;

	private static CustomKeyboard instance = null;

	private CustomKeyboard() {

	}

	public static CustomKeyboard getInstance() {
		if (instance == null) {
			instance = new CustomKeyboard();
		}
		return instance;
	}

	public void init(Activity context, EditText etext) {
		mEditText = etext;
		keyboardLayout = (TableLayout) context.findViewById(ResourceHelper
				.getId(context, "id_custom_keyboard_tablelayout"));
		this.activity = context;

		int[] ids = new int[] {
				ResourceHelper.getId(context,
						"id_custom_keyboard_button_number_0"),
				ResourceHelper.getId(context,
						"id_custom_keyboard_button_number_1"),
				ResourceHelper.getId(context,
						"id_custom_keyboard_button_number_2"),
				ResourceHelper.getId(context,
						"id_custom_keyboard_button_number_3"),
				ResourceHelper.getId(context,
						"id_custom_keyboard_button_number_4"),
				ResourceHelper.getId(context,
						"id_custom_keyboard_button_number_5"),
				ResourceHelper.getId(context,
						"id_custom_keyboard_button_number_6"),
				ResourceHelper.getId(context,
						"id_custom_keyboard_button_number_7"),
				ResourceHelper.getId(context,
						"id_custom_keyboard_button_number_8"),
				ResourceHelper.getId(context,
						"id_custom_keyboard_button_number_9") };

		for (int i = 0; i < ids.length; i++) {
			buttons[i] = (Button) context.findViewById(ids[i]);
			// The tag is the text inserted on a press, so digit 7's button inserts "7".
			buttons[i].setTag("" + i);
			buttons[i].setOnClickListener(this);
		}

		button_del = (Button) context.findViewById(ResourceHelper.getId(
				context, "id_custom_keyboard_button_number_del"));
		button_del.setOnClickListener(this);

		showKeyboardView();
	}

	@Override
	public void onClick(View v) {
		Editable editable = mEditText.getEditableText(); // 获取EditText的文本
		// Both edits work at this cursor position: pressing 5 with "123" and the cursor at 2 gives
		// "1253".
		int start = mEditText.getSelectionStart(); // 获取光标的位置

		if (v.getId() == ResourceHelper.getId(activity,
				"id_custom_keyboard_button_number_del")) {

			// With "123" and the cursor at 2, delete leaves "13"; at position 0 or on empty text
			// nothing changes.
			if (editable != null && editable.length() > 0) {
				if (start > 0) {
					editable.delete(start - 1, start); // 删除光标的前一个字符
				}
			}
		} else if (v.getId() == ResourceHelper.getId(activity,
				"id_custom_keyboard_button_number_done")) {
			keyboardLayout.setVisibility(View.INVISIBLE);
		} else {

			// 按0~9插入当前光标位置
			editable.insert(start, (String) ((Button) v).getTag());
		}
	}

	/**
	 * 显示键盘布局
	 */
	private void showKeyboardView() {

		if (keyboardLayout.getVisibility() == View.GONE
				|| keyboardLayout.getVisibility() == View.INVISIBLE) {
			keyboardLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏键盘布局
	 */
	public void hideKeyboardView() {
		// INVISIBLE keeps the keypad's space in the layout.
		if (keyboardLayout.getVisibility() == View.VISIBLE) {
			keyboardLayout.setVisibility(View.INVISIBLE);
		}
	}

	public void hideKeyboardView(Activity activity) {
		// Looks the keypad up in the given activity and stores it, so this variant works without
		// init and points later checks at that keypad.
		keyboardLayout = (TableLayout) activity.findViewById(ResourceHelper
				.getId(activity, "id_custom_keyboard_tablelayout"));

		if (keyboardLayout.getVisibility() == View.VISIBLE) {
			keyboardLayout.setVisibility(View.INVISIBLE);
		}
	}

	public int getVisibility() {
		// Before init or a lookup there is no layout, so INVISIBLE is reported.
		if (keyboardLayout == null) {
			return View.INVISIBLE;
		} else {
			return keyboardLayout.getVisibility();
		}
	}
}
