package app2.model;

import app.model.ModelElement3;

/** The cause items under a fishbone cause or cause item, in their order. */
public class CauseGroup {

    private final ModelElement3[] items;

    public CauseGroup(ModelElement3[] items) {
        this.items = items;
    }

    /** The group of the items, or null where there are none. */
    static CauseGroup of(ModelElement3[] items) {
        return items == null || items.length == 0 ? null : new CauseGroup(items);
    }

    public int metaModelElementCount() {
        return items.length;
    }

    public CauseItem[] getItems() {
        java.util.List<CauseItem> result = new java.util.ArrayList<CauseItem>();
        for (ModelElement3 item : items) {
            if (item instanceof CauseItem) {
                result.add((CauseItem) item);
            }
        }
        return result.toArray(new CauseItem[result.size()]);
    }
}
