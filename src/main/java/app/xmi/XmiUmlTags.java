/*
 * Holds XMI element and attribute names; values with the uml: prefix are metaclass type names and
 * only match when the prefix is included.
 */
package app.xmi;

/**
 * UML-level tags in XMI files (packagedElement, interaction uses, etc.)
 */
public interface XmiUmlTags {
    String packagedElement = "packagedElement";
    String interactionUseType = "uml:InteractionUse";
    String opaqueActionType = "uml:OpaqueAction";
    String inputValue = "inputValue";
    String memberEnd2 = "memberEnd";
    String raisedException = "raisedException";
    String isSubstitutable = "isSubstitutable";
    String href = "href";
    String profileType = "uml:Profile";
    String contents = "contents";
    String profileApplication = "profileApplication";
    String appliedProfile = "appliedProfile";
    String eAnnotations = "eAnnotations";
    /**
     * The 2 suffix leaves the value unchanged; ExtensionTags.references and ExtensionTags.details
     * hold these same words under unsuffixed names.
     */
    String references2 = "references";
    String details2 = "details";
    String key = "key";
    String eClassifiers = "eClassifiers";
    String eStructuralFeatures ="eStructuralFeatures";
    String eType = "eType";
    String extensionType = "uml:Extension";
    String extensionEndType = "uml:ExtensionEnd";
}
