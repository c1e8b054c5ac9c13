package docx.html;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.project.ProjectContext;
import app.util.Logger;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import app.xml.XmlNode;
import app.xml.XmlText2;

/**
 * Converts the Word markup of a body or table cell back into the HTML that HtmlDocxConverter
 * writes: paragraphs, bold, italic, underlined and coloured runs, line breaks, links, numbered
 * and bulleted lists and tables. Links and list kinds are looked up in the archive of the
 * document that the context holds; without one, links lose their target and lists are numbered.
 */
public class DocxToHtmlConverter
{
	private final Map links = new HashMap();
	private final Map numberings = new HashMap();

	public String convert(XmlElement root, ProjectContext context)
	{
		ZipFile archive = context == null ? null : context.getArchive();
		if (archive != null)
		{
			readLinks(archive);
			readNumberings(archive);
		}
		StringBuffer html = new StringBuffer("<html><body>");
		convertBlocks(root, html);
		return html.append("</body></html>").toString();
	}

	private static XmlElement readPart(ZipFile archive, String name)
	{
		try
		{
			ZipEntry entry = archive.getEntry(name);
			if (entry == null)
			{
				return null;
			}
			InputStream in = archive.getInputStream(entry);
			try
			{
				return new XmlDocument().parse(in).getRootElement();
			}
			finally
			{
				in.close();
			}
		}
		catch (Exception e)
		{
			Logger.logError(e);
			return null;
		}
	}

	private void readLinks(ZipFile archive)
	{
		XmlElement rels = readPart(archive, "word/_rels/document.xml.rels");
		if (rels != null)
		{
			for (Iterator it = rels.getChildren("Relationship"); it.hasNext();)
			{
				XmlElement rel = (XmlElement) it.next();
				links.put(rel.getAttribute("Id"), rel.getAttribute("Target"));
			}
		}
	}

	/** Each w:num of the numbering part, named by the format of its first level. */
	private void readNumberings(ZipFile archive)
	{
		XmlElement numbering = readPart(archive, "word/numbering.xml");
		if (numbering == null)
		{
			return;
		}
		Map formats = new HashMap();
		for (Iterator it = numbering.getChildren("w:abstractNum"); it.hasNext();)
		{
			XmlElement abstractNum = (XmlElement) it.next();
			XmlElement level = abstractNum.getChild("w:lvl", 0);
			XmlElement format = level == null ? null : level.getChild("w:numFmt", 0);
			if (format != null)
			{
				formats.put(abstractNum.getAttribute("w:abstractNumId"), format.getAttribute("w:val"));
			}
		}
		for (Iterator it = numbering.getChildren("w:num"); it.hasNext();)
		{
			XmlElement num = (XmlElement) it.next();
			XmlElement abstractRef = num.getChild("w:abstractNumId", 0);
			NumberingRef ref = new NumberingRef(this);
			ref.setNumberingId(Integer.parseInt(num.getAttribute("w:numId")));
			if (abstractRef != null)
			{
				ref.setNumberingName((String) formats.get(abstractRef.getAttribute("w:val")));
			}
			numberings.put(Integer.valueOf(ref.getNumberingId()), ref);
		}
	}

	/** The paragraphs and tables of parent in document order; list paragraphs are grouped. */
	private void convertBlocks(XmlElement parent, StringBuffer html)
	{
		List blocks = new ArrayList();
		for (Iterator it = parent.getChildren("w:p"); it.hasNext();)
		{
			blocks.add(it.next());
		}
		for (Iterator it = parent.getChildren("w:tbl"); it.hasNext();)
		{
			blocks.add(it.next());
		}
		Collections.sort(blocks, new ElementOrderComparator(this));

		String openList = null;
		for (int i = 0; i < blocks.size(); i++)
		{
			XmlElement block = (XmlElement) blocks.get(i);
			String list = "w:p".equals(block.getName()) ? listTag(block) : null;
			if (openList != null && !openList.equals(list))
			{
				html.append("</").append(openList).append('>');
				openList = null;
			}
			if ("w:tbl".equals(block.getName()))
			{
				convertTable(block, html);
			}
			else if (list != null)
			{
				if (openList == null)
				{
					html.append('<').append(list).append('>');
					openList = list;
				}
				html.append("<li>");
				convertRuns(block, html);
				html.append("</li>");
			}
			else
			{
				html.append("<p>");
				convertRuns(block, html);
				html.append("</p>");
			}
		}
		if (openList != null)
		{
			html.append("</").append(openList).append('>');
		}
	}

	/** ul or ol for a paragraph in a list, else null. */
	private String listTag(XmlElement paragraph)
	{
		XmlElement pPr = paragraph.getChild("w:pPr", 0);
		XmlElement numPr = pPr == null ? null : pPr.getChild("w:numPr", 0);
		XmlElement numId = numPr == null ? null : numPr.getChild("w:numId", 0);
		if (numId == null)
		{
			return null;
		}
		NumberingRef ref = (NumberingRef) numberings.get(Integer.valueOf(numId.getAttribute("w:val")));
		return ref != null && "bullet".equals(ref.getNumberingName()) ? "ul" : "ol";
	}

	private void convertTable(XmlElement table, StringBuffer html)
	{
		html.append("<table>");
		for (Iterator rows = table.getChildren("w:tr"); rows.hasNext();)
		{
			html.append("<tr>");
			for (Iterator cells = ((XmlElement) rows.next()).getChildren("w:tc"); cells.hasNext();)
			{
				html.append("<td>");
				convertBlocks((XmlElement) cells.next(), html);
				html.append("</td>");
			}
			html.append("</tr>");
		}
		html.append("</table>");
	}

	private void convertRuns(XmlElement parent, StringBuffer html)
	{
		for (Iterator it = parent.getElements(); it.hasNext();)
		{
			XmlElement child = (XmlElement) it.next();
			if ("w:r".equals(child.getName()))
			{
				convertRun(child, html);
			}
			else if ("w:hyperlink".equals(child.getName()))
			{
				String rid = child.getAttribute("r:id");
				String href = rid != null ? (String) links.get(rid) : null;
				String anchor = child.getAttribute("w:anchor");
				if (href == null && anchor != null)
				{
					href = "#" + anchor;
				}
				html.append("<a href=\"").append(escape(href == null ? "" : href)).append("\">");
				convertRuns(child, html);
				html.append("</a>");
			}
		}
	}

	private void convertRun(XmlElement run, StringBuffer html)
	{
		List tags = new ArrayList();
		XmlElement rPr = run.getChild("w:rPr", 0);
		if (rPr != null)
		{
			if (isOn(rPr.getChild("w:b", 0)))
			{
				tags.add("b");
			}
			if (isOn(rPr.getChild("w:i", 0)))
			{
				tags.add("i");
			}
			XmlElement u = rPr.getChild("w:u", 0);
			if (u != null && !"none".equals(u.getAttribute("w:val")))
			{
				tags.add("u");
			}
			XmlElement color = rPr.getChild("w:color", 0);
			String value = color == null ? null : color.getAttribute("w:val");
			if (value != null && !"auto".equals(value) && !"000000".equals(value))
			{
				tags.add("font color=\"#" + value + "\"");
			}
		}
		for (int i = 0; i < tags.size(); i++)
		{
			html.append('<').append(tags.get(i)).append('>');
		}
		for (Iterator it = run.getElements(); it.hasNext();)
		{
			XmlElement child = (XmlElement) it.next();
			String name = child.getName();
			if ("w:t".equals(name))
			{
				for (int i = 0; i < child.getChildCount(); i++)
				{
					XmlNode node = child.getChild(i);
					if ((Object) node instanceof XmlText2)
					{
						html.append(escape(((XmlText2) (Object) node).getText()));
					}
				}
			}
			else if ("w:br".equals(name))
			{
				html.append("<br>");
			}
			else if ("w:tab".equals(name))
			{
				html.append(' ');
			}
		}
		for (int i = tags.size() - 1; i >= 0; i--)
		{
			String tag = (String) tags.get(i);
			int space = tag.indexOf(' ');
			html.append("</").append(space < 0 ? tag : tag.substring(0, space)).append('>');
		}
	}

	/** A w:b or w:i that is present and not switched off. */
	private static boolean isOn(XmlElement toggle)
	{
		if (toggle == null)
		{
			return false;
		}
		String value = toggle.getAttribute("w:val");
		return value == null || !("0".equals(value) || "false".equals(value) || "off".equals(value));
	}

	private static String escape(String text)
	{
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '<': buf.append("&lt;"); break;
				case '>': buf.append("&gt;"); break;
				case '&': buf.append("&amp;"); break;
				case '"': buf.append("&quot;"); break;
				default: buf.append(c);
			}
		}
		return buf.toString();
	}
}
