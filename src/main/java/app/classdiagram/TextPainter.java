/*
 * Painter for text segments that registers a glossary hover area for each segment before the
 * standard drawing.
 */
package app.classdiagram;

import java.awt.FontMetrics;
import java.awt.Graphics2D;

import v.ceu.PainterBase;

class TextPainter extends PainterBase {

    private RenderState state;

    final DiagramItem item;

    public TextPainter(DiagramItem item, RenderState state) {
        this.item = item;
        this.state = state;
    }

    @Override
    public boolean drawSegment(String text, FontMetrics metrics, double x, double y, String link, Graphics2D graphics) {
        // Hover registration comes first, and the base painter's result is returned unchanged.
        state.layout.getGlossaryLinker().addHover(link, x, y, metrics, text, null, graphics);
        return super.drawSegment(text, metrics, x, y, link, graphics);
    }
}
