/*
 * Static helpers that lay out and paint the parts of a menu item. Icons and check marks are
 * centered in a column TEXT_LEFT_OFFSET wide that starts at LEFT_MARGIN. Text starts after that
 * column plus STRIPE_OFFSET, at 20+2+3=25. A caller typically paints the selection background
 * first and then the check indicator or icon over it. All calls share one highlight rectangle.
 */
package v.paint;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import v.ui2.LookAndFeelManager;

public class MenuItemPainter {
    public static final int TEXT_LEFT_OFFSET = 20;
    public static final int CHECK_SIZE = 20;
    public static final int LEFT_MARGIN = 2;
    public static final int ARROW_WIDTH = 7;
    public static final int STRIPE_OFFSET = 3;
    public static final Color CHECK_COLOR = Color.BLACK;
    /**
     * Reused by every paintSelection call, which overwrites all four fields before filling it.
     */
    private static Rectangle highlightRect = new Rectangle();

    public static void measureText(JMenuItem m, String label, FontMetrics metrics, Rectangle rect) {
        // The item's own text is measured, and null counts as empty, so the width is then 0.
        String text = m.getText();
        rect.height = metrics.getHeight();
        rect.width = metrics.stringWidth(text == null ? "":text);
        rect.x = TEXT_LEFT_OFFSET + LEFT_MARGIN + STRIPE_OFFSET;
        // Centers the text vertically: a 22-pixel item with a 16-pixel font height gives y=3.
        rect.y = (m.getHeight() - rect.height) / 2;
    }


    public static void paintSelection(Graphics g, JMenuItem m, Color c) {
        ButtonModel model = m.getModel();
        Color oldColor = g.getColor();
        int width = m.getWidth();
        int height = m.getHeight();
        // The whole item is cleared to its background first, so an item that is no longer armed
        // loses its old highlight.
        g.setColor(m.getBackground());
        g.fillRect(0, 0, width, height);
        // A JMenu stays highlighted while its submenu is open (selected), even when it is not
        // armed.
        if(model.isArmed() || (m instanceof JMenu && model.isSelected())) {
            g.setColor(c);
            final int index = LookAndFeelManager.indexOfComponent(m);

            boolean firstItem = index == 0;
            // A position equal to the parent's last child index means the last item.
            boolean lastItem = (index == m.getParent().getComponentCount() - 1);
            // The highlight is inset 2 pixels on the left and right. For a lone item 100x20 that
            // is both first and last, the result is x=2, y=2, width 96, height 16.
            highlightRect.x = 2;
            highlightRect.y = 0;
            highlightRect.width = width - 4;
            highlightRect.height = height;
            if(firstItem) {
                highlightRect.y += 2;
                highlightRect.height -= 2;
            }
            if (lastItem) {
                highlightRect.height -= 2;
            }
            ((Graphics2D) g).fill(highlightRect);

        }

        g.setColor(oldColor);
    }

    public static void paintIcon(JMenuItem m, Graphics g) {
        if(m.getIcon() != null) {
            Icon icon = null;
            ButtonModel model = m.getModel();
            // A disabled item uses only its disabled icon; if that is null, nothing is drawn.
            if(!model.isEnabled()) {
                icon = m.getDisabledIcon();
            } else if(model.isPressed() && model.isArmed()) {
                icon = m.getPressedIcon();
                // With no pressed icon set, a pressed item falls back to its normal icon.
                if(icon == null) {
                    icon = m.getIcon();
                }
            } else {
                icon = m.getIcon();
            }

            if(icon != null) {
                // Centers the icon in the left column: a 16-pixel icon gets x = 2 + (20-16)/2 = 4.
                icon.paintIcon(m, g, LEFT_MARGIN + (TEXT_LEFT_OFFSET - icon.getIconWidth()) / 2, (m.getHeight() - icon.getIconHeight()) / 2);
            }
        }

    }

    public static void paintCheckIndicator(JMenuItem m, Icon checkIcon, Color selectedTextColor, Graphics g) {
        ButtonModel model = m.getModel();
        boolean isArea = m.getIcon() != null;

        // An item with its own icon shows selection as a 20x20 black square around the icon area
        // instead of the check icon.
        if (isArea) {
            if(model.isSelected()) {
                Rectangle square = new Rectangle(
                        LEFT_MARGIN, (m.getHeight() - CHECK_SIZE)/2,
                        CHECK_SIZE, CHECK_SIZE);
                ((Graphics2D)g).setColor(CHECK_COLOR);
                ((Graphics2D)g).draw(square);
            }
            paintIcon(m, g);
        } else {
            if(model.isSelected()) {
                // An armed item paints the check in the selected text color so that it contrasts
                // with the highlight.
                if(model.isArmed()) {
                    g.setColor(selectedTextColor);
                }
                checkIcon.paintIcon(m, g,
                        LEFT_MARGIN + (TEXT_LEFT_OFFSET - checkIcon.getIconWidth()) / 2,
                        (m.getHeight() - checkIcon.getIconHeight()) / 2);

            }
        }
    }
}
