package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dependents.ExplorerEvents;
import app.model.ActionTarget;

/** Called when one of the items in a file list is chosen; looks up its target and executes it. */
class FileListItemListener implements ActionListener
{
	FileListItemListener(FileListPopup component) { this.owner = component; }
	final FileListPopup owner;
	public void actionPerformed(ActionEvent event)
	{
		// Unknown commands give null and the click is silently ignored.
		ActionTarget target = ExplorerEvents.getInstance().getPresenter().findActionTarget(event.getActionCommand());
		if (target != null)
		{
			// The argument 3 is passed to execute unchanged on every selection.
			target.execute(3);
		}
	}
}
