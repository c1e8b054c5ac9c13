package v.model;

import java.util.Iterator;

import app.model.AssociationEnd2;
import app.model.Classifier;
import app.model.Column;
import app.model.ColumnUtil;
import app.model.Relationship2;

/**
 * A foreign key of the entity relationship model (model type "DBForeignKey"): a relationship
 * from the parent (referenced) table to the child (referencing) table, which holds the key
 * columns. Its settings are model properties; callers name each side under several names, and
 * each pair of names has one body.
 */
public interface ForeignKey extends Relationship2 {

    // --- the parent (referenced) table: the from side ---

    default Classifier getParentTable() {
        return getFromModelElement();
    }

    default void setParentTable(Classifier table) {
        setFromModelElement(table);
    }

    default Classifier getMasterTable() {
        return getFromModelElement();
    }

    default Classifier getRefTable() {
        return getFromModelElement();
    }

    default Classifier getReferencedClassifier() {
        return getFromModelElement();
    }

    default Classifier getReferencedEntity() {
        return getFromModelElement();
    }

    // --- the child (referencing) table, which holds the key columns: the to side ---

    default Classifier getChildTable() {
        return getToModelElement();
    }

    default void setChildTable(Classifier table) {
        setToModelElement(table);
    }

    default Classifier getDetailTable() {
        return getToModelElement();
    }

    default Classifier getEntity() {
        return getToModelElement();
    }

    default Classifier getOwner() {
        return getToModelElement();
    }

    default Classifier getOwnerEntity() {
        return getToModelElement();
    }

    default Classifier getOwnerClassifier() {
        return getToModelElement();
    }

    default Classifier getReferencingClassifier() {
        return getToModelElement();
    }

    /** The key columns of the child table that this foreign key constrains. */
    default Iterator getColumns() {
        return ColumnUtil.getColumns(this);
    }

    // --- multiplicities and roles of the two sides ---

    default String getFromMultiplicity() {
        return getModelPropertyAsStringSelection("fromMultiplicity");
    }

    default void setFromMultiplicity(String multiplicity) {
        setModelPropertyAsStringSelection("fromMultiplicity", multiplicity);
    }

    default void setParentMultiplicity(String multiplicity) {
        setFromMultiplicity(multiplicity);
    }

    default void setStartMultiplicity(String multiplicity) {
        setFromMultiplicity(multiplicity);
    }

    default String getCardinality1() {
        return getFromMultiplicity();
    }

    default String getToMultiplicity() {
        return getModelPropertyAsStringSelection("toMultiplicity");
    }

    default void setToMultiplicity(String multiplicity) {
        setModelPropertyAsStringSelection("toMultiplicity", multiplicity);
    }

    default void setChildMultiplicity(String multiplicity) {
        setToMultiplicity(multiplicity);
    }

    default void setEndMultiplicity(String multiplicity) {
        setToMultiplicity(multiplicity);
    }

    default String getCardinality2() {
        return getToMultiplicity();
    }

    /** The role (verb phrase) of the parent side. */
    default String getPhrase1() {
        return getModelPropertyAsString("fromRole");
    }

    default void setFromRole(String role) {
        setModelPropertyAsString("fromRole", role);
    }

    /** The role (verb phrase) of the child side. */
    default String getPhrase2() {
        return getModelPropertyAsString("toRole");
    }

    default void setToRole(String role) {
        setModelPropertyAsString("toRole", role);
    }

    // --- the other settings ---

    /** An identifying foreign key makes its columns part of the child table's primary key. */
    default boolean isIdentifying() {
        return getModelPropertyAsBoolean("identifying");
    }

    default void setIdentifying(boolean identifying) {
        setModelPropertyAsBoolean("identifying", identifying);
    }

    default boolean isPrimaryKey() {
        return isIdentifying();
    }

    default void setEnforced(boolean enforced) {
        setModelPropertyAsBoolean("enforced", enforced);
    }

    default int getReferenceType() {
        return getModelPropertyAsInt("referenceType");
    }

    default void setInherited(int inherited) {
        setModelPropertyAsInt("inherited", inherited);
    }

    default void setWeight(int weight) {
        setModelPropertyAsInt("weight", weight);
    }

    default String getOnUpdate() {
        return getModelPropertyAsStringSelection("onUpdate");
    }

    default String getOnDelete() {
        return getModelPropertyAsStringSelection("onDelete");
    }

    /** The index column of the foreign key, kept besides its key columns. */
    default Column getIndexColumn() {
        return (Column) getModelPropertyAsMetaModelElement("indexColumn");
    }

    default Column getForeignKeyColumn() {
        return getIndexColumn();
    }

    default void setColumn(Column column) {
        setModelPropertyAsMetaModelElement("indexColumn", column);
    }

    /** The association end of the class model that this foreign key maps. */
    default AssociationEnd2 getAssociationEnd() {
        return (AssociationEnd2) getModelPropertyAsMetaModelElement("associationEnd");
    }

    default void setAssociationEnd(AssociationEnd2 end) {
        setModelPropertyAsMetaModelElement("associationEnd", end);
    }

    default AssociationEnd2 getEnd() {
        return getAssociationEnd();
    }

    default void setEnd(AssociationEnd2 end) {
        setAssociationEnd(end);
    }

    // The importers set the ends under these names.
    default void setCardinality(String cardinality) {
        setToMultiplicity(cardinality);
    }

    default void setParentPhrase(String phrase) {
        setFromRole(phrase);
    }

    default void setChildPhrase(String phrase) {
        setToRole(phrase);
    }

    default void setParentRole(String role) {
        setFromRole(role);
    }

    default void setChildRole(String role) {
        setToRole(role);
    }
}
