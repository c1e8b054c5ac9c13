/*
 * Opens referenced-project management through the action handler captured when the item was built,
 * parented on the tree's top-level container. The field named project holds that handler.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.galriza.DiagramActionHandler;

class ManageProjectListener implements ActionListener
{
	final DiagramActionHandler project;
	final EvneRenMenu menu;

	ManageProjectListener(EvneRenMenu menu, DiagramActionHandler project)
	{
		this.menu = menu;
		this.project = project;
	}


	public void actionPerformed(ActionEvent e)
	{
		this.project.manageReferencedProject(SwingUtilities.getRoot(menu.tree));
	}
}
