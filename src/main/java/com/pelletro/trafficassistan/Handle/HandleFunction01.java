/*
 * Static helpers that start other screens through intents and show dialogs and toasts, plus two
 * bitmap helpers and a time formatter. feedback reaches sendMail only through the dialog's confirm
 * button. loadBitmapFromView calls layoutView first, so a view that was never attached gets a size
 * before it is drawn.
 */
package com.pelletro.trafficassistan.Handle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.pelletro.trafficassistan.R;
import com.pelletro.trafficassistan.TrafficAssistanApplication;
import com.pelletro.trafficassistan.Utils.PhoneUtil;
import com.pelletro.trafficassistan.WebViewActivity;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

public class HandleFunction01 {
    public static void feedback(Context context) {
        // The cancel callback is empty; only confirming goes on to sendMail.
        YYSDK.getInstance().showSure(context, "联系我们", "我们的邮箱：support@mail.example", "取消", "现在去发邮件", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                sendMail(context);
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });
    }


    private static void sendMail(Context context) {
        try {
            // The address is copied and the toast shown before the intent starts, so both happen
            // even when no app takes the intent; any exception shows a warning toast instead of
            // propagating.
            TrafficAssistanApplication.getInstance().CopyToClipboard("support@mail.example");
            ToastUtil.success("邮箱地址复制成功！");
            // ACTION_SENDTO with a mailto: URI limits the choice to mail apps; the subject is the
            // bracketed app name plus the phone brand, and the body lists model and Android
            // version, then the R.string.qsn text.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String info = "【手机品牌】" + PhoneUtil.getModel() + "\n"
                    + "【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n"
                    + TrafficAssistanApplication.getContext().getString(R.string.qsn);
            intent.setData(Uri.parse("mailto:support@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + PhoneUtil.getBrand());
            intent.putExtra(Intent.EXTRA_TEXT, info);
            // Needed because context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.warning("出错了");
            e.printStackTrace();
        }
    }

    private static String getString(int id) {
        // Wraps the string resource in 《 》 brackets.
        return "《" + TrafficAssistanApplication.getContext().getString(id) + "》";
    }

    public static void Jump_web(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void go_new(final Context context) {
        // When YYPerUtils.isXiaoMi() is true the store is searched by app name, otherwise its
        // details page is opened by package name; if no app handles market: links, the exception
        // is caught and an error toast shown.
        if (YYPerUtils.isXiaoMi() == true) {
            try {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + context.getString(R.string.app_name)));
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(goToMarket);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.err("搜索失败");
            }
        } else {
            try {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(goToMarket);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.err("搜索失败");
            }
        }
    }

    public static <T> void Jump_Common(Context context, Class<T> to) {
        Intent intent = new Intent(context, to);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so it is added only then.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    //引用内容生成图片
    public static Bitmap loadBitmapFromView(View v) {
        // Bitmap.createBitmap throws if the size layoutView produces is zero in either direction.
        layoutView(v);
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.TRANSPARENT);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    private static void layoutView(View v) {
        int width = TrafficAssistanApplication.mWidth;
        int height = TrafficAssistanApplication.mHeight;
        v.layout(0, 0, width, height);
        // Width is fixed to the stored application width while height may grow to at most 10000
        // px; the view is then laid out at its measured size.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    public static Bitmap convertBitmapTo(String dizhi) {
        // BitmapFactory.decodeFile returns null when the path cannot be decoded.
        return BitmapFactory.decodeFile(dizhi);
    }

    public static void openUrlInBrowser(Context context, String url) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // Starts the browser only when some app resolves the intent; otherwise it returns without
        // notice.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static StringBuilder[] getTimeFormat(long milli) {
        // Index 0 holds HH:MM:SS and index 1 two-digit hundredths; hours are not wrapped at 24 and
        // may exceed two digits. 3725430 ms gives "01:02:05" and "43".
        int second = (int) (milli / 1000 % 60);
        int minute = (int) (milli / 1000 / 60 % 60);
        int hour = (int) (milli / 1000 / 60 / 60);
        int hundredths = (int) (milli / 10 % 100);
        StringBuilder[] stringBuilders = new StringBuilder[2];
        stringBuilders[0] = new StringBuilder();
        stringBuilders[1] = new StringBuilder();
        // hour
        if (hour < 10) {
            stringBuilders[0].append('0');
            stringBuilders[0].append(String.valueOf(hour));
        } else {
            stringBuilders[0].append(String.valueOf(hour));
        }
        stringBuilders[0].append(':');
        if (minute < 10) {
            stringBuilders[0].append('0');
            stringBuilders[0].append(String.valueOf(minute));
        } else {
            stringBuilders[0].append(String.valueOf(minute));
        }
        stringBuilders[0].append(':');
        //second
        if (second < 10) {
            stringBuilders[0].append('0');
            stringBuilders[0].append(String.valueOf(second));
        } else {
            stringBuilders[0].append(String.valueOf(second));
        }
        if (hundredths < 10) {
            stringBuilders[1].append('0');
            stringBuilders[1].append(hundredths);
        } else {
            stringBuilders[1].append(hundredths);
        }
        return stringBuilders;
    }
}
