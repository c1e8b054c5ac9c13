/*
 * Holds the plain, unqualified element and attribute names used inside XMI.extension blocks, in
 * contrast to the dotted metamodel names of the sibling interfaces. The values cover diagram
 * geometry, behaviour and interaction details, Java code details, ORM and database schema data,
 * documentation, template bindings and extender identification. Several values are held under two
 * or more Java names, so a test against one of them also matches the others. Each field is a
 * compile-time constant, so using classes embed the value and must be recompiled after it changes.
 */
package uml.metamodel.names;

/**
 * The exported constants define the UML tags of various elements, attributes
 * and categories for the XMI.extensions.
 */
public interface ExtensionTags {
    /**
     * Written with upper-case XMI, whereas xmiExtender uses lower-case xmi; String comparison is
     * case-sensitive, so each value must stay exactly as spelled.
     */
    String xmiExtension = "XMI.extension";
    
    
    String graphicShape = "graphicShape";
    
    String constraintElement = "constraintElement";
    
    String constrainedElement = "constrainedElement";
    
    String typeModifier = "typeModifier";
    
    String genericType = "genericType";
    
    String model = "model";
    
    String taggedValueDefinitions = "taggedValueDefinitions";
    String taggedValueDefinition = "taggedValueDefinition";
    
    String stereotype = "stereotype";
    
    String htmlValue = "htmlValue";
    /**
     * Same value as htmlValue, so either constant matches the same tag.
     */
    String htmlValueAlt = "htmlValue";
    
    
    String baseType = "baseType";
    
    /**
     * typeValue further down holds the same word, and DiagramTags declares a field type with that
     * value too; a class implementing both interfaces must qualify type, since the unqualified
     * name is ambiguous and fails to compile.
     */
    String type = "type";
    String modelType = "modelType";
    
    String parent = "parent";
    @Deprecated
    String rank = "rank";
    String ucRank = "ucRank";
    String justification = "justification";
    String businessModel = "businessModel";
    String useCaseId = "useCaseId";
    String actorId = "actorId";
    
    String stepContainers = "stepContainers";
    
    String attributeLinks = "attributeLinks";
    String attributeLink = "attributeLink";
    String initialValue = "initialValue";
    /**
     * attributeDetail further down holds the same word; FoundationCoreTags also declares attribute
     * but with a dotted metamodel value, so qualify the name when both interfaces are in scope.
     */
    String attribute = "attribute";
    
    String returnTypeDocumentation = "returnTypeDocumentation";
    
    // code details tags
    String javaFinal = "javaFinal";
    String javaStatic = "javaStatic";
    String javaInterface = "javaInterface";
    String javaTransient = "javaTransient";
    String javaVolatile = "javaVolatile";
    String hasInterfaceStereotype = "hasInterfaceStereotype";
    
    // annotations
    String javaAnnotations = "javaAnnotations";
    String javaAnnotation = "javaAnnotation";
    
    // annotation properties
    String javaAnnotationProperties = "javaAnnotationProperties";
    String javaAnnotationProperty = "javaAnnotationProperty";
    
    String isDerived = "isDerived";
    String isVisible = "isVisible";
    
    String hasSetter = "hasSetter";
    String hasGetter = "hasGetter";
    
    String multiplicity = "multiplicity";
    /**
     * orderedTag and orderedFlag both hold ordered, so a lookup through either name meets the same
     * tag.
     */
    String orderedTag = "ordered";
    
    String abstraction = "abstraction";
    String realization = "realization";
    
    String indirectlyInstantiated = "indirectlyInstantiated";
    
    String swimLane = "swimLane";
    /**
     * Unlike most suffixed names in this interface, the digit here is part of the value, as it is
     * for transition2 and collaboration2; dropping it would change which tag is matched.
     */
    String activitySwimlane2 = "activitySwimlane2";
    String verticalPartitions = "verticalPartitions";
    String horizontalPartitions = "horizontalPartitions";
    /**
     * A bare word, distinct from the dotted value of ActivityGraphTags.partition2.
     */
    String partition = "partition";
    
    String subDiagrams = "subDiagrams";
    String subDiagram = "subDiagram";
    
    String transitionKind = "transitionKind";
    String replacedTransition = "replacedTransition";
    
    String system = "system";
    String nary = "nary";
    
    String structuredClass = "structuredClass";
    
    String signalReceipt = "signalReceipt";
    String signalSending = "signalSending";
    
    String objectFlow = "objectFlow";
    String controlFlow = "controlFlow";
    
    String generalDurationConstraint = "generalDurationConstraint";
    String constraint = "constraint";
    
    String activityObjectFlow = "activityObjectFlow";
    String selection = "selection";
    String transformation = "transformation";
    String multicast = "multicast";
    String multireceive = "multireceive";
    /**
     * The 3 appears only in the Java name and the value is plain guard; event3 and signalEvent2
     * likewise carry no digit in their values.
     */
    String guard3 = "guard";
    
    String weight = "weight";
    
    String leaf = "leaf";
    
    String visibility = "visibility";
    
    String transition2 = "transition2";
    
    String acceptEventAction = "acceptEventAction";
    
    String sendSignalAction = "sendSignalAction";
    
    String parameterSets = "parameterSets";
    String parameterSet = "parameterSet";
    String parameter = "parameter";
    
    /**
     * mustIsolateFlag further down holds the same word.
     */
    String mustIsolate = "mustIsolate";
    
    String trigger = "trigger";
    
    String active = "active";
    
    String stopped = "stopped";
    
    String multiObject = "multiObject";
    String orderedFlag = "ordered";
    String unique = "unique";
    
    String diagramId = "diagramId";
    String diagramName = "diagramName";
    
    String attributeDetail = "attribute";
    String number = "number";
    
    String returnValue = "returnValue";
    String asynchronous = "asynchronous";
    String branchParentMessage = "branchParentMessage";
    
    String iteration = "iteration";
    
    String recurrenceCondition = "recurrenceCondition";
    
    String script = "script";
    
    String durationHeight = "durationHeight";
    String relatedDiagram = "relatedDiagram";
    String frame = "frame";
    String captionBounds = "captionBounds";
    String pseudoState = "pseudoState";
    
    String decisionPoint = "decisionPoint";
    String effect = "effect";
    String language = "language";
    String precondition = "precondition";
    String postcondition = "postcondition";
    
    String body = "body";
    
    String singleExecution = "singleExecution";
    String readOnly = "readOnly";
    String reentrant = "reentrant";
    
    String parameters = "parameters";
    String activityParameter = "activityParameter";
    String parameterNodes = "parameterNodes";
    String activityParameterNode = "activityParameterNode";
    
    String activations = "activations";
    String activation = "activation";
    String from = "from";
    String to = "to";
    
    String concurrents = "concurrents";
    String concurrent = "concurrent";
    String event3 = "event";
    String eventType = "eventType";
    
    String expression = "expression";
    
    String signalEvent2 = "signalEvent";
    String callTrigger = "callTrigger";
    /**
     * DiagramTags.operation holds this same value, while FoundationCoreTags.operation is a dotted
     * name; a class implementing more than one of these interfaces must qualify operation, as must
     * be done for messages, text, attribute, expression and parameter.
     */
    String operation = "operation";
    
    String messageTrigger = "messageTrigger";
    String signalTrigger = "signalTrigger";
    String signal = "signal";
    
    String timeTrigger = "timeTrigger";
    
    String relative = "relative";
    String firstTime = "firstTime";
    
    String operator = "operator";
    String operands = "operands";
    String interactionOperand = "interactionOperand";
    String coveredLifelines = "coveredLifelines";
    String lifeline = "lifeline";
    
    String messages = "messages";
    String message = "message";
    String arguments = "arguments";
    String argument = "argument";
    
    String durationConstraint = "durationConstraint";
    String entryPoint = "entryPoint";
    String exitPoint = "exitPoint";
    String objectMultiplicity = "objectMultiplicity";
    String referenceAttribute = "referenceAttribute";
    String qualifier = "qualifier";
    String ownedPort = "ownedPort";
    String port = "port";
    String multiplicityDetail = "multiplicityDetail";
    
    String instanceSpecification = "instanceSpecification";
    /**
     * CommonBehaviorTags.link has the same Java name with a dotted value, so the two differ in
     * what they match.
     */
    String link = "link";
    String slots = "slots";
    String slot = "slot";
    String classifiers = "classifiers";
    String classifier = "classifier";
    String specification = "specification";
    String raisedExceptions = "raisedExceptions";
    
    String values = "values";
    /**
     * valueText further down holds the same word.
     */
    String value = "value";
    
    String expansionRegion = "expansionRegion";
    String mode = "mode";
    String variables = "variables";
    String expansionNodes = "expansionNodes";
    String expansionNode = "expansionNode";
    
    String upperBound = "upperBound";
    String isLeaf = "isLeaf";
    String direction = "direction";
    
    String apDirInput = "apDirInput";
    String apDirOutput = "apDirOutput";
    
    // clauses extension for a conditional node
    String clauses = "clauses";
    // a single clause
    String clause = "clause";
    /**
     * Same value as clause, so either constant matches a single clause tag.
     */
    String clauseAlt = "clause";
    String predecessorClauses = "predecessorClauses";
    String successorClauses = "successorClauses";
    String test = "test";
    String bodyOutput = "bodyOutput";
    String decider = "decider";
    
    String exceptionTypes = "exceptionTypes";
    String exceptionType = "exceptionType";
    String inStates = "inStates";
    String inState = "inState";
    
    String typeValue = "type";
    
    String ordering = "ordering";
    
    String collaborationOccurrence = "collaborationOccurrence";
    String collaboration2 = "collaboration2";
    
    String interruptibleActivityRegion = "interruptibleActivityRegion";
    String children = "children";
    String actionType = "actionType";
    String region = "region";
    String regions = "regions";
    
    String internalTransitions = "internalTransitions";
    
    String gate = "gate";
    String gates = "gates";
    
    String gateShapes = "gateShapes";
    String gateShape = "gateShape";
    
    String stateInvariant = "stateInvariant";
    String redefinedState = "redefinedState";
    String callBehaviorAction = "callBehaviorAction";

    /**
     * ORM dbCheckConstraint
     */
	String dbCheckConstraint = "dbCheckConstraint";
	/**
	 * ORM dbColumn
	 */
	String dbColumn = "dbColumn";
	/**
	 * ORM dbColumnUserType
	 */
	String dbColumnUserType = "dbColumnUserType";
	/**
	 * ORM dbForeignKey
	 */
	String dbForeignKey = "dbForeignKey";
	/**
	 * ORM dbForeignKeyConstraint
	 */
	String dbForeignKeyConstraint = "dbForeignKeyConstraint";
	/**
	 * ORM dbIndex
	 */
	String dbIndex = "dbIndex";
	/**
	 * ORM dbTable
	 */
	String dbTable = "dbTable";
	
	/**
	 * ORM db view
	 */
	String dbView = "dbView";
	/**
	 * ORM dbUniqueConstraint
	 */
	String dbUniqueConstraint = "dbUniqueConstraint";
    
    /**
     * constraintList further down holds the same value, and constraint and constraintRef likewise
     * share one.
     */
    String constraints = "constraints";
    String childrens = "childrens";
    /**
     * columnsList further down holds the same value.
     */
    String columns = "columns";
    String column = "column";
    String procedures = "procedures";
    String procedure = "procedure";
    
    String procedureParameter = "procedureParameter";
    String procedureResultSet = "procedureResultSet";
    
    /**
     * class is a Java keyword and cannot name a field, so the value is held under classRef.
     */
    String classRef = "class";
    /**
     * schemaDeprecated further down holds the same value; references through this name draw no
     * deprecation warning.
     */
    String schema = "schema";
    String procedureName = "procedureName";
    String returnClass = "returnClass";
    String returnAttribute = "returnAttribute";
    String returnResultSet = "returnResultSet";
    String returnParameters = "returnParameters";
    /**
     * typeNameRef further down holds the same value.
     */
    String typeName = "typeName";
    String dataType = "dataType";
    /**
     * Differs from dbtype in the ORM section only by case; exact, case-sensitive matching treats
     * them as two tags, so neither can stand for the other.
     */
    String dbType = "dbType";
    String dbTriggers = "dbTriggers";
    String dbTrigger = "dbTrigger";
    String createStatement = "createStatement";
    
    String ormAssociationDetail = "ormAssociationDetail";
    String ormAssociationEndDetail = "ormAssociationEndDetail";
    String ormAttributeDetail = "ormAttributeDetail";
    String ormClassDetail = "ormClassDetail";
    String ormNamedQuery = "ormNamedQuery";
    String ormOperationDetail = "ormOperationDetail";
    String ormQualifier = "ormQualifier";
    
    String namedQueries = "namedQueries";
    String attributes = "attributes";
    String ormQualifiers = "ormQualifiers";
    
    String timingFrame = "timingFrame";
    String timingFrameLifeline = "timingFrameLifeline";
    String timeUnit = "timeUnit";
    String stateCondition = "stateCondition";
    
    String timeInstance = "timeInstance";
    String timeMessage = "timeMessage";
    
    String references = "references";
    String reference = "reference";
    
    String description = "description";
    String url = "url";
    
    String comments = "comments";
    String comment = "comment";
    
    // documentation tags
    String summary = "summary";
    String author = "author";
    String date = "date";
    String documentation = "documentation";
    
    String modelTransition = "modelTransition";
    
    String fromLazyInitialzationOptions = "fromLazyInitialzationOptions";
    String toLazyInitialzationOptions = "toLazyInitialzationOptions";
    String cache = "cache";
    String persistable = "persistable";
    String formula = "formula";
    String collectionType = "collectionType";
    /**
     * ORM columnName (tag value)
     */
    String columnName = "columnName";
    /**
     * ORM foreignKeyModel (tag value)
     */
    String foreignKeyModel = "foreignKeyModel";
	String lazy = "lazy";
	String columnModel = "columnModel";
	String tableModel = "tableModel";
	String discriminatorValue = "discriminatorValue";
    String insertSQL = "insertSQL";
    String updateSQL = "updateSQL";
    String deleteSQL = "deleteSQL";
    String inheritanceStrategy = "inheritanceStrategy";
    /**
     * Same value as reference above, so either name matches the same tag.
     */
    String referenceEntry = "reference";
    String query = "query";
    String exception = "exception";
    
    String stream = "stream";
    
    /**
     * Same value as parameter above.
     */
    String parameterEntry = "parameter";
    
    String upperBounds = "upperBounds";
    
    String orderingKind = "orderingKind";
    String mustIsolateFlag = "mustIsolate";
    
    String testedFirst = "testedFirst";
    
    String assured = "assured";
    String determinate = "determinate";
    
    String variable = "variable";
    
    String variableMultiplicity = "variableMultiplicity";
    
    String structuredActivityNode = "structuredActivityNode";
    String sequenceNode = "sequenceNode";
    String loopNode = "loopNode";
    String conditionalNode = "conditionalNode";
    
    /**
     * Same value as constraints above.
     */
    String constraintList = "constraints";
    String max = "max";
    String min = "min";
    
    String roleName = "roleName";
    
    /**
     * Same value as multiplicity above.
     */
    String multiplicityRef = "multiplicity";
    
    /**
     * These codeDetails values differ from javaFinal and its neighbours, so the two sets never
     * match each other.
     */
    String codeDetailsFinal = "codeDetailsFinal";
    String codeDetailsNative = "codeDetailsNative";
    String codeDetailsSynchronized = "codeDetailsSynchronized";
    /**
     * Same value as modelType above.
     */
    String modelTypeRef = "modelType";
    String name = "name";
    String id = "id";
    /**
     * Same value as value above.
     */
    String valueText = "value";
    String idref = "idref";
    
    /**
     * Same value as expression above; FoundationCoreTags.expression shares the Java name but holds
     * a dotted value.
     */
    String expressionRef = "expression";
    
    String service = "service";
    String bahavior = "bahavior";
    String redefinedPort = "redefinedPort";
    String defaultValue = "defaultValue";
    String derived = "derived";
    String derivedUnion = "derivedUnion";
    /**
     * Same value as readOnly above.
     */
    String readOnlyFlag = "readOnly";
    /**
     * static is a Java keyword and cannot name a field, hence the Flag suffix; the value is the
     * keyword itself.
     */
    String staticFlag = "static";
    /**
     * Same value as leaf above, and different from isLeaf, whose value keeps the is prefix.
     */
    String leafFlag = "leaf";
    String feature = "feature";
    
    // ORM XMI type
    String foreignKeyConstraints = "foreignKeyConstraints";
    String columnUserTypes = "columnUserTypes";
    String checkConstraint = "checkConstraint";
    String dbtype = "dbtype";
    String nullable = "nullable";
    /**
     * Same value as unique above.
     */
    String uniqueFlag = "unique";
    String primaryKey = "primaryKey";
    String typeNameRef = "typeName";
    String length = "length";
    String scale = "scale";
    String idGenerator = "idGenerator";
    String idGeneratorKey = "idGeneratorKey";
    String syncType = "syncType";
    String foreignKey = "foreignKey";
    String refColumn = "refColumn";
    String attributeModelKey = "attributeModel";
    String identifying = "identifying";
    String fromMultiplicity = "fromMultiplicity";
    String toMultiplicity = "toMultiplicity";
    String fromPhrase = "fromPhrase";
    String toPhrase = "toPhrase";
    String relationshipEndModel = "relationshipEndModel";
    String indexColumn = "indexColumn";
    String columnsList = "columns";
    String constraintRef = "constraint";
    String cyleMexState = "cyleMexState";
    String discriminator = "discriminator";
    String classModel = "classModel";
    /**
     * Deprecation applies to this Java name only; schema above holds the same value without the
     * annotation.
     */
    @Deprecated
    String schemaDeprecated = "schema";
    String createStatementRef = "createStatement";
    String primaryKeyConstraintName = "primaryKeyConstraintName";
    String ddlClauses = "ddlClauses";
    /**
     * fromRef and toRef hold the same values as from and to above.
     */
    String fromRef = "from";
    String toRef = "to"; 
    String operatorType = "operatorType";
    
    String stimulus = "stimulus";
    String timeConstraint = "timeConstraint";
    /**
     * timeUnitRef and stateConditionRef hold the same values as timeUnit and stateCondition above.
     */
    String timeUnitRef = "timeUnit";
    String stateConditionRef = "stateCondition";
    String startTime = "startTime";
    String endTime = "endTime";
    
    // types for deployment diagrams
    String artifact = "artifact";
    String deploymentSpecification = "deploymentSpecification";
    String fileName = "fileName";
    
    String deploymentLocation = "deploymentLocation";
    String executionLocation= "executionLocation";
    
    String candidateItem = "candidateItem";
    /**
     * Same value as description above.
     */
    String candidateDescription = "description";
    /**
     * DiagramTags.text holds the same value; qualify when both interfaces are implemented.
     */
    String text = "text";
    String createdModel = "createdModel";
    String highlightColor = "highlightColor";
    String duplicateOf = "duplicateOf";
    
    String ignore = "ignore";
    String ignoreReason = "ignoreReason";
    String types = "types";
    
    // Template Parameters
    String templateParameterBindInfo = "templateParameterBindInfo";
    String details = "details";
    String templateParameterBindDetail = "templateParameterBindDetail";
    String wildcard = "wildcard";
       
    /**
     * Same value as arguments above.
     */
    String argumentsList = "arguments";
    
    // XMI.extender tags
    String xmiExtender = "xmi.extender";
    // known XMI extenders
    String visualParadigmName = "Visual Paradigm";
    String cyreVikName = "CyreVik UML";
    
    String dependentProjectModel = "dependentProjectModel";
    
    String qualityScore = "qualityScore";
    String qualityReason = "qualityReason";
    
    String referencedByDiagramIds = "referencedByDiagramIds";
    String referencedByModelAddresses = "referencedByModelAddresses";
}
