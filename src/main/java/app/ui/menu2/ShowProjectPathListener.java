/*
 * Stores the show-project-path choice in the shared project-tree options. The state is read from
 * the clicked check box, so the event source must be a JCheckBoxMenuItem.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

import app.settings2.OptionsRegistry;

class ShowProjectPathListener implements ActionListener
{
	final EvneRenMenu menu;

	ShowProjectPathListener(EvneRenMenu menu)
	{
		this.menu = menu;
	}
	public void actionPerformed(ActionEvent e)
	{
		OptionsRegistry.getInstance().getProjectTreeOptions().setShowProjectPath(((JCheckBoxMenuItem)e.getSource()).isSelected());
	}

}
