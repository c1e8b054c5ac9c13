/*
 * Tool action whose execute calls saveLayout on the dock host it was built with; it reports itself
 * enabled at all times.
 */
package app.actions4;

import app.diagram11.DiagramDockHost;
import app.model.ToolItem;

public class OpenLayoutAction extends ToolItem {
    private DiagramDockHost manager;

    public OpenLayoutAction(DiagramDockHost manager) {
        this.manager = manager;
    }

    public void execute() {
        this.manager.saveLayout();
    }

    public boolean isEnabled() {
        return true;
    }
}
