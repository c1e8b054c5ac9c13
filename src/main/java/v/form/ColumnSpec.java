package v.form;

/**
 * A column of a database table shape read from a drawing: its name, whether it is part of the
 * primary key, whether it is required (mandatory, not nullable) and its data type name, if any.
 */
public class ColumnSpec {

	private final String name;
	private final boolean primaryKey;
	private final boolean required;
	private final String dataType;

	public ColumnSpec(String name, boolean primaryKey, boolean required, String dataType)
	{
		this.name = name;
		this.primaryKey = primaryKey;
		this.required = required;
		this.dataType = dataType;
	}

	public String getName()
	{
		return name;
	}

	public boolean isPrimaryKey()
	{
		return primaryKey;
	}

	public boolean isRequired()
	{
		return required;
	}

	public String getDataType()
	{
		return dataType;
	}
}
