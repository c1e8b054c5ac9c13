package document.bit;

import java.util.Iterator;
import java.util.Vector;

/** Composite element. Contains a collection of elements which need to be used with each 
 *  datasource value.
 */
public class Composite2 extends AbstractReportElement
{
	private Vector children; 
	
	public Composite2()
	{
		super();
		
		children = new Vector();
		
	}

	/** Render the child elements with the parent's value.
	 */
	public void initialize(app.html.table.ReportElement parent)
	{
		if ( parent != null )
		{
			Iterator iterator = childIterator();
			while ( iterator.hasNext() )
			{
				ReportElement element = (ReportElement)iterator.next();
				// Children are bound to this element's parent and take its value, not this
				// composite's own.
				element.setParent( this.getParent() );
				element.setValue( this.getParent().getValue() );
				element.initialize(parent);
			}
		}
	}

	/** Returns a collection holding the given value.
	 *  @param name the label for the elements.
	 *  @param data the value to put in the collection
	 */
	public ElementList createElement(String name, Object data) {
		// The list holds just the given value, or nothing when it is null, so children render once
		// per value.
		AddableCollection dataSource = new AddableCollection();
		if ( data != null )
			dataSource.addItem( data ); //set the appropriate value in the collection
		
		return dataSource;
	}

	public void attach(ReportElement element) {
		this.children.add( element );
	}
	
	public Iterator childIterator()
	{
		return children.iterator();
	}
	
	public void setValue( Object value )
	{
		super.setValue( value );
		
		Iterator iterator = childIterator();
		
		while ( iterator.hasNext() )
		{
			ReportElement element = (ReportElement)iterator.next();
			element.setValue( value );
		}
	}
	
}
