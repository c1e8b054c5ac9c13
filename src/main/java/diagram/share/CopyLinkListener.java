/*
 * Copies the share-link text field's contents to the system clipboard when its button fires. It
 * then selects the whole field and gives it focus, so the user sees exactly which text was copied.
 */
package diagram.share;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class CopyLinkListener implements ActionListener {

    final JTextField t1;
    final ShareLinkDialogPanel owner;

    CopyLinkListener(ShareLinkDialogPanel owner, JTextField t1) {
        this.owner = owner;
        this.t1 = t1;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        StringSelection selection = new StringSelection(t1.getText());
        // A null owner means no callback is made when another application later replaces the
        // clipboard contents.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, null);
        t1.selectAll();
        t1.requestFocus();
    }
}
