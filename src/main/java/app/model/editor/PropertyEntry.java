package app.model.editor;

/**
 * One row of the compare table: a property's name with its local value and its server value.
 */
class PropertyEntry
{
	private final LocalDiffRow owner;
	private final String name;
	private final Object value;
	private final Object data;

	PropertyEntry(LocalDiffRow owner0, String name0, Object localValue, Object serverValue)
	{
		owner = owner0;
		name = name0;
		value = localValue;
		data = serverValue;
	}

	public String getName()
	{
		return name;
	}

	/** The local value. */
	public Object getValue()
	{
		return value;
	}

	/** The server value. */
	public Object getData()
	{
		return data;
	}
}
