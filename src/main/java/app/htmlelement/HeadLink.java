/*
 * Holds the rel, href and type of one head link; HtmlPage.write reads them and leaves out any of
 * the three that is null or empty.
 */
package app.htmlelement;

public class HeadLink
{
	private String rel;
	private String href;
	private String type;
	/**
	 * Set once at construction; the link does not add itself to the page.
	 */
	final HtmlPage page;


	public HeadLink(HtmlPage page, String href, String rel, String type)
	{
		this.page = page;
		this.href = href;
		this.rel = rel;
		this.type = type;
	}

   public String getRel()
   {
      return rel;
   }

   public void setRel(String rel)
   {
      this.rel = rel;
   }

   public String getHref()
   {
      return href;
   }

   public void setHref(String href)
   {
      this.href = href;
   }

   public String getType()
   {
      return type;
   }

   public void setType(String type)
   {
      this.type = type;
   }
   
}
