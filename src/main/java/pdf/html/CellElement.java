package pdf.html;

import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;

/**
 * CellElement represents the HTML TD element.
 */

public class CellElement extends HtmlContainer implements InlineVisitor,
                                                          ListVisitor,
                                                          ParagraphVisitor,
                                                          TableVisitor{
	private Color background;

	/**
	 * Constructor to create a new CellElement.
	 * @param parent the parent HtmlContainer
	 */
	public CellElement(HtmlContainer parent){
		super(parent);	  
	}

	/**
	 * Adds the given TableElement to children.
	 * @param table the the TableElement
	 */
	public void visitTable(TableElement table){
		addChild(table);
	}

	/**
	 * Adds the given paragraph to children.
	 * @param paragraph the ParagraphElement
	 */
	public void visitParagraph(ParagraphElement paragraph){
	    addChild(paragraph);
	}

	/**
	 * Adds the given list item to children.
	 * @param list ListElementBase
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
	 * Adds the image item to children.
	 */
	public void visitImage(ImageElement image){
	    addChild(image);
	}

	/**
	 * Prints all children against the console.
	 */
	public void print(){
		System.out.println("\t\t<TD>");
		for(int i = 0; i < children.size(); i++){
			((TagPrinter)children.get(i)).print();
		}
		System.out.println("\t\t</TD>");
	}

	/**
	 * Renders this component to the given pdf component.
	 * @param pdfObj the object to render to
	 */
	public void render(Object pdfObj){
		// A cell only renders into a PdfPTable; for any other target nothing is added.
		if (pdfObj instanceof PdfPTable){
			// An empty cell counts as inline-only and still adds one empty cell, which keeps the
			// row's column count.
			if (isInlineOnly())
			{
				// render text elements into a paragraph
				PdfPTable table = (PdfPTable)pdfObj;
				Paragraph paragraph = new Paragraph();
			
				int size = children.size();
				
				for (int i = 0; i < size; i++){
					Object o = children.get(i);
					if (o instanceof TextElement)
						((TextElement)children.get(i)).render(paragraph);
					else if (o instanceof ImageElement)
							((ImageElement)children.get(i)).render(paragraph);
				}

				// The background applies only when set; null leaves the library default.
				PdfPCell cell = new PdfPCell(paragraph);
				if (background != null)
					cell.setBackgroundColor(background);
				table.addCell(cell);
			}else{
				// pass the lower components to the cell for rendering
				PdfPTable table = (PdfPTable)pdfObj;
				// Block content goes into an empty cell so children can add their own tables,
				// lists and paragraphs.
				PdfPCell cell = new PdfPCell();
				
				if (background != null)
					cell.setBackgroundColor(background);
				
				for (int i = 0; i < children.size(); i++){
					Object o = children.get(i);
					// Image children are skipped here; they only render on the inline-only path.
					if (o instanceof HtmlContainer)
						((HtmlContainer)o).render(cell);
					else if (o instanceof TextElement)
						     ((TextElement)o).render(cell);
				}
				// Exactly one cell is added per CellElement in either branch, so rows line up with
				// the column count.
				table.addCell(cell);
			}
		}
	}

	/**
	 * Checks if this element contains paragraphs.
	 * @return true if one of the children is a ParagraphElement, false 
	 * otherwise
	 */
	public boolean containsParagraph(){
		for(int i = 0; i < children.size(); i++){
			if (children.get(i) instanceof ParagraphElement)
				return true;
		}
		return false;
	}

	/**
	 * Checks to see if this element only contains inline elements.
	 * @return true if this element contains only inline elements, false 
	 * otherwise
	 */
	public boolean isInlineOnly(){
	    // Returns true when there are no children.
	    for (int i = 0; i < children.size(); i++){
			Object o = children.get(i);
			// all text and image elements are grouped into a single paragraph
			if (!(o instanceof TextElement) && 
		    	!(o instanceof ImageElement))
		    	return false;
	    }
	    return true;
	}

	/**
	 * Sets the background color for this cell.
	 * @param background Color to set backgroud to
	 */
	public void setBackground(Color background){
	    this.background = background;
	}
}
