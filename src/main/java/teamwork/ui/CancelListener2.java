/*
 * Forwards a Cancel button press to the dialog, which closes without checking conflicts.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener2
	implements ActionListener
{
	final PatternSyncDialog dialog;

	CancelListener2(PatternSyncDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		this.dialog.onCancel();
	}
}
