/*
 * Tool window toggle for the Diagram Overview pane, with its own toolbar icon.
 */
package app.view2;

public class DiagramOverviewPane extends ToolWindowPaneAction {

    /**
     * Constructor.
     */
    public DiagramOverviewPane() {
        super("Diagram Overview", "icons/toolbar/DiagramOverview.png");
    }
}
