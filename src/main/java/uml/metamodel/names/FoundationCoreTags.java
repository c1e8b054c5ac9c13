/*
 * Holds fully qualified, dotted tag names for Foundation.Core and Foundation.Data_Types elements
 * and attributes, plus the Model_Management.Model element and the name of an operation's return
 * parameter. Element values end in a metaclass name, and attribute values append the attribute
 * after a dot to the owning element's value. For example, Foundation.Core.Attribute becomes
 * Foundation.Core.Attribute.initialValue.
 */
package uml.metamodel.names;

/**
 * The exported constants define the UML tags of various elements, attributes
 * and categories for Foundation Core.
 */
public interface FoundationCoreTags {
    
    /** ModelElement.stereotype attribute. */
    String modelElementStereotype =
        "Foundation.Core.ModelElement.stereotype";
    /** Class element tag. */
    String coreClass =
        "Foundation.Core.Class";
    /** ModelElement.name attribute name tag. */
    String modelElementName =
        "Foundation.Core.ModelElement.name";
    /** ModelElement.visibility attribute tag. */
    String modelElementVisibility =
    	"Foundation.Core.ModelElement.visibility";
    /** GeneralizableElement.isRoot attribute tag. */
    String generalizableIsRoot =
        "Foundation.Core.GeneralizableElement.isRoot";
    /** GeneralizableElement.isLeaf attribute tag. */
    String generalizableIsLeaf =
        "Foundation.Core.GeneralizableElement.isLeaf";
    /** GeneralizableElement.isAbstract attribute tag. */
    String generalizableIsAbstract =
        "Foundation.Core.GeneralizableElement.isAbstract";
    /** BehavioralFeature.isQuery attribute tag. */
    String behavioralIsQuery =
        "Foundation.Core.BehavioralFeature.isQuery";
    /** BehavioralFeature.isUnique attribute tag. */
    String behavioralIsUnique =
        "Foundation.Core.BehavioralFeature.isUnique";        
    /** BehavioralFeature.isOrdered attribute tag. */
    String behavioralIsOrdered =
        "Foundation.Core.BehavioralFeature.isOrdered";
    /** Class.isActive attribute tag. */
    String classIsActive =
        "Foundation.Core.Class.isActive";
    /** ModelElement.templateParameter attribute tag. */
    String modelElementTemplateParameter =
        "Foundation.Core.ModelElement.templateParameter";

    // classifier-tags
    String classifierFeature =
        "Foundation.Core.Classifier.feature";
    /**
     * Shares its Java name with ExtensionTags.attribute, whose value is the bare word attribute; a
     * class implementing both interfaces must qualify the name, since unqualified use is ambiguous
     * and does not compile.
     */
    String attribute =
        "Foundation.Core.Attribute";
    String attributeInitialValue =
        "Foundation.Core.Attribute.initialValue";
    String structuralFeatureType =
        "Foundation.Core.StructuralFeature.type";
    String structuralFeatureMultiplicity =
        "Foundation.Core.StructuralFeature.multiplicity";
    /**
     * Lives under Foundation.Data_Types rather than Foundation.Core, as do its language and body
     * attributes.
     */
    String expression =
        "Foundation.Data_Types.Expression";
    String expressionLanguage =
        "Foundation.Data_Types.Expression.language";
    String expressionBody =
        "Foundation.Data_Types.Expression.body";
    String featureOwnerScope =
        "Foundation.Core.Feature.ownerScope";
    String structuralFeatureChangeability =
        "Foundation.Core.StructuralFeature.changeability";
    /**
     * DiagramTags and ExtensionTags also declare operation with the bare value operation; qualify
     * the name wherever more than one of these interfaces is implemented.
     */
    String operation =
        "Foundation.Core.Operation";
    String behavioralParameter =
        "Foundation.Core.BehavioralFeature.parameter";
    /**
     * ExtensionTags.parameter shares this Java name with the bare value parameter.
     */
    String parameter =
        "Foundation.Core.Parameter";
    String parameterKind =
        "Foundation.Core.Parameter.kind";
    String parameterType =
        "Foundation.Core.Parameter.type";
    String parameterDefaultValue =
        "Foundation.Core.Parameter.defaultValue";
    String enumeration =
        "Foundation.Core.Enumeration";
    String interfaceType =
        "Foundation.Core.Interface";
    /**
     * Apart from returnName, the only value here outside the Foundation packages.
     */
    String modelManagementModel =
        "Model_Management.Model";
    
    /** Name of an operation's return parameter. */
    String returnName = "return";
}
