/*
 * Shows the ClassPackageTree popup where a mouse release carrying the meta flag, which AWT sets
 * for the right button, happens.
 */
package app.tree6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TreeMouseAdapter extends MouseAdapter {
	final ClassPackageTree view;

	TreeMouseAdapter(ClassPackageTree view) {
		super();
		this.view = view;
	}

	public void mouseReleased(MouseEvent ev) {
		if (ev.isMetaDown()) {
			view.showPopup(ev.getPoint());
		}
	}
}
