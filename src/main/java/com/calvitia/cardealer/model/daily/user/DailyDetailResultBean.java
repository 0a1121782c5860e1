/*
 * Carries four report text values as Strings, each null until its setter is called. The class has
 * no logic beyond its getters and setters, so it neither validates nor converts anything, and an
 * unset field reads back as null.
 */
package com.calvitia.cardealer.model.daily.user;

public class DailyDetailResultBean {
    private String reportConcert;
    private String reportNo;
    private String reportRemark;
    private String reportYes;

    public String getReportConcert() {
        return reportConcert;
    }

    public void setReportConcert(String reportConcert) {
        this.reportConcert = reportConcert;
    }

    public String getReportNo() {
        return reportNo;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public String getReportRemark() {
        return reportRemark;
    }

    public void setReportRemark(String reportRemark) {
        this.reportRemark = reportRemark;
    }

    public String getReportYes() {
        return reportYes;
    }

    public void setReportYes(String reportYes) {
        this.reportYes = reportYes;
    }
}
