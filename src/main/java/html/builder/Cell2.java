/*
 * Holds one table cell's children and its layout settings. Nested Table2, Text2, Anchor2 and
 * Image2 objects share one CellChildList in insertion order, and TableRenderer walks getChildren
 * and handles each object by its type.
 */
package html.builder;

public class Cell2 {

	private CellChildList children = new CellChildList(this);
	
	private String cssClass="";
	
	/**
	 * The value -1 means unset for all three sizes, and the renderer then leaves out the matching
	 * attribute.
	 */
	int colspan =-1;
	int widthPx =-1; 
	int widthPercent=-1;
	
	public Cell2(String cssClass){
		this.cssClass=cssClass;
	}
	
	
	

	public void addTable(Table2 table){
		children.addTable(table);
	}
	
	public void addAnchor(Anchor2 anchor){
		children.addAnchor(anchor);
	}
	
	
	public void addText(Text2 text){
		children.addText(text);
	}
	
	
	public void addImage(Image2 image){
		children.addImage(image);
	}
	
	
	public Object[] getChildren() {
		return children.toArray();
	}

	
	public int getColspan() { return colspan; }
	public void setColspan(final int param1) { colspan = param1; }
	public int getWidthPx() { return widthPx; }
	public void setWidthPx(final int param1) { widthPx = param1; }
	public int getWidthPercent() { return widthPercent; }
	public void setWidthPercent(final int param1) { widthPercent = param1; }
	public String getCssClass() { return this.cssClass; }
	public void setCssClass(final String param1) { this.cssClass = param1; }

}
