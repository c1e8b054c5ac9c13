/*
 * Stores the group-by-category choice from the clicked check box in the shared project-tree
 * options; the menu reference is kept but not read.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

import app.settings2.OptionsRegistry;

class GroupByCategoryMenuListener implements ActionListener
{
	final EvneRenMenu menu;

	GroupByCategoryMenuListener(EvneRenMenu menu)
	{
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) {
		OptionsRegistry.getInstance().
				getProjectTreeOptions().setGroupByCategory(((JCheckBoxMenuItem) e.getSource()).isSelected());
	}

}
