package v.cqm;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import app.project.IconProvider;

/**
 * The icon of an element type with a badge painted over it (the "new" star of a New button): the
 * type's large icon, the badge at its top left.
 */
public class ElementIcon implements Icon {

    private final Icon base;
    private final Icon badge;

    public ElementIcon(String elementType, Icon badge) {
        this.base = IconProvider.getInstance().getLargeIcon(elementType);
        this.badge = badge;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        if (base != null)
            base.paintIcon(c, g, x, y);
        if (badge != null)
            badge.paintIcon(c, g, x, y);
    }

    public int getIconWidth() {
        return Math.max(base == null ? 0 : base.getIconWidth(), badge == null ? 0 : badge.getIconWidth());
    }

    public int getIconHeight() {
        return Math.max(base == null ? 0 : base.getIconHeight(), badge == null ? 0 : badge.getIconHeight());
    }
}
