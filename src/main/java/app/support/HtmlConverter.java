package app.support;

import java.awt.Color;
import java.io.File;

import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;

import docx.editor.HtmlDocument;
import docx.html.HtmlDocxConverter;
import pdf.html.BodyElement;
import pdf.html.CellElement;
import pdf.html.CellVisitor;
import pdf.html.FontStyle;
import pdf.html.HtmlContainer;
import pdf.html.ImageElement;
import pdf.html.InlineVisitor;
import pdf.html.ListItemElement;
import pdf.html.ListItemVisitor;
import pdf.html.ListVisitor;
import pdf.html.OrderedListElement;
import pdf.html.ParagraphElement;
import pdf.html.ParagraphVisitor;
import pdf.html.RowElement;
import pdf.html.RowVisitor;
import pdf.html.TableElement;
import pdf.html.TableVisitor;
import pdf.html.TextElement;
import pdf.html.UnorderedListElement;
import app.util.Logger;
import app.report.util.ReportFonts;

public class HtmlConverter
{
	private HtmlDocument htmlDoc;
	private BodyElement pdfRoot;

	private static final float BASE_FONT_SIZE = 12f;

	/**
	 * Construct a local html panel and feed it the html source. Walk the
	 * resulting model and construct a pdf html model. Return the pdf model to
	 * the caller for rendering into PDF.
	 * 
	 * @param html the html source
	 * @param baseFile directory that image sources are resolved against
	 * @return the root of the pdf html model
	 */
	public BodyElement convertHtml(String html, File baseFile)
	{
		// On failure the partly built root is returned, never null.
		pdfRoot = new BodyElement(null);
		try
		{
			HtmlParseTask txp = new HtmlParseTask(this, html);

			// The Swing parser must run on the event dispatch thread; invokeAndWait would throw if
			// called from that thread, so it runs directly there.
			if (SwingUtilities.isEventDispatchThread())
			{
				txp.run();
			}
			else
			{
				SwingUtilities.invokeAndWait(txp);
			}

			htmlDoc = txp.getParser().getDocument();
			Element rootElem = htmlDoc.getRootElement();

			// walk the HTML model
			convertElements(rootElem, pdfRoot, baseFile);
		}
		catch (Exception ex)
		{
			Logger.logException(ex);
		}

		return pdfRoot;
	}

	/**
	 * Recursively convert the model.
	 * 
	 * @param elem the html element whose children are converted
	 * @param parent the pdf container receiving the converted children
	 * @param baseFile directory that image sources are resolved against
	 */
	private void convertElements(Element elem, HtmlContainer parent, File baseFile)
	{
		try
		{
			for (int i = 0; i < elem.getElementCount(); i++)
			{
				Element e = elem.getElement(i);
				int startOffs = e.getStartOffset();
				int endOffs = e.getEndOffset();

				// Each tag is converted only when the parent accepts that kind of child; otherwise
				// the element and its whole subtree are dropped.
				if ((HTML.Tag.P == e.getAttributes().getAttribute(StyleConstants.NameAttribute)))
				{
					Object align = e.getAttributes().getAttribute(HTML.Attribute.ALIGN);
					if (parent instanceof ParagraphVisitor)
					{
						ParagraphElement para = new ParagraphElement(parent);
						((ParagraphVisitor) parent).visitParagraph(para);
						if (align != null)
						{
							para.setAlignment(align.toString());
						}
						convertElements(e, para, baseFile);
					}
				}
				else if ((HTML.Tag.CONTENT == e.getAttributes().getAttribute(StyleConstants.NameAttribute)))
				{
					if (parent instanceof InlineVisitor)
					{
						TextElement text = new TextElement();
						// CONTENT elements carry their text as a range of the document, so it is
						// read from the document by offset.
						String blah = htmlDoc.getText(startOffs, endOffs - startOffs);
						text.setText(blah);
						text.setFont(parseFont(e.getAttributes()));

						Object aTag = e.getAttributes().getAttribute(HTML.Tag.A);

						if (aTag != null)
						{
							SimpleAttributeSet sAttr = (SimpleAttributeSet) aTag;

							if (sAttr != null)
							{
								String str = (String) sAttr.getAttribute(HTML.Attribute.HREF);
								if ((str != null) && sAttr.containsAttribute(HTML.Attribute.HREF, str))
								{
									text.setHref(str);
								}
							}
						}
						((InlineVisitor) parent).visitText(text);
					}
				}
				else if ((HTML.Tag.OL == e.getAttributes().getAttribute(StyleConstants.NameAttribute)))
				{
					if (parent instanceof ListVisitor)
					{
						OrderedListElement ol = new OrderedListElement(parent);
						((ListVisitor) parent).visitList(ol);
						convertElements(e, ol, baseFile);
					}
				}
				else if ((HTML.Tag.UL == e.getAttributes().getAttribute(StyleConstants.NameAttribute)))
				{
					if (parent instanceof ListVisitor)
					{
						UnorderedListElement ul = new UnorderedListElement(parent);
						((ListVisitor) parent).visitList(ul);
						convertElements(e, ul, baseFile);
					}
				}
				else if ((HTML.Tag.LI == e.getAttributes().getAttribute(StyleConstants.NameAttribute)))
				{
					if (parent instanceof ListItemVisitor)
					{
						ListItemElement li = new ListItemElement(parent);
						((ListItemVisitor) parent).visitListItem(li);
						convertElements(e, li, baseFile);
					}
				}
				else if ((HTML.Tag.TABLE == e.getAttributes().getAttribute(StyleConstants.NameAttribute)))
				{
					if (parent instanceof TableVisitor)
					{
						TableElement table = new TableElement(parent);
						((TableVisitor) parent).visitTable(table);
						convertElements(e, table, baseFile);
					}
				}
				else if ((HTML.Tag.TR == e.getAttributes().getAttribute(StyleConstants.NameAttribute)))
				{
					if (parent instanceof RowVisitor)
					{
						RowElement row = new RowElement(parent);
						((RowVisitor) parent).visitRow(row);
						convertElements(e, row, baseFile);
					}
				}
				else if ((HTML.Tag.TD == e.getAttributes().getAttribute(StyleConstants.NameAttribute))
						|| (HTML.Tag.TH == e.getAttributes().getAttribute(StyleConstants.NameAttribute)))
				{
					if (parent instanceof CellVisitor)
					{
						CellElement cell = new CellElement(parent);

						// check for table background color
						AttributeSet as = e.getAttributes();
						Color bgColor = null;
						// The HTML bgcolor attribute wins over the style background. A value
						// Color.decode cannot parse is logged, and the cell is still added without
						// a background.
						Object bgcolor = as.getAttribute(HTML.Attribute.BGCOLOR);

						try
						{
							if (bgcolor == null)
							{
								bgcolor = as.getAttribute(StyleConstants.Background);
							}

							if (bgcolor != null)
							{
								if (bgcolor instanceof Color)
								{
									bgColor = (Color) bgcolor;
								}
								else if (bgcolor instanceof String)
								{
									bgColor = Color.decode(bgcolor.toString());
								}
								cell.setBackground(bgColor);
							}
						}
						catch (Exception ex)
						{
							Logger.logException(ex);
						}
						((CellVisitor) parent).visitCell(cell);
						convertElements(e, cell, baseFile);
					}
				}
				else if ((HTML.Tag.BR == e.getAttributes().getAttribute(StyleConstants.NameAttribute)))
				{
					if (parent instanceof InlineVisitor)
					{
						TextElement text = new TextElement();
						text.setText("\n".toString());
						text.setFont(parseFont(e.getAttributes()));
						((InlineVisitor) parent).visitText(text);
					}
				}
				else if ((HTML.Tag.IMG == e.getAttributes().getAttribute(StyleConstants.NameAttribute)))
				{
					if (parent instanceof InlineVisitor)
					{
						ImageElement imgElem = new ImageElement();

						AttributeSet attr = e.getAttributes();

						// The src is always appended to baseFile, so absolute paths and URLs
						// produce invalid file paths.
						imgElem.setSrc(baseFile.getAbsolutePath() + "/" + (attr.getAttribute(HTML.Attribute.SRC)));

						Object height = attr.getAttribute(HTML.Attribute.HEIGHT);
						if (height != null)
						{
							// Non-numeric sizes such as "50%" are ignored.
							try
							{
								imgElem.setHeight(Integer.parseInt(height.toString()));
							}
							catch (NumberFormatException nfe)
							{
								// ignore
							}
						}
						Object width = attr.getAttribute(HTML.Attribute.WIDTH);
						if (width != null)
						{
							try
							{
								imgElem.setWidth(Integer.parseInt(width.toString()));
							}
							catch (NumberFormatException nfe)
							{
								// ignore
							}
						}
						((InlineVisitor) parent).visitImage(imgElem);
					}
				}
				else
				{
					// default for unknown tags
					convertElements(e, parent, baseFile);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private FontStyle parseFont(AttributeSet a)
	{
		float size = ReportFonts.getInstance().getBodyFont().getSize();
		// HTML sizes are scaled by the report body font. With a 10pt body font the multiplier is
		// 10/12, so "14px" becomes (14+1)*10/12 = 12.5.
		float multiplier = size / BASE_FONT_SIZE;

		Object fs = a.getAttribute(CSS.Attribute.FONT_SIZE);

		if (fs != null)
		{
			String fontSize = (fs.toString());
			if (fontSize.contains("px"))
			{
				try
				{
					float fontSizeF = Float.parseFloat(fontSize.replaceAll("px", ""));
					size = (fontSizeF + 1) * multiplier;
				}
				catch (Exception e)
				{
					// ignore
				}
			}
			else
			{
				try
				{
					// Unitless values are treated as HTML sizes 1 to 7 and are not scaled.
					// Unparsable values keep the unscaled body size.
					size = FontSizeTable.lookupSize(Integer.parseInt(fontSize));
				}
				catch (Exception e)
				{
					// ignore
				}
			}
		}
		else
		{
			size = StyleConstants.getFontSize(a) * multiplier;
		}

		boolean bold = StyleConstants.isBold(a);
		boolean italic = StyleConstants.isItalic(a);
		boolean underline = StyleConstants.isUnderline(a);

		Color fg = StyleConstants.getForeground(a);

		return new FontStyle(size, bold, italic, underline, fg);
	}

	/**
	 * Decode HTML entities into their character equivalents, starting the
	 * search at the given index. Recursively walks the string for known
	 * entities; an unknown entity is kept as normal text and the walk goes on after it.
	 * 
	 * @param line the text to decode
	 * @param first index at which to start looking for an entity
	 * @return the decoded text
	 */
	public static final String decodeEntities(String line, int first)
	{
		// The DOCX converter decodes with the same entity table and the same walk.
		return HtmlDocxConverter.decodeEntities(line, first);
	}
}
