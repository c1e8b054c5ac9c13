package app.markup;

/**
 * The outcome of an import: the flag tells success, the label the error.
 */
public class DefaultProperty
	extends BaseProperty
{
	public void setSuccess( boolean success )
	{
		setFlag( success );
	}
}
