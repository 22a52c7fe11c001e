package com.pelletro.trafficassistan.Enity;

/**
 * The data plan, saved as JSON under the preference package_rate. pack_top and pack_warn are a
 * number and its unit, such as "20.00GB"; endtime is the day of the month the plan starts over.
 */
public class Com_package {
    private boolean status;
    private String time;
    private String pack_top;
    private String pack_warn;
    private String endtime;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPack_top() {
        return pack_top;
    }

    public void setPack_top(String pack_top) {
        this.pack_top = pack_top;
    }

    public String getPack_warn() {
        return pack_warn;
    }

    public void setPack_warn(String pack_warn) {
        this.pack_warn = pack_warn;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
