/*
 * Paints a check-box menu item in three layers: the selection background first, then the text over
 * it, then the check indicator on top. All three are placed from a text rectangle measured at the
 * start of each paint. Text anti-aliasing is switched on once the base defaults are installed.
 */
package custom.laf;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicCheckBoxMenuItemUI;

import app.ui.painter.TextAntiAliasing;
import v.paint.MenuItemPainter;

public class CheckBoxMenuItemUI extends BasicCheckBoxMenuItemUI {

    /**
     * One rectangle is shared by every instance; each paint hands it to measureText before
     * paintText reads it.
     */
    private static Rectangle textRect = new Rectangle();
    
    public void paint(Graphics g, JComponent c) {
        JCheckBoxMenuItem b = (JCheckBoxMenuItem) c;
        MenuItemPainter.measureText(b,b.getText(), g.getFontMetrics(), textRect);
        MenuItemPainter.paintSelection(g, b, selectionBackground);
        paintText(g, b, textRect, b.getText());
        MenuItemPainter.paintCheckIndicator(b, checkIcon, selectionForeground, g);
    }
    
    protected void installDefaults() {
        super.installDefaults();
        TextAntiAliasing.enableTextAntiAliasing(menuItem);
    }

    public static ComponentUI createUI(JComponent c) {
        return new CheckBoxMenuItemUI();
    }
}
