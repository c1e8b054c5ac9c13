/*
 * Base class for cost estimates in KB. It also carries the DiskSpaceInfo that checkFreeSpace
 * stores and evaluateLowSpace reads, so the same instance must be passed to both calls.
 */
package app.ui3;

import app.teamwork3.DiskSpaceInfo;

public abstract class SpaceEstimator {
    private DiskSpaceInfo spaceInfo;

    protected final void setSpaceInfo(DiskSpaceInfo spaceInfo) {
        this.spaceInfo = spaceInfo;
    }

    protected final DiskSpaceInfo getSpaceInfo() {
        return this.spaceInfo;
    }

    /** Drops the space info of an earlier check. */
    public final void resetSpaceInfo() {
        this.spaceInfo = null;
    }

    public abstract long estimateKb();
}
