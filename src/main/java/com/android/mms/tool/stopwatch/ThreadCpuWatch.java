package com.android.mms.tool.stopwatch;

import android.os.Debug;

/**
 * Stop watch which compute time by thread CPU time
 */
final class ThreadCpuWatch extends StopWatch {
    ThreadCpuWatch(String name) {
        super(name);
    }

    @Override
    long getCurrentTime() {
        // Converts nanoseconds to milliseconds with truncation; 2,999,999 ns becomes 2 ms.
        return Debug.threadCpuTimeNanos() / 1000000;
    }
}
