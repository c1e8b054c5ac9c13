/*
 * Describes one method parameter for ClassBuilder. It holds the parameter's syntax node, which is
 * stored by setType and read back by getNode, along with integer access flags and the default
 * argument text.
 */
package builder;

import app.mapping4.ActionKind;
import app.model.impl.AbstractField;

public class FieldInfo extends AbstractField
{
	/**
	 * Stays 0 unless setAccessFlags is called; the ellipsis parameter never sets it.
	 */
	private int accessFlags = 0;
	private Object type;

	public FieldInfo()
	{
	}


	public int getAccessFlags()
	{
		return(accessFlags);
	}


	public void setAccessFlags(int accessFlags)
	{
		this.accessFlags = accessFlags;
	}


	public void setType(Object node)
	{
		this.type = node;
	}


	public Object getNode()
	{
		return(type);
	}


	public ActionKind getClassPath()
	{
		return getMapping().getActionKind();
	}

	private String defaultValue;

	/** The default argument the declaration gives the parameter; null when it gives none. */
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Stores the text that getDefaultValue returns.
	 */
	public void setInitializer(String value) {
		defaultValue = value;
	}
}
