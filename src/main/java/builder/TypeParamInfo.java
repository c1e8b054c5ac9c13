package builder;

import app.model.impl.AbstractTypeParam;

/**
 * Type parameter model that also keeps its source node.
 */
public class TypeParamInfo extends AbstractTypeParam
{
	private Object value;

	public TypeParamInfo()
	{
	}


	public void setValue(Object value)
	{
		this.value = value;
	}


	public Object getValue()
	{
		return(value);
	}
}
