/*
 * Supplies the invite step of a ShareSession for one diagram. layoutForm must run before
 * confirmSend: it initializes the session's message field with the stored context and ids, then
 * adds the diagram rows. confirmSend passes the same values to the field's send and returns its
 * outcome.
 */
package diagram.share;

import app.diagram.Diagram2;
import app.i18n.LanguageManager;
import app.layout.ConstraintBuilder;
import app.sync2.TeamworkManager;
import app.teamwork3.InvalidSessionException;

class ShareLinkAction implements ShareHandler {

    private final TeamworkManager context;
    private final String diagramId;
    private final String projectId;
    private final String userId;
    private final Diagram2 diagram;

    public ShareLinkAction(TeamworkManager context, String diagramId, String projectId, String userId, Diagram2 d) {
        this.context = context;
        this.diagramId = diagramId;
        this.projectId = projectId;
        this.userId = userId;
        this.diagram = d;
    }

    @Override
    public boolean confirmSend(ShareSession session) {
        return session.getMessageField().send(this.context, this.diagramId, this.projectId, this.userId);
    }

    @Override
    public void layoutForm(ShareSession session, ConstraintBuilder cb) throws InvalidSessionException {
        // The message field is initialized before the diagram rows are added, so it occupies the
        // rows above them in the constraint builder.
        session.getMessageField().initialize(this.context, this.diagramId, this.projectId, this.userId);
        addInviteRow(diagram, cb, session);
    }

    private void addInviteRow(Diagram2 d, ConstraintBuilder cb, ShareSession sd) {
        // Without a diagram, no rows or warnings are added and the form contains only the message
        // field.
        if (d == null)
            return;

        // The builder is given the same ConstraintBuilder and session, so any warning it shows
        // lands on the next row of this form.
        new InviteRowAdder(this, d, sd, cb).start7();
    }

    @Override
    public String getLabelText() {
        return LanguageManager.getInstance().translate("Invite others to view this diagram");
    }

}
