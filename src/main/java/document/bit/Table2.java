/*
 * Builds one HtmlTable from an optional header row and one body row, then adds it to the parent
 * only when it has rows worth showing. attach sorts incoming Row2 elements by their header flag,
 * and load sets sizes, spacing and visibility from XML attributes. initialize renders the header
 * before the body and then applies the formatting. ElementGroup renders a Table2 once with the
 * group's value instead of iterating its data.
 */
package document.bit;

import pdf.config.AlignmentConstants;
import app.html.table.HtmlTable;
import app.util.Logger;
import app.xml.XmlElement;
import java.util.StringTokenizer;

public class Table2 extends AbstractReportElement
{
	//variables to hold formatting info
	private int colCount = 1;
	private float width = 100;
	private Row2 independentRow;
	private Row2 dependentRow;
	
	/**
	 * One width per column; the default matches the default single column.
	 */
	private float[] colWidths = { 100.0f };
	private String alignment2 = "Left";
	private float spaceInsideCell=2;
	private boolean bordered=false;
	private boolean alwaysShowHeader=false;
	private boolean showHeadingSpace=true;
	private boolean showTailingSpace=true;

public Table2() {
	super();
}

public Table2(int colCount) {
	super();
	setColCount(colCount);
}

	public void setDependentRow( Row2 row ) { if ( row != null ) this.dependentRow = row;  }
	public Row2 getDependentRow() { return this.dependentRow; }
	
	public void setLabel( String label ) 
	{
		super.setLabel( label );
		
		// Keeps the body row's label in step with the table's.
		if ( independentRow != null )
		{
			independentRow.setLabel( label );
		}
	}
	
public void setColCount( int colCount )
{
	this.colCount = colCount;
}

public int getColCount()
{
	return colCount;
}

public void setIndependentRow(Row2 row)
{
	this.independentRow = row;
}

public Row2 getIndependentRow()
{
	return this.independentRow;
}
/** Initializes the HtmlTable.
*/
public void initialize(app.html.table.ReportElement parent)
{
	if ( ( parent != null && independentRow != null ) || (parent != null && dependentRow != null) )
	{
		boolean hasDependentRow = false;
			if ( independentRow != null ) {
				independentRow.setParent( this );
				ElementList dataSource = independentRow.createElement( independentRow.getLabel(), independentRow.getValue() );
				independentRow.setElement( dataSource );
				
				// A table hidden when empty is skipped only when the body row's data source yields
				// no items and there is no header row; a dependOnAllCell body row turns off this
				// early exit.
				if ( !isVisible() && !independentRow.isDependOnAllCell() ){
					if ( ( dataSource == null || dataSource.size() == 0 ) && dependentRow == null ) {
						return;
					}
				} 
			}

	
			HtmlTable table = new HtmlTable( colCount );
		
			if ( dependentRow != null ) {
				// The header row gets the table's value only with alwaysShowHeader; otherwise it
				// renders with whatever value it already holds, since setValue passes values to
				// the body row alone.
				if ( alwaysShowHeader )
					dependentRow.setValue( getValue() );
					
				dependentRow.initialize( table );
				hasDependentRow = true;
			}
			
			if ( independentRow != null )
				independentRow.initialize(table);
			//formatting
			table.setWidth(width);
			table.setWidths(colWidths);
			table.setDepth(AlignmentConstants.getVerticalAlignmentCode(alignment2));
			table.setPadding(spaceInsideCell);
			table.setCompact( isBordered() );
			table.setBreakBefore( isShowHeadingSpace() );
			table.setBreakAfter( isShowTailingSpace() );
			
			// Row counts include the header: with a header and no body rows the count is 1, so the
			// table appears only with alwaysShowHeader, while without a header row any single row
			// is enough.
			if ( isAlwaysShowHeader() && hasDependentRow && table.getRowCount() == 1 ) {
				parent.addChild(table); //only the header
			} else if ( hasDependentRow && table.getRowCount() > 1 ) {
				parent.addChild(table); //header + content
			} else if ( !hasDependentRow && table.getRowCount() > 0 ) {
				parent.addChild(table);
			}
	} else
		Logger.warn("adding table to null document");
}

	/** Sets the master object value for this element.
	 */
	public void setValue(Object value)
	{
		super.setValue( value );
		if ( independentRow != null )
			independentRow.setValue( value );
	}
	
	public void setColWidths(String value)
	{
		if(value!=null)
		{
			// The array is sized by colCount, so colCount must be set first, as load does; for
			// colCount 3, "20,30" gives 20, 30, 0, and more than three values overflow the array.
			float[] r = new float[colCount];
			StringTokenizer t = new StringTokenizer(value, ",");
			int i =0;
			while(t.hasMoreTokens())
				r[i++] = Float.parseFloat(t.nextToken());
		
			colWidths = r;
		}
	}
	
	public void attach(ReportElement element){

		if(element instanceof Row2) {
			Row2 row2 = (Row2)element;
			// A later non-header row replaces the earlier body row, and a later header row
			// replaces the earlier header.
			if ( row2.isHeader() )
				this.setDependentRow(row2);
			else
				this.setIndependentRow((Row2)element);
		}else if(element instanceof Link2) {
			this.setHandler( (Link2)element );
		}else if(element instanceof Link3) {
			this.setWriter( (Link3)element );
		}
	}


public void setWidth( float width )
{
	this.width = width;
}

public float getWidth()
{
	return width;
}
	
	public void setSpaceInsideCell(float spacing){this.spaceInsideCell = spacing;}
	public float getSpaceInsideCell(){ return this.spaceInsideCell;}
		
	public void load(XmlElement e){
		super.load(e);
		String temp = e.getAttribute("colCount");
		if(temp != null){
			// A non-numeric colCount is ignored and the current count kept, whereas bad width or
			// spaceInsideCell values throw from parseFloat.
			try{
				setColCount(Integer.parseInt(temp));
			}catch(Exception ex){}
		}
		String widths = e.getAttribute("colWidths");
		if(widths != null){
			setColWidths(widths);
		}
		String width = e.getAttribute("width");
		if(width != null){
			setWidth(Float.parseFloat(width));
		}
		String space = e.getAttribute("spaceInsideCell");
		if(space != null)
			setSpaceInsideCell(Float.parseFloat(space));
			
		String isOptional = e.getAttribute("isShowWhenEmpty");
		if(isOptional != null) {
			if(isOptional.equals("false"))
				setVisible(false);
			else
				setVisible(true);
		}
			
		String showHeadingSpace = e.getAttribute("showHeadingSpace");
		if(showHeadingSpace != null)
		{
			// Any value other than "true" turns the spacing off; an absent attribute keeps the
			// current setting.
			if(showHeadingSpace.equals("true"))
				this.setShowHeadingSpace(true);
			else
				this.setShowHeadingSpace(false);
		}
		
		String showTailingSpace = e.getAttribute("showTailingSpace");
		if(showTailingSpace != null)
		{
			if(showTailingSpace.equals("true"))
				this.setShowTailingSpace(true);
			else
				this.setShowTailingSpace(false);
		}
		
		// This is reset on every load and falls back to false when the attribute is absent.
		setAlwaysShowHeader(e.getBoolean("alwaysShowHeader", false));
	}
	
	public void setBordered( boolean bordered ) { this.bordered = bordered; }
	public boolean isBordered(){ return this.bordered; }
	
	public void setShowHeadingSpace( boolean heading ) { this.showHeadingSpace = heading; }
	public boolean isShowHeadingSpace() { return this.showHeadingSpace; }
	
	public void setShowTailingSpace( boolean trailing ) { this.showTailingSpace = trailing; }
	public boolean isShowTailingSpace() { return this.showTailingSpace; }
	
	public void setAlwaysShowHeader( boolean show ) { this.alwaysShowHeader = show; }
	public boolean isAlwaysShowHeader() { return this.alwaysShowHeader; }
	
	public ElementList getElement() {
		// A fresh list is built on each call from the body row's value, and there is none without
		// a body row.
		if ( independentRow != null )
			return independentRow.createElement( independentRow.getLabel(), independentRow.getValue() );
		else
			return null;
	}
}
