/*
 * Estimates every action at a constant 4 KB, whatever it touches.
 */
package app.ui3;

public class FixedSpaceEstimator extends SpaceEstimator {
    @Override
    public long estimateKb() {
        return (long)Math.ceil(4 * 1024 / 1024.0);
    }
}
