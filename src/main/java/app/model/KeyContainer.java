package app.model;

/**
 * The records of sample data a table holds (model type "EntityRecordContainer"): its children are
 * the records, of model type "EntityRecord".
 */
public interface KeyContainer extends ModelElement3 {

    /** The table the records belong to: the container's parent; null where it has none. */
    default KeyTable getTable(boolean create) {
        return getParent() instanceof ModelElement3 ? new KeyTable((ModelElement3) getParent()) : null;
    }
}
