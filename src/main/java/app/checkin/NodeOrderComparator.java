/*
 * Orders ModelDefinition objects by their positions in a given array, using the owner element's
 * indexOfModel lookup. For example, indices 2 and 5 give -3. Any pair in which either object is
 * not a ModelDefinition compares as equal.
 */
package app.checkin;

import java.util.Comparator;

import app.model.ModelDefinition;

/**
 * Porównuje definicje modelu względem podanej tablicy kolejności.
 */
class NodeOrderComparator implements Comparator {

	final ModelDefinition[] sortOrder;

	final ModelElement2 owner;
	
	NodeOrderComparator(ModelElement2 element, ModelDefinition[] sortOrder) {
		this.owner = element;
		this.sortOrder = sortOrder;
	}
	
	public int compare(Object o1, Object o2) {
		if ((o1 instanceof ModelDefinition) && (o2 instanceof ModelDefinition)) {
			ModelDefinition n1 = (ModelDefinition)o1;
			ModelDefinition n2 = (ModelDefinition)o2;
			return (owner.indexOfModel(sortOrder, n1) - owner.indexOfModel(sortOrder, n2));
		}
		return 0;
	}
}
