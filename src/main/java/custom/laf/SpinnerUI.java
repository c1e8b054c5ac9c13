/*
 * Adds nothing over the basic spinner delegate: painting and defaults go straight to the base
 * class, and createUI gives each spinner a new instance.
 */
package custom.laf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSpinnerUI;

public class SpinnerUI extends BasicSpinnerUI {

    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
    }

    protected void installDefaults() {
        super.installDefaults();
    }

    public static ComponentUI createUI(JComponent c) {
        return new SpinnerUI();
    }
}
