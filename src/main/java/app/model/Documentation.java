package app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The numbered items of a working procedure (an activity's procedure, a step's sub-steps), as a
 * report lists them: the DocumentationItem elements of a collection, in their order.
 */
public class Documentation {

	private final ModelElementCollection items;

	public Documentation(ModelElementCollection items) {
		this.items = items;
	}

	/** The items of the element's "procedures" collection. */
	public static Documentation of(ModelElement3 element) {
		return new Documentation(element == null ? null : element.getModelPropertyAsMetaModelElementCollection("procedures", false));
	}

	public DocumentationItem[] getItems() {
		List<DocumentationItem> found = new ArrayList<DocumentationItem>();
		for (Iterator it = items == null ? null : items.metaModelElementIterator(); it != null && it.hasNext();) {
			Object next = it.next();
			if (next instanceof DocumentationItem) {
				found.add((DocumentationItem) next);
			}
		}
		return found.toArray(new DocumentationItem[found.size()]);
	}

	/** True when there are no items. */
	public boolean isMetaModelElementEmpty() {
		return items == null || items.isMetaModelElementEmpty();
	}
}
