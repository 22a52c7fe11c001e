/*
 * Stand-in for yyviewsdklibrary's YYSDK, which is not served: a two-button confirm dialog, and the
 * two privacy lists, each a page built from what the app's package declares.
 */
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class YYSDK {
    private static YYSDK instance;
    private Context context;

    public static YYSDK getInstance() {
        if (instance == null) {
            instance = new YYSDK();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Shows title and msg with a cancel and a confirm button; cancelable lets back close it and
     * outside lets a tap outside close it.
     */
    public void showSure(Context context, String title, String msg, String cancel, String sure,
                         boolean cancelable, boolean outside, OnConfirmListener onConfirm, OnCancelListener onCancel) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(cancel, (d, which) -> onCancel.onCancel())
                .setPositiveButton(sure, (d, which) -> onConfirm.onConfirm())
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(outside);
        dialog.show();
    }

    /** 个人信息收集清单: the permissions the app asks for. */
    public void jumpShareList(Activity activity) {
        PackageInfo info = packageInfo(activity, PackageManager.GET_PERMISSIONS);
        List<String> lines = new ArrayList<>();
        if (info.requestedPermissions != null) {
            for (String permission : info.requestedPermissions) {
                lines.add(permission);
            }
        }
        page(activity, "个人信息收集清单", lines);
    }

    /** 第三方信息共享清单: the packages of the components the app declares that are not its own. */
    public void jumpShareSDK(Activity activity) {
        PackageInfo info = packageInfo(activity, PackageManager.GET_ACTIVITIES
                | PackageManager.GET_PROVIDERS | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS);
        TreeSet<String> packages = new TreeSet<>();
        for (ComponentInfo[] components : new ComponentInfo[][]{info.activities, info.providers, info.services, info.receivers}) {
            if (components == null) {
                continue;
            }
            for (ComponentInfo component : components) {
                String pkg = component.name.substring(0, Math.max(0, component.name.lastIndexOf('.')));
                if (!pkg.startsWith(activity.getPackageName())) {
                    packages.add(pkg);
                }
            }
        }
        page(activity, "第三方信息共享清单", new ArrayList<>(packages));
    }

    private PackageInfo packageInfo(Activity activity, int flags) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void page(Activity activity, String title, List<String> lines) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(lines.isEmpty() ? "无" : TextUtils.join("\n", lines))
                .setPositiveButton("知道了", null)
                .show();
    }
}
