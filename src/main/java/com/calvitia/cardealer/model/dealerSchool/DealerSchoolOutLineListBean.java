/*
 * One activity with three ints (activityId, signFlag, activityState) and strings for the name,
 * introduction, start and end times, and picture URL. The ints read as 0 when never assigned,
 * which cannot be told apart from an explicit 0. The times are strings, so comparing them needs
 * parsing.
 */
package com.calvitia.cardealer.model.dealerSchool;

public class DealerSchoolOutLineListBean {

    private int activityId;
    private int signFlag;
    private int activityState;
    private String activityName;
    private String activityIntroduce;
    private String activityStartTime;
    private String activityEndTime;
    private String activityPictureUrl;

    public int getActivityId() {
        return activityId;
    }

    public int getSignFlag() {
        return signFlag;
    }

    public int getActivityState() {
        return activityState;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityIntroduce() {
        return activityIntroduce;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public String getActivityPictureUrl() {
        return activityPictureUrl;
    }
}
