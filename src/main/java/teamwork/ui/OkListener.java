/*
 * Forwards an OK button press to the dialog, which closes only after the conflict check passes.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener
	implements ActionListener
{
	final PatternSyncDialog dialog;

	OkListener(PatternSyncDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		this.dialog.onOk();
	}
}
