package app.excel;

import app.export7.BaseExporter;
import app.export7.DiagramNode;
import app.export7.ExportOptions;
import app.export7.StoryNode;
import app.format.CellFormat;
import app2.cells.CellFont;
import app2.cells.ModelCellStyleSpec;
import sheet.api.SheetWriter;
import sheet.api.WorkbookWriter;

/**
 * Common utility for common cell writing/reading operation
 */
public class CellWriter extends BaseExporter {
    
   

    /**
     * Styles must be initialised before getEditableStyle or getReadOnlyStyle are used.
     */
    public CellWriter() {
        // Make sure to initialize the styles
        super.initStyles();
    }
    
    /**
     * Not implemented
     */
    public void writeDiagrams(WorkbookWriter book, DiagramNode[] diagrams, ExportOptions ctx) {}
    /**
     * Not implemented
     */
    public void writeModels(WorkbookWriter book, StoryNode[] models, ExportOptions ctx) {}
    
    
    /**
	 * Write a row of string values to a specific sheet, one cell per value.
	 * @param sheet Sheet to write
	 * @param row Position of the first value, advanced by one for each following value
	 * @param col Position shared by all values
	 * @param ar Values to write
	 * @param editables Editable flag per value; values without a flag are editable
	 */
	protected final void writeStringRow(SheetWriter sheet, int row, int col, String[] ar, boolean[] editables) {
		writeStringRow(sheet,row,col,ar,editables,false);
	}
	
	/**
	 * The row argument is advanced per value while col stays fixed; the optional "Delete ?" cell
	 * follows the last value.
	 */
	protected final void writeStringRow(SheetWriter sheet, int row, int col, String[] ar, boolean[] editables, boolean allowDelete) {
		int l = ar.length;
		for (int i=0;i<l;i++) {
			// Write cell
			boolean b = true;
			if (editables != null) {
				if (editables.length > i) 
					b = editables[i];
			}
			ModelCellStyleSpec style = (b) ? getEditableStyle() : getReadOnlyStyle();
			writeValueStyled(sheet, row+i, col, ar[i], style);
		}
		if (allowDelete) {
			writeValueStyled(sheet,row+l,col,"Delete ?",getEditableStyle());
		}
	}
	
	protected final void writeObjectRow(SheetWriter sheet, int row, int col, Object[] ar, boolean[] editables) {
		writeObjectRow(sheet,row,col,ar,editables,false);
	}
	
	protected final void writeObjectRow(SheetWriter sheet, int row, int col, Object[] ar, boolean[] editables, boolean allowDelete) {
		super.writeRowValues(sheet, row, col, ar, editables, allowDelete, null);
	}

	protected final void writeStringRowWithDelete(SheetWriter sheet, int row, int col, String[] ar, boolean[] editables, boolean allowDelete) {
		writeStringRow(sheet, row, col, ar, editables, allowDelete);
	}

	protected final void writeObjectRowWithDelete(SheetWriter sheet, int row, int col, Object[] ar, boolean[] editables, boolean allowDelete) {
		writeObjectRow(sheet, row, col, ar, editables, allowDelete);
	}

	/**
	 * Writes string values with a format per value; values without one take the editable style.
	 */
	protected final void writeStringRowStyled(SheetWriter sheet, int row, int col, String[] ar, boolean[] editables, boolean allowDelete, CellFormat[] styles) {
		super.writeRowValues(sheet, row, col, ar, editables, allowDelete, styles);
	}

	/** The format of a bold header text. */
	protected final CellFormat bold() {
		return new ModelCellStyleSpec(new CellFont(CellFont.DEFAULT_FAMILY, 10, CellFont.BOLD));
	}

	/** Ends writing to the sheet: the columns are sized to what was written. */
	public void finish(SheetWriter sheet) {
		endSheet(sheet);
	}
}
