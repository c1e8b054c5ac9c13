package v.form;

/**
 * Widget subtype with no fields or behavior of its own.
 */
public class Spacer extends Widget
{
	public Spacer(Names keys)
	{
		super(keys);
	}
}
