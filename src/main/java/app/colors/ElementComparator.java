/*
 * Orders styled elements, cast to DiagramElement, by model type with NaturalOrderComparator and
 * then by lower-cased nickname, a null nickname counting as empty. For example, two elements of
 * the same type nicknamed "Beta" and "alpha" are compared as "beta" and "alpha". Arguments that
 * are not DiagramElements throw ClassCastException.
 */
package app.colors;

import java.util.Comparator;

import app.elements.StyledElement;
import app.diagram.DiagramElement;
import app.dialog5.NaturalOrderComparator;

final class ElementComparator implements Comparator 
{
	ElementComparator() {}

	public int compareElements(StyledElement styledElement1, 
			StyledElement styledElement2) 
	{
		DiagramElement element1 = (DiagramElement)styledElement1;
		DiagramElement element2 = (DiagramElement)styledElement2;
		
		int result = NaturalOrderComparator.compareString(
				element1.getModelType(), element2.getModelType());
		
		// Same type: order by nickname, ignoring case
		if (result == 0)
		{
			String nickname1 = element1.getNickname();
			String nickname2 = element2.getNickname();
			
			if (nickname1 != null)
			{
				nickname1 = nickname1.toLowerCase();
			}
			else
			{
				nickname1 = "";
			}
			
			if (nickname2 != null)
			{
				nickname2 = nickname2.toLowerCase();
			}
			else
			{
				nickname2 = "";
			}
			
			result = NaturalOrderComparator.compareString(nickname1, nickname2);
		}
		
		return result;
	}

	@Override
	public int compare(Object object1, Object object2)
	{
		return compareElements((StyledElement)object1, (StyledElement)object2);
	}
}
