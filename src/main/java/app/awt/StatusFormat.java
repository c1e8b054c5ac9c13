/*
 * Shows the coded-value text for a use case's status value (category "UseCase", key "status").
 * Rows still sort by nickname, so the column order does not follow the shown text.
 */
package app.awt;

import app.codes.CodedValues;
import app.model.ModelElement4;
import app.model.UseCase3;
import app.sort.SortContext;

class StatusFormat implements SortContext {

	StatusFormat(UseCaseColumn owner) {
		this.owner = owner;
	}

	final UseCaseColumn owner;

	public String getDisplayText(ModelElement4 element) {
		return CodedValues.lookup("UseCase", "status", ((UseCase3)element.getMetaModelElement()).getStatusValue());
	}

	public boolean isSortable() {
		return true;
	}

	public String getSortKey(ModelElement4 element) {
		return element.getNickname();
	}

}
