package app.diagram11;

import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.JideTabbedPane;

/**
 * Applies one fixed tab style to every tabbed pane the docking manager creates.
 */
class TabbedPaneStyler implements DockingManager.TabbedPaneCustomizer {
    final MainWindow frame;

    TabbedPaneStyler(MainWindow frame2) {
        this.frame = frame2;
    }

    @Override
    public void customize(JideTabbedPane tabbedPane) {
        // Tabs at the top (SwingConstants.TOP); resize mode and shape use JideTabbedPane's
        // constants for 2 and 0.
        tabbedPane.setTabPlacement(1);
        tabbedPane.setTabResizeMode(2);
        tabbedPane.setTabShape(0);
    }
}
