// Stand-in for the cashier SDK's LocalDatabase: an SQLite store for cached TC records and known swiper devices (the real SDK can't be had here).
package com.fenvetix.cashier.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.device.connection.BluetoothConfig;

public class LocalDatabase extends SQLiteOpenHelper {
    private static LocalDatabase instance;

    private LocalDatabase() {
        super(AppConfig.appContext, "fenvetix_cashier.db", null, 1);
    }

    public static synchronized LocalDatabase getInstance() {
        if (instance == null) {
            instance = new LocalDatabase();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tc_record (_id INTEGER PRIMARY KEY AUTOINCREMENT, tc_content TEXT)");
        db.execSQL("CREATE TABLE swiper_device (device_id TEXT PRIMARY KEY, bt_address TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor queryTcContents() {
        return getReadableDatabase().query("tc_record", new String[]{"_id", "tc_content"}, null, null, null, null, "_id");
    }

    public void insertTcContent(String content) {
        ContentValues values = new ContentValues();
        values.put("tc_content", content);
        getWritableDatabase().insert("tc_record", null, values);
    }

    public void deleteTcContent(String id) {
        getWritableDatabase().delete("tc_record", "_id = ?", new String[]{id});
    }

    public boolean exists(String deviceId) {
        Cursor cursor = getReadableDatabase().query("swiper_device", new String[]{"device_id"},
                "device_id = ?", new String[]{String.valueOf(deviceId)}, null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public void insert(BluetoothConfig device) {
        ContentValues values = new ContentValues();
        values.put("device_id", device.getDeviceId());
        values.put("bt_address", device.getBluetoothAddress());
        getWritableDatabase().insert("swiper_device", null, values);
    }

    public void delete(String deviceId) {
        getWritableDatabase().delete("swiper_device", "device_id = ?", new String[]{String.valueOf(deviceId)});
    }
}
