/*
 * Converts an HTML string into the DOCX object tree. convertInto has the HTML parsed into a Swing
 * HTML document on the event dispatch thread, then convertChildren walks its element tree
 * recursively, turning tags into paragraphs, runs, hyperlinks, list items, tables, images and
 * headings under the given target. For each text element, applyStyles turns the character
 * attributes into effects held by the container of the run. The fields numberingId, listLevel and
 * listTarget carry list state through the recursion, and each convertInto call replaces
 * docxPackage and document. Static helpers decode HTML entities and map HTML font sizes to points.
 */
package docx.html;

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
import docx.writer.Relationship;
import docx.writer.RelationshipRegistry;
import v.export.ColorCodec;
import v.export.DocxPackage;
import app.util.Logger;

public class HtmlDocxConverter
{
	public static final String IMAGE_DIR = "Documentation/Clipboard/Images/";
	
	/**
	 * Point size used when a heading level, an HTML size level or a font-size string cannot be
	 * mapped.
	 */
	static int defaultSize = 12;
	
	private HtmlDocument document;

	private DocxPackage docxPackage;

	/**
	 * Numbering definition of the innermost open OL or UL. The value -1 means no list is open, and
	 * LI elements are converted only while it is above 0.
	 */
	private int numberingId = -1;
	/**
	 * Nesting depth of the current list: -1 outside lists, 0 in a top-level list, 1 in a list
	 * nested in it, and so on.
	 */
	private int listLevel = -1;

	/**
	 * Container that receives every list item's paragraph. It is set when the outermost list
	 * opens, so items of nested lists become sibling paragraphs rather than children of the outer
	 * item, and listLevel carries their depth instead.
	 */
	private Object listTarget;

	/**
	 * Name of the IMG attribute read as the image's file path. An IMG without a String value for
	 * it produces nothing.
	 */
	public static String imagePathAttribute = "internalpath";

	public DocumentBody convert(
		String html,
		DocxPackage docxPackage)
	{
		DocumentBody documentBody =
			new DocumentBody();
		
		if (convertInto(html, docxPackage, documentBody))
		{
			return documentBody;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Loads the HTML and converts it into target, which must be a DocumentBody or a Paragraph2 for
	 * top-level paragraphs to be kept. It returns false, after logging, when loading throws.
	 * convertChildren catches its own errors, so a partly built tree can still return true.
	 */
	public boolean convertInto(
		String html,
		DocxPackage docxPackage,
		Object target)
	{
		this.docxPackage = docxPackage;
		try
		{
			final HtmlDocumentLoader loader = 
				new HtmlDocumentLoader(html);
			// When the caller is already on the event dispatch thread the loader runs directly,
			// because invokeAndWait throws an Error if called from that thread.
			if (SwingUtilities.isEventDispatchThread())
			{
				loader.run();
			}
			else
			{
				SwingUtilities.invokeAndWait(loader);
			}
			
			// Kept in a field because the CONTENT branch reads its text by offsets from this
			// document.
			this.document = loader.getExporter().getDocument();
			convertChildren(document.getRootElement(), target);
			
			return true;
		}
		catch (Exception e)
		{
			Logger.logError(e);
			return false;
		}
	}

	/**
	 * Dispatches on each child element's tag name and recurses with the container its content
	 * belongs in. Unmatched tags fall to the last branch and pass their content to the same
	 * parent. The catch wraps the whole loop, so an exception skips the remaining siblings at this
	 * level while the caller's level goes on.
	 */
	private void convertChildren(Element rootElement, Object parent)
	{
		try
		{
			Element element;
			int count = rootElement.getElementCount();
			int start, end;
			Object name;
			Paragraph2 paragraph;
			for (int i = 0; i < count; i++)
			{
				element = rootElement.getElement(i);
				start = element.getStartOffset();
				end = element.getEndOffset();
				name = element.getAttributes().getAttribute(
					StyleConstants.NameAttribute);
				
				// A P becomes a new paragraph under a body or nested in a paragraph. Under any
				// other parent, such as a table or a row, the P and its content are skipped.
				if (HTML.Tag.P == name)
				{
					Object alignAttribute = 
						element.getAttributes().getAttribute(
							HTML.Attribute.ALIGN);
					
					paragraph = null;
					if (parent instanceof DocumentBody)
					{
						paragraph = 
							((DocumentBody) parent).addParagraph();
					}
					else if (parent instanceof Paragraph2)
					{
						paragraph = new Paragraph2();
						((Paragraph2) parent).addChild(paragraph);
					}
					if (paragraph != null)
					{
						if (alignAttribute != null)
						{
							// The raw align value, for example "center", is handed to
							// Justification as a paragraph property.
							paragraph.addProperty(new
								Justification(alignAttribute.toString()));
						}
						convertChildren(element, paragraph);
					}
				}
				else if ((HTML.Tag.IMPLIED == name) && (parent instanceof DocumentBody) && (i > 0))
				{
					// Text after a block comes as an implied paragraph; it gets a paragraph of its own,
					// so it does not run on in the paragraph, heading or list item before it.
					convertChildren(element, ((DocumentBody) parent).addParagraph());
				}
				else if (HTML.Tag.CONTENT == name)
				{
					StyledContainer container = null;
					
					// With allowAppend true, a body parent reuses its current paragraph through
					// ensureParagraph. Consecutive text elements therefore join one paragraph,
					// including those of a first implied paragraph, which reaches here through the
					// drill-down branch.
					paragraph = containerFor(parent, true);
					if (paragraph != null)
					{
						String text = 
							document.getText(start, end - start);
						
						//  Check Hyperlink
						String href = null;
						// Swing keeps an anchor's attributes as a nested attribute set, stored on
						// the text element under the A tag key.
						Object anchor = 
							element.getAttributes().getAttribute(
								HTML.Tag.A);
					
						if (anchor != null)
						{
							SimpleAttributeSet realAnchor =
								(SimpleAttributeSet) anchor;
							if (realAnchor != null)
							{
								String uri =
									(String) realAnchor.getAttribute(
										HTML.Attribute.HREF);
								if (uri != null)
								{
									if (realAnchor.containsAttribute(
										HTML.Attribute.HREF, uri))
									{
										href = uri;
									}
								}
							}
						}
						
						TextRun run = new TextRun(text);
						
						run.setSpace("preserve");
						
						if (href != null)
						{
							String targetRl = href;
							RelationshipRegistry relationships =
								docxPackage.getRelationships();
							// Links with the same target share one relationship, so a URL repeated
							// in several runs gets a single relationship id.
							Relationship relationship =
								relationships.findByTarget(targetRl);
							
							if (relationship == null)
							{							
								relationship = 
									relationships.addRelationship(
										"http://schemas.openxmlformats.org/officeDocument/2006/relationships/hyperlink",
										targetRl);
								
								relationship.setTargetMode("External");
							}
							
							Hyperlink hyperLink = new Hyperlink();
							hyperLink.setRelationshipId(relationship.getId());
							hyperLink.addChild(run);
							
							paragraph.addChild(hyperLink);
							// Effects are registered with the container that directly holds the
							// run, because StyledContainer.writeTo looks them up in its own map. A
							// linked run is held by the hyperlink, not by the paragraph.
							container = hyperLink;
						}
						else
						{
							paragraph.addChild(run);
						    container = paragraph;
						}
						applyStyles(element.getAttributes(), 
							container, run);
					}    			        		
				}
				else if (HTML.Tag.OL == name)
				{
					// An OL gets its own ordered numbering definition and a level one deeper, and
					// both are restored after its items. For example, with a UL holding an OL, the
					// inner items get level 1 with the new id, and later outer items get level 0
					// with the UL's id again.
					Object oldParent = null;
					if (listLevel == -1)
					{
						// Only the outermost list sets listTarget, and nested lists keep the outer
						// one's target.
						oldParent = listTarget;
						listTarget = parent;
					}
					int oldNumId = numberingId;
					numberingId =
						docxPackage.getNumbering().addNumbering(true);
					listLevel++;
					convertChildren(element, parent);
					listLevel--;
					numberingId = oldNumId;
					if (oldParent != null)
					{
						listTarget = oldParent;
					}
				}
				else if (HTML.Tag.UL == name)
				{
					// Same as the OL branch, except that addNumbering(false) requests an unordered
					// definition.
					Object oldParent = null;
					if (listLevel == -1)
					{
						oldParent = listTarget;
						listTarget = parent;
					}
					int oldNumId = numberingId;
					numberingId =
						docxPackage.getNumbering().addNumbering(false);
					listLevel++;
					convertChildren(element, parent);
					listLevel--;
					numberingId = oldNumId;
					if (oldParent != null)
					{
						listTarget = oldParent;
					}
				}
				else if (HTML.Tag.LI == name)
				{
					// An LI seen while no list is open (numberingId still -1) is dropped together
					// with its content.
					if (numberingId > 0)
					{
						Object target = parent;
						if (listTarget != null)
						{
							target = listTarget;
						}
						Paragraph2 liParagraph = null;
						if (target instanceof Paragraph2)
						{
							liParagraph = new Paragraph2();
							((Paragraph2) target).addChild(liParagraph);
						}
						else if (target instanceof DocumentBody)
						{
							liParagraph = 
								((DocumentBody)target).addParagraph();
						}
						if (liParagraph != null)
						{
							ListItem2 listItem = 
								new ListItem2(listLevel, numberingId);
							liParagraph.addProperty(listItem);
							convertChildren(element, liParagraph);
						}
					}
				}
				else if (HTML.Tag.TABLE == name)
				{
					// The table is wrapped in a paragraph, and StyledContainer.writeTo later
					// writes it beside that paragraph's w:p.
					paragraph = null;
					if (parent instanceof Paragraph2)
					{
						paragraph = new Paragraph2();
						((Paragraph2) parent).addChild(paragraph);
					}
					else if (parent instanceof DocumentBody)
					{
						paragraph =
							((DocumentBody) parent).addParagraph();
					}
					if (paragraph != null)
					{						
						Table2 table = new Table2(docxPackage);
						
						convertChildren(element, table);
						// A table with no rows or no columns is not added, which leaves the
						// wrapping paragraph empty.
						if ((table.getRowCount() > 0) && (table.getColumnCount() > 0))
						{
							paragraph.addChild(table);
						}
					}
				}
				else if (HTML.Tag.TR == name)
				{					
					if (parent instanceof Table2)
					{
						Table2 table = (Table2)parent;
						TableColumns row = table.addRow();
						
						convertChildren(element, row);
						// A row that got no cells is taken out again.
						if (row.getRowCount() < 1)
						{
							table.removeRow(row);
						}
					}
				}
				else if ((HTML.Tag.TD == name) || (HTML.Tag.TH == name))
				{
					// A TH is handled like a TD, with no header formatting. Cells are built only
					// inside a TableColumns row.
					if (parent instanceof TableColumns)
					{
						TableColumns tableRow = (TableColumns)parent;

						Color bgColor = null;
						String webColor = null;
						AttributeSet attrSet =
							element.getAttributes();
						
						Object htmlColor = 
							attrSet.getAttribute(
								HTML.Attribute.BGCOLOR);
						try
						{
							if (htmlColor == null)
							{
								htmlColor = 
									attrSet.getAttribute(
										StyleConstants.Background);
							}
							
							if (htmlColor != null)
							{
								if (htmlColor instanceof Color)
								{
									bgColor = (Color) htmlColor;
								}
								else if (htmlColor instanceof String)
								{
									try
									{
										// Color.decode accepts forms such as "#FF0000". A name
										// such as "red" throws and is kept in webColor, then
										// passed on unchanged as the shading.
										bgColor =
											Color.decode(htmlColor.toString());
									}
									catch (NumberFormatException e1)
									{
										webColor = 
											htmlColor.toString();
									}
								}
							}
						}
						catch (Exception e1)
						{
							Logger.logError(e1);
						}

						TableCell2 cell = tableRow.addRow();
						String shading = null;
						if (bgColor != null)
						{
							shading = ColorCodec.toHex(bgColor);
						}
						else if (webColor != null)
						{
							shading = webColor;
						}
						if (shading != null)
						{
							cell.setBackground(shading);
						}
						
						convertChildren(element, cell.getContent());
					}
				}
				else if (HTML.Tag.BR == name)
				{
					// Under a body, each BR opens a new paragraph that holds only the newline run.
					// Under a paragraph, the newline is appended in place.
					paragraph = containerFor(parent, false);
						
					if (paragraph != null)
					{
						TextRun run = new TextRun("\n");
						run.setMultiline(true);
						paragraph.addChild(run);
					}
				}
				else if (HTML.Tag.IMG == name)
				{					
					Object object =
						element.getAttributes().getAttribute(
							imagePathAttribute);
					
					if ((object != null) && (object instanceof String))
					{
						paragraph = containerFor(parent, false);
							
						if (paragraph != null)
						{						
							String src = (String) object;
							
							File file = new File(src);
							ImageRun imageRun =
								new ImageRun(docxPackage);
							// Every image gets a fixed 16 by 16 size, whatever its HTML width and
							// height, and is followed by a line break.
							imageRun.setWidth(16.0);
							imageRun.setHeight(16.0);								
							imageRun.setSource(file);
							paragraph.addChild(imageRun);
							paragraph.addChild(LineBreak.create());
						}
					}
				}
	    	    else if (HTML.Tag.H1.equals(name))
	    	    {
	    	    	convertHeading(element, parent, 1);
	    	    }
	    	    else if (HTML.Tag.H2.equals(name))
	    	    {
	    	    	convertHeading(element, parent, 2);
	    	    }
	    	    else if (HTML.Tag.H3.equals(name))
	    	    {
	    	    	convertHeading(element, parent, 3);
	    	    }
	    	    else if (HTML.Tag.H4.equals(name))
	    	    {
	    	    	convertHeading(element, parent, 4);
	    	    }
	    	    else if (HTML.Tag.H5.equals(name))
	    	    {
	    	    	convertHeading(element, parent, 5);
	    	    }
	    	    else if (HTML.Tag.H6.equals(name))
	    	    {
	    	    	convertHeading(element, parent, 6);
	    	    }
	    	    else
	    	    {
	    	    	//  Drill down
	    	    	convertChildren(element, parent);
	    	    }
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Converts the heading's content first and only then adds FontSize and Bold to the paragraph's
	 * children, because addEffectsToChildren reaches only children that already exist. The sizes
	 * are 32, 24, 18, 16, 13 and 10 points for levels 1 to 6. Under a parent that is neither a
	 * body nor a paragraph, the content goes to that parent without heading effects.
	 */
	private void convertHeading(Element element, Object parent, int i)
	{
		int fontSize = defaultSize;
		
		switch (i)
		{
		case 1:
			fontSize = 32;
			break;
		case 2:
			fontSize = 24;
			break;
		case 3:
			fontSize = 18;
			break;
		case 4:
			fontSize = 16;
			break;
		case 5:
			fontSize = 13;
			break;
		case 6:
			fontSize = 10;
			break;
		default:
			fontSize = defaultSize;
			break;
		}
		Paragraph2 paragraph = null;
		if (parent instanceof DocumentBody)
		{
			paragraph = ((DocumentBody) parent).addParagraph();
		}
		else if (parent instanceof Paragraph2)
		{
			paragraph = 
				new Paragraph2();
			((Paragraph2) parent).addChild(paragraph);
		}
		if (paragraph != null)
		{
			convertChildren(element, paragraph);
			// These effects are appended after those applyStyles stored. For example, a 14pt run
			// under an H1 gets FontSize 14 and then FontSize 32.
			paragraph.addEffectsToChildren(
				new XmlDecorator[] {
					new FontSize(fontSize), new Bold() });
		}
		else
		{
			convertChildren(element, parent);
		}
	}

	/**
	 * A paragraph parent is used as is. A body gives its current paragraph (allowAppend) or a new
	 * one. Any other parent gives null, and callers then skip the content.
	 */
	private Paragraph2 containerFor( Object parent, boolean allowAppend)
	{
		Paragraph2 container = null;
		if (parent instanceof Paragraph2)
		{
			container = (Paragraph2) parent;
		}
		else if (parent instanceof DocumentBody)
		{
			DocumentBody body =
				(DocumentBody) parent;
			if (allowAppend)
			{
				container = body.ensureParagraph();
			}
			else
			{
				container = body.addParagraph();
			}
		}
		return container;
	}

	/**
	 * Reads the size, family, colour, bold, italic and underline from the attribute set. For each
	 * value present, it registers an effect with container, keyed by effectsTarget, in that order.
	 */
	private void applyStyles(AttributeSet attributeSet, 
		StyledContainer container, XmlDecorator effectsTarget)
	{
	    Object fontSize = 
	    	attributeSet.getAttribute(CSS.Attribute.FONT_SIZE);
	    
	    boolean bold = 
	    	StyleConstants.isBold(attributeSet);
	    	    
	    boolean italic = 
	    	StyleConstants.isItalic(attributeSet);
	    	    
	    boolean underline = 
	    	StyleConstants.isUnderline(attributeSet);
	    
	    // getForeground returns black when no colour is set, so every run gets a TextColor effect.
	    Color color =
	    	StyleConstants.getForeground(attributeSet);

		String fontFamily =
			StyleConstants.getFontFamily(attributeSet);
		// getFontFamily returns "Monospaced" when no family is set, so that value is dropped
		// rather than written as an explicit font.
		if ("Monospaced".equals(fontFamily)) fontFamily = null;
		
		if (fontSize != null)
	    {
	    	// Fractions are cut off, for example "10.5pt" gives 10. A result of 0 or less adds no
	    	// size.
	    	int size = (int) parseFontSize(fontSize.toString());
	    	if (size > 0)
	    	{
	    		container.addEffect(effectsTarget, new FontSize(size));
	    	}
	    }
	    if (fontFamily != null)
	    {
	    	container.addEffect(effectsTarget,
	    		new FontFamily(fontFamily));
	    }
	    if (color != null)
	    {
	    	String colorVal = ColorCodec.toHex(color);
	    	if (colorVal != null)
	    	{
	    		container.addEffect(effectsTarget, 
	    			new TextColor(colorVal));
	    	}
	    }
	    if (bold)
	    {
	    	container.addEffect(effectsTarget, new Bold());
	    }
	    if (italic)
	    {
	    	container.addEffect(effectsTarget, new ItalicRun());
	    }
	    if (underline)
	    {
	    	container.addEffect(effectsTarget, new Underline());
	    }
	}

	/**
	 * Replaces known entities from parsePoint onward, one per recursive call; a match resumes one
	 * character past the ampersand. Unknown entities stay as they are. Returns text with &#160;
	 * turned into a space.
	 */
	public final static String decodeEntities(
		String text, int parsePoint)
	{
		//  Entity first, decoded text second
		String htmlEntities[][] =
		{
		  {"&lt;",      "<"    },
		  {"&#10;",     "\n"   },
		  {"&gt;",      ">"    },
		  {"&amp;",     "&"    },
		  {"&quot;",    "\""   },
		  {"&agrave;",  "\uFFFD" },
		  {"&Agrave;",  "\uFFFD" },
		  {"&acirc;",   "\uFFFD" },
		  {"&auml;",    "\uFFFD" },
		  {"&Auml;",    "\uFFFD" },
		  {"&Acirc;",   "\uFFFD" },
		  {"&aring;",   "\uFFFD" },
		  {"&Aring;",   "\uFFFD" },
		  {"&aelig;",   "\uFFFD" },
		  {"&AElig;",   "\uFFFD" },
		  {"&ccedil;",  "\uFFFD" },
		  {"&Ccedil;",  "\uFFFD" },
		  {"&eacute;",  "\uFFFD" },
		  {"&Eacute;",  "\uFFFD" },
		  {"&egrave;",  "\uFFFD" },
		  {"&Egrave;",  "\uFFFD" },
		  {"&ecirc;",   "\uFFFD" },
		  {"&Ecirc;",   "\uFFFD" },
		  {"&euml;",    "\uFFFD" },
		  {"&Euml;",    "\uFFFD" },
		  {"&iuml;",    "\uFFFD" },
		  {"&Iuml;",    "\uFFFD" },
		  {"&ocirc;",   "\uFFFD" },
		  {"&Ocirc;",   "\uFFFD" },
		  {"&ouml;",    "\uFFFD" },
		  {"&Ouml;",    "\uFFFD" },
		  {"&oslash;",  "\uFFFD" },
		  {"&Oslash;",  "\uFFFD" },
		  {"&szlig;",   "\uFFFD" },
		  {"&ugrave;",  "\uFFFD" },
		  {"&Ugrave;",  "\uFFFD" },
		  {"&ucirc;",   "\uFFFD" },
		  {"&Ucirc;",   "\uFFFD" },
		  {"&uuml;",    "\uFFFD" },
		  {"&Uuml;",    "\uFFFD" },
		  {"&nbsp;",    " "    },
		  {"&reg;",     "\u00AE" },
		  {"&copy;",    "\u00A9" },
		  {"&euro;",    "\u20AC"}
		};
		
		int start = text.indexOf("&", parsePoint);
		
		if (start > -1)
		{
			int end = text.indexOf(";", start);
			// Unmatched text uses the same resume point, so an unknown or unterminated entity is
			// stepped over and not found again.
			parsePoint = start + 1;
			if (end > start)
			{
				// The candidate runs from the '&' through the first ';' after it. For example,
				// "&lt;" in "a&lt;b" makes "a<b", and the search resumes at index 2.
				String substring = text.substring(start, end + 1);
				int i = 0;
				for (; 
					(i < htmlEntities.length) && 
					 (!htmlEntities[i][0].equals(substring)); i++);
				if (i < htmlEntities.length)
				{
					return decodeEntities(
						text.substring(0, start) + 
						htmlEntities[i][1] + text.substring(end + 1),
							parsePoint);
				}
			}
			return decodeEntities(text, parsePoint);
		}
		// &#160; is not in the table, so it survives the scan and is replaced here.
		return text.replaceAll("&#160;", " ");
	}
	
	   /**
	    * Maps an HTML size level from 1 to 7 to points, for example 3 gives 16. Any other level
	    * gives defaultSize.
	    */
	   public static double levelToPoints( int level )
	   {
		      switch (level)
		      {
		         case 1:
		            return 10;
		         case 2:
		            return 13;
		         case 3:
		            return 16;
		         case 4:
		            return 18;
		         case 5:
		            return 24;
		         case 6:
		            return 32;
		         case 7:
		            return 48;
		         default:
		            return defaultSize;
		      }      
	   }

	   public static double asPoints(double size)
	   {
	      return size;
	   }

	   /**
	    * A px value n gives 2 × (n + 1), so "12px" gives 26. A pt value is kept, so "14pt" gives
	    * 14. A bare integer is a size level passed to levelToPoints. Anything else, such as
	    * "large", "1.5em" or null, throws inside the try and yields defaultSize.
	    */
	   public static double parseFontSize(String fontSize)
	   {
	      try
	      {
	         fontSize = fontSize.toLowerCase();
	         if (fontSize.endsWith("px"))
	         {

	            //  Convert pixels to points
	            double pointSize =
	               Double.parseDouble(fontSize.substring(0,
	               fontSize.length() - 2));

	            pointSize++;
	            return 2 * pointSize;
	         }
	         else if (fontSize.endsWith("pt"))
	         {
	            return asPoints(
	               Double.parseDouble(fontSize.substring(0,
	               fontSize.length() - 2)));
	         }
	         int fontSizeVal = Integer.parseInt(fontSize);
	         return levelToPoints(fontSizeVal);
	      }
	      catch (Exception e)
	      {
	         return defaultSize;
	      }
	   }
	}
