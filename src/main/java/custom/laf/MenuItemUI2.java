/*
 * Replaces basic menu item painting with a fixed sequence of steps handed to MenuItemPainter. The
 * text rectangle is measured, the selection is painted, the text is drawn and the icon is painted.
 * Text anti-aliasing is enabled when defaults are installed.
 */
package custom.laf;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

import v.paint.MenuItemPainter;
import app.ui.painter.TextAntiAliasing;

public class MenuItemUI2 extends BasicMenuItemUI {

    @Override
    public void paint(Graphics g, JComponent c) {
        JMenuItem mi = (JMenuItem) c;
        MenuItemPainter.measureText(mi, mi.getText(), g.getFontMetrics(), textRect);
        MenuItemPainter.paintSelection(g, mi, selectionBackground);
        paintText(g, mi, textRect, mi.getText());
        MenuItemPainter.paintIcon(mi, g);
    }

    /**
     * Static, so one rectangle serves every MenuItemUI2 instance and is reused across paints.
     */
    private static Rectangle textRect = new Rectangle();

    @Override
    protected void installDefaults() {
        super.installDefaults();
        TextAntiAliasing.enableTextAntiAliasing(menuItem);
    }

    public static ComponentUI createUI(final JComponent c) {
        return new MenuItemUI2();
    }

}
