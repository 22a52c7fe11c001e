/*
 * Binds each Chu_Recyle01 to a row showing its getT1 text, a background resource shared by all
 * rows, an image loaded with Glide when getImg1 is non-null, and a checkbox. Tapping the row
 * toggles the checkbox. The checkbox's change listener then reports through checkclick and records
 * the change in datalists. Both steps act only after a listener is set with setClick. From
 * outside, the two setData overloads and setData02 change the checked set: select or clear all,
 * replace the set, or drop one position.
 */
package com.pelletro.trafficassistan.Tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.trafficassistan.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Checkbox list. datalists holds the checked positions. While selectingAll is true, rows take the
 * select-all value allChecked instead of datalists, until the last row is bound or a row is
 * changed.
 */
public class Recyle_Adapter01_ extends RecyclerView.Adapter<Recyle_Adapter01_.MyViewHolder> {
    private List<Chu_Recyle01> itemlists;
    private Context context;
    private int drawable;

    public Recyle_Adapter01_(Context context, List<Chu_Recyle01> list, int drawable) {
        this.itemlists = list;
        this.context = context;
        this.drawable = drawable;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //要求返回holder类型参数
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyle_list01, parent, false);
        return new MyViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.setTextViewContent(itemlists.get(position), drawable);
        // The holder is kept out of the recycle pool, so it is not reused for another position.
        holder.setIsRecyclable(false);
        //没有图片时隐藏图片
        if (itemlists.get(position).getImg1() == null) {
            holder.mRecyleListImg1.setVisibility(View.GONE);
        } else {
            holder.mRecyleListImg1.setVisibility(View.VISIBLE);
            Glide.with(context).load(itemlists.get(position).getImg1()).into(holder.mRecyleListImg1);
        }
        if (selectingAll == false) {
            if (datalists.contains(position)) {
                holder.mRecyleListRadio.setChecked(true);
            } else {
                holder.mRecyleListRadio.setChecked(false);
            }
        } else {
            // During a select-all pass every row shows allChecked. Binding the last position ends
            // the pass, and datalists already matches allChecked by then.
            holder.mRecyleListRadio.setChecked(allChecked);
            if (position == itemlists.size() - 1) {
                selectingAll = false;
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChu_Recyle01Listner != null) {
                    // Toggling the checkbox here fires its change listener, which does the
                    // reporting and updates datalists.
                    if (holder.mRecyleListRadio.isChecked()) {
                        holder.mRecyleListRadio.setChecked(false);
                    } else {
                        holder.mRecyleListRadio.setChecked(true);
                    }
                }
            }
        });
        holder.mRecyleListRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onChu_Recyle01Listner != null) {
                    // A changed row ends the select-all pass, so rows bound later show datalists.
                    selectingAll = false;
                    // checkclick runs before datalists is updated, so the callback still sees the
                    // previous state of that position.
                    onChu_Recyle01Listner.checkclick(isChecked, position);
                    if (isChecked) {
                        datalists.add(position);
                    } else {
                        // position is boxed to an Integer here, so Set.remove drops that value.
                        datalists.remove(position);
                    }
                }
            }
        });
    }

    /**
     * Holds positions, not item identities, so the set no longer matches the items if the list is
     * reordered or shortened.
     */
    private Set<Integer> datalists = new HashSet<>();
    private boolean allChecked;
    private onChu_Recyle01Listner onChu_Recyle01Listner;

    /**
     * Without a listener, taps and checkbox changes are neither reported nor stored in datalists.
     */
    public void setClick(onChu_Recyle01Listner onChu_Recyle01Listner) {
        this.onChu_Recyle01Listner = onChu_Recyle01Listner;
    }

    private OnChu_Recyle01ImgListner onChu_Recyle01ImgListner;

    public void setImgClick(OnChu_Recyle01ImgListner onChu_Recyle01ImgListner) {
        this.onChu_Recyle01ImgListner = onChu_Recyle01ImgListner;
    }

    public interface OnChu_Recyle01ImgListner {
        void click(int position);
    }

    public interface onChu_Recyle01Listner {
        void click(int position);

        void checkclick(boolean ischeck, int position);
    }


    //全选或取消全选
    public void setData(boolean allChecked) {
        // Example: with 3 items, true fills datalists with 0, 1 and 2 and every bound row shows
        // checked, while false empties the set. The notify rebinds the rows, and binding position
        // 2 ends the select-all pass.
        this.allChecked = allChecked;
        selectingAll = true;
        if (allChecked == true) {
            for (int i = 0; i < itemlists.size(); i++) {
                datalists.add(i);
            }
        } else {
            datalists.clear();
        }
        notifyDataSetChanged();
    }

    private boolean selectingAll;

    //设置已选中的下标
    public void setData(Set<Integer> checked) {
        // Keeps the caller's set itself rather than a copy, so later changes on either side appear
        // in both. No notify is sent here.
        this.datalists = checked;
        selectingAll = false;
    }

    //删除下标
    public void setData02(Integer pos) {
        // The Integer argument makes this remove a value, not a list index. The rows are then
        // rebound from datalists.
        datalists.remove(pos);
        selectingAll = false;
        notifyDataSetChanged();

    }

    //返回列表总数
    @Override
    public int getItemCount() {
        return itemlists.size();
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView mRecyleListImg1;
        //用户界面
        private TextView mRecyleListT1;
        private CheckBox mRecyleListRadio;
        private LinearLayout mChuRecyle01Lin1;

        //设置当前界面
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mRecyleListImg1 = itemView.findViewById(R.id.recyle_list_img1);
            mRecyleListT1 = itemView.findViewById(R.id.recyle_list_t1);
            mRecyleListRadio = itemView.findViewById(R.id.recyle_list_radio);
            mChuRecyle01Lin1 = itemView.findViewById(R.id.chu_recyle01_lin1);
        }

        /**
         * linearLayoutBackRes is a resource id passed to setBackgroundResource, and it is the same
         * for every row.
         */
        public void setTextViewContent(Chu_Recyle01 bean, int linearLayoutBackRes) {
            String t1 = bean.getT1();
            mRecyleListT1.setText(t1);
            mChuRecyle01Lin1.setBackgroundResource(linearLayoutBackRes);
        }

    }
}
