package app.icons;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalIconFactory;

/**
 * The check box icon of the custom Windows look: the mark drawn for the button's state
 * (selected, pressed, enabled), as the Metal look draws it.
 */
public class CheckBoxIcon implements Icon, UIResource {

    private final Icon icon;

    public CheckBoxIcon() {
        this(MetalIconFactory.getCheckBoxIcon());
    }

    /** Draws as another of the Metal look's button icons. */
    protected CheckBoxIcon(Icon icon) {
        this.icon = icon;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        icon.paintIcon(c, g, x, y);
    }

    public int getIconWidth() {
        return icon.getIconWidth();
    }

    public int getIconHeight() {
        return icon.getIconHeight();
    }
}
