/*
 * Draws each text segment through the base painter, then records it in the diagram pane's overlay
 * with its position, metrics and last character. It returns the base painter's result unchanged.
 */
package app.diagram5;

import java.awt.FontMetrics;
import java.awt.Graphics2D;

class HighlightPainterAdapter extends v.ceu.PainterBase
{
    final TextPainter painter;

    HighlightPainterAdapter(TextPainter painter)
    {
        this.painter = painter;
    }

    @Override
    public boolean drawSegment(String text, FontMetrics metrics, double x, double y, String lastChar, Graphics2D parent)
    {
        // draw the segment
        boolean spaced = super.drawSegment(text, metrics, x, y, lastChar, parent);
        // get reference to the diagram pane
        AbstractDiagramPane pane = painter.renderer.context
            .getDiagramPane();
        // Recording follows drawing for every segment.
        pane.getOverlay().record(lastChar,
            x, y, metrics, text, pane, parent);
        return spaced;
    }
}
