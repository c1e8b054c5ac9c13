/*
 * Draws a custom round radio indicator after basic painting when the button has no icon of its
 * own. The indicator is a white or grey circle, with grey used while pressed, plus a dark dot when
 * selected. Text anti-aliasing is enabled when defaults are installed.
 */
package custom.laf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRadioButtonUI;

import app.ui.painter.TextAntiAliasing;

public class RadioButtonUI extends BasicRadioButtonUI {

    /**
     * With drawOval, a size of 12 spans 13 pixels, from 0 to 12.
     */
    public static final int BOX_SIZE = 12;

    public static final int CHECK_SIZE = 12;

    public static final int BOX_X = 0;

    private static final Color BORDER_COLOR = new Color(92, 92, 92);

    private static final Color SELECTED_COLOR = new Color(59, 71, 114);

    /**
     * These static fields are shared by all instances and rewritten at the start of each paint, so
     * they only hold the last painted button's values.
     */
    private static int boxY = 0;

    private static boolean pressed = false;

    private static boolean selected = false;

    @Override
    public void paint(Graphics g, final JComponent c) {
        super.paint(g, c);
        // Buttons with their own icon skip the custom circle entirely.
        if (((AbstractButton) c).getIcon() != null) {
            return;
        }

        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Centres the circle vertically. For example, a height of 20 gives boxY = (20 - 12) / 2 =
        // 4.
        boxY = (c.getHeight() - BOX_SIZE) / 2;

        pressed = ((AbstractButton) c).getModel().isPressed();

        selected = ((AbstractButton) c).isSelected();

        g.setColor(pressed ? Color.GRAY : Color.WHITE);

        g.fillOval(BOX_X, boxY, BOX_SIZE, BOX_SIZE);

        g.setColor(BORDER_COLOR);

        g.drawOval(BOX_X, boxY, BOX_SIZE, BOX_SIZE);

        if (selected) {
            g.setColor(SELECTED_COLOR);
            // The dot is inset by 3 with a size of 7, covering 3 to 10 inside the 0 to 12 circle.
            g.fillOval(BOX_X + 3, boxY + 3, BOX_SIZE - 5, BOX_SIZE - 5);
        }

        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
    }

    @Override
    protected void installDefaults(AbstractButton b) {
        super.installDefaults(b);
        TextAntiAliasing.enableTextAntiAliasing(b);
    }

    public static ComponentUI createUI(final JComponent c) {
        return new RadioButtonUI();
    }

}
