/*
 * Turns a choice in the popup into the host's selection: when the controller's button is an
 * ActionSource, the chosen item's Action becomes its selected Action.
 */
package app.menu4;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Action;

import app.dropdown.ActionSource;

class ActionSelectionListener implements ActionListener
{
	final ActionMenuController controller;
	
	ActionSelectionListener(ActionMenuController controller)
	{
		this.controller = controller;
	}

	public void actionPerformed (ActionEvent e)
	{
		if (controller.button instanceof ActionSource)
		{
			
			// The source is the radio item built around an Action, so getAction returns that
			// Action.
			Action action = ((AbstractButton) e.getSource()).getAction();
			((ActionSource) controller.button).setSelectedAction(action);
		}
	}
}
