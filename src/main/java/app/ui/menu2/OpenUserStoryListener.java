/*
 * Opens a user story container in the workbench presenter captured when the menu was built,
 * passing an ElementReference made from the container at click time. PopupMenuFactory4 adds this
 * item only when that presenter's canAccept returned true for the same container.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ContainerElement2;
import app.dependents.WorkbenchView;
import app.registry.ElementReference;

class OpenUserStoryListener implements ActionListener
{
	OpenUserStoryListener(
			PopupMenuFactory4 popupmenufactory
			, WorkbenchView workbenchview
			, ContainerElement2 containerelement
			)
	{
		factory = popupmenufactory;
		repository = workbenchview;
		model = containerelement;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		repository.open(ElementReference.of(model));
	}

	final PopupMenuFactory4 factory;
	final WorkbenchView repository;
	final ContainerElement2 model;
}
