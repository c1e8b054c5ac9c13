package app.text;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders names as the user's language sorts them (the default locale's collation), so that, for
 * example, accented letters stand beside their base letter rather than after Z.
 */
public class Collator2 implements Comparator<Object> {
	private final Collator collator = Collator.getInstance();

	/** Both values are strings. */
	public int compare(Object o1, Object o2) {
		return collator.compare(o1, o2);
	}
}
