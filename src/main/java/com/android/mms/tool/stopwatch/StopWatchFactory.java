/*
 * Creates a named stop watch backed either by thread CPU time or by the system wall clock, chosen
 * by the Method constant.
 */
package com.android.mms.tool.stopwatch;

public class StopWatchFactory {
    public enum Method {
        THREAD_CPU,
        SYSTEM_CLOCK
    }
    
    public static IStopWatch create(Method method, String name) {
        IStopWatch result = null;
        switch(method) {
            case THREAD_CPU:
                result =  new ThreadCpuWatch(name);
                break;
            case SYSTEM_CLOCK:
                result = new SystemClockWatch(name);
                break;
        }
        return result;
    }
}
