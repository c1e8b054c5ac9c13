/*
 * Drags the indicator to scroll the document. A press records where inside the indicator the
 * pointer grabbed it and marks the document as scrolling. Each drag maps the indicator's new
 * top-left back through the inverse view transform into a document origin. Release clears the
 * scrolling mark and repaints the document.
 */
package navigator.bmp;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;

import app.document.Document2;
import app.util.Logger;

public class PanTool extends Tool {

    private int offsetX = 0;
    private int offsetY = 0;

    public PanTool(MouseDispatcher dispatcher) {
        super(dispatcher);
        setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // The grab offset keeps the same indicator point under the pointer: grabbing at (15, 10)
        // inside it and dragging to (115, 60) puts its top-left at (100, 50). The offset is
        // recorded even when there is no document.
        offsetX = e.getX() - indicator.getX();
        offsetY = e.getY() - indicator.getY();
        
        Document2 doc = dispatcher.getDocument();
        if (doc == null) return;
        doc.setScrolling(true);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        Document2 doc = dispatcher.getDocument();
        if (doc == null) return;
        
        AffineTransform transform = panel.getViewTransform(doc);
        
        try {
            Point2D.Double src = new Point2D.Double(e.getX() - offsetX, e.getY() - offsetY);
            AffineTransform inverse = transform.createInverse();
            Point2D.Double dest = new Point2D.Double();
            inverse.transform(src, dest);

            // Fractional coordinates are truncated toward zero, not rounded.
            doc.setOrigin(new Point((int) dest.x, (int) dest.y));
        } catch (NoninvertibleTransformException exc) {
            Logger.log(exc);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        Document2 doc = dispatcher.getDocument();
        if (doc == null) return;
        doc.setScrolling(false);
        doc.repaint();
    }

}
