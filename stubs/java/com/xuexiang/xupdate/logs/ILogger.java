package com.xuexiang.xupdate.logs;

/**
 * Stand-in for XUpdate's ILogger: receives the update steps while debug is on.
 */
public interface ILogger {
    void log(int priority, String tag, String message, Throwable t);
}
