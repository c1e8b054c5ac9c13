/*
 * Writes references into the checklist items of the TagsClickListener's owner through its
 * controller, then refreshes that owner. setReferences replaces the whole list. addReference keeps
 * the existing items in order and appends the new one unless an item with the same id is already
 * present.
 */
package app.editor2;

import app.views.ReferenceListenerBase;

class ReferenceListener implements ReferenceListenerBase {
    final TagsClickListener owner;

    ReferenceListener(TagsClickListener in) {
        owner = in;
    }

    public void setReferences(app.model.ReferenceItem[] refs) {
        owner.owner.controller.getController().setChecklistItems(refs);
        owner.owner.refresh();
    }

    public void addReference(app.model.ReferenceItem ref) {
        app.model.ReferenceItem[] existing = owner.owner.getChecklistItems();
        java.util.Collection allRefs = new java.util.ArrayList();
        // Ids already present; e.g. existing ids 3 and 7 plus a reference with id 7 leave the list
        // unchanged.
        java.util.Collection allIds = new java.util.HashSet();
        // Null existing items are treated as an empty list.
        if (existing != null) {
            for (int i = 0; i < existing.length; i++) {
                allRefs.add(existing[i]);
                allIds.add(existing[i].getId());
            }
        }
        if (!allIds.contains(ref.getId())) {
            allRefs.add(ref);
        }
        owner.owner.controller.getController().setChecklistItems(
            (app.model.ReferenceItem[]) allRefs.toArray(new app.model.ReferenceItem[allRefs.size()])
        );
        owner.owner.refresh();
    }
}
