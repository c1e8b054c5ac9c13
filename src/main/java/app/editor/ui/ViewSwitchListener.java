/*
 * Switches the owner's card panel to the view chosen in listCombo, records it in viewMode, then
 * refreshes the buttons and reapplies the filter.
 */
package app.editor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewSwitchListener
	implements ActionListener
{

	ViewSwitchListener(ModelBrowserPanel modelbrowserpanel) {
		owner = modelbrowserpanel;
	}

	public void actionPerformed(ActionEvent actionevent) {
		Object obj = owner.listCombo.getSelectedItem();
		// "Model Type" maps to "modeltype", "Model Hierarchy" to "modelhierarchy" and "Diagram" to
		// "diagramBased"; any other item changes nothing.
		if ("Model Type".equals(obj)) {
			owner.cardLayout.show(owner.cardPanel, "modeltype");
			// viewMode is set before updateButtons and applyFilter run, and ModelViewInitializer
			// compares it against these same card names.
			owner.viewMode = "modeltype";
			owner.updateButtons();
			owner.applyFilter();
		} else
		if ("Model Hierarchy".equals(obj)) {
			owner.cardLayout.show(owner.cardPanel, "modelhierarchy");
			owner.viewMode = "modelhierarchy";
			owner.updateButtons();
			owner.applyFilter();
		} else
		if ("Diagram".equals(obj)) {
			owner.cardLayout.show(owner.cardPanel, "diagramBased");
			owner.viewMode = "diagramBased";
			owner.updateButtons();
			owner.applyFilter();
		}
	}

	final ModelBrowserPanel owner;
}
