/*
 * Recenters the document view on a click in the navigator. The press point, shifted by half the
 * indicator's size, is mapped back through the inverse of the navigator's view transform and
 * passed to the document as its new origin. The dispatcher then re-picks the tool for the same
 * point. If that tool is no longer this one, the press is forwarded so a pan or zoom can start at
 * once.
 */
package navigator.bmp;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;

import app.document.Document2;
import app.util.Logger;

public class CenterTool extends Tool {

    public CenterTool(MouseDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        Document2 doc = dispatcher.getDocument();
        if (doc == null) return;
        
        AffineTransform transform = panel.getViewTransform(doc);
        
        try {
            // Subtracting half the indicator size makes the click the indicator's centre: with a
            // 40x30 indicator, a click at (100, 60) gives a top-left of (80, 45).
            int transformedX = e.getX() - indicator.getWidth() / 2;
            int transformedY = e.getY() - indicator.getHeight() / 2;
            Point2D.Double src = new Point2D.Double(transformedX, transformedY);
            AffineTransform inverse = transform.createInverse();
            Point2D.Double dest = new Point2D.Double();
            inverse.transform(src, dest);
            doc.setOrigin(new Point((int) dest.x, (int) dest.y));
            
            // after recalculation, active tool might have changed
            dispatcher.updateMode(e);
            Tool active = dispatcher.getActiveTool();
            if (active != this) {
                active.mousePressed(e);
            }
        } catch (NoninvertibleTransformException exc) {
            Logger.log(exc);
        }
    }

}
