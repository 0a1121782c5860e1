/*
 * Maps a Uri from the gallery, camera or document picker to a file path. It tries, in order: file
 * Uris, then on KitKat and later the media, downloads and external-storage document providers,
 * then any content Uri through the _data column. getDataColumn does every content query. Null
 * means no path could be found.
 */
package com.calvitia.cardealer.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 由相册/拍照返回的 Uri 取得图片的文件路径
 */
public class PathUtils {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // DocumentsContract exists only from KitKat, so older systems go straight to the
        // content-scheme check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids have the form "type:rest"; split[1] is the part after the first colon.
            String[] split = docId.split(":");
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Looks the id up in the external images table, so only image documents resolve
                // through this branch.
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                if (docId.startsWith("raw:")) {
                    // "raw:" ids already carry the file path after the prefix.
                    return docId.substring(4);
                }
                // A numeric id is appended to the public downloads Uri; a non-numeric id falls
                // through to the content query on the document Uri itself.
                try {
                    return getDataColumn(context, ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId)), null, null);
                } catch (NumberFormatException e) {
                    // 非数字 id，交由下方 content 查询处理
                }
            }
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // The volume name before the colon is ignored: "primary:DCIM/a.jpg" maps to the
                // external storage root + "/DCIM/a.jpg".
                return android.os.Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Also reached by document Uris that no branch above resolved, which are then queried
            // for _data directly.
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Only the _data column is requested; the selection and arguments narrow the rows when
        // querying a whole table.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Reads the first row only; no rows gives null, and getColumnIndexOrThrow throws if
            // the provider has no _data column. The cursor is closed in every case.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }
}
