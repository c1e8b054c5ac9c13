package document.bit;

import app.html.table.Report;
import app.xml.XmlElement;
import java.util.Iterator;
import java.util.Vector;

/** Base class for all group document elements. These elements do nothing but 
*	hold a collection of other elements and set values for those elements
*/
public class ElementGroup extends AbstractReportElement {
	
	protected Vector children = new Vector();
	private boolean recursive = false;
	private boolean includeSelf = false;

public ElementGroup() {
	super();
}

/** Initialize all child elements of the group on this element.
 */
public void initialize(app.html.table.ReportElement parent)
{
	if(parent != null)
	{
		beforeRender();
		
		//cycle over all child objects and initialize them
		Iterator iterator = children.iterator();
		while(iterator.hasNext())
		{
			ReportElement element = (ReportElement)iterator.next();
			// A spacer under a report adds a page break and ends the whole group, so children
			// after the spacer are not rendered.
			if ( element instanceof SpacerElement &&
			  	 parent instanceof Report ) {
				((Report)parent).addPageBreak();

				afterRender();
				return;
			}
			else
				element.setParent(this);

			//create the element list of the child from the group value
			ElementList list = element.createElement(element.getLabel(), getValue());
			
			((AbstractReportElement)element).setElement( list );
			
			if ( list != null )
			{
				// A nested list is unwrapped to its first item, which is then rewound and iterated
				// in place of the outer list.
				if ( list.containsNestedList() )
					list = (ElementList)list.itemOrNull(0);
				
				list.rewind();
			}
			
			// If the group is not visible and its own element list is empty, then stop.
			if (!isVisible())
			{
				ElementList temp = getElement();
				if (temp == null || temp.size() == 0)
				{
					afterRender();
					return;
				}
			}
			
			// If child element is not visible and it has no element for render, then skip it.
			if ( !element.isVisible() && !(element instanceof Table2) )
			{			
				ElementList temp = element.getElement();
				if (temp == null || temp.size() == 0)
				{
					afterRender();
					continue;
				}
			}
			
			//check the data if it's available
			if ( list != null && (list.size() > 0) ) { //render the data
				// A table gets the group's value once and walks its rows itself, so the list is
				// not iterated here.
				if ( element instanceof Table2 ) { //table render on its own without iterating the data
					element.setValue( this.getValue() );
					element.initialize( parent );
				}
				else
				{
					while ( list.hasMore() ) {
						Object nextItem = list.nextItem();
						//if the child object is also an element list, 
						//then iterate this to the end and feed its items
						if ( nextItem instanceof ElementList )  
						{
							ElementList nestedList = (ElementList)nextItem;
							while ( nestedList.hasMore() )
							{
								element.setValue( nestedList.nextItem() );
								element.initialize( parent );
							}
						}
						else
						{
							//feed the value to the child element
							//then render it
							element.setValue(nextItem);
							element.initialize(parent);
						}
						
						// A flagged (executeOnce) child renders only for the first item.
						if ( element.isFlagged() )
							break;
					}
				}
			} else { //render the parent object
				//set the object value, and render
				if ( getValue() != null )
					element.setValue(getValue());
				element.initialize(parent);
			}
		}
	}
	
	// afterRender runs on every exit path except the skip of a single child, where it runs before
	// moving on.
	afterRender();
}

public void beforeRender() {}
public void afterRender(){}

/** Set the value for the group and its child elements.
 */
public void setValue(Object newValue)
{
	super.setValue( newValue );
	
	// A null value is stored for the group but not pushed to the children.
	if ( newValue != null )
	{
		Iterator iterator = children.iterator();
		while(iterator.hasNext())
		{
			Object obj = iterator.next();
			
			if ( obj instanceof ReportElement )
			{
				ReportElement element = (ReportElement)obj;
				element.setValue( newValue );
			}
		}
	}
}

	public String getAlignment() {
		return "Underfined";
	}

	/** Add a child element to the group.
	 */
	public void attach(ReportElement element)
	{
		if(element != null)
		{
			children.add(element);
			element.setParent(this);
		}
	}
	
	public void load(XmlElement e){
		super.load(e);
		String name = e.getAttribute("name");
		
		if(name!=null)
			this.setLabel(name);
			
		String isOptional = e.getAttribute("isShowWhenEmpty");
		if("false".equals(isOptional))
			setVisible(false);
		else
			setVisible(true);
		String recursive = e.getAttribute("recursive");
		// A missing attribute keeps the current setting; any value but "true" clears it.
		if(recursive != null){
			if("true".equals(recursive))
				setRecursive(true);
			else
				setRecursive(false);
		}
		
		String includeSelf = e.getAttribute("includeSelf");
		
		if(includeSelf!=null) {
			if(includeSelf.equals("true"))
				this.setIncludeSelf(true);
			else if(includeSelf.equals("false"))
				this.setIncludeSelf(false);
		}
		String executeOnce = e.getAttribute( "executeOnce" );
		if ( executeOnce != null ) {
			if ( executeOnce.equals( "true" ) ) {
				setFlagged(true);
			} else if ( executeOnce.equals( "false" ) ) {
				setFlagged(false);
			}
		}
	}
	
	public void setRecursive(boolean val){this.recursive = val;}
	public boolean isRecursive(){return this.recursive;}
	public void setIncludeSelf(boolean val){this.includeSelf = val;}
	public boolean isIncludeSelf(){return this.includeSelf;}

	/** Recursively sums all child groups and subgroups of this group.
	 */
	public int countAll()
	{
		// Direct child groups are counted here and each child group adds its own total, so a tree
		// with two children each holding one group counts 4.
		int count = countChildGroups();
		
		//get all child groups and sum
		//needs to be recursive (check children groups of children)
		Iterator iterator = children.iterator();
		while(iterator.hasNext())
		{
			ReportElement element = (ReportElement)iterator.next();
			if(element instanceof ElementGroup)
			{
				count += ((ElementGroup)element).countAll();
			}
		}
		
		return count;
	}

	/** Counts the direct child groups of this group.
	 */
	public int countChildGroups()
	{
		int count = 0;

		//get all child groups and sum
		Iterator iterator = children.iterator();
		while(iterator.hasNext())
		{
			ReportElement element = (ReportElement)iterator.next();
			if(element instanceof ElementGroup)
				count++;
		}
		return count;
	}
	
	/** Returns an iterator over the child elements.
	 */
	public Iterator getChildren() {
		return childIterator();
	}

	public Iterator childIterator()
	{
		return children.iterator();
	}

	public int childCount()
	{
		return children.size();
	}

	/** Drops from a child collection the items this group does not take; a plain group takes all. */
	public void applyFilter(AddableCollection elements) {
	}

	public void applyFilters(AddableCollection elements) {
		applyFilter(elements);
	}
}
