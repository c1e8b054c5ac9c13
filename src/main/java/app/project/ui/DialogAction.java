/*
 * Button action that stores its accept value in a shared ConfirmFlag and then closes the dialog.
 * The flag is set before close, so the code that opened the dialog can read the choice after the
 * dialog returns.
 */
package app.project.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.dialog.BaseDialog2;

class DialogAction extends AbstractAction {

    private BaseDialog2 parent;
    private ConfirmFlag confirmFlag;
    private boolean accept;

    public DialogAction(final BaseDialog2 parent, final ConfirmFlag flag, final boolean accept) {
	this.parent = parent;
	this.confirmFlag = flag;
	this.accept = accept;
    }
    
    public void actionPerformed(final ActionEvent e) {
	confirmFlag.setConfirmed(accept);
	parent.close();
    }
}
