/*
 * Base for parameters of EJB interface operations. It wraps a PropertyNode for name, type, index
 * and mapping, and keeps the value in a ValueHolder that each subclass supplies. Name, type,
 * modifiers and index cannot be set. The action kind adjusts the mapping's kind by whether a value
 * is present.
 */
package app.ejb5;

import app.mapping4.ActionKind;
import app.mapping4.ParameterMapping;
import app.model11.PropertyNode;
import app.signature.TypeReference;

public abstract class EjbParameterBase extends PropertyNode
{
	/**
	 * Null for property-based subclasses, which replace the methods that read it.
	 */
	private PropertyNode delegate;

		// Constructors
	EjbParameterBase(PropertyNode aDelegate)
	{
		delegate = aDelegate;
	}
	
	protected PropertyNode getDelegate()
	{
		return delegate;
	}
	
	protected ActionKind getElementKind()
	{
		return getParameterMapping().getActionKind();
	}
	
	@Override
	public ParameterMapping getParameterMapping()
	{
		return delegate.getParameterMapping();
	}
	
	protected abstract ValueHolder getValueHolder();
	
	@Override
	public Object getValue()
	{
		// A missing holder reads as no value, and setValue then discards the given value without
		// error.
		ValueHolder vh = getValueHolder();
		return (vh != null) ? vh.getValue() : null;
	}
	
	@Override
	public void setValue(Object aValue)
	{
		ValueHolder vh = getValueHolder();
		if (vh != null)
			vh.setValue(aValue);
	}
	
	@Override
	public String getName()
	{
		return delegate.getName();
	}
	
	@Override
	public final void setName(String aName)
	{
		throw new UnsupportedOperationException("Unable to set name to EJB Interface Operation Parameter");
	}
	
	@Override
	public TypeReference getType()
	{
		return delegate.getType();
	}
	
	@Override
	public final void setType(TypeReference aType)
	{
		throw new UnsupportedOperationException("Unable to set type to EJB Interface Operation Parameter");
	}
	
	@Override
	public final int getModifiers()
	{
		return 0;
	}
	
	@Override
	public final void setModifiers(int aModifiers)
	{
		throw new UnsupportedOperationException("Unable to set modifier to EJB Interface Operation Parameter");
	}

	@Override
	public final int getJavaModifiers()
	{
		return 0;
	}
	
	@Override
	public final void setJavaModifiers(int aValue)
	{
		throw new UnsupportedOperationException("Unable to set java modifier to EJB Interface Operation Parameter");
	}

	
		// ParameterNode
	@Override
	public int getIndex()
	{
		return delegate.getIndex();
	}
	
	@Override
	public final void setIndex(int anIndex)
	{
		throw new UnsupportedOperationException("Unable to set index to EJB Interface Operation Parameter");
	}
	
	@Override
	public final ActionKind getActionKind()
	{
		// Uses the same table as the operation and interface kinds, but has no member-level REMOVE
		// override; for example, REMOVE with no value gives NONE and ADD with a value gives
		// UPDATE.
		ActionKind kind = getElementKind();
		if (kind == ActionKind.UPDATE)
		{
			if (getValue() == null)
				kind = ActionKind.ADD;
		}
		else if (kind == ActionKind.REMOVE)
		{
			if (getValue() == null)
				kind = ActionKind.NONE;
		}
		else if (kind == ActionKind.ADD)
		{
			if (getValue() != null)
				kind = ActionKind.UPDATE;
		}
		return kind;
	}
}
