/*
 * Holds a table row's cells in insertion order, with a CSS class and a header flag; TableRenderer
 * writes the row as a tr with that class and each cell as a td.
 */
package html.builder;

public class Row2 {

	private RowCellList cells = new RowCellList(this);
	private String cssClass="";
	private boolean header;
	
	public Row2(String cssClass, boolean header){
		this.cssClass = cssClass;
		this.header = header;
	}

	public void addCell(Cell2 cell){
		cells.add(cell);
	}
	
	public Cell2[] getCells() {
		return cells.toArray();
	}

	public String getCssClass() { return cssClass; }
	public void setCssClass(final String param1) { cssClass = param1; }
	public boolean isHeader() { return header; }
	public void setHeader(final boolean param1) { header = param1; }

}
