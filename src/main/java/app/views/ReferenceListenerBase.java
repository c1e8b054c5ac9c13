package app.views;

import app.model.ReferenceItem;

/**
 * Hears the items that a tag or checklist popup chose for a story: a whole new list, or one item to
 * add to it.
 */
public interface ReferenceListenerBase {

	void setReferences(ReferenceItem[] refs);

	void addReference(ReferenceItem ref);
}
