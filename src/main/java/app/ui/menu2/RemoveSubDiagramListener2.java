package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the diagram menu's detach action, which removes the selected diagrams from their owning
 * elements.
 */
class RemoveSubDiagramListener2 implements ActionListener {
	final ElementTreeMenu outer;

	RemoveSubDiagramListener2(ElementTreeMenu outer) {
		this.outer = outer;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.outer.getSelectedClassPackagesAction();
	}
}
