package app.xmi;

/**
 * Mixes two kinds of name strings as implicit public static final interface fields: plain
 * lowercase or camel-case names such as graphManager and node, and "UML:"-prefixed names from
 * profile onward. In the prefixed names, a dotted suffix follows a type name, as in
 * "UML:Association.end". Capitalised plain values such as "Lifeline" differ from prefixed ones
 * such as "UML:Lifeline" only by the prefix, so they never match each other.
 */
public interface GraphXmiNames {
	String graphManager = "graphManager";
	String instances = "instances";
	String graphs = "graphs";
	String graph = "graph";
	String nodes = "nodes";
	String node = "node";
	String edges = "edges";
	String edge = "edge";
	String graphics = "graphics";
	String size = "size";
	String center = "center";
	String bends = "bends";
	String point = "point";
	/**
	 * The value is all capitals, "PEID", so a case-sensitive comparison will not match "peid".
	 */
	String peId = "PEID";
	String fillColor = "fillColor";
	String connectors = "connectors";
	String connector = "connector";
	String sourceConnector = "sourceConnector";
	String targetConnector = "targetConnector";
	String constantOffset = "constantOffset";
	String engine = "engine";
	String compartment = "compartment";
	/**
	 * lifelineClass, activationBar, connectorClass, dividers and divider are capitalised and
	 * unprefixed. As a result, "Lifeline" and lifelineUml's "UML:Lifeline" are different strings.
	 */
	String lifelineClass = "Lifeline";
	String activationBar = "ActivationBar";
	String connectorClass = "Connector";
	String dividers = "Dividers";
	String divider = "Divider";
	/**
	 * From here to the end, every value begins with upper-case "UML:". This keeps them distinct
	 * from the "UML2:" names in UmlSemanticNames and from the lowercase "uml:" names in other
	 * constant holders.
	 */
	String profile = "UML:Profile";
	String constraint = "UML:Constraint";
	String associationEnd = "UML:Association.end";
	String typedElementMultiplicity = "UML:TypedElement.multiplicity";
	String classifierGeneralization = "UML:Classifier.generalization";
	String realization = "UML:Realization";
	String implementation = "UML:Implementation";
	String aggregation = "UML:Aggregation";
	String navigableEnd = "UML:NavigableEnd";
	String parameterableElement = "UML:ParameterableElement";
	String elementPresentation = "UML:Element.presentation";
	String lifelineUml = "UML:Lifeline";
	String part = "UML:Part";
	String atomicFragment = "UML:AtomicFragment";
	String eventOccurrence = "UML:EventOccurrence";
	String actionOccurrence = "UML:ActionOccurrence";
	String messageConnector = "UML:MessageConnector";
	String connectorEnd = "UML:ConnectorEnd";
	String procedureOccurrence = "UML:ProcedureOccurrence";
	String combinedFragment = "UML:CombinedFragment";
	String combinedFragmentOperand = "UML:CombinedFragment.operand";
	String interactionOperand = "UML:InteractionOperand";
	String interactionOperandGuard = "UML:InteractionOperand.guard";
	String interactionConstraint = "UML:InteractionConstraint";
	/**
	 * Differs from UmlSemanticNames.constraintSpecificationUml2, "UML2:Constraint.specification",
	 * only in the prefix, so the two match different input.
	 */
	String constraintSpecification = "UML:Constraint.specification";
	String activity = "UML:Activity";
	String initialNode = "UML:InitialNode";
	String invocationNode = "UML:InvocationNode";
	String signalNode = "UML:SignalNode";
	String decisionMergeNode = "UML:DecisionMergeNode";
	String activityFinalNode = "UML:ActivityFinalNode";
	String flowFinalNode = "UML:FlowFinalNode";
	String joinForkNode = "UML:JoinForkNode";
	String multiFlow = "UML:MultiFlow";
	String activityPartition = "UML:ActivityPartition";
	String complexActivityGroup = "UML:ComplexActivityGroup";
	String dataStoreNode = "UML:DataStoreNode";
	String activityEdgeGuard = "UML:ActivityEdge.guard";
	String region = "UML:Region";
	/**
	 * The field name ends in Node, but the string is "UML:Procedure" with no Node suffix.
	 */
	String procedureNode = "UML:Procedure";
	String transitionPreCondition = "UML:Transition.preCondition";
	String transitionPostCondition = "UML:Transition.postCondition";
	String componentExternalInterface = "UML:Component.externalInterface";
	String port = "UML:Port";
	String artifact = "UML:Artifact";
}
