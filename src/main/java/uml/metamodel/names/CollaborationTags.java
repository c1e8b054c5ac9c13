package uml.metamodel.names;

/**
 * The exported constants define the UML tags of various elements, attributes
 * and categories for Collaborations.
 */
public interface CollaborationTags {
	
	/** ClassifierRole element tag in XML. */
	String classifierRole =
		"Behavioral_Elements.Collaborations.ClassifierRole";
	/** ClassifierRole.base attribute. */
	String classifierRoleBase =
		"Behavioral_Elements.Collaborations.ClassifierRole.base";
	/** Collaboration.interaction attribute. */
	String collaborationInteraction =
		"Behavioral_Elements.Collaborations.Collaboration.interaction";
	/** Interaction element tag in XML. */
	String interaction =
		"Behavioral_Elements.Collaborations.Interaction";
	/** Interaction.message attribute. */
	String interactionMessage =
		"Behavioral_Elements.Collaborations.Interaction.message";
	/** Message element tag in XML. */
	String message =
		"Behavioral_Elements.Collaborations.Message";
	/** Message.sender attribute. */
	String messageSender =
		"Behavioral_Elements.Collaborations.Message.sender";
	/** Message.receiver attribute. */
	String messageReceiver =
		"Behavioral_Elements.Collaborations.Message.receiver";
	/** Message.action attribute. */
	String messageAction =
		"Behavioral_Elements.Collaborations.Message.action";

}
