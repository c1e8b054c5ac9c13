/*
 * Keeps basic panel behaviour but enables text anti-aliasing on each panel after the superclass
 * installs its defaults.
 */
package custom.laf;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

import app.ui.painter.TextAntiAliasing;

public class PanelUI extends BasicPanelUI {

    @Override
    protected void installDefaults(JPanel p) {
        super.installDefaults(p);
        TextAntiAliasing.enableTextAntiAliasing(p);
    }

    public static ComponentUI createUI(final JComponent c) {
        return new PanelUI();
    }

}
