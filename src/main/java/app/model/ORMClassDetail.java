package app.model;

import model.elements.HibernateDetail;

/**
 * The ORM detail of a class (model type "ORMClassDetail"), which the class owns through its
 * composite property "ormDetail": the table it maps ("tableModel"), its inheritance strategy
 * ("inheritanceStrategy": 0 one table for the hierarchy, 1 a table a subclass, 2 a table a
 * concrete class), its discriminator value, whether it is persistable ("persistable": 1
 * persistable, 2 not), lazy ("lazy"), its named queries ("namedQueries") and the elements of its
 * configuration ("details"). Each name that callers use for one value has one body.
 */
public interface ORMClassDetail extends ModelElement3 {

    /** The table that the class maps, or null. */
    default ModelElement3 getTable() {
        return getModelPropertyAsMetaModelElement("tableModel");
    }

    /** The table of the entity model that the class is synchronized to. */
    default ModelElement3 getEntityModel() {
        return getTable();
    }

    default void setTable(ModelElement3 table) {
        setModelPropertyAsMetaModelElement("tableModel", table);
    }

    default void setDbTable(ModelElement3 table) {
        setTable(table);
    }

    default ModelElement3 getDbTable() {
        return getTable();
    }

    default ModelElement3 getMappedElement() {
        return getTable();
    }

    default ModelElement3 getElement() {
        return getTable();
    }

    default ModelElement3 getOwner() {
        return getTable();
    }

    default ModelElement3 getTarget() {
        return getTable();
    }

    default ModelElement3 getDetailElement() {
        return getTable();
    }

    default int getInheritanceStrategy() {
        return getModelPropertyAsInt("inheritanceStrategy");
    }

    /** The kind of the class's mapping: its inheritance strategy (2, a table a concrete class). */
    default int getKind() {
        return getInheritanceStrategy();
    }

    /**
     * The table that identifies the class's rows, whose name keys the class's identifier generator.
     */
    default ModelElement3 getIdentifier() {
        return getTable();
    }

    default int getInheritanceType() {
        return getInheritanceStrategy();
    }

    default void setInheritanceType(int strategy) {
        setModelPropertyAsInt("inheritanceStrategy", strategy);
    }

    default String getDiscriminatorValue() {
        return getModelPropertyAsString("discriminatorValue");
    }

    default void setDiscriminatorValue(String value) {
        setModelPropertyAsString("discriminatorValue", value);
    }

    default int getPersistenceMode() {
        return getModelPropertyAsInt("persistable");
    }

    default int getMode() {
        return getPersistenceMode();
    }

    default int getClassType() {
        return getPersistenceMode();
    }

    default boolean isLazyClass() {
        return getModelPropertyAsBoolean("lazy");
    }

    default ModelElementCollection getNamedQueries(boolean create) {
        return getModelPropertyAsCompositeMetaModelElementCollection("namedQueries", create);
    }

    default ModelElementCollection getConfigElements(boolean create) {
        return getModelPropertyAsCompositeMetaModelElementCollection("details", create);
    }

    /** The Hibernate base type of a parameterized type ("hibBaseType"). */
    default String getHibBaseType() {
        return getModelPropertyAsString("hibBaseType");
    }

    /** The Hibernate parameters of a parameterized type; with create false, null when none. */
    HibernateDetail getHibernateDetail(boolean create);

    /** The property mappings of the class; with create false, null when it has none yet. */
    ModelElementCollection getMappings(boolean create);

    /** The table the class is mapped to (getDbTable). */
    default ModelElement3 getClassElement() {
        return getDbTable();
    }

    /** The type definitions of a parameterized type (its composite "hibernateDetail"), in their order. */
    default model.elements.HibernateDetail getMappingGroups() {
        model.elements.HibernateDetail groups = new model.elements.HibernateDetail();
        ModelElementCollection held = getModelPropertyAsCompositeMetaModelElementCollection("hibernateDetail", false);
        for (int i = 0; held != null && i < held.metaModelElementCount(); i++) {
            groups.addMetaModelElement(held.getMetaModelElementAt(i));
        }
        return groups;
    }

    /** The persistence mappings of the detail; with create false, null when it has none. */
    default model.elements.PersistenceMapping getPersistenceMapping(boolean create) {
        ModelElementCollection held = getModelPropertyAsCompositeMetaModelElementCollection("persistenceMapping", create);
        return held == null ? null : model.elements.PersistenceMapping.of(held);
    }
}
