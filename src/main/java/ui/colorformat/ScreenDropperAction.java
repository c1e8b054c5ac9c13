/*
 * Toolbar action that picks a color from the screen and makes it the solid fill.
 */
package ui.colorformat;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.altalix.IconIds;
import app.screenshot.ScreenCapture;
import app.shape.PaintedShape;
import app.paint.PaintStyle;

class ScreenDropperAction extends AbstractAction {

    final ColorFormatPanel panel;
    public ScreenDropperAction(ColorFormatPanel panel) {
        super();
        this.panel = panel;
        putValue(SHORT_DESCRIPTION, "Screen Droppper...");
        putValue(SMALL_ICON, app.icons.IconResolver.resolveIcon(IconIds.SCREEN_DROPPER));
    }
    public void actionPerformed(ActionEvent e) {
        Color lColor = ScreenCapture.getInstance().pickColor(panel.host);
        // A null color leaves the fill as it was.
        if (lColor == null) return;
        // The line style is not touched; only the fill is replaced, by a new solid PaintStyle of
        // the picked color, which is then applied to the selection or the history.
        PaintedShape lFill = new PaintedShape();
        lFill.setPaint(new PaintStyle(lColor));
        panel.applyDocument(lFill);
        panel.applyFormat(); // apply color to objects.
    }
}
