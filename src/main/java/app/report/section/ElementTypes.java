/*
 * Lists, for each known diagram type, the model element type names that belong on it, and picks a
 * list by comparing the diagram type string with the DiagramTypes constants. Several names appear
 * in more than one list. For example, Collaboration is under both use case and class diagrams,
 * Component and Interface under both component and deployment diagrams, and InteractionLifeLine
 * under both interaction and communication diagrams. Any diagram type without a list, such as
 * TextualAnalysis or null, yields an empty array.
 */
package app.report.section;

import app.report.diagram.DiagramTypes;

/**
 * Lists the model element types that belong to each diagram type.
 *
 */
public class ElementTypes {

	/**
	 * The arrays are static and returned by reference from elementTypesFor, so a caller that
	 * writes into one changes the result of every later call for that diagram type.
	 */
	static final String[] useCaseElementTypes =
		new String[] { "UseCase", "Actor", "System", "Collaboration"
		};

	static final String[] classElementTypes =
		new String[] { "Class", "NARY", "Collaboration", "Model"
		};

	static final String[] interactionElementTypes =
		new String[] { "InteractionLifeLine", "CombinedFragment", "InteractionOccurrence", "Frame", "InteractionActor", "Continuation", "Gate"
		};

	static final String[] communicationElementTypes =
		new String[] { "InteractionLifeLine", "SwimLane", "InteractionActor"
		};

	static final String[] stateElementTypes =
		new String[] { "State2", "SubmachineState2",
		"InitialPseudoState", "ShallowHistory", "DeepHistory", "Choice", "Junction", "Fork", "Join", "EntryPoint", "ExitPoint", "Terminate", "FinalState2"
		};

	/**
	 * The activity list is the longest, with 25 names. It shares SwimLane with the communication
	 * list, and control nodes such as DecisionNode and InitialNode with the interaction overview
	 * list.
	 */
	static final String[] activityElementTypes =
		new String[] { "Activity", "ActivityParameterNode", "Action", "AcceptEventAction", "SendSignalAction", "DecisionNode", "MergeNode",
			"ForkNode", "JoinNode", "InitialNode", "ActivityFinalNode", "InputPin", "OutputPin", "ValuePin",
			"ObjectNode", "CentralBufferNode", "DataStoreNode",
			"InterruptibleActivityRegion", "ExpansionRegion", "ExpansionNode",
			"SwimLane", "ActivityEdgeConnector", "StructuredActivityNode", "ConditionalNode", "LoopNode"
		};

	static final String[] componentElementTypes =
		new String[] { "Component", "Interface", "Port", "InstanceSpecification"
		};

	static final String[] deploymentElementTypes =
		new String[] { "Node", "Artifact", "DeploymentSpecification", "Component", "Interface", "Port", "InstanceSpecification"
		};

	static final String[] packageElementTypes =
		new String[] { "Package", "Subsystem"
		};

	static final String[] objectElementTypes =
		new String[] { "InstanceSpecification", "Class"
		};

	static final String[] compositeElementTypes =
		new String[] { "Port", "Collaboration2", "CollaborationOccurrence" };

	static final String[] interactionOverviewElementTypes =
		new String[] { "Interaction", "InteractionOccurrence", "DecisionNode", "MergeNode", "ForkNode", "JoinNode", "InitialNode", "ActivityFinalNode"
		};

	static final String[] erElementTypes =
		new String[] { "DBTable"
		};

	/**
	 * All names here begin with BP and are returned for the BusinessProcessDiagram type only.
	 */
	static final String[] businessProcessElementTypes =
		new String[] { "BPPool", "BPLane", "BPTask",
		"BPSubProcess", "BPStartEvent", "BPIntermediateEvent", "BPEndEvent", "BPGateway", "BPDataObject", "BPTextAnnotation"
		};

	/**
	 * Select element types based on diagram type.
	 */
	public static String[] elementTypesFor(String diagramType){
		// Each branch calls equals on the constant, so a null diagramType matches nothing and
		// falls through to the empty array instead of throwing.
		if (DiagramTypes.USE_CASE_DIAGRAM.equals(diagramType)){
			return useCaseElementTypes;

		} else if (DiagramTypes.CLASS_DIAGRAM.equals(diagramType)){
			return classElementTypes;

		} else if (DiagramTypes.INTERACTION_DIAGRAM.equals(diagramType)){
			return interactionElementTypes;

		} else if (DiagramTypes.COMMUNICATION_DIAGRAM.equals(diagramType)){
			return communicationElementTypes;

		} else if (DiagramTypes.STATE_DIAGRAM.equals(diagramType)){
			return stateElementTypes;

		} else if (DiagramTypes.ACTIVITY_DIAGRAM.equals(diagramType)){
			return activityElementTypes;

		} else if (DiagramTypes.COMPONENT_DIAGRAM.equals(diagramType)){
			return componentElementTypes;

		} else if (DiagramTypes.DEPLOYMENT_DIAGRAM.equals(diagramType)){
			return deploymentElementTypes;

		} else if (DiagramTypes.PACKAGE_DIAGRAM.equals(diagramType)){
			return packageElementTypes;

		} else if (DiagramTypes.OBJECT_DIAGRAM.equals(diagramType)){
			return objectElementTypes;

		} else if (DiagramTypes.COMPOSITE_STRUCTURE_DIAGRAM.equals(diagramType)){
			return compositeElementTypes;

		} else if (DiagramTypes.INTERACTION_OVERVIEW_DIAGRAM.equals(diagramType)){
			return interactionOverviewElementTypes;

		} else if (DiagramTypes.ER_DIAGRAM.equals(diagramType)){
			return erElementTypes;
		} else if (DiagramTypes.BUSINESS_PROCESS_DIAGRAM.equals(diagramType)){
			return businessProcessElementTypes;
		} else {
			// A new empty array is created on each unmatched call, so callers can iterate the
			// result without a null check.
			return new String[]{};
		}
	}
}
