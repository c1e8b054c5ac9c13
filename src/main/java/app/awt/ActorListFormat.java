/*
 * Builds a comma-separated list of a use case's actor nicknames for a table column. It uses that
 * same text as the sort key, so the column sorts by what it shows.
 */
package app.awt;

import app.model.ActorNode2;
import app.model.ElementCollection2;
import app.model.ModelElement4;
import app.model.UseCase3;
import app.sort.SortContext;

class ActorListFormat implements SortContext {
	final UseCaseColumn owner;

	ActorListFormat(UseCaseColumn owner) {
		this.owner = owner;
	}

	public String getDisplayText(ModelElement4 element) {
		ElementCollection2 actors = ((UseCase3)element.getMetaModelElement()).getActors(false);
		if (actors == null || actors.metaModelElementCount() == 0)
			return null;

		StringBuffer b = new StringBuffer();
		// Each nickname is followed by ", ", so actors A and B give "A, B, ".
		for (ActorNode2 link : actors.toArray()) {
			b.append(link.getNickname());
			b.append(", ");
		}
		return b.toString();
	}

	public boolean isSortable() {
		return true;
	}

	public String getSortKey(ModelElement4 element) {
		String text = getDisplayText(element);
		return text == null ? "" : text;
	}
}
