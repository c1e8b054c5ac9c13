/*
 * Clears the pane's repository reference when the repository element it shows is removed from the
 * model repository.
 */
package app.classdiagram;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.ModelRepositoryListener;

class ElementRemovalListener extends ModelRepositoryListener
{
	final CompartmentPane editor;

	ElementRemovalListener(CompartmentPane editor)
	{
		this.editor = editor;
	}

	@Override
	public void elementRemoved(ModelRepository2 repository, ModelElement3 element)
	{
		// The test is by identity, so only removal of that exact element triggers refreshFor with
		// null.
		if ((element == editor.repository) && (editor.repository != null))
		{
			CompartmentPane.refreshFor(editor, null);
		}
	}
}
