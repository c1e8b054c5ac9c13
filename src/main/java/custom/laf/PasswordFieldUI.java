/*
 * Uses the basic password field UI unchanged, with createUI returning a new instance for each
 * component.
 */
package custom.laf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPasswordFieldUI;

public class PasswordFieldUI extends BasicPasswordFieldUI {

    public static ComponentUI createUI(JComponent c) {
        return new PasswordFieldUI();
    }

}
