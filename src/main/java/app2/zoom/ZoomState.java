package app2.zoom;

import java.awt.Dimension;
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

    /** Sets the zoom (1 is 100%); the canvas keeps it within its limits. */
    public void setZoom(double scale) {
        canvas.setZoom(scale);
    }

    /** Zooms so that the page's width fills the visible width of the canvas. */
    public void fitToWidth() {
        Dimension visible = visibleSize();
        if (visible != null) canvas.setZoom(visible.getWidth() / canvas.getPageSize().width);
    }

    /** Zooms so that the page's height fills the visible height of the canvas. */
    public void fitToHeight() {
        Dimension visible = visibleSize();
        if (visible != null) canvas.setZoom(visible.getHeight() / canvas.getPageSize().height);
    }

    /** Zooms so that the whole page is seen. */
    public void fitToPage() {
        Dimension visible = visibleSize();
        if (visible != null) {
            Dimension page = canvas.getPageSize();
            canvas.setZoom(Math.min(visible.getWidth() / page.width, visible.getHeight() / page.height));
        }
    }

    /** The size of the viewport that shows the canvas, else of the canvas; null while it has none. */
    private Dimension visibleSize() {
        Dimension size = canvas.getViewport() != null ? canvas.getViewport().getExtentSize() : canvas.getSize();
        return size.width > 0 && size.height > 0 ? size : null;
    }
}
