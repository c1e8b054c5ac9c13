/*
 * Orders ModelElement4 values by model type through NaturalOrderComparator, then by lower-cased
 * nickname with null treated as empty. ModelGroupNode uses it to sort the member nodes under each
 * group.
 */
package app.colors;

import java.util.Comparator;

import app.model.ModelElement4;
import app.dialog5.NaturalOrderComparator;

final class ElementNicknameComparator implements Comparator 
{
	ElementNicknameComparator() {}

	public int compareByTypeAndNickname(ModelElement4 element1,
			ModelElement4 element2)
	{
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
				// Mapping null to "" keeps toLowerCase and the comparison from ever seeing null.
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
		return compareByTypeAndNickname((ModelElement4)object1, (ModelElement4)object2);
	}
}
