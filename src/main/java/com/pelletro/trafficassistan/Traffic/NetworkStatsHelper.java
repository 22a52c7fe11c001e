/*
 * Reads mobile-data usage from NetworkStatsManager over time ranges built with DateUtil and packs
 * bytes sent, received and their sum into a TrafficBean. Device-wide totals come from one summary
 * bucket, either from a period start to now or for a fixed 24-hour window. The per-app total walks
 * every summary bucket and keeps those whose uid equals packageUid. packageUid must be set through
 * the two-argument constructor or setPackageUid before the per-app query, since otherwise it stays
 * 0.
 */
package com.pelletro.trafficassistan.Traffic;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import com.pelletro.trafficassistan.Traffic.bean.TrafficBean;

public class NetworkStatsHelper {

    NetworkStatsManager networkStatsManager;
    /**
     * Only getSummaryTrafficMobile reads this; it filters buckets by it and copies it into the
     * returned bean as text.
     */
    int packageUid;

    public void setPackageUid(int packageUid) {
        this.packageUid = packageUid;
    }

    public NetworkStatsHelper(NetworkStatsManager networkStatsManager) {
        this.networkStatsManager = networkStatsManager;
    }

    public NetworkStatsHelper(NetworkStatsManager networkStatsManager, int packageUid) {
        this.networkStatsManager = networkStatsManager;
        this.packageUid = packageUid;
    }


    /**
     * 按照设备获取当天或每月的汇总流量
     *
     * @param context
     * @return
     */

    public TrafficBean getAllDay_MonthMobileInfo(Context context, boolean Day_Month, int firstDay) {
        TrafficBean model = new TrafficBean();
        NetworkStats.Bucket mBucket = null;
        try {
            long currentTimeMillis = System.currentTimeMillis();//当前时间戳
            long firstDayOfMonth = 0;
            if (Day_Month) { //true day
                firstDayOfMonth = DateUtil.getTimesmorning();//今天凌晨0点
            } else { //false month
                // With firstDay 31 and today April 30, the range starts at April 30 00:00, since
                // DateUtil clamps the day to the month's length; on April 10 it starts at March
                // 31.
                firstDayOfMonth = DateUtil.getTimesMonthmorning(firstDay);//获取时间：firstDay天到上个月firstDay天
            }
            mBucket = networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE,
                    getSubscriberId(context, ConnectivityManager.TYPE_MOBILE),
                    firstDayOfMonth, currentTimeMillis);
        } catch (RemoteException e) {
            // A failed query returns a bean with no byte counts set.
            return model;
        }
        model.setRxBytes(mBucket.getRxBytes());//接收
        model.setTxBytes(mBucket.getTxBytes());//发送
        model.setTotalData(mBucket.getTxBytes() + mBucket.getRxBytes());//总流量
        return model;
    }

    /**
     * 按照设备 设置 一天流量
     *
     * @param context
     * @return
     */

    public TrafficBean getOneDayMobileInfo(Context context, long starttime) {
        TrafficBean model = new TrafficBean();

        try {
            // The window is a fixed 86,400,000 ms after starttime, not the next calendar midnight.
            long endtime = starttime + 24 * 60 * 60 * 1000;
            NetworkStats.Bucket mBucket = networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE,
                    getSubscriberId(context, ConnectivityManager.TYPE_MOBILE),
                    starttime, endtime);
            model.setRxBytes(mBucket.getRxBytes());//接收
            model.setTxBytes(mBucket.getTxBytes());//发送
            model.setTotalData(mBucket.getTxBytes() + mBucket.getRxBytes());//总流量
        } catch (RemoteException e) {

        }

        return model;
    }


    /**
     * 获取某个app当天或每月的汇总使用流量
     *
     * @param context
     * @return
     */
    public TrafficBean getSummaryTrafficMobile(Context context, boolean Day_Month, int firstDay) {
        NetworkStats networkStats = null;
        TrafficBean model = new TrafficBean();
        model.setUid(packageUid + "");
        try {
            long currentTimeMillis = System.currentTimeMillis();//当前时间戳
            long firstDayOfMonth = 0;
            if (Day_Month) { //true day
                firstDayOfMonth = DateUtil.getTimesmorning();//今天凌晨0点
            } else { //false month
                firstDayOfMonth = DateUtil.getTimesMonthmorning(firstDay);//获取时间：firstDay天到上个月firstDay天
            }
            // querySummary splits usage into buckets by uid and other keys, so the loop below must
            // add them up rather than read one bucket.
            networkStats = networkStatsManager.querySummary(ConnectivityManager.TYPE_MOBILE,
                    getSubscriberId(context, ConnectivityManager.TYPE_MOBILE),
                    firstDayOfMonth, currentTimeMillis);

            long totalRxBytes = 0;
            long totalTxBytes = 0;
            // One Bucket is reused, and getNextBucket overwrites it each pass, so its values are
            // read before the next call. Buckets for uid 10123 of 100/400 and 50/0 bytes
            // sent/received give 150 sent, 400 received, 550 total.
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            while (true) {
                networkStats.getNextBucket(bucket);
                int uid = bucket.getUid();
                if (packageUid == uid) {
                    totalTxBytes += bucket.getTxBytes();
                    totalRxBytes += bucket.getRxBytes();
                }
                if (!networkStats.hasNextBucket()) {
                    break;
                }
            }

            model.setTxBytes(totalTxBytes);
            model.setRxBytes(totalRxBytes);
            model.setTotalData(totalRxBytes + totalTxBytes);
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stats object whether or not the loop finished.
            if (networkStats != null) {
                networkStats.close();
            }
        }
        return model;

    }


    private String getSubscriberId(Context context, int networkType) {
        // From API 26 on, no subscriber ID is passed. Below that, a mobile query uses the
        // subscriber ID from TelephonyManager, and any other type gets null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return null;
        }
        if (networkType == ConnectivityManager.TYPE_MOBILE) {

            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();

        }
        return null;
    }


}
