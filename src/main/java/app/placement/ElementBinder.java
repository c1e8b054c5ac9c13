package app.placement;

import java.awt.Point;

import app.diagram.ElementContext;
import app.shape.UseCaseElement;
import app.view.DiagramNode;

/**
 * Places a new use case shape on its diagram: under the shapes the diagram holds, at the left.
 */
public final class ElementBinder {

    private static final int MARGIN = 20;
    private static final int WIDTH = 120;
    private static final int HEIGHT = 50;

    private ElementBinder() {
    }

    /** The point under the lowest shape of the diagram, at the left margin. */
    public static Point anchorFor(ElementContext diagram) {
        int bottom = 0;
        for (DiagramNode node : diagram.getNodes()) {
            if (node.getY() != null && node.getHeight() != null) {
                bottom = Math.max(bottom, node.getY() + node.getHeight());
            }
        }
        return new Point(MARGIN, bottom + MARGIN);
    }

    /** Puts the shape at the anchor, in the size a use case is drawn in. */
    public static void bind(ElementContext diagram, Point anchor, UseCaseElement shape) {
        shape.setBounds(anchor.x, anchor.y, WIDTH, HEIGHT);
    }
}
