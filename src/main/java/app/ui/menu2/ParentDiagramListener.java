/*
 * Saves the show-parent-model choice to the shared options, then rebuilds the tree root's children
 * so the change shows at once.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.settings2.OptionsRegistry;

class ParentDiagramListener implements ActionListener
{
	final TreeContextMenu menu;

	ParentDiagramListener(TreeContextMenu menu) {
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) 
	{
		OptionsRegistry.getInstance().getProjectTreeOptions().
				setShowParentModel(menu.showParentDiagramItem.isSelected());
		menu.getSelectedGlossaries();
	}
	
}
