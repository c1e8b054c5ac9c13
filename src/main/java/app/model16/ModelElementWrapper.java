/*
 * Forwards the ModelElement2 calls to one fixed delegate element, so subclasses can override
 * single accessors and show the same element in another role. Annotation reads and writes go
 * through getReturnType and setReturnType. The attribute wrappers therefore redirect both pairs at
 * once to the primary or secondary type of an AttributeImpl2.
 */
package app.model16;

import app.model12.AnnotationSet;

/**
 * This is a delegator base class for implementations of
 * the ModelElement2 interface.
 */
public class ModelElementWrapper implements ModelElement2
{
	/*
	 * The model element all calls are delegated to.
	 */
	private final ModelElement2 delegate;

	/**
	 * The delegate is set once here and never replaced; getDelegate lets subclasses cast it back
	 * to its concrete type.
	 */
	public ModelElementWrapper(ModelElement2 delegate)
	{
		this.delegate = delegate;
	}

	public AnnotationSet getReturnType()
	{
		return (delegate.getAnnotations());
	}
	public String getComment()
	{
		return (delegate.getComment());
	}
	public int getSize()
	{
		return (delegate.getSize());
	}
	public int getKind()
	{
		// The delegate's kind flags are returned here, and getKindFlags calls getKind, so a
		// subclass overriding getKind changes both answers.
		return (delegate.getKindFlags());
	}

	public int getKindFlags()
	{
		return getKind();
	}
	public String getName()
	{
		return (delegate.getName());
	}

	public String getDefaultValue()
	{
		return (delegate.getDefaultValue());
	}
	public void setReturnType(AnnotationSet returnType)
	{
		delegate.setAnnotations(returnType);
	}
	public void setName(String newName)
	{
		delegate.setName(newName);
	}
	public void setSize(int newSize)
	{
		delegate.setSize(newSize);
	}
	public void setKind(int newKind)
	{
		delegate.setKind(newKind);
	}
	public void setDefaultValue(String newDefValue)
	{
		delegate.setDefaultValue(newDefValue);
	}

	/** The annotations are the return-type pair, which subclasses point elsewhere. */
	public AnnotationSet getAnnotations()
	{
		return getReturnType();
	}

	public void setAnnotations(AnnotationSet annotations)
	{
		setReturnType(annotations);
	}

	public String getVisibility()
	{
		return (delegate.getVisibility());
	}

	public void setVisibility(String visibility)
	{
		delegate.setVisibility(visibility);
	}

	public void setComment(String comment)
	{
		delegate.setComment(comment);
	}

	public ModelElement2 getDelegate()
	{
		return delegate;
	}

}
