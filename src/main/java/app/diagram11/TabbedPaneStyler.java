/*
 * Gives each tabbed pane that the docking manager passes in tabs placed on top, resized to fit the
 * available width, and drawn in the default shape.
 */
package app.diagram11;

import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.JideTabbedPane;

class TabbedPaneStyler implements DockingManager.TabbedPaneCustomizer {
    final MainWindow frame;

    TabbedPaneStyler(MainWindow frame2) {
        this.frame = frame2;
    }

    @Override
    public void customize(JideTabbedPane tabbedPane) {
        tabbedPane.setTabPlacement(JideTabbedPane.TOP);
        tabbedPane.setTabResizeMode(JideTabbedPane.RESIZE_MODE_FIT);
        tabbedPane.setTabShape(JideTabbedPane.SHAPE_DEFAULT);
    }
}
