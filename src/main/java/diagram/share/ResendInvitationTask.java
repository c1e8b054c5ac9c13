/*
 * Runnable queued by ResendInvitationEditor that resends an invitation to the viewer of the edited
 * row. It copies that viewer's id, name and email into a one-element recipient list. It passes the
 * list to the tracking data's sendInvitations with the table's project id and a single model id
 * and name. On success the viewer is removed while editing is still active; on an invalid session
 * the error is logged and shown in a dialog.
 */
package diagram.share;

import com.vp.selritia.model.TWKSelriTiaUser;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.table.TableCellEditor;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.teamwork3.InvalidSessionException;
import app.util.Logger;

class ResendInvitationTask implements Runnable {
    
    final ResendInvitationEditor editor;

    ResendInvitationTask(ResendInvitationEditor editor) {
        this.editor = editor;
    }
        
    @Override
    public void run() {

        ArrayList<TWKSelriTiaUser> recipients = new ArrayList<TWKSelriTiaUser>();
        TWKSelriTiaUser recipient = new TWKSelriTiaUser();
        recipient.setId(editor.viewer.getId());
        recipient.setName(editor.viewer.getName());
        recipient.setEmail(editor.viewer.getEmail());
        recipients.add(recipient);

        try {
            editor.viewersTable.context.getTrackingData().sendInvitations(new ArrayList(), 
                recipients,
                editor.viewersTable.projectId,
                false,
                new String[] {editor.viewersTable.modelId},
                new String[] {editor.viewersTable.modelName},
                null,
                null);

            // getCellEditor is null once the table has stopped editing. The viewer removal and the
            // label reset then only happen while an edit is still open.
            TableCellEditor tableCellEditor = editor.viewersTable.getCellEditor();
            if (tableCellEditor != null) {
                ViewerTableModel model = (ViewerTableModel)editor.table.getModel();
                model.removeViewer(editor.viewer);
                tableCellEditor.stopCellEditing();
                editor.label.setText("<html><i><u>" + LanguageManager.getInstance().translate("Resend Invitation") + "</u></i></html>"); //NOI18N
            }
            
        } catch (InvalidSessionException e) {
            Logger.logError(e);   
            // The label is reset before the dialog opens, so it no longer reads Sending while the
            // error is shown.
            editor.label.setText("<html><i><u>" + LanguageManager.getInstance().translate("Resend Invitation") + "</u></i></html>"); //NOI18N
            Dialogs.showMessage(editor.table, e.getMessage(), LanguageManager.getInstance().translate("Resend Invitation"), JOptionPane.ERROR_MESSAGE); //NOI18N
        }
    }
}
