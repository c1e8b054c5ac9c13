/*
 * Forwards every action event to the panel's overwrite method, ignoring the event's contents.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener
{
	final ConflictSortPanel target;

	ActionForwarder(ConflictSortPanel conflictsortpanel)
	{
		target = conflictsortpanel;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		target.overwrite();
	}
}
