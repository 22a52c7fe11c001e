package com.pelletro.trafficassistan.Enity;

/**
 * One batch of offers in the ad host's data.txt: type 1 opens data01 in MSG under the title data02,
 * type 2 opens data01 in a browser; data03 is the prompt.
 */
public class Data {
    private boolean status;
    private int count;
    private int type;
    private String data01;
    private String data02;
    private String data03;

    public boolean isStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    public String getData01() {
        return data01;
    }

    public String getData02() {
        return data02;
    }

    public String getData03() {
        return data03;
    }
}
