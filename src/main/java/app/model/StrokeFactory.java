package app.model;

import java.awt.BasicStroke;

/**
 * Makes the strokes that lines are drawn with from a style's width and dash pattern.
 */
public final class StrokeFactory {

    private StrokeFactory() {
    }

    /** A stroke of the width, dashed by the pattern (solid for null), with square ends and mitred joins. */
    public static BasicStroke createStroke(float width, float[] dash) {
        if (dash == null) {
            return new BasicStroke(width);
        }
        return new BasicStroke(width, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 10f, dash, 0f);
    }
}
