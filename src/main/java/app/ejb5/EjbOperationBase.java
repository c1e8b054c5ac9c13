/*
 * Base for operations of an EJB interface view. Each wraps a MethodNode and reads its name, return
 * type and association mapping from it. Value, comment and annotations come from a MemberInfo that
 * each subclass supplies. Name, modifiers, visibility, return type and parameters cannot be set,
 * and the parameter list is whatever wrappers the subclass returns from getParameters. The action
 * kind combines the member info's own kind with the mapping's kind and whether a value is present.
 */
package app.ejb5;

import app.model18.FieldModel;
import app.mapping4.ActionKind;
import app.mapping4.AssociationMapping;
import app.model12.AnnotationSet;
import app.model11.MethodNode;
import app.signature.TypeReference;

public abstract class EjbOperationBase extends MethodNode
{
	/**
	 * The property-method subclasses pass null here and replace the methods that read this field.
	 */
	private MethodNode delegate;

		// Constructors
	EjbOperationBase(MethodNode aDelegate)
	{
		delegate = aDelegate;
	}
	
	protected MethodNode getDelegate()
	{
		return delegate;
	}
	
	/**
	 * @return AssociationMapping the mapping of the delegate operation.
	 */
	@Override
	public AssociationMapping getAssociationMapping()
	{
		return delegate.getAssociationMapping();
	}
	
	/**
	 * Subclasses without a method mapping replace this to read the kind from another mapping.
	 */
	protected ActionKind getElementKind()
	{
		return getAssociationMapping().getActionKind();
	}
	
	protected abstract MemberInfo getMemberInfo();
	
	@Override
	public Object getValue()
	{
		return getMemberInfo().getValue();
	}
	
	@Override
	public void setValue(Object aValue)
	{
		getMemberInfo().setValue(aValue);
	}
	
	@Override
	public String getName()
	{
		return delegate.getName();
	}
	
	@Override
	public final void setName(String aName)
	{
		throw new UnsupportedOperationException("Unable to set name to EJB Interface Operation");
	}
	
	@Override
	public final int getModifiers()
	{
		return 0;
	}
	
	@Override
	public final void setModifiers(int aModifiers)
	{
		throw new UnsupportedOperationException("Unable to set modifier to EJB Interface Operation");
	}

	@Override
	public final String getVisibility()
	{
		// Operations report null visibility, unlike the interface view, which reports public.
		return null;
	}

	@Override
	public final void setVisibility(String aVisibility)
	{
		throw new UnsupportedOperationException("Unable to set visibility to EJB Interface Operation");
	}

	@Override
	public final int getJavaModifiers()
	{
		return 0;
	}
	
	@Override
	public final void setJavaModifiers(int aValue)
	{
		throw new UnsupportedOperationException("Unable to set java modifier to EJB Interface Operation");
	}
	
	@Override
	public TypeReference getReturnType()
	{
		return delegate.getReturnType();
	}
	
	@Override
	public final void setReturnType(TypeReference aType)
	{
		throw new UnsupportedOperationException("Unable to set return type to EJB Interface Operation");
	}

	@Override
	public final void addParameter(FieldModel aParameter)
	{
		throw new UnsupportedOperationException("Unable to add code parameter to EJB Interface Operation");
	}
	
	@Override
	public final FieldModel[] getFieldModels()
	{
		// Returns the subclass's parameter wrappers, so callers see EjbParameterBase views rather
		// than the wrapped method's own parameters.
		return getParameters();
	}
	
	public abstract EjbParameterBase[] getParameters();
	
	@Override
	public final String getComment()
	{
		return getMemberInfo().getComment();
	}
	
	@Override
	public final void setComment(String aValue)
	{
		throw new UnsupportedOperationException("Unable to set comment to EJB Interface");
	}
	
	@Override
	public final AnnotationSet getAnnotations()
	{
		return getMemberInfo().getSourceElement();
	}
	
	@Override
	public final void setAnnotations(AnnotationSet aValue)
	{
		getMemberInfo().setSourceElement(aValue);
	}
	
	@Override
	public ActionKind getActionKind()
	{
		ActionKind kind = null;
		// A REMOVE set on the member info wins outright, without checking the mapping or the
		// value.
		if (getMemberInfo().getKind() == ActionKind.REMOVE)
			kind = ActionKind.REMOVE;
		else
		{
			// Otherwise the mapping kind is adjusted as in EjbInterfaceBase; for example, a
			// mapping saying UPDATE for an operation with no value yields ADD.
			kind = getElementKind();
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
		}
		return kind;
	}
}
