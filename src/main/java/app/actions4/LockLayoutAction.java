/*
 * Tool action whose execute calls hideAll on the dock host it was built with; it reports itself
 * enabled at all times.
 */
package app.actions4;

import app.diagram11.DiagramDockHost;
import app.model.ToolItem;

public class LockLayoutAction extends ToolItem {
    private DiagramDockHost manager;

    public LockLayoutAction(DiagramDockHost manager) {
        this.manager = manager;
    }

    public void execute() {
        this.manager.hideAll();
    }

    public boolean isEnabled() {
        return true;
    }
}
