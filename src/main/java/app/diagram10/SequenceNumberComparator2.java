package app.diagram10;

import java.util.Comparator;

import app.model.ModelElement3;

/**
 * Orders model elements by their "sequenceNumber" property.
 */
public class SequenceNumberComparator2 implements Comparator 
 {
	 
	public SequenceNumberComparator2()
	{
		
	}
	
	/**
	* Put two MetaModelElements in sequence
	* 
	* @param anObject  A MetaModelElement
	* @param anotherObject   Another MetaModelElement
	* 
	* @return  The integer value representing the order of the sequence of the elements.    
	*/        
	public int compare(Object anObject, Object anotherObject)
	{
		try
		{
			// Non-elements and nulls compare as equal.
			if (anObject == null || anotherObject == null || !(anObject instanceof ModelElement3) || !(anotherObject instanceof ModelElement3))
				return 0;
			ModelElement3 element1 = (ModelElement3) anObject;
			ModelElement3 element2 = (ModelElement3) anotherObject;
			String name1 = element1.getModelPropertyAsString("sequenceNumber");
			String name2 = element2.getModelPropertyAsString("sequenceNumber");
			// Compared by the leading whole number, so "9" sorts before "10" and "10.1"; equal
			// leading numbers fall back to the strings. Any exception, such as a missing number,
			// gives 0.
			int c = Long.compare(leadingNumber(name1), leadingNumber(name2));
			return c != 0 ? c : name1.compareTo(name2);
		}
		catch(Exception ex)
		{
		}
		return 0;
	}
	
	private long leadingNumber(String s)
	{
		int end = 0;
		while (end < s.length() && Character.isDigit(s.charAt(end)))
			end++;
		return end == 0 ? -1 : Long.parseLong(s.substring(0, end));
	}
 }
