/*
 * Paints radio menu items with one of four image icons, picked on every paint from whether the
 * item is selected and enabled. All other painting is left to the basic Swing radio menu-item UI.
 */
package app.ui.menu;

import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.plaf.basic.BasicRadioButtonMenuItemUI;

import app.util.ResourceLoader2;

public class RadioMenuItemUI
extends BasicRadioButtonMenuItemUI 
{
    /**
     * The four radio icons are loaded once, when the class is initialised, and shared by all
     * instances of this UI.
     */
    private static final Icon checkedIcon;
    private static final Icon uncheckedIcon;
    private static final Icon disabledCheckedIcon;
    private static final Icon disabledUncheckedIcon;

    static {
        final ResourceLoader2 loader = ResourceLoader2.getInstance();
        checkedIcon = loader.loadIcon("images/checkedRadio.gif");
        uncheckedIcon = loader.loadIcon("images/uncheckedRadio.gif");
        disabledCheckedIcon = loader.loadIcon("images/d_checkedRadio.gif");
        disabledUncheckedIcon = loader.loadIcon("images/d_uncheckedRadio.gif");
    }

    @Override
    public void paint(final Graphics g, final JComponent c)
    {
        final JRadioButtonMenuItem item = (JRadioButtonMenuItem)c;
        if (item.isSelected()) {
            if (item.isEnabled()) {
                // checkIcon is the inherited field the basic UI draws, so it has to be set before
                // super.paint; an unselected, disabled item, for example, gets
                // disabledUncheckedIcon.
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
