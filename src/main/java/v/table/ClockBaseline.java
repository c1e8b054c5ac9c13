package v.table;

import java.util.Date;

/**
 * The time that licence expiry is measured against: the latest of the local clock and the times
 * seen before in this run, so that setting the clock back moves no expiry date away.
 */
public final class ClockBaseline {

    private static long baseline = System.currentTimeMillis();

    private ClockBaseline() {
    }

    /** Takes the local clock into the baseline when it is later. */
    public static synchronized void computeBaseline() {
        baseline = Math.max(baseline, System.currentTimeMillis());
    }

    public static synchronized long getBaselineMillis() {
        computeBaseline();
        return baseline;
    }

    public static Date getBaseline() {
        return new Date(getBaselineMillis());
    }
}
