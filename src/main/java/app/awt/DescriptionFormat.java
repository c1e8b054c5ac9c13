/*
 * Shows a use case's description in a column but sorts rows by the element's nickname, so the
 * order does not follow the displayed text.
 */
package app.awt;

import app.model.ModelElement4;
import app.model.UseCase3;
import app.sort.SortContext;

class DescriptionFormat implements SortContext  {
	final UseCaseColumn owner;
	DescriptionFormat(UseCaseColumn owner) {
		this.owner = owner;
	}

	public String getDisplayText(ModelElement4 element) {
		return ((UseCase3)element.getMetaModelElement()).getDescription();
	}

	public boolean isSortable() {
		return true;
	}

	public String getSortKey(ModelElement4 element) {
		return element.getNickname();
	}
}
