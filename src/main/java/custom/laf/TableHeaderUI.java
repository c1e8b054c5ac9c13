/*
 * Behaves like the basic table-header delegate: paint and installDefaults only call the base
 * class, and each header gets a fresh instance.
 */
package custom.laf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableHeaderUI;

public class TableHeaderUI extends BasicTableHeaderUI {

    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
    }

    protected void installDefaults() {
        super.installDefaults();
    }

    public static ComponentUI createUI(JComponent c) {
        return new TableHeaderUI();
    }
}
