/*
 * Immutable name and content pair for one meta tag in a page head, tied to the page that created
 * it in addMeta.
 */
package app.htmlelement;

public class HeadMeta
{
	private String name;
	private String content;
	final HtmlPage page;

	public HeadMeta(HtmlPage page, String name, String content)
	{
		this.page = page;
		this.name = name;
		this.content = content;
	}

	public String getContent()
	{
		return content;
	}

	public String getName()
	{
		return name;
	}
}
