/*
 * Maps a one-character code to a new distributor on each call: edge alignment for l, r, t and b,
 * center spacing for c and e, and equal gaps for h and v.
 */
package app.layout.distribute;

public class DistributorFactory {

    public static Distributor createDistributor(final char type) {
        switch (type) {
            case 'l':   // left.
                return new LeftEdgeDistributor();

            case 'r':   // right.
                return new RightEdgeDistributor();

            case 't':   // top.
                return new TopEdgeDistributor();

            case 'b':   // bottom.
                return new BottomDistributor();

            case 'c':   // center horizontally.
                return new HorizontalCenterDistributor();

            case 'h':   // space horizontally.
                return new HorizontalSpaceDistributor();

            case 'e':   // middle.
                return new VerticalCenterDistributor();

            case 'v':   // space vertically.
                return new VerticalSpaceDistributor();

            // Any other character gives null, and both LayoutApplier methods then skip that
            // distribution.
            default:
                return null;
        }
    }
}
