/*
 * Replaces the system input method with an in-app password keypad for chosen EditText fields.
 * initPwdKeyboard must run first: it finds the keypad container, its done button and the page
 * root, and until then pwdKeyboardRoot is null, so every show, hide, resize and focus-move call
 * does nothing. Each field registered with initPwdEdit sends its touch and focus events through
 * onTouch and onFocusChange to showPwdKeyboard and hidePwdKeyboard, and passwordKeyboardOwne
 * records which field currently owns the keypad. Reaching the length limit or pressing done hides
 * the keypad and moves focus down to the next view, while subclasses follow visibility through
 * onPasswordKeyboardVisibilityChanged, for example to call resizeScrollView.
 */
package com.fenvetix.cashier.ui.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 这个类，有一个困难的地方，就是触屏之后，edittext获取不到焦点的问题
 * 比如有SCroollview的情况，edittext在没有焦点的情况下，点击后，是不能移动到edittext的
 * 因此，要在touch事件中做处理。setFocus事件也要放在touch事件中。
 */
public class BasePasswordKeyboardActivity extends BaseActivity implements OnClickListener, OnFocusChangeListener, OnTouchListener {

    // 自定义的键盘及其容器，一一对应。控制键盘的移动
    private Activity pwdKeyboardActivity;
    /**
     * Doubles as the initialized flag (isInitPwdKeyboard tests it for null), and its height is
     * what getPwdKeyboardHeight reports.
     */
    private ViewGroup pwdKeyboardRoot;

    // 用于查找下一个获取焦点的控件
    private ViewGroup rootLayout;

    // 用于存储输入密码框 hashcode
    private Map<Integer, String> pwdEditMap = new HashMap<Integer, String>();

    // 用于绑定事件；及最后一个输入密码框，也会用它来移动focus
    private EditText passwordKeyboardOwne;
    /**
     * onClick matches the done key by its resource id, not by this reference.
     */
    private Button doneButton;

    @SuppressLint("UseSparseArrays")
    public BasePasswordKeyboardActivity() {
    }

    /**
     * Losing focus hides the keypad only if this field owns it. Gaining focus shows the keypad
     * only for fields registered through initPwdEdit.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof EditText) {
            if (!hasFocus) {
                hidePwdKeyboard((EditText) v);
            } else if (pwdEditMap.containsKey(v.hashCode())) {
                CommonUtils.hideSoftInput(v);
                showPwdKeyboard((EditText) v);
            }
        }
    }

    /**
     * Views that were never registered return false, so their normal touch handling goes on.
     * Returning true on DOWN and UP consumes both events, so the EditText's own touch handling
     * does not run, and focus has to be requested by hand on UP.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!pwdEditMap.containsKey(v.hashCode())) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 隐藏输入法，必须在down中处理
                CommonUtils.hideSoftInput(v);
                return true;
            case MotionEvent.ACTION_UP:
                // 显示自定义键盘
                showPwdKeyboard((EditText) v);
                // If the field was not yet focused, this fires onFocusChange, which calls
                // showPwdKeyboard again for the same field.
                v.requestFocus();
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == getId("id_custom_keyboard_button_number_done")) {
            // The owner is copied first because hidePwdKeyboard sets passwordKeyboardOwne to null,
            // and the focus search must start from the field that had the keypad.
            EditText tempPwdKeyboardOwne = passwordKeyboardOwne;
            hidePwdKeyboard();
            moveFocusToNext(tempPwdKeyboardOwne);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 自定义键盘显示时，返回键只用于隐藏键盘
        boolean consumed = false;
        // Back is consumed only while the keypad is initialized and visible. Otherwise it falls
        // through to the superclass as usual.
        if (KeyEvent.KEYCODE_BACK == keyCode && isInitPwdKeyboard() && isShowPwdKeyboard()) {
            consumed = true;
            hidePwdKeyboard();
        }
        return (consumed) ? consumed : super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化键盘，包括实例化对象和设置相关的事件监听
     */
    public void initPwdKeyboard() {
        // Repeated calls do nothing. rootLayout is the first child of the content frame, the scope
        // later used for focusSearch.
        if (!isInitPwdKeyboard()) {
            pwdKeyboardActivity = BasePasswordKeyboardActivity.this;
            rootLayout = ((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
            pwdKeyboardRoot = (ViewGroup) findViewById(getId("id_custom_keyboard_tablelayout"));
            doneButton = (Button) findViewById(getId("id_custom_keyboard_button_number_done"));
            doneButton.setOnClickListener(this);
        }
    }

    /**
     * This overload looks up the keypad views in another activity's view tree, but rootLayout
     * still comes from this activity.
     */
    public void initPwdKeyboard(Activity keyboard) {
        if (!isInitPwdKeyboard()) {
            pwdKeyboardActivity = keyboard;
            rootLayout = ((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
            pwdKeyboardRoot = (ViewGroup) pwdKeyboardActivity.findViewById(getId("id_custom_keyboard_tablelayout"));
            doneButton = (Button) pwdKeyboardActivity.findViewById(getId("id_custom_keyboard_button_number_done"));
            doneButton.setOnClickListener(this);
        }
    }

    /**
     * 绑定事件等
     */
    protected void initPwdEdit(EditText et, int max) {
        // 添加到集合中，后续判定
        pwdEditMap.put(et.hashCode(), "");
        // The input type is rewritten to text password only when there is no transformation method
        // and neither the text-class bit nor the password-variation bit is set. A field with input
        // type 0 becomes text password, while a plain text field keeps its type.
        if (et.getTransformationMethod() == null
                && (et.getInputType() & (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) == 0) {
            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.setOnTouchListener(this);
        et.setOnFocusChangeListener(this);
        et.addTextChangedListener(new PasswordTChangedListener(max));
    }

    /**
     * Called with true after a show and false after a hide, each time with the keypad container's
     * height. It does nothing unless a subclass overrides it.
     */
    protected void onPasswordKeyboardVisibilityChanged(boolean opened, int h) {

    }

    /**
     * 显示自定义键盘,并显示键盘，绑定相关事件。
     *
     * @param et
     */
    protected void showPwdKeyboard(EditText et) {
        if (isInitPwdKeyboard()) {
            // The singleton is re-initialized with this field each time it is shown, so one keypad
            // serves every registered field in turn.
            CustomKeyboard.getInstance().init(pwdKeyboardActivity, et);
            // 所有者维护
            passwordKeyboardOwne = et;
            // 每次都重新绑定，点击时就能对应所显示的et
            doneButton.setOnClickListener(this);
            // 为滚动使用
            onPasswordKeyboardVisibilityChanged(true, getPwdKeyboardHeight());
        }
    }

    /**
     * @param et 仅当该et拥有键盘时，才隐藏
     */
    protected void hidePwdKeyboard(EditText et) {
        // The ownership check stops a field that is losing focus from hiding a keypad that another
        // field has already taken. Clearing the owner makes the no-argument hide do nothing until
        // the next show.
        if (isInitPwdKeyboard() && et.equals(passwordKeyboardOwne)) {
            CustomKeyboard.getInstance().hideKeyboardView(BasePasswordKeyboardActivity.this);
            passwordKeyboardOwne = null;
            onPasswordKeyboardVisibilityChanged(false, getPwdKeyboardHeight());
        }
    }

    /**
     * Hides the keypad for whichever field owns it, and does nothing when none does.
     */
    protected void hidePwdKeyboard() {
        if (passwordKeyboardOwne != null) {
            hidePwdKeyboard(passwordKeyboardOwne);
        }
    }

    /**
     * 为自定义键盘,重置scrollview的高度。
     */
    protected void resizeScrollView(ViewGroup sv) {
        // Height is screen height minus the view's top minus the top of the visible frame, and
        // minus the keypad height too while it is shown. With 1920, 200, 60 and a 600 keypad, the
        // result is 1060 shown and 1660 hidden.
        if (isInitPwdKeyboard()) {
            // 所有带滚动的页面纬度不同，及可用纬度。所有动态计算高度
            int softHeight;
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int s = r.top;

            if (isShowPwdKeyboard()) {
                //显示自定义，含自定义
                softHeight = AppConfig.screenHeight - sv.getTop() - s - getPwdKeyboardHeight();
            } else {
                softHeight = AppConfig.screenHeight - sv.getTop() - s;
            }

            ViewGroup.LayoutParams lp = sv.getLayoutParams();
            lp.height = softHeight;//新高度
            sv.setLayoutParams(lp);
        }
    }

    /**
     * @return 如果已经初始化自定义键盘，并且键盘已经显示，则为true。
     */
    protected boolean isShowPwdKeyboard() {
        // Visibility is read from the CustomKeyboard singleton, not from pwdKeyboardRoot.
        return isInitPwdKeyboard() && CustomKeyboard.getInstance().getVisibility() == View.VISIBLE;
    }

    protected int getPwdKeyboardHeight() {
        // Returns 0 before initialization, and also before the container has been laid out.
        return (!isInitPwdKeyboard()) ? 0 : pwdKeyboardRoot.getHeight();
    }

    /**
     * @param view 将焦点移动到该view的下一个
     */
    private void moveFocusToNext(View view) {
        if (isInitPwdKeyboard()) {

            // Searches downward inside rootLayout. When nothing lies below, focus stays where it
            // is.
            View nextView = rootLayout.focusSearch(view, View.FOCUS_DOWN);
            if (nextView != null) {
                nextView.requestFocus();
            }
        }
    }

    /**
     * @return 自定义键盘是否已经初始化
     */
    private boolean isInitPwdKeyboard() {
        return pwdKeyboardRoot != null;
    }

    /**
     * 密码输入完成；首先隐藏键盘，之后如果有需要，自己处理
     */
    private void inputPwdComplete() {
        // Uses the same copy, hide and move order as the done-key path in onClick.
        EditText tempPwdKeyboardOwne = passwordKeyboardOwne;
        hidePwdKeyboard();
        moveFocusToNext(tempPwdKeyboardOwne);
    }

    protected class PasswordTChangedListener implements TextWatcher {
        private int maxLength;

        public PasswordTChangedListener(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // If text runs past the limit, the character at index maxLength is deleted. That edit
            // calls this watcher again, so with max 6, typing a seventh character trims back to 6
            // and then triggers completion. A longer paste is trimmed one character per call.
            if (s.length() == maxLength) {
                inputPwdComplete();
            } else if (s.length() > maxLength) {
                // 删除超出长度的字符
                s.delete(maxLength, maxLength + 1);
            }
        }
    }
}
