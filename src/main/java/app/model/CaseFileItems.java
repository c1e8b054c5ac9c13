package app.model;

/** The case file items of a case file model, as its composite property "items" holds them. */
public interface CaseFileItems extends ModelElementCollection {

    default CaseFileItem[] getElements() {
        java.util.List<CaseFileItem> items = new java.util.ArrayList<>();
        for (java.util.Iterator it = metaModelElementIterator(); it.hasNext();) {
            Object item = it.next();
            if (item instanceof CaseFileItem) {
                items.add((CaseFileItem) item);
            }
        }
        return items.toArray(new CaseFileItem[0]);
    }
}
