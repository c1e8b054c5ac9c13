/*
 * Label that shows a fixed icon for a diagram element and keeps that element as its owner. It sets
 * the default cursor so the label shows the arrow instead of taking the cursor of the component it
 * sits in.
 */
package app.buy;

import java.awt.Cursor;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import app.diagram.DiagramElement;

public abstract class IconLabel extends JLabel {
    private DiagramElement owner;

    public IconLabel(DiagramElement owner, ImageIcon icon) {
        super(icon);
        this.owner = owner;
        setCursor(Cursor.getDefaultCursor());
    }

    public DiagramElement getOwner() {
        return owner;
    }

    /** The element the label is shown for (its owner). */
    public DiagramElement getElement() {
        return getOwner();
    }
}
