/*
 * InputFilter for numeric input with a cap on decimal places and on value. Defaults are no
 * decimals and a maximum of 10000. Only a single typed digit or "." is checked against the current
 * text.
 */
package com.syrelio.driver.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class PointFilter implements InputFilter {
    /**
     * 小数点后的位数
     */
    private int decimalPlaces = 0;
    /**
     * 最大值
     */
    private int maxValue = 10000;

    public PointFilter() {
    }

    /**
     * 构造器
     */
    public PointFilter(int decimalPlaces, int maxValue) {
        this.decimalPlaces = decimalPlaces;
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //不输入直接返回
        if ("".equals(source.toString())) {
            // Returning null tells the framework to keep source unchanged.
            return null;
        }

        // Anything other than one digit or a lone "." returns null and is accepted, so
        // multi-character pastes skip the checks below.
        if (!source.toString().matches("^[0-9]") && !".".equals(source)) {
            return null;
        }
        //获取输入前的内容
        String dValue = dest.toString();
        // Splits on a literal dot: "12.3" gives ["12","3"]. "12." gives ["12"], because split
        // drops trailing empty strings.
        String[] splitArray = dValue.split("\\.");

        //第一个输入小数点时补0
        if (TextUtils.isEmpty(dValue) && ".".equals(source)) {
            if (decimalPlaces > 0) {
                // Typing "." into an empty field inserts "0." when decimals are allowed.
                return "0.";
            }
            return "";
        }

            /*判断是否有小数点，如果已经有一个小数点则不能再有小数点了，如果小数位数超出则不能输入*/
        if ((dValue.contains(".") || decimalPlaces <= 0) && ".".equals(source)) {
            return "";
        } else {
            // The candidate is the old text with source appended, whatever the cursor position:
            // "99" plus "9" is 999.
            double newValue = Double.parseDouble(dValue + source.toString());
            //大于最大值返回原来的值
            if (newValue > maxValue) {
                // For a plain insertion dstart equals dend, so this returns "" and the key is
                // dropped; typing "1" after "10000" gives 100001 > 10000.
                return dest.subSequence(dstart, dend);
            }
            if (splitArray.length > 1) {
                // dd counts decimals after this key. With 2 places, "3.14" plus "5" gives dd=3,
                // and subSequence(0, 1-1) returns "".
                int dd = splitArray[1].length() + 1;
                //已经有小数点且小数位数超出时截掉多余部分
                if (dd > decimalPlaces) {
                    return source.subSequence(start, end - (dd - decimalPlaces));
                }
            }
        }
        return null;
    }
}
