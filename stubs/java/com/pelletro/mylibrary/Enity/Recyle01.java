/*
 * Stand-in for com.pelletro.mylibrary's Recyle01, which is not served: one tool tile, its title,
 * its icon's drawable id and an id of its own.
 */
package com.pelletro.mylibrary.Enity;

public class Recyle01 {
    private String t1;
    private int img;
    private Long id;

    public Recyle01(String t1, int img, Long id) {
        this.t1 = t1;
        this.img = img;
        this.id = id;
    }

    public String getT1() {
        return t1;
    }

    public int getImg() {
        return img;
    }
}
