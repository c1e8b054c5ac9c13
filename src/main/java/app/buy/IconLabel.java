package app.buy;

import java.awt.Cursor;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import app.diagram.DiagramShape;

/**
 * A label with an icon, tied to a diagram shape, that shows the default cursor instead of an
 * inherited one.
 */
public abstract class IconLabel extends JLabel {
    private DiagramShape owner;

    public IconLabel(DiagramShape owner, ImageIcon icon) {
        super(icon);
        this.owner = owner;
        setCursor(Cursor.getDefaultCursor());
    }

    public DiagramShape getOwner() {
        return owner;
    }
}
