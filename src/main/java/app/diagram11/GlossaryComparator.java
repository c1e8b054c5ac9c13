/*
 * Orders SettingElement objects by name through NaturalOrderComparator; any other object type
 * fails the cast.
 */
package app.diagram11;

import app.dialog5.NaturalOrderComparator;
import app.diagram.SettingElement;

class GlossaryComparator extends NaturalOrderComparator {

	final GlossaryPopupButton owner;

	GlossaryComparator(GlossaryPopupButton owner) {
		this.owner = owner;
	}

	@Override
	protected String getString(Object object) {
		return ((SettingElement) object).getName();
	}
}
