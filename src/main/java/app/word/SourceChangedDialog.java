/*
 * Asks whether changes in the exported Word file should be imported, with a remember-this-choice
 * option passed to the base class. OK sets accepted to true and Cancel sets it to false, and each
 * then closes. The caller reads the answer through isAccepted after the dialog returns.
 */
package app.word;

import java.awt.Component;

import javax.swing.UIManager;

import app.dialog.DialogWindow;

public class SourceChangedDialog extends app.dialogs.RememberChoiceDialog {
    /**
	 * <p>Constructor SourceChangedDialog.</p>
	 */
	
	public SourceChangedDialog() {
        super(Messages.get("Source File Changed"),
                Messages.get("The exported Word file has been changed.") + "\n"
                + Messages.get("Do you want to import the changes from this file?"),
                Messages.get("Use this as the default and do not ask again"), false, OK_CANCEL_BUTTONS);
    }

    public Component createFilePanel() {
        // Returning null means this dialog supplies no file panel; only the message and the
        // remember option are shown.
        return null;
    }

    @Override
    protected void onConfirm() {
        this.accepted = true;
        this.closeDialog();
    }

    @Override
    protected void onCancel() {
        this.accepted = false;
        this.closeDialog();
    }

    /**
	 * <p>main.</p>
	 *
	 * @param args an array of {@link java.lang.String} objects.
	 * @throws java.lang.Throwable if any.
	 */
	
	public static void main(String[] args) throws Throwable {
        UIManager.setLookAndFeel(
                UIManager.getSystemLookAndFeelClassName());
        DialogWindow dialog = DialogWindow.create(null, true);
        dialog.setContent(new SourceChangedDialog());
        dialog.prepare();
        dialog.showDialog();
    }
    
    /**
	 * <p>isAccepted.</p>
	 *
	 * @return a boolean.
	 */
	
	public boolean isAccepted() {
        // This stays false unless onConfirm ran, so closing the dialog by any other route reads as
        // a refusal.
        return this.accepted;
    }
    
    private boolean accepted = false;
    
    private static final long serialVersionUID = 3253083776856777329L;
}
