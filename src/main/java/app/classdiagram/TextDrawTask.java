/*
 * Deferred drawing of one text line. DiagramItem.drawTextItem hands it to ItemModel.drawText.
 * draw() then paints either plain text or, when the label has link matches in the render context,
 * linked segments through a LinkPainter.
 */
package app.classdiagram;

import java.awt.Graphics2D;

import app.items.PaintCallback;
import v.ceu.Highlights;
import v.ceu.LinkPainter;
import v.ceu.PainterBase;
import v.cfs.LinkMatch;
import v.cfs.LinkParser;
import app.resources.StringPainter;

class TextDrawTask implements PaintCallback {

    final RenderState state;
    final String label;
    final Graphics2D graphics;
    final String text;
    final float x;
    final float y;
    final boolean flag;
    final DiagramItem item;

    TextDrawTask(DiagramItem graphicsItem, RenderState state, String label, Graphics2D graphics, String text, float x,
            float y, boolean flag) {
        this.item = graphicsItem;
        this.state = state;
        this.label = label;
        this.graphics = graphics;
        this.text = text;
        this.x = x;
        this.y = y;
        this.flag = flag;
    }

    public void draw() {
        Highlights context = state.context;
        LinkMatch matches[] = null;
        if (context != null) {
            matches = LinkParser.parse(label, context);
        }
        // With no highlight context, or a label with no matches, the text is drawn as a plain
        // string.
        if (matches == null || matches.length <= 0) {
            StringPainter.drawString(graphics, TextDrawTask.this.text, x, y);
        } else {
            PainterBase painter = state.model;
            if (painter == null) {
                // The painter is cached in state.model and reused while that field stays set;
                // drawTextLines clears it before each line.
                painter = state.model = new TextPainter(item, state);
            }
            // The line color is passed only when flag is set; the fill always comes from the
            // diagram node.
            new LinkPainter().paint(painter, graphics, matches, TextDrawTask.this.text, x, y,
                    !flag ? null : (java.awt.Color) state.lineColor, new FillPaintSource(item, state));
        }
    }
}
