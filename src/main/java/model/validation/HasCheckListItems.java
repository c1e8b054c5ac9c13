/*
 * True when the element's checkListItems property is a CheckListHolder with at least one
 * CheckListItem child; a missing or differently typed property yields false.
 */
package model.validation;

import model.elements.CheckListHolder;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public final class HasCheckListItems implements Condition {

	public HasCheckListItems() {
	}

	public boolean evaluate(ModelElement3 model, ModelRepository2 repository) {
		boolean result = false;
		ModelElement3 checkListHolder = model.getModelPropertyAsCompositeMetaModelElement("checkListItems");
		if (checkListHolder instanceof CheckListHolder) {
			if (checkListHolder.childrenCount("CheckListItem") > 0) {
				result = true;
			}
		}
		return result;
	}

}
