/*
 * Paints radio menu items with MenuItemPainter steps. The basic check icon is replaced by a
 * checked or empty icon from LinuxIcons according to the item's selection. Text anti-aliasing is
 * enabled when defaults are installed.
 */
package custom.laf;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRadioButtonMenuItemUI;

import v.linuxlaf.LinuxIcons;
import v.paint.MenuItemPainter;
import app.ui.painter.TextAntiAliasing;

public class RadioButtonMenuItemUI extends BasicRadioButtonMenuItemUI {

    @Override
    public void paint(Graphics g, JComponent c) {
        // Reassigned on every paint so that paintCheckIndicator receives the icon matching the
        // current selection.
        checkIcon = ((AbstractButton) c).isSelected() ? LinuxIcons.getCheckedIcon() : LinuxIcons.getCheckedEmptyIcon();

        JRadioButtonMenuItem rb = (JRadioButtonMenuItem) c;
        MenuItemPainter.measureText(rb, rb.getText(), g.getFontMetrics(), textRect);
        MenuItemPainter.paintSelection(g, rb, selectionBackground);
        paintText(g, rb, textRect, rb.getText());
        // Draws the indicator last, so it sits above the selection background painted earlier.
        MenuItemPainter.paintCheckIndicator(rb, checkIcon, selectionForeground, g);
    }

    /**
     * Shared by every instance and passed to measureText before paintText reads it.
     */
    private static Rectangle textRect = new Rectangle();

    @Override
    protected void installDefaults() {
        super.installDefaults();
        TextAntiAliasing.enableTextAntiAliasing(menuItem);
    }

    public static ComponentUI createUI(final JComponent c) {
        return new RadioButtonMenuItemUI();
    }

}
