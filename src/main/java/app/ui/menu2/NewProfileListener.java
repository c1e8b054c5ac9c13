/*
 * Finds the repository element found under "Profile" and, in a ModelExplorerTree, selects it and
 * reveals it. When an undo manager is enabled and not running, the change is remembered first.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.evneren.ModelExplorerTree;
import app.undo.ChangeEvent2;
import app.model.ModelElement3;
import app.galriza.ModelElementFinder;
import app.undo4.UndoManager2;

class NewProfileListener implements ActionListener {
	final ModelTreeMenu2 outer;

	NewProfileListener(ModelTreeMenu2 outer) {
		this.outer = outer;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (this.outer.tree instanceof ModelExplorerTree) {
			ModelElement3 p = ModelElementFinder.findElement(this.outer.context, "Profile");
			// If no element is found, nothing happens, and no undo entry is recorded.
			if (p != null) {
				UndoManager2 manager = UndoManager2.getCurrent();
				// The undo entry is recorded before the element is selected.
				if (manager != null && manager.isEnabled() && !manager.isRunning()) {
					manager.remember(new ChangeEvent2(p, true));
				}
				
				((ModelExplorerTree)this.outer.tree).selectElement(p);
				((ModelExplorerTree)this.outer.tree).revealElement(p);
			}
		}
	}
}
