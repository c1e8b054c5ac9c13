/*
 * Renders an enumeration literal's label for the owning tool's view and maps the label's bounds
 * into another container's coordinates. The title comes from the view's font metrics and render
 * state, and relayout simply repaints that view.
 */
package app.classdiagram;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import javax.swing.SwingUtilities;

import app.model.EnumerationLiteral;
import app.model.ModelElement3;

/**
 * Label of an enumeration literal that can compute its bounds within a container.
 */
class ComputedLabelBounds extends EnumLiteralFigure {

    final EnumerationLiteralTool owner57;

    ComputedLabelBounds(EnumerationLiteralTool owner, ModelElement3 element, ModelElement3 parent) {
        super(element, parent);
        owner57 = owner;
    }

    @Override
    String getTitle() {
        RenderState rs = owner57.view.getRenderState();
        return getDisplayText(owner57.view.getFontMetrics(owner57.view.getFont()), rs, 0.0, rs.isHidden);
    }

    @Override
    void relayout() {
        owner57.view.repaint();
    }

    public Rectangle computeBounds(Container container, double scale) {
        // Bounds are produced only when the container holds the view and the element is an
        // EnumerationLiteral; every other case, and a null measurement, yields null.
        if (container.isAncestorOf(owner57.view)
                && element instanceof EnumerationLiteral) {
            
            EnumerationLiteral lit = (EnumerationLiteral) element;
            Rectangle2D r2d = owner57.getBounds(lit, DiagramController.createRenderer(owner57.view, true),
                    owner57.view.isStereotypeDisplayed());
            // x, y and height are scaled, but the width is the view's full unscaled width. For
            // example, x 10, y 20 and height 14 at scale 1.5 give (15, 30, view width, 21) before
            // conversion.
            if (r2d != null) {
                // Multiply by the scale
                Rectangle r3d = new Rectangle((int) (r2d.getX() * scale), (int) (r2d.getY() * scale),
                        (int) owner57.view.getSize().getWidth(), (int) (r2d.getHeight() * scale));
                
                return SwingUtilities.convertRectangle(owner57.view, r3d, container);
            }
        }
        return null;
    }

}
