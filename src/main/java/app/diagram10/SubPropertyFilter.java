/*
 * Lists the elements held in a composite property of a model element. Elements are kept or dropped
 * by name according to the subProperty and exclude attributes loaded from XML.
 */
package app.diagram10;

import java.util.StringTokenizer;
import java.util.Vector;

import app.model.CompositeModelProperty;
import app.model.ModelElement3;
import app.xml.XmlElement;
import document.bit.AddableCollection;
import document.bit.ElementList;

public class SubPropertyFilter extends ElementFilter
{

	public static final String SUB_PROPERTY = "subProperty";
	public static final String EXCLUDE = "exclude";
	
	private Vector subPropertyNames = new Vector();
	private Vector excludedNames = new Vector();
	
	@Override
	public ElementList createElement(String propertyName, Object value)
	{
	    AddableCollection collection = new AddableCollection();
		int langIndex = -1;
		int count = 0;   
	    if (value instanceof ModelElement3)
	    {
	        // The named property must be a CompositeModelProperty or absent; a missing property,
	        // or a value that is not ModelElement3, gives an empty collection.
	        CompositeModelProperty property = (CompositeModelProperty)((ModelElement3)value).getModelPropertyByName(propertyName);
	        if (property != null)
	        {
		        count = property.getValue().metaModelElementCount();
		        for(int i = 0; i < count; i++)
		        {
		        	ModelElement3 modelElement = property.getValue().getMetaModelElementAt(i);
		        	// An element is kept if it is named in subProperty (when that list is set)
		        	// and missing from exclude, so with both lists empty every element is kept.
		        	if ((subPropertyNames.isEmpty() || subPropertyNames.contains(modelElement.getName())) && !(excludedNames.contains(modelElement.getName())))
		        		collection.addItem(modelElement);
		        }
	        }
	    }
		applyFilter(collection);
		return collection;
	}
	
	@Override
	public void load(XmlElement element)
	{
		// Both lists are cleared first so that loading again replaces the names rather than adding
		// to them.
		subPropertyNames.clear();
		excludedNames.clear();
		super.load(element);
		String temp = element.getAttribute(SUB_PROPERTY);
		if (temp != null && temp.length() > 0)
			splitInto(subPropertyNames, temp, ",");
		
		temp = element.getAttribute(EXCLUDE);
		if (temp != null && temp.length() > 0)
			splitInto(excludedNames, temp, ",");
	}

	private void splitInto(Vector excludedNames2, String temp, String separator)
	{
		// StringTokenizer skips empty tokens but keeps spaces, so "a,,b" yields "a" and "b" while
		// "a, b" yields "a" and " b"; names must match exactly.
		StringTokenizer tk = new StringTokenizer(temp, separator);
		while(tk.hasMoreTokens())
		{
			excludedNames2.add(tk.nextToken());
		}
	}
	
}
