package app.diagram.link2;

/**
 * What a colour chooser dialog edits: its type, 0 for the line colour and 1 for the fill
 * (background) colour, and the types it offers.
 */
public class DialogParams
{
	private byte type;
	private byte[] types;

	public byte getType()
	{
		return type;
	}

	public void setType(byte type)
	{
		this.type = type;
	}

	public byte[] getTypes()
	{
		return types;
	}

	public void setTypes(byte[] types)
	{
		this.types = types;
	}
}
