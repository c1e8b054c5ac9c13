package pdf.html;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;

/**
 * PaddedCell is a table cell with a padding of zero, no border and an extra
 * paragraph space.
 */

class PaddedCell extends PdfPCell{
	final SingleCellTable owner;

    /**
	 * Creates a new PaddedCell object
	 * @param owner SingleCellTable that owns this cell
	 * @param paragraph paragraph for this cell
	 */
	public PaddedCell(SingleCellTable owner, final Paragraph paragraph){
	    super(paragraph);
	    this.owner = owner;
	    // Zero padding and no border make the cell look like plain text.
	    setPadding(0.0f);
	    setBorder(Rectangle.NO_BORDER);
	    // Adds two points of extra space below the cell's paragraph.
	    setExtraParagraphSpace(2f);
	}
}
