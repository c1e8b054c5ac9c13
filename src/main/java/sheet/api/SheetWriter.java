package sheet.api;

import app2.cellapi.ModelCell;

/**
 * Abstraction layer that insulates the calling program from the actual
 * spreadsheet engine
 */
public interface SheetWriter {

	/**
	 * Sets value and optional style
	 * 
	 * @param cell
	 * @throws Exception
	 */
	public void writeCell(ModelCell cell) throws Exception;

	/**
	 * Automatically set column widths to optimal size
	 */
	public void autoSizeColumns();

	/**
	 * Hide the first column from view
	 */
	public void hideFirstColumn();

	/**
	 * Merge region of cells
	 * 
	 * @param firstColumn
	 * @param firstRow
	 * @param lastColumn
	 * @param lastRow
	 */
	@Deprecated
	public void mergeRegion(int firstColumn, int firstRow, int lastColumn,
			int lastRow) throws Exception;

	/**
	 * @param rowNum
	 * @return the number of cells in a row
	 */
	public int getCellCount(int rowNum);

	/**
	 * The two implementations name the first two parameters differently, (row, col) in one and
	 * (col, row) in the other; the fourth is appended text.
	 */
	void styleCell(int i, int row, CellColor c, String decMark);

}
