package app.markup;

/**
 * Adds a visible flag and a title to the BaseProperty fields.
 */
public class TitledProperty
	extends BaseProperty
{
	private boolean visible;

	private String title;

	public boolean getVisible()
	{
		return visible;
	}

	public void setVisible( boolean visible )
	{
		this.visible = visible;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle( String title )
	{
		this.title = title;
	}
}
