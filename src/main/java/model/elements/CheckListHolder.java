package model.elements;

import app.model.ModelElement3;

/**
 * The holder of an element's check list items (model type "CheckListItem" children), which the
 * element owns through its composite property "checkListItems".
 */
public interface CheckListHolder extends ModelElement3 {
}
