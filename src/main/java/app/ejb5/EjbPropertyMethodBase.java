/*
 * Base for getter and setter operations derived from a mapped attribute. It holds the attribute
 * node, passes null as the method delegate, and takes the action kind from the attribute's
 * mapping.
 */
package app.ejb5;

import app.mapping4.ActionKind;
import app.model11.ItemNode;
import app.model11.MethodNode;

public abstract class EjbPropertyMethodBase extends EjbOperationBase
{
	private ItemNode delegate;

	protected EjbPropertyMethodBase(ItemNode aProperty)
	{
		super(null);
		delegate = aProperty;
	}
	
	public ItemNode getItemNode()
	{
		return delegate;
	}
	
	@Override
	protected final MethodNode getDelegate()
	{
		// Throws, so no inherited path can read a method delegate that is absent here.
		throw new UnsupportedOperationException("Unable to get JavaCodeOperation from EJB Interface Property Method");
	}


	@Override
	protected final ActionKind getElementKind()
	{
		return delegate.getMapping().getActionKind();
	}

}
