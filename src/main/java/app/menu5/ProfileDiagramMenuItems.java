/*
 * Adapts ModelCommandBase to a SubDiagramMenu. The overridden hooks supply the menu's element, a
 * diagram repository and the permission checks, and they add a New profile diagram item.
 * SubDiagramMenuListener creates this object when the Sub Diagrams submenu is first selected and
 * calls populate on it.
 */
package app.menu5;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import app.command.ModelCommandBase;
import app.model.ModelElement3;
import app.i18n.LanguageManager;
import app.ui.menu2.NewDiagramMenu;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.filter.ElementFilter;
import app.project.IconProvider;

class ProfileDiagramMenuItems
		extends ModelCommandBase {

	final SubDiagramMenu owner;

	/**
	 * May be null, because SubDiagramMenuListener passes null when the tree is none of its three
	 * known types.
	 */
	private DiagramModel2 diagramRepository;

	public ProfileDiagramMenuItems(SubDiagramMenu owner,
													DiagramModel2 diagramRepository) {

		super();

		this.owner = owner;

		this.diagramRepository = diagramRepository;
	}

	@Override
	protected boolean isModifyAllowed() {
		// This is the same element check that NewProfileDiagramListener makes before it creates a
		// diagram.
		return owner.element.isAllowModifyForLocked();
	}

	@Override
	protected boolean isEditable() {
		return (owner.element.canModify()
				|| owner.element.isMirrorModeElement());
	}

	@Override
	protected DiagramModel2 getRepository() {
		return diagramRepository;
	}

	@Override
	protected ModelElement3 getElement() {
		return owner.element;
	}

	@Override
	protected void addNewDiagramItems(JComponent parent, LanguageManager manager) {

		if (ElementFilter.isEnabled("ProfileDiagram", true)) {

			JMenuItem menuItem = new JMenuItem();

			menuItem.setText(manager.translate("New " + IconProvider
					.getInstance().getTypeName("ProfileDiagram")));

			menuItem.setIcon
					(NewDiagramMenu.iconsByType.get("ProfileDiagram"));

			menuItem.addActionListener(new NewProfileDiagramListener(this));

			// A separator is added only when parent is a JMenu that already has entries, so an
			// empty menu never starts with one.
			if (parent instanceof JMenu && ((JMenu) parent).getMenuComponentCount() > 0)

				parent.add(new JSeparator(SwingConstants.HORIZONTAL));

			parent.add(menuItem);
		}
	}

	@Override
	protected void onDiagramsAdded(ModelElement3 element,
									 Diagram2[] diagrams,
									 boolean focusTree) {

		if (!focusTree)

			owner.tree.requestFocus();
	}
}
