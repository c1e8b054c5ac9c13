package app.model;

import model.elements.ModelIndexList;

/**
 * The ORM detail of an association (model type "ORMAssociationDetail"), which the association
 * owns through its composite property "ormDetail": whether it is persistable ("persistable": 1
 * persistable, 2 not), the lazy initialization options of its from and to sides
 * ("fromLazyInitializationOptions", "toLazyInitializationOptions"), its cache option ("cache"),
 * whether it is read only ("readOnly"), its collection type ("collectionType") and the index
 * lists of its from and to ends ("fromIndexes", "toIndexes"). Each name that
 * callers use for one value has one body.
 */
public interface AssociationDetail extends ModelElement3 {

    /** The ORM collection type (its "collectionType" selection), or null. */
    default String getCollectionType() {
        return getModelPropertyAsStringSelection("collectionType");
    }

    default void setCollectionType(String collectionType) {
        setModelPropertyAsStringSelection("collectionType", collectionType);
    }

    default int getPersistable() {
        return getModelPropertyAsInt("persistable");
    }

    /** Whether the association is persistable, as the association class rule reads it: 0 or 1. */
    default int getLowerBound() {
        return getPersistable();
    }

    /**
     * The kind of the chosen collection type: DEFAULT when none was chosen, null for a type that
     * has no kind.
     */
    default KeyKind getKeyKind() {
        String type = getCollectionType();
        if (type == null || type.length() == 0 || "Unspecified".equals(type)) {
            return KeyKind.DEFAULT;
        }
        for (KeyKind kind : KeyKind.values()) {
            if (kind.getValue().equalsIgnoreCase(type)) {
                return kind;
            }
        }
        return null;
    }

    default int getMappingType() {
        return getPersistable();
    }

    default int getMode() {
        return getPersistable();
    }

    default int getAssociationType() {
        return getPersistable();
    }

    default void setState(int state) {
        setModelPropertyAsInt("persistable", state);
    }

    default int getFromLazyInitializationOptions() {
        return getModelPropertyAsInt("fromLazyInitializationOptions");
    }

    default int getFromLazyInit() {
        return getFromLazyInitializationOptions();
    }

    default void setFromLazyInit(int options) {
        setModelPropertyAsInt("fromLazyInitializationOptions", options);
    }

    default int getToLazyInitializationOptions() {
        return getModelPropertyAsInt("toLazyInitializationOptions");
    }

    default int getToLazyInit() {
        return getToLazyInitializationOptions();
    }

    default void setToLazyInit(int options) {
        setModelPropertyAsInt("toLazyInitializationOptions", options);
    }

    default int getCache() {
        return getModelPropertyAsInt("cache");
    }

    default boolean isReadOnly() {
        return getModelPropertyAsBoolean("readOnly");
    }

    /** The from end's index list; with create false, null when the detail holds none. */
    default ModelIndexList getFromEnd(boolean create) {
        return indexList("fromIndexes", create);
    }

    default ModelIndexList getToEnd(boolean create) {
        return indexList("toIndexes", create);
    }

    private ModelIndexList indexList(String name, boolean create) {
        ModelElementCollection entries = getModelPropertyAsCompositeMetaModelElementCollection(name, create);
        return entries == null ? null : new ModelIndexList(entries);
    }

    /** 2 when the association is not persisted (getPersistable), as AttributeDetail.getKind. */
    default int getKind() {
        return getPersistable();
    }

    /** The persistable state (getPersistable) where the foreign key mapper reads it: 2 is not persisted. */
    default int getInverseType() {
        return getPersistable();
    }

    /** The from end's index list, made where the detail holds none. */
    default ModelIndexList getFromIndexes() {
        return getFromEnd(true);
    }

    default ModelIndexList getToIndexes() {
        return getToEnd(true);
    }
}
