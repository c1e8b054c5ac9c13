package pdf.html;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Section;
import com.lowagie.text.pdf.PdfPCell;

import app.util.Logger;

/**
 * BodyElement represents the body of HTML that is rendered to PDF.
 */

public class BodyElement extends HtmlContainer implements InlineVisitor,
			                                              ListVisitor,
			                                              ParagraphVisitor, 
														  TableVisitor {

    /**
     * Constructs new BodyElement.
	 * @param parent the parent HtmlContainer
     */
    public BodyElement(HtmlContainer parent){
	    super(parent);	 
    }

    /**
     * Adds the table to children.
     * @param table the TableElement
     */
	public void visitTable(TableElement table){
	    addChild(table);
	}

    /**
     * Adds paragraph to children.
     * @param paragraph the ParagraphElement
     */
	public void visitParagraph(ParagraphElement paragraph){
	    addChild(paragraph);
	}

	/**
	 * Adds the list item to children.
	 * @param list the ListElementBase
	 */
	public void visitList(ListElementBase list){
	    addChild(list);
	}

	/**
	 * Adds the text item to children.
	 * @param text the TextElement
	 */
	public void visitText(TextElement text){
	    addChild(text);
	}

	/**
	 * Adds the image to children.
	 */
	public void visitImage(final ImageElement image){
	    addChild(image);
	}

	/**
	 * Prints the BODY tag and all of it's children.
	 */
	public void print(){
	    System.out.println("<BODY>");
	    for (int i = 0; i < children.size(); i++){
		((TagPrinter)children.get(i)).print();
	    }
	    System.out.println("</BODY>");
	}

	/**
	 * Render this component to the given pdf component.
	 * @param pdfObj the object to render to
	 */
	public void render(Object pdfObj){
	    // With only text and image children everything is collected into one paragraph; an empty
	    // body also takes this path and adds an empty table.
	    if (isInlineOnly()){
			// all inline elements are rendered into a paragraph and then into a
			// single cell table.
			Paragraph paragraph = new Paragraph();

			int size = children.size();
			for (int i = 0; i < size; i++){
			    Object o = children.get(i);
			    if (o instanceof TextElement)
					((TextElement)children.get(i)).render(paragraph);
						else if (o instanceof ImageElement)
			                ((ImageElement)children.get(i)).render(paragraph);
			}

			// The paragraph is wrapped in a borderless single-cell table so it spans the full
			// width like other block content.
			SingleCellTable table = new SingleCellTable(paragraph, PdfPCell.ALIGN_LEFT);
			// Targets other than Document, Section or PdfPCell get nothing added.
			if (pdfObj instanceof Document){
			    try{
					((Document)pdfObj).add(table);		    
			    }catch (DocumentException e){
					// A failed add is logged and the body is left out rather than aborting the
					// document.
					Logger.error(e);
			    }
			}else if (pdfObj instanceof Section){
			    ((Section)pdfObj).add(table);
			}else if(pdfObj instanceof PdfPCell){
			    ((PdfPCell)pdfObj).addElement(table);
			}else if(pdfObj instanceof Section){
			    ((Section)pdfObj).add(table);
			}
	    }else
		for (int i = 0; i < children.size(); i++){
		    ((Renderable)children.get(i)).render(pdfObj);
		}
	}

	/**
	 * Checks if body contains only inline elements.
	 * @return true if body contains only inline elements, false otherwise
	 */
	public boolean isInlineOnly(){
	    // Returns true for an empty body.
	    for (int i = 0; i < children.size(); i++){
		Object o = children.get(i);
		// all text and image elements are grouped into a single paragraph
		if (!(o instanceof TextElement) && 
		    !(o instanceof ImageElement))
		    return false;
	    }
	    return true;
	}
}
