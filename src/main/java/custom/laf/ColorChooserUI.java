/*
 * Delegates painting and default installation unchanged to the basic color chooser UI. The static
 * createUI gives Swing's UIManager a new instance for each component.
 */
package custom.laf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicColorChooserUI;

public class ColorChooserUI extends BasicColorChooserUI {

    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
    }

    @Override
    protected void installDefaults() {
        super.installDefaults();
    }

    public static ComponentUI createUI(final JComponent c) {
        return new ColorChooserUI();
    }

}
