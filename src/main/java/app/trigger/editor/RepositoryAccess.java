package app.trigger.editor;

import app.classdiagram.ContextMenuSupport;
import app.model.ModelRepository2;

class RepositoryAccess
extends ContextMenuSupport
{
	RepositoryAccess( TriggerEditor owner )
	{
		this.owner = owner;
	}

	@Override
	protected ModelRepository2 getPopupModel()
	{
		// Valid only while a row is being edited; editedRow is null after the editor closes.
		return this.owner.editedRow.getElement().getModelRepository();
	}

	/**
	 * Defines the editor whose edited row supplies the model repository.
	 */
	private final TriggerEditor owner;
}
