package app.ui.painter;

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

/**
 * class to help paint menu item
 */
public class MenuItemPainter {
    public final static int ICON_SIZE = 20;

    public final static int ICON_SLOT_SIZE = 20;
    public final static int ICON_MARGIN = 2;
    public final static int ARROW_OFFSET = 7;
    public final static int CHECK_INSET = 3;
    public final static Color CHECK_COLOR = Color.BLACK;

    /** bounds representing the selection rectangle */
    private static Rectangle highlightBounds = new Rectangle();

    /**
     * Computes the bounds of the menu item text, vertically centered
     * and starting at x=25.
     *
     * @param mi         menu item
     * @param label      not used
     * @param fm         font metrics of the text
     * @param formatRect rectangle receiving the text bounds
     */
    public static void computeTextBounds(JMenuItem mi, String label,
            FontMetrics fm, Rectangle formatRect) {
        String text = mi.getText();
        formatRect.height = fm.getHeight();
        formatRect.width = fm.stringWidth(text);
        // x=25 places the text past the 20-pixel icon slot that starts at ICON_MARGIN.
        formatRect.x = 25;
        // The text is centred vertically; for an item 24 high and a font 16 high, y is (24 - 16) /
        // 2 = 4.
        formatRect.y = (mi.getHeight() - formatRect.height) / 2;
    }

    /**
     * Fills the background and, when the item is armed or a selected menu,
     * paints the selection highlight.
     *
     * @param g     graphic context
     * @param item  menu item
     * @param color color to paint
     */
    public static void paintSelectionHighlight(Graphics g, JMenuItem item, Color color) {
        ButtonModel model = item.getModel();
        Color oldColor = g.getColor();
        int menuWidth = item.getWidth();
        int menuHeight = item.getHeight();

        g.setColor(item.getBackground());
        // The whole item is cleared with its background first, so a highlight left from an earlier
        // paint is covered.
        g.fillRect(0, 0, menuWidth, menuHeight);

        // A JMenu stays highlighted while its submenu is open, because it is selected even when it
        // is not armed.
        if (model.isArmed() || (item instanceof JMenu && model.isSelected())) {
            g.setColor(color);

            int index = LookAndFeelManager.indexOfComponent(item);

            boolean isFirst = false;
            boolean isLast = false;

            if (index == 0) {
                isFirst = true;
            }

            // The item is assumed to have a parent; a one-item menu is both first and last and
            // loses 2 pixels at each end.
            if (index == item.getParent().getComponentCount() - 1) {
                isLast = true;
            }

            // The 2-pixel side margins keep the highlight off the popup border; an item 100 wide
            // gets a highlight 96 wide starting at x=2.
            highlightBounds.x = 2;
            highlightBounds.y = 0;
            highlightBounds.width = menuWidth - 4;
            highlightBounds.height = menuHeight;

            // The first and last items are shortened by 2 pixels, so the highlight leaves a gap at
            // the top and bottom edges of the popup.
            if (isFirst) {
                highlightBounds.y += 2;
                highlightBounds.height -= 2;
            }

            if (isLast) {
                highlightBounds.height -= 2;
            }

            ((Graphics2D) g).fill(highlightBounds);
        }

        // The caller's colour is restored so that text painted afterwards does not pick up the
        // highlight colour.
        g.setColor(oldColor);
    }

    /**
     * Paints the icon part of the the menu item.<br>
     * The location is start from x=ICON_MARGIN.
     *
     * @param item  menu item
     * @param gr    graphic context
     */
    public static void paintIcon(JMenuItem item, Graphics gr) {
        if (item.getIcon() != null) {
            ButtonModel model = item.getModel();
            Icon icon;

            // A disabled item shows only its disabled icon; if that is null, nothing is drawn.
            if (!model.isEnabled()) {
                icon = item.getDisabledIcon();
            }
            else if (model.isPressed() && model.isArmed()) {
                // The pressed icon is used only while the item is both pressed and armed, and
                // falls back to the normal icon when none is set.
                icon = item.getPressedIcon();
                if (icon == null) {
                    // Use default icon
                    icon = item.getIcon();
                }
            }
            else {
                icon = item.getIcon();
            }

            if (icon != null) {
                // The icon is centred in a 20-pixel slot; a 16-pixel icon is drawn at x = 2 + (20
                // - 16) / 2 = 4.
                icon.paintIcon(item, gr, ICON_MARGIN
                        + (ICON_SIZE - icon.getIconWidth()) / 2,
                        (item.getHeight() - icon.getIconHeight()) / 2);
            }
        }
    }

    /**
     * Paints either check icon or the text icon.<br>
     * The location is start from x=ICON_MARGIN.
     *
     * @param item  menu item
     * @param check icon for check box
     * @param color color to paint
     * @param gr    graphic context
     */
    public static void paintCheckOrIcon(JMenuItem item, Icon check, Color color, Graphics gr) {
        ButtonModel model = item.getModel();

        // When an item has an icon, its selected state is shown as a box drawn around the icon
        // instead of the check mark.
        if (item.getIcon() != null) {
            //paint check/icon
            if (model.isSelected()) {
                Rectangle r = new Rectangle(ICON_MARGIN,
                        (item.getHeight() - ICON_SIZE) / 2, ICON_SIZE, ICON_SIZE);
                Graphics2D g = (Graphics2D) gr;
                g.setColor(CHECK_COLOR);
                g.draw(r);
            }

            paintIcon(item, gr);
        }
        else {
            //paint check (only)
            if (model.isSelected()) {
                // The colour is set only for an armed item; otherwise the check is painted with
                // whatever colour the context already holds.
                if (model.isArmed()) {
                    gr.setColor(color);
                }

                check.paintIcon(item, gr, ICON_MARGIN
                        + (ICON_SIZE - check.getIconWidth()) / 2,
                        (item.getHeight() - check.getIconHeight()) / 2);
            }
        }
    }
}
