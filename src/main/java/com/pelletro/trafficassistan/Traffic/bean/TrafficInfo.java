/*
 * Holds one installed app's identity (icon, name, package and uid), fixed when it is built, and
 * its mobile traffic, filled in later through the setters. Until those setters run, traffic stays
 * null and the three byte counts stay 0.
 */
package com.pelletro.trafficassistan.Traffic.bean;

import android.graphics.drawable.Drawable;

/**
 * An installed app and its mobile traffic for the period: traffic is the total as
 * TrafficFormat.formatByte text, the moble fields the byte counts.
 */
public class TrafficInfo {
    private Drawable icon;
    private String appname;
    private String packageName;
    /**
     * The uid is kept as an int here, while TrafficBean keeps its uid as a String, so matching the
     * two needs a conversion.
     */
    private int uid;
    private String traffic;
    /**
     * This total is set on its own; nothing in this class keeps it equal to the received bytes
     * plus the sent bytes.
     */
    private long mobleTotalData;
    private long mobleRxBytes;
    private long mobleTxBytes;

    public TrafficInfo(Drawable icon, String appname, String packageName, int uid) {
        this.icon = icon;
        this.appname = appname;
        this.packageName = packageName;
        this.uid = uid;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getAppname() {
        return appname;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getUid() {
        return uid;
    }

    public String getTraffic() {
        return traffic;
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }

    public long getMobleTotalData() {
        return mobleTotalData;
    }

    public void setMobleTotalData(long mobleTotalData) {
        this.mobleTotalData = mobleTotalData;
    }

    public long getMobleRxBytes() {
        return mobleRxBytes;
    }

    public void setMobleRxBytes(long mobleRxBytes) {
        this.mobleRxBytes = mobleRxBytes;
    }

    public long getMobleTxBytes() {
        return mobleTxBytes;
    }

    public void setMobleTxBytes(long mobleTxBytes) {
        this.mobleTxBytes = mobleTxBytes;
    }
}
