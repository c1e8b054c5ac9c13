/*
 * Lists, as public string constants, the XML element names used for XPDL, one per tag, so every
 * reader and writer spells a tag the same way. Most come in pairs of a plural container and its
 * singular item, such as Pages and Page or Activities and Activity. They are grouped roughly in
 * the order the parts nest in a package: header, pages and graphics, artifacts, data, pools and
 * lanes, processes and their activities, transitions, flows, participants, applications and
 * extensions. The class has no state and no methods, and several names also exist as attribute
 * names in XpdlAttributes.
 */
package app.welbevo;

/**
 * Diese Klasse enthält die Namen der XPDL-Elemente.
 */
public class XpdlElements {

  /**
   * Root element, followed by the header children that name the XPDL version, the vendor and the
   * creation time.
   */
  public static final String PACKAGE = "Package";
  public static final String PACKAGE_HEADER = "PackageHeader";
  public static final String XPDL_VERSION = "XPDLVersion";
  public static final String VENDOR = "Vendor";
  public static final String CREATED = "Created";

  /**
   * Free-text documentation element.
   */
  public static final String DOCUMENTATION = "Documentation";

  /**
   * Redefinable header with its author and version children.
   */
  public static final String REDEFINABLE_HEADER = "RedefinableHeader";
  public static final String AUTHOR = "Author";
  public static final String VERSION = "Version";

  /**
   * Pages and the graphics info of nodes and connectors; Coordinates holds one point of a shape or
   * connector.
   */
  public static final String PAGES = "Pages";
  public static final String PAGE = "Page";
  public static final String NODE_GRAPHICS_INFOS = "NodeGraphicsInfos";
  public static final String NODE_GRAPHICS_INFO = "NodeGraphicsInfo";
  public static final String CONNECTOR_GRAPHICS_INFOS = "ConnectorGraphicsInfos";
  public static final String CONNECTOR_GRAPHICS_INFO = "ConnectorGraphicsInfo";
  public static final String COORDINATES = "Coordinates";
  /**
   * Text formatting of a label: alignment, font name, size, the style flags and the font colour.
   */
  public static final String FORMATTING = "Formatting";
  public static final String ALIGNMENT = "Alignment";
  public static final String FONT_NAME = "FontName";
  public static final String SIZE_FONT = "SizeFont";
  public static final String BOLD = "Bold";
  public static final String ITALIC = "Italic";
  public static final String STRIKEOUT = "Strikeout";
  public static final String UNDERLINE = "Underline";
  public static final String COLOR_FONT = "ColorFont";

  /**
   * Artifacts: data objects, groups and the Object element.
   */
  public static final String ARTIFACTS = "Artifacts";
  public static final String ARTIFACT = "Artifact";
  public static final String DATA_OBJECT = "DataObject";
  public static final String GROUP = "Group";
  public static final String OBJECT = "Object";

  /**
   * Data fields and formal parameters, with a data type that is either a basic type or an external
   * reference.
   */
  public static final String DATA_FIELDS = "DataFields";
  public static final String DATA_FIELD = "DataField";
  public static final String FORMAL_PARAMETERS = "FormalParameters";
  public static final String FORMAL_PARAMETER = "FormalParameter";
  public static final String DATA_TYPE = "DataType";
  public static final String BASIC_TYPE = "BasicType";
  public static final String EXTERNAL_REFERENCE = "ExternalReference";

  /**
   * Pools, their lanes, and lanes nested inside lanes.
   */
  public static final String POOLS = "Pools";
  public static final String POOL = "Pool";

  public static final String LANES = "Lanes";
  public static final String LANE = "Lane";
  public static final String NESTED_LANE = "NestedLane";
  /**
   * Workflow processes, their header, their activity sets and the activities in them.
   */
  public static final String WORKFLOW_PROCESSES = "WorkflowProcesses";
  public static final String WORKFLOW_PROCESS = "WorkflowProcess";
  public static final String PROCESS_HEADER = "ProcessHeader";
  public static final String ACTIVITY_SETS = "ActivitySets";
  public static final String ACTIVITY_SET = "ActivitySet";
  public static final String ACTIVITIES = "Activities";
  public static final String ACTIVITY = "Activity";

  /**
   * Deadline of an activity, with its condition and the name of the exception raised.
   */
  public static final String DEADLINE = "Deadline";
  public static final String DEADLINE_CONDITION = "DeadlineCondition";
  public static final String EXCEPTION_NAME = "ExceptionName";
  /**
   * Transition restrictions, IO rules, and assignments with their target.
   */
  public static final String TRANSITION_RESTRICTIONS = "TransitionRestrictions";
  public static final String TRANSITION_RESTRICTION = "TransitionRestriction";
  public static final String IO_RULES = "IORules";
  public static final String ASSIGMENTS = "Assigments";
  public static final String ASSIGMENT = "Assigment";
  public static final String TARGET = "Target";

  /**
   * Implementation choices of an activity: none, one of the task kinds, a reference, a subflow or
   * a tool.
   */
  public static final String IMPLEMENTATION = "Implementation";
  public static final String NO = "No";
  public static final String TASK = "Task";
  public static final String TASK_SERVICE = "TaskService";
  public static final String TASK_RECEIVE = "TaskReceive";
  public static final String TASK_MANUAL = "TaskManual";
  public static final String TASK_REFERENCE = "TaskReference";
  public static final String TASK_SCRIPT = "TaskScript";
  public static final String TASK_SEND = "TaskSend";
  public static final String TASK_USER = "TaskUser";
  public static final String TASK_APPLICATION = "TaskApplication";
  public static final String REFERENCE = "Reference";
  public static final String SUB_FLOW = "SubFlow";
  public static final String TOOL = "Tool";

  /**
   * Parameters handed to a subflow or tool, and the data mappings between them.
   */
  public static final String ACTUAL_PARAMETERS = "ActualParameters";
  public static final String ACTUAL_PARAMETER = "ActualParameter";
  public static final String DATA_MAPPINGS = "DataMappings";
  public static final String DATA_MAPPING = "DataMapping";

  /**
   * Script of a script task.
   */
  public static final String SCRIPT = "Script";

  /**
   * Performers of an activity, the web service operation of a service task, block activities and
   * routes.
   */
  public static final String PERFORMERS = "Performers";
  public static final String PERFORMER = "Performer";
  public static final String WEB_SERVICE_OPERATION = "WebServiceOperation";
  public static final String BLOCK_ACTIVITY = "BlockActivity";
  public static final String ROUTE = "Route";
  /**
   * The event element and its start, intermediate and end forms.
   */
  public static final String EVENT = "Event";
  public static final String START_EVENT = "StartEvent";

  public static final String INTERMEDIATE_EVENT = "IntermediateEvent";

  public static final String END_EVENT = "EndEvent";
  /**
   * Trigger and result kinds an event can carry; names that start with TriggerResult serve as
   * either a trigger or a result.
   */
  public static final String TRIGGER_RESULT_MESSAGE = "TriggerResultMessage";
  public static final String TRIGGER_TIMER = "TriggerTimer";
  public static final String TRIGGER_CONDITIONAL = "TriggerConditional";

  public static final String TRIGGER_RESULT_SIGNAL = "TriggerResultSignal";
  public static final String TRIGGER_MULTIPLE = "TriggerMultiple";
  public static final String RESULT_ERROR = "ResultError";
  public static final String TRIGGER_RESULT_COMPENSATION = "TriggerResultCompensation";
  public static final String TRIGGER_RESULT_LINK = "TriggerResultLink";
  public static final String TRIGGER_RESULT_CANCEL = "TriggerResultCancel";
  public static final String TRIGGER_INTERMEDIATE_MULTIPLE = "TriggerIntermediateMultiple";
  public static final String RESULT_MULTIPLE = "ResultMultiple";
  /**
   * Timer trigger values: a fixed date or a repeating cycle.
   */
  public static final String TIME_DATE = "TimeDate";
  public static final String TIME_CYCLE = "TimeCycle";

  /**
   * Join and split of a route with its transition refs, followed by the input and output sets of
   * an activity and their entries.
   */
  public static final String JOIN = "Join";
  public static final String SPLIT = "Split";
  public static final String TRANSITION_REFS = "TransitionRefs";
  public static final String TRANSITION_REF = "TransitionRef";
  public static final String INPUT_SETS = "InputSets";
  public static final String INPUT_SET = "InputSet";
  public static final String INPUT = "Input";
  public static final String ARTIFACT_INPUT = "ArtifactInput";
  public static final String PROPERTY_INPUT = "PropertyInput";
  public static final String OUTPUT_SETS = "OutputSets";
  public static final String OUTPUT_SET = "OutputSet";
  public static final String OUTPUT = "Output";

  /**
   * Transaction of a subprocess, then loop settings in standard or multi-instance form.
   */
  public static final String TRANSACTION = "Transaction";

  public static final String LOOP = "Loop";

  public static final String LOOP_MULTI_INSTANCE = "LoopMultiInstance";
  public static final String LOOP_STANDARD = "LoopStandard";

  /**
   * Transitions with their condition and the condition's expression.
   */
  public static final String TRANSITIONS = "Transitions";
  public static final String TRANSITION = "Transition";
  public static final String CONDITION = "Condition";
  public static final String EXPRESSION = "Expression";

  /**
   * Message flows, associations, and message elements with their in and out forms.
   */
  public static final String MESSAGE_FLOWS = "MessageFlows";
  public static final String MESSAGE_FLOW = "MessageFlow";

  public static final String ASSOCIATIONS = "Associations";
  public static final String ASSOCIATION = "Association";
  public static final String MESSAGE = "Message";
  public static final String MESSAGE_IN = "MessageIn";
  public static final String MESSAGE_OUT = "MessageOut";

  /**
   * Participants with their type, followed by the applications a tool implementation can name.
   */
  public static final String PARTICIPANTS = "Participants";
  public static final String PARTICIPANT = "Participant";
  public static final String PARTICIPANT_TYPE = "ParticipantType";

  public static final String APPLICATIONS = "Applications";
  public static final String APPLICATION = "Application";

  /**
   * Properties and description elements.
   */
  public static final String PROPERTIES = "Properties";

  public static final String DESCRIPTION = "Description";

  /**
   * Extended attributes and extensions, followed by three more loop and compensation detail names.
   */
  public static final String EXTENDED_ATTRIBUTES = "ExtendedAttributes";
  public static final String EXTENDED_ATTRIBUTE = "ExtendedAttribute";
  public static final String IS_FOR_COMPENSATION_SPECIFIED = "IsForCompensationSpecified";
  public static final String LOOP_CONDITION = "LoopCondition";
  public static final String MI_CONDITION = "MI_Condition";
  public static final String COMPLEX_MI_FLOW_CONDITION = "ComplexMI_FlowCondition";
  public static final String EXTENSIONS = "Extensions";
}
