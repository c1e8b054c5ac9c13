package app.license.ui;

import java.util.Comparator;

/**
 * Orders editions Enterprise, Professional, Standard, Modeler; unknown editions rank -1 and so
 * sort before all of them.
 */
class EditionComparator implements Comparator {

	final ConnectPanel connectPanel;

	EditionComparator(ConnectPanel connectpanel) {
		connectPanel = connectpanel;
	}

	public int compareEditions(String s, String s1) {
		int i = editionRank(s);
		int j = editionRank(s1);
		// Subtraction is safe here because ranks are limited to -1 through 4.
		return i - j;
	}

	public int editionRank(String s) {
		// in case the whole edition name is given, instead of just the edition
		// suffix
		if (s.endsWith(" Edition")) // NOI18N
		{
			s = s.substring(0, s.length() - " Edition".length());
		}
		int i = -1;
		if (s.equals("Enterprise")) // NOI18N
		{
			i = 1;
		} else if (s.equals("Professional")) // NOI18N
		{
			i = 2;
		} else if (s.equals("Standard")) // NOI18N
		{
			i = 3;
		} else if (s.equals("Modeler")) // NOI18N
		{
			i = 4;
		}
		return i;
	}

	public int compare(Object obj, Object obj1) {
		return compareEditions((String) obj, (String) obj1);
	}
}
