/*
 * Orders element properties alphabetically by their resolved display names, ignoring case, so that
 * a property list can be sorted by name.
 */
package app.diagram2;

import java.util.Comparator;

import app.model.helpers.NameResolver;
import app.property.ElementProperty;
import app.text.Collator2;

/**
 * A comparator for sorting two element properties by name
 * 
 */
class NameComparator implements Comparator {
	final PropertySource owner;
	private Collator2 collator;

	public NameComparator(final PropertySource owner) {
		this.owner = owner;
		collator = new Collator2();
	}

	/**
	 * Sorts the two element properties by name
	 */
	public int compare(final Object o1, final Object o2) {
		// Both arguments must be ElementProperty instances; any other type makes the cast throw
		// ClassCastException.
		final ElementProperty ep1 = (ElementProperty) o1;
		final ElementProperty ep2 = (ElementProperty) o2;

		final NameResolver resolver = NameResolver.getInstance();
		// Names are lowercased before collation, so "Zoom" and "apply" compare as "zoom" and
		// "apply", and "apply" sorts first.
		final String name1 = resolver.getDisplayName(ep1).toLowerCase();
		final String name2 = resolver.getDisplayName(ep2).toLowerCase();
		return collator.compare(name1, name2);
	}
}
