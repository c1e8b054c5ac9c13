/*
 * Holds the repository and naming flag for one reverse run and collects produced elements in two
 * lists, one appended as is and one deduplicated, which getAllElements merges.
 */
package app.reverse4;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.ModelElement3;
import app.model.ModelRepository2;

public class ModelContext {
	ModelRepository2 modelRepository = null;
	
	/**
	 * When true, tables are keyed by lower-cased qualified name; otherwise by lower-cased schema
	 * name.
	 */
	public boolean lowerCaseNames = true;
	
	public ModelContext(ModelRepository2 modelRepository) {
		this.modelRepository = modelRepository;
	}

	public ModelRepository2 getModelRepository() {
		return modelRepository;
	}
	
	private ArrayList elements = new ArrayList();
	private ArrayList uniqueElements = new ArrayList();
	
	public List getElements() {
		return elements;
	}

	public void addElement(ModelElement3 element) {
		this.elements.add(element);
	}

	/*
	 * Unique elements - are added only if not already exisists
	 */
	public List getUniqueElements() {
		return uniqueElements;
	}

	/**
	 * Duplicates are found with contains, which uses equals and scans the whole list.
	 */
	public void addUniqueElement(ModelElement3 element) {
		if (!uniqueElements.contains(element)) {
			uniqueElements.add(element);
		}
	}

	/**
	 * Builds a new list each call: plain elements first in insertion order, then unique elements
	 * not already present.
	 */
	public List getAllElements() {
		ArrayList list = new ArrayList();
		
		list.addAll(elements);
		
		for (Iterator i = uniqueElements.iterator(); i.hasNext(); ) {
			Object o = i.next();
			if (!list.contains(o)) {
				list.add(o);
			}
		}		
		
		return list;
	}
}
