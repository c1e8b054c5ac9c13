/*
 * Tool window toggle for the Model Explorer pane, using the model tree icon.
 */
package app.view2;

public class ModelExplorerPane extends ToolWindowPaneAction {

    /**
     * Constructor.
     */
    public ModelExplorerPane() {
        super("Model Explorer", "icons/JALTATOR/toolbar/ModelTreePane.png");
    }
}
