/*
 * Listens to the Tools specification dialog's host for its okAction, cancelAction and closeAction
 * property events. On OK, if the implementation element was created for this dialog, it adds that
 * element to the repository and sets it as the "implementation" property of the task
 * implementation. Each of the three events removes this listener.
 */
package app.ui.menu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.dependents.ComponentHost;

class ToolsDialogListener implements PropertyChangeListener
{
	public void propertyChange(PropertyChangeEvent event)
	{
		String propertyName = event.getPropertyName();
		boolean done = false;
		if ("okAction".equals(propertyName))
		{
			// Only a newly created element needs adding. When the element was already linked, the
			// dialog edited it in place.
			if (ownsImplementation)
			{
				repository.addElement(originalElement);
				targetElement.setModelPropertyAsCompositeMetaModelElement(
						"implementation", originalElement);
			}
			done = true;
		}
		else if ("cancelAction".equals(propertyName)
				|| "closeAction".equals(propertyName))
		{
			done = true;
		}
		// Once one of the three events has been handled, the listener is removed. Later events are
		// ignored, and OK cannot add the element twice.
		if (done)
		{
			dialog.removePropertyChangeListener(this);
		}
	}
	
	ToolsDialogListener(
			OpenToolsSpecificationAction adaptee,
			boolean ownsImplementation,
			ModelRepository2 repository,
			ModelElement3 element,
			ModelElement3 implementation,
			ComponentHost dialog)
	{
		super();
		this.opener = adaptee;
		this.ownsImplementation = ownsImplementation;
		this.repository = repository;
		this.originalElement = element;
		this.targetElement = implementation;
		this.dialog = dialog;

	}
	
	/**
	 * True when OpenToolsSpecificationAction created the element; only then does OK attach it.
	 */
	final boolean ownsImplementation;
	final ModelRepository2 repository;
	/**
	 * The element shown in the dialog, which OK adds and links.
	 */
	final ModelElement3 originalElement;
	/**
	 * The task implementation whose "implementation" property receives the element.
	 */
	final ModelElement3 targetElement;
	final ComponentHost dialog;
	
	final OpenToolsSpecificationAction opener;
}
