package app.model16;

import app.model11.PropertyNode;
import app.model12.AnnotationSet;

/**
 * This class is the implementation of a parameter
 * using the ModelElement2 interface.
 */
public class ParameterImpl2 extends PropertyNode implements ModelElement2
{
	public ParameterImpl2()
	{
	}

	/** The modifier flags the code sync writes (1 abstract, 2 static, ...). */
	private int kind;

	public int getKind()
	{
		return kind;
	}

	public int getKindFlags()
	{
		return getKind();
	}

	public void setKind(int kind)
	{
		this.kind = kind;
	}

	public String getDefaultValue()
	{
		// The default value is an empty string, not null, and setting it is a no-op.
		return "";
	}

	public void setDefaultValue(String newDefaultValue)
	{
		// Empty
	}

	@Override
	public AnnotationSet getReturnType()
	{
		// Parameters report no return type, and setting one is ignored.
		return null;
	}
	@Override
	public void setReturnType(AnnotationSet returnType)
	{
		// Empty
	}

	/** The parameter's type, which the Java import sets under this name. */
	public void setReturnType(app.signature.TypeReference type)
	{
		setType(type);
	}

	public void setAnnotations(AnnotationSet annotations)
	{
		setReturnType(annotations);
	}

	/** Parameters have no access word; setVisibility ignores its argument. */
	public String getVisibility()
	{
		return null;
	}

	public void setVisibility(String visibility)
	{
	}


}
