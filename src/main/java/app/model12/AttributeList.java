package app.model12;

import java.util.ArrayList;
import java.util.Iterator;

import app.signature.TypeSpec;

/**
 * This is a reference to an Annotation in the source file.
 * It is not a full file copy.  The only data saved are the type
 * qualifier and any parameters.  Note that this class extends the
 * Annotation2 class.
 * <P>
 * The class uses an ArrayList to hold the attributes.
 *
 * @see         Annotation2
 */

public class AttributeList extends Annotation2
{
	/**
	 * Pairs stay in insertion order; findByName and removeByName return the first pair whose name
	 * matches, so a duplicate name added later is shadowed.
	 */
	private ArrayList items = new ArrayList(3);
	/**
	 * Pairs taken out through removeItem or removeItemAt are kept here so callers can learn what
	 * was dropped; clearItems does not record them.
	 */
	private ArrayList removedItems = new ArrayList(3);

/**
 * Standard constructor.
 *
 * @param aType The type specification of this annotation entry.
 * @param aGroup The group owner of this annotation entry.
 */
	public AttributeList(TypeSpec aType, Object aGroup)
	{
		super(aType, aGroup);
	}
	
	/**
	 * Resets the annotation itself first, then each pair value that is present; null values are
	 * skipped.
	 */
	@Override
	public void reset()
	{
		super.reset();
		for (Iterator i = itemIterator(); i.hasNext();)
		{
			NameValuePair item = (NameValuePair)i.next();
			Resettable r = item.getValue();
			if (r != null)
				r.reset();
		}
	}
	
	/**
	 * Add the pair to the list.
	 *
	 * @param anItem NameValuePair to add to the list.
	 */
	public void addItem(NameValuePair anItem)
	{
		items.add(anItem);
	}
	
/**
 * Remove all pairs from the list. 
 */
	public void clearItems()
	{
		items.clear();
	}
	
/**
 * Check if the list contains the specified pair. 
 */
	public boolean containsItem(NameValuePair anItem)
	{
		return items.contains(anItem);
	}
	
/**
 * Answer the pair at the specified position. 
 */
	public NameValuePair getItem(int anIndex)
	{
		return (NameValuePair)items.get(anIndex);
	}
	
/**
 * Is the list empty? 
 */
	public boolean isEmpty()
	{
		return items.isEmpty();
	}
	
/**
 * Answer an iterator on the list
 *
 * @return Iterator the list iterator.
 */
	public Iterator itemIterator()
	{
		return items.iterator();
	}
	
/**
 * Remove an item from the list
 *
 * @return NameValuePair the item at the specified position.
 */
	public NameValuePair removeItemAt(int anIndex)
	{
		// ArrayList.remove throws IndexOutOfBoundsException for a bad index, so the null check
		// only skips a null element stored in the list.
		NameValuePair n = (NameValuePair)items.remove(anIndex);
		if (n != null)
			removedItems.add(n);
		return n;
	}
	
/**
 * Remove an item from the list
 *
 * @return boolean true if the item is successfully removed.
 */
	public boolean removeItem(NameValuePair anItem)
	{
		// Removes only the first equal pair; a duplicate stays in the list.
		boolean b = items.remove(anItem);
		if (b)
			removedItems.add(anItem);
		return b;
	}
	
/**
 * Return an array of removed items
 *
 * @return NameValuePair[] an array of removed items
 */
	public NameValuePair[] getRemovedItems()
	{
		return (NameValuePair[])removedItems.toArray(new NameValuePair[removedItems.size()]);
	}
	
/**
 * Get a count of the list items
 *
 * @return int number of items in the list
 */
	public int itemCount()
	{
		return items.size();
	}
	
/**
 * Get the items value an array of name/value pairs
 *
 * @return NameValuePair[] an array of name/value pairs
 */
	public NameValuePair[] getItems()
	{
		return (NameValuePair[])items.toArray(new NameValuePair[items.size()]);
	}
	
/**
 * Tests if the list contains all of the items in another list
 *
 * @return boolean true if the list contains all of the items.
 */
	public boolean containsAllItems(AttributeList anAttributeList)
	{
		// Compares by element equals, not identity; an empty argument list always gives true.
		return items.containsAll(anAttributeList.items);
	}
	
/**
 * Add all of the items in another list to this list
 *
 * @return boolean true if successful.
 */
	public boolean addAllItems(AttributeList anAttributeList)
	{
		// The pairs are shared, not copied, so a later setValue on a pair is seen by both lists.
		// Adding an empty list returns false.
		return items.addAll(anAttributeList.items);
	}
	
/**
 * Find the location of an name/value pair in the list.
 *
 * @return index of item or -1 if not found
 */
	public int indexOfItem(NameValuePair anItem)
	{
		return items.indexOf(anItem);
	}

	@Override
	public String toString()
	{
		// Renders as the annotation text followed by the pairs, for example "X(a=1, b=2)"; with no
		// pairs it gives "X()".
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString());
		sb.append("(");
		for (Iterator i = itemIterator(); i.hasNext();)
		{
			sb.append(((NameValuePair)i.next()).toString());
			if (i.hasNext())
				sb.append(", ");
		}
		sb.append(")");
		return sb.toString();
	}
	
/**
 * Tests for equality. The value of each attribute is used in the comparison.
 *
 * @param object Object to compare to this AttributeList.
 * @return boolean true if the objects are equal.
 */
	@Override
	public boolean equals(Object object)
	{
		// Order matters here: the base comparison must pass first. After that an empty list equals
		// any AnnotationEntry, so equals may not be symmetric with that class.
		if (! super.equals(object))
			return false;
		
		if (object instanceof AnnotationEntry && isEmpty())
			return true;
			
		if (! (object instanceof AttributeList))
			return false;
			
		AttributeList other = (AttributeList)object;
		// List equality is order sensitive, so the same pairs in a different order are not equal.
		return items.equals(other.items);
	}

	public String getValue(String anAttributeName)
	{
		return getValue(anAttributeName, false);
	}

	// the names the mapping code uses for getValue and matchesKey

	public String getText(String anAttributeName)
	{
		return getValue(anAttributeName);
	}

	public String getStringValue(String anAttributeName, boolean escape)
	{
		return getValue(anAttributeName, escape);
	}

	public boolean isType(TypeSpec aType)
	{
		return matchesKey(aType);
	}

	/**
	 * Answers null when the name is absent or the value is not a ValueExpression, for example a
	 * group value.
	 */
	public String getValue(String anAttributeName, boolean escape)
	{
		NameValuePair n = findByName(anAttributeName);
		if (n != null)
		{
			Resettable v = n.getValue();
			if (v instanceof ValueExpression)
				return ((ValueExpression)v).resolveText(escape);
		}
			
		return null;
	}

	/**
	 * Replaces the value of the first matching pair, or appends a new pair when none matches.
	 */
	public void setValue(String anAttributeName, Resettable aValue)
	{
		NameValuePair n = findByName(anAttributeName);
		if (n == null)
			addItem(new NameValuePair(anAttributeName, aValue)); 
		else
			n.setValue(aValue);
	}

	/**
	 * Reuses an existing ValueExpression so that its text is kept; any other value, or a missing
	 * pair, gets a fresh expression with null text before the owner and member are set.
	 */
	public void setEntry(String anAttributeName, TypeSpec aType, String aMember)
	{
		NameValuePair n = findByName(anAttributeName);
		Resettable value = null;
		if (n != null)
			value = n.getValue();
		if (! (value instanceof ValueExpression))
		{
			value = new ValueExpression(null);
			if (n != null)
				n.setValue(value);
		}
			
		if (n == null)
			addItem(new NameValuePair(anAttributeName, value)); 
		ValueExpression expr = (ValueExpression)value;
		expr.setOwner(aType);
		expr.setMember(aMember);
	}

	public void setStringValue(String anAttributeName, String aValue, boolean quote)
	{
		if (aValue != null)
		{
			// Wraps the value only when it neither starts nor ends with a quote. For example abc
			// gives "abc", while a value that is quoted on one side only is left as it is.
			if (quote && ! aValue.startsWith("\"") && ! aValue.endsWith("\""))
				aValue  ="\"" + aValue + "\"";
			NameValuePair n = findByName(anAttributeName);
			if (n == null)
			{
				ValueExpression expr = new ValueExpression(aValue);
				addItem(new NameValuePair(anAttributeName, expr)); 
			}
			else
			{
				Resettable value = n.getValue();
				if (value instanceof ValueExpression)
					((ValueExpression)value).setText(aValue);
				else
					n.setValue(new ValueExpression(aValue));
			}
		}
	}

/**
 * Remove a name from the list.
 */
	public NameValuePair removeByName(String aName)
	{
		NameValuePair n = null;
		// The loop stops at the first match, so only that pair is removed and recorded as removed.
		for (Iterator i = itemIterator(); i.hasNext() && n == null;)
		{
			NameValuePair item = (NameValuePair)i.next();
			if (item.getName().equals(aName))
				n = item;
		}
		if (n != null)
			removeItem(n);
		return n;
	}

/**
 * Answer the boolean value of an attribute.  The default value is
 * returned if the attribute has no text value.
 *
 * @param anAttributeName String name of the qualifier.
 * @param defVal boolean default value to return if the value is not known.
 * @return boolean the value of the attribute.
 */
	public boolean getBoolean(String anAttributeName, boolean defVal)
	{
		String s = getValue(anAttributeName, false);
		boolean ret = defVal;
		if (s != null)
		{
			try
			{
				// Boolean.valueOf does not throw: any text other than a case-insensitive true
				// gives false, not defVal.
				ret = Boolean.valueOf(s).booleanValue();
			}
			catch (Throwable ex)
			{ // Do nothing.  The value for ret is not diturbed.
			}
		}
		return ret;
	}

	public int getInt(String anAttributeName, int defVal)
	{
		String s = getValue(anAttributeName, false);
		int ret = defVal;
		if (s != null)
		{
			try
			{
				// Whitespace or a fractional value such as "1.5" fails to parse, so defVal is
				// returned.
				ret = Integer.parseInt(s);
			}
			catch (Throwable ex)
			{ // Do nothing.  The value for ret is not diturbed.
			}
		}
		return ret;
	}

	public Resettable getAttributeValue(String aName)
	{
		NameValuePair di = findByName(aName);
		return (di != null) ? di.getValue() : null;
	}

	public NameValuePair findByName(String aName)
	{
		NameValuePair ret = null;
		for (Iterator i = itemIterator(); i.hasNext() && ret == null;)
		{
			NameValuePair item = (NameValuePair)i.next();
			if (item.getName().equals(aName))
				ret = item;
		}
		return ret;
	}

	/**
	 * Answers null unless the value is an ElementGroup. Elements that are not ValueExpressions
	 * leave null slots in the array, keeping its length equal to the group size.
	 */
	public String[] getStringArray(String aName)
	{
		NameValuePair n = findByName(aName);
		String[] ret = null;
		if (n != null && n.getValue() instanceof ElementGroup)
		{
			ElementGroup g = (ElementGroup)n.getValue();
			int size = g.size();
			ret = new String[size];
			for (int i = 0; i < size; i++)
			{
				Resettable anElement = g.get(i);
				if (anElement instanceof ValueExpression)
					ret[i] = ((ValueExpression)anElement).getText();
			}
		}
		return ret;
	}

	// the names the EJB and ORM mappings use for the members above

	public NameValuePair findMember(String aName)
	{
		return findByName(aName);
	}

	public int size()
	{
		return itemCount();
	}

	public String[] getValues(String aName)
	{
		return getStringArray(aName);
	}

	public void setValue(String anAttributeName, String aValue, boolean quote)
	{
		setStringValue(anAttributeName, aValue, quote);
	}

	public void addMember(NameValuePair anItem)
	{
		addItem(anItem);
	}

	public int getValueCount()
	{
		return itemCount();
	}

	public NameValuePair removeValue(String aName)
	{
		return removeByName(aName);
	}

	/** Sets the member to the given group of values, as setValue. */
	public void setArray(String anAttributeName, ElementGroup aGroup)
	{
		setValue(anAttributeName, aGroup);
	}

	public boolean removeMember(NameValuePair anItem)
	{
		return removeItem(anItem);
	}

	/** Whether the annotation loads eagerly: its fetch member is not LAZY. */
	public boolean isEager()
	{
		String fetch = getValue("fetch");
		return fetch == null || !fetch.endsWith("LAZY");
	}
}
