/*
 * Base for objects keyed by getKey, giving subclasses null-aware string comparisons.
 */
package app.vcs.model;

public abstract class NameMatcher {
	
	protected boolean namesEqual(String s1, String s2) {
		return s1 == null ? s2 == null : s1.equals(s2);
	}

	protected boolean namesMatch(String s1, String s2) {
		
		// Treats null and "" alike, so namesMatch("", null) is true while namesEqual("", null) is
		// false.
		return s1 != null && !s1.equals("") ? s1.equals(s2) : s2 == null || s2.equals("");
	}
	
	/**
	 * Returns 0 when other is not a NameMatcher or when this key is null.
	 */
	public int compareKeys(Object other) {
		if (other instanceof NameMatcher) {
			
			String k1 = getKey();
			if (k1 != null)
				return k1.compareTo(((NameMatcher) other).getKey());
		}
		return 0;
	}
	
	public abstract String getKey();
	
	public boolean sameKey(NameMatcher other) {
		return this.equals(other);
	}
}
