/*
 * Holds a table as one header row plus a Vector of row Vectors of TableCell, and renders it either
 * as an iText Table for PDF output or as HTML. buildTable produces the PDF form used by render,
 * addToChapter, addToCell and addToParagraph; toHtml produces the markup used by appendHtml. Both
 * walks read each row against the column count and skip the slots that a spanning cell covers, so
 * a row holds one entry per visible cell. buildTable also writes the table's link and anchor into
 * the first cell, and that change stays for later renders. The rows are also exposed through the
 * Swing TableModel interface.
 */
package app.html.table;

import com.lowagie.text.Cell;
import com.lowagie.text.Chapter;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Table;

import java.util.Vector;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/** table element rendered to PDF and HTML
 */
public class HtmlTable 
	extends BaseElement
	implements TableModel, 
		CellRenderer, 
		ChapterContent,
		Fragment 
	{

	
	/**
	 * headerCells is a single row of TableCell; rows holds one Vector per row, whose entries are
	 * TableCell or null for an empty slot.
	 */
	private Vector headerCells, rows;
	private int columns;
	private float width;
	/**
	 * Column widths as percentages of the table width; setColumnCount resets them to equal shares,
	 * so call setWidths after it.
	 */
	private float[] widths;
	private float padding;
	private boolean cellsFitPage = false;
	private boolean compact = false;
	private boolean breakBefore = true;
	private boolean breakAfter = true;
	
	public HtmlTable() {
		headerCells = new Vector();
		rows = new Vector();
		setWidth(100);
		padding = 2f;
	}
	
	public HtmlTable(int col) {
		this();
		setColumnCount(col);		
	}
		
	public void setWidth(float _width) {
		width = _width;
	}
	
	public float getWidth() {
		return width;
	}
	
	public void setWidths(float[] _widths) {
		widths = _widths;
	}
	public float[] getWidths() {
		return widths;
	}
		
	public void setColumnCount(int _cols) {
		columns = _cols;
		// Integer division happens before the float assignment: 4 columns give 25 each, and 0
		// columns throws ArithmeticException.
		float width = 100 / _cols;

		widths = new float[_cols];
		for (int i = 0; i < _cols; i++) {
			widths[i] = width;
		}		
	}
	
	public Table buildTable() {
		int count = headerCells.size();
		int rl = rows.size();
		Table rv = null;
		TableCell tc = null;
		
		// add link/anchor to first cell
		
		if (getLink() != null || getAnchor() != null) {
			// The first header cell takes the link when the header has cells; otherwise the first
			// cell of the first data row takes it.
			if (count > 0) {
				tc = (TableCell) headerCells.get(0);
			} else if (rl > 0) {
				Vector row = (Vector) rows.get(0);
				if (row.size() > 0) {
					tc = (TableCell) row.get(0);
				}
			}
					
			if (tc != null) {
				tc.setLink(getLink());
				tc.setAnchor(getAnchor());
			}
		}
		
		try {
			rv = new Table(columns);
			rv.setCellsFitPage(false);
			rv.setWidth(width);
			rv.setAlignment(alignment);
			
			rv.setWidths(widths);
			rv.setPadding(padding);
			rv.setCellsFitPage(cellsFitPage);
						
			TableCell cell = null;
			
			for (int i = 0; i < count; i++) {
				cell = (TableCell) headerCells.get(i);
				if (cell != null) {
					rv.addCell(cell.toCell());
				} else {
					// A null slot still fills one column, so the cells after it keep their
					// positions.
					rv.addCell("");
				}
			}
			
			int cols;
			
			// Each row is read as the column count minus the extra columns its spans take: with 3
			// columns and a first cell of colspan 2, cols drops to 2, so only entries 0 and 1 are
			// read.
			for (int i = 0; i < rl; i++) {
				cols = columns;
				for (int j = 0; j < cols; j++) {
					cell = (TableCell) ((Vector) rows.get(i)).get(j);
					if (cell != null) {
						if (cell.getColspan() > 1) {
							cols -= cell.getColspan() - 1;
						}
						rv.addCell(cell.toCell());
					} else {
						rv.addCell("");
					}
				}
			}
		} catch (Exception e) {
			// Any failure, such as a row shorter than the column count, is logged, and the partly
			// filled table is returned, or null if the Table could not be created.
			app.util.Logger.error("error in setting col width");
			app.util.Logger.error(e);
		}
		return rv;
	}
	
	/** render adds a table to the document 
	 */
	@Override
	public void render(Document d){
		try {
			d.add(buildTable());
		}
		catch (Exception e){
			app.util.Logger.error(e);
		}
	}	
	
	/** adds the table to the chapter 
	 */
	public void addToChapter(Chapter ch) {
		try {
			ch.add(buildTable());
		} catch (Exception e) {
			app.util.Logger.error(e);
		}
	}
	
	public void addToCell(Cell _c) {
		Table t = buildTable();
		// buildTable returns null when the Table could not be created.
		if (t != null) {
			try {
				_c.add(t);
			} catch (Exception e) {
				app.util.Logger.error(e);
			}
		}
	}
	
	public void setData(Vector _rows, Vector _headerCells) {
		rows = _rows;
		headerCells = _headerCells;
	}
	
	public void setPadding(float _pad) {
		padding = _pad;
	}
	
	public float getPadding() {
		return padding;
	}
	
	public void setCellsFitPage(boolean _b) {
		cellsFitPage = _b;
	}
	
	public boolean isCellsFitPage() {
		return cellsFitPage;
	}
	
	@Override
	public boolean isVisible() {
		// A null list counts as empty; the table is visible when either list holds at least one
		// entry.
		if ((headerCells==null || headerCells.size()==0) &&
				(rows==null || rows.size()==0)) return false;
		return true;
	}
	
	public void setCompact(boolean _b) {
		// Compact mode clears both breaks, and leaving it restores both; htmlOpen and htmlClose
		// check compact themselves, so break flags set later have no effect while compact.
		if (_b) {
			setBreakBefore(false);
			setBreakAfter(false);
		} else {
			setBreakBefore(true);
			setBreakAfter(true);
		}
		
		compact = _b;
	}
	
	public boolean isCompact() {
		return compact;
	}
	
	public void setBreakBefore(boolean _breakBefore) {
		breakBefore = _breakBefore;
	}
	public boolean isBreakBefore() {
		return breakBefore;
	}
	
	public void setBreakAfter(boolean _breakAfter) {
		breakAfter = _breakAfter;
	}
	
	public boolean isBreakAfter() {
		return breakAfter;
	}

	/* TableModel implementation */
	
	public void addTableModelListener(TableModelListener _l) {
	}
	public Class getColumnClass(int _colindex) {
		return TableCell.class;
	}
	/**
	 * Reports the header size, not the configured column count, so a table without header cells
	 * shows zero columns.
	 */
	public int getColumnCount() {
		return headerCells.size();
		
	}
	public String getColumnName(int columnIndex) {
		return null;
	}
	public int getRowCount() {
		return rows.size();
	}
	public boolean isCellEditable(int _rowIndex, int _colIndex) {
		return false;
	}
	
	public void removeTableModelListener(TableModelListener _l) {
	}
	public void setValueAt(Object _aValue, int _rowIndex, int _colIndex) {
		if (rows!=null){
			try {
				Vector column = (Vector)rows.get(_rowIndex);
				column.setElementAt(_aValue,_colIndex);
			}
			catch (Exception e){
				app.util.Logger.error(e);
			}
		}
	}
	public Object getValueAt(int _rowIndex, int _colIndex) {
		if (rows==null || rows.size()==0) return null;
		Vector column = (Vector)rows.get(_rowIndex);
		if (column!=null) return column.get(_colIndex);
		return null;
	}
	
public void addToParagraph(Paragraph _p) {
	if (_p!=null) _p.add(buildTable());
}

public void addRow(Vector vect) {
	// Null and empty rows are dropped.
	if (vect!=null && vect.isEmpty()==false) rows.add(vect);
}

public StringBuffer toHtml(){
	StringBuffer sb = new StringBuffer();
	sb.append(htmlOpen());  
	// A copy, so inserting the header as row 0 leaves rows unchanged; unlike buildTable, header
	// cells here also go through the colspan adjustment.
	Vector all = new Vector(rows);
	if (headerCells != null && headerCells.size() > 0) all.add(0, headerCells);
	int rl = all.size();
	for (int r=0;r<rl;r++){
		int cols=columns;
		sb.append("<tr>");
		for (int c=0; c<cols;c++){
			// pos is the real column index, since columns - cols counts the columns already taken
			// by spans: 4 columns with a colspan 2 first cell leave cols at 3, so c=1 maps to pos
			// 2.
			int pos = c + columns - cols;
			try {				
				TableCell col=(TableCell)((Vector)all.get(r)).get(c);
				if (col!=null) {
					if (col.getColspan()>1) cols -= (col.getColspan()-1);
					if (getWidths()!=null){
						try {
							// The width is the sum of the widths of the columns the cell covers,
							// starting at its actual column position. An index past the array
							// falls back to automatic width.
							sb.append(col.toHtml((int)spanWidth(pos, col.getColspan())));
						}
						catch (Exception e){
							app.util.Logger.error(e);
							sb.append(col.toHtmlAuto()); 
						}					
					}
					else sb.append(col.toHtmlAuto());
				}
				else sb.append(TableCell.emptyCellHtml());
			}
			catch (Exception e){
				// A row shorter than expected is logged, and that slot writes no td.
				app.util.Logger.error(e);
			}
		}
		sb.append("</tr>");
	}
	sb.append(htmlClose());	
	return sb;
}

private float spanWidth(int _pos, int _span) {
	float w = 0;
	// A span below 1 still counts one column; an index past widths throws, and toHtml catches
	// that.
	for (int i = _pos; i < _pos + Math.max(_span, 1); i++) w += widths[i];
	return w;
}

public void appendFooter(StringBuffer _sb) {
}

@Override
public String htmlOpen(){
	String rv = "";
	// The br tags before and after the table are written only when the table is not compact and
	// the matching break flag is on.
	if (!isCompact() && isBreakBefore()) rv += "<br>";
	rv += "<table width=\"" + getWidth() +"%\" cellpadding=0 cellspacing=0 border=\"0\"> ";   
	return rv;
}

@Override
public String htmlClose(){
	String rv = "</table>\n";
	if (!isCompact() && isBreakAfter()) rv += "<br>\n";
	return rv;   
}

	public void appendHtml(StringBuffer _sb) {
		if (_sb!=null){
			_sb.append(toHtml());
		}		
	}
}
