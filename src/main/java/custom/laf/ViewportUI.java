/*
 * Leaves viewport painting and defaults to the basic delegate unchanged; createUI returns a new
 * instance for every viewport.
 */
package custom.laf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicViewportUI;

public class ViewportUI extends BasicViewportUI {

    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
    }

    protected void installDefaults(JComponent c) {
        super.installDefaults(c);
    }

    public static ComponentUI createUI(JComponent c) {
        return new ViewportUI();
    }
}
