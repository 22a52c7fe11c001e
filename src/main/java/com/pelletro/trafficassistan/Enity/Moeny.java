package com.pelletro.trafficassistan.Enity;

import com.pelletro.mylibrary.Enity.Chu_Recyle01;

import java.util.List;

/**
 * The ad host's msg01.txt: type 0 means no offers; content lists them (t1 the title, t2 the link or
 * text, img1 and img2 how a tap treats it).
 */
public class Moeny {
    private int type;
    private List<Chu_Recyle01> content;

    public int getType() {
        return type;
    }

    public List<Chu_Recyle01> getContent() {
        return content;
    }
}
