/*
 * Shows a use case's human resources as comma-joined nicknames and sorts rows by the element's own
 * nickname.
 */
package app.awt;

import app.model.HumanResource;
import app.model.HumanResourceCollection;
import app.model.ModelElement4;
import app.model.UseCase3;
import app.sort.SortContext;

class SupportingListFormat implements SortContext {

	final UseCaseColumn owner;
	SupportingListFormat(UseCaseColumn owner) {
		this.owner = owner;
	}
	
	public String getDisplayText(ModelElement4 element) {
		HumanResourceCollection humanResources = 
			((UseCase3)element.getMetaModelElement()).getHumanResources(false);

		// A missing or empty collection yields null, so the cell shows nothing.
		if (humanResources == null || humanResources.metaModelElementCount() == 0)
			return null;

		StringBuffer b = new StringBuffer();
		// Each nickname gets a trailing ", ", so resources X and Y give "X, Y, ".
		for (HumanResource resource : humanResources.toArray()) {
            b.append(resource.getNickname());
			b.append(", ");
		}
		return b.toString();
	}

	public boolean isSortable() {
		return true;
	}


	public String getSortKey(ModelElement4 element) {
		return element.getNickname();
	}
}
