package pdf.html;

import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

/**
 * SingleCellTable is an abstraction of a table with one cell that has padding
 * of zero and border of zero.
 */

public class SingleCellTable extends PdfPTable{
	/**
	 * Creating of the table consisting of one cell.
	 * @param paragraph paragraph for the cell
	 * @param alignment int Horizontal alignment to set for table. 
	 * See PdfPCell.ALIGN_CENTER, PdfPCell.ALIGN_LEFT, PdfPCell.ALIGN_RIGHT.
	 */
	SingleCellTable(Paragraph paragraph, int alignment){
	    super(1);
	    // Full width makes the one cell span the whole area, like a block of text.
	    setWidthPercentage(100.0f);
	    
		PdfPCell cell = new PaddedCell(this,paragraph);
		// The alignment is set on the cell, so it applies to the cell content.
		cell.setHorizontalAlignment(alignment);
	    addCell(cell);
	}

	/**
	 * Creates a single column table of cells.
	 * @param paragraphs array of paragraphs
	 */
	SingleCellTable(Paragraph[] paragraphs){
	    // One column, so each paragraph becomes its own row.
	    super(1);
	    setWidthPercentage(100.0f);
	    
	    // add paragraphs
	    for (int i = 0; i < paragraphs.length; i++)
	    	addCell(new PaddedCell(this, paragraphs[i]));
	}
}
