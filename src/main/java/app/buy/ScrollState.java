package app.buy;

/**
 * Where a history diagram view was scrolled to and how far it was zoomed, so that the view can be
 * put back there when it is opened again.
 */
public class ScrollState {
    private final int scrollX;
    private final int scrollY;
    private final double zoom;

    public ScrollState(int scrollX, int scrollY, double zoom) {
        this.scrollX = scrollX;
        this.scrollY = scrollY;
        this.zoom = zoom;
    }

    public int getScrollX() {
        return scrollX;
    }

    public int getScrollY() {
        return scrollY;
    }

    public int getX() {
        return scrollX;
    }

    public int getY() {
        return scrollY;
    }

    public double getZoom() {
        return zoom;
    }
}
