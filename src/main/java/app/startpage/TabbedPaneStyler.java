package app.startpage;

import com.jidesoft.docking.DockingManager.TabbedPaneCustomizer;
import com.jidesoft.swing.JideTabbedPane;

/**
 * Styles every tabbed pane the docking manager creates, with tabs on top and a fixed shape.
 */
class TabbedPaneStyler implements TabbedPaneCustomizer {
    final AltaLix owner;

    TabbedPaneStyler(AltaLix owner1) {
        owner = owner1;
    }

    public void customize(JideTabbedPane jtp) {
        jtp.setTabPlacement(1);
        jtp.setTabResizeMode(2);
        jtp.setTabShape(0);
    }
}
