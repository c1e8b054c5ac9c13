/*
 * Toolbar action that inverts both the line color and the fill paint in the color format panel,
 * then applies the result.
 */
package ui.colorformat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.altalix.IconIds;
import app.util.ColorUtil;
import app.shape.PaintedShape;
import app.shapes.ShapeHandles;

class InvertColorAction extends AbstractAction {

    final ColorFormatPanel panel;
    public InvertColorAction(ColorFormatPanel panel) {
        super();
        this.panel = panel;
        putValue(SHORT_DESCRIPTION, "Invert Color");
        putValue(SMALL_ICON, app.icons.IconResolver.resolveIcon(IconIds.INVERT_COLOR));
    }
    public void actionPerformed(ActionEvent e) {
        // invert line color.
        ShapeHandles l = panel.getLineFormat(null);
        // Both objects are changed in place and then written back through the panel setters, so
        // the tabs show the inverted values before applyFormat sends them to the selection or the
        // history.
        l.setColor(ColorUtil.invert(l.getColor()));
        panel.setLineFormat(l);

        // invert fill color.
        PaintedShape f = panel.getFillFormat(null);
        f.getPaint().invert();
        panel.applyDocument(f);
        panel.applyFormat();
    }
}
