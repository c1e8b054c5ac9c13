/*
 * Tool action whose execute calls showAll on the dock host it was built with; it reports itself
 * enabled at all times.
 */
package app.actions4;

import app.diagram11.DiagramDockHost;
import app.model.ToolItem;

public class ResetLayoutAction extends ToolItem {
    private DiagramDockHost manager;

    public ResetLayoutAction(DiagramDockHost manager) {
        this.manager = manager;
    }

    public void execute() {
        this.manager.showAll();
    }

    public boolean isEnabled() {
        return true;
    }
}
