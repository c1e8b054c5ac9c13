/*
 * An operation row tied to an operation compartment. Its title is the display text computed with
 * the view's own font and render state, and relayout just repaints the view. getBoundsIn maps the
 * operation's bounds in the view into another container's coordinates.
 */
package app.classdiagram;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import javax.swing.SwingUtilities;

import app.model.ModelElement3;

class OperationLabelElement extends OperationElement {
    final /* synthetic */ OperationCompartment owner;

    OperationLabelElement(OperationCompartment compartment, ModelElement3 operationElement, ModelElement3 parentModel) {
        super(operationElement, parentModel);
        this.owner = compartment;
    }

    @Override
    String getTitle() {
        RenderState renderState = owner.view.getRenderState();
        // Passing isHidden as keepFull leaves the title untruncated in hidden render state.
        return getDisplayText(owner.view.getFontMetrics(owner.view.getFont()), renderState, 0.0, renderState.isHidden);
    }

    @Override
    void relayout() {
        owner.view.repaint();
    }

    /**
     * Returns null when the container does not contain the view, or when operationBounds finds no
     * bounds for the element.
     */
    public Rectangle getBoundsIn(Container container, double scale) {
        if (container.isAncestorOf(owner.view)) {
            Rectangle2D bounds = owner.operationBounds(element,
                    DiagramController.createRenderer(owner.view, true), owner.view.isStereotypeDisplayed());
            if (bounds != null) {
                // x, y and height are scaled, but the width is the view's unscaled width. Scale 2
                // and bounds at (5, 10) with height 14 give (10, 20, view width, 28).
                Rectangle rectangle = new Rectangle((int) (scale * bounds.getX()), (int) (scale * bounds.getY()),
                        (int) owner.view.getSize().getWidth(), (int) (scale * bounds.getHeight()));
                return SwingUtilities.convertRectangle(owner.view, rectangle, container);
            }
        }
        return null;
    }
}
