/*
 * Estimates 5 KB plus 2 KB for each level plus one; for example, levelCount 3 gives 5 + 8 = 13 KB.
 */
package app.ui3;

public class IndexedSpaceEstimator extends SpaceEstimator {
    private final int itemCount;
    private final int levelCount;

    public IndexedSpaceEstimator(int itemCount, int levelCount) {
        this.itemCount = itemCount;
        this.levelCount = levelCount;
    }

    @Override
    public long estimateKb() {
        return (long)Math.ceil((5 * 1024L + (levelCount + 1) * 2048L) / 1024.0);
    }
}
