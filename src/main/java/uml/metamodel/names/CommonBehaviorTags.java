package uml.metamodel.names;

/**
 * The exported constants define the UML tags of various elements, attributes
 * and categories for Common Behaviors.
 */
public interface CommonBehaviorTags {

    /** Stimulus element tag in XML. */
    String stimulus =
		"Behavioral_Elements.Common_Behavior.Stimulus";
    /** Stimulus.sender attribute. */
    String stimulusSender =
        "Behavioral_Elements.Common_Behavior.Stimulus.sender";
    /** Stimulus.receiver attribute. */
    String stimulusReceiver =
        "Behavioral_Elements.Common_Behavior.Stimulus.receiver";
    /** Stimulus.dispatchAction attribute. */
    String stimulusDispatchAction =
        "Behavioral_Elements.Common_Behavior.Stimulus.dispatchAction";
    /** Stimulus.communicationLink attribute. */
    String stimulusCommunicationLink =
        "Behavioral_Elements.Common_Behavior.Stimulus.communicationLink";
    /** Link Element Tag in XML. */
    String link =
        "Behavioral_Elements.Common_Behavior.Link";
    /** Link.association attribute. */
    String linkAssociation =
        "Behavioral_Elements.Common_Behavior.Link.association";
    /** Link.connection attribute. */
    String linkConnection =
        "Behavioral_Elements.Common_Behavior.Link.connection";
    /** Link.stimulus attribute. */
    String linkStimulus =
        "Behavioral_Elements.Common_Behavior.Link.stimulus";
    /** LinkEnd element tag in XML. */
    String linkEnd =
        "Behavioral_Elements.Common_Behavior.LinkEnd";
    /** LinkEnd.instance attribute. */
    String linkEndInstance =
        "Behavioral_Elements.Common_Behavior.LinkEnd.instance";
    /** LinkEnd.associationEnd attribute. */
    String linkEndAssociationEnd =
        "Behavioral_Elements.Common_Behavior.LinkEnd.associationEnd";
	/** Object element tag in XML. */
	String object =
		"Behavioral_Elements.Common_Behavior.Object";
}
