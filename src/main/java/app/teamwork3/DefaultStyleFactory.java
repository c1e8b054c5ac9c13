package app.teamwork3;

import app.model.AbstractStyle;
import app.model.DefaultStyle;

/**
 * Raw subclass that creates DefaultStyle objects and arrays for the generic serializer.
 */
final class DefaultStyleFactory extends StyleXmlSerializer {
	protected DefaultStyle newDefaultStyle(String id, String styleId, String name, int revision, boolean deleted, String comment) {
		return new DefaultStyle(id, styleId, name, revision, deleted, comment);
	}

	protected AbstractStyle createStyle(String id, String styleId, String name, int revision, boolean deleted, String comment) {
		return newDefaultStyle(id, styleId, name, revision, deleted, comment);
	}

	protected DefaultStyle[] newDefaultStyleArray(int size) {
		return new DefaultStyle[size];
	}

	/**
	 * The array must be DefaultStyle[] so the caller receives the concrete array type.
	 */
	protected AbstractStyle[] createStyleArray(int size) {
		return newDefaultStyleArray(size);
	}
}
