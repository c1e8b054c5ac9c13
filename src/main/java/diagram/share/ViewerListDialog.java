package diagram.share;

import java.awt.Component;

import app.sync2.TeamworkManager;

/**
 * The viewers of a diagram of a teamwork project, titled with the diagram's label (a diagram has no
 * wireframe state).
 */
public final class ViewerListDialog {

    private ViewerListDialog() {
    }

    public static boolean show(Component parent, TeamworkManager manager, String projectId, String diagramId,
            String label) {
        return ViewersSharePanel.showViewers(parent, manager, projectId, diagramId, null, label);
    }
}
