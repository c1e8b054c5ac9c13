package app.i18n;

import java.util.Comparator;

/**
 * Orders the section names of the recorded words alphabetically, so the empty section of words
 * without one comes first.
 */
class GenericType implements Comparator {
	final LanguageManager manager;

	GenericType(LanguageManager manager) {
		this.manager = manager;
	}

	public int compare(Object a, Object b) {
		return ((String) a).compareTo((String) b);
	}
}
