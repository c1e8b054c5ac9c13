/*
 * Gives the context menu support the model repository of the element being renamed, read from the
 * controller each time the menu asks for it.
 */
package app.ui.label;

import app.classdiagram.ContextMenuSupport;
import app.model.ModelRepository2;

class ModelRepositoryAccess extends ContextMenuSupport
{
	final RenameController owner;
	
	ModelRepositoryAccess(RenameController owner)
	{
		this.owner = owner;
	}
	
	@Override
	protected ModelRepository2 getPopupModel()
	{
		return owner.currentItem.getElement().getModelRepository();
	}
}
