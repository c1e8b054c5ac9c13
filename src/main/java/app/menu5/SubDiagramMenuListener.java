/*
 * Fills the Sub Diagrams submenu the first time it is selected. It uses a ProfileDiagramMenuItems
 * built from the owner menu and the tree's diagram repository.
 */
package app.menu5;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.diagram.tree.EvneRen;
import app.diagram.tree.EvneRenModel;
import app.evneren.ModelExplorerTree;
import app.evneren.ModelTree;
import app.browser3.BrowserTree;
import app.browser3.ClassBrowser;
import app.diagram.DiagramModel2;

class SubDiagramMenuListener
		implements MenuListener {

	final SubDiagramMenu owner;

	SubDiagramMenuListener(SubDiagramMenu owner) {

		this.owner = owner;
	}

	public void menuSelected(MenuEvent e) {

		Object source = e.getSource();

		if (source instanceof JMenu) {

			JMenu menu = (JMenu) source;

			// The listener removes itself first, so later selections keep the filled entries
			// instead of adding them again.
			menu.removeMenuListener(this);

			DiagramModel2 model = null;

			// The tree's model class depends on the tree type; for any other tree the repository
			// stays null.
			if (owner.tree instanceof ModelExplorerTree)

				model = ((ModelTree) owner.tree
						.getModel()).getProject().getDiagramRepository();

			else if (owner.tree instanceof ClassBrowser)

				model = ((BrowserTree) owner.tree
						.getModel()).getProject().getDiagramRepository();

			else if (owner.tree instanceof EvneRen)

				model = ((EvneRenModel) owner.tree
						.getModel()).getProject().getDiagramRepository();

			new ProfileDiagramMenuItems(owner, model).populate(menu);
		}
	}

	public void menuDeselected(MenuEvent e) {}

	public void menuCanceled(MenuEvent e) {}
}
