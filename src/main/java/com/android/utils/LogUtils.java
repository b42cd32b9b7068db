/*
 * Writes error and info log lines, splitting any message longer than 4000 characters into
 * consecutive pieces of at most 4000 characters, each logged under the tag plus its start offset.
 */
package com.android.utils;

import android.util.Log;

/**
 * 日志输出工具类
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        if (msg.length() > 4000) {
            // A 9000-character message gives pieces at offsets 0, 4000 and 8000 under tags tag0,
            // tag4000 and tag8000, the last holding 1000 characters; a message of exactly 4000
            // characters stays one call with the plain tag.
            for (int i = 0; i < msg.length(); i += 4000) {
                if (i + 4000 < msg.length()) {
                    Log.e(tag + i, msg.substring(i, i + 4000));
                } else {
                    Log.e(tag + i, msg.substring(i, msg.length()));
                }
            }
        } else {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (msg.length() > 4000) {
            for (int i = 0; i < msg.length(); i += 4000) {
                if (i + 4000 < msg.length()) {
                    Log.i(tag + i, msg.substring(i, i + 4000));
                } else {
                    Log.i(tag + i, msg.substring(i, msg.length()));
                }
            }
        } else {
            Log.i(tag, msg);
        }

    }
}
