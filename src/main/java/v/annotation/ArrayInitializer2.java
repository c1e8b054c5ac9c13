package v.annotation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Initialization of Java array in shorthand syntax, for instance:
 * <pre>
 *		{ "0", "John", "Doe", "N/A" }
 * </pre>
 */
public class ArrayInitializer2 implements ElementValue
{
	private List elements = new ArrayList();
	
	public ElementValue[] getElements()
	{
		// Returns a new array, so changes to it do not reach the list held here.
		return (ElementValue[])elements.toArray(new ElementValue[elements.size()]);	
	}
	
	public int getElementCount()
	{
		return elements.size();
	}
	
	public ElementValue getElement(int index)
	{
		return (ElementValue)elements.get(index);
	}
	
	public Iterator elementIterator()
	{
		return elements.iterator();
	}

	/**
	 * Adds an expression to the list; values of any kind are
	 * wrapped as {@link ElementValue} instances.
	 */
	public ArrayInitializer2 addElement(ElementValue value)
	 {
		elements.add(value);
		return this;
	}

    /**
	 * Formats this element to a value that can be inserted into a snippet of Java
	 * code.
	 * @return String representation of this value.
	 */
    public String format() {
        StringBuffer str = new StringBuffer();
    	
    	str.append("{ ");
    	int count = getElementCount();
    	for(int i = 0; i < count; i++)
    	{
    		// The separator goes before every element except the first, so an empty list formats
    		// as "{  }" and a single element as "{ x }".
    		if(i != 0) str.append(", ");
    		// A null element added through addElement throws a NullPointerException here, because
    		// addElement does not filter nulls.
    		str.append(getElement(i).format());
    	}
    	str.append(" }");
    	
    	return str.toString(); 
    }
}
