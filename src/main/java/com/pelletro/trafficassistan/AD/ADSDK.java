package com.pelletro.trafficassistan.AD;

import android.app.Activity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.AdNetwork;

/**
 * The ad host and the ad network in one place. HOST serves <appFlag>/msg01.txt, private.html and
 * server.html; it is read from the system property adsdk.host and points at this machine unless
 * that property says otherwise.
 */
public class ADSDK {
    public static String HOST = System.getProperty("adsdk.host", "http://127.0.0.1:8080");
    public static String appFlag = "trafficassistan";
    /**
     * True on the build for the GDT ad network, which shows no menu icon for ads.
     */
    public static boolean mIsGDT = false;
    /**
     * The channel this build was checked under; a Huawei build starts with "HW". Never null.
     */
    public static String nowCheckVersion = "";

    private static ADSDK instance;

    public static ADSDK getInstance() {
        if (instance == null) {
            instance = new ADSDK();
        }
        return instance;
    }

    /**
     * Shows a rewarded ad; listener gets whether it was watched to the end once it closes.
     */
    public void showAD(Activity activity, boolean isSplash, final OnADFinishListener listener) {
        AdNetwork.showRewardAd(activity, isSplash, new AdNetwork.OnClose() {
            @Override
            public void onClose(boolean watched) {
                listener.result(watched);
            }
        });
    }

    public interface OnADFinishListener {
        void result(boolean flag);
    }

    /**
     * The whole text of file as UTF-8, or "" when it can't be read.
     */
    public static String readFileToString(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            return "";
        }
    }
}
