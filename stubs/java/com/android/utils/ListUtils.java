package com.android.utils;

import java.util.List;

/**
 * Stand-in for the com.android kit's ListUtils.
 */
public class ListUtils {

    /** 列表长度，null 为 0 */
    public static int getSize(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
