/*
 * Contract for timing a span: start, stop, read elapsed time, reset.
 */
package com.android.mms.tool.stopwatch;

/**
 * Time measurement tool
 */
public interface IStopWatch {
    public void start();
    public void stop();
    public long elapse();
    public void reset();
}
