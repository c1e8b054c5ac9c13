package uml.metamodel.names;

/**
 * The exported constants define the UML tags of various elements, attributes
 * and categories for Deployment.
 */
public interface DeploymentTags {
	// metamodel names for deployment

	/** Component element tag in XML. */
	String component =
		"Foundation.Core.Component";
    /** Component.deploymentLocation attribute. */
	String componentDeploymentLocation =
		"Foundation.Core.Component.deploymentLocation";
    /** Component.residentElement attribute. */
	String componentResidentElement =
		"Foundation.Core.Component.residentElement";

	/** ComponentInstance element tag in XML. */
	String componentInstance =
		"Behavioral_Elements.Common_Behavior.ComponentInstance";

	/** Instance.classifier attribute. */
	String instanceClassifier =
		"Behavioral_Elements.Common_Behavior.Instance.classifier";

	/** ElementResidence element tag in XML. */
	String elementResidence =
		"Foundation.Core.ElementResidence";

	/** ElementResidence.resident attribute. */
	String elementResidenceResident =
		"Foundation.Core.ElementResidence.resident";
	/** ElementResidence.implementationLocation attribute. */
	String elementResidenceImplementationLocation =
		"Foundation.Core.ElementResidence.implementationLocation";

	/** Node element tag in XML. */
	String node =
		"Foundation.Core.Node";
    /** Node.resident attribute. */
	String nodeResident =
		"Foundation.Core.Node.resident";

    /** NodeInstance element tag in XML. */
	String nodeInstance =
		"Behavioral_Elements.Common_Behavior.NodeInstance";
    /** NodeInstance.resident attribute. */
	String nodeInstanceResident =
		"Behavioral_Elements.Common_Behavior.NodeInstance.resident";

    /** Object element tag in XML. */
	String objectType =
		"Behavioral_Elements.Common_Behavior.Object";
}
