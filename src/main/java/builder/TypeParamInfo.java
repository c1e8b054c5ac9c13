/*
 * Holds one enum enumerator built by ClassBuilder: its syntax node as the value, the initializer
 * text and a comment, on top of what AbstractTypeParam keeps.
 */
package builder;

import app.model.impl.AbstractTypeParam;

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

	private String initializer;
	private String comment;

	/** The value the enumerator is given ("= 3"); null when it has none. */
	public String getInitialValue() {
		return initializer;
	}

	/**
	 * ClassBuilder passes the reader's initializer text, which getInitialValue returns, possibly
	 * null.
	 */
	public void setInitializer(String initializer) {
		this.initializer = initializer;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
