/*
 * Context-menu support for names in the pane, taking its popup model from the repository of the
 * pane's repository element.
 */
package app.classdiagram;

import app.model.ModelRepository2;

class ModelRepositoryNameProvider extends ContextMenuSupport
{
	final CompartmentPane editor;

	ModelRepositoryNameProvider(CompartmentPane editor)
	{
		this.editor = editor;
	}

	@Override
	protected String transformText(String value)
	{
		value = super.transformText(value);
		// Removes one leading visibility sign, so "+name" becomes "name", while "++x" becomes only
		// "+x"; null passes through unchanged.
		if (value != null && (value.startsWith("-") || value.startsWith("+") || value.startsWith("#") || value.startsWith("~")))
		{
			value = value.substring(1);
		}
		return value;
	}

	@Override
	protected ModelRepository2 getPopupModel()
	{
		return editor.repository.getModelRepository();
	}

}
