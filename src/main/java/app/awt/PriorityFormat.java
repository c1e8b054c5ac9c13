/*
 * Shows the index that ContainerLookup.getPriorityIndex returns for a use case within its
 * repository, while sorting rows by nickname.
 */
package app.awt;

import app.model.ModelElement4;
import app.model.UseCase3;
import app.lookup.ContainerLookup;
import app.sort.SortContext;

class PriorityFormat implements SortContext {
	final UseCaseColumn owner;

	PriorityFormat(UseCaseColumn owner) {
		this.owner = owner;
	}

	public String getDisplayText(ModelElement4 element) {
		UseCase3 useCase = (UseCase3)element.getMetaModelElement();
		int priority = ContainerLookup.getPriorityIndex(useCase, useCase.getModelRepository());
		// An index of -1 gives null, so the cell is blank; an index of 3 shows "3".
		return priority == -1 ? null : String.valueOf(priority);
	}

	public boolean isSortable() {
		return true;
	}

	public String getSortKey(ModelElement4 element) {
		return element.getNickname();
	}
}
