/*
 * Paints submenus like custom menu items, with MenuItemPainter steps followed by a right-aligned
 * arrow icon. Menus sitting directly in a menu bar keep the basic painting. Text anti-aliasing is
 * enabled when defaults are installed.
 */
package custom.laf;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuUI;

import v.paint.MenuItemPainter;
import app.ui.painter.TextAntiAliasing;

public class MenuUI extends BasicMenuUI {

    @Override
    public void paint(Graphics g, JComponent c) {
        JMenu menu = (JMenu) c;

        // Top-level menus return right after basic painting, so neither the custom steps nor the
        // arrow are drawn for them.
        if (menu.getParent() instanceof JMenuBar) {
            super.paint(g, c);
            return;
        }

        MenuItemPainter.measureText(menu, menu.getText(), g.getFontMetrics(), textRect);
        MenuItemPainter.paintSelection(g, menu, selectionBackground);
        paintText(g, menu, textRect, menu.getText());
        MenuItemPainter.paintIcon(menu, g);        

        ButtonModel buttonModel = menu.getModel();
        // An armed or selected submenu switches the graphics color to selectionForeground before
        // the arrow is painted; otherwise the color is whatever the earlier steps left.
        boolean selected = buttonModel.isArmed() || buttonModel.isSelected();

        if (selected) {
            g.setColor(selectionForeground);
        }

        // Places the arrow 7 pixels from the right edge and centres it vertically. For example, a
        // height of 22 with an 8-pixel icon gives y = 7.
        arrowIcon.paintIcon(menu, g,
                menu.getWidth() - arrowIcon.getIconWidth() - 7,
                (menu.getHeight() - arrowIcon.getIconHeight()) / 2);
    }

    /**
     * Shared by every MenuUI instance and passed to measureText before paintText reads it.
     */
    private static Rectangle textRect = new Rectangle();

    @Override
    protected void installDefaults() {
        super.installDefaults();
        TextAntiAliasing.enableTextAntiAliasing(menuItem);
    }

    public static ComponentUI createUI(final JComponent c) {
        return new MenuUI();
    }

}
