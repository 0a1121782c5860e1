/*
 * Holds one carousel entry made of an integer id, a picture URL, a click URL and an integer sort
 * value, each read and written through its own getter and setter with no checks.
 */
package com.calvitia.cardealer.model.dealerSchool;

public class DealerSchoolBanner {

    private int appCarouselFigureId;
    private String carouselPictureUrl;
    private String carouselClickUrl;
    /**
     * Unset ints stay 0 and unset Strings stay null. No ordering by carouselSort happens here, and
     * the setters store any value, negative or duplicate, exactly as given.
     */
    private int carouselSort;

    public int getAppCarouselFigureId() {
        return appCarouselFigureId;
    }

    public void setAppCarouselFigureId(int appCarouselFigureId) {
        this.appCarouselFigureId = appCarouselFigureId;
    }

    public String getCarouselPictureUrl() {
        return carouselPictureUrl;
    }

    public void setCarouselPictureUrl(String carouselPictureUrl) {
        this.carouselPictureUrl = carouselPictureUrl;
    }

    public String getCarouselClickUrl() {
        return carouselClickUrl;
    }

    public void setCarouselClickUrl(String carouselClickUrl) {
        this.carouselClickUrl = carouselClickUrl;
    }

    public int getCarouselSort() {
        return carouselSort;
    }

    public void setCarouselSort(int carouselSort) {
        this.carouselSort = carouselSort;
    }
}
