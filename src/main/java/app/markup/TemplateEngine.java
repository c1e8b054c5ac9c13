package app.markup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;

import app.diagram.Diagram2;
import app.text.BasePanel;
import javax.swing.text.Document;
import docx.engine.HtmlParserOptions;
import app.util.ColorUtil;
import app.links.DiagramLinkInfo;
import app.links.LinkResult;
import app.markup.LinkSpan;
import app.links.ModelLinkInfo;
import app.model.Attribute2;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.model.NameUtil;
import docx.parser.HtmlParserCallback;
import app.util.IdGenerator;
import app.util.Logger;

class TemplateEngine
{
	BasePanel editor;

	public TemplateEngine()
	{
		editor = new BasePanel( new HtmlParserCallback(), new HtmlParserOptions() );

		editor.setEditable(false);
	}

	public String render(String markup, Object object, ModelRepository2 repo)
	{
		String id = null;
		if(markup.indexOf('\u0002') != -1)
		{
			// Pick a placeholder that does not occur in the markup
			do
			{
				id = IdGenerator.generate();
			}
			while(markup.indexOf(id) != -1);
			markup = markup.replaceAll("\u0002", id);
		}
		try
		{
			editor.setHtml( markup );

			Document doc = editor.getDocument();

			Element root = doc.getDefaultRootElement();
			try
			{
				expandElements(root, doc, object, repo, id);
			}
			catch(Exception e)
			{
				Logger.error(e);
			}

			return editor.getHtml( true );
		}
		catch(Exception e)
		{
			Logger.error(e);
		}
		return id == null ? markup : markup.replace(id, "\u0002");
	}

	private static void expandElements(Element parent, Document doc, Object object, ModelRepository2 repo, String defaultName)
			throws IOException
	{
		Collection list = new ArrayList();
		for(int i = 0, c = parent.getElementCount(); i < c; ++i)
			list.add(parent.getElement(i));
		for(Iterator i = list.iterator(); i.hasNext(); )
		{
			Element ele = (Element) i.next();

			AttributeSet attrs = ele.getAttributes();
			Object tag = attrs.getAttribute(StyleConstants.NameAttribute);
			if(HTML.Tag.CONTENT == tag)
				expandElement(doc, ele, object, repo, defaultName);
			expandElements(ele, doc, object, repo, defaultName);
		}
	}

	private static void expandElement(Document doc, Element ele, Object object, ModelRepository2 repo, String defaultName)
	{
		try
		{
			int start = ele.getStartOffset();
			String raw = doc.getText(start, ele.getEndOffset() - start);
			String content = raw;
			if(defaultName != null)
				content = content.replaceAll(defaultName, "\u0002");

			content = ColorUtil.normalize(content);
			if(ColorUtil.hasLinks(content))
			{
				int offset = ele.getStartOffset();
				AttributeSet attrs = ele.getAttributes();
				doc.remove(ele.getStartOffset(), ele.getEndOffset() - ele.getStartOffset());

				LinkSpan spans[] = ColorUtil.findLinks(content);
				int pos = 0;
				for(int i = 0; i < spans.length; i++)
				{
					LinkSpan span = spans[i];
					offset = insertText(content.substring(pos, span.start), offset, doc, attrs, repo);
					if(span.elementLink)
					{
						DiagramLinkInfo info = DiagramLinkInfo.parse(span.content);
						ModelElement3 element = ColorUtil.findModelElement(info.getId(), repo, null);
						if(element == null)
						{
							try
							{
								String txt = MarkupConverter.wrapElement(ColorUtil.DEFAULT_VALUE, info.getId());
								doc.insertString(offset, txt, attrs);
								offset += txt.length();
							}
							catch(Exception e)
							{
								Logger.error(e);
							}
						}
						else
						{
							try
							{
								String txt = NameUtil.getDisplayName(element, false, false);
								if(txt == null)
									txt = "";
								txt = MarkupConverter.wrapElement(txt, info.getId());
								doc.insertString(offset, txt, attrs);
								offset += txt.length();
							}
							catch(Exception e)
							{
								Logger.error(e);
							}
						}
					}
					else
					if(span.valueLink)
					{
						LinkResult result = ColorUtil.resolveTargetLink(span, ColorUtil.DEFAULT_VALUE, object, repo, null, null);
						if(result != null)
						{
							try
							{
								String txt = result.text;
								if(txt == null)
									txt = "";
								txt = MarkupConverter.wrapProperty(txt, span.content);
								doc.insertString(offset, txt, attrs);
								offset += txt.length();
							}
							catch(Exception e)
							{
								Logger.error(e);
							}
						}
					}
					else
					if(span.diagramLink)
					{
						ModelLinkInfo info = ModelLinkInfo.of(span.content);
						Attribute2 result = ColorUtil.resolveDiagramLink(info.getId(), repo);
						try
						{
							String txt;
							if(result == null || result.getDiagram() == null)
								txt = ColorUtil.DEFAULT_VALUE;
							else
							{
								txt = result.getDiagram().getName();
								if(txt == null)
									txt = "";
								if(result.getElement() != null)
								{
									txt += " - ";
									txt += NameUtil.getDisplayName(result.getElement(), false, false);
								}
							}
							txt = MarkupConverter.wrapDiagram(txt, info.getId());
							doc.insertString(offset, txt, attrs);
							offset += txt.length();
						}
						catch(Exception e)
						{
							Logger.error(e);
						}
					}
					else
					{
						try
						{
							String txt;
							if(object instanceof ModelElement4)
								txt = ColorUtil.encodeElementLinks(content, (ModelElement4) object, repo);
							else
								txt = ColorUtil.encodeDiagramLinks(content, (Diagram2) object, repo);
							doc.insertString(offset, txt, attrs);
							offset += txt.length();
						}
						catch(Exception e)
						{
							Logger.error(e);
						}
					}
					pos = span.end + 1;
				}
				insertText(content.substring(pos), offset, doc, attrs, repo);
			}
			else if(defaultName != null)
			{
				AttributeSet attrs = ele.getAttributes();
				for(int at = raw.lastIndexOf(defaultName); at != -1; at = raw.lastIndexOf(defaultName, at - 1))
				{
					doc.insertString(start + at, "\u0002", attrs);
					doc.remove(start + at + 1, defaultName.length());
				}
			}
		}
		catch(Exception e)
		{
			Logger.error(e);
		}
	}

	private static int insertText(String content, int offset, Document doc, AttributeSet attrs, ModelRepository2 repo)
	{
		if(content.length() > 0)
		{
			try
			{
				doc.insertString(offset, content, attrs);
				offset += content.length();
			}
			catch(Exception e)
			{
				Logger.error(e);
			}
		}
		return offset;
	}
}
