/*
 * Gives Robolectric tests helpers for driving the app against a local stub server. startServer
 * should run first in each test, because it points NewNetTool at the stub and resets static state
 * that earlier tests may have left behind. The await helpers keep advancing the main looper while
 * watching real time, so callbacks posted from network threads actually run. awaitStarted and
 * share take intents off Robolectric's queue of started activities, so each started intent can be
 * read only once. proxyOtherHostsTo replaces the JVM-wide ProxySelector and returns the old one
 * for the caller to put back.
 */
package com.calvitia.cardealer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvitia.cardealer.net.NewNetTool;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 宿主的那一部分（启动器和测试共用）：启动服务器替身并让 NewNetTool 指向它、放行存储权限、
 * 推进主线程（OkHttp 的回调从它自己的线程投递过来）、跟随 app 启动的下一个界面、读界面上看得见的文字。
 */
public final class Host {

    /**
     * Seed account used by loginThroughScreen; sonLogin also enters TEL as the main account.
     */
    public static final String TEL = "13800000001";
    public static final String PASSWORD = "abc123";

    public static DealerServer startServer() {
        DealerServer server = DealerServer.start(0);
        // Points the app's network layer at the stub, so requests go there instead of to the real
        // server.
        NewNetTool.setServerOverride(server.baseUrl());
        // Granting both storage permissions lets the app's runtime permission checks pass under
        // Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // ButterKnife's click debounce is a static flag re-set by a posted runnable; a test that ends
        // before the main looper runs it would leave every later test's clicks ignored. EventBus's
        // default instance is static too: a fresh one keeps earlier tests' screens from getting this
        // test's events. FileProvider keeps the folders it first worked out, and each test has others.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // sCache is a static map, so clearing it makes FileProvider rebuild its paths for this
            // test's folders.
            org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(android.support.v4.content.FileProvider.class, "sCache").clear();
        } catch (ReflectiveOperationException e) {
            // Wrapped in an unchecked exception so callers need not declare reflective exceptions.
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** 经 proxyOtherHostsTo 转给替身的地址。 */
    public static final List<String> PROXIED = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** 让 app 自己的 HTTP 客户端连别的主机时都经本机的服务器替身（当作 HTTP 代理）；返回原来的 ProxySelector，测试完放回。 */
    public static java.net.ProxySelector proxyOtherHostsTo(DealerServer server) {
        // The caller must restore this selector, because setDefault changes proxy selection for
        // the whole JVM.
        java.net.ProxySelector before = java.net.ProxySelector.getDefault();
        // PROXIED is a CopyOnWriteArrayList because select can be called from the HTTP client's
        // own threads while the test reads the list.
        PROXIED.clear();
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override
            public List<java.net.Proxy> select(java.net.URI uri) {
                if (!"127.0.0.1".equals(uri.getHost())) PROXIED.add(uri.toString());
                // Other hosts get an HTTP proxy at the stub's port, so the stub receives those
                // requests.
                return java.util.Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? java.net.Proxy.NO_PROXY
                        : new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1", server.port())));
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress address, java.io.IOException e) {
            }
        });
        return before;
    }

    /** 推进主线程（每步 100 ms 的模拟时间），直到 done 成立或过了 20 s 真实时间。 */
    public static boolean await(BooleanSupplier done) {
        // The deadline uses wall-clock time, because the looper's clock is simulated and moves
        // only when idleFor advances it.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // idleFor moves simulated time forward 100 ms and runs any main-thread tasks that
            // became due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The short real sleep gives background threads time to post their results before
                // the next check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and reports failure, as if time had run out.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    /** 等 app 启动下一个界面，返回它的 Intent（没有则 null）。 */
    public static Intent awaitStarted(Activity from) {
        // peek does not remove the intent; getNextStartedActivity then removes and returns it, or
        // returns null if the wait timed out.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** 等 app 启动 cls 指向的界面（跳过其间启动的别的界面），返回它的 Intent（没有则 null）。 */
    public static Intent awaitStarted(Activity from, Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        await(() -> {
            // Each started intent is removed from the queue as it is checked, so intents for other
            // screens are dropped.
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** 像系统那样创建并显示 intent 指向的界面。 */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            // The intent needs an explicit component; its class name is loaded from the test
            // classpath.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() runs the activity through create, start and resume, so its views are ready
            // to use.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Activity launcher() {
        // Uses the package's launcher intent, so the test opens the same activity the system would
        // open from the home screen.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(intent);
    }

    /** 在登录界面填手机号和密码、点登录按钮。 */
    public static void login(Activity loginAty, String tel, String password) {
        ((EditText) loginAty.findViewById(R.id.login_phone_et)).setText(tel);
        ((EditText) loginAty.findViewById(R.id.login_password_et)).setText(password);
        // Only starts the login; callers wait for the result, e.g. with awaitStarted.
        loginAty.findViewById(R.id.login_login_tv).performClick();
    }

    /** 在子账号登录界面填主账号、密钥和子账号手机号，点登录，返回这个界面。 */
    public static Activity sonLogin(String key, String sonTel) {
        Activity son = Robolectric.buildActivity(com.calvitia.cardealer.activity.login.SonLoginAty.class).setup().get();
        ((EditText) son.findViewById(R.id.son_main_tel_et)).setText(TEL);
        ((EditText) son.findViewById(R.id.son_password_et)).setText(key);
        ((EditText) son.findViewById(R.id.son_son_tel_et)).setText(sonTel);
        // The returned screen is the one to pass to awaitStarted to see where the login leads.
        son.findViewById(R.id.son_login_tv).performClick();
        return son;
    }

    /** 用种子账号经登录界面登录，返回登录后启动的界面的 Intent。 */
    public static Intent loginThroughScreen() {
        Activity loginAty = Robolectric.buildActivity(com.calvitia.cardealer.activity.login.LoginAty.class).setup().get();
        login(loginAty, TEL, PASSWORD);
        // Returns null if no screen is started within the 20 s limit.
        return awaitStarted(loginAty);
    }

    /** 像 JS 端那样按名字取 React 宿主里的原生模块。 */
    @SuppressWarnings("unchecked")
    public static <T> T nativeModule(String name) {
        // Requires the application to be MyApp; the unchecked cast to T fails only where the
        // caller uses the result.
        return (T) ((MyApp) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager().getNativeModule(name);
    }

    /** 像手指那样点一下 RecyclerView 的第 position 行（RecyclerItemClickListener 这类触摸监听只认触摸）。 */
    public static void tapRow(android.support.v7.widget.RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null when the row is not laid out, so the row
        // must be on screen first.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // left and top are relative to the list, which is the coordinate space dispatchTouchEvent
        // expects.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN then UP at the same point 50 ms later counts as a single tap for a GestureDetector.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** 在正在显示的日期选择框里选定 date（yyyy-MM-dd）并确定。 */
    public static void pickDate(String date) {
        List<android.widget.NumberPicker> columns = new ArrayList<>();
        // Pickers are collected in depth-first order; the first three are taken as year, month and
        // day.
        findPickers(ShadowDialog.getLatestDialog().getWindow().getDecorView(), columns);
        String[] ymd = date.split("-");
        // Each part is parsed as an int, so a part such as 05 sets the value 5.
        for (int i = 0; i < 3; i++) columns.get(i).setValue(Integer.parseInt(ymd[i]));
        for (View button : ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables()) {
            // Every touchable TextView whose text is exactly 确定 is clicked.
            if (button instanceof TextView && "确定".equals(((TextView) button).getText().toString())) button.performClick();
        }
    }

    private static void findPickers(View view, List<android.widget.NumberPicker> out) {
        // Depth-first walk: a NumberPicker is added as a whole and its own children are not
        // searched.
        if (view instanceof android.widget.NumberPicker) out.add((android.widget.NumberPicker) view);
        else if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findPickers(((ViewGroup) view).getChildAt(i), out);
    }

    /** 界面（及正在显示的对话框）上看得见的文字。 */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing adds its text; an older dismissed dialog is skipped.
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An INVISIBLE or GONE view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Non-blank text is added trimmed; an empty EditText adds its hint in brackets
            // instead, e.g. hint Phone gives [Phone].
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            } else if (view instanceof EditText && hint != null && hint.length() > 0) {
                out.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** 点分享面板里写着 target 的一项（同名时点最后一个，即 app 自己的入口）。 */
    public static void choose(String target) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains target, ignoring case.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, target, View.FIND_VIEWS_WITH_TEXT);
        // If nothing matches, found is empty and get throws IndexOutOfBoundsException.
        found.get(found.size() - 1).performClick();
    }

    /** 在分享面板里选 target，等它交给 Android 的分享，返回其中的 ACTION_SEND。 */
    public static Intent share(String target) {
        choose(target);
        Intent[] send = new Intent[1];
        assertTrue(await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Only a chooser intent counts; its wrapped EXTRA_INTENT is taken out, and any other
            // started intents are dropped.
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) send[0] = next.getParcelableExtra(Intent.EXTRA_INTENT);
            return send[0] != null;
        }));
        assertEquals(Intent.ACTION_SEND, send[0].getAction());
        return send[0];
    }

    /** ACTION_SEND 带的图片（FileProvider 给缓存目录里的文件的 content 地址）的字节数。 */
    public static long streamLength(Intent send) {
        android.net.Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Checks that the URI is the provider's cache path for the same file name that is then
        // read from getCacheDir.
        assertEquals("content://com.calvitia.cardealer.provider/cache/" + uri.getLastPathSegment(), uri.toString());
        // File.length returns 0 when the file does not exist.
        return new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), uri.getLastPathSegment()).length();
    }

    /** 通讯录（系统应用的那一部分）：只读，各测试给出 query 的内容。 */
    public abstract static class Contacts extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded and ready for queries.
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
