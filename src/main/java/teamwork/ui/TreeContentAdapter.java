/*
 * Tree content source that casts each element to DetailItem, giving its describables as sources
 * and its groups as elements; any other element type throws ClassCastException.
 */
package teamwork.ui;

import app.diff.DescribableItem;
import app.diff.DetailGroup;
import app.diff.DetailItem;

class TreeContentAdapter implements SourceProvider {
	final ProjectViewPanel owner;

	TreeContentAdapter(ProjectViewPanel target) {
		super();
		owner = target;
	}

	public DescribableItem[] getSources(Object aElement) {
		DetailItem item = (DetailItem) aElement;
		return item.getDescribables();
	}

	public DetailGroup[] getElements(Object aElement) {
		DetailItem item = (DetailItem) aElement;
		return item.getGroups();
	}
}
