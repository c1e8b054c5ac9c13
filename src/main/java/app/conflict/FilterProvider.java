/*
 * Source of element filter names that FilterPanel collects, attaches to, and resets whenever a
 * filter selection changes.
 */
package app.conflict;

public interface FilterProvider {

	String[] getElementNames();

	void attach(FilterPanel panel);
	
	void reset();
}
