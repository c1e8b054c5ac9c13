package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the diagram-elements check box's new state to applyShowDiagramElements on the menu's tree
 * model.
 */
class LockCheckListener implements ActionListener {
	
	final ModelTreeMenu2 outer;

	LockCheckListener(ModelTreeMenu2 outer) {
		this.outer = outer;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.outer.applyShowDiagramElements(this.outer.lockCheck.isSelected());
	}
}
