/*
 * Builds a context menu for an element that can own sub diagrams. Depending on editing rights, it
 * adds a specification item, a define item, element items, a lazily filled Sub Diagrams submenu,
 * recursive and duplicate items, and child items. The listener classes call back into this menu
 * for each action.
 */
package app.menu5;

import javax.swing.JMenu;

import app.dependents.ExplorerUtils;
import app.i18n.LanguageManager;
import app.config2.PlatformFlags;
import app.ui.menu2.ElementContextMenu;
import app.altalix.Icons;

/**
 * Sub diagram menu.
 */
public class SubDiagramMenu
		extends ElementContextMenu {

	@Override
	protected void buildMenu() {

		// ownership needs the feature flag, a writable tree and a modifiable element.
		// mirrorOwnership replaces the last condition with mirror mode, and it only unlocks the
		// recursive and duplicate items.
		final boolean ownership =
				(PlatformFlags.subDiagramEditEnabled
						&& (!tree.isReadOnly() && element.canModify()));

		final boolean mirrorOwnership =
				(PlatformFlags.subDiagramEditEnabled && !tree.isReadOnly()
						&& element.isMirrorModeElement());

		if (hasSpecification(element.getModelType())) {

			showItem.setText
					(ExplorerUtils
							.openSpecificationLabel
									(LanguageManager.getInstance(), element));

			showItem.setIcon(SPECIFICATION_ICON);

			showItem.addActionListener(new NewSubDiagramListener(this));

			add(showItem);
		}

		if (ownership && canDefine(element.getModelType())) {

			defineItem.setIcon(ACTION_ICON);

			defineItem.addActionListener(new SubDiagramActionListener(this));

			add(defineItem);
		}

		addElementItems(element);

		addSubDiagramsMenu();

		boolean flag = false;

		if ((ownership || mirrorOwnership) && tree.getController() != null) {

			recursiveItem.setIcon(RECURSIVE_ICON);

			recursiveItem.addActionListener(new SubDiagramSecondListener(this));

			add(recursiveItem);

			duplicateItem.setIcon(ACTION_ICON);

			duplicateItem.addActionListener(new SubDiagramHideListener(this));

			add(duplicateItem);

			flag = true;
		}

		if (element.childrenCount() > 0) {

			// A separator splits the action items from the children only when both groups are
			// present.
			if (flag)

				addSeparator();

			flag = false;

			addChildrenItems();

			flag = true;
		}
	}

	protected void addSubDiagramsMenu() {

		JMenu subMenu =
				new JMenu(LanguageManager.getInstance()
						.translate("Sub Diagrams"));

		subMenu.setIcon(Icons.SUBMENU_ICON);

		add(subMenu);

		// the entries are built when the menu is first opened
		subMenu.addMenuListener(new SubDiagramMenuListener(this));
	}
}
