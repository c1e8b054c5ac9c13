/*
 * Mouse listener on the editor's Resend Invitation label. Every click, whatever its button or
 * count, calls the editor's startResend.
 */
package diagram.share;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ResendClickListener extends MouseAdapter {

    final SharedViewersTable viewersTable;
    final ResendInvitationEditor editor;
    
    ResendClickListener(ResendInvitationEditor editor, SharedViewersTable viewersTable) {
        this.editor = editor;
        this.viewersTable = viewersTable;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        editor.startResend();
    }
}
