/*
 * Resolves an element by name in the menu element's repository and stores it as a reference
 * property when its radio item is chosen. The change is recorded inside an undo edit, and nothing
 * is done if the element refuses modification while locked.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.undo.ChangeEvent2;
import app.undo.CompoundEdit;
import app.undo4.UndoManager2;
import app.galriza.ModelElementFinder;
import app.galriza.UndoMessageFactory;

class ModelRefItemListener implements ActionListener
{
	final ElementPopupMenu owner;
	final String labelKey;
	final String property;
	final String elementName;

	ModelRefItemListener( ElementPopupMenu owner, String labelKey, String property, String elementName)
	{
		this.owner = owner;
		this.labelKey = labelKey;
		this.property = property;
		this.elementName = elementName;
	}

	public void actionPerformed( ActionEvent ae)
	{
		if ( owner.element.isAllowModifyForLocked() == true)
		{
			ModelRepository2 model = owner.element.getModelRepository();

			// Without a repository there is nothing to search, so the click has no effect.
			if ( model != null)
			{
				CompoundEdit ce = UndoMessageFactory.createPropertyCommand( owner.element, labelKey, property);
				// The lookup comes before the change event, so the remembered event and the stored
				// reference concern the same element.
				ModelElement3 ref = ModelElementFinder.findElement( model, elementName);

				// record a change event for the referenced element while undo recording is active
				UndoManager2 undoManager = UndoManager2.getCurrent();
				// No change event is remembered when there is no manager, when it is disabled, or
				// when it is already running.
				if ( undoManager != null && undoManager.isEnabled() == true && undoManager.isRunning() == false)
	                undoManager.remember( new ChangeEvent2( ref, true));

				// The write happens between creating and committing the compound edit, and after
				// the change event is remembered.
				owner.element.setModelPropertyAsCompositeMetaModelElement( property, ref);

				if ( ce != null) ce.commit();
			}
		}
	}
}
