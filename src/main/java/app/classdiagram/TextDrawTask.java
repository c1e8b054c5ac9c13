package app.classdiagram;

import java.awt.Graphics2D;

import app.items.PaintCallback;
import app.linkrender.LinkContext;
import app.linkrender.LinkPainter;
import app.linkrender.LinkTextRenderer;
import app.links.LinkMatch;
import app.links.LinkParser;
import app.resources.StringPainter;

/**
 * Draws one text line, rendering link matches in it when a link context is present.
 */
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
        LinkContext context = state.context;
        LinkMatch matches[] = null;
        if (context != null) {
            matches = LinkParser.parse(label, context);
        }
        // No context or no matches draws the line as plain text.
        if (matches == null || matches.length <= 0) {
            StringPainter.drawString(graphics, TextDrawTask.this.text, x, y);
        } else {
            LinkPainter painter = state.model;
            // The link painter is created once and cached in the shared render state until
            // drawTextLines clears it.
            if (painter == null) {
                painter = state.model = new TextPainter(item, state);
            }
            new LinkTextRenderer().render(painter, graphics, matches, TextDrawTask.this.text, x, y,
                    !flag ? null : state.lineColor, new FillPaintSource(item, state));
        }
    }
}
