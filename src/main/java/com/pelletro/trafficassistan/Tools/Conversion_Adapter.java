/*
 * Keeps one shared input, the number value typed in row sourcePosition, and builds every row's
 * text from it each time a row is bound. Typing in the focused row's edit box parses the text into
 * value, records that row, then passes its position to the listener set by click. A later bind
 * rewrites each row through ChangetoUnittime when type is "时间" or ChangetoTraffic when it is "流量".
 * Before any input, each row shows the amount equal to 1 of the unit at position 0. Any other type
 * string binds only the unit name and leaves the edit box text unchanged.
 */
package com.pelletro.trafficassistan.Tools;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.trafficassistan.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Unit converter list: each row is a unit name with an edit box. Row sourcePosition holds the
 * typed value, and every row shows that value converted from sourcePosition's unit to its own.
 * setType must be called before the first bind, or type.equals throws.
 */
public class Conversion_Adapter extends RecyclerView.Adapter<Conversion_Adapter.MyViewHolder> {
    /**
     * Unit names, one per row, which also serve as the unit keys the converters compare against.
     */
    private List<String> itemlists;
    private Context context;
    private String type;

    public Conversion_Adapter(Context context, List<String> list) {
        this.itemlists = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //要求返回holder类型参数
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.coversion, parent, false);
        return new MyViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //用户界面拿到用户数据
        holder.mConversionT1.setText(itemlists.get(position));
        holder.setIsRecyclable(true);

        // Each row converts from the source row's unit to its own. For example, value 2 in row "分"
        // gives 2*60 = 120 seconds in row "秒", shown as "120".
        if (type.equals("时间")) {
            Log.d("测试", "测试在此增加" + value);
            holder.mConversionE1.setText(ChangetoUnittime(itemlists.get(sourcePosition), value, itemlists.get(position)));
            if (sourcePosition == position) {
                holder.mConversionE1.requestFocus();
                Log.d("测试", position + "测试ss在此" + value);
                // Puts the cursor at the end by formatting value the way the converters format
                // their results and taking its length. For value 1.0 the text is "1", so the
                // cursor goes to 1.
                BigDecimal bigDecimal = new BigDecimal(convertToScientificNotation(value));
                String plainString = bigDecimal.stripTrailingZeros().toPlainString();
                int length = plainString.length();
                holder.mConversionE1.setSelection(length);
            }
        } else if (type.equals("流量")) {
            Log.d("测试", "测试在此增加" + value);
            holder.mConversionE1.setText(ChangetoTraffic(itemlists.get(sourcePosition), value, itemlists.get(position)));
            if (sourcePosition == position) {
                holder.mConversionE1.requestFocus();
                BigDecimal bigDecimal = new BigDecimal(convertToScientificNotation(value));
                String plainString = bigDecimal.stripTrailingZeros().toPlainString();
                int length = plainString.length();
                holder.mConversionE1.setSelection(length);
            }
        }


        // setText during binding also reaches afterTextChanged. Only the focused field updates
        // sourcePosition and value, so rows rewritten by the adapter do not feed back as input.
        // A rebound holder drops the watcher of its last bind, so each row keeps one.
        holder.mConversionE1.removeTextChangedListener(holder.watcher);
        holder.mConversionE1.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = holder.mConversionE1.getText().toString();
                if (holder.mConversionE1.hasFocus()) {
                    Log.d("测试", "测试在此1111" + holder.mConversionE1.hasFocus() + position);
                    // Takes the holder's current binding position rather than the position
                    // captured when the row was bound.
                    sourcePosition = holder.getBindingAdapterPosition();
                    // Blank or space-only text counts as 0. Text that Double.parseDouble rejects,
                    // such as "-" or ".", also falls back to 0, so value is never null after
                    // input.
                    if (s.replace(" ", "").equals("")) {
                        value = 0.00;
                    } else {

                        try {
                            value = Double.parseDouble(s);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            value = 0.00;
                        }
                    }
                    if (onRecyleListner != null) {
                        // Called after sourcePosition and value are updated, so a rebind
                        // started from here uses the new input.
                        onRecyleListner.click(sourcePosition);
                    }
                }

            }
        });
    }

    private onRecyleListner onRecyleListner;
    /**
     * Starts at 1 so the first bind shows what one unit of row 0 equals in every unit.
     */
    private Double value = 1.00;
    private int sourcePosition = 0;
    private boolean symbol = false;

    /**
     * With no listener set, input still updates value and sourcePosition, but nothing is notified.
     */
    public void click(onRecyleListner onRecyleListner) {
        this.onRecyleListner = onRecyleListner;
    }

    public interface onRecyleListner {
        void click(int position);
    }

    //流量转换
    public String ChangetoTraffic(String key, Double value, String Tokey) {
        //先换算成GB
        if (key.equals("GB")) {
            // Keys are matched exactly and case-sensitively. A source key that matches none of the
            // four leaves value as it is, so it is treated as GB.
            value = value;
        } else if (key.equals("MB")) {
            // Steps are 1024 each. For example, 2048 MB becomes 2048/1024 = 2 GB, and 2 GB to KB
            // gives 2*1024*1024 = 2097152.
            value = value / 1024;
        } else if (key.equals("KB")) {
            value = value / 1024 / 1024;
        } else if (key.equals("B")) {
            value = value / 1024 / 1024 / 1024;
        }

        //再换算成目标单位
        if (Tokey.equals("GB")) {
            value = value;
        } else if (Tokey.equals("MB")) {
            value = value * 1024;
        } else if (Tokey.equals("KB")) {
            value = value * 1024 * 1024;
        } else if (Tokey.equals("B")) {
            value = value * 1024 * 1024 * 1024;
        } else {
            value = null;
        }
        // Produces plain decimal text with trailing zeros removed. For 1 B to GB, value is
        // 9.313225746154785E-10, and toPlainString expands it to 0.0000000009313225746154785.
        BigDecimal bigDecimal = new BigDecimal(convertToScientificNotation(value));
        return bigDecimal.stripTrailingZeros().toPlainString();
    }

    //时间转换
    public String ChangetoUnittime(String key, Double value, String Tokey) {
        //先换算成秒
        if (key.equals("年")) {
            value = value * 365 * 24 * 60 * 60;

        } else if (key.equals("月")) {
            value = value * 365 * 24 * 60 * 5;

        } else if (key.equals("周")) {
            value = 7 * 24 * 60 * 60 * value;

        } else if (key.equals("天")) {
            value = 24 * 60 * 60 * value;

        } else if (key.equals("时")) {
            // For example, 1.5 时 becomes 1.5*60*60 = 5400 seconds, and 5400 seconds to 分 is
            // 5400/60 = 90.
            value = value * 60 * 60;

        } else if (key.equals("分")) {
            value = value * 60;
        } else if (key.equals("秒")) {
            value = value;
        } else if (key.equals("毫秒")) {
            value = value / 1000;
        }

        //再换算成目标单位
        if (Tokey.equals("年")) {
            value = value / 60 / 60 / 24 / 365;
        } else if (Tokey.equals("月")) {
            value = value / 5 / 60 / 24 / 365;

        } else if (Tokey.equals("周")) {
            value = value / 7 / 24 / 60 / 60;

        } else if (Tokey.equals("天")) {
            value = value / 24 / 60 / 60;

        } else if (Tokey.equals("时")) {
            value = value / 60 / 60;

        } else if (Tokey.equals("分")) {
            value = value / 60;
        } else if (Tokey.equals("秒")) {
            value = value;
        } else if (Tokey.equals("毫秒")) {
            value = value * 1000;
        } else {
            value = null;
        }
        BigDecimal bigDecimal = new BigDecimal(convertToScientificNotation(value));
        return bigDecimal.stripTrailingZeros().toPlainString();
    }

    /**
     * Whole values come back as long digits with no ".0", so 120.0 gives "120". Other values use
     * Double's own text, which can take exponent form such as "1.0E-4", so callers pass the result
     * through BigDecimal to get plain digits.
     */
    public static String convertToScientificNotation(double value) {
        //整数时去掉小数部分
        if (value == Math.floor(value)) {
            return String.valueOf((long) value);
        }
        DecimalFormat df = new DecimalFormat();
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        df.setDecimalFormatSymbols(symbols);
        df.setMaximumFractionDigits(6);
        df.setMinimumFractionDigits(6);
        return value + "";
    }

    //下拉类型属性
    public void setType(String type) {
        // Chooses the converter by an exact match with "时间" or "流量".
        this.type = type;
    }

    //返回列表总数
    @Override
    public int getItemCount() {
        return itemlists.size();
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {


        //用户界面
        private EditText mConversionE1;
        private TextView mConversionT1;
        private TextWatcher watcher;

        //设置当前界面
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mConversionE1 = itemView.findViewById(R.id.conversion_e1);
            mConversionT1 = itemView.findViewById(R.id.conversion_t1);
        }

        /**
         * Writes straight into the edit box. If the box has focus, the watcher also takes this
         * text as the new input.
         */
        public void setcustom(String data) {
            mConversionE1.setText(data);
        }
    }
}
