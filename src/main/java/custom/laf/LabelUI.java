/*
 * Keeps basic label painting but turns on text anti-aliasing for each label when its defaults are
 * installed.
 */
package custom.laf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicLabelUI;

import app.ui.painter.TextAntiAliasing;

public class LabelUI extends BasicLabelUI {

    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
    }

    @Override
    protected void installDefaults(JLabel label) {
        super.installDefaults(label);
        // Runs after the superclass installs defaults, so the anti-aliasing setting is applied on
        // top of them.
        TextAntiAliasing.enableTextAntiAliasing(label);
    }

    public static ComponentUI createUI(final JComponent c) {
        return new LabelUI();
    }

}
