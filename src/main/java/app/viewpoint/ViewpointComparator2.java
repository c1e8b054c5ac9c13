package app.viewpoint;

import java.util.Comparator;

import app.model.StakeholderComparator;

/**
 * A <code>Comparator</code> that compares <code>ViewpointOption</code>
 * items by their stakeholders, delegating to a
 * <code>StakeholderComparator</code>.
 */
public class ViewpointComparator2 implements Comparator {
	private final StakeholderComparator delegate;

	public ViewpointComparator2() {
		this.delegate = new StakeholderComparator();
	}
	
	/**
	 * Compares two viewpoint entries.
	 * @param o1  the first object to compare
	 * @param o2  the second object to compare
	 * @return an indication of the relative ordering of the objects
	 */
	public int compareViewpoints(ViewpointOption o1, ViewpointOption o2) {
		return this.delegate.compare(o1.getViewpoint(), o2.getViewpoint());
	}

	/**
	 * Compares two objects
	 * @param o1  the first object to compare
	 * @param o2  the second object to compare
	 * @return an indication of the relative ordering of the objects
	 */
	public int compare(Object o1, Object o2) {
		return compareViewpoints((ViewpointOption) o1, (ViewpointOption) o2);
	}
}
