/*
 * Uses the Metal combo box UI unchanged, with createUI returning a new instance for each
 * component.
 */
package custom.laf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalComboBoxUI;

public class ComboBoxUI extends MetalComboBoxUI {

    public static ComponentUI createUI(final JComponent c) {
        return new ComboBoxUI();
    }

}
