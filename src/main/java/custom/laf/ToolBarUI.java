/*
 * Forwards painting and default installation to the basic tool-bar delegate unchanged, creating a
 * new instance for each tool bar.
 */
package custom.laf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolBarUI;

public class ToolBarUI extends BasicToolBarUI {

    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
    }

    protected void installDefaults() {
        super.installDefaults();
    }

    public static ComponentUI createUI(JComponent c) {
        return new ToolBarUI();
    }
}
