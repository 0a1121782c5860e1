/*
 * React Native module "NativePdfShow". Its only method opens ContractPdfShowActivity, passing the
 * PDF URL, the display title and a fixed type value as intent extras.
 */
package com.calvitia.cardealer.activity.react;

import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity;

public class NativePdfShow extends ReactContextBaseJavaModule {
    public NativePdfShow(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativePdfShow";
    }

    @ReactMethod
    public void pdfShow(String url, String name) {
        Intent intent = new Intent(getCurrentActivity(), ContractPdfShowActivity.class);
        intent.putExtra("url_pdf", url);
        // Passed as the string "26" rather than an int, so the receiving screen must read it as a
        // string extra.
        intent.putExtra("tranastion_constrac_type_intent","26");
        intent.putExtra("pdf_title",name);
        // Uses the current activity both for the intent and to start it, so an activity must be in
        // front when this is called.
        getCurrentActivity().startActivity(intent);
    }
}
