package com.pelletro.trafficassistan.Enity;

/**
 * A data pack, stored by FlexblieDao in the table FLEXBLIE: Lines is the amount with its unit
 * ("2GB"), expire the validity with its unit ("7天", "3小时"), time when it was added
 * (yyyy-MM-dd HH:mm:ss) and status "true" while it has not expired.
 */
public class Flexblie {
    private Long id;
    private String Lines;
    private String expire;
    private String time;
    private String status;
    private int days;
    private String data01;
    private String data02;

    public Flexblie(Long id, String Lines, String expire, String time, String status, int days,
                    String data01, String data02) {
        this.id = id;
        this.Lines = Lines;
        this.expire = expire;
        this.time = time;
        this.status = status;
        this.days = days;
        this.data01 = data01;
        this.data02 = data02;
    }

    public Flexblie() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLines() {
        return Lines;
    }

    public void setLines(String Lines) {
        this.Lines = Lines;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getData01() {
        return data01;
    }

    public void setData01(String data01) {
        this.data01 = data01;
    }

    public String getData02() {
        return data02;
    }

    public void setData02(String data02) {
        this.data02 = data02;
    }
}
