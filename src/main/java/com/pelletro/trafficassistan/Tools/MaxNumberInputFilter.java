/*
 * Accepts an edit only if the full text it would produce parses as an int no greater than mMax.
 * Otherwise the inserted text is replaced with nothing, and a text that does not parse as an int
 * is handled the same way.
 */
package com.pelletro.trafficassistan.Tools;

import android.text.InputFilter;
import android.text.Spanned;

import androidx.annotation.Nullable;

/**
 * 限制输入数值的最大值
 */
public class MaxNumberInputFilter implements InputFilter {

    private final int mMax;

    public MaxNumberInputFilter(int max) {
        mMax = max;
    }

    @Nullable
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            //去掉被替换的部分
            String substring = dest.toString().substring(0, dstart);
            String substring1 = dest.toString().substring(dend, dest.toString().length());
            String remove=substring+substring1;
            //插入新输入的内容
            String substring2=remove.substring(0,dstart)+source.toString()+
                    remove.substring(dstart,remove.length());

            int i = Integer.parseInt(substring2);
            //超过最大值则拒绝输入
            if (mMax < i)
                return "";
            //返回null,则表示不替换
        } catch (NumberFormatException e) {
            return "";
        }

        return null;
    }
}
