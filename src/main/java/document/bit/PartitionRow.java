/*
 * Picks the cells for each data item: each item of the break element's list goes to findRow, and
 * the returned row's cells render that item into a new table row. Here findRow always returns
 * null, so no partition rows are added unless it is overridden; the inherited Row2 rendering runs
 * first.
 */
package document.bit;

import app.html.table.HtmlTable;
import app.html.table.TableRow;
import java.util.Hashtable;
import java.util.Iterator;

public class PartitionRow extends Row2 {
	private static final String partitionName = "Partition";
	protected Hashtable partitions = new Hashtable();
	

	public void attach(ReportElement element) {
		
		if ( element instanceof BreakElement )
			this.setDataSource( (BreakElement)element );
		else if ( element instanceof NamedElement ) {
			// A later named element with the same label replaces the earlier one; other element
			// types are ignored.
			this.partitions.put( element.getLabel(), element );
		}
	}
	
	public void initialize(app.html.table.ReportElement parent) {
		super.initialize( parent );
	
		if ( parent != null && parent instanceof HtmlTable && getDataSource() != null )
		{
			Row2 row = null;
			ElementList list = getDataSource().createElement(getDataSource().getLabel(), getValue());
			
			if(list != null){
				while (list.hasMore()){
					boolean emptyOnRow = false;
					Object rowData = list.nextItem();
				
					row = findRow( rowData );	
					
					if ( row != null ) {	
						Iterator iterator = row.cellIterator();
						
						TableRow tableRow = new TableRow();
						while (iterator.hasNext()) {
							Cell2 cell = (Cell2) iterator.next();
							cell.setParent(this);
							cell.setValue(rowData);
							cell.initialize( tableRow );
							if ( cell.hasEmptyText() )
								emptyOnRow = true;
						}
									
						// As in Row2, with dependOnAllCell one empty cell drops the whole row.
						if ( isDependOnAllCell() && emptyOnRow ) {	
							continue;
						}
						((HtmlTable)parent).addRow(tableRow.getCells()); 
					}
				}
			}
		}
	}
	
	protected Hashtable getPartitions(){ return this.partitions; }
	public Row2 findRow(Object value){ return null; }
	public boolean isHeader() { return false; }
}
