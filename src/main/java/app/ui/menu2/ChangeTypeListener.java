/*
 * Hands the chosen model elements to the explorer presenter's type change action, together with
 * the root window of the component that opened the menu.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.model.ModelElement3;
import app.dependents.ExplorerEvents;

class ChangeTypeListener implements ActionListener
{
	final TreeContextMenu2 menu;
	final ModelElement3[] elements;

	ChangeTypeListener( TreeContextMenu2 menu, ModelElement3[] elements)
	{
		this.menu = menu;
		this.elements = elements;
	}

	public void actionPerformed( ActionEvent e)
	{
		ExplorerEvents.getInstance().getPresenter().changeType( elements, SwingUtilities.getRoot( menu.getInvoker()));
	}
}
