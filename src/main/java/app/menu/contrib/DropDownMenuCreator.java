package app.menu.contrib;

import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

class DropDownMenuCreator implements IMenuCreator {
	final DropDownAction owner;
	DropDownMenuCreator(DropDownAction owner) {
		this.owner = owner;
	}
	public void dispose() {
		
	}

	/**
	 * Each call builds a new menu from the owner's children, so the list reflects them as they are
	 * at that moment.
	 */
	public Menu getMenu(Control parent) {
		Menu dropDownMenu = new Menu(parent);
		populate(dropDownMenu);
		return dropDownMenu;
	}

	public Menu getMenu(Menu parent) {
		Menu dropDownMenu = new Menu(parent);
		populate(dropDownMenu);
		return dropDownMenu;
	}

	private void populate(Menu menu) {
		for (int i =0; i < owner.children.length; i++) {
			MenuItem item = null;
			// Children that are neither separators nor actions are skipped.
			if (owner.children[i] instanceof SeparatorDefinition) {
				item = new MenuItem(menu, SWT.SEPARATOR);
			}
			else if (owner.children[i] instanceof ActionDefinition) {
				ActionDefinition def = (ActionDefinition) owner.children[i];
				int flags = def.getStyle();
				item = new MenuItem(menu, flags);
				item.setText(def.getName());
				if (def.getIcon() != null) 
					item.setImage(def.getIcon().createImage());

				item.setAccelerator(def.getKey());
				item.addSelectionListener(new DropDownItemListener(this, def));
			}
		}
	}
}
