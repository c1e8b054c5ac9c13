/*
 * Edits a class node's enumeration literal sort type through three labels mapped to the codes 0, 1
 * and 3.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.nodes.ClassNode;

public class SortTypeEditor extends ChoiceModel {
	private static String[] sortLabels = new String[] {"No Sorting", "Name", "Stereotype"};

	private ClassNode uiModel;

	public SortTypeEditor(ClassNode uiModel) {
		this.uiModel = uiModel;
	}

	@Override
	public String getValue() {
		// Code 3, not 2, is "Stereotype"; any other code, 2 included, shows no label.
		String value = null;
		int v = uiModel.getEnumerationLiteralSortType();
		if(v == 0) {
			value = sortLabels[0];
		}
		else if(v == 1) {
			value = sortLabels[1];
		}
		else if(v == 3) {
			value = sortLabels[2];
		}
		return value;
	}

	@Override
	public void setValue(String value) {
		// A value that matches no label, null included, stores 0, which is "No Sorting".
		int sortType = 0;
		if(sortLabels[0].equals(value)) {
			sortType = 0;
		}
		else if(sortLabels[1].equals(value)) {
			sortType = 1;
		}
		else if(sortLabels[2].equals(value)) {
			sortType = 3;
		}
		CommandHistory.getInstance().recordChange(uiModel, "enumerationLiteralSortType", int.class);
		uiModel.setEnumerationLiteralSortType(sortType);
	}

	@Override
	public String[] getChoices() {
		return sortLabels;
	}
}
