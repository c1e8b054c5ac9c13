/*
 * Zooms the document by dragging the indicator's handle. A press snapshots the zoom, the
 * indicator's location and size, and the viewport position. Each drag derives a new zoom from how
 * far the pointer is from the indicator's starting top-left, relative to its starting size, and
 * rescales the origin to match. Release applies the final point, ends scrolling and repaints only
 * if a zoom happened.
 */
package navigator.bmp;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

import app.document.Document2;

public class ZoomTool extends Tool {

    private double startZoom;
    private Point startLocation;
    private int startWidth;
    private int startHeight;
    private Point startViewPosition;
    private boolean zoomed;

    public ZoomTool(MouseDispatcher dispatcher) {
        super(dispatcher);
        setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
    }

    @Override
    public void mousePressed(MouseEvent e) {
        Document2 doc = dispatcher.getDocument();
        if (doc == null) return;
        startZoom = doc.getZoom();
        IndicatorPanel current = dispatcher.getIndicator();
        startLocation = current.getLocation();
        startWidth = current.getWidth();
        startHeight = current.getHeight();
        startViewPosition = doc.getViewport().getViewPosition();
        doc.setScrolling(true);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        Document2 doc = dispatcher.getDocument();
        if (doc == null) return;
        Point newLocation = e.getPoint();
        double changeX = ((newLocation.getX() - startLocation.getX())) / startWidth;
        double changeY = ((newLocation.getY() - startLocation.getY())) / startHeight;
        double change = changeX;
        if (changeY > changeX) change = changeY;
        // The larger ratio wins, and zoom is inverse to it. With start zoom 1 and a 100x80
        // indicator at (10, 10), a pointer at (60, 50) gives 0.5 and 0.5, so zoom is 2; a smaller
        // indicator means a closer view.
        double zoom = (startZoom * 1.00) / change;
        // A zero change gives infinity, and a pointer above and left of the start gives a negative
        // zoom. Both, and any zoom at or below 0.25, leave the document unchanged.
        if (zoom <= 0.25 || Double.isInfinite(zoom)) return;

        doc.setZoom(zoom);

        // The start view position is scaled by the zoom ratio: zooming from 1 to 2 moves a
        // position of (100, 40) to (200, 80).
        double viewX = zoom / startZoom * startViewPosition.getX();
        double viewY = zoom / startZoom * startViewPosition.getY();
        doc.setOrigin(new Point((int) viewX, (int) viewY));

        zoomed = true;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Running the drag logic once more applies the release point, which may differ from the
        // last drag event.
        mouseDragged(e);
        Document2 doc = dispatcher.getDocument();
        if (doc != null) doc.setScrolling(false);
        if (zoomed) {
            zoomed = false;
            if (doc == null) return;

            doc.repaint();
        }
    }

}
