/*
 * Adds a Reverse to submenu when reverse code is enabled and the element's parent package has an
 * external reference to a .java file. The submenu lists each existing InteractionDiagram as an
 * item handled by ReverseDiagramListener. A Sequence Diagram... item handled by
 * SequenceDiagramListener follows them. The diagram repository comes from the tree model, whose
 * concrete class depends on the tree type.
 */
package app.menu5;

import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.model.ExternalReference;
import app.model.ExternalReferenceList;
import app.model.ModelParent;
import app.model.PackageElement;
import app.browser3.BrowserTree;
import app.browser3.ClassBrowser;
import app.config2.PlatformFlags;
import app.diagram.tree.EvneRen;
import app.diagram.tree.EvneRenModel;
import app.evneren.ModelExplorerTree;
import app.evneren.ModelTree;
import app.i18n.LanguageManager;
import app.ui.menu2.ElementPopupMenu;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramModel2;

public class ReverseToMenu
		extends ElementPopupMenu {

	@Override
	protected void addExtraItems() {

		buildReverseMenu();

	}

	/**
	 * Build the reverse to menu
	 */
	private void buildReverseMenu() {

		if (PlatformFlags.reverseCodeEnabled) {

			String sourceFile = null;
			ModelParent parent = element.getParent();

			// Casting through Object lets the parent be tested against PackageElement even where
			// the static types are not related.
			if ((Object) parent instanceof PackageElement) {

				ExternalReferenceList list = ((PackageElement) (Object) parent).getExternalReferences();

				if (list != null) {
					ExternalReference ref;

					// the first reference of type 0 that points to a Java source file
					for (Iterator iterator = list.iterator(); iterator
							.hasNext();) {

						ref = (ExternalReference) iterator.next();

						// Only the first match is used. For example, a type 0 reference ending in
						// .java stops the loop, while a type 0 reference to a .txt file is
						// skipped.
						if (ref.getType() == 0
								&& ref.getPath().endsWith(".java")) {

							sourceFile = ref.getPath();

							break;
						}
					}
				}
			}

			if (sourceFile != null) {

				DiagramModel2 model = null;

				// An unknown tree type leaves model null, and then the submenu is not built at
				// all.
				if (tree instanceof ModelExplorerTree) {

					model = ((ModelTree) tree.getModel()).getProject().getDiagramRepository();
				} else if (tree instanceof ClassBrowser) {

					model = ((BrowserTree) tree.getModel()).getProject().getDiagramRepository();
				} else if (tree instanceof EvneRen) {

					model = ((EvneRenModel) tree.getModel()).getProject().getDiagramRepository();
				}

				if (model != null) {

					LanguageManager manager = LanguageManager.getInstance();

					JMenu subMenu =
							new JMenu(manager.formatOne("Reverse \"{0}\" to", element.getName()));

					subMenu.setIcon(ACTION_ICON);

					JMenuItem menuItem;
					Diagram3 seqDiagram =
							model.getDiagramList("InteractionDiagram");

					if (seqDiagram != null) {

						Diagram2 diagram;

						for (Iterator iterator = seqDiagram.iterator(); iterator
								.hasNext();) {

							diagram = (Diagram2) iterator.next();

							menuItem = new JMenuItem(diagram.getDisplayName());

							menuItem.addActionListener(new ReverseDiagramListener(this, diagram));

							subMenu.add(menuItem);
						}
					}

					// The separator is added only when diagram items sit above it.
					if (subMenu.getMenuComponentCount() > 0)

						subMenu.addSeparator();

					menuItem =
							new JMenuItem(manager.translate("Sequence Diagram..."));

					menuItem.addActionListener(new SequenceDiagramListener(this));

					subMenu.add(menuItem);

					add(subMenu);
				}
			}
		}
	}
}
