/*
 * Builds the SWT menu shown under a drop-down button from the owner's children: separator
 * definitions become separator items, and action definitions become items with their style, name,
 * icon and accelerator. Each getMenu call disposes the previous menu first, so a creator holds at
 * most one menu.
 */
package app.menu.contrib;

import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

class DropDownMenuCreator implements IMenuCreator {
	final DropDownAction owner;
	private Menu dropDownMenu;
	DropDownMenuCreator(DropDownAction owner) {
		this.owner = owner;
	}
	public void dispose() {
		disposeMenu();
		
	}

	private void disposeMenu() {
		if (dropDownMenu != null && !dropDownMenu.isDisposed())
			dropDownMenu.dispose();
		dropDownMenu = null;
	}

	public Menu getMenu(Control parent) {
		disposeMenu();
		dropDownMenu = new Menu(parent);
		populate(dropDownMenu);
		return dropDownMenu;
	}

	public Menu getMenu(Menu parent) {
		disposeMenu();
		dropDownMenu = new Menu(parent);
		populate(dropDownMenu);
		return dropDownMenu;
	}

	private void populate(Menu menu) {
		for (int i =0; i < owner.children.length; i++) {
			MenuItem item = null;
			// Children of any other kind get no menu item.
			if (owner.children[i] instanceof SeparatorDefinition) {
				item = new MenuItem(menu, SWT.SEPARATOR);
			}
			else if (owner.children[i] instanceof ActionDefinition) {
				ActionDefinition def = (ActionDefinition) owner.children[i];
				int flags = def.getStyle();
				item = new MenuItem(menu, flags);
				item.setText(def.getName());
				if (def.getIcon() != null) {
					// The image is created for this item and disposed along with it, so rebuilding
					// the menu does not keep earlier images alive.
					final Image image = def.getIcon().createImage();
					item.setImage(image);
					item.addDisposeListener(new DisposeListener() {
						public void widgetDisposed(DisposeEvent e) {
							image.dispose();
						}
					});
				}

				item.setAccelerator(def.getKey());
				item.addSelectionListener(new DropDownItemListener(this, def));
			}
		}
	}
}
