/*
 * Holds a mutable dx, dy pair. getPoint builds a new Point2 from the two doubles on each call, so
 * changing the returned point leaves the stored offset as it was; setOffset changes it.
 */
package app.layout4;

import geometry.Point2;

public class OffsetPoint {
    /**
     * Package-private, so code in app.layout4 can also write dx and dy directly.
     */
    double dx;
    double dy;
    private final ForceLabelPlacer placer;

    public OffsetPoint(ForceLabelPlacer placer) {
        this.placer = placer;
        this.dx = 0.0;
        this.dy = 0.0;
    }

    public OffsetPoint(ForceLabelPlacer placer, double x, double y) {
        this.placer = placer;
        this.dx = x;
        this.dy = y;
    }

    public Point2 getPoint() {
        return new Point2(this.dx, this.dy);
    }

    public void setOffset(double x, double y) {
        this.dx = x;
        this.dy = y;
    }
}
