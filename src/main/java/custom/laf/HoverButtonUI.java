/*
 * Variant of StyledButtonUI that draws the gradient face and round outline only while the pointer
 * is over the button. Otherwise it fills the bounds with the plain background and leaves out the
 * outline. Hover state arrives from HoverButtonListener through setHovered, which repaints the
 * owning button.
 */
package custom.laf;

import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonListener;

import v.ui2.StyledButton;

public class HoverButtonUI extends StyledButtonUI {

    private boolean hovered = false;
    /**
     * The button this UI was made for in StyledButtonUI.createUI; it is the component repainted
     * when hover changes.
     */
    private final StyledButton owner;
    
    public HoverButtonUI(StyledButton owner)
    {
        this.owner = owner;
    }

    @Override
    protected BasicButtonListener createButtonListener(AbstractButton b) {
        return new HoverButtonListener(this, b);
    }

    public boolean isHovered() {
        return hovered;
    }

    @Override
    protected void paintFocus(Graphics g, AbstractButton b) {
        // No focus ring for hover buttons
    }

    public void setHovered(boolean hovered) {
        // Repaints only when the state actually flips, so repeated enter or exit events cost
        // nothing.
        if (hovered != this.hovered) {
            this.hovered = hovered;
            owner.repaint();
        }
    }

    @Override
    protected void paintBorder(Graphics g, AbstractButton b, boolean pressed) {
        if (hovered) {
            super.paintBorder(g, b, pressed);
        } else {
            // flat background while the mouse is outside
            g.setColor(b.getBackground());
            g.fillRect(0, 0, b.getWidth(), b.getHeight());
        }

    }

    @Override
    protected void paintShadow(Graphics g, AbstractButton b, boolean pressed) {
        if (hovered) {
            super.paintShadow(g, b, pressed);
        }
    }

}
