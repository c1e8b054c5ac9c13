package app.model;

/** The case file model of a case plan: the case file items it holds (property "items"). */
public interface CaseFileModel extends CaseElement {

    /** The items collection; created when {@code create} is set and it is missing. */
    CaseFileItems getItems(boolean create);

    default boolean isEmpty() {
        CaseFileItems items = getItems(false);
        return items == null || items.isMetaModelElementEmpty();
    }

    default boolean containsItem(CaseFileItem item) {
        CaseFileItems items = getItems(false);
        return items != null && items.containsMetaModelElement(item);
    }
}
