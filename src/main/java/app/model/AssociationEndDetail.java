package app.model;

/**
 * The ORM detail of an association end (model type "ORMAssociationEndDetail"), which the end
 * owns through its composite property "ormDetail": the foreign key that maps it
 * ("foreignKeyModel"), the name of its column ("columnName"), and its fetch, batch size and
 * cascade options ("fetch", "batchSize", "cascade"). Each name that callers use for one value has
 * one body.
 */
public interface AssociationEndDetail extends ModelElement3 {

    /** The foreign key element that maps the end, or null. */
    default ModelElement3 getMappedElement() {
        return getModelPropertyAsMetaModelElement("foreignKeyModel");
    }

    default String getColumnName() {
        return getModelPropertyAsString("columnName");
    }

    default int getFetch() {
        return getModelPropertyAsInt("fetch");
    }

    default int getFetchMode() {
        return getFetch();
    }

    default int getFetchOption() {
        return getFetch();
    }

    default int getBatchSize() {
        return getModelPropertyAsInt("batchSize");
    }

    default String getCascade() {
        return getModelPropertyAsString("cascade");
    }

    default String getCascadeStyle() {
        return getCascade();
    }

    default void setCascade(String cascade) {
        setModelPropertyAsString("cascade", cascade);
    }

    /** The foreign key the end is mapped to (property "foreignKeyModel"), or null. */
    default v.model.ForeignKey getForeignKey() {
        ModelElement3 key = getMappedElement();
        return key instanceof v.model.ForeignKey ? (v.model.ForeignKey) key : null;
    }

    default void setForeignKey(v.model.ForeignKey key) {
        setModelPropertyAsMetaModelElement("foreignKeyModel", key);
    }

    /**
     * The foreign key that maps the end toward one table: the end keeps one key per target table
     * (property "foreignKeyModels"), so one association can hold several keys.
     */
    default v.model.ForeignKey getForeignKey(ClassElement table) {
        ModelElementCollection keys = getModelPropertyAsMetaModelElementCollection("foreignKeyModels");
        if (keys != null) {
            for (ModelElement3 key : keys.toMetaModelElementArray()) {
                if (key instanceof v.model.ForeignKey && ((v.model.ForeignKey) key).getToModelElement() == table) {
                    return (v.model.ForeignKey) key;
                }
            }
        }
        return null;
    }

    default void removeForeignKey(ClassElement table) {
        v.model.ForeignKey key = getForeignKey(table);
        if (key != null) {
            getModelPropertyAsMetaModelElementCollection("foreignKeyModels").removeMetaModelElement(key);
        }
    }

    default void setForeignKey(v.model.ForeignKey key, ClassElement table) {
        putForeignKey(key, table);
    }

    default void putForeignKey(v.model.ForeignKey key, ClassElement table) {
        v.model.ForeignKey old = getForeignKey(table);
        ModelElementCollection keys = getModelPropertyAsMetaModelElementCollection("foreignKeyModels", true);
        if (old != null && old != key) {
            keys.removeMetaModelElement(old);
        }
        keys.addFragment(key);
    }

    /** The foreign keys that map the end, each with its index column; null where it has none and create is off. */
    default v.model.ForeignKeyMappingList getForeignKeyMappings(boolean create) {
        return getEndElements(create);
    }

    default EndList getEndElements(boolean create) {
        ModelElementCollection keys = getModelPropertyAsMetaModelElementCollection("foreignKeyModels", create);
        return keys == null ? null : new EndList(keys);
    }
}
