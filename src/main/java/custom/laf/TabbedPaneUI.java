/*
 * Basic tabbed-pane delegate that turns on text anti-aliasing for the tab pane once the base
 * defaults are installed; painting is left entirely to the base class.
 */
package custom.laf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

import app.ui.painter.TextAntiAliasing;

public class TabbedPaneUI extends BasicTabbedPaneUI {

    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
    }

    protected void installDefaults() {
        super.installDefaults();
        TextAntiAliasing.enableTextAntiAliasing(tabPane);
    }

    public static ComponentUI createUI(JComponent c) {
        return new TabbedPaneUI();
    }
}
