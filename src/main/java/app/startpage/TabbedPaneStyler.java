/*
 * Applied by the JIDE docking manager to its tabbed panes: tabs go on top, are resized to fit the
 * available width, and use the default tab shape.
 */
package app.startpage;

import com.jidesoft.docking.DockingManager.TabbedPaneCustomizer;
import com.jidesoft.swing.JideTabbedPane;

class TabbedPaneStyler implements TabbedPaneCustomizer {
    final AltaLix owner;

    TabbedPaneStyler(AltaLix owner1) {
        owner = owner1;
    }

    public void customize(JideTabbedPane jtp) {
        jtp.setTabPlacement(JideTabbedPane.TOP);
        jtp.setTabResizeMode(JideTabbedPane.RESIZE_MODE_FIT);
        jtp.setTabShape(JideTabbedPane.SHAPE_DEFAULT);
    }
}
