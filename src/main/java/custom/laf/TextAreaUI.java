/*
 * Basic text-area delegate that enables text anti-aliasing on the component after the base
 * installUI has finished setting it up.
 */
package custom.laf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;

import app.ui.painter.TextAntiAliasing;

public class TextAreaUI extends BasicTextAreaUI {

    public void installUI(JComponent c) {
        super.installUI(c);
        TextAntiAliasing.enableTextAntiAliasing(c);
    }

    public static ComponentUI createUI(JComponent c) {
        return new TextAreaUI();
    }

}
