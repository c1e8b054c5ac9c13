package v.form;

public class Values
{
	private String value;
	
	private String[] values;
	
	public Values(String value)
	{
		this.value = value;
		values = new String[] { value };
	}
	
	/**
	 * The first element becomes the single value, so an empty array throws.
	 */
	public Values(String[] values)
	{
		this.value = values[0];
		this.values = values;
	}
	
	/**
	 * The value need not be one of the values.
	 */
	public Values(String value, String[] values)
	{
		this.value = value;
		this.values = values;
	}
	
	public String getValue()
	{
		return value;
	}
	
	public void setValue(String value)
	{
		this.value = value;
	}
	
	public String[] getValues()
	{
		return values;
	}
	
	public void setValues(String[] values)
	{
		this.values = values;
	}
}
