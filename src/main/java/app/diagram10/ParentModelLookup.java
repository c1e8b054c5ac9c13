/*
 * Builds the element list for a model element's parent. The result is always a fresh
 * AddableCollection that holds either nothing or the one element referenced by the element's
 * "parent" property.
 */
package app.diagram10;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ReferenceProperty;
import document.bit.AddableCollection;
import document.bit.ElementList;

public class ParentModelLookup extends ElementFilter {

	public ParentModelLookup() {
		setContext(DocumentGenerator.getContext());
	}

	@Override
	public ElementList createElement(String fieldName, Object data) {
		ElementList store;
		AddableCollection collection = new AddableCollection();
		store = collection;
		/** Collect the parent element, if any */
		if (data != null && data instanceof ModelElement3) {
			// Only a ReferenceProperty named "parent" with a non-null target adds an item. A
			// missing property, another property kind or an empty reference gives an empty list,
			// not null.
			ModelProperty parent = ((ModelElement3) data).getModelPropertyByName("parent");
			if (parent != null && parent instanceof ReferenceProperty) {
				ModelElement3 parentModel = ((ReferenceProperty) parent).getReferencedElement();
				if (parentModel != null) {
					collection.addItem(parentModel);
				}
			}
		}
		return store;
	}
}
