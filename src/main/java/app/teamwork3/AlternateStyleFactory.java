/*
 * Concrete style serializer whose factory hooks turn each parsed style entry into an
 * AlternateStyle; the base class calls createStyle and createStyleArray while reading, and both
 * pass straight to the typed methods below.
 */
package app.teamwork3;

import app.model.AbstractStyle;
import app.model.AlternateStyle;

final class AlternateStyleFactory extends StyleXmlSerializer {
	protected AlternateStyle newAlternateStyle(String id, String styleId, String name, int revision, boolean deleted, String comment) {
		return new AlternateStyle(id, styleId, name, revision, deleted, comment);
	}

	protected AbstractStyle createStyle(String id, String styleId, String name, int revision, boolean deleted, String comment) {
		return newAlternateStyle(id, styleId, name, revision, deleted, comment);
	}

	protected AlternateStyle[] newAlternateStyleArray(int size) {
		return new AlternateStyle[size];
	}

	/**
	 * Hands toArray an AlternateStyle array of the exact size, so the array that readStyles
	 * returns has AlternateStyle as its element type.
	 */
	protected AbstractStyle[] createStyleArray(int size) {
		return newAlternateStyleArray(size);
	}
}
