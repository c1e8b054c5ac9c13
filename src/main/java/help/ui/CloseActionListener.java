/*
 * Handles the help dialog's close action by letting the help panel store its bounds if requested
 * and drop its window references, then closing the dialog itself.
 */
package help.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dialog.BaseDialog2;

class CloseActionListener implements ActionListener
{
    final HelpPanel owner;
    final boolean saveBounds;
    final BaseDialog2 dialog;

    CloseActionListener(HelpPanel owner, boolean argSaveBounds, BaseDialog2 argDialog)
    {
        this.owner = owner;
        this.saveBounds = argSaveBounds;
        this.dialog = argDialog;
    }

	public void actionPerformed(ActionEvent ev)
	{
        owner.closeWindow(saveBounds);
        dialog.close();
	}
}
