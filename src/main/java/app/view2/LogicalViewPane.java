/*
 * Tool window toggle for the Logical View pane, with its icon.
 */
package app.view2;

public class LogicalViewPane extends ToolWindowPaneAction {

    /**
     * Constructor.
     */
    public LogicalViewPane() {
        super("Logical View", "icons/JALTATOR/toolbar/LogicalView.png");
    }
}
