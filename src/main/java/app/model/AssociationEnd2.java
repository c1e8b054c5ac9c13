package app.model;

import model.elements.ActionScriptCodeDetail;
import model.elements.AssociationEndCollectionDetail;
import model.elements.AttributeContainer;
import model.elements.DotnetAttributeDetail;

/**
 * An association end as the model hands it out: the end of a relationship, with its multiplicity,
 * participant, navigability and flags.
 */
public interface AssociationEnd2 extends RelationshipEnd2 {

    String getMultiplicity();

    void setMultiplicity(String multiplicity);

    /** The type modifier of an end whose multiplicity is unspecified: its stored "typeModifier", as AssociationEndSupport reads it. */
    default String getDefaultMultiplicity() {
        return getModelPropertyAsStringSelection("typeModifier");
    }

    /** Whether the end's multiplicity is chosen from the model's multiplicities (its "modelChoice" flag). */
    default boolean isModelChoiceEnabled() {
        return getModelPropertyAsBoolean("modelChoice");
    }

    /** The classifier the end is attached to, as setParticipant attaches it. */
    default ModelElement3 getParticipant() {
        return getAttachedElement();
    }

    default ModelElement3 getTypeElement() {
        return getAttachedElement();
    }

    ModelElement3 getOwner();

    /** The end's navigability code (0 true, 2 false, else unspecified): its property "navigable", the pane's Navigable row. */
    default int getNavigability() {
        return getModelPropertyAsInt("navigable");
    }

    default void setNavigability(int navigability) {
        setModelPropertyAsInt("navigable", navigability);
    }

    /**
     * Stores the aggregation kind code as the "aggregationKind" selection's text, the one the pane
     * and the aggregation menu write: "None", "Aggregation" or "Composited".
     */
    default void setAggregationKind(int kind) {
        setModelPropertyAsStringSelection("aggregationKind", kind == 2 ? "Composited" : ArrowStyleFactory.fromValue(kind).getName());
    }

    void setOwnership(int ownership);

    default int getOwnership() {
        return getModelPropertyAsInt("ownership");
    }

    /** Whether the end belongs to the instance or to the classifier (its "scope" selection). */
    default String getOwnerScope() {
        return getModelPropertyAsStringSelection("scope");
    }

    default void setOwnerScope(String scope) {
        setModelPropertyAsStringSelection("scope", scope);
    }

    default String getChangeability() {
        return getModelPropertyAsStringSelection("changeability");
    }

    default void setChangeability(String changeability) {
        setModelPropertyAsStringSelection("changeability", changeability);
    }

    default void setDerivedUnion(boolean derivedUnion) {
        setModelPropertyAsBoolean("derivedUnion", derivedUnion);
    }

    boolean hasGetter();

    boolean hasSetter();

    /** Whether the end's property gets a getter, or a setter, under the names the model validator reads. */
    default boolean isGetterSelected() {
        return hasGetter();
    }

    default boolean isSetterSelected() {
        return hasSetter();
    }

    /** The element at this end. */
    default ModelElement3 getTargetElement() {
        return getAttachedElement();
    }

    boolean isDerived();

    boolean isDerivedUnion();

    boolean isReadOnly();

    default RelationshipEnd2 getOtherEnd() {
        return getOppositeEnd();
    }

    /** The multiplicity element of the end, which says whether its values are ordered; or null. */
    default Multiplicity getOrdering() {
        return (Multiplicity) getModelPropertyAsCompositeMetaModelElement("ordering");
    }

    /** The attribute that stands for this end in the class at the other end, where one is set. */
    default AssociationEnd3 getModelEnd() {
        return (AssociationEnd3) getModelPropertyAsMetaModelElement("attribute");
    }

    /** The attribute of the class at the other end that bears this end's name, or null. */
    default AssociationEnd3 getDefaultModelEnd() {
        RelationshipEnd2 other = getOtherEnd();
        ModelElement3 owner = other == null ? null : other.getAttachedElement();
        if (owner == null || getName() == null) {
            return null;
        }
        java.util.Iterator attributes = owner.childIterator("Attribute");
        while (attributes != null && attributes.hasNext()) {
            Object attribute = attributes.next();
            if (attribute instanceof AssociationEnd3 && getName().equals(((AssociationEnd3) attribute).getName())) {
                return (AssociationEnd3) attribute;
            }
        }
        return null;
    }

    /** The aggregation kind code of the stored "aggregationKind" selection: 0 none, 1 shared, 2 composite. */
    default int getAggregationKind() {
        String kind = getModelPropertyAsStringSelection("aggregationKind");
        return "Composited".equals(kind) ? 2 : ArrowStyleFactory.create(kind).getValue();
    }

    default void setParticipant(Classifier participant) {
        setClassifier(participant);
    }

    /** The lower bound of the end's multiplicity: 0 for "0", "0..1", "0..*" and "*", else the number before "..". */
    default int getMinMultiplicity() {
        String multiplicity = getMultiplicity();
        if (multiplicity == null || multiplicity.length() == 0 || multiplicity.equals("Unspecified")) {
            return 1;
        }
        String lower = multiplicity.indexOf("..") < 0 ? multiplicity : multiplicity.substring(0, multiplicity.indexOf(".."));
        try {
            return Integer.parseInt(lower.trim());
        }
        catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The end's navigability code (getNavigability): 2 is not navigable. */
    default int getKind() {
        return getNavigability();
    }

    /** Whether the end is navigable: its navigability code is 0. */
    default boolean isNavigable() {
        return getNavigability() == 0;
    }

    /** Sets the navigability code (0 navigable) that readBooleanIndex reads. */
    default void setNavigable(int navigability) {
        setNavigability(navigability);
    }

    void setHasGetter(boolean value);

    void setHasSetter(boolean value);

    void setDerived(boolean derived);

    void setReadOnly(boolean readOnly);

    /** The end's ORM detail (its composite property "ormDetail"), or null. */
    default AssociationEndDetail getEndDetail() {
        return (AssociationEndDetail) getModelPropertyAsCompositeMetaModelElement("ormDetail");
    }

    default void setEndDetail(AssociationEndDetail detail) {
        setModelPropertyAsCompositeMetaModelElement("ormDetail", detail);
    }

    default AssociationEndDetail getDetail() {
        return getEndDetail();
    }

    default AssociationEndDetail getOrmDetail() {
        return getEndDetail();
    }

    default AssociationEndDetail getAssociationEndDetail() {
        return getEndDetail();
    }

    /** The end that was this end's parent before the last child change (its property "previousParent"), or null. */
    default AssociationEnd3 getPreviousParent() {
        return (AssociationEnd3) getModelPropertyAsMetaModelElement("previousParent");
    }

    default void setPreviousParent(AssociationEnd3 parent) {
        setModelPropertyAsMetaModelElement("previousParent", parent);
    }

    /** The end's collection detail (its composite property "collectionDetail"), or null. */
    default AssociationEndCollectionDetail getCollectionDetail() {
        return (AssociationEndCollectionDetail) getModelPropertyAsCompositeMetaModelElement("collectionDetail");
    }

    /** The end's qualifier, which holds its qualifier attributes (composite property "qualifier"), or null. */
    default AttributeContainer getAttributeContainer() {
        return (AttributeContainer) getModelPropertyAsCompositeMetaModelElement("qualifier");
    }

    /** The end's C++, C# and Visual Basic code detail (composite property "dotnetCodeDetail"), or null. */
    default DotnetAttributeDetail getModifierSet() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        return detail instanceof DotnetAttributeDetail ? (DotnetAttributeDetail) detail : null;
    }

    /** The end's ActionScript code detail (composite property "actionScriptCodeDetail"), or null. */
    default ActionScriptCodeDetail getConstInfo() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("actionScriptCodeDetail");
        return detail instanceof ActionScriptCodeDetail ? (ActionScriptCodeDetail) detail : null;
    }

    /** The properties this end redefines (property "redefinedProperties"); with create false, null when it has none. */
    default ModelElementCollection getRedefinedProperties(boolean create) {
        return getModelPropertyAsMetaModelElementCollection("redefinedProperties", create);
    }

    /** The properties this end subsets (property "subsettedProperties"); with create false, null when it has none. */
    default ModelElementCollection getSubsettedProperties(boolean create) {
        return getModelPropertyAsMetaModelElementCollection("subsettedProperties", create);
    }

    /** The end's Java code detail (composite property "prineVio"), or null. */
    default AnnotationContainer getAnnotations() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("prineVio");
        return detail instanceof AnnotationContainer ? (AnnotationContainer) detail : null;
    }

    /** The end's style, from its stored aggregation kind; NONE when the kind names no style. */
    default ArrowStyleFactory getArrowStyle() {
        ArrowStyleFactory style = ArrowStyleFactory.fromValue(getAggregationKind());
        return style == null ? ArrowStyleFactory.NONE : style;
    }

    default void setArrowStyle(ArrowStyleFactory style) {
        setAggregationKind(style.getValue());
    }

    /** Whether the end is an aggregation of any kind (shared or composite). */
    default boolean isAggregation() {
        return getAggregationKind() != ArrowStyleFactory.NONE.getValue();
    }

    default boolean isAggregate() {
        return isAggregation();
    }

    /** Makes the end a shared aggregation, or none; an aggregation of either kind stays as it is. */
    default void setAggregation(boolean aggregation) {
        if (aggregation != isAggregation()) {
            setAggregationKind((aggregation ? ArrowStyleFactory.SHARED : ArrowStyleFactory.NONE).getValue());
        }
    }

    default ArrowStyleFactory getAggregation() {
        return getArrowStyle();
    }

    default void setAggregation(ArrowStyleFactory style) {
        setArrowStyle(style);
    }

    /** The end's dependency kind (its property "dependencyKind"), or null. */
    default DependencyKind getDependencyKind() {
        return DependencyKind.fromValue(getModelPropertyAsString("dependencyKind"));
    }

    default void setDependencyKind(DependencyKind kind) {
        setModelPropertyAsString("dependencyKind", kind == null ? null : kind.getValue());
    }

    /** The end's EJB code detail (composite property "ejbCodeDetail"), or null. */
    default EndCodeDetail getEjbCodeDetail() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("ejbCodeDetail");
        return detail instanceof EndCodeDetail ? (EndCodeDetail) detail : null;
    }

    default void setEjbCodeDetail(EndCodeDetail detail) {
        setModelPropertyAsCompositeMetaModelElement("ejbCodeDetail", detail);
    }

    /** Whether association code may be generated for the end. */
    default boolean isAssociationCodeAllowed() {
        return getModelPropertyAsBoolean("associationCodeAllowed");
    }

    /** Whether attribute code may be generated for the end. */
    default boolean isAttributeCodeAllowed() {
        return getModelPropertyAsBoolean("attributeCodeAllowed");
    }

    /** The aggregation kinds as an end's editor lists them: each stored name by its shown label. */
    static String[] toAggregationChoices(String[] names) {
        String[] labels = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            ArrowStyleFactory style = ArrowStyleFactory.fromName(names[i]);
            labels[i] = style == null ? names[i] : style.getLabel();
        }
        return labels;
    }

    /** The multiplicities that an end whose multiplicity is chosen from the model offers. */
    static String[] getModelChoices() {
        return new String[] {"Unspecified", "0", "0..1", "0..*", "1", "1..*", "*"};
    }

    /** The attribute that stands for this end, as getModelEnd. */
    default AssociationEnd3 getAttribute() {
        return getModelEnd();
    }

    /** The attribute that stands for this end, as getModelEnd. */
    default AssociationEnd3 getAssociationEnd() {
        return getModelEnd();
    }

    /** The association the end belongs to. */
    default v.model.Association2 getAssociationLink() {
        return getRelationship();
    }

    /** The text written after the end's type (property "typeModifier"). */
    default String getNamespace() {
        return getModelPropertyAsString("typeModifier");
    }

    /** The element holding the end's qualifier attributes (composite "qualifier"), or null. */
    default Qualifier getQualifier() {
        ModelElement3 qualifier = getModelPropertyAsCompositeMetaModelElement("qualifier");
        return qualifier instanceof Qualifier ? (Qualifier) qualifier : null;
    }

    default void setQualifier(Qualifier qualifier) {
        setModelPropertyAsCompositeMetaModelElement("qualifier", qualifier);
    }

    default ModelElement3 getType() {
        return getTypeElement();
    }

    default void setIndex(int index) {
        setIndexInParent(index);
    }

    /** The end at the other side of the association. */
    default RelationshipEnd2 getLinkedEnd() {
        return getOppositeEnd();
    }

    /** The end's multiplicity, which a reader keeps when the source gives none. */
    default String getMultiplicityName() {
        return getMultiplicity();
    }

    /** The association the end belongs to. */
    default v.model.Association2 getOwningAssociation() {
        return getAssociation();
    }

    /** The element holding the end's qualifier attributes (its "qualifier"), made when it has none. */
    default AttributeOwner getAttributeOwner() {
        ModelElement3 owner = getModelPropertyAsCompositeMetaModelElement("qualifier");
        if (owner == null) {
            owner = getModelRepository().createElement("Qualifier", false);
            setModelPropertyAsCompositeMetaModelElement("qualifier", owner);
        }
        return (AttributeOwner) owner;
    }

    /** The end's role name, its name. */
    default String getRoleName() {
        return getName();
    }

    /** 0 for the from end, 1 for the to end (getEndKind). */
    default int getDirection() {
        return getEndKind();
    }

    default boolean isToEnd() {
        return !isFromEnd();
    }

    /** Sets the end's navigability, under the name the model synchronizer calls it by. */
    default void setCardinality(int navigability) {
        setNavigability(navigability);
    }

    /** Links the end to the attribute that stands for it in the class (property "attribute"). */
    default void setEndTarget(AssociationEnd3 attribute) {
        setModelPropertyAsMetaModelElement("attribute", (ModelElement3) attribute);
    }

    /** The aggregation kind (2 for a composite end), under the names the ORM mapping reads it by. */
    default int getClassType() {
        return getAggregationKind();
    }

    default int getSideCode() {
        return getAggregationKind();
    }

    /** The end's multiplicity, under the names the ORM mapping reads and sets it by. */
    default String getOtherSide() {
        return getMultiplicity();
    }

    default void setOtherSide(String multiplicity) {
        setMultiplicity(multiplicity);
    }

    default RelationshipEnd2 getRelationshipEnd() {
        return getOppositeEnd();
    }

    /** The attribute the end stands for (getModelEnd), or null. */
    default AssociationEnd3 getTargetEnd() {
        return getModelEnd();
    }

    default DependencyKind getDependency() {
        return getDependencyKind();
    }

    /** Whether a property (an operation pair) owns the end rather than a field. */
    default boolean isOwnedByProperty() {
        return getModelPropertyAsBoolean("ownedByProperty");
    }

    default void setOwnedByProperty(boolean value) {
        setModelPropertyAsBoolean("ownedByProperty", value);
    }

    default void setDerivedFlag(boolean value) {
        setModelPropertyAsBoolean("derived", value);
    }

    /** The attribute that stands for the end in its classifier (its "referencedAttribute"). */
    default void setReferencedAttribute(AssociationEnd3 attribute) {
        setModelPropertyAsMetaModelElement("referencedAttribute", attribute);
    }

    default void setAttribute(AssociationEnd3 attribute) {
        setReferencedAttribute(attribute);
    }

    default AssociationEnd3 getReferencedAttribute() {
        return (AssociationEnd3) getModelPropertyAsMetaModelElement("referencedAttribute");
    }

    default boolean isLeaf() {
        return getModelPropertyAsBoolean("leaf");
    }

    /** Whether the end belongs to its classifier, as its "scope" holds it (Visibility.STATIC). */
    default boolean isStatic() {
        return Visibility.fromValue(getModelPropertyAsString("scope")) == Visibility.STATIC;
    }

    /** The text written after the end's type (such as "[]"), or null. */
    default String getTypeModifier() {
        return getModelPropertyAsString("typeModifier");
    }

    /** Whether the end's property gets a getter. */
    default boolean isReadable() {
        return getModelPropertyAsBoolean("hasGetter");
    }

    /** Whether the end's property gets a setter. */
    default boolean isWritable() {
        return getModelPropertyAsBoolean("hasSetter");
    }

    /** The end's tagged values (composite property "taggedValues"), or null. */
    default TaggedValueContainer getTaggedValues() {
        ModelElement3 container = getModelPropertyAsCompositeMetaModelElement("taggedValues");
        return container instanceof TaggedValueContainer ? (TaggedValueContainer) container : null;
    }

    /** The class at the other end of the association, where it is a class (PackageElement). */
    default PackageElement getEntity() {
        RelationshipEnd2 opposite = getOppositeEnd();
        ModelElement3 participant = opposite == null ? null : opposite.getParticipant();
        return participant instanceof PackageElement ? (PackageElement) participant : null;
    }
}
