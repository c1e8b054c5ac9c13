/*
 * Orders model elements by their nicknames, using the natural-order comparison inherited from
 * NaturalOrderComparator.
 */
package app.diagram11;

import app.dialog5.NaturalOrderComparator;
import app.model.ModelElement3;

class NicknameStringConverter extends NaturalOrderComparator
{
	final ProfileMenuPopup owner;
	
	NicknameStringConverter(ProfileMenuPopup owner)
	{
		this.owner = owner;
	}
	
	protected String nicknameOf(ModelElement3 element)
	{
		return element.getNickname();
	}
	
	@Override
	protected String getString(Object object)
	{
		// The cast fails with a ClassCastException if the sorted array holds anything other than a
		// ModelElement3.
		return nicknameOf((ModelElement3)object);
	}
}
