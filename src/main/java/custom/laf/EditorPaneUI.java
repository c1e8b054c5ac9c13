/*
 * Uses the basic editor pane UI unchanged, with createUI returning a new instance for each
 * component.
 */
package custom.laf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicEditorPaneUI;

public class EditorPaneUI extends BasicEditorPaneUI {

    public static ComponentUI createUI(JComponent c) {
        return new EditorPaneUI();
    }

}
