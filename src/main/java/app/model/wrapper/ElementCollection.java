/*
 * Describes an ordered collection of elements held by an owner f, read by iteration or by index
 * and edited by insertion, moving and removal at positions; implementers supply only the abstract
 * operations, since getChildren falls back to getElements.
 */
package app.model.wrapper;

import java.util.Iterator;

import app.model.ModelElement3;

public interface ElementCollection {

	public void removeElement(ModelElement3 f, ModelElement3 element);
	
	public void insertElement(ModelElement3 f, ModelElement3 element, int index);

	public Iterator getElements(ModelElement3 f);

	public void moveElement(ModelElement3 f, ModelElement3 element, int index);

	public int getElementCount(ModelElement3 f);
	
	public ModelElement3 getElementAt(ModelElement3 f, int index);
	
	/** The owner's template parameters, as the template walkers read them (getElements). */
	default Iterator getChildren(ModelElement3 f) {
		return getElements(f);
	}

}
