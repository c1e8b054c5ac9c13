/*
 * Asks for confirmation before a commit that overrides the server revision with the local one,
 * translating the warning and title through LanguageManager. On Yes it looks up node info for the
 * selected project and reloads the panel's host only when that info exists and is enabled.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.model8.NodeInfo;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;

class OverrideRevisionListener implements ActionListener {

    final TeamworkPanel2 owner;

    OverrideRevisionListener( TeamworkPanel2 owner ) {this.owner = owner;}


    @Override
    public void actionPerformed( ActionEvent e )
    {
        LanguageManager lang = LanguageManager.getInstance();
        // Both strings go through translate before display, so the dialog shows whatever that call
        // returns for them.
        String message = "Commit and override server revision by local " +
                "will commit all local change to server (without conflict).\nThis process will be slow and may " +
                "overwrite changes from your team members.\nThis option is not for normal usage. If there are any " +
                "questions, please contact Visual Paradigm support team,\nsupport-team@visual-paradigm.com";
        String title = "Commit and Override Server Revision by Local";
        int option = Dialogs.showConfirmDialog(SwingUtilities.getRoot(owner), lang.translate(message), lang.translate(title),
                JOptionPane.YES_NO_OPTION);
        // Yes is the confirming button; any other choice, including closing the
        // dialog, does nothing.
        if (option == JOptionPane.YES_OPTION)
        {
            // A null result or disabled info ends the action without a reload.
            NodeInfo info = owner.projectActions.findNodeInfo(SwingUtilities.getRoot(owner), owner.getSelectedProject());
            if (info != null && info.isEnabled())
            {
                owner.reloadHost();
            }
        }
    }
}
