/*
 * A modal prompt for the commit comment. askCommitComment shows the dialog and returns the entered
 * text, or null when cancelled. The comment panel offers the manager's pending ids as earlier
 * comments. The TeamworkManager reaches setArguments through the constructor's argument array, and
 * createCommentPanel reads it from there.
 */
package teamwork.ui;

import java.awt.Component;
import java.util.List;

import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.sync2.TeamworkManager;

/**
 * Prompts for a commit comment.
 */
public class CommitCommentDialog extends BaseDialog {

    public static String askCommitComment(Component parent, TeamworkManager manager) {
        DialogWindow dlg = DialogWindow.create(parent, true, 4);

        CommitCommentDialog panel = new CommitCommentDialog(manager);

        dlg.setContent(panel);
        dlg.setTitle(LanguageManager.getInstance().translate("Commit"));

        dlg.setSize(500, 250);

        // On OK an empty comment becomes "". Any other result returns null, which
        // means cancelled.
        if(dlg.getResult() == DialogWindow.OK)
            {
            String sComment = panel.getComment();

            return sComment == null ? "" : sComment;
        }

        return null;
    }

    public CommitCommentDialog(TeamworkManager context) {
        // The manager travels as the only argument, and setArguments takes it back from index 0.
        super(null, null, OK_CANCEL_BUTTONS, new Object[] { context });
    }

    @Override
    protected void setArguments(Object[] arguments) {
        super.setArguments(arguments);
        this.context = (TeamworkManager) arguments[0];
    }

    public Component getOwnerComponent() {
        return null;
    }

    @Override
    public Component createCommentPanel() {
        String[] comments = null;
        // A null list leaves comments null, so the history combo holds only the placeholder.
        List ids = this.context.getPendingIds(false);
        if(ids != null) {
            comments = (String[]) ids.toArray(new String[ids.size()]);
        }

        CommentPanel panel = new CommentPanel(LanguageManager.getInstance().translate(
            "Input the commit comment:"), comments);

        this.commentPanel = panel;
        return panel;
    }

    /**
     * Reads the panel that createCommentPanel built, so it depends on that call having run.
     */
    public String getComment() {
        return this.commentPanel.getComment();
    }

    @Override
    protected void onOk() {
        super.onOk();

        // The result is set before close so it is in place when the window reports it.
        setResult(0);
        close();
    }

    @Override
    protected void onCancel() {
        super.onCancel();

        setResult(2);
        close();
    }

    private TeamworkManager context;

    private CommentPanel commentPanel;

}
