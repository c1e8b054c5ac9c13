/*
 * Assembles a full HTML document from head entries (added through addLink, addMeta, addScript and
 * addStyle), a title, an optional content type, an optional frameset and a body. write emits the
 * html and head tags unindented and the head entries at level plus one in a fixed order. It then
 * writes the frameset, if set, followed by the body, so both appear when a frameset is present.
 * Each list keeps insertion order and accepts duplicates.
 */
package app.htmlelement;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HtmlPage extends Element2
{
	private List headLinks = new ArrayList();
	private Body body = new Body();
	private List metas = new ArrayList();
	private List scripts = new ArrayList();
	private List styles = new ArrayList();
	private String title = "";
	private String contentType = null;
	private FrameSet frameset; 

   public void setContentType(String contentType)
   {
      this.contentType = contentType;
   }		

   public void addLink(HeadLink headLink)
	{
		headLinks.add(headLink);
	}
   
   public List getHeadLinks()
   {
      return headLinks;
   }		

	/**
	 * Returns the page so calls can be chained, e.g. page.addMeta(a, b).addScript(c).
	 */
	public HtmlPage addMeta(String name, String content)
	{
		metas.add(new HeadMeta(this, name, content));
		return this;
	}

	public HtmlPage addScript(String href)
	{
		scripts.add(href);
		return this;
	}

	/**
	 * Each string becomes one line inside a single shared style block.
	 */
	public void addStyle(String style)
	{
		styles.add(style);
	}

	public Body getBody()
	{
		return body;
	}
	
	public void setFrameset(FrameSet inFrameset)
	{
		frameset = inFrameset;
	}
		
	public void write(BufferedWriter bw, int level) throws IOException
	{
		bw.write("<html>\n");   
		bw.write("<head>\n");
      
      // The content-type meta comes first in the head, ahead of links and title.
      if (contentType != null)
      {
         writeIndent(bw, level + 1);
         bw.write("<META http-equiv=\"Content-Type\" content=\"" + contentType + "\">\n");
      }         

		Object[] linkArray = headLinks.toArray();
		for (int i = 0; i < linkArray.length; i++)
		{
			HeadLink headLink = (HeadLink)linkArray[i];
			String rel = headLink.getRel();
			String href = headLink.getHref();
			String type = headLink.getType();
			writeIndent(bw, level + 1);
			bw.write("<link");
			// An attribute with a null or empty value is skipped, so a link with all three empty
			// is written as a bare link tag.
			if (rel != null && !rel.equals("")) bw.write(" rel=\""+rel+"\"");
			if (href != null && !href.equals("")) bw.write(" href=\""+href+"\"");
			if (type != null && !type.equals("")) bw.write(" type=\""+type+"\"");
			bw.write("/>\n");
		}

      writeIndent(bw, level + 1);
		bw.write("<title>" +  title + "</title>\n"); 

		Object[] metaArray = metas.toArray();
		for (int i = 0; i < metaArray.length; i++)
		{
			HeadMeta meta = (HeadMeta) metaArray[i];
			writeIndent(bw, level + 1);
			bw.write("<META");
			// Name and content are written with no check on their values.
			bw.write(" name=\"" + meta.getName() + "\"");
			bw.write(" content=\"" + meta.getContent() + "\"");
			bw.write("/>\n");
		}		
	
		
		Object[] scriptArray = scripts.toArray();
		for (int i = 0; i < scriptArray.length; i++)
		{
			String script = (String) scriptArray[i];
			writeIndent(bw, level + 1);
			bw.write("<script type=\"text/javascript\"");
			bw.write(" src=\"" + script + "\"");
			bw.write("></script>\n");
		}
		
		Object[] styleArray = styles.toArray();
		// The style block is written only when at least one style was added; entries sit at level
		// plus two, while the closing tag has no indent.
		if ((styleArray == null ? 0 : styleArray.length) > 0)
		{
			writeIndent(bw, level + 1);
			bw.write("<style>\n");
			for (int i = 0; i < styleArray.length; i++)
			{
				writeIndent(bw, level + 2);
				bw.write((String) styleArray[i]);
				bw.write("\n");
			}
			bw.write("</style>\n");
		}

		bw.write("</head>\n");
		
		// The frameset is written before the body and does not replace it.
		if ( frameset != null )
		{
			frameset.write(bw, level);
		}
		Container2 body = getBody();
		if (body != null)
		{
			body.write(bw, level);
		}
		bw.write("</html>\n");
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

}
