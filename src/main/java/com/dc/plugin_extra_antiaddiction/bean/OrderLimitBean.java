package com.dc.plugin_extra_antiaddiction.bean;

/**
 * A minor's payment limits, as the pay center sends them with a refused order: the user's age,
 * the most one order may cost and the most a month's orders may cost.
 */
public class OrderLimitBean {
    private int userAge;
    private int onceMaximum;
    private int monthMaximum;

    public int getUserAge() {
        return userAge;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public int getOnceMaximum() {
        return onceMaximum;
    }

    public void setOnceMaximum(int onceMaximum) {
        this.onceMaximum = onceMaximum;
    }

    public int getMonthMaximum() {
        return monthMaximum;
    }

    public void setMonthMaximum(int monthMaximum) {
        this.monthMaximum = monthMaximum;
    }
}
