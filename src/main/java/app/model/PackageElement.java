package app.model;

import app.uml.EjbBeanInfo;

/**
 * A class-like element of the model that relationships connect and that may own other elements,
 * with its flags, as the model hands it out.
 */
public interface PackageElement extends Classifier, CompositeElement {

    /** A class's relationships are a classifier's (Classifier), its children a composite's. */
    default java.util.Iterator toRelationshipIterator() {
        return Classifier.super.toRelationshipIterator();
    }

    default java.util.Iterator fromRelationshipEndIterator() {
        return Classifier.super.fromRelationshipEndIterator();
    }


    /** Tells the element's listeners that its name under the current nickname changed from the old one. */
    default void onNicknameChanged(String oldNickname) {
        r_firePropertyChange("nickname", oldNickname, getNickname());
    }

    /** The tables the class is mapped to (its ORM class detail's table), ordered by name. */
    default java.util.SortedSet<ModelElement3> getTypes() {
        java.util.SortedSet<ModelElement3> tables = new java.util.TreeSet<>(
                java.util.Comparator.comparing(ModelElement3::getName, java.util.Comparator.nullsFirst(String::compareTo)));
        ModelElement3 table = ModelUtil.getClassTable(this);
        if (table != null) {
            tables.add(table);
        }
        return tables;
    }


    /** The element's template parameters (composite property "templateParameters"), made when missing. */
    default ModelElementCollection getTemplateParameters() {
        return getModelPropertyAsCompositeMetaModelElementCollection("templateParameters", true);
    }

    /** The element's template parameters as the model tree lists them, or null when it has none. */
    /** The classifiers declared inside this one; null while it has none. */
    default ModelElementCollection getNestedClassifiers() {
        return getModelPropertyAsCompositeMetaModelElementCollection("nestedClassifiers", false);
    }

    default ModelElementCollection getElementCollection() {
        return getModelPropertyAsCompositeMetaModelElementCollection("templateParameters", false);
    }

    /** The element's external references (its "references" collection). */
    default ExternalReferenceList getExternalReferences() {
        return new ExternalReferenceList(this);
    }

    boolean isAbstract();

    void setAbstract(boolean value);

    boolean isRoot();

    boolean isLeaf();

    boolean isActive();

    boolean isFinal();

    boolean isBusinessModel();

    void setBusinessModel(boolean value);

    boolean isShowDefaultPackage();

    void setShowDefaultPackage(boolean value);

    void setTypeName(String name);

    void setRoot(boolean value);

    void setLeaf(boolean value);

    void setActive(boolean value);

    /** The class's settings as a session bean, or null when it has none. */
    EjbBeanInfo getBeanInfo();

    /** The code options of the class as an enterprise bean. */
    CodeOptions getCodeOptions();

    /** The ORM detail of the class (its composite property "ormDetail"), or null. */
    default ORMClassDetail getOrmDetail() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("ormDetail");
        return detail instanceof ORMClassDetail ? (ORMClassDetail) detail : null;
    }

    default void setOrmDetail(ORMClassDetail detail) {
        setModelPropertyAsCompositeMetaModelElement("ormDetail", detail);
    }

    // the names the ORM mapper reads the ORM detail and the stereotypes by

    default ORMClassDetail getClassDetail() {
        return getOrmDetail();
    }

    default void setClassDetail(ORMClassDetail detail) {
        setOrmDetail(detail);
    }

    default StereotypeSet getStereotypeSet() {
        return getStereotypes();
    }

    /** The EJB code detail of the class (its composite property "ejbCodeDetail"), or null. */
    default EjbClassCodeDetail getEjbCodeDetail() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("ejbCodeDetail");
        return detail instanceof EjbClassCodeDetail ? (EjbClassCodeDetail) detail : null;
    }

    default void setEjbCodeDetail(EjbClassCodeDetail detail) {
        setModelPropertyAsCompositeMetaModelElement("ejbCodeDetail", detail);
    }

    /** Whether the class is left out of the ORM synchronization ("excluded"). */
    default boolean isExcluded() {
        return getModelPropertyAsBoolean("excluded");
    }

    /** Whether the business key of the persistable class may change ("businessKeyMutable"). */
    default boolean isBusinessKeyMutable() {
        return getModelPropertyAsBoolean("businessKeyMutable");
    }

    /**
     * Told, once its new nickname is set, the nickname it had before the rename. The repository's
     * elements refer to each other as elements, not by name, so none has to follow the new name.
     */
    default void renameFrom(String previousNickname) {
    }

    default void restoreNickname(String previousNickname) {
        renameFrom(previousNickname);
    }

    default void recordOldNickname(String previousNickname) {
        renameFrom(previousNickname);
    }

    default void addPreviousNickname(String previousNickname) {
        renameFrom(previousNickname);
    }

    /** The class's Java code detail (interface, final, static), or null when it has none. */
    /** The Java code detail (getCodeDetail), under the name the model validator reads it by. */
    default Generalization2 getGeneralization() {
        return getCodeDetail();
    }

    default Generalization2 getCodeDetail() {
        return (Generalization2) getModelPropertyAsCompositeMetaModelElement("prineVio");
    }

    default void setCodeDetail(Generalization2 detail) {
        setModelPropertyAsCompositeMetaModelElement("prineVio", detail);
    }

    /** The qualifier the class is written with (property "typeName", which setTypeName writes). */
    default String getQualifier() {
        return getModelPropertyAsString("typeName");
    }

    /** The class's visibility; UNSPECIFIED when none is set. */
    default DependencyKind getTypeRef() {
        DependencyKind visibility = getVisibility();
        return visibility == null ? DependencyKind.UNSPECIFIED : visibility;
    }

    default void setDependencyKind(DependencyKind visibility) {
        setVisibility(visibility);
    }

    /** The key of the class's qualifier (property "key"). */
    default void setKey(String key) {
        setModelPropertyAsString("key", key);
    }

    default Generalization2 getPrineVio() {
        return getCodeDetail();
    }

    default void setPrineVio(Generalization2 detail) {
        setCodeDetail(detail);
    }

    /** The class's C++, C# and Visual Basic code detail (composite property "dotnetCodeDetail"), or null. */
    default ModelBody getDotNetDetail() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        return detail instanceof ModelBody ? (ModelBody) detail : null;
    }

    /** The package's .NET code detail, whose properties document the package (its "type" and note). */
    default ModelBody getBody() {
        return getDotNetDetail();
    }

    default void setDotNetDetail(ModelBody detail) {
        setModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail", detail);
    }

    /** The element whose stereotypes the class carries: the class itself. */
    default ModelElement3 getStereotypeHolder() {
        return this;
    }

    default ModelElement3 getModelInfo() {
        return this;
    }

    /** The ORM class detail (getOrmDetail), under the names the code sync calls. */
    default ORMClassDetail getORMClassDetail() {
        return getOrmDetail();
    }

    default void setORMClassDetail(ORMClassDetail detail) {
        setOrmDetail(detail);
    }

    default ORMClassDetail getOrmMapping() {
        return getOrmDetail();
    }

    /** The EJB class code detail (getEjbCodeDetail). */
    default EjbClassCodeDetail getClassCodeDetail() {
        return getEjbCodeDetail();
    }

    default void setClassCodeDetail(EjbClassCodeDetail detail) {
        setEjbCodeDetail(detail);
    }

    /** The visibility that setDependencyKind sets. */
    default DependencyKind getDependencyKind() {
        return getVisibility();
    }

    /** Whether the element is a class proper: of model type Class, and no interface. */
    default boolean isClass() {
        return "Class".equals(getModelType()) && !getStereotypes().hasStereotype("Interface");
    }

    /** The elements the class or package owns (its children), in their order. */
    default ModelElementList getOwnedElements() {
        ModelElementList owned = new ModelElementList();
        for (ModelElement3 child : toChildrenArray()) {
            owned.addMetaModelElement(child);
        }
        return owned;
    }

    /** How the class is cached: its ORM class detail's "cache" (0 without detail). */
    default int getCount() {
        ORMClassDetail detail = getOrmDetail();
        return detail == null ? 0 : detail.getModelPropertyAsInt("cache");
    }

    /** The ORM mapping details the class holds itself; with create false, null when none. */
    default model.elements.OrmMappingDetail getOrmMappingDetail(boolean create) {
        ModelElementCollection held = getModelPropertyAsCompositeMetaModelElementCollection("ormMappingDetail", create);
        return held == null ? null : model.elements.OrmMappingDetail.of(held);
    }
}
