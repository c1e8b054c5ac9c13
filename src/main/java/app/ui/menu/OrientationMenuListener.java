/*
 * Fills the orientation submenu on first opening with Horizontal (0) and Vertical (1) radio items.
 * Both share one OrientationAction, and the item matching the shape's current orientation is
 * selected.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.shape.GeneralizationShape;

class OrientationMenuListener implements MenuListener {
	final GeneralizationMenu generalizationMenu;

	OrientationMenuListener(GeneralizationMenu generalizationMenu) {
		this.generalizationMenu = generalizationMenu;
	}

	public void menuSelected(MenuEvent event) {
		JMenu orientationMenu = (JMenu)event.getSource();
		// Self-removal stops repeat openings from adding the items again.
		orientationMenu.removeMenuListener(this);
		int value = ((GeneralizationShape)generalizationMenu.element).getOrientation();
		OrientationAction action = new OrientationAction(this);
		orientationMenu.add(generalizationMenu.createRadioMenuItem(value, 0, "Horizontal", null, action, "orientation", "Horizontal"));
		orientationMenu.add(generalizationMenu.createRadioMenuItem(value, 1, "Vertical", null, action, "orientation", "Vertical"));
	}

	public void menuDeselected(MenuEvent event) {
	}

	public void menuCanceled(MenuEvent event) {
	}
}
