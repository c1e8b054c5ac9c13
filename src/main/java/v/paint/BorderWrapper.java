/*
 * Forwards the insets, opacity and painting calls unchanged to the wrapped border, so a subclass
 * can override just the part it needs.
 */
package v.paint;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

public class BorderWrapper implements Border {

    /**
     * The wrapped border is fixed at construction and receives every call.
     */
    private final Border delegate;

    public BorderWrapper(Border delegate) {
        this.delegate = delegate;
    }

    public Insets getBorderInsets(Component c) {
        return delegate.getBorderInsets(c);
    }

    public boolean isBorderOpaque() {
        return delegate.isBorderOpaque();
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        delegate.paintBorder(c, g, x, y, width, height);
    }
}
