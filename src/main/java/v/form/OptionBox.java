/*
 * A Widget with a caption and an array of option strings. Both are stored by reference as given
 * and are null until set.
 */
package v.form;

public class OptionBox extends Widget
{
	private String caption;
	private String[] options;

	public OptionBox(Names keys)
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

	public void setOptions(String[] options)
	{
		this.options = options;
	}
	
	public String[] getOptions()
	{
		return options;
	}
}
