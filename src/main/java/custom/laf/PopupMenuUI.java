/*
 * Delegates popup menu painting and default installation to the basic popup menu UI. The override
 * widens installDefaults from protected to public.
 */
package custom.laf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPopupMenuUI;

public class PopupMenuUI extends BasicPopupMenuUI {

    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
    }

    @Override
    public void installDefaults() {
        super.installDefaults();
    }

    public static ComponentUI createUI(final JComponent c) {
        return new PopupMenuUI(); 
    }

}
