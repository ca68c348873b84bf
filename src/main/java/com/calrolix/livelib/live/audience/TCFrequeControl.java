/*
 * Limits how often an action may run, using a ring buffer of the last counts trigger times. A call
 * is allowed only when the oldest of those times is at least cycleMillis old. For example, with
 * counts 3 and a 10 s cycle, triggers at 0, 1 and 2 s pass, a call at 5 s fails, and a call at 10
 * s passes.
 */
package com.calrolix.livelib.live.audience;

/**
 * 频率控制：在 cycleSeconds 秒内最多允许 counts 次
 */
public class TCFrequeControl {

    private int counts;
    private long cycleMillis;
    private long[] triggerTimes;
    private int nextIndex;

    public void init(int counts, int cycleSeconds) {
        this.counts = counts;
        this.cycleMillis = cycleSeconds * 1000L;
        this.triggerTimes = new long[Math.max(counts, 0)];
        this.nextIndex = 0;
        for (int i = 0; i < triggerTimes.length; i++) {
            // Half of Long.MIN_VALUE makes now minus it huge without overflowing, so the first
            // counts calls always pass.
            triggerTimes[i] = Long.MIN_VALUE / 2;
        }
    }

    /**
     * 本次是否允许；允许时记下这一次
     */
    public boolean canTrigger() {
        // Before init, or with counts ≤ 0, every call is refused.
        if (triggerTimes == null || counts <= 0) {
            return false;
        }
        long now = System.currentTimeMillis();
        // The oldest of the last `counts` triggers sits at nextIndex.
        if (now - triggerTimes[nextIndex] < cycleMillis) {
            return false;
        }
        triggerTimes[nextIndex] = now;
        nextIndex = (nextIndex + 1) % counts;
        return true;
    }
}
