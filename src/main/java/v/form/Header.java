/*
 * A Widget with heading and footer strings. Both are null until set and kept apart from the
 * inherited text.
 */
package v.form;

public class Header extends Widget
{
	private String heading;
	private String footer;
	
	public Header(Names keys)
	{
		super(keys);
	}
	
	public String getHeading()
	{
		return heading;
	}
	
	public void setHeading(String heading) {
		this.heading = heading;
	}
	
	public String getFooter() {
		return footer;
	}
	
	public void setFooter(String footer) {
		this.footer = footer;
	}
}
