/*
 * Holds a table's rows in insertion order and the CSS class the renderer puts on its table tag.
 */
package html.builder;

public class Table2 {

	private TableRowList rows = new TableRowList(this);
	private String cssClass="";
	private boolean bordered; 
	
	public Table2(boolean bordered){
		this.bordered = bordered;
		// The class is chosen once, here; a later setBordered call does not change it.
		if (bordered){
			this.cssClass = "BorderedTable";	
		}else{
			this.cssClass = "BorderedSubTable";	
		}
		
	}
	
	public void addRow(Row2 row){
		rows.add(row);
	}

	public Row2[] getRows() {
		return rows.toArray();
	}
	
	public String getCssClass() { return cssClass; }
	public void setCssClass(final String param1) { cssClass = param1; }
	public boolean isBordered() { return bordered; }
	public void setBordered(final boolean param1) { bordered = param1; }

}
