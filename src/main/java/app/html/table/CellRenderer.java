package app.html.table;

import com.lowagie.text.Cell;

/** interface for table cell renderers
 */
public interface CellRenderer {

	/**
	 * Implementations add their PDF form to the given cell.
	 */
	public void addToCell(Cell _c);	
	
	public void appendHtml(StringBuffer _sb);
	
}
