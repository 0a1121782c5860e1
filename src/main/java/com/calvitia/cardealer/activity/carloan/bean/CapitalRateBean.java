/*
 * Maps a data object whose two lists sit under the keys "0" and "1". These are not legal Java
 * identifiers, so Gson's @SerializedName binds them to the fields _$0 and _$1. Both element types
 * hold an int dayRange and a double rate, which default to 0 when absent.
 */
package com.calvitia.cardealer.activity.carloan.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CapitalRateBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Changing the annotation value changes which key fills the list; renaming the field does
         * not.
         */
        @SerializedName("0")
        private List<_$0Bean> _$0;
        @SerializedName("1")
        private List<_$1Bean> _$1;

        public List<_$0Bean> get_$0() {
            return _$0;
        }

        public List<_$1Bean> get_$1() {
            return _$1;
        }

        public static class _$0Bean {

            private int dayRange;
            private double rate;

            public int getDayRange() {
                return dayRange;
            }

            public double getRate() {
                return rate;
            }
        }

        public static class _$1Bean {

            private int dayRange;
            private double rate;

            public int getDayRange() {
                return dayRange;
            }

            public double getRate() {
                return rate;
            }
        }
    }
}
