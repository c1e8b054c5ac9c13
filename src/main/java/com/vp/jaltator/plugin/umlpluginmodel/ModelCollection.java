package com.vp.jaltator.plugin.umlpluginmodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The elements of a repository in the order they were added, readable whole or by type name.
 */
public class ModelCollection {
	private final List models = new ArrayList();

	public void add(ModelElement model) {
		if (model != null) {
			models.add(model);
		}
	}

	public boolean remove(ModelElement model) {
		return models.remove(model);
	}

	public boolean contains(ModelElement model) {
		return models.contains(model);
	}

	public int size() {
		return models.size();
	}

	public int size(String type) {
		return ofType(type).size();
	}

	public Iterator iterator() {
		return new ArrayList(models).iterator();
	}

	public Iterator iterator(String type) {
		return ofType(type).iterator();
	}

	public ModelElement getModelAt(int index) {
		return (ModelElement) models.get(index);
	}

	public ModelElement getModelAt(String type, int index) {
		return (ModelElement) ofType(type).get(index);
	}

	public ModelElement[] toArray() {
		return (ModelElement[]) models.toArray(new ModelElement[models.size()]);
	}

	public ModelElement[] toArray(String type) {
		List ofType = ofType(type);
		return (ModelElement[]) ofType.toArray(new ModelElement[ofType.size()]);
	}

	private List ofType(String type) {
		List ofType = new ArrayList();
		for (Iterator it = models.iterator(); it.hasNext();) {
			ModelElement model = (ModelElement) it.next();
			if (type != null && type.equals(model.getType())) {
				ofType.add(model);
			}
		}
		return ofType;
	}

	/** Disposes the elements and empties the collection. */
	public void prepareDispose() {
		for (Iterator it = models.iterator(); it.hasNext();) {
			((ModelElement) it.next()).prepareDispose();
		}
		models.clear();
	}
}
