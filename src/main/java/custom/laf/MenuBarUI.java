/*
 * Delegates menu bar painting and default installation unchanged to the basic menu bar UI.
 * createUI returns a new instance for each bar.
 */
package custom.laf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuBarUI;

public class MenuBarUI extends BasicMenuBarUI {

    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
    }

    @Override
    protected void installDefaults() {
        super.installDefaults();
    }
    
    public static ComponentUI createUI(final JComponent c) {
        return new MenuBarUI();
    }

}
