package com.pelletro.trafficassistan.Traffic.bean;

/**
 * Bytes received, sent and their sum for one uid (or the whole device) over one period.
 */
public class TrafficBean {
    private String uid;
    private long rxBytes;
    private long txBytes;
    private long totalData;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getRxBytes() {
        return rxBytes;
    }

    public void setRxBytes(long rxBytes) {
        this.rxBytes = rxBytes;
    }

    public long getTxBytes() {
        return txBytes;
    }

    public void setTxBytes(long txBytes) {
        this.txBytes = txBytes;
    }

    public long getTotalData() {
        return totalData;
    }

    public void setTotalData(long totalData) {
        this.totalData = totalData;
    }
}
