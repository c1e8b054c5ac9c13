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

	/** The read is over with nothing to import; the title, if any, is the message to show. */
	public void setFinished( boolean finished )
	{
		setVisible( finished );
	}

	public void setMessage( String message )
	{
		setTitle( message );
	}

	/** Whether changes were found, for the user to review before they are imported. */
	public void setHasChanges( boolean changes )
	{
		setFlag( changes );
	}

	public boolean isPrompt()
	{
		return getFlag();
	}

	public void setError( String error )
	{
		setLabel( error );
	}

	public String getErrorMessage()
	{
		return getLabel();
	}

	/** One line that tells the outcome, for the log. */
	public String getSummary()
	{
		if ( getVisible() )
		{
			return "finished" + ( title != null ? ": " + title : "" );
		}
		return isPrompt() ? "changes found" : "error: " + getErrorMessage();
	}
}
