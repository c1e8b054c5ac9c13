/*
 * Describes one member variable built by ClassBuilder. It holds a byte of flags, the index and the
 * declaration node, which is shared by all names in the same declaration, plus the per-name
 * initializer node. The initial value text comes from the superclass's default value.
 */
package builder;

import app.model.impl.AbstractVariable;

public class VariableInfo extends AbstractVariable
{	
	private int index = 0;
	/**
	 * Flags start as FLAG_NONE until ClassBuilder sets them from the declaration.
	 */
	private byte flags = FLAG_NONE;
	private Object node;
	private Object initializer;


	public static final byte FLAG_NONE = 0x00;
	public static final byte FLAG_FINAL = 0x01;


	public VariableInfo()
	{
	}


	public byte getFlags()
	{
		return(flags);
	}


	public void setFlags(byte flags)
	{
		this.flags = flags;
	}


	public int getIndex()
	{
		return(index);
	}


	public void setIndex(int index)
	{
		this.index = index;
	}


	public void setNode(Object node)
	{
		this.node = node;
	}


	public Object getNode()
	{
		return(node);
	}


	public Object getInitializer()
	{
		// Returns the syntax node; getInitialValue returns the default value text.
		return(initializer);
	}


	public void setInitializer(Object initializer)
	{
		this.initializer = initializer;
	}

	private String visibility;

	public String getVisibility() {
		return visibility;
	}

	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}

	/** The declaration's static flag (0x2), kept as its position, where the attribute mapping writes it. */
	public int getScope() {
		return getPosition();
	}

	/** The value the declaration initializes the member with. */
	public String getInitialValue() {
		return getDefaultValue();
	}
}
