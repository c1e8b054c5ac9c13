package app.ui.menu;

import javax.swing.Icon;

import app.dependents.ModelPropertyListener;

/**
 * The icon source of a trigger menu's Trigger submenu: each trigger type's icon, as the menu gives it.
 */
class TriggerAction implements ModelPropertyListener {
	final TriggerMenu2 owner;

	TriggerAction(TriggerMenu2 owner) {
		this.owner = owner;
	}

	public Icon getIcon(String type) {
		return owner.iconFor(type);
	}
}
