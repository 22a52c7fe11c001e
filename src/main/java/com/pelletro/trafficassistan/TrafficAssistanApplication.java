/*
 * Sets up process-wide services at startup and exposes them through a static instance: screen
 * size, a greenDAO session, the package manager, a tracked activity list and one private
 * SharedPreferences file. getInstance and getContext return null until onCreate has run. The DAO
 * helpers send inserts, updates, deletes and queries through the single session built in
 * initGreenDao. The app-list methods turn installed packages into TrafficInfo records, and
 * saveBitmpToAPPFile writes a PNG whose path Share_img can then send. The crash and analytics SDKs
 * start only when startInit is called.
 */
package com.pelletro.trafficassistan;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.pelletro.trafficassistan.Enity.Flexblie;
import com.pelletro.trafficassistan.Tools.Floatmanager;
import com.pelletro.trafficassistan.Traffic.bean.TrafficInfo;
import com.pelletro.trafficassistan.greenDao.DaoMaster;
import com.pelletro.trafficassistan.greenDao.DaoSession;
import com.pelletro.trafficassistan.greenDao.FlexblieDao;
import com.tencent.bugly.Bugly;
import com.umeng.commonsdk.UMConfigure;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class TrafficAssistanApplication extends Application {
    private static final String TAG = TrafficAssistanApplication.class.getSimpleName();
    /**
     * Screen height and width in pixels, read once in onCreate; later rotations do not update
     * them.
     */
    public static int mHeight;
    public static int mWidth;
    private static Context mContext = null;
    private static TrafficAssistanApplication instance;
    private DaoSession daoSession;
    private PackageManager pm;

    /**
     * Holds the activities registered through addActivity so that exit can finish them all.
     */
    private List<Activity> activityList = new LinkedList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        YYSDK.getInstance().init(this);
        YYPerUtils.initContext(this);
        EventBus.getDefault().register(this);
        setWidthAndHeight();
        Floatmanager.init(getApplicationContext());
        // The session is built here, before any activity can call getDaoSession or the query
        // helpers.
        initGreenDao();
        Log.d("测试", "测试在此初始化");
        // Both app-list methods use pm, so they need onCreate to have reached this line.
        pm = TrafficAssistanApplication.this.mContext.getPackageManager();

    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGetMessage(String str) {

    }

    /**
     * 初始化崩溃上报与统计SDK
     */
    public void init() {
        // This runs only through startInit. Any exception from either SDK is printed and
        // swallowed, so the app keeps running without them.
        try {
            reslovePorvideFile();
            Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reslovePorvideFile() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }

    public static Context getContext() {
        return mContext;
    }

    private void setWidthAndHeight() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mHeight = wm.getDefaultDisplay().getHeight();
        mWidth = wm.getDefaultDisplay().getWidth();
    }

    /**
     * 单例模式中获取唯一的TrafficAssistanApplication实例
     */
    public static TrafficAssistanApplication getInstance() {
        return instance;
    }

    /**
     * 添加到容器中
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 从容器中移除
     */
    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 遍历所有Activity并finish
     */
    public void exit() {
        try {
            // finish only schedules each activity to close. System.exit(0) then ends the whole
            // process, and any error along the way is printed rather than thrown.
            for (Activity activity : activityList) {
                activity.finish();
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //复制到剪切板
    public void CopyToClipboard(String s) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // "simple text" is only the clip label; the copied content is s.
        ClipData clip = ClipData.newPlainText("simple text", s);
        cmb.setPrimaryClip(clip);
    }


    /**
     * 分享功能
     *
     * @param context 上下文
     */
    public void Share_txt(Context context, String s) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, s);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an activity, such as
        // this application itself.
        shareIntent.setType("text/plain");
        //设置分享列表的标题，并且每次都显示分享列表
        context.startActivity(Intent.createChooser(shareIntent, "分享标题").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    //保存图片到本地
    public String saveBitmpToAPPFile(Bitmap sbitmap, String name) {
        // The path stays empty if any step fails, and Share_img treats an empty path as a share
        // failure.
        String paths = "";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 50 is ignored and the full image is kept.
            sbitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            File file = new File(TrafficAssistanApplication.getContext().getFilesDir(), name + ".png");
            // Creates the files directory and an empty file when they are missing. An existing
            // file of the same name is truncated by the FileOutputStream below.
            if (!file.exists()) {
                File f = new File(file.getParent());
                f.mkdirs();
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // The compressed bytes are copied 10 at a time into bos. A 25-byte image takes reads
            // of 10, 10 and 5 before read returns -1.
            byte[] buffer = new byte[10];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int len = -1;
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            byte[] photoBytes = bos.toByteArray();
            fos.write(photoBytes);
            bos.close();
            is.close();
            fos.flush();
            fos.close();
            paths = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paths;
    }

    /**
     * 分享图片
     */
    public void Share_img(Context context, String path) {
        // An empty path also covers the "" that saveBitmpToAPPFile returns on failure.
        if (TextUtils.isEmpty(path)) {
            ToastUtil.err("分享失败！");
        } else {
            Uri imageUri = Uri.fromFile(new File(path));//图片路径
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //file转换为安全的uri
                imageUri = FileProvider.getUriForFile(mContext, context.getPackageName() + ".fileprovider", new File(path));
            }
            //uri拿去分享
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);//以流的形式添加uri
            shareIntent.setType("image/*");
            context.startActivity(Intent.createChooser(shareIntent, "分享到"));

        }
    }

    /**
     * 初始化GreenDao
     */
    private void initGreenDao() {
        // On a schema version change, DevOpenHelper drops and recreates all tables, so stored rows
        // are lost.
        DaoMaster.DevOpenHelper daoOpenHelper = new DaoMaster.DevOpenHelper(this, "aserbao3.db");//数据库的名称
        SQLiteDatabase db = daoOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * DaoSession给外调用
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 获取申请过网络权限的应用
     */
    public List<TrafficInfo> getInternetTrafficInfos() {
        List<TrafficInfo> trafficInfos = new ArrayList<>();
        // GET_PERMISSIONS fills requestedPermissions, which is checked below.
        // GET_UNINSTALLED_PACKAGES also lists packages that were removed but kept their data.
        List<PackageInfo> pInfo = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES | PackageManager.GET_PERMISSIONS);
        for (PackageInfo pi : pInfo) {
            String permissions[] = pi.requestedPermissions;
            // A package that requests no permissions has a null array and is skipped.
            if (permissions != null && permissions.length > 0) {
                for (String permission : permissions) {
                    // Only packages that declare INTERNET produce a TrafficInfo, built from the
                    // icon, label, package name and uid.
                    if (permission.equals("android.permission.INTERNET")) {
                        ApplicationInfo ai = pi.applicationInfo;
                        Drawable icon = ai.loadIcon(pm);
                        String appLabel = ai.loadLabel(pm).toString();
                        String packageName = ai.packageName;
                        int uid = ai.uid;
                        TrafficInfo trafficInfo = new TrafficInfo(icon, appLabel, packageName, uid);
                        trafficInfos.add(trafficInfo);
                    }
                }
            }
        }
        return trafficInfos;
    }

    //获取全部已安装应用
    public List<TrafficInfo> getInstalledApplications() {
        List<TrafficInfo> trafficInfos = new ArrayList<>();
        // Flag 0 applies no filter, so every installed application is returned, whether or not it
        // has network access.
        List<ApplicationInfo> list = pm.getInstalledApplications(0);
        for (ApplicationInfo info : list) {
            Drawable icon = info.loadIcon(pm);
            String appLabel = info.loadLabel(pm).toString();
            String packageName = info.packageName;
            int uid = info.uid;
            TrafficInfo trafficInfo = new TrafficInfo(icon, appLabel, packageName, uid);
            trafficInfos.add(trafficInfo);
        }
        return trafficInfos;

    }

    //定点数据存取
    public String getStringData(String key) {
        // All the preference helpers share the private file "DataUtil_1". Missing keys read as "",
        // 0, an empty set or false.
        SharedPreferences sp = getContext().getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public void setStringData(String key, String str) {
        SharedPreferences sp = getContext().getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, str);
        // commit writes synchronously, and its success result is ignored.
        editor.commit();
    }

    //int数据的存取
    public int getIntData(String key) {
        SharedPreferences sp = getContext().getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    public void setIntgData(String key, int value) {
        SharedPreferences sp = getContext().getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    //set数据存取
    public Set<String> getSetData(String key) {
        SharedPreferences sp = getContext().getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE);
        // The new empty HashSet is returned only when key is absent.
        return sp.getStringSet(key, new HashSet<String>());
    }

    public void setSetData(String key, Set<String> set) {
        SharedPreferences sp = getContext().getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putStringSet(key, set);
        editor.commit();
    }

    //数据库相关
    public <T> Long insertData(T flexblie) {
        // insertOrReplace returns the row id, so an entity saved with id 7 yields 7. Any
        // non-positive result is mapped to 0L.
        Long res = getDaoSession().insertOrReplace(flexblie);
        if (res > 0) {
            return res;
        }
        return 0L;
    }

    public boolean update_list01(List<Flexblie> flexblies) {
        // updateInTx writes all rows in one transaction. The method always returns true, so a
        // failure shows only as an exception.
        getDaoSession().getFlexblieDao().updateInTx(flexblies);
        return true;
    }

    public <T> void deleteData(T o) {
        getDaoSession().delete(o);
    }

    public boolean deleteById(Set<Long> ids) {
        QueryBuilder<Flexblie> qb = getDaoSession().queryBuilder(Flexblie.class);
        // Deletes every Flexblie whose Id is in ids. executeDeleteWithoutDetachingEntities leaves
        // objects already loaded into the session's identity scope attached.
        qb.where(FlexblieDao.Properties.Id.in(ids))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        return true;
    }

    //获取全部数据
    public <T> List<T> queryAll(Class<T> cls) {
        // Loads every row of the entity table for cls, with no filter.
        return daoSession.loadAll(cls);
    }


    /**
     * cls is the entity class here, and condition becomes the single WHERE clause.
     */
    public <T> List<T> queryAll(Class<T> cls, WhereCondition condition) {
        QueryBuilder<T> qb = getDaoSession().queryBuilder(cls);
        return qb.where(condition).list();
    }
    public void setBooleanData(String key, boolean b) {
        // Uses the same "DataUtil_1" file; getBooleanData reads an absent key as false.
        getContext().getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putBoolean(key, b).commit();
    }

    public boolean getBooleanData(String key) {
        return getContext().getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getBoolean(key, false);
    }
    public void startInit(){
        // This is the only shown path into init, and so the only way the crash and analytics SDKs
        // get started.
        init();
    }

}
