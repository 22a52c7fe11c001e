/*
 * Stand-in for com.pelletro.mylibrary's Chu_Recyle01, which is not served: one list row, img1 (an
 * icon, resource id or text), t1, t2 and img2; YeMoney also reads it from JSON with Gson.
 */
package com.pelletro.mylibrary.Enity;

public class Chu_Recyle01 {
    private Object img1;
    private String t1;
    private String t2;
    private Object img2;

    public Chu_Recyle01(Object img1, String t1, String t2) {
        this.img1 = img1;
        this.t1 = t1;
        this.t2 = t2;
    }

    public Object getImg1() {
        return img1;
    }

    public String getT1() {
        return t1;
    }

    public String getT2() {
        return t2;
    }

    public Object getImg2() {
        return img2;
    }
}
