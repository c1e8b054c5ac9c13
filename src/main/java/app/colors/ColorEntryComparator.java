/*
 * Orders ColorTarget entries by the styled elements they wrap, delegating to the
 * type-then-nickname ordering from ElementColorTree.elementComparator. The raw compare casts both
 * arguments, so sorting anything other than ColorTarget objects throws ClassCastException.
 */
package app.colors;

import java.util.Comparator;

import app.elements.StyledElement;

final class ColorEntryComparator implements Comparator 
{
	private final Comparator<StyledElement> elementComparator;

	ColorEntryComparator()
	{
		elementComparator = ElementColorTree.elementComparator();
	}
	
	public int compareEntries(ColorTarget entry1, ColorTarget entry2) 
	{
		StyledElement element1 = (StyledElement) entry1.getElement();
		StyledElement element2 = (StyledElement) entry2.getElement();
		
		return elementComparator.compare(element1, element2);
	}

	@Override
	public int compare(Object object1, Object object2)
	{
		return compareEntries((ColorTarget)object1, (ColorTarget)object2);
	}
}
