/*
 * Forwards each change event of a registered button to its ButtonGroupModel's updateSelection. The
 * event source is cast to AbstractButton, so this listener only fits buttons.
 */
package app.ui.laf;

import javax.swing.AbstractButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class GroupChangeListener implements ChangeListener
{
	final ButtonGroupModel group;

	GroupChangeListener(ButtonGroupModel group)
	{
		this.group = group;
	}

	public void stateChanged(ChangeEvent evt)
	{
		AbstractButton b = (AbstractButton)evt.getSource();
		group.updateSelection(b);
	}
}
