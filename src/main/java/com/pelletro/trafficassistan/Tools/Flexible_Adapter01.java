/*
 * Read-only list that shows one Chu_Recyle01 per row: getImg1 as text in the title view, getT1 and
 * getT2 in two more text views, and a fourth view whose visibility comes from HandleData.isTime
 * applied to getT2 with its "有效期至" prefix removed. setData only swaps the list reference, so the
 * rows change on the next notify or rebind.
 */
package com.pelletro.trafficassistan.Tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.trafficassistan.Handle.HandleData;
import com.pelletro.trafficassistan.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Flexible_Adapter01 extends RecyclerView.Adapter<Flexible_Adapter01.MyViewHolder> {
    private List<Chu_Recyle01> itemlists;
    private Context context;

    public Flexible_Adapter01(Context context, List<Chu_Recyle01> list) {
        this.itemlists = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //要求返回holder类型参数
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.flexblie_common, parent, false);
        return new MyViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //用户界面拿到用户数据
        holder.setTextViewContent(itemlists.get(position));


    }

    private Set<Integer> datalists = new HashSet<>();
    private boolean allChecked;

    public void setData(List<Chu_Recyle01> data) {
        itemlists = data;
    }


    //返回列表总数
    @Override
    public int getItemCount() {
        return itemlists.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        //用户界面
        private TextView mFlexblieCommonExpri;
        private TextView mFlexblieCommonTitle;
        private TextView mFlexblieCommonLines;
        private TextView mFlexblieCommonExprie;

        //设置当前界面
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mFlexblieCommonTitle = itemView.findViewById(R.id.flexblie_common_title);
            mFlexblieCommonLines = itemView.findViewById(R.id.flexblie_common_lines);
            mFlexblieCommonExprie = itemView.findViewById(R.id.flexblie_common_exprie);
            mFlexblieCommonExpri = itemView.findViewById(R.id.flexblie_common_expri);
        }

        public void setTextViewContent(Chu_Recyle01 bean) {
            // getImg1 is joined with an empty string, so a null value shows as the text "null" and
            // any other value shows its toString.
            mFlexblieCommonTitle.setText(bean.getImg1() + "");
            mFlexblieCommonLines.setText(bean.getT1());
            mFlexblieCommonExprie.setText(bean.getT2());
            // getT2 must not be null, because replace is called on it. A true result hides the
            // fourth view and a false result shows it.
            if (HandleData.isTime(bean.getT2().replace("有效期至", ""), "0")) {
                mFlexblieCommonExpri.setVisibility(View.GONE);
            } else {
                mFlexblieCommonExpri.setVisibility(View.VISIBLE);
            }

        }

    }
}
