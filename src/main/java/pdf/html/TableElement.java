package pdf.html;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Section;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import app.util.Logger;

/**
 * TableElement represents and HTML table.
 */

public class TableElement extends HtmlContainer implements RowVisitor{
	/**
	 * Constructs new TableElement.
	 * @param parent the parent HtmlContainer
	 */
	public TableElement(HtmlContainer parent){
	    super(parent);
	}

    /**
     * Adds the given RowElement to children.
     * @param row RowElement to add.
     */
	public void visitRow(RowElement row){
	    addChild(row);
	}

    /**
     * Prints this table and it's children to the console.
     */
	public void print(){
		System.out.println("<TABLE>");
		for (int i = 0; i < children.size(); i++){
			((TagPrinter)children.get(i)).print();
		}
		System.out.println("</TABLE>");
	}

    /**
     * Renders this component to the given pdf component.
     */
	public void render(Object pdfObj){
	    // The column count is fixed from the first row; if later rows have a different number of
	    // cells, the library wraps cells into the next row.
	    PdfPTable table = new PdfPTable(countColumns());
	    table.setWidthPercentage(100.0f);
	    int size = children.size();
	    // Every child must be a RowElement or the cast throws.
	    for (int i = 0; i < size; i++)
			((RowElement)children.get(i)).render(table);
	    if (pdfObj instanceof Document){
		try{
		    ((Document)pdfObj).add(table);
		}catch (DocumentException e){
		    // A failed add is logged and the table is dropped.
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

    /**
     * Tries to count the column from the child element if there is a child
     * element present.  Otherwise returns 1.
     * @return the number of columns found
     */
	private int countColumns(){
		// An empty table falls back to one column, since a table needs at least one.
		if (children.size() > 0)
			return ((RowElement)children.get(0)).getChildren().size();
		return 1;
	}
}
