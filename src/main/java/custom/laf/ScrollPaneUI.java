/*
 * Delegates scroll pane painting and default installation unchanged to the basic scroll pane UI.
 * createUI returns a new instance for each scroll pane.
 */
package custom.laf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicScrollPaneUI;

public class ScrollPaneUI extends BasicScrollPaneUI {

    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
    }

    @Override
    protected void installDefaults(JScrollPane scrollPane) {
        super.installDefaults(scrollPane);
    }

    public static ComponentUI createUI(final JComponent c) {
        return new ScrollPaneUI();
    }

}
