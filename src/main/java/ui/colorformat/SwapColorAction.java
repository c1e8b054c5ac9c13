/*
 * Toolbar action that exchanges the solid fill color with the line color and applies the result.
 */
package ui.colorformat;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.altalix.IconIds;
import app.shape.PaintedShape;
import app.shapes.ShapeHandles;
import app.paint.PaintStyle;

class SwapColorAction extends AbstractAction {

    final ColorFormatPanel panel;
    public SwapColorAction(ColorFormatPanel panel) {
        super("Swap Color");
        this.panel = panel;
        putValue(SHORT_DESCRIPTION, "Swap Color");
        putValue(SMALL_ICON, app.icons.IconResolver.resolveIcon(IconIds.SWAP_COLOR));
    }
    public void actionPerformed(ActionEvent e) {
        // swap fill and line color.
        PaintedShape f = panel.getFillFormat(null);
        if (f.getType() != 1) { // not solid color.
            return;
        }
        // The cast relies on type 1 fills carrying a PaintStyle; any other fill type has already
        // returned above.
        PaintStyle sf = (PaintStyle) f.getPaint();
        Color cf = sf.getColor();

        // get line color
        ShapeHandles l = panel.getLineFormat(null);
        Color cl = l.getColor();

        // Example: a red fill with a black line becomes a black fill with a red line, and both
        // objects are written back before applyFormat.
        l.setColor(cf);
        sf.setColor(cl);

        panel.setLineFormat(l);
        panel.applyDocument(f);
        panel.applyFormat();
    }
}
