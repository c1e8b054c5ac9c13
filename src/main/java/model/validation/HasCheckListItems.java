package model.validation;

import model.elements.CheckListHolder;
import app.model.ModelElement;
import app.model.ModelRepository;

/**
 * True only when the "checkListItems" property holds a CheckListHolder with at least one
 * "CheckListItem" child; any other type or null gives false.
 */
public final class HasCheckListItems implements Condition {

	public HasCheckListItems() {
	}

	public boolean evaluate(ModelElement model, ModelRepository repository) {
		boolean result = false;
		ModelElement checkListHolder = model.getModelPropertyAsCompositeMetaModelElement("checkListItems");
		if (checkListHolder instanceof CheckListHolder) {
			if (checkListHolder.childrenCount("CheckListItem") > 0) {
				result = true;
			}
		}
		return result;
	}

}
