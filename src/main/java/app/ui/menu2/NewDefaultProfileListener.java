/*
 * Creates the repository's default profile through NameUtil, passing the tree and true, and then
 * refreshes that profile's stereotype element in the explorer tree. It does this only when the
 * menu's tree is a ModelExplorerTree.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.evneren.ModelExplorerTree;
import app.model.NameUtil;
import app.model.ProfileNode;

class NewDefaultProfileListener implements ActionListener {

	final ModelTreeMenu2 outer;

	NewDefaultProfileListener(ModelTreeMenu2 outer) {
		this.outer = outer;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Other tree types ignore the action.
		if (this.outer.tree instanceof ModelExplorerTree) {
			ProfileNode prof = NameUtil.findOrCreateProfile(this.outer.tree,
					this.outer.context.getRoot(), true);
			((ModelExplorerTree) this.outer.tree).refreshStereotypeElement(prof);
		}

	}
}
