package app.model16;

import app.model12.AnnotationSet;

/**
 * This is an attribute wrapper that is an equivalent of
 * the AttributeImpl2, but for the secondary type.
 */
public class AttributeDefaultTypeWrapper extends ModelElementWrapper
{
	public AttributeDefaultTypeWrapper(AttributeImpl2 delegate)
	{
		super(delegate);
	}

	@Override
	public AnnotationSet getReturnType()
	{
		// In this wrapper, the return type maps to the attribute's secondary type.
		return (((AttributeImpl2) getDelegate()).getSecondaryType());
	}
	@Override
	public void setReturnType(AnnotationSet returnType)
	{
		((AttributeImpl2) getDelegate()).setSecondaryType(returnType);
	}

	@Override
	public String getComment()
	{
		// The comment is always null here.
		return null;
	}


}
