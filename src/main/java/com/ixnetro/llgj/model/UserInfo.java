/*
 * Holds the user state that MyApplication shares. The setters fill it from the login answer and
 * from the phone and password used to log in. The screens read uid, phone and password back to
 * build their account requests.
 */
package com.ixnetro.llgj.model;

/**
 * The logged-in user: the login answer, with the phone and password the user logged in with.
 */
public final class UserInfo extends BaseModel {

    private int uid;
    private int ic;
    private int weekScore;
    private String mobile;
    private String score;
    private int timeStamp;
    private String caution;
    private int totalScore;
    private int todayScore;
    private String phone;
    private String password;

    public final void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Requests send the uid as text, built with + "".
     */
    public final int getUid() {
        return uid;
    }

    public final void setIc(int ic) {
        this.ic = ic;
    }

    public final int getInviteCode() {
        return ic;
    }

    public final void setWeekScore(int weekScore) {
        this.weekScore = weekScore;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setScore(String score) {
        this.score = score;
    }

    /**
     * Returns score as the raw string; the my tab shows it directly as its balance text after a
     * 20000 refresh.
     */
    public final String getPoints() {
        return score;
    }

    public final void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public final int getTimeStamp() {
        return timeStamp;
    }

    public final void setCaution(String caution) {
        this.caution = caution;
    }

    public final String getTaskState() {
        return caution;
    }

    public final void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public final void setTodayScore(int todayScore) {
        this.todayScore = todayScore;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    /**
     * After a password change, ModifyPwActivity swaps in the UserInfo carried by the login answer
     * rather than calling setPassword here.
     */
    public final String getPassword() {
        return password;
    }
}
