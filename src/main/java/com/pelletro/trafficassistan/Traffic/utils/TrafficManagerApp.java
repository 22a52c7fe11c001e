/*
 * Builds lists of TrafficInfo, each holding an installed app's icon, label, package name and uid,
 * using the PackageManager taken at construction. One list keeps only packages that request the
 * INTERNET permission; the other keeps every installed application.
 */
package com.pelletro.trafficassistan.Traffic.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.pelletro.trafficassistan.Traffic.bean.TrafficInfo;

import java.util.ArrayList;
import java.util.List;

public class TrafficManagerApp {
    private PackageManager pm;

    public TrafficManagerApp(Context context) {
        pm=context.getPackageManager();
    }

    public List<TrafficInfo> getInternetTrafficInfos(){

        List<TrafficInfo> list = new ArrayList<TrafficInfo>();
        // GET_PERMISSIONS fills requestedPermissions, which the filter below needs.
        // GET_UNINSTALLED_PACKAGES also returns packages that were removed but whose data was
        // kept.
        List<PackageInfo> installedPackages = pm.getInstalledPackages(
                PackageManager.GET_UNINSTALLED_PACKAGES | PackageManager.GET_PERMISSIONS);
        for (PackageInfo installedPackage : installedPackages) {
            String[] requestedPermissions = installedPackage.requestedPermissions;
            // Packages that request no permissions have a null or empty array and are skipped.
            if (requestedPermissions != null && requestedPermissions.length > 0) {
                for (String requestedPermission : requestedPermissions) {
                    // There is no break after a match, so a package whose array lists INTERNET
                    // twice is added twice.
                    if (requestedPermission.equals("android.permission.INTERNET")) {

                        ApplicationInfo applicationInfo = installedPackage.applicationInfo;
                        //图标
                        Drawable icon = applicationInfo.loadIcon(pm);
                        //名称
                        String name = applicationInfo.loadLabel(pm).toString();
                        //包名
                        String packageName = applicationInfo.packageName;
                        //uid
                        int uid = applicationInfo.uid;

                        list.add(new TrafficInfo(icon, name, packageName, uid));
                    }
                }

            }
        }
        return list;
    }

    public List<TrafficInfo> getInstalledApplications(){
        List<TrafficInfo> list = new ArrayList<TrafficInfo>();
        // Flags 0 returns every installed application with no permission filter, so apps without
        // INTERNET appear here too.
        List<ApplicationInfo> installedApplications = pm.getInstalledApplications(0);
        for (ApplicationInfo applicationInfo : installedApplications) {
            Drawable icon = applicationInfo.loadIcon(pm);
            //名称
            String name = applicationInfo.loadLabel(pm).toString();
            //包名
            String packageName = applicationInfo.packageName;
            //uid
            int uid = applicationInfo.uid;
            list.add(new TrafficInfo(icon, name, packageName, uid));
        }
        return list;
    }
}
