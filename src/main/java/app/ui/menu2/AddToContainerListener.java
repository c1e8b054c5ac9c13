/*
 * Runs when ElementTreeMenu's diagram add item is chosen, adding each selected diagram to the
 * first selected diagram's model.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddToContainerListener implements ActionListener {
	final ElementTreeMenu outer;

	AddToContainerListener(ElementTreeMenu outer) {
		this.outer = outer;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.outer.getSelectedResourceObjects();
	}
}
