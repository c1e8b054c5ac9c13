/*
 * Models a table row of Cell2 children and renders it into an HtmlTable as one or more table rows.
 * Without a data source, the row's own value goes to every cell and one row is emitted. With a
 * BreakElement data source, each item of the list built from the row's value gets its own row.
 * Values set on the row are pushed down to all cells, and dependOnAllCell drops any emitted row
 * that has an empty cell.
 */
package document.bit;

import app.html.table.HtmlTable;
import app.html.table.TableRow;
import app.util.Logger;
import app.xml.XmlElement;
import java.util.Iterator;
import java.util.Vector;

/** A row of cells in a table.
*/
public class Row2 extends AbstractReportElement
{
	private Vector cells = new Vector();
	private boolean header=false;
	private BreakElement dataSource;
	private boolean dependOnAllCell = false;

	public Row2() 
	{
		super();
	}

	/** Add a cell to the row.
	 */
	public void addCell(Cell2 cell)
	{
		// Duplicates and null cells are ignored, so each cell appears once and has this row as its
		// parent.
		if (!cells.contains(cell))
		{
			if(cell != null)
			{
				cells.add(cell);
				cell.setParent(this);
			}
		}
	}
	
	/** Returns an iterator over the cells of the row.
	 */
	public Iterator getChildren() {
		return cellIterator();
	}

	public Iterator cellIterator()
	{
		return cells.iterator();
	}

	public int getCellCount()
	{
		return cells.size();
	}

	/** Renders the row into the table.
	*/
	public void initialize(app.html.table.ReportElement parent)
	{
		super.initialize(parent);

		if ( parent instanceof HtmlTable && parent != null )
		{

			if ( dataSource != null ) {
				ElementList list = dataSource.createElement(dataSource.getLabel(), getValue());
				setElement(list);
				
				if(list != null){
					// Example: a list of three items and two cells gives three table rows of two
					// cells, each cell seeing that row's item; with dependOnAllCell set and an
					// empty cell for the second item, only two rows are added.
					while (list.hasMore()){
						boolean emptyOnRow = false;
						Object rowData = list.nextItem();
						Iterator iterator = cells.iterator();
						TableRow tableRow = new TableRow();
						while (iterator.hasNext()) {
							Cell2 cell = (Cell2) iterator.next();
							cell.setParent(this);
							cell.setValue(rowData);
							cell.initialize( tableRow );
							if ( cell.hasEmptyText() )
								emptyOnRow = true;
						}
						
						if ( dependOnAllCell && emptyOnRow )
							continue;
						
						((HtmlTable)parent).addRow(tableRow.getCells()); 
					}
				}
			}
			else
			{
				Iterator iterator = cells.iterator();
				int cellOrdinal = cells.size();
				boolean emptyOnRow = false;
				
				TableRow tableRow = new TableRow();
			
				while (iterator.hasNext())
				{
					Cell2 cell = (Cell2) iterator.next();
					cell.setValue(getValue());
					cell.setParent(this);
					
					cell.initialize( tableRow );
					if ( cell.hasEmptyText() )
						emptyOnRow = true;
				}
				
				if ( dependOnAllCell && emptyOnRow )
					return;
					
				((HtmlTable)parent).addRow(tableRow.getCells()); 	
			}
		}
	}
	
	/**
	 * An index outside the cell list is logged and returns null rather than throwing.
	 */
	public Cell2 getCell( int cellOrdinal ) {
		try{
			return (Cell2)cells.get( cellOrdinal );
		} catch ( Exception e ) {
			Logger.warn( "cell with index " + cellOrdinal + " not found in row" );
		}
		return null;
	}
	
	public void removeCellAt( int cellOrdinal ) {
		try{
			cells.remove( cellOrdinal );
		} catch ( Exception e ) {
			Logger.warn( "cell with index " + cellOrdinal + " not found in row" );
		}
	}

	public void removeCellRef( Cell2 cell ) {
		try{
			cells.remove( cell );
		} catch ( Exception e ) {
			Logger.warn( "cell is not found in row" );
		}		
	}
	
	public void setDependOnAllCell( boolean depends ) { this.dependOnAllCell = depends; }
	public boolean isDependOnAllCell() { return this.dependOnAllCell; }
	
	public void setValue( Object value ) 
	{
		super.setValue( value );
		
		Iterator cellIter = cellIterator();
		while ( cellIter.hasNext() )
		{
			Cell2 cell = (Cell2)cellIter.next();
			cell.setValue( value );
		}
	}

	/**
	 * Only cells and a break data source are kept; a later BreakElement replaces the earlier one.
	 */
	public void attach(ReportElement element) {
		if(element instanceof Cell2)
			this.addCell((Cell2)element);
		else if ( element instanceof BreakElement )
			this.setDataSource( (BreakElement)element );
	}
	
	public void load(XmlElement e){
		super.load(e);
		
		String header = e.getAttribute("header");
		if ("true".equals(header)) {
			setHeader(true);
		} else {
			setHeader(false);
		}
		
		// header is false unless exactly "true", and a missing isShowWhenEmpty makes the row
		// visible; dependOnAllCell changes only for exact "true" or "false" and otherwise keeps
		// its value.
		String isOptional = e.getAttribute("isShowWhenEmpty");
		if("false".equals(isOptional)) {
			setVisible(false);
		} else {
			setVisible(true);
		}
		
		String dependOnAll = e.getAttribute("dependOnAllCell");
		if ( "true".equals( dependOnAll ) )
			setDependOnAllCell( true );
		else if ( "false".equals( dependOnAll ) )
			setDependOnAllCell( false );
	}

	public void setHeader( boolean header ) { this.header = header; }
	public boolean isHeader(){ return header; }
	
	public void setDataSource(BreakElement dataSource){ this.dataSource = dataSource; }
	public BreakElement getDataSource(){ return dataSource; }
	
	/**
	 * Without a data source the call fails on null and an empty list is returned instead, so
	 * callers such as Table2 see zero items rather than an exception.
	 */
	public ElementList createElement(String name, Object value){
		try {
			return dataSource.createElement(dataSource.getLabel(), value);
		}catch(Exception ex){
			return new ElementList();
		}
		
	}

}
