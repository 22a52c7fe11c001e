/*
 * Shows one row per Custom_Enums.Set_Enity constant in a RecyclerView, each with that constant's
 * text and image, and turns a tap on a row into an EventBus post of the matching
 * Custom_Enums.Set_Notice value. Rows and notices are tied only by position, so the order of the
 * Set_Enity constants must stay in step with the switch in onBindViewHolder.
 */
package com.pelletro.trafficassistan.Tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.trafficassistan.Enity.Custom_Enums;
import com.pelletro.trafficassistan.R;

import org.greenrobot.eventbus.EventBus;

public class Set_Adapter extends RecyclerView.Adapter<Set_Adapter.MyViewHolder> {
    private Custom_Enums.Set_Enity[] mValues;
    private Context context;

    public Set_Adapter(Context context) {
        // values() gives the constants in declaration order, and that order fixes both what each
        // row shows and which notice its tap posts.
        this.mValues = Custom_Enums.Set_Enity.values();
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row get the parent's layout params
        // while RecyclerView itself decides when to attach it.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.set_dialog01, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {
        myViewHolder.setTextViewContent(mValues[position]);
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Positions 0 to 5 each post one notice to the default EventBus, where registered
                // subscribers receive it; a row at position 6 or later posts nothing.
                switch (position){
                    case 0: //意见反馈
                       EventBus.getDefault().post(Custom_Enums.Set_Notice.Feedback);
                       break;
                    case 1: //版本更新
                        EventBus.getDefault().post(Custom_Enums.Set_Notice.Version);
                       break;
                    case 2:  //服务条款
                        EventBus.getDefault().post(Custom_Enums.Set_Notice.Server);
                       break;
                    case 3: //隐私协议
                        EventBus.getDefault().post(Custom_Enums.Set_Notice.Pri_Poli_Agreen);
                       break;
                    case 4: //隐私政策
                        EventBus.getDefault().post(Custom_Enums.Set_Notice.Pri_Poli_Info);
                       break;
                    case 5: //第三方信息共享清单
                        EventBus.getDefault().post(Custom_Enums.Set_Notice.Third_Info);
                       break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.length;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView mSetT1;
        private ImageView mSetImg1;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are looked up once per holder, so rebinding a recycled row only sets its
            // text and image.
            mSetImg1 = itemView.findViewById(R.id.Set_img1);
            mSetT1 = itemView.findViewById(R.id.Set_t1);
        }

        public void setTextViewContent(final Custom_Enums.Set_Enity data){
            mSetT1.setText(data.getT1());
            mSetImg1.setImageResource(data.getImgs());
        }
    }
}
