package app.i18n;

import java.util.Comparator;

/**
 * Orders the section names of a language file alphabetically, for the manager that saves it.
 */
class SectionNameComparator implements Comparator {

	SectionNameComparator(LanguageManager manager) {
	}

	public int compare(Object a, Object b) {
		return ((String) a).compareTo((String) b);
	}
}
