/*
 * Basic text-field delegate that enables text anti-aliasing once defaults are installed and fixes
 * the preferred height at 25 pixels.
 */
package custom.laf;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextFieldUI;

import app.ui.painter.TextAntiAliasing;

public class TextFieldUI extends BasicTextFieldUI {

    protected void installDefaults() {
        super.installDefaults();
        TextAntiAliasing.enableTextAntiAliasing(getComponent());
    }

    public static ComponentUI createUI(JComponent c) {
        return new TextFieldUI();
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        // The width still comes from the base computation, so only the height is overridden,
        // whatever the font size.
        return new Dimension(super.getPreferredSize(c).width, 25);
    }

}
