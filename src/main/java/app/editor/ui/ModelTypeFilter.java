/*
 * ModelTree that accepts a proxy element only when the element's model type is in the given
 * collection and the base tree also accepts it.
 */
package app.editor.ui;

import java.util.Collection;

import app.model.ModelElement4;
import app.modeltree.ModelTree;

class ModelTypeFilter extends ModelTree
{

	ModelTypeFilter(ModelBrowserPanel modelbrowserpanel, boolean flag, Runnable runnable, Collection collection)
	{
		super(flag, runnable);
		owner = modelbrowserpanel;
		items = collection;
	}

	@Override
	protected boolean acceptsProxy(ModelElement4 modelelement4)
	{
		// The type check runs first, so the base test is only consulted for listed types.
		return items.contains(modelelement4.getModelType()) && super.acceptsProxy(modelelement4);
	}

	final Collection items;
	final ModelBrowserPanel owner;
}
