/*
 * Supplies the fill color of the diagram node being rendered, as a Paint for the link painter.
 */
package app.classdiagram;

import java.awt.Color;
import java.awt.Paint;

import app.view.DiagramNode;
import v.ceu.PaintSource;

class FillPaintSource implements PaintSource {

    private RenderState state;

    final DiagramItem item;

    public FillPaintSource(DiagramItem item, RenderState state) {
        this.item = item;
        this.state = state;
    }

    public Paint getPaint() {
        Color color = null;
        DiagramNode node = state.layout.getDiagramNode();
        // With no diagram node the paint stays null.
        if (node != null) {
            color = node.getFillColor();
        }
        return color;
    }
}
