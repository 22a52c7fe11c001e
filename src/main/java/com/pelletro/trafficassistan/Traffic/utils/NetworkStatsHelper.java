/*
 * Turns NetworkStatsManager queries on mobile data into TrafficBean objects holding bytes sent,
 * received and their sum. The device-wide methods read one aggregated bucket, either for today or
 * the current calendar month up to now, or for a 24-hour span from a given start. The per-app
 * method sums every bucket whose uid equals packageUid over the same day or month range. Set
 * packageUid through the two-argument constructor or setPackageUid before the per-app query; left
 * unset, it is 0.
 */
package com.pelletro.trafficassistan.Traffic.utils;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import com.pelletro.trafficassistan.Traffic.DateUtil;
import com.pelletro.trafficassistan.Traffic.bean.TrafficBean;

public class NetworkStatsHelper {

    NetworkStatsManager networkStatsManager;
    /**
     * Read only by getSummaryTrafficMobile, which filters buckets by it and stores it in the bean
     * as text.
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

    public TrafficBean getAllDay_MonthMobileInfo(Context context, boolean Day_Month) {
        // Day_Month true starts at local midnight today. False starts at
        // DateUtil.getTimesMonthmorning(1), the 1st of the month. The range always ends at the
        // current time.
        TrafficBean model = new TrafficBean();
        NetworkStats.Bucket mBucket = null;
        try {
            long currentTimeMillis = System.currentTimeMillis();//当前时间戳
            long firstDayOfMonth = 0;
            if (Day_Month) { //true day
                firstDayOfMonth = DateUtil.getTimesmorning();//今天凌晨0点
            } else { //false month
                firstDayOfMonth = DateUtil.getTimesMonthmorning(1);
            }
            // The device query yields one bucket already summed across all apps, so no loop is
            // needed.
            mBucket = networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE,
                    getSubscriberId(context, ConnectivityManager.TYPE_MOBILE),
                    firstDayOfMonth, currentTimeMillis);
        } catch (RemoteException e) {
            // A RemoteException ends the method early with a bean holding no byte counts.
            return model;
        }
        model.setRxBytes(mBucket.getRxBytes());//接收
        model.setTxBytes(mBucket.getTxBytes());//发送
        // Total is sent plus received: 2,048 sent and 6,144 received give 8,192.
        model.setTotalData(mBucket.getTxBytes() + mBucket.getRxBytes());//总流量
        return model;
    }

    /**
     * 按照设备 设置 一天流量
     *
     * @param context
     * @return
     */

    public TrafficBean getOneDayMobileInfo(Context context,long starttime) {
        TrafficBean model = new TrafficBean();

        try {
            // End is start plus 86,400,000 ms. Starting at 00:00 on the 5th, the window runs until
            // 00:00 on the 6th on a day without a clock change.
            long endtime = starttime+24 * 60 * 60 * 1000 ;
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
    public TrafficBean getSummaryTrafficMobile(Context context, boolean Day_Month) {
        NetworkStats networkStats = null;
        TrafficBean model = new TrafficBean();
        model.setUid(packageUid + "");
        try {
            long currentTimeMillis = System.currentTimeMillis();//当前时间戳
            long firstDayOfMonth = 0;
            if (Day_Month) { //true day
                firstDayOfMonth = DateUtil.getTimesmorning();//今天凌晨0点
            } else { //false month
                // Day 1 is never after now, so this is 00:00 on the 1st of the current month.
                firstDayOfMonth = DateUtil.getTimesMonthmorning(1);
            }
            // Unlike the device query, querySummary returns many buckets split by uid and other
            // keys, which the loop below filters and adds.
            networkStats = networkStatsManager.querySummary(ConnectivityManager.TYPE_MOBILE,
                    getSubscriberId(context, ConnectivityManager.TYPE_MOBILE),
                    firstDayOfMonth, currentTimeMillis);

            long totalRxBytes = 0;
            long totalTxBytes = 0;
            // getNextBucket refills this one object each pass, so its values are read before the
            // next call. With buckets for packageUid of 300/700 and 0/50 bytes sent/received, the
            // bean gets 300 sent, 750 received, 1,050 total.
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
            // finally closes the stats object even when the query or the loop throws.
            if (networkStats != null) {
                networkStats.close();
            }
        }
        return model;

    }


    private String getSubscriberId(Context context, int networkType) {
        // At API 26 and above, the subscriber ID is null. Below it, mobile queries take it from
        // TelephonyManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return null;
        }
        if (networkType == ConnectivityManager.TYPE_MOBILE) {

            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();

        }
        return null;
    }


}
