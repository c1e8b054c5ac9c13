/*
 * Paints check-box menu items with one of four image icons, chosen on every paint from whether the
 * item is selected and enabled. Layout and drawing are otherwise left to the basic Swing menu-item
 * UI.
 */
package app.ui.menu;

import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicCheckBoxMenuItemUI;

import app.util.ResourceLoader2;

public class CheckBoxMenuItemUI
extends BasicCheckBoxMenuItemUI 
{
    /**
     * The four icons are loaded once, when the class is initialised, and shared by every instance
     * of this UI.
     */
    private static final Icon checkedIcon;
    private static final Icon uncheckedIcon;
    private static final Icon disabledCheckedIcon;
    private static final Icon disabledUncheckedIcon;

    static {
        final ResourceLoader2 loader = ResourceLoader2.getInstance();
        checkedIcon = loader.loadIcon("images/checked.gif");
        uncheckedIcon = loader.loadIcon("images/unchecked.gif");
        disabledCheckedIcon = loader.loadIcon("images/d_checked.gif");
        disabledUncheckedIcon = loader.loadIcon("images/d_unchecked.gif");
    }

    @Override
    public void paint(final Graphics g, final JComponent c)
    {
        final JCheckBoxMenuItem item = (JCheckBoxMenuItem) c;
        if (item.isSelected()) {
            if (item.isEnabled()) {
                // checkIcon is the inherited field the basic UI draws, so it must be set before
                // super.paint; for example, a selected but disabled item gets disabledCheckedIcon.
                this.checkIcon = checkedIcon;
            } else {
                this.checkIcon = disabledCheckedIcon;
            }
        } else {
            if (item.isEnabled()) {
                this.checkIcon = uncheckedIcon;
            } else {
                this.checkIcon = disabledUncheckedIcon;
            }
        }
        super.paint(g, c);
    }
}
