package app.diagram2;

import java.util.Comparator;

import app.property.ElementProperty;

/**
 * A comparator for sorting two element properties by child order
 * 
 */
class OrderComparator implements Comparator {
	final PropertySource owner;

	OrderComparator(final PropertySource owner) {
		this.owner = owner;
	}

	/**
	 * Sorts the two element properties by child order
	 */
	public int compare(final Object o1, final Object o2) {
		final ElementProperty ep1 = (ElementProperty) o1;
		final ElementProperty ep2 = (ElementProperty) o2;
		// Sorts ascending by child index; the subtraction assumes indices small enough not to
		// overflow, e.g. 2 - 5 = -3 puts index 2 first.
		return ep1.getChildIndex() - ep2.getChildIndex();
	}
}
