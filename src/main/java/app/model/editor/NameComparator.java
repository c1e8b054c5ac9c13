/*
 * Orders PropertyEntry objects by name with String.compareTo; it casts both arguments, so only
 * PropertyEntry instances may be compared.
 */
package app.model.editor;

import java.util.Comparator;

class NameComparator implements Comparator 
{
	private final LocalDiffRow owner;
	
	NameComparator(LocalDiffRow owner0)
	{
		owner = owner0;
	}
	
	public int compare(Object o1, Object o2)
    {
        PropertyEntry left = (PropertyEntry)o1;
        PropertyEntry right = (PropertyEntry)o2;
        
        return left.getName().compareTo(right.getName());
    }
}
