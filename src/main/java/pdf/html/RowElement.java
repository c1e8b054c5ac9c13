package pdf.html;

import com.lowagie.text.pdf.PdfPTable;

/**
 * RowElement represents an HTML table row.
 */

public class RowElement extends HtmlContainer implements CellVisitor {
    /**
     * Creates new RowElement.
     * @param parent the containing HtmlContainer
     */
    public RowElement(HtmlContainer parent){  
	    super(parent);
	}

    /**
     * Adds the given CellElement to children.
     * @param cell CellElement to visit/add
     */
	public void visitCell(CellElement cell){
	    addChild(cell);
	}

    /**
     * Prints this TR and it's children to the console.
     */
	public void print(){
		System.out.println("\t<TR>");
		for(int i = 0; i < children.size(); i++){
			((TagPrinter)children.get(i)).print();
		}
		System.out.println("\t</TR>");
	}

    /**
     * Renders this component to the given pdf component.
     * @param pdfObj the object to render to
     */
	public void render(Object pdfObj){
		// Only a PdfPTable target is rendered; others are ignored.
		if (pdfObj instanceof PdfPTable){
			for (int i = 0; i < children.size(); i++){
				// Every child must be a CellElement or the cast throws.
				CellElement cell = (CellElement)children.get(i);
				cell.render(pdfObj);
			}
		}
	}
}
