package app2.zoom;

import java.awt.Point;

import app.document.Document2;

/**
 * The zoom of a canvas in percent, changed about a point of the view.
 */
public class ZoomState {

    private final Document2 canvas;

    public ZoomState(Document2 canvas) {
        this.canvas = canvas;
    }

    public int getZoomPercent() {
        return (int) Math.round(canvas.getZoom() * 100);
    }

    /** Sets the zoom (percent) so that the page point under the view point stays under it. */
    public void setZoomAt(int percent, int x, int y) {
        geometry.Point2 model = canvas.toModel(x, y);
        canvas.setZoom(percent / 100.0);
        canvas.revalidateCanvas();
        Point after = new Point((int) Math.round(model.x * canvas.getZoom()), (int) Math.round(model.y * canvas.getZoom()));
        Point view = canvas.getViewPosition();
        canvas.setViewPosition(new Point(Math.max(0, view.x + after.x - x), Math.max(0, view.y + after.y - y)));
    }

    public void setZoomAt(int x, int y) {
        setZoomAt(getZoomPercent(), x, y);
    }
}
