package app.translator;

import java.util.Comparator;

/**
 * Orders WordItem objects by name without case; anything else compares as equal, which sorts may
 * not treat consistently.
 */
public class NameComparator implements Comparator 
{

	/**
	 * compare two wordItem objects
	 */
	public int compare(Object o1, Object o2) 
	{
		// restrict comparison to wordItem objects
		if (o1 instanceof WordItem && o2 instanceof WordItem)
		{
			// cast to wordItem objects
			WordItem wo1 = (WordItem)o1;
			WordItem wo2 = (WordItem)o2;
			// cache names
			String name1 = wo1.getName();
			String name2 = wo2.getName();
			// A null name lands in the catch and is ranked equal to every other name.
			try
			{
				// perform a case-insensitive comparison
				return name1.toLowerCase().compareTo(name2.toLowerCase());
			}
			catch (Exception e)
			{
				// 'name' was probably null
				return 0;	// objects are equal
			} // try-catch
		} // if (o1 instanceof WordItem && o2 instanceof WordItem)
		// if object types are incompatible, 
		//   consider them to be equal
		return 0;
	} // NameComparator.compare()

} // class NameComparator
