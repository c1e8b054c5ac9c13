/*
 * Draws a custom square check box after basic painting when the button has no icon of its own. The
 * box has a dark border, light inner highlight lines, a white fill or a grey one while pressed,
 * and the LinuxIcons check mark when selected. Text anti-aliasing is enabled when defaults are
 * installed.
 */
package custom.laf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicCheckBoxUI;

import v.linuxlaf.LinuxIcons;
import app.ui.painter.TextAntiAliasing;

public class SquareCheckBoxUI extends BasicCheckBoxUI {

    public static final int BOX_SIZE = 12;

    public static final int CHECK_SIZE = 12;

    public static final int BOX_X = 0;

    private static final Color BORDER_COLOR = new Color(92, 92, 92);

    private static final Color HIGHLIGHT_COLOR = new Color(221, 221, 221);

    /**
     * These static fields are shared by all instances and overwritten at the start of each paint,
     * so they reflect only the button painted last.
     */
    private static int boxY = 0;

    private static boolean pressed = false;

    private static boolean selected = false;

    @Override
    public void paint(Graphics g, final JComponent c) {
        super.paint(g, c);

        // Buttons with their own icon keep only the basic painting.
        if (((AbstractButton) c).getIcon() != null) {
            return;
        }

        pressed = ((AbstractButton) c).getModel().isPressed();

        selected = ((AbstractButton) c).isSelected();

        // Centres the box vertically. For example, a height of 18 gives boxY = 3.
        boxY = (c.getHeight() - BOX_SIZE) / 2;

        /*
         * Draw the box
         */
        g.setColor(BORDER_COLOR);
        // drawRect with size 12 covers 13 pixels, from 0 to 12, so the inner area is 1 to 11.
        g.drawRect(BOX_X, boxY, BOX_SIZE, BOX_SIZE);

        /*
         * Highlighting
         */
        g.setColor(HIGHLIGHT_COLOR);
        // The light top and left lines sit on row and column 1, inside the border, running to 10.
        g.drawLine(BOX_X + 1, boxY + 1, BOX_X + BOX_SIZE - 2, boxY + 1);
        g.drawLine(BOX_X + 1, boxY + 2, BOX_X + 1, boxY + BOX_SIZE - 2);

        /*
         * Fill in the box.
         */
        g.setColor(pressed ? Color.GRAY : Color.WHITE);
        // The fill starts two pixels in so it leaves the border and highlight lines uncovered.
        g.fillRect(BOX_X + 2, boxY + 2, BOX_SIZE - 2, BOX_SIZE - 2);

        if (selected) {
            // Painted at the same inset as the fill and after it, so the check mark shows over
            // either fill color.
            LinuxIcons.getCheckedIcon().paintIcon(c, g, BOX_X + 2, boxY + 2);
        }
    }

    @Override
    protected void installDefaults(AbstractButton b) {
        super.installDefaults(b);
        TextAntiAliasing.enableTextAntiAliasing(b);
    }

    public static ComponentUI createUI(final JComponent c) {
        return new SquareCheckBoxUI();
    }

}
