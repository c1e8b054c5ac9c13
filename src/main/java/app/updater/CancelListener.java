/*
 * On a pause-button click, calls togglePause on the owning process's notifier.
 */
package app.updater;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
	final UpdateProcess owner;

	CancelListener(UpdateProcess owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.listener.togglePause();
	}
}
