/*
 * Paints a button through ButtonUI2 and, when drawBorder is on, draws a one-pixel bevel over it.
 * The bevel has white top and left edges and gray bottom and right edges, and the colors swap
 * while the button is both armed and pressed, so it looks sunken. StyledButton instances get an
 * ArmedButtonListener. setDrawBorder repaints the owner only when the flag really changes.
 */
package v.buttonui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonListener;

import v.ui2.StyledButton;

public class ArmedBorderButtonUI extends ButtonUI2 {

    private boolean drawBorder = false;
    private final StyledButton owner;

    public ArmedBorderButtonUI(StyledButton owner) {
        super();
        this.owner = owner;
    }

    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
        if (drawBorder) {
            ButtonModel model = ((AbstractButton) c).getModel();
            // Both armed and pressed are required, so dragging the pointer off a held button shows
            // the raised bevel again.
            drawBevelBorder(g, (AbstractButton) c, model.isArmed() && model.isPressed());
        }

    }
    protected void drawBevelBorder(Graphics g, AbstractButton b, boolean pressed) {
        Color c = g.getColor();
        // Subtracting one keeps the far edges inside the component: a 50x20 button draws its right
        // line at x=49 and its bottom line at y=19.
        int width = b.getWidth() - 1;
        int height = b.getHeight() - 1;
        Color fColor = pressed ? Color.GRAY : Color.WHITE;
        Color sColor = pressed ? Color.WHITE : Color.GRAY;

        g.setColor(fColor);
        g.drawLine(0,0,width,0);
        g.drawLine(0, 0, 0, height);
        g.setColor(sColor);
        g.drawLine(0, height, width, height);
        g.drawLine(width, 0, width, height);
        g.setColor(c);
    }

    protected BasicButtonListener createButtonListener(AbstractButton b) {
        if (b instanceof StyledButton) {
            return new ArmedButtonListener(b);
        }
        return super.createButtonListener(b);
    }

    public boolean getDrawBorder() {
        return drawBorder;
    }

    public void setDrawBorder(boolean drawBorder) {
        if(this.drawBorder != drawBorder) {
            this.drawBorder = drawBorder;
            owner.repaint();
        }
    }
}
