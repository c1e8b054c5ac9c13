package app.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

/**
 * Listener for the remove button in the action bar. Forwards the event to the
 * delete action that fits the current selection.
 */
class DelegatingActionListener implements ActionListener
{
	final RequirementTablePanel owner;
	DelegatingActionListener(RequirementTablePanel _obj) { owner = _obj; }

	/**
	 * The delete action is rebuilt on every click, so it always reflects the selection at that
	 * moment; a null action means nothing can be deleted and the click is ignored.
	 */
	public void actionPerformed(ActionEvent e)
	{
		AbstractAction delete = owner.createDeleteAction();
		if (delete != null)
			delete.actionPerformed(e);
	}
}
