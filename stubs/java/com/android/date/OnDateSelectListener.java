package com.android.date;

/**
 * Stand-in for the com.android kit's OnDateSelectListener.
 */
public interface OnDateSelectListener {
    /**
     * @param date the picked date as yyyy-MM-dd, e.g. "2019-03-07"
     */
    void onDateSelected(String date);
}
