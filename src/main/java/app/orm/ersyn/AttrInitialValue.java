/*
 * Holds an attribute id with its initial value and an optional default value, as stored in
 * ersyn.xml; a null default is left out when saved.
 */
package app.orm.ersyn;

public class AttrInitialValue
{
    private String id;
    private String initialValue;
    private String defaultValue;

    public String getId()
    {
        return this.id;
    }

	public void setId(String id)
	{
		this.id = id;
	}
	
	public String getInitialValue()
	{
		return this.initialValue;
	}
	
	public void setInitialValue(String initialValue)
	{
		this.initialValue = initialValue;
	}

    public String getDefaultValue()
    {
        return this.defaultValue;
    }

    public void setDefaultValue(String defaultValue)
    {
        this.defaultValue = defaultValue;
    }
}
