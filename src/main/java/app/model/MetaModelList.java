package app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of meta-model elements that a model element keeps in a property: the meta models a
 * project's root package uses, a use case's notes or scenarios.
 */
public class MetaModelList extends ModelElementList {

	/** The meta models of the list, in its order. */
	public List<MetaModelEntry> getEntries() {
		List<MetaModelEntry> entries = new ArrayList<MetaModelEntry>();
		for (Iterator it = metaModelElementIterator(); it.hasNext();) {
			Object element = it.next();
			if (element instanceof MetaModelEntry)
				entries.add((MetaModelEntry) element);
		}
		return entries;
	}
}
