package com.android.mms.tool.stopwatch;

/**
 * Stop watch which compute time by system wall clock
 */
final class SystemClockWatch extends StopWatch {

    SystemClockWatch(String name) {
        super(name);
    }

    @Override
    long getCurrentTime() {
        // Wall-clock time, so a system clock change between start and stop shifts the result.
        return System.currentTimeMillis();
    }
}
