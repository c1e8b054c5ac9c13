package app.model;

import app.uml.EjbAttributeInfo;

/**
 * One end of an association in its attribute view, as the model hands it out: its type, initial
 * and default values, and its flags.
 */
public interface AssociationEnd3 extends ModelElement3 {

    /** The attribute's ORM detail, which keeps the columns the attribute maps to, each bound to an association link; null without detail. */
    default AttributeDetail getLinks() {
        ModelElement3 detail = ModelUtil.getDetail(this, "ORMAttributeDetail", getModelRepository());
        return detail instanceof AttributeDetail ? (AttributeDetail) detail : null;
    }


    ModelElement3 getType();

    void setType(ModelElement3 type);

    /** Makes the classifier the attribute's type, as an attribute made for an association end takes it. */
    default void setClassifier(Classifier classifier) {
        setType(classifier);
    }

    /** The class the attribute is typed by: its type, as setType sets it. */
    default ModelElement3 getTypeElement() {
        return getType();
    }

    String getTypeName();

    String getInitialValue();

    String getDefaultValue();

    void setValueText(String text);

    boolean isDerived();

    /** Whether the end's name is given by the model, so that an empty name needs no asking. */
    default boolean isNameFixed() {
        return false;
    }

    boolean isDerivedUnion();

    default void setDerivedUnion(boolean derivedUnion) {
        setModelPropertyAsBoolean("derivedUnion", derivedUnion);
    }

    /** Whether the attribute identifies its owner's instances (its "isID"). */
    default boolean isID() {
        return getModelPropertyAsBoolean("isID");
    }

    default void setID(boolean id) {
        setModelPropertyAsBoolean("isID", id);
    }

    boolean isVisible();

    boolean isStatic();

    /** Whether the attribute belongs to each instance rather than to its class. */
    boolean isInstance();

    void setInstance(boolean instance);

    /** Whether the attribute is reached through Java accessor methods. */
    boolean isJavaAttributeAccess();

    void setJavaAttributeAccess(boolean javaAttributeAccess);

    boolean isReadOnly();

    boolean isAbstract();

    boolean isLeaf();

    boolean hasGetter();

    boolean hasSetter();

    boolean isGetterSelected();

    boolean isSetterSelected();

    void setTypeName(String name);

    void setInitialValue(String value);

    void setDefaultValue(String value);

    void setDerived(boolean derived);

    void setVisible(boolean visible);

    void setStatic(boolean value);

    void setReadOnly(boolean readOnly);

    void setLeaf(boolean leaf);

    void setAbstract(boolean value);

    void setHasGetter(boolean value);

    void setHasSetter(boolean value);

    /** The attribute's EJB settings, or null when it has none. */
    EjbAttributeInfo getEjbInfo();

    /** Whether the attribute's type is a model element of the project. */
    default boolean isAttached() {
        return getType() != null;
    }

    /** The model element the initial value names (an enumeration literal, an instance), or null. */
    default ModelElement3 getInitialValueElement() {
        ModelProperty property = getModelPropertyByName("initialValue");
        return property != null && property.isMetaModelElement() ? property.getMetaModelElementValue() : null;
    }

    /** The attribute's value: its initial value. */
    default String getValue() {
        return getInitialValue();
    }

    /** The attribute's multiplicity text, such as "0..*". */
    default String getMultiplicityAttribute() {
        return getModelPropertyAsString("multiplicity");
    }

    default void setMultiplicityAttribute(String multiplicity) {
        setModelPropertyAsString("multiplicity", multiplicity);
    }

    default void setVisibilityKind(DependencyKind visibility) {
        setVisibility(visibility);
    }

    /** The attribute's Java code detail (final, volatile, transient), or null when it has none. */
    /** The Java code detail, whose flags (final, transient, volatile) are the modifiers of the attribute. */
    default AnnotationContainer getModifiers() {
        return getCodeDetail();
    }

    default AnnotationContainer getCodeDetail() {
        return (AnnotationContainer) getModelPropertyAsCompositeMetaModelElement("prineVio");
    }

    default void setCodeDetail(AnnotationContainer detail) {
        setModelPropertyAsCompositeMetaModelElement("prineVio", detail);
    }

    /** The Java code detail (getCodeDetail), under the name the ORM and EJB mappings use. */
    default AnnotationContainer getAnnotationContainer() {
        return getCodeDetail();
    }

    default void setAnnotationContainer(AnnotationContainer detail) {
        setCodeDetail(detail);
    }

    /** The attribute's EJB code detail (composite property "ejbCodeDetail"), or null. */
    default AttributeCodeDetail getEjbCodeDetail() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("ejbCodeDetail");
        return detail instanceof AttributeCodeDetail ? (AttributeCodeDetail) detail : null;
    }

    default void setEjbCodeDetail(AttributeCodeDetail detail) {
        setModelPropertyAsCompositeMetaModelElement("ejbCodeDetail", detail);
    }

    /** Whether the attribute is a field of the bean's component interface. */
    default boolean isComponentAttribute() {
        return getModelPropertyAsBoolean("componentAttribute");
    }

    /** Whether the attribute is a persistent field of the bean. */
    default boolean isPersistentAttribute() {
        return getModelPropertyAsBoolean("persistentAttribute");
    }

    /** The binding of the template the type is (composite property "templateTypeBindInfo"), or null. */
    default TemplateBindInfo getTemplateBinding() {
        ModelElement3 info = getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");
        return info instanceof TemplateBindInfo ? (TemplateBindInfo) info : null;
    }

    default void setTemplateBinding(TemplateBindInfo info) {
        setModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo", info);
    }

    /** The qualifier the attribute is written with (property "qualifier"). */
    default String getQualifier() {
        return getModelPropertyAsString("qualifier");
    }

    default void setQualifier(String qualifier) {
        setModelPropertyAsString("qualifier", qualifier);
    }

    /** The name the type is written with, when no element of the model is the type. */
    default String getRawName() {
        return getTypeName();
    }

    /** The key of the attribute's qualifier (property "key"). */
    default void setKey(String key) {
        setModelPropertyAsString("key", key);
    }

    /** The binding of the template the type is, as getTemplateBinding. */
    default TemplateBindInfo getTypeRef() {
        return getTemplateBinding();
    }

    /** The array suffix written after the type ("typeModifier", such as "[]"), or null. */
    default String getArraySuffix() {
        String modifier = getModelPropertyAsString("typeModifier");
        return modifier == null || modifier.length() == 0 ? null : modifier;
    }

    /** The text written after the type (such as "[]" or "*"), property "typeModifier". */
    default String getNamespace() {
        return getModelPropertyAsString("typeModifier");
    }

    /** The element the initial value refers to (an attribute or operation), or null when it is text. */
    default ModelElement3 getDeclaringElement() {
        return getModelPropertyAsMetaModelElement("initialValue");
    }

    default String getMultiplicity() {
        return getMultiplicityAttribute();
    }

    default void setMultiplicity(String multiplicity) {
        setMultiplicityAttribute(multiplicity);
    }

    /** The association the attribute stands for, or null. */
    default ModelElement3 getAssociation() {
        return getModelPropertyAsMetaModelElement("association");
    }

    /** The kind the attribute's mapping wrote (property "dependencyKind"); UNSPECIFIED while none is. */
    default DependencyKind getDependencyKind() {
        return DependencyKind.parse(getModelPropertyAsString("dependencyKind"));
    }

    /** The kind the attribute's mapping writes (property "dependencyKind"). */
    default void setDependencyKind(DependencyKind kind) {
        setModelPropertyAsString("dependencyKind", kind == null ? null : kind.getValue());
    }

    /** The attribute's Java code detail (composite property "prineVio"), whose annotations the ORM class keeps, or null. */
    default AnnotationContainer getPrineVio() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement(DetailKinds.JAVA_DETAIL);
        return detail instanceof AnnotationContainer ? (AnnotationContainer) detail : null;
    }

    /** The binding of the template the attribute's type is (composite property "templateTypeBindInfo"), or null. */
    default TemplateBindInfo getBindInfo() {
        ModelElement3 info = getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");
        return info instanceof TemplateBindInfo ? (TemplateBindInfo) info : null;
    }

    /** The attribute's C++, C# and Visual Basic code detail (composite property "dotnetCodeDetail"), or null. */
    default AttributeCodeDetail getDotNetDetail() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        return detail instanceof AttributeCodeDetail ? (AttributeCodeDetail) detail : null;
    }

    default void setDotNetDetail(AttributeCodeDetail detail) {
        setModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail", detail);
    }

    /** Whether the attribute belongs to its classifier (Visibility.STATIC) or to each instance, as its "scope" holds it. */
    default Visibility getScope() {
        return Visibility.fromValue(getModelPropertyAsString("scope"));
    }

    default void setScope(Visibility scope) {
        setModelPropertyAsString("scope", scope == null ? null : scope.getValue());
    }

    /** How the attribute's connector is drawn (a ModelDiagramImporter.readLineStyle style), as its "lineStyle" holds it. */
    default int getLineStyle() {
        return getModelPropertyAsInt("lineStyle");
    }

    default void setLineStyle(int style) {
        setModelPropertyAsInt("lineStyle", style);
    }

    /** The attribute's C++, C# and Visual Basic code detail (getDotNetDetail), or null. */
    default DotNetCodeDetail getDotNetCodeDetail() {
        AttributeCodeDetail detail = getDotNetDetail();
        return detail instanceof DotNetCodeDetail ? (DotNetCodeDetail) detail : null;
    }

    default void setDotNetCodeDetail(DotNetCodeDetail detail) {
        setDotNetDetail(detail);
    }

    /** The Java code detail (getCodeDetail), under the name the Rhapsody import uses. */
    default AnnotationContainer getJavaCodeDetail() {
        return getCodeDetail();
    }

    default void setJavaCodeDetail(AnnotationContainer detail) {
        setCodeDetail(detail);
    }

    /** The class that holds the attribute. */
    default ModelElement3 getOwnerClass() {
        return (ModelElement3) getParent();
    }

    /** The model element the attribute's type refers to, or null (getType). */
    default ModelElement3 getRelatedElement() {
        return getType();
    }

    /** The ORM detail of the attribute (composite property "ormDetail"), or null. */
    default AttributeDetail getAttributeDetail() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("ormDetail");
        return detail instanceof AttributeDetail ? (AttributeDetail) detail : null;
    }

    default void setAttributeDetail(AttributeDetail detail) {
        setModelPropertyAsCompositeMetaModelElement("ormDetail", detail);
    }

    /** The injection detail of an EJB attribute (composite property "injectionDetail"), or null. */
    default InjectionDetail getInjectionDetail() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("injectionDetail");
        return detail instanceof InjectionDetail ? (InjectionDetail) detail : null;
    }

    /** The attribute itself, as the element its stereotypes are set on. */
    default ModelElement3 getModelElement() {
        return this;
    }

    default DependencyKind getDependency() {
        return getVisibility();
    }

    default boolean isOwnedByProperty() {
        return getModelPropertyAsBoolean("ownedByProperty");
    }

    default void setOwnedByProperty(boolean value) {
        setModelPropertyAsBoolean("ownedByProperty", value);
    }

    default void setDerivedFlag(boolean value) {
        setDerived(value);
    }

    default boolean isNotGenerated() {
        return getModelPropertyAsBoolean("notGenerated");
    }

    default void setNotGenerated(boolean value) {
        setModelPropertyAsBoolean("notGenerated", value);
    }

    default boolean isTransient() {
        return getModelPropertyAsBoolean("transient");
    }

    default void setTransient(boolean value) {
        setModelPropertyAsBoolean("transient", value);
    }

    default StereotypeSet getStereotypeSet(boolean create) {
        return getStereotypes(create);
    }

    /** The element the initial value refers to (property "initialValue"). */
    default void setValueElement(ModelElement3 element) {
        setModelPropertyAsMetaModelElement("initialValue", element);
    }

    /** The initial value as text. */
    default void setValueName(String text) {
        setModelPropertyAsTextMetaModelElement("initialValue", text);
    }

    /** Whether the values are ordered and unique: the attribute's multiplicity detail, or null. */
    default Multiplicity getOrdering() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("multiplicityDetail");
        return detail instanceof Multiplicity ? (Multiplicity) detail : null;
    }

    default void setOrdering(Multiplicity detail) {
        setModelPropertyAsCompositeMetaModelElement("multiplicityDetail", detail);
    }

    default String getMultiplicityText() {
        return getMultiplicity();
    }

    default String getTypeModifier() {
        return getModelPropertyAsString("typeModifier");
    }

    /** The aggregation kind of the attribute (its property "aggregation", as RealizingClassifier reads it). */
    default int getAggregation() {
        return getModelPropertyAsInt("aggregation");
    }

    default void setAggregation(int aggregation) {
        setModelPropertyAsInt("aggregation", aggregation);
    }

    default void setTypeModifier(String modifier) {
        setModelPropertyAsString("typeModifier", modifier);
    }

    /** isReadOnly under the name the attribute compartment copies it by. */
    default boolean getReadOnly() {
        return isReadOnly();
    }

    /** isDerived under the name the attribute compartment copies it by. */
    default boolean getDerived() {
        return isDerived();
    }

    /** The attribute's ActionScript code detail (composite property "actionScriptCodeDetail"), or null. */
    default model.elements.ActionScriptCodeDetail getRelation() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("actionScriptCodeDetail");
        return detail instanceof model.elements.ActionScriptCodeDetail ? (model.elements.ActionScriptCodeDetail) detail : null;
    }

    /** The attribute's .NET code detail (composite property "dotnetCodeDetail"), or null. */
    default model.elements.DotnetAttributeDetail getComment() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        return detail instanceof model.elements.DotnetAttributeDetail ? (model.elements.DotnetAttributeDetail) detail : null;
    }

    /** The attribute's Java code detail, as getPrineVio. */
    default AnnotationContainer getAnnotations() {
        return getPrineVio();
    }

    /** The properties this attribute subsets ("subsettedProperties"), or null where it has none and none is made. */
    default ModelElementCollection getMemberCollection(boolean create) {
        return getModelPropertyAsMetaModelElementCollection("subsettedProperties", create);
    }

    default boolean isGetter() {
        return hasGetter();
    }

    default boolean isSetter() {
        return hasSetter();
    }

    /** The Java code detail (setCodeDetail), under the name the inherited attribute's copy clears it by. */
    default void setAnnotations(AnnotationContainer detail) {
        setCodeDetail(detail);
    }

    /** Marks how the attribute came to be (property "kind"), as an inherited copy is marked. */
    default void setKind(DependencyKind kind) {
        setModelPropertyAsString("kind", kind == null ? null : kind.getValue());
    }

    /** Sets the multiplicity with its "ordered" and "unique" flags. */
    default void setMultiplicity(String multiplicity, boolean ordered, boolean unique) {
        setMultiplicity(multiplicity);
        setModelPropertyAsBoolean("ordered", ordered);
        setModelPropertyAsBoolean("unique", unique);
    }

    void setChangeable(boolean changeable);

    void setRoleName(String roleName);

    void setValueSpec(ValueSpecification value);

    void setModelTag(TaggedValueContainer tags);

    void setConstraint(ConstraintElement constraint);

    void setValueBinding(ValueBinding binding);

    /** The element the attribute's type refers to (property "type"), or null where its type is plain text. */
    default ModelElement3 getUserType() {
        Object type = getModelPropertyByName("type").getValue();
        return type instanceof ModelElement3 ? (ModelElement3) type : null;
    }

    // The attribute's type under the names the REST generators read it by.
    default String getTypeString() {
        return getTypeName();
    }

    default ModelElement3 getElementType() {
        return getType();
    }

    default String getElementTypeString() {
        return getTypeName();
    }

    default String getDocumentation() {
        return getModelPropertyAsString("documentation");
    }
}
