package app.model16;

import app.model12.AnnotationSet;

/**
 * This is a wrapper element that is an equivalent of
 * the AttributeImpl2, but for the primary type.
 */
public class AttributeTypeWrapper extends ModelElementWrapper
{
	public AttributeTypeWrapper(AttributeImpl2 delegate)
	{
		super(delegate);
	}

	/**
	 * @see app.model16.ModelElementWrapper#getReturnType()
	 */
	@Override
	public AnnotationSet getReturnType()
	{
		// In this wrapper, the return type maps to the attribute's primary type.
		return (((AttributeImpl2) getDelegate()).getPrimaryType());
	}

	/**
	 * @see app.model16.ModelElementWrapper#setReturnType(AnnotationSet)
	 */
	@Override
	public void setReturnType(AnnotationSet returnType)
	{
		((AttributeImpl2) getDelegate()).setPrimaryType(returnType);
	}

	@Override
	public String getComment()
	{
		// The comment is always null here, instead of being passed on to the delegate.
		return null;
	}

}
