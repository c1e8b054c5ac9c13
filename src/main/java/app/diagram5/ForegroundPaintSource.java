/*
 * Supplies the text paint for link painting: the font color of the renderer context's diagram
 * node, or null when no diagram node is set.
 */
package app.diagram5;

import java.awt.Color;
import java.awt.Paint;

import app.view.DiagramNode;

class ForegroundPaintSource implements v.ceu.PaintSource
{
    final TextPainter painter;

    ForegroundPaintSource(TextPainter painter)
    {
        super();
        this.painter = painter;
    }

    public Paint getPaint()
    {
        Color stdFg = null;
        DiagramNode des = painter.renderer.context.getDiagramNode();
        if (des != null) {
            stdFg = des.getFontStyle().getColor();
        }

        return stdFg;
    }
}
