package pdf.html;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Section;
import com.lowagie.text.pdf.PdfPCell;

import app.util.Logger;

/**
 * ParagraphElement represents and HTML paragraph.
 */

public class ParagraphElement extends HtmlContainer implements InlineVisitor {
    private String alignment = "left";

	/**
	 * Construct new ParagraphElement.
	 * @param parent the containing HtmlContainer
	 */
	public ParagraphElement(HtmlContainer parent){
	    super(parent);
	}

	/**
	 * Adds the given text item to children.
	 * @param text the TextElement
	 */
	public void visitText(TextElement text){
	    addChild(text);
	}

	/**
	 * Adds the image to children.
	 */
	public void visitImage(ImageElement image){
	    addChild(image);
	}

	/**
	 * Returns the current alignment for this paragraph.
	 * @return alignment value
	 */
	public String getAlignment(){
	    return alignment;
	}

	/**
	 * Sets the new alignment for this paragraph.
	 * @param value alignment for paragraph
	 */
	public void setAlignment(String value){
	    alignment = value;
	}

	/**
	 * Parses the alignment attribute for this paragraph.
	 * @param s String representing alignment
	 * @return alignment
	 */
	protected int parseAlignment(String s){
	    // Matching is exact and case-sensitive; any other value, e.g. "Center", falls to left. A
	    // null alignment throws.
	    if (s.equals("left"))
			return Paragraph.ALIGN_LEFT;
	    if (s.equals("center"))
			return Paragraph.ALIGN_CENTER;
	    if (s.equals("right"))
			return Paragraph.ALIGN_RIGHT;
	    
	    return Paragraph.ALIGN_LEFT;
	}

	/**
	 * Prints this paragraph and all of its children to the console.
	 */
	public void print(){
		System.out.println("<P>");
		for (int i = 0; i < children.size(); i++){
			((TagPrinter)children.get(i)).print();
		}
		System.out.println("</P>");
	}

	/**
	 * Renders this component to the given pdf component.
	 */
	public void render(Object pdfObj){
		Paragraph paragraph = new Paragraph();

	    int size = children.size();
	    for (int i = 0; i < size; i++){
			Object o = children.get(i);
			if (o instanceof TextElement)
			    ((TextElement)children.get(i)).render(paragraph);
			else if (o instanceof ImageElement)
			         ((ImageElement)children.get(i)).render(paragraph);
	    }

	    // The alignment goes on both the paragraph and its wrapping cell, since the cell alignment
	    // alone may not move the text.
	    paragraph.setAlignment(parseAlignment(alignment));
	    // Wrapping in a borderless single-cell table keeps paragraphs full width in any target.
	    SingleCellTable table = new SingleCellTable(paragraph, parseAlignment(alignment));

	    // Targets other than Document, Section or PdfPCell get nothing added.
	    if (pdfObj instanceof Document){
		try{
		    ((Document)pdfObj).add(table);		    
		}catch (DocumentException e){
		    // A failed add is logged and the paragraph is dropped.
		    Logger.error(e);
		}
	    }else if (pdfObj instanceof Section){
		((Section)pdfObj).add(table);
	    }else if (pdfObj instanceof PdfPCell){
		    ((PdfPCell)pdfObj).addElement(table);
		}else if (pdfObj instanceof Section){
			      ((Section)pdfObj).add(table);
			   }
	}
}
