/*
 * Creates a new DBColumnDomain child under the container element and opens an editor view for it
 * when the item is clicked. The child is created first, so the view is built from the parent's
 * repository for an element that already exists there. PopupMenuFactory4 enables the item only
 * when the container can be modified and the DBColumnDomain type is enabled.
 */
package app.ui.menu2;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.dependents.ElementWindowManager;
import app.dependents.Context2;

class NewDbColumnDomainListener implements ActionListener
{
	NewDbColumnDomainListener(
			PopupMenuFactory4 popupmenufactory
			, ModelElement3 modelelement
			, Component component
			)
	{
		factory = popupmenufactory;
		parentModel = modelelement;
		parentComponent = component;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		ModelRepository2 modelrepository2 = parentModel.getModelRepository();
		ModelElement3 modelelement = parentModel
				.createChild("DBColumnDomain");
		ElementWindowManager elementwindowmanager = ElementWindowManager.getInstance();
		// The view gets a null context and is shown over the root of the stored component;
		// PopupMenuFactory4 already passes a root, and getRoot of a window returns that window.
		elementwindowmanager.showView(elementwindowmanager.createView(modelrepository2, modelelement, (Context2) null),
					SwingUtilities.getRoot(parentComponent) , false);
	}

	final PopupMenuFactory4 factory;
	final ModelElement3 parentModel;
	final Component parentComponent;
}
