/*
 * Plain holder for one day's mobile traffic: the day as a millisecond timestamp and as text, with
 * total, received and sent traffic stored as strings rather than byte counts.
 */
package com.pelletro.trafficassistan.Traffic.bean;

public class TrafficDayInfo {

    long dateDay;
    /**
     * These are strings, so any conversion from bytes and any unit are up to whoever fills them.
     */
    String totalTraffic;//总流量
    String totalRxBytes;//接收流量
    String totalTxBytes;//发送流量
    String dateDayStr;

    public String getTotalTraffic() {
        return totalTraffic;
    }

    public void setTotalTraffic(String totalTraffic) {
        this.totalTraffic = totalTraffic;
    }

    public String getTotalRxBytes() {
        return totalRxBytes;
    }

    public void setTotalRxBytes(String totalRxBytes) {
        this.totalRxBytes = totalRxBytes;
    }

    public String getTotalTxBytes() {
        return totalTxBytes;
    }

    public void setTotalTxBytes(String totalTxBytes) {
        this.totalTxBytes = totalTxBytes;
    }

    public String getDateDayStr() {
        return dateDayStr;
    }

    public void setDateDayStr(String dateDayStr) {
        this.dateDayStr = dateDayStr;
    }

    public long getDateDay() {
        return dateDay;
    }

    public void setDateDay(long dateDay) {
        this.dateDay = dateDay;
    }
}
