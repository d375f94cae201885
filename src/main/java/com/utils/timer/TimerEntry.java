/*
 * Settings and counters of one TimerManager timer: interval in 100 ms ticks, run limit (0
 * unlimited), target handler, progress and a pause flag.
 */
package com.utils.timer;

import android.os.Handler;

public class TimerEntry {
    public int interval = 0;
    public int maxRuns = 0;
    public Handler handler = null;
    public int runCount = 0;
    public int elapsed = 0;
    public Boolean running = true;

    public void reset() {
        interval = 0;
        maxRuns = 0;
        handler = null;
        runCount = 0;
        elapsed = 0;
        running = false;
    }
}
