/*
 * A Widget with a caption string, kept apart from the inherited text and title.
 */
package v.form;

public class Label2 extends Widget
{
	private String caption;

	public Label2(Names keys)
	{
		super(keys);
	}

	public String getCaption()
	{
		return caption;
	}

	public void setCaption(String caption)
	{
		this.caption = caption;
	}
}
