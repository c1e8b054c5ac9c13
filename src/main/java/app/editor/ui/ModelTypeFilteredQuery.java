/*
 * ModelTree2 that narrows acceptsModel to elements whose model type is in the given collection, on
 * top of the base test.
 */
package app.editor.ui;

import java.util.Collection;

import app.model.ModelElement4;
import app.model.ModelRepository2;
import ui.modeltree.ModelTree2;

class ModelTypeFilteredQuery extends ModelTree2
{

	ModelTypeFilteredQuery(ModelBrowserPanel modelbrowserpanel, ModelRepository2 modelrepository2, boolean flag, boolean flag1, Runnable runnable, Collection collection)
	{
		super(modelrepository2, flag, flag1, runnable);
		owner = modelbrowserpanel;
		// The collection is held, not copied, so later changes to it change which elements are
		// accepted.
		items = collection;
	}

	@Override
	protected boolean acceptsModel(ModelElement4 modelelement4)
	{
		return items.contains(modelelement4.getModelType()) && super.acceptsModel(modelelement4);
	}

	final Collection items;
	final ModelBrowserPanel owner;
}
