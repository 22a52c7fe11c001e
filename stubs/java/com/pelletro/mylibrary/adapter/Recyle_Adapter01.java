/*
 * Stand-in for com.pelletro.mylibrary's Recyle_Adapter01, which is not served: tiles of an icon
 * above a title on the given background; a tap reports the tile's position, a long press
 * longclick().
 */
package com.pelletro.mylibrary.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.Enity.Recyle01;

import java.util.List;

public class Recyle_Adapter01 extends RecyclerView.Adapter<Recyle_Adapter01.Holder> {
    private final Context context;
    private final int background;
    private final boolean showTitle;
    private List<Recyle01> list;
    private int linsize = 90;
    private onRecyle01Listner listener;

    /** showTitle: whether the tiles carry their titles. */
    public Recyle_Adapter01(Context context, List<Recyle01> list, boolean showTitle, int background) {
        this.context = context;
        this.list = list;
        this.background = background;
        this.showTitle = showTitle;
    }

    /** Tile height in dp. */
    public void set_linsize(int dp) {
        linsize = dp;
        notifyDataSetChanged();
    }

    public void setClick(onRecyle01Listner listener) {
        this.listener = listener;
    }

    /** Shows list; the two flags are kept for the signature. */
    public void setData(List<Recyle01> list, boolean flag1, boolean flag2) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout tile = new LinearLayout(context);
        tile.setOrientation(LinearLayout.VERTICAL);
        tile.setGravity(Gravity.CENTER);
        ImageView img = new ImageView(context);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        int icon = (int) (36 * context.getResources().getDisplayMetrics().density);
        tile.addView(img, new LinearLayout.LayoutParams(icon, icon));
        tile.addView(title);
        return new Holder(tile, img, title);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Recyle01 item = list.get(position);
        int height = (int) (linsize * context.getResources().getDisplayMetrics().density);
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        holder.itemView.setBackgroundResource(background);
        holder.img.setImageResource(item.getImg());
        holder.title.setText(showTitle ? item.getT1() : "");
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

    public interface onRecyle01Listner {
        void click(int pos);

        void longclick();

        void checkclick(boolean is, int pos);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView title;

        Holder(LinearLayout tile, ImageView img, TextView title) {
            super(tile);
            this.img = img;
            this.title = title;
        }
    }
}
