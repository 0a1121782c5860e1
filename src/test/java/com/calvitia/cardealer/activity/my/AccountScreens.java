/*
 * Static helpers shared by the account-screen tests, each driving the current screen the way a
 * user would. Every click drains the main looper afterwards, so posted work runs before the next
 * step. withText and first search a view tree depth first and can return the root itself; rowWith
 * looks only at a list's direct children. shoot and develop act as the camera: they mark storage
 * mounted, pick the dialog option, catch the camera intent and write a real JPEG to the URI it
 * names, and the caller then feeds that intent back as the activity result.
 */
package com.calvitia.cardealer.activity.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvitia.cardealer.Host;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;

/** 账号各界面测试共用的几步：点一下（并让 ButterKnife 的防连点复位）、填字、读字、按文字点按钮或行、像相机那样拍一张。 */
public final class AccountScreens {

    /**
     * A private constructor means the class holds static helpers only and is never instantiated.
     */
    private AccountScreens() {
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Without idling, the next click on the same view could be dropped, and any UI updates the
        // click posted would not yet be visible to the caller.
        ShadowLooper.idleMainLooper();
    }

    /**
     * This throws ClassCastException if the id is not an EditText. Setting text this way does not
     * click or submit anything.
     */
    public static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 点正在显示的对话框里文字为 label 的按钮。 */
    public static void clickInDialog(String label) {
        // This is the most recently created dialog, and it is returned even if it has been
        // dismissed. If no dialog was ever shown, the next line throws a NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = withText(dialog.getWindow().getDecorView(), label);
        // If no view in the dialog has exactly this text, button is null and this throws.
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** view 之下文字为 label 的第一个 TextView（没有则 null）。 */
    public static View withText(View view, String label) {
        // This is an exact full-text match, checked before the children. Because Button extends
        // TextView, buttons are found too.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = withText(((ViewGroup) view).getChildAt(i), label);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** view 之下第一个 type 类的视图（没有则 null）。 */
    public static <T extends View> T first(View view, Class<T> type) {
        // Pre-order search, the same as withText: a matching root wins over any matching child.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T v = first(((ViewGroup) view).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** 列表里显示 label 的那一行（list 的直接子项），没有则 null。 */
    public static View rowWith(ViewGroup list, String label) {
        // Only direct children are checked, so with a ListView or RecyclerView only the rows
        // currently laid out can be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), label) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** 在选图框里点 label（拍照），像相机那样把一张照片写进 Intent 的 EXTRA_OUTPUT，返回相机的 Intent。 */
    public static Intent shoot(Activity from, String label) {
        // Storage is marked mounted before the option is clicked, so the state is already in place
        // when the click handler runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        clickInDialog(label);
        return develop(from);
    }

    /** 做 from 启动的相机的事：把一张照片写进 Intent 的 EXTRA_OUTPUT（须是 content URI），返回相机的 Intent。 */
    public static Intent develop(Activity from) {
        // This waits for the next intent that from started, and the next two lines fail if it is
        // not an image-capture request with a content URI.
        Intent camera = Host.awaitStarted(from);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", out.getScheme());
        // 经 content URI 的文件描述符写入（不经 ParcelFileDescriptor.close，Robolectric 在 JDK 17 上关不了它）
        try (FileOutputStream photo = new FileOutputStream(from.getContentResolver().openFileDescriptor(out, "w").getFileDescriptor())) {
            // A small 40x30 bitmap compressed as JPEG at quality 90: it only needs to be a valid
            // image for the upload path.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        } catch (IOException e) {
            // The IOException is wrapped as unchecked so callers need not declare it; a failed
            // write stops the test here.
            throw new IllegalStateException(e);
        }
        return camera;
    }
}
