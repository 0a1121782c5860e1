/*
 * The outer class only scopes MinfosBean, a mutable amount, detail and classification triple that
 * implements Parcelable so it can be passed between Android components.
 */
package com.calvitia.cardealer.model.hostlingmanage.zby;

import android.os.Parcel;
import android.os.Parcelable;

public class ZhengbeiyuanAddBean {


    public static class MinfosBean implements Parcelable {

        private String amount;
        private String detail;
        private String classification;

        public MinfosBean() {
        }

        /**
         * Reads the three strings in the exact order writeToParcel writes them; reordering either
         * side would put values into the wrong fields.
         */
        protected MinfosBean(Parcel in) {
            amount = in.readString();
            detail = in.readString();
            classification = in.readString();
        }

        /**
         * Android finds this public static final field by name to rebuild instances; newArray only
         * allocates an array of nulls.
         */
        public static final Creator<MinfosBean> CREATOR = new Creator<MinfosBean>() {
            @Override
            public MinfosBean createFromParcel(Parcel in) {
                return new MinfosBean(in);
            }

            @Override
            public MinfosBean[] newArray(int size) {
                return new MinfosBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returning 0 declares that no file descriptors are among the written contents.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(amount);
            dest.writeString(detail);
            dest.writeString(classification);
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setClassification(String classification) {
            this.classification = classification;
        }
    }
}
