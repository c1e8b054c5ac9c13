package app.monitor;

import java.util.ArrayList;

import app.model3.ModelElement2;

/**
 * To collect the specified set of model elements.
 */
class ElementCollector {

	/** Collection of model elements */
	private ArrayList items;

	/**
	 * Default constructor.
	 */
	public ElementCollector() {}

	/**
	 * Add a model element to the collection.
	 * @param item ModelElement2
	 * @return void
	 */
	public void add(ModelElement2 item) {
		// The list is created on first add, so an unused collector holds no list.
		if (items == null) {
			items = new ArrayList();
		}
		// Null items and duplicates are kept as given.
		items.add(item);
	}

	/**
	 * Returns the collected elements in an array object.
	 * @return ModelElement2[]
	 */
	public ModelElement2[] toArray() {
		if (items == null) {
			// Returns null rather than an empty array when nothing was added.
			return null;
		} else {
			return (ModelElement2[])items.toArray(new ModelElement2[items.size()]);
		}
	}
}
