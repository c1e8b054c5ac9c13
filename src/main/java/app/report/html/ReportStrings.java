/*
 * Translated labels for report text. Each label is looked up once through ExportMessages.translate
 * when the class is first initialised and then kept in a static final field, so a later lookup
 * giving a different result is not reflected here. Callers that need a fresh translation can call
 * ExportMessages.translate directly. A few fields are aliases that reuse another field's value
 * instead of doing a second lookup.
 */
package app.report.html;

import app.diagram.state.ExportMessages;

/**
 * Please use ExportMessages to retrieve string directly
 * 
 * @deprecated
 */
@Deprecated
public class ReportStrings {
	
	/**
	 * Fields are initialised in textual order. An exception thrown by translate here would surface
	 * as ExceptionInInitializerError on the first use of the class.
	 */
	public static final String ACTION = translate("Action");
	
	public static final String ACTOR_INPUT = translate("Actor Input");
	
	/**
	 * Singular and plural labels are separate keys, each translated on its own rather than derived
	 * from the other.
	 */
	public static final String ACTIVITY_PARAMETER = translate("Activity Parameter");
	public static final String ACTIVITY_PARAMETERS = translate("Activity Parameters");
	public static final String ACTIVITY_PARTITION = translate("Activity Partition");
	public static final String ACTIVITY_PARTITIONS = translate("Activity Partitions");
	
	public static final String ASSIGNMENT = translate("Assignment");
	public static final String ASSIGNMENTS = translate("Assignments");
	public static final String ATTRIBUTE = translate("Attribute");
	public static final String ATTRIBUTE_LINKS = translate("Attribute Links");
	public static final String ATTRIBUTES = translate("Attributes");
	
	public static final String CANDIDATE_CLASSES = translate("Candidate Classes");
	public static final String CATEGORIES = translate("Categories");
	public static final String COLLABORATOR = translate("Collaborator");
	public static final String COMMENTS = translate("Comments");
	public static final String CONSTRAINT = translate("Constraint");
	public static final String CONSTRAINTS = translate("Constraints");
	public static final String CHILDREN = translate("Children");
	
	public static final String DECOMPOSED_DIAGRAM = translate("Decomposed Diagram");
	public static final String DEFERRABLE_TRIGGERS = translate("Deferrable Triggers");
	public static final String DIAGRAM = translate("Diagram");
	/**
	 * The key is passed as written, as one word without a space, unlike the other multi-word keys.
	 */
	public static final String COMMUNICATION_DIAGRAM = translate("CommunicationDiagram");
	public static final String DO_ACTIVITY = translate("Do Activity");
	public static final String DESCRIPTION = translate("Description");
	
	public static final String CLASS = translate("Class");
	public static final String CLASSIFIER = translate("Classifier");
	public static final String CLASSIFIERS = translate("Classifiers");
	public static final String COLUMNS = translate("Columns");
	public static final String COLUMNS_SUMMARY = translate("Columns Summary");
	/**
	 * Alias holding the same string as COLUMNS_SUMMARY. It must be declared after that field,
	 * because a static initialiser cannot read a later field by its simple name.
	 */
	public static final String COLUMN_SUMMARY = COLUMNS_SUMMARY;
	public static final String COLUMN_DETAILS = translate("Column Details");
	public static final String COLUMN = translate("Column");
	public static final String CONTAINED_ELEMENTS = translate("Contained Elements");
	/**
	 * Alias reusing the translation of CONTAINED_ELEMENTS, so the two labels always agree.
	 */
	public static final String ELEMENTS_CONTAINED = CONTAINED_ELEMENTS;
	public static final String DOCUMENTATION = translate("Documentation");
	public static final String COVERED_LIFELINES = translate("Covered LifeLines");
	
	public static final String DATA_TYPE = translate("Data type");
	
	public static final String EJB_CLASS_CODE_DETAIL = translate("EJB Class Code Detail");
	public static final String EJB_CODE_DETAIL = translate("EJB Code Detail");
	public static final String ENTRY = translate("Entry");
	public static final String EVENT_TYPE = translate("Event Type");
	public static final String EXTENSION_POINT = translate("Extension Point");
	public static final String EXTENSION_POINTS = translate("Extension Points");
	public static final String EXIT = translate("Exit");
	
	public static final String FROM = translate("From");
	
	public static final String GATE = translate("Gate");
	public static final String GATES = translate("Gates");
	public static final String GATEWAY_TYPE = translate("Gateway Type");
	public static final String GETTER = translate("Getter");
	
	public static final String INDEX = translate("Index");
	public static final String INDICES = translate("Indices");
	public static final String INITIAL_VALUE = translate("Initial Value");
	public static final String INPUT_SETS = translate("Input Sets");
	public static final String INPUT_SET = translate("Input Set");
	/**
	 * The key is passed as the single word "InStates".
	 */
	public static final String IN_STATES = translate("InStates");
	public static final String INTERACTION_OPERANDS = translate("Interaction Operands");
	public static final String IO_RULES = translate("IO Rules");
	
	public static final String JUSTIFICATION = translate("Justification");
	
	public static final String MAPPED_ATTRIBUTE = translate("Mapped Attribute");
	public static final String MAPPED_CLASS = translate("Mapped Class");
	public static final String MAPPED_COLUMN = translate("Mapped Column");
	public static final String MAPPED_TABLE = translate("Mapped Table");
	
	public static final String NAME = translate("Name");
	public static final String NULLABLE = translate("Nullable");
	
	public static final String ORM_CLASS_DETAIL = translate("ORM Class Detail");
	
	public static final String OPERATIONS = translate("Operations");
	public static final String OUTPUT_SET = translate("Output Set");
	public static final String OUTPUT_SETS = translate("Output Sets");
	
	public static final String PARAMETER = translate("Parameter");
	public static final String PARAMETERS = translate("Parameters");
	public static final String PROCESS = translate("Process");
	public static final String PROCESS_DIAGRAM = translate("Process Diagram");
	public static final String PROPERTY = translate("Property");
	public static final String PROPERTIES = translate("Properties");
	
	public static final String RANK = translate("Rank");
	public static final String REFERENCE = translate("Reference");
	public static final String REFERENCES = translate("References");
	/**
	 * Alias reusing the translation of REFERENCES, so the header and the label always agree.
	 */
	public static final String REFERENCES_HEADER = REFERENCES;
	public static final String RELATIONSHIPS = translate("Relationships");
	public static final String RESIDENT_COMPONENTS = translate("Resident Components");
	public static final String RESPONSIBILITIES = translate("Responsibilities");
	public static final String RESULT = translate("Result");
	/**
	 * Lowercase key, looked up separately from CLASSIFIER's "Classifier", so the two translations
	 * can differ.
	 */
	public static final String CLASSIFIER_KEY = translate("classifier");
	/** The scope value of a static (classifier scope) member. */
	public static final String STATIC_SCOPE_VALUE = CLASSIFIER_KEY;
	
	public static final String SEQUENCE_FLOW = translate("Sequence Flow");
	public static final String SETTER = translate("Setter");
	public static final String SLOTS = translate("Slots");
	public static final String SLOT = translate("Slot");
	public static final String STEREOTYPE = translate("Stereotype");
	public static final String STEREOTYPES = translate("Stereotypes");
	public static final String STORED_PROCEDURES = translate("Stored Procedures");
	public static final String PROCEDURES = translate("Procedures");
	public static final String SUB_DIAGRAMS = translate("Sub Diagrams");
	public static final String SUB_PROCESS_TYPE = translate("Sub-Process Type");
	public static final String SUMMARY = translate("Summary");
	public static final String SYSTEM_RESPONSE = translate("System Response");
	
	public static final String TABLE_OF_CONTENTS = translate("Table of Contents");
	public static final String TABLE_OF_FIGURES = translate("Table of Figures");
	public static final String TAGGED_VALUE = translate("Tagged Value");
	public static final String TAGGED_VALUES = translate("Tagged Values");
	public static final String TASK_TYPE = translate("Task Type");
	public static final String TEMPLATE_PARAMETER = translate("Template Parameter");
	public static final String TEMPLATE_PARAMETERS = translate("Template Parameters");
	public static final String TEXT = translate("Text");
	public static final String TO = translate("To");
	public static final String TRIGGER = translate("Trigger");
	public static final String TYPE = translate("Type");
	
	public static final String UNNAMED = translate("Unnamed");
	public static final String USE_CASE_DESCRIPTION = translate("Use Case Description");
	public static final String USE_CASE_DESCRIPTIONS = translate("Use Case Descriptions");
	public static final String USE_CASE_NAME = translate("Use Case Name");
	public static final String USE_CASE_SCHEDULING = translate("Use Case Scheduling");
	
	public static final String VALUE = translate("Value");
	public static final String VARIABLE = translate("Variable");
	public static final String VARIABLES = translate("Variables");
	
	public static final String XML_SCHEMA = translate("XML Schema");
	
	
	/**
	 * Delegates straight to ExportMessages.translate with no caching; each call does a fresh
	 * lookup, unlike the fields above.
	 */
	public static String translate(String string) {
		return ExportMessages.translate(string);
	}
}
