/*
 * Plain holder for one boolean flag and one label, which subclasses give their own meaning.
 */
package app.markup;

public class BaseProperty
{
	private boolean flag;

	private String label;

	public boolean getFlag()
	{
		return flag;
	}

	public void setFlag( boolean active )
	{
		this.flag = active;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel( String label )
	{
		this.label = label;
	}
}
