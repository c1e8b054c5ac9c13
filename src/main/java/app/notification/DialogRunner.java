package app.notification;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * An empty border whose insets can be changed, so that one renderer can indent each cell it paints.
 */
class DialogRunner extends AbstractBorder {
    private final Insets insets;

    DialogRunner(int top, int left, int bottom, int right) {
        insets = new Insets(top, left, bottom, right);
    }

    void set(int top, int left, int bottom, int right) {
        insets.set(top, left, bottom, right);
    }

    @Override
    public Insets getBorderInsets(Component c, Insets into) {
        into.set(insets.top, insets.left, insets.bottom, insets.right);
        return into;
    }
}
