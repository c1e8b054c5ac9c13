/*
 * Callback that draws one label at a fixed point. It matches text against the diagram pane's
 * highlights, hands painting to a link painter when matches are found, and otherwise draws the
 * plain string. Matching uses text and drawing uses label; drawText passes its expr as text and
 * its displayed string as label.
 */
package app.diagram5;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;

class TextPainter implements v.bwc.Callback
{
    final String text;
    final Component component;
    final Graphics2D graphics;
    final String label;
    final float x;
    final float y;

    final CellRendererFactory renderer;

    TextPainter(CellRendererFactory renderer, String text, Component component, Graphics2D graphics, String label, float x, float y)
    {
        this.renderer = renderer;
        this.text = text;
        this.component = component;
        this.graphics = graphics;
        this.label = label;
        this.x = x;
        this.y = y;
    }

    public void run()
    {
        // The result stays null when the pane has no highlights, which leads to the plain
        // drawString branch.
        v.cfs.LinkMatch[] result = null;
        v.ceu.Highlights hotKeys = renderer.context.getDiagramPane().getHighlights();
        if (hotKeys != null) {
            result = v.cfs.LinkParser.parse(text, hotKeys);
        }

        if ((result != null) && (result.length > 0)) {
            // delegate to highlighter to perform rendering
            Color stdFg = null;
            Color selection = renderer.context.getSelectedForeground();
            // The selected foreground is passed on only when the component's foreground equals it;
            // otherwise null goes in and the paint source supplies the node's font color.
            if ((selection != null) && selection.equals(component.getForeground())) {
                stdFg = selection;
            }
            new v.ceu.LinkPainter().paint(
                new HighlightPainterAdapter(this), graphics, result,
                label, x, y, stdFg, new ForegroundPaintSource(this));
        } else {
            // draw in-place using standard font characteristics
            graphics.drawString(label, x, y);
        }
    }
}
