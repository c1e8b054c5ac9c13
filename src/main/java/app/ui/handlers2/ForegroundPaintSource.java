/*
 * Supplies the font color of the owning class figure's current view as the paint, or null when the
 * figure has no view.
 */
package app.ui.handlers2;

import java.awt.Color;
import java.awt.Paint;

import app.image.PaintSource;
import app.view.DiagramNode;

class ForegroundPaintSource implements PaintSource {
    final ClassFigure owner;

    ForegroundPaintSource(ClassFigure classFigure) {
        owner = classFigure;
    }

    public Paint getPaint() {
        Color foreground = null;
        DiagramNode diagramNode = owner.getView();
        if (diagramNode != null)
            foreground = diagramNode.getFontStyle().getColor();
        return foreground;
    }
}
