/*
 * Paints toggle buttons with the same painter as StyledButtonUI, but the face, outline and focus
 * ring all come before the base paint. The base then paints the label and, for a pressed or
 * selected toggle, calls paintButtonPressed. That method covers the whole button with a flat grey
 * fill and redraws the outline and focus ring, since the fill hides what was painted first.
 */
package custom.laf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToggleButtonUI;

import app.ui.painter.ButtonPainter;

public class ToggleButtonUI extends BasicToggleButtonUI {

    private Color pressedColor = new Color(214, 214, 214);

    /**
     * Shared by all instances and overwritten at each paint.
     */
    private static boolean pressed;

    public void paint(Graphics g, JComponent c) {
        AbstractButton b = (AbstractButton) c;
        ButtonModel model = b.getModel();

        pressed = model.isArmed() || model.isPressed();

        if (b.isBorderPainted()) {
            ButtonPainter.paintGradientBackground(g, b, pressed);
        }

        if (b.isBorderPainted()) {
            ButtonPainter.paintRoundBorder(g, b, pressed);
        }

        if (b.isFocusPainted() && b.hasFocus()) {
            ButtonPainter.paintFocusRing(g, b);
        }

        super.paint(g, c);
    }

    protected void installDefaults(AbstractButton b) {
        super.installDefaults(b);
    }

    public static ComponentUI createUI(JComponent c) {
        return new ToggleButtonUI();
    }

    @Override
    protected void paintButtonPressed(Graphics g, AbstractButton b) {
        // With content-area filling turned off, a selected toggle keeps the gradient face painted
        // earlier.
        if (b.isContentAreaFilled()) {
            g.setColor(pressedColor);
            g.fillRect(0, 0, b.getWidth(), b.getHeight());
            ButtonPainter.paintRoundBorder(g, b, true);
            if (b.isFocusPainted() && b.hasFocus()) {
                ButtonPainter.paintFocusRing(g, b);
            }
        }
    }
}
