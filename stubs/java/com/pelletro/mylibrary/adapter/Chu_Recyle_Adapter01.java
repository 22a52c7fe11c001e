/*
 * Stand-in for com.pelletro.mylibrary's Chu_Recyle_Adapter01, which is not served: rows of an
 * optional icon (img1: a Drawable or a drawable id), t1 and t2 on the given background; a tap
 * reports the row's position, a long press longclick().
 */
package com.pelletro.mylibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.Enity.Chu_Recyle01;

import java.util.ArrayList;
import java.util.List;

public class Chu_Recyle_Adapter01 extends RecyclerView.Adapter<Chu_Recyle_Adapter01.Holder> {
    private final Context context;
    private final boolean showImg;
    private final int background;
    private List<Chu_Recyle01> list;
    private int linsize = 48;
    private boolean recyclable = true;
    private int t1Color = Color.BLACK;
    private int t2Color = Color.GRAY;
    private int[] padding = {0, 0, 0, 0};
    private onChu_Recyle01Listner listener;

    public Chu_Recyle_Adapter01(Context context, List<Chu_Recyle01> list, boolean showImg, int background) {
        this.context = context;
        this.list = list;
        this.showImg = showImg;
        this.background = background;
    }

    /** Row height in dp. */
    public void set_linsize(int dp) {
        linsize = dp;
        notifyDataSetChanged();
    }

    public void setIsRecyclable(boolean recyclable) {
        this.recyclable = recyclable;
    }

    public void textcolor(int t1Color, int t2Color) {
        this.t1Color = t1Color;
        this.t2Color = t2Color;
    }

    public void setpadding01(int left, int top, int right, int bottom) {
        padding = new int[]{left, top, right, bottom};
    }

    public void setClick(onChu_Recyle01Listner listener) {
        this.listener = listener;
    }

    /** Shows list; the two flags are kept for the signature. */
    public void setData(List<Chu_Recyle01> list, boolean flag1, boolean flag2) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** Shows the rows of list whose t1 contains key ("" shows them all). */
    public void setData(List<Chu_Recyle01> list, String key) {
        List<Chu_Recyle01> shown = new ArrayList<>();
        for (Chu_Recyle01 item : list) {
            if (item.getT1() != null && item.getT1().contains(key)) {
                shown.add(item);
            }
        }
        this.list = shown;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        ImageView img = new ImageView(context);
        TextView t1 = new TextView(context);
        TextView t2 = new TextView(context);
        int icon = dp(32);
        row.addView(img, new LinearLayout.LayoutParams(icon, icon));
        row.addView(t1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(t2, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row, img, t1, t2);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Chu_Recyle01 item = list.get(position);
        holder.setIsRecyclable(recyclable);
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(linsize)));
        holder.itemView.setBackgroundResource(background);
        holder.itemView.setPadding(padding[0], padding[1], padding[2], padding[3]);
        Object img1 = item.getImg1();
        holder.img.setVisibility(showImg ? android.view.View.VISIBLE : android.view.View.GONE);
        if (img1 instanceof Drawable) {
            holder.img.setImageDrawable((Drawable) img1);
        } else if (img1 instanceof Integer && (Integer) img1 != 0) {
            holder.img.setImageResource((Integer) img1);
        } else {
            holder.img.setImageDrawable(null);
        }
        holder.t1.setText(item.getT1());
        holder.t1.setTextColor(t1Color);
        holder.t2.setText(item.getT2());
        holder.t2.setTextColor(t2Color);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.click(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.longclick();
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    public interface onChu_Recyle01Listner {
        void click(int position);

        void checkclick(boolean ischeck, int position);

        void longclick();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView t1;
        final TextView t2;

        Holder(LinearLayout row, ImageView img, TextView t1, TextView t2) {
            super(row);
            this.img = img;
            this.t1 = t1;
            this.t2 = t2;
        }
    }
}
