/*
 * Collects one page's content under data in four separate lists: activities as
 * DealerSchoolOutLineListBean, magnate entries as DealerSchoolStarListBean, special categories as
 * DealerSchoolSpecialListBean, and carousel figures. Each list can be null on its own when absent.
 */
package com.calvitia.cardealer.model.dealerSchool;

import java.util.List;

public class DealerSchoolHomeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DealerSchoolOutLineListBean> activity;
        private List<DealerSchoolStarListBean> collegeMagnate;
        private List<DealerSchoolSpecialListBean> collegeSpecialCategory;
        private List<AppCarouselFigureBean> appCarouselFigure;

        public List<DealerSchoolOutLineListBean> getActivity() {
            return activity;
        }

        public List<DealerSchoolStarListBean> getCollegeMagnate() {
            return collegeMagnate;
        }

        public List<DealerSchoolSpecialListBean> getCollegeSpecialCategory() {
            return collegeSpecialCategory;
        }

        public List<AppCarouselFigureBean> getAppCarouselFigure() {
            return appCarouselFigure;
        }

        /**
         * Carousel entry pairing the image URL to show with the URL tied to clicking it; both are
         * plain strings that this class does not check.
         */
        public static class AppCarouselFigureBean {

            private String carouselPictureUrl;
            private String carouselClickUrl;

            public String getCarouselPictureUrl() {
                return carouselPictureUrl;
            }

            public String getCarouselClickUrl() {
                return carouselClickUrl;
            }
        }
    }
}
