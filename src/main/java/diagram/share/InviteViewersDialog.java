package diagram.share;

import javax.swing.JComponent;

import app.diagram.Diagram2;
import app.sync2.TeamworkManager;

/**
 * Invites viewers to a diagram of a teamwork project: the invitation dialog for the project and the
 * diagram's id (a diagram has no wireframe state).
 */
public final class InviteViewersDialog {

    private InviteViewersDialog() {
    }

    public static void show(JComponent parent, TeamworkManager manager, String projectId, String diagramId,
            String label, Diagram2 diagram) {
        InvitationDialog.showInvitation(parent, manager, projectId, diagramId, null, diagram);
    }
}
