/*
 * Uses the basic formatted text field UI unchanged, with createUI returning a new instance for
 * each component.
 */
package custom.laf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicFormattedTextFieldUI;

public class FormattedTextFieldUI extends BasicFormattedTextFieldUI {

    public static ComponentUI createUI(JComponent c) {
        return new FormattedTextFieldUI();
    }

}
