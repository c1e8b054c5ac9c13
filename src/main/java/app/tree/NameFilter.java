/*
 * Case-sensitive substring filter. With no text set, everything passes; with empty text, any
 * non-null object passes. Otherwise the object's toString must contain the text, and null is
 * rejected.
 */
package app.tree;

public class NameFilter implements TreeFilter {

	boolean enabled = true;
	String filterText = null;

	public boolean accepts(Object object) {
		if (filterText != null) {
			if (object == null) {
				return false;
			}
			if (object.toString().indexOf(filterText) >= 0 ||
			    filterText.equals("") ||
			    filterText.length() == 0) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	public void setFilterText(String filterText) {
		this.filterText = filterText;
	}
}
