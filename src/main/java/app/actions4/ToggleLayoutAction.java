/*
 * Tool action whose execute calls restoreLayout on the dock host it was built with; it reports
 * itself enabled at all times.
 */
package app.actions4;

import app.diagram11.DiagramDockHost;
import app.model.ToolItem;

public class ToggleLayoutAction extends ToolItem {
    private DiagramDockHost manager;

    public ToggleLayoutAction(DiagramDockHost manager) {
        this.manager = manager;
    }

    public void execute() {
        this.manager.restoreLayout();
    }

    public boolean isEnabled() {
        return true;
    }
}
