/*
 * Holds transaction records in a local table until they are uploaded. The constructor reads every
 * stored row into a map keyed by row id and closes the database. saveRecord joins nine fields with
 * "_" and stores "*" for empty ones. uploadRecords splits each record back, strips the "*", sends
 * it through TransactionService and posts the row id to uploadHandler, which deletes that row. The
 * map is filled only in the constructor, so records saved later are uploaded by a new instance.
 */
package com.fenvetix.cashier.util;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.fenvetix.cashier.service.api.TransactionService;
import com.fenvetix.cashier.data.db.LocalDatabase;

import java.util.HashMap;
import java.util.Map;

public class TcContentCache {
    private Context context;
    private LocalDatabase database;
    private Map<String, String> records;
    private static final int messageWhat = 0;

    public TcContentCache(Context context) {
        this.context = context;
        database = LocalDatabase.getInstance();
        Cursor cursor = database.queryTcContents();
        records = new HashMap<String, String>();
        // On an empty table moveToFirst fails and isAfterLast is true, so the loop is skipped and
        // the map stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            records.put(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("tc_content")));
            cursor.moveToNext();
        }

        cursor.close();
        database.close();
    }

    public void uploadRecords() {
        if (records.size() != 0) {
            try {
                for (String key : records.keySet()) {
                    // split drops trailing empty strings, which is why empty fields are stored as
                    // "*": "T1_*_A_B_C_100_D_E_F" gives nine values, and values[1] becomes ""
                    // after the replace.
                    String[] values = records.get(key).split("_");
                    String terminalId = values[0].replace("*", "");
                    String iccData = values[1].replace("*", "");
                    String cardNo = values[2].replace("*", "");
                    String track2 = values[3].replace("*", "");
                    String panSeq = values[4].replace("*", "");
                    String amount = values[5].replace("*", "");
                    String cardOrgId = values[6].replace("*", "");
                    String mobile = values[7].replace("*", "");
                    String phone = values[8].replace("*", "");
                    // One try wraps the whole loop, so a failure on one record stops the rest for
                    // this call; rows not yet deleted stay stored.
                    TransactionService.getInstance().uploadTcRecord(CommonUtils.getDeviceId(context), terminalId, amount, iccData, cardNo, track2, panSeq, cardOrgId, mobile, phone);
                    // the uploaded record is removed from the database via the handler
                    Message message = uploadHandler.obtainMessage(messageWhat);
                    // The row is deleted only after uploadTcRecord returns without throwing, on
                    // the handler's thread.
                    message.obj = key;
                    message.sendToTarget();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void saveRecord(String termId, String iccData, String cardNo, String track2, String panSeq, String amount, String cardOrgId, String mobile, String phone) {
        String record = termId + "_" + placeholderIfEmpty(iccData) + "_"
                +placeholderIfEmpty(cardNo) +"_"+placeholderIfEmpty(track2)+"_"+
                placeholderIfEmpty(panSeq)+"_"+placeholderIfEmpty(amount)+"_"+
                placeholderIfEmpty(cardOrgId)+"_"+placeholderIfEmpty(mobile)+"_"+placeholderIfEmpty(phone);
        database.insertTcContent(record);
        // The database is closed after each insert, matching the close in the constructor.
        database.close();
    }

    // empty fields are stored as "*" so that the "_"-joined record keeps all its fields
    private String placeholderIfEmpty(String src){
        // Only the empty string is replaced; a null field is concatenated as the text "null".
        if("".equals(src)){
            return "*";
        }
        return src;

    }

    /**
     * Created with the looper of the thread that constructs this object, so deletions run on that
     * thread.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case messageWhat:
                    String key = (String) msg.obj;
                    database.deleteTcContent(key);
                    break;
            }
        }
    };

}
