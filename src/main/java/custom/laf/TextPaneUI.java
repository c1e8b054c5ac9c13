/*
 * Plain basic text-pane delegate; createUI only returns a fresh instance per pane.
 */
package custom.laf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextPaneUI;

public class TextPaneUI extends BasicTextPaneUI {

    public static ComponentUI createUI(JComponent c) {
        return new TextPaneUI();
    }

}
