/*
 * Writes a Word table of contents under a parent element: a bold Arial title paragraph, one
 * paragraph per TocEntry, a closing paragraph and an optional page break. The whole list forms a
 * single TOC field. Its begin, instruction and separate characters go into the first entry's
 * paragraph, and its end character goes into a paragraph after the last entry, so every entry
 * paragraph lies inside the field result. Each entry is a hyperlink to its bookmark holding the
 * text, a tab and a nested PAGEREF field with an empty displayed result.
 */
package v.export;

import docx.html.Bold;
import docx.html.FieldCharacter;
import docx.html.FieldInstruction;
import docx.html.FontFamily;
import docx.html.FontSize;
import docx.html.Hyperlink;
import docx.html.IndentRun;
import docx.html.Paragraph2;
import docx.html.PageBreak;
import v.docx.SpaceRun;
import v.docx.TabRun;
import docx.html.TabStop;
import docx.html.TextRun;
import docx.html.WebHidden;
import docx.html.XmlDecorator;
import app.xml.XmlElement;

/**
 * Creates a Table of Content from TocEntryList
 * 
 *
 */
public class TocBuilder 
{


	/**
	 * Build TOC and add to parent 
	 * 
	 * @param parent
	 * @param tocList
	 * @param packager
	 * @param title
	 */
	public void build(XmlElement parent,  TocEntryList tocList, DocxPackage packager, String title )
	{

		// Title
		Paragraph2 tocTitle=new Paragraph2();
		TextRun titleRun=new TextRun(title);
		tocTitle.addChild(titleRun);
		tocTitle.addEffect(titleRun, new FontFamily("Arial"));
		tocTitle.addEffect(titleRun, new Bold());
		tocTitle.addEffect(titleRun, new FontSize( 48 ));
		tocTitle.appendTo(parent);
		
		// Create ToC		
		if(tocList != null && !tocList.isEmpty()) 
		{
			Paragraph2 tocParagraph;
			String text,bookmark;
			TocEntry entry;
			int level;
			
			XmlDecorator[] hiddenWebRun={new WebHidden()};
			for (int i = 0, len=tocList.size(); i < len; i++) 
			{
				entry = tocList.get( i);
				text=entry.getText();
				bookmark=entry.getBookmark();
				level=entry.getLevel();

				tocParagraph=new Paragraph2();
					
				// Create tab before PageRef
				tocParagraph.addProperty(new TabStop(packager));
				

				// Start ToC
				if (i ==0 )
				{
					// Begin
					tocParagraph.addChild(new FieldCharacter("begin"));
										
					// Instruction
	                tocParagraph.addChild(new FieldInstruction(   "TOC \\o \"1-3\" \\h \\z \\u"   ));
	                
	                // Separate
	                tocParagraph.addChild(new FieldCharacter("separate"));
				}
				
				
				// Indent by level
				if(level > 0) {
					
					IndentRun indent=new  IndentRun();
					// The indent grows linearly with level, so level 2 gives 960; level 0 adds no
					// indent property.
					indent.setLeftIndent(480 * level);
					tocParagraph.addProperty(indent);
					
				}
		         
		         
		     // Create hyperlink
				Hyperlink hyperLink=new Hyperlink();
				hyperLink.setElementName(bookmark);
				
				
				XmlDecorator[] childs={
						new TextRun(text),
						new TabRun(),
						new FieldCharacter("begin"),
	                	new FieldInstruction(" PAGEREF "+bookmark+" \\h ", "preserve"),
	                	new SpaceRun(),
	                	new FieldCharacter("separate"),
	                	new TextRun(""),
	                	new FieldCharacter("end")
						};
										
				
				
				hyperLink.addChildren( childs);
				tocParagraph.addChild(hyperLink);
				// WebHidden is applied to every child of the hyperlink, including the visible text
				// run.
				hyperLink.addEffectsForEach(childs,hiddenWebRun);
				
				

				// Save
				tocParagraph.appendTo(parent);
				  
			}
			
			// Stop ToC
			Paragraph2 tocParagraphEnd=new Paragraph2();
            // This is written only when the list has at least one entry, matching the begin
            // character placed in the first entry's paragraph.
            tocParagraphEnd.addChild(new FieldCharacter("end"));
            tocParagraphEnd.appendTo(parent);
           
		}
		
		// Page Break
		if(packager.getOptions().isPageBreakAfterToc()) {
			new PageBreak().appendTo(parent);
		}
	}
	
}
