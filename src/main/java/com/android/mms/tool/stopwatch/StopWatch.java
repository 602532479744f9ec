/*
 * Base stop watch keeping start and end stamps in milliseconds, taken from the subclass's
 * getCurrentTime. start sets both stamps to now, so elapse reads 0 until stop moves the end stamp.
 * reset zeroes both stamps. A stop without a start after reset therefore measures from 0 and
 * returns the raw clock value.
 */
package com.android.mms.tool.stopwatch;

/**
 * Basic implement of stop watch
 */
abstract class StopWatch implements IStopWatch {
    private String mName;
    private long mTimeStart;
    private long mTimeEnd;
    /**
     * Only reported by toString; elapse does not consult it.
     */
    private boolean mIsRunning;
    
    StopWatch(String name) {
        mName = name;
        reset();
    }
    
    @Override
    public String toString() {
        StringBuilder toStr = new StringBuilder();
        toStr.append("StopWatch: ").append(mName);
        toStr.append(" start=").append(mTimeStart);
        toStr.append(" stop=").append(mTimeEnd);
        toStr.append(" running=").append(mIsRunning);
        toStr.append(" elapsed=").append(elapse()).append("ms");
        return toStr.toString();
    }

    @Override
    public void start() {
        mIsRunning = true;
        mTimeStart = mTimeEnd = getCurrentTime();
    }

    @Override
    public void stop() {
        mIsRunning = false;
        mTimeEnd = getCurrentTime();
    }

    @Override
    public long elapse() {
        return mTimeEnd - mTimeStart;
    }

    @Override
    public void reset() {
        mIsRunning = false;
        mTimeStart = mTimeEnd = 0;
    }

    /**
     * Get current time, the unit shall be milli-second
     */
    abstract long getCurrentTime();
}
