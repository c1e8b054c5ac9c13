package app.actions4;

import app.diagram11.DiagramDockHost;
import app.model.ToolItem;

/**
 * Closes the "Standard" frame; it is enabled only while the host has a "Standard" frame.
 */
public class SelectStandardLayoutAction extends ToolItem {
    private DiagramDockHost manager;

    public SelectStandardLayoutAction(DiagramDockHost manager) {
        this.manager = manager;
    }

    public void execute() {
        this.manager.closeFrame("Standard");
    }

    public boolean isEnabled() {
        return this.manager.hasFrame("Standard");
    }
}
