/*
 * Tool window toggle for the Stencil pane, with its icon.
 */
package app.view2;

public class StencilPane extends ToolWindowPaneAction {

    /**
     * Constructor.
     */
    public StencilPane() {
        super("Stencil", "icons/JALTATOR/toolbar/Stencil.png");
    }
}
