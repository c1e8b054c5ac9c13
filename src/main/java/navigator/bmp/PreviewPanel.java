/*
 * Paints a miniature of the active document through the navigator's view transform: a white page
 * of the document's preferred size, then the diagram model. When the working area is shown and the
 * scroll is engaged, it also draws a black outline of the scroll bounds at the current zoom.
 * Nothing is drawn while no document is active.
 */
package navigator.bmp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

import app.document.Document2;
import app.paint.PaintManager;
import app.scroll.ShadowScroll;

public class PreviewPanel extends JPanel {
    
    private final NavigatorPanel navigator;
    
    public PreviewPanel(NavigatorPanel navigator) {
        this.navigator = navigator;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        Document2 document = navigator.getDocument();
        if (document == null) return;

        Graphics2D g2 = (Graphics2D) g;
        // Runs before the view transform is applied, so it paints in the panel's own pixel space.
        PaintManager.getInstance().paint(3, g2);
        Dimension size = document.getPreferredSize();
        // Everything after this is in document coordinates; the scale also shrinks stroke widths
        // along with the shapes.
        g2.transform(navigator.getViewTransform(document));
        g2.setColor(Color.WHITE);
        g2.fillRect(0, 0, size.width, size.height);
        document.getDiagramModel().draw(g2, false);

        if (navigator.isShowWorkingArea()) {
            ShadowScroll scroll = document.getScroll();
            if (scroll.isEngaged()) {
                Rectangle2D bounds = document.getScroll().scaledBounds2D(document.getZoom());
                g2.setColor(Color.BLACK);
                g2.draw(bounds);
            }
        }
        
    }

}
