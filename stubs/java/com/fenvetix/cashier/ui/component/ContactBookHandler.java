// Stand-in for the cashier SDK's ContactBookHandler: picks a phone number from the system contacts and puts it into a field (the real SDK can't be had here).
package com.fenvetix.cashier.ui.component;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;

public class ContactBookHandler {
    public static final int REQUEST_CODE = 1989;

    private final Activity activity;
    private final EditText editText;
    private final Intent data;
    public String numberFromPhoneBook = "";

    public ContactBookHandler(Activity activity, EditText editText, Intent data) {
        this.activity = activity;
        this.editText = editText;
        this.data = data;
    }

    public static void onContactBookClick(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Reads the number of the picked contact; the field is left as is when none can be read.
     */
    public void setPhoneNumberToEditText() {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return;
        }
        Cursor cursor = activity.getContentResolver().query(uri,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                String number = cursor.getString(0);
                numberFromPhoneBook = number == null ? "" : number.replaceAll("[^0-9]", "");
                editText.setText(numberFromPhoneBook);
            }
        } finally {
            cursor.close();
        }
    }
}
