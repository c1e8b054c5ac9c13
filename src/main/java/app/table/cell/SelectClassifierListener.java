/*
 * Menu action that opens the instance's view dialog on its "Classifiers" tab, anchored to the
 * popup editor's add button.
 */
package app.table.cell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;
import app.dependents.ComponentHost;
import app.dependents.ElementWindowManager;
import app.dependents.DiagramView2;

class SelectClassifierListener implements ActionListener {

	final ElementPopupEditor owner;

	final ModelElement3 element;

	SelectClassifierListener(ElementPopupEditor owner, ModelElement3 element) {
		this.owner = owner;
		this.element = element;
	}

	public void actionPerformed(ActionEvent e) {
		ElementWindowManager wm = ElementWindowManager.getInstance();
		DiagramView2 dialog = wm.createView(element, null);
		if(dialog != null) {
			// GO STRAIGHT TO THE CLASSIFIER TAB
			ComponentHost dv = dialog.getTabHost();
			dv.setSelectedComponent(dv.findTab("Classifiers"));
			// The handler resets the editor's current row and refreshes its table, so classifiers
			// chosen in the dialog show up in the cell.
			dv.addPropertyChangeListener(new ClassifiersTabHandler(this, dv));
			wm.openView(dialog, owner.addButton, false);
		}
	}

}
