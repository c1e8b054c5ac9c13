/*
 * Collects the element names, attribute names and literal values that XMI reading code compares
 * against, each as a String constant on one interface, so every caller spells a name the same way.
 * The only reader shown is isVisualParadigm. It fetches the extender attribute, falls back to
 * xmi:Extender when the first lookup yields null, and compares the result with visualParadigmName.
 * The interface holds no mutable state and needs no call order, since every field is a
 * compile-time constant. Many constants carry identical text under different identifiers, so code
 * that compares values cannot tell such members apart.
 */
package io.uml.xmi;

/**
 * Fields declared in an interface are implicitly public, static and final, so the explicit
 * modifiers below change nothing, and any class can reach each constant as XmiTagNames followed by
 * its name. Each field is a constant variable set from a literal, so javac copies its text into
 * every class that uses it. After changing a value, recompile those classes too, or they keep the
 * old text.
 */
public interface XmiTagNames
{
	/**
	 * The namespace prefix and colon are part of the string itself. A comparison against this
	 * constant therefore needs the qualified form with that same prefix, not the bare local name.
	 */
	static final String xmiExtension = "xmi:Extension";
	/**
	 * This value is the same as qualifier further down. String.equals treats the two as one value,
	 * and so does ==, because equal string literals are interned to a single object.
	 */
	static final String qualifier2 = "qualifier";
	static final String graphicShape = "graphicShape";
	static final String taggedValueDefinitions = "taggedValueDefinitions";
	static final String taggedValueDefinition = "taggedValueDefinition";
	/**
	 * htmlValue and htmlValueRaw hold the same literal, so a test on either accepts exactly the
	 * same names. Moving a caller from one to the other changes nothing at run time.
	 */
	static final String htmlValue = "htmlValue";
	static final String htmlValueRaw = "htmlValue";
	static final String raisedExceptions = "raisedExceptions";
	static final String values = "values";
	static final String value2 = "value";
	static final String isRoot = "isRoot";
	static final String isDerived2 = "isDerived";
	static final String isVisible = "isVisble";
	static final String substitutable = "substitutable";
	static final String typeModifier = "typeModifier";
	static final String genericType = "genericType";
	static final String javaTransient = "javaTransient";
	static final String javaVolatile = "javaVolatile";
	static final String codeDetails = "codeDetails";
	static final String collaboration2 = "collaboration2";
	static final String collaborationOccurrence = "collaborationOccurrence";
	/**
	 * Marked deprecated, so each reference to rank draws a compiler warning, while its value still
	 * resolves normally. ucRank next to it holds different text, so the two are not
	 * interchangeable in a lookup.
	 */
	@Deprecated
	static final String rank = "rank";
	static final String ucRank = "ucRank";
	static final String justification = "justification";
	static final String businessModel = "businessModel";
	static final String hasSetter = "hasSetter";
	static final String hasGetter = "hasGetter";
	static final String useCaseId = "useCaseId";
	static final String actorId = "actorId";
	static final String stepContainers = "stepContainers";
	static final String bpProcedures = "bpProcedures";
	static final String testCaseSteps = "testCaseSteps";
	/**
	 * gate and gateSecondary are one literal, so whatever matches one matches the other.
	 */
	static final String gate = "gate";
	static final String gateSecondary = "gate";
	static final String referencedAttribute = "referencedAttribute";
	static final String qualifier = "qualifier";
	static final String indirectlyInstantiated = "indirectlyInstantiated";
	static final String isInitantiable = "isInitantiable";
	static final String internalTransition = "internalTransition";
	/**
	 * The identifier ends in 3, but the value is plain transition. transition2 below does keep its
	 * digit in the value, so go by the string and not by the identifier's suffix.
	 */
	static final String transition3 = "transition";
	static final String transition2 = "transition2";
	static final String regionInternalTransition = "regionInternalTransition";
	static final String replacedTransition = "replacedTransition";
	static final String expression = "expression";
	static final String eventParameter = "eventParameter";
	static final String pseudostate = "pseudostate";
	/**
	 * This value is shared with typeAlt, and both read as the single name type.
	 */
	static final String type2 = "type";
	static final String mustIsolate = "mustIsolate";
	static final String leaf = "leaf";
	static final String active = "active";
	static final String stopped = "stopped";
	/**
	 * ordered reappears as orderedFlag, unique as uniqueAlt, concurrent as concurrentAlt and
	 * attributeLink as attributeLinkAlt. Each pair resolves to one string, so editing only one
	 * member of a pair would split lookups that now agree.
	 */
	static final String ordered = "ordered";
	static final String multiObject = "multiObject";
	static final String unique = "unique";
	static final String concurrent = "concurrent";
	static final String attributeLink = "attributeLink";
	static final String condition = "condition";
	static final String target = "target";
	static final String script = "script";
	static final String scriptFormat = "scriptFormat";
	/**
	 * activation and activation2 are equal text; here the digit exists only in the identifier.
	 */
	static final String activation = "activation";
	static final String frame = "frame";
	static final String iteration = "iteration";
	static final String fromActivation = "fromActivation";
	static final String toActivation = "toActivation";
	static final String actionType = "actionType";
	static final String action2 = "action";
	static final String createAction = "createAction";
	static final String uninterpretedAction = "uninterpretedAction";
	static final String sequenceAction = "sequenceAction";
	static final String destroyAction = "destroyAction";
	static final String terminateAction = "terminateAction";
	static final String returnValue = "returnValue";
	static final String attribute = "attribute";
	static final String associationEnd = "associationEnd";
	static final String number = "number";
	static final String asynchronous = "asynshronous";
	static final String branchParentMessage = "branchParentMessage";
	static final String constraint = "constraint";
	static final String guardExpression = "guardExpression";
	static final String booleanExpression = "booleanExpression";
	static final String message2 = "message";
	static final String messageEnd = "messageEnd";
	static final String lifeline2 = "lifeline";
	static final String actor = "actor";
	static final String argument2 = "argument";
	static final String activityParameter = "activityParameter";
	static final String signalSending = "signalSending";
	static final String signalReceipt = "signalReceipt";
	/**
	 * state2 keeps the digit inside its value, unlike state just below. The two are distinct
	 * names, and an equals check for one never matches the other.
	 */
	static final String state2 = "state2";
	static final String state = "state";
	static final String concurrentState = "concurrentState";
	/**
	 * This follows the same pattern as state2: submachineState2 and submachineState differ in text
	 * by the trailing digit.
	 */
	static final String submachineState2 = "submachineState2";
	static final String submachineState = "submachineState";
	static final String dummyActivity = "dummyActivity";
	static final String copiedFrom = "copiedFrom";
	static final String model = "model";
	static final String component = "component";
	static final String subsystem = "subsystem";
	static final String system = "system";
	static final String appliedStereotype = "appliedStereotype";
	static final String baseType = "baseType";
	static final String subdiagram = "subdiagram";
	/**
	 * documentation3 and documentationText hold the same name. So do description3 with
	 * descriptionText, and reference with referenceLink.
	 */
	static final String documentation3 = "documentation";
	static final String returnTypeDocumentation = "returnTypeDocumentation";
	static final String taggedValue = "taggedValue";
	static final String stereotype2 = "stereotype";
	static final String realId = "realId";
	static final String references = "references";
	static final String reference = "reference";
	static final String description3 = "description";
	static final String url = "url";
	static final String comments2 = "comments";
	static final String comment2 = "comment";
	static final String author2 = "author";
	static final String date2 = "date";
	static final String summary2 = "summary";
	static final String documentationText = "documentation";
	static final String modelTransition = "modelTransition";
	static final String problemStatement = "problemStatement";
	static final String nary = "nary";
	static final String classTag = "class";
	static final String structuredClass = "structuredClass";
	/**
	 * This value is equal in text to javaFinalModifier further down.
	 */
	static final String javaFinal = "javaFinal";
	static final String javaStatic = "javaStatic";
	static final String javaInterface = "javaInterface";
	static final String hasInterfaceStereotype = "hasInterfaceStereotype";
	static final String javaAnnotations = "javaAnnotations";
	static final String javaAnnotation = "javaAnnotation";
	static final String javaAnnotationProperties = "javaAnnotationProperties";
	static final String javaAnnotationProperty = "javaAnnotationProperty";
	/**
	 * durationConstraint2 and durationConstraintRef are one value. timeUnit and stateCondition
	 * each appear under three identifiers further on.
	 */
	static final String durationConstraint2 = "durationConstraint";
	static final String instance2 = "instance";
	static final String swimlane2 = "swimlane";
	static final String event2 = "event";
	static final String eventType = "eventType";
	static final String trigger2 = "trigger";
	static final String effect2 = "effect";
	static final String dataValue = "dataValue";
	static final String diagram = "diagram";
	/**
	 * The diagramId text appears again as diagramIdRef, and a lookup by either finds the same
	 * attribute.
	 */
	static final String diagramId = "diagramId";
	static final String initialPseudostate = "initialPseudostate";
	static final String initialState = "initialState";
	static final String initialNode = "initialNode";
	static final String choice = "choice";
	static final String dynamicPoint = "dynamicPoint";
	static final String historyState = "historyState";
	static final String deepHistory = "deepHistory";
	static final String shadowHistory = "shadowHistory";
	static final String join = "join";
	static final String synchronizationBar = "synchronizationBar";
	static final String joinNode = "joinNode";
	static final String fork = "fork";
	static final String forkNode = "forkNode";
	/**
	 * finalState2 carries 2 in its value, so it differs from finalState on the next line, and a
	 * check against one never accepts the other.
	 */
	static final String finalState2 = "finalState2";
	static final String finalState = "finalState";
	static final String activityFinalNode = "activityFinalNode";
	static final String flowFinalNode = "flowFinalNode";
	static final String terminate = "terminate";
	static final String junction = "junction";
	static final String junctionPoint = "junctionPoint";
	static final String decisionPoint = "decisionPoint";
	static final String decisionNode = "decisionNode";
	static final String mergeNode = "mergeNode";
	static final String entryPoint2 = "entryPoint";
	static final String exitPoint2 = "exitPoint";
	static final String activityAction = "activityAction";
	static final String actionState = "actionState";
	static final String parameterSet = "parameterSet";
	static final String activityObjectFlow = "activityObjectFlow";
	static final String objectFlow = "objectFlow";
	static final String verticalPartition = "verticalPartition";
	static final String horizontalPartition2 = "horizontalPartition";
	static final String useCaseDescriptions = "useCaseDescriptions";
	static final String useCaseDescription = "useCaseDescription";
	static final String items5 = "items";
	static final String item3 = "item";
	static final String flowOfEventContainers = "flowOfEventContainers";
	static final String flowOfEventContainer = "flowOfEventContainer";
	static final String flowOfEvents = "flowOfEvents";
	static final String flowOfEvent = "flowOfEvent";
	static final String namedQueries = "namedQueries";
	static final String namedQuery = "namedQuery";
	static final String attributes = "attributes";
	static final String ormDetail = "ormDetail";
	static final String ormQualifiers = "ormQualifiers";
	static final String ormQualifier = "ormQualifier";
	static final String association2 = "association";
	static final String associationClass = "associationClass";
	static final String fromLazyInitialzationOptions = "fromLazyInitialzationOptions";
	static final String toLazyInitialzationOptions = "toLazyInitialzationOptions";
	static final String cache = "cache";
	static final String persistable = "persistable";
	static final String formula = "formula";
	static final String collectionType = "collectionType";
	static final String columnName = "columnName";
	static final String foreignKeyModel = "foreignKeyModel";
	static final String lazy = "lazy";
	static final String columnModel = "columnModel";
	static final String tableModel = "tableModel";
	static final String discriminatorValue = "discriminatorValue";
	static final String insertSQL = "insertSQL";
	static final String updateSQL = "updateSQL";
	static final String deleteSQL = "deleteSQL";
	static final String inheritanceStrategy = "inheritanceStrategy";
	/**
	 * referenceLink has the same text as reference above, so both identify one name.
	 */
	static final String referenceLink = "reference";
	static final String query = "query";
	static final String constraintElement = "constraintElement";
	static final String constrainedElement2 = "constrainedElement";
	/**
	 * isVisualParadigm reads this attribute only when the extender lookup comes back null. If
	 * extender is present with any other text, the fallback is skipped and this attribute is never
	 * consulted. Example: with extender absent and xmi:Extender set to the text of
	 * visualParadigmName, the method returns true. If extender holds some other name, the method
	 * returns false even when this attribute would have matched.
	 */
	static final String xmiExtender = "xmi:Extender";
	/**
	 * isVisualParadigm looks this attribute up first and passes null as the default to
	 * getAttribute. The null result is what triggers the fallback to xmiExtender.
	 */
	static final String extender = "extender";
	/**
	 * Like xmiExtension and xmiExtender, this value embeds the xmi prefix in its text.
	 */
	static final String xmiValue = "xmi:value";
	static final String parameter2 = "parameter";
	static final String prineVio = "prineVio";
	static final String dotnetCodeDetail = "dotnetCodeDetail";
	static final String cppDetail = "cppDetail";
	static final String codeSignature = "codeSignature";
	static final String javaParameterCodeDetail = "javaParameterCodeDetail";
	static final String dotNetParameterCodeDetail = "dotNetParameterCodeDetail";
	static final String cppParameterCodeDetail = "cppParameterCodeDetail";
	/**
	 * javaFinalModifier repeats the value of javaFinal, so the two cannot be told apart by their
	 * text.
	 */
	static final String javaFinalModifier = "javaFinal";
	static final String byReference = "byReference";
	static final String params = "params";
	static final String declarativeAttribute = "declarativeAttribute";
	static final String optional = "optional";
	static final String constModifier = "const";
	static final String codeTypeModifier = "codeTypeModifier";
	/**
	 * collaborationOccurrence2 repeats the text of collaborationOccurrence; the digit lives only
	 * in the identifier.
	 */
	static final String collaborationOccurrence2 = "collaborationOccurrence";
	static final String codeDetailsFinal = "codeDetailsFinal";
	static final String codeDetailsNative = "codeDetailsNative";
	static final String codeDetailsSynchronize = "codeDetailsSynchronize";
	/**
	 * modelType and modelTypeAlt are the same literal.
	 */
	static final String modelType = "modelType";
	static final String modelTypeAlt = "modelType";
	static final String tag = "tag";
	static final String modelValue = "modelValue";
	/**
	 * from and to are repeated later as fromAlt and toAlt, with identical values.
	 */
	static final String from = "from";
	static final String to = "to";
	static final String diagramName = "diagramName";
	static final String testedFirst = "testedFirst";
	static final String assured = "assured";
	static final String determinate = "determinate";
	static final String fromDiagramElement2 = "fromDiagramElement";
	static final String toDiagramElement2 = "toDiagramElement";
	/**
	 * direction2 shares its value with directionAlt further down.
	 */
	static final String direction2 = "direction";
	static final String apDirInput = "apDirInput";
	static final String apDirOutput = "apDirOutput";
	static final String behavior2 = "behavior";
	static final String expressionAlt = "expression";
	static final String weight2 = "weight";
	static final String redefinedState = "redefinedState";
	static final String checkConstraint = "checkConstraint";
	/**
	 * typeAlt equals type2, so a test written with either matches the same attribute.
	 */
	static final String typeAlt = "type";
	static final String nullable = "nullable";
	/**
	 * dbtype is entirely lower case, while dbType further down has a capital T. String.equals is
	 * case-sensitive, so these two constants match different names.
	 */
	static final String dbtype = "dbtype";
	static final String columnUserTypes = "columnUserTypes";
	static final String foreignKeyConstraints = "foreignKeyConstraints";
	static final String primaryKey = "primaryKey";
	static final String typeName = "typeName";
	static final String length = "length";
	static final String scale = "scale";
	static final String idGenerator = "idGenerator";
	static final String idGeneratorKey = "idGeneratorKey";
	static final String idGeneratorKeyModel = "idGeneratorKeyModel";
	static final String syncType = "syncType";
	static final String foreignKey = "foreignKey";
	static final String refColumn = "refColumn";
	static final String attributeModel = "attributeModel";
	static final String identifying = "identifying";
	static final String fromMultiplicity = "fromMultiplicity";
	static final String toMultiplicity = "toMultiplicity";
	static final String fromPhrase = "fromPhrase";
	static final String toPhrase = "toPhrase";
	static final String relationshipEndModel = "relationshipEndModel";
	static final String indexColumn = "indexColumn";
	static final String columns = "columns";
	/**
	 * constraintRef repeats the text of constraint, so both match one name.
	 */
	static final String constraintRef = "constraint";
	static final String cyleMexState = "cyleMexState";
	static final String discriminator = "discriminator";
	static final String classModel = "classModel";
	/**
	 * schema is deprecated, yet schemaAlt carries the same text without the annotation. Switching
	 * a caller to schemaAlt silences the warning and still matches exactly the same names.
	 */
	@Deprecated
	static final String schema = "schema";
	static final String createStatement = "createStatement";
	static final String primaryKeyConstraintName = "primaryKeyConstraintName";
	static final String ddlClauses = "ddlClauses";
	static final String defaultValue2 = "defaultValue";
	static final String operatorType = "operatorType";
	static final String stimulus = "stimulus";
	static final String timeConstraint = "timeConstraint";
	/**
	 * timeUnit2, timeUnitRef and timeUnitElement share one value. stateCondition2 likewise shares
	 * its text with stateConditionRef and stateConditionElement.
	 */
	static final String timeUnit2 = "timeUnit";
	static final String stateCondition2 = "stateCondition";
	static final String startTime = "startTime";
	static final String endTime = "endTime";
	static final String templateName = "templateName";
	static final String sequenceDiagram = "sequenceDiagram";
	static final String sequenceNumber = "sequenceNumber";
	static final String allowRename = "allowRename";
	/**
	 * eventTypeAlt duplicates the value of eventType.
	 */
	static final String eventTypeAlt = "eventType";
	static final String nameWidth = "nameWidth";
	static final String valueWidth = "valueWidth";
	static final String inputHeader = "inputHeader";
	static final String inputWidth = "inputWidth";
	static final String responseHeader = "responseHeader";
	static final String respondWidth = "respondWidth";
	static final String rowHeight = "rowHeight";
	static final String generalDurationConstraint = "generalDurationConstraint";
	static final String guard2 = "guard";
	/**
	 * This has the same text as activation above.
	 */
	static final String activation2 = "activation";
	static final String attributeLinkAlt = "attributeLink";
	static final String concurrentAlt = "concurrent";
	static final String anchor = "anchor";
	static final String swimlaneAlt = "swimlane";
	static final String parameterSetAlt = "parameterSet";
	/**
	 * activitySwimlane2 keeps its digit in the value, so it does not equal the swimlane text held
	 * by swimlane2 and swimlaneAlt.
	 */
	static final String activitySwimlane2 = "activitySwimlane2";
	static final String activityEdgeConnector = "activityEdgeConnector";
	static final String callBehaviorActionType = "callBehaviorActionType";
	static final String structuredActivityNode = "structuredActivityNode";
	static final String sequenceNode = "sequenceNode";
	static final String loopNode = "loopNode";
	static final String conditionalNode = "conditionalNode";
	static final String multiplicityDetail = "multiplicityDetail";
	static final String multiplicity2 = "multiplicity";
	static final String orderedFlag = "ordered";
	static final String uniqueAlt = "unique";
	static final String clauses = "clauses";
	/**
	 * clause and clauseAlt on the next line are one literal.
	 */
	static final String clause = "clause";
	static final String clauseAlt = "clause";
	static final String predecessorClauses = "predecessorClauses";
	static final String successorClauses = "successorClauses";
	static final String test = "test";
	static final String body2 = "body";
	static final String bodyOutput = "bodyOutput";
	static final String decider = "decider";
	static final String initialValue = "initialValue";
	static final String attributeAlt = "attribute";
	static final String dbCheckConstraint = "dbCheckConstraint";
	static final String dbColumn = "dbColumn";
	static final String dbColumnUserType = "dbColumnUserType";
	static final String dbForeignKey = "dbForeignKey";
	static final String dbForeignKeyConstraint = "dbForeignKeyConstraint";
	static final String dbIndex = "dbIndex";
	static final String dbTable = "dbTable";
	static final String dbView = "dbView";
	static final String dbUniqueConstraint = "dbUniqueConstraint";
	static final String constraints = "constraints";
	static final String childrens = "childrens";
	/**
	 * columnsAlt equals columns, so either can be used in a lookup with the same result.
	 */
	static final String columnsAlt = "columns";
	static final String column = "column";
	static final String procedureContainer = "procedureContainer";
	static final String procedure = "procedure";
	static final String procedureParameter = "procedureParameter";
	static final String procedureResultSet = "procedureResultSet";
	static final String schemaAlt = "schema";
	static final String procedureName = "procedureName";
	static final String returnClass = "returnClass";
	static final String returnAttribute = "returnAttribute";
	static final String returnResultSet = "returnResultSet";
	static final String returnParameters = "returnParameters";
	/**
	 * parameterAlt equals parameter2. typeNameAlt and createStatementAlt just below also repeat
	 * values defined earlier.
	 */
	static final String parameterAlt = "parameter";
	static final String typeNameAlt = "typeName";
	static final String dataType = "dataType";
	/**
	 * This capitalised form is the one that differs from dbtype. Keep the two separate wherever
	 * case-sensitive matching is used.
	 */
	static final String dbType = "dbType";
	static final String dbTriggerContainer = "dbTriggerContainer";
	static final String dbTrigger = "dbTrigger";
	static final String createStatementAlt = "createStatement";
	static final String crcCard = "crcCard";
	static final String superClasses = "superClasses";
	static final String subClasses = "subClasses";
	static final String crcAttribute = "crcAttribute";
	static final String crcReponsibility = "crcReponsibility";
	static final String collaborator = "collaborator";
	static final String ormAssociationDetail = "ormAssociationDetail";
	static final String ormAssociationEndDetail = "ormAssociationEndDetail";
	static final String ormAttributeDetail = "ormAttributeDetail";
	static final String ormClassDetail = "ormClassDetail";
	static final String ormNamedQuery = "ormNamedQuery";
	static final String ormOperationDetail = "ormOperationDetail";
	/**
	 * ormQualifierAlt equals ormQualifier, so both refer to one name.
	 */
	static final String ormQualifierAlt = "ormQualifier";
	static final String timingFrame2 = "timingFrame";
	static final String timingFrameLifeline2 = "timingFrameLifeline";
	static final String timeUnitRef = "timeUnit";
	static final String stateConditionRef = "stateCondition";
	static final String timeInstance2 = "timeInstance";
	static final String timeMessage = "timeMessage";
	static final String durationConstraintRef = "durationConstraint";
	static final String timeUnits2 = "timeUnits";
	static final String timeUnitElement = "timeUnit";
	static final String lifelines2 = "lifelines";
	static final String stateConditions2 = "stateConditions";
	static final String stateConditionElement = "stateCondition";
	/**
	 * This value starts with an upper-case letter, unlike most values here. A case-sensitive
	 * comparison will not match the same word written with a lower-case first letter.
	 */
	static final String candidateItem = "CandidateItem";
	static final String descriptionText = "description";
	static final String text = "text";
	static final String htmlText2 = "htmlText";
	static final String createdModel = "createdModel";
	static final String highlightColor = "highlightColor";
	static final String duplicateOf = "duplicateOf";
	static final String ignore = "ignore";
	static final String ignoreReason = "ignoreReason";
	/**
	 * This value is also capitalised, so it must be compared with its exact capitalisation.
	 */
	static final String diagramOverview = "DiagramOverview";
	static final String bpmnId = "bpmnId";
	/**
	 * The BP-prefixed values from here on begin with capitals and must match exactly that way.
	 * Attribute names between them, such as participant or blackBox, start in lower case.
	 */
	static final String bpPool = "BPPool";
	static final String participant = "participant";
	static final String blackBox = "blackBox";
	static final String bpLane = "BPLane";
	static final String parentLane = "parentLane";
	static final String bpProcess = "BPProcess";
	static final String bpTask = "BPTask";
	static final String taskType = "taskType";
	static final String compensation = "compensation";
	static final String bpDataObject = "BPDataObject";
	static final String requiredForStart = "requiredForStart";
	static final String producedAtCompletion = "producedAtCompletion";
	static final String possibleStates = "possibleStates";
	static final String bpTextAnnotation = "BPTextAnnotation";
	static final String bpGateway = "BPGateway";
	static final String gatewayType = "gatewayType";
	static final String bpEndEvent = "BPEndEvent";
	static final String result2 = "result";
	static final String bpIntermediateEvent = "BPIntermediateEvent";
	static final String bpStartEvent = "BPStartEvent";
	static final String bpSubProcess = "BPSubProcess";
	static final String subProcessType = "subProcessType";
	static final String transaction = "transaction";
	static final String isTransaction = "isTransaction";
	static final String diagramIdRef = "diagramId";
	static final String expandedDiagramContent = "expandedDiagramContent";
	static final String bpProperty = "BPProperty";
	static final String correlation = "correlation";
	/**
	 * The gateway variants share the BPGateway stem but are full, separate strings. With equals,
	 * bpGateway does not match BPGatewayOR or any other variant.
	 */
	static final String bpGatewayOr = "BPGatewayOR";
	static final String bpGatewayAnd = "BPGatewayAND";
	static final String bpGatewayComplex = "BPGatewayComplex";
	static final String bpGatewayEventBasedXor = "BPGatewayEventBasedXOR";
	static final String bpGatewayDataBasedXor = "BPGatewayDataBasedXOR";
	static final String gates = "gates";
	static final String defaultGate = "defaultGate";
	static final String incomingCondition = "incomingCondition";
	static final String outgoingCondition = "outgoingCondition";
	static final String instantiate = "instantiate";
	static final String bpGate = "BPGate";
	static final String outgoingSequenceFlow = "outgoingSequenceFlow";
	static final String bpSequenceFlow = "BPSequenceFlow";
	static final String conditionExpression = "conditionExpression";
	static final String conditionType = "conditionType";
	static final String quantity = "quantity";
	/**
	 * fromAlt and toAlt repeat from and to exactly.
	 */
	static final String fromAlt = "from";
	static final String toAlt = "to";
	static final String bpMessageFlow = "BPMessageFlow";
	static final String fromEmbeddedProcessElementViewId = "fromEmbeddedProcessElementViewId";
	static final String toEmbeddedProcessElementViewId = "toEmbeddedProcessElementViewId";
	static final String bpAssociation = "BPAssociation";
	/**
	 * directionAlt repeats the value held by direction2.
	 */
	static final String directionAlt = "direction";
	static final String bpMessage = "BPMessage";
	static final String loopType = "loopType";
	static final String startQuantity = "startQuantity";
	static final String ioRules = "ioRules";
	static final String suppressJoinFailure = "suppressJoinFailure";
	static final String enableInstanceCompensation = "enableInstanceCompensation";
	static final String inputSets = "inputSets";
	static final String outputSets = "outputSets";
	static final String properties = "properties";
	static final String processType = "processType";
	static final String status = "status";
	static final String assignments = "assignments";
	static final String categories = "categories";
	static final String bpInput = "BPInput";
	static final String inputs = "inputs";
	static final String bpOutput = "BPOutput";
	static final String outputs = "outputs";
	static final String bpGroup = "BPGroup";
	static final String bpLoopStandard = "BPLoopStandard";
	static final String loopCondition = "loopCondition";
	static final String loopCounter = "loopCounter";
	static final String loopMaximum = "loopMaximum";
	static final String testTime = "testTime";
	static final String bpLoopMultiInstance = "BPLoopMultiInstance";
	static final String ordering2 = "ordering";
	static final String bpMiOrderingSequential = "BPMIOrderingSequential";
	static final String bpMiOrderingParallel = "BPMIOrderingParallel";
	static final String flowCondition = "flowCondition";
	static final String bpMiFlowConditionOne = "BPMIFlowConditionOne";
	static final String bpMiFlowConditionAll = "BPMIFlowConditionAll";
	static final String bpMiFlowConditionComplex = "BPMIFlowConditionComplex";
	static final String bpServiceTask = "BPServiceTask";
	static final String inMessage = "inMessage";
	static final String outMessage = "outMessage";
	static final String bpReceiveTask = "BPReceiveTask";
	static final String bpSendTask = "BPSendTask";
	static final String bpUserTask = "BPUserTask";
	static final String performers = "performers";
	static final String implementation = "implementation";
	static final String bpManualTask = "BPManualTask";
	static final String bpReferenceTask = "BPReferenceTask";
	static final String bpScriptTask = "BPScriptTask";
	/**
	 * bpReferenceTaskAlt has the same text as bpReferenceTask two lines up.
	 */
	static final String bpReferenceTaskAlt = "BPReferenceTask";
	static final String taskRef = "taskRef";
	static final String bpMessageResult = "BPMessageResult";
	static final String bpMessageTrigger = "BPMessageTrigger";
	static final String bpErrorResult = "BPErrorResult";
	static final String bpErrorTrigger = "BPErrorTrigger";
	static final String errorCode = "errorCode";
	static final String bpCancelResult = "BPCancelResult";
	static final String bpCancelTrigger = "BPCancelTrigger";
	static final String bpCompensationResult = "BPCompansationResult";
	static final String bpCompensationTrigger = "BPCompansationTrigger";
	static final String activity = "activity";
	static final String bpLinkResult = "BPLinkResult";
	static final String bpLinkTrigger = "BPLinkTrigger";
	static final String processRef = "processRef";
	static final String linkId = "linkId";
	static final String bpTerminateResult = "BPTerminateResult";
	static final String bpMultipleResult = "BPMultipleResult";
	static final String bpMultipleTrigger = "BPMultipleTrigger";
	static final String results = "results";
	static final String triggers = "triggers";
	static final String bpTimerTrigger = "BPTimerTrigger";
	static final String timeDate = "timeDate";
	static final String timeCycle = "timeCycle";
	static final String bpRuleTrigger = "BPRuleTrigger";
	static final String rule = "rule";
	static final String bpEmbeddedSubProcess = "BPEmbeddedSubProcess";
	static final String adHoc = "adHoc";
	static final String adHocCompletionCondition = "adHocCompletionCondition";
	static final String adHocOrdering = "adHocOrdering";
	static final String bpIndependentSubProcess = "BPIndependentSubProcess";
	static final String inputProperties = "inputProperties";
	static final String outputProperties = "outputProperties";
	static final String diagramRefId = "diagramRefId";
	static final String bpReferenceSubProcess = "BPReferenceSubProcess";
	static final String subProcessRef = "subProcessRef";
	static final String bpTransaction = "BPTransaction";
	static final String transactionId = "transactionId";
	static final String protocol = "protocol";
	static final String method = "method";
	/**
	 * implementationAlt equals implementation, so either accepts the same name.
	 */
	static final String implementationAlt = "implementation";
	static final String bpImplOther = "BPImpltOther";
	static final String bpImplWebService = "BPImplWebService";
	static final String operation = "operation";
	static final String interface2 = "interface";
	static final String bpParticipant = "BPParticipant";
	static final String bpRoleParticipant = "BPRoleParticipant";
	static final String role2 = "role";
	static final String bpEntityParticipant = "BPEntityParticipant";
	static final String entity = "entity";
	static final String bpRole = "BPRole";
	static final String bpEntity = "BPEntity";
	static final String bpRule = "BPRule";
	static final String bpAssignment = "BPAssignment";
	static final String assignTime = "assignTime";
	/**
	 * Requirement and the constants after it, such as TestCase, Satisfy, Verify and the RQ values,
	 * are capitalised, so matching with equals needs that case.
	 */
	static final String requirement = "Requirement";
	static final String requirementId = "requirementId";
	static final String source3 = "source";
	static final String kind3 = "kind";
	static final String verifyMethod = "verifyMethod";
	static final String risk = "risk";
	static final String requirementModel = "RequirementModel";
	static final String testCase = "TestCase";
	static final String requirementDerive = "RequirementDerive";
	static final String satisfy = "Satisfy";
	static final String verify = "Verify";
	static final String rqRefine = "RQRefine";
	static final String rqTrace = "RQTrace";
	/**
	 * The uml: prefix belongs to these data-flow values. They equal only the prefixed text, never
	 * the bare name after the colon.
	 */
	static final String umlDfDataStore = "uml:DFDataStore";
	static final String dfid = "dfid";
	static final String umlDfExternalEntity = "uml:DFExternalEntity";
	static final String umlDfDataFlow = "uml:DFDataFlow";
	static final String umlDfProcess = "uml:DFProcess";
	static final String location = "location";
	static final String decomposedDiagramId = "decomposedDiagramId";
	/**
	 * This value carries the same uml: prefix in its text as the data-flow values.
	 */
	static final String umlInteractionOverview = "uml:InteractionOverview";
	static final String precondition2 = "precondition";
	static final String postcondition2 = "postcondition";
	static final String reentrant = "reentrant";
	static final String types = "types";
	static final String templateParameterBindInfo = "templateParameterBindInfo";
	static final String details = "details";
	static final String templateParameterBindDetail = "templateParameterBindDetail";
	static final String wildcard = "wildcard";
	static final String arguments = "arguments";
	/**
	 * argumentsAlt and arguments on the line above are the same literal.
	 */
	static final String argumentsAlt = "arguments";
	static final String genericConnector = "GenericConnector";
	/**
	 * valueAlt equals value2, so both match one name.
	 */
	static final String valueAlt = "value";
	static final String idref = "idref";
	static final String id = "id";
	/**
	 * The digit appears only in the identifier; the value is plain name.
	 */
	static final String name10 = "name";
	/**
	 * isVisualParadigm calls equals on this constant with the extender text as the argument. A
	 * null extender value therefore yields false rather than an exception. The method also accepts
	 * one longer literal written inline, which is not among these constants. Example: an extender
	 * value equal to this text returns true at the first comparison.
	 */
	static final String visualParadigmName = "Visual Paradigm";
	/**
	 * This holds another tool-name text beside visualParadigmName, but isVisualParadigm never
	 * compares against it.
	 */
	static final String cyreVikUmlName = "CyreVik UML";
	static final String htmlBody = "htmlBody";
	static final String dummyModel = "dummyModel";
	static final String dependentProjectModel = "dependentProjectModel";
	static final String qualityScore = "qualityScore";
	static final String qualityReason = "qualityReason";
	/**
	 * referencedByDiagramIds and referencedByModelAddresses are distinct values and share no text
	 * with diagramId or diagramIdRef.
	 */
	static final String referencedByDiagramIds = "referencedByDiagramIds";
	static final String referencedByModelAddresses = "referencedByModelAddresses";
	static final String javaAnnotationToEAnnotation = "javaAnnotationToEAnnotation";
}
