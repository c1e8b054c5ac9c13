/*
 * Holds, as public string constants, the XML attribute names used for XPDL, so readers and writers
 * share one spelling of each. The class has no state and no methods. XML names are case-sensitive,
 * so changing a value here changes what is written and matched wherever the constant is used.
 * Several values share their text with element names in XpdlElements, such as Page, Group, Target,
 * Implementation and Participant, and are told apart only by where they are used.
 */
package app.welbevo;

/**
 * Abbildung der XPDL-Attribute
 */
public class XpdlAttributes
{
	/**
	 * Identity and placement attributes of graphics info: the id and name, the tool that drew the
	 * shape, its size, its visibility, and the page and lane it sits on.
	 */
	public static final String ID = "Id";
	public static final String NAME = "Name";
	public static final String TOOL_ID = "ToolId";
	public static final String WIDTH = "Width";
	public static final String HEIGHT = "Height";
	public static final String IS_VISIBLE = "IsVisible";
	public static final String PAGE_ID = "PageId";
	public static final String PAGE = "Page";
	public static final String LANE_ID = "LaneId";
	/**
	 * Look of a node (border and fill colours, shape and style), followed by its X and Y position
	 * on the page.
	 */
	public static final String BORDER_COLOR = "BorderColor";
	public static final String FILL_COLOR = "FillColor";
	public static final String SHAPE = "Shape";
	public static final String STYLE = "Style";
	public static final String X_COORDINATE = "XCoordinate";
	public static final String Y_COORDINATE = "YCoordinate";
	/**
	 * Artifact attributes: the artifact kind and the names of the TextAnnotation and Group kinds
	 * it can take.
	 */
	public static final String ARTIFACT_TYPE = "ArtifactType";
	public static final String TEXT_ANNOTATION = "TextAnnotation";
	public static final String GROUP = "Group";
	public static final String STATE = "State";
	public static final String MODE = "Mode";
	/**
	 * The only lower-case value; the exact text is what appears in the XML, so it must keep its
	 * spelling.
	 */
	public static final String LOCATION = "location";
	public static final String ORIENTATION = "Orientation";
	/**
	 * Pool attributes: the process and participant it belongs to, whether its border is shown and
	 * whether it is the main pool.
	 */
	public static final String PROCESS = "Process";
	public static final String PARTICIPANT = "Participant";
	public static final String BOUNDARY_VISIBLE = "BoundaryVisible";
	public static final String MAIN_POOL = "MainPool";
	/**
	 * Process header attributes, followed by the ad-hoc settings a process or embedded subprocess
	 * carries.
	 */
	public static final String ACCESS_LEVEL = "AccessLevel";
	public static final String PROCESS_TYPE = "ProcessType";
	public static final String STATUS = "Status";
	public static final String AD_HOC = "AdHoc";
	public static final String AD_HOC_ORDERING = "AdHocOrdering";
	public static final String AD_HOC_COMPLETION_CONDITION = "AdHocCompletionCondition";
	/**
	 * Activity attributes: the compensation flag, start and finish mode, token quantities, the
	 * transaction flag, assign time and instantiation.
	 */
	public static final String IS_FOR_COMPENSATION = "IsForCompensation";
	public static final String START_MODE = "StartMode";
	public static final String FINISH_MODE = "FinishMode";
	public static final String START_QUANTITY = "StartQuantity";
	public static final String COMPLETION_QUANTITY = "CompletionQuantity";
	public static final String IS_A_TRANSACTION = "IsATransaction";
	public static final String ASSIGN_TIME = "AssignTime";
	public static final String INSTANTIATE = "Instantiate";
	/**
	 * References from an activity to its implementation, a task, a subflow's execution and view, a
	 * package, and a start activity set or activity.
	 */
	public static final String IMPLEMENTATION = "Implementation";
	public static final String TASK_REF = "TaskRef";
	public static final String EXECUTION = "Execution";
	public static final String VIEW = "View";
	public static final String PACKAGE_REF = "PackageRef";
	public static final String INSTANCE_DATA_FIELD = "InstanceDataField";
	public static final String START_ACTIVITY_SET_ID = "StartActivitySetId";
	public static final String START_ACTIVITY_ID = "StartActivityId";
	public static final String OPERATION_NAME = "OperationName";
	/**
	 * Gateway attributes: the gateway type, its XOR and exclusive sub-types, whether the marker is
	 * shown, and the incoming and outgoing conditions.
	 */
	public static final String GATEWAY_TYPE = "GatewayType";
	public static final String XOR_TYPE = "XORType";
	public static final String EXCLUSIVE_TYPE = "ExclusiveType";
	public static final String MARKER_VISIBLE = "MarkerVisible";
	public static final String INCOMING_CONDITION = "IncomingCondition";
	public static final String OUTGOING_CONDITION = "OutgoingCondition";
	/**
	 * Event attributes: the trigger or result kind, the activity an event is attached to, the
	 * error code, catch or throw, the condition name, and the timer date and cycle.
	 */
	public static final String TRIGGER = "Trigger";
	public static final String RESULT = "Result";
	public static final String ACTIVITY_ID = "ActivityId";
	public static final String ERROR_CODE = "ErrorCode";
	public static final String CATCH_THROW = "CatchThrow";
	public static final String CONDITION_NAME = "ConditionName";
	public static final String TIME_DATE = "TimeDate";
	public static final String TIME_CYCLE = "TimeCycle";
	public static final String IS_ATTACHED = "IsAttached";
	public static final String ACTIVITY_SET_ID = "ActivitySetId";
	/**
	 * Input set entries (type, the artifact or property referenced, and whether it is required for
	 * start), then the transaction id, protocol and method.
	 */
	public static final String TYPE = "Type";
	public static final String ARTIFACT_ID = "ArtifactId";
	public static final String REQUIRED_FOR_START = "RequiredForStart";
	public static final String PROPERTY_ID = "PropertyId";
	public static final String TRANSACTION_ID = "TransactionId";
	public static final String TRANSACTION_PROTOCOL = "TransactionProtocol";
	public static final String TRANSACTION_METHOD = "TransactionMethod";
	/**
	 * Loop attributes for standard and multi-instance loops: type, conditions, counter, ordering,
	 * flow conditions, maximum and test time.
	 */
	public static final String LOOP_TYPE = "LoopType";
	public static final String MI_CONDITION = "MI_Condition";
	public static final String LOOP_COUNTER = "LoopCounter";
	public static final String MI_ORDERING = "MI_Ordering";
	public static final String MI_FLOW_CONDITION = "MI_FlowCondition";
	public static final String COMPLEX_MI_FLOW_CONDITION = "ComplexMI_FlowCondition";
	public static final String LOOP_CONDITION = "LoopCondition";
	public static final String LOOP_MAXIMUM = "LoopMaximum";
	public static final String TEST_TIME = "TestTime";
	/**
	 * Ends of flows: From and To on transitions, Source and Target on message flows and
	 * associations, plus the association's direction.
	 */
	public static final String FROM = "From";
	public static final String TO = "To";
	public static final String QUANTITY = "Quantity";
	public static final String SOURCE = "Source";
	public static final String TARGET = "Target";
	public static final String FAULT_NAME = "FaultName";
	public static final String ASSOCIATION_DIRECTION = "AssociationDirection";
	public static final String VALUE = "Value";
}
