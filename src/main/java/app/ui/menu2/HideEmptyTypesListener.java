/*
 * Stores the hide-empty-types choice in the shared project-tree options. The state is read from
 * the clicked check box, so the event source must be a JCheckBoxMenuItem.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

import app.settings2.OptionsRegistry;

class HideEmptyTypesListener implements ActionListener
{
	final TreeContextMenu menu;
	
	HideEmptyTypesListener(TreeContextMenu menu) {
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) {
		OptionsRegistry.getInstance().
				getProjectTreeOptions().setHideEmptyTypes(((JCheckBoxMenuItem) e.getSource()).isSelected());
	}
	
}
