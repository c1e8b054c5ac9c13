/*
 * Tool window toggle for the Diagram Navigator pane, with its own toolbar icon.
 */
package app.view2;

public class DiagramNavigatorPane extends ToolWindowPaneAction {

    /**
     * Constructor.
     */
    public DiagramNavigatorPane() {
        super("Diagram Navigator", "icons/JALTATOR/toolbar/DiagramNavigator.png");
    }
}
