package com.vp.jaltator.plugin.umlpluginmodel;

import java.util.Collections;
import java.util.Iterator;

/**
 * Holds the elements of a project's model in a {@link ModelCollection}: finds them by position, id
 * or type name, adds and removes them. A project's repository loads its elements lazily and links
 * them up in {@link #prepareElement(ModelElement)}.
 */
public class ModelRepository {
	private ModelCollection modelCollection = new ModelCollection();

	public void r_setModelCollection(ModelCollection modelCollection) {
		this.modelCollection = modelCollection;
	}

	public ModelCollection getModelCollection() {
		return modelCollection;
	}

	public Iterator modelIterator() {
		return modelCollection.iterator();
	}

	public Iterator modelIterator(String metaModelElementName) {
		return modelCollection.iterator(metaModelElementName);
	}

	public int modelCount() {
		return modelCollection.size();
	}

	public int modelCount(String metaModelElementName) {
		return modelCollection.size(metaModelElementName);
	}

	public ModelElement getModelAt(int index) {
		return modelCollection.getModelAt(index);
	}

	public ModelElement getModelAt(String metaModelElementName, int index) {
		return modelCollection.getModelAt(metaModelElementName, index);
	}

	public ModelElement[] toModelArray() {
		return modelCollection.toArray();
	}

	public ModelElement[] toModelArray(String metaModelElementName) {
		return modelCollection.toArray(metaModelElementName);
	}

	/** The element of that id, or null. */
	public ModelElement findModelByID(String id) {
		for (Iterator it = modelIterator(); id != null && it.hasNext();) {
			ModelElement element = (ModelElement) it.next();
			if (id.equals(element.getID())) {
				return element;
			}
		}
		return null;
	}

	/** Adds the element once and makes this its repository. */
	public void r_addModel(ModelElement element) {
		if (element != null && !modelCollection.contains(element)) {
			element.r_setModelRepository(this);
			modelCollection.add(element);
		}
	}

	public boolean r_removeModel(ModelElement element) {
		boolean removed = modelCollection.remove(element);
		if (removed && element.getModelRepository() == this) {
			element.r_setModelRepository(null);
		}
		return removed;
	}

	/** Links the element's children and relationships; this plain repository has none to link. */
	public void prepareElement(ModelElement element) {
		element.setIsPrepared(true);
	}

	public void prepareDispose() {
	}

	protected Iterator getEmptyIterator() {
		return Collections.EMPTY_LIST.iterator();
	}
}
