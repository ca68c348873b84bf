// Stand-in for AndroidPicker wheelpicker (com.github.gzuliyujiang.wheelpicker, not served):
// the picked date and time, as numbers and as zero-padded strings (the maker's addition).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatetimePickedListener {
    void onDatetimePicked(int year, int month, int day, int hour, int minute, int second);

    void onDatetimePickedStr(String year, String month, String day, String hour, String minute, String second);
}
