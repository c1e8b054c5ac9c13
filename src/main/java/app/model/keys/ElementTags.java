/*
 * Collects string constants in one interface, mostly as pairs of a plural value such as "classes"
 * and a singular one such as "class". These are followed by single-word property values and then,
 * from keyDiagrams on, a parallel set carrying a "diagram" prefix. All values are lowercase, with
 * the words run together and no separators. Each field is initialised with a constant expression,
 * so Java inlines its value into every class that reads it; changing a value here means
 * recompiling those classes as well.
 */
package app.model.keys;

public interface ElementTags
{
  /**
   * keyModel stands alone with no plural partner, and the pairs start right after it. As in any
   * interface, each field is implicitly public, static and final, so the explicit modifiers here
   * change nothing.
   */
  public static final String keyModel = "model";    
  /**
   * In most pairs the singular is the plural less its final "s". "classes" to "class" drops "es"
   * instead, and keyActivities/keyActivity and keyDependencies/keyDependency change "ies" to "y",
   * so the singular cannot be derived by trimming one letter.
   */
  public static final String keyClasses = "classes";    
  public static final String keyClass = "class";        
  public static final String keyAttributes = "attributes";    
  public static final String keyAttribute = "attribute";        
  public static final String keyOperations = "operations";    
  public static final String keyOperation = "operation";        
  public static final String keyParameters = "parameters";    
  public static final String keyParameter = "parameter";        
  /**
   * Compound names keep the words fused in the value, so keyNaryAssociations is
   * "naryassociations"; the camel case of the Java name never carries into the string.
   */
  public static final String keyNaryAssociations = "naryassociations";    
  public static final String keyNaryAssociation = "naryassociation";        
  public static final String keyPackages = "packages";    
  public static final String keyPackage = "package";        
  public static final String keyActors = "actors";    
  public static final String keyActor = "actor";        
  public static final String keyUseCases = "usecases";    
  public static final String keyUseCase = "usecase";        
  /**
   * The value "associations" also occurs inside "naryassociations" and "diagramassociations", so a
   * substring test for it would match all three keys, while an exact comparison matches only this
   * one.
   */
  public static final String keyAssociations = "associations";    
  public static final String keyAssociation = "association";        
  public static final String keyGeneralizations = "generalizations";    
  public static final String keyGeneralization = "generalization";        
  public static final String keyDependencies = "dependencies";    
  public static final String keyDependency = "dependency";        
  /**
   * keyObjectAttributes and keyObjectAttribute repeat the attributes pair with an "object" prefix,
   * giving values distinct from keyAttributes and keyAttribute.
   */
  public static final String keyObjects = "objects";    
  public static final String keyObject = "object";        
  public static final String keyObjectAttributes = "objectattributes";    
  public static final String keyObjectAttribute = "objectattribute";        
  public static final String keyFrames = "frames";    
  public static final String keyFrame = "frame";        
  /**
   * Collaborations, messages and interactions follow the same plural/singular pattern as the pairs
   * above.
   */
  public static final String keyCollaborations = "collaborations";    
  public static final String keyCollaboration = "collaboration";        
  public static final String keyMessages = "messages";    
  public static final String keyMessage = "message";        
  public static final String keyInteractions = "interactions";    
  public static final String keyInteraction = "interaction";        
  /**
   * States and transitions form two more pairs with the same plural/singular spelling rule.
   */
  public static final String keyStates = "states";    
  public static final String keyState = "state";        
  public static final String keyTransitions = "transitions";    
  public static final String keyTransition = "transition";        
  public static final String keyActivities = "activities";    
  public static final String keyActivity = "activity";        
  public static final String keyDecisions = "decisions";    
  public static final String keyDecision = "decision";        
  public static final String keySignals = "signals";    
  public static final String keySignal = "signal";        
  public static final String keySynchBars = "synchbars";    
  public static final String keySynchBar = "synchbar";        
  public static final String keyFlows = "flows";    
  public static final String keyFlow = "flow";        
  public static final String keyComponents = "components";    
  public static final String keyComponent = "component";        
  public static final String keyNodes = "nodes";    
  public static final String keyNode = "node";        
  /**
   * keyTaggedValues/keyTaggedValue is the last plural/singular pair in the unprefixed set.
   */
  public static final String keyTaggedValues = "taggedvalues";    
  public static final String keyTaggedValue = "taggedvalue";
  /**
   * keyRequirements and keyTestCases have plural values only, with no singular partner beside
   * them.
   */
  public static final String keyRequirements = "requirements";
  public static final String keyTestCases = "testcases";    
  /**
   * From here most constants are single values rather than pairs, and start/end counterparts come
   * in matching couples: keyStartsIn and keyEndsIn, keyStartRole and keyEndRole, keyStartQualifier
   * and keyEndQualifier.
   */
  public static final String keyStartsIn = "startsin";
  public static final String keyEndsIn = "endsin";
  public static final String keyStartRole = "startrole";
  public static final String keyEndRole = "endrole";
  public static final String keyStartQualifier = "startqualifier";
  public static final String keyEndQualifier = "endqualifier";
  public static final String keyRoleName = "rolename";
  /**
   * "name" is also the value of PropertyKeys.keyName. A class implementing both interfaces has to
   * qualify keyName, because an unqualified use is ambiguous under Java's rules and will not
   * compile.
   */
  public static final String keyName = "name";
  public static final String keyAggregation = "aggregation";
  public static final String keyComposition = "composition";
  public static final String keyNavigable = "navigable";
  public static final String keyOrdered = "ordered";  
  public static final String keyLinkedTo = "linkedto";
  public static final String keyStereotype = "stereotype";  
  public static final String keyValue = "value";  
  public static final String keyConstraint = "constraint";
  public static final String keyAlias = "alias";
  public static final String keyConcurrency = "concurrency";
  public static final String keyFileName = "filename";
  public static final String keyInvariants = "invariants";  
  public static final String keyPropertyList = "propertylist";
  public static final String keyTemplateArguments = "templatearguments";
  /**
   * The two preamble values differ only by the inner word "file": "classpreamble" against
   * "classfilepreamble".
   */
  public static final String keyClassPreamble = "classpreamble";
  public static final String keyClassFilePreamble = "classfilepreamble";
  public static final String keyClassFileCommentBlock = "classfilecommentblock";
  public static final String keyTablePostamble = "tablepostamble";
  public static final String keyArray = "array";
  public static final String keyArraySize = "arraysize";
  public static final String keyLength = "length";
  public static final String keyPersistent = "persistent";
  public static final String keyPropertyString = "propertystring";
  /**
   * keyAbstract, keyActive, keyLeaf and the like hold the bare word with no "is" prefix, unlike
   * keyIsInterface, keyIsIteration, keyIsOccurrence and keyIsInstance further down.
   */
  public static final String keyAbstract = "abstract";
  public static final String keyActive = "active";
  public static final String keyLeaf = "leaf";
  public static final String keyMultiplicity = "multiplicity";
  public static final String keyKind = "kind";
  public static final String keyRoot = "root";
  public static final String keyVisibility = "visibility";
  public static final String keyComment = "comment";
  public static final String keyDescription = "description";
  public static final String keyCode = "code";
  /**
   * keyConst through keyVolatile use Java and other language keywords as values. Words like "new",
   * "static" and "final" are legal here only as string contents, which is why each Java name keeps
   * the key prefix.
   */
  public static final String keyConst = "const";
  public static final String keyDefaultValue = "defaultvalue";
  public static final String keyDerived = "derived";
  public static final String keyExplicit = "explicit";
  public static final String keyExtern = "extern";
  public static final String keyFinal = "final";
  public static final String keyFriend = "friend";
  public static final String keyInline = "inline";
  public static final String keyIsInterface = "isinterface";
  public static final String keyNative = "native";
  public static final String keyOverride = "override";
  public static final String keyNew = "new";
  public static final String keySealed = "sealed";
  public static final String keyMulticast = "multicast";
  public static final String keyStatic = "static";
  public static final String keySynchronized = "synchronized";
  public static final String keyThrows = "throws";
  public static final String keyTransient = "transient";
  public static final String keyVirtual = "virtual";
  public static final String keyVisible = "visible";
  public static final String keyVolatile = "volatile";
  /**
   * keyTypeField holds "type", the same text as PropertyKeys.keyType. Because its Java name
   * differs, it avoids the ambiguity that keyName and keySize have between the two interfaces.
   */
  public static final String keyTypeField = "type";
  /**
   * Type values come as a plain form plus a "reference" form, and the same split repeats for the
   * return type just below.
   */
  public static final String keyTypeReference = "typereference";
  public static final String keyReturnType = "returntype";
  public static final String keyReturnTypeReference = "returntypereference";  
  public static final String keyInstanceOf = "instanceof";
  public static final String keyMultiObject = "multiobject";
  public static final String keyValueSpecification = "valuespecification";
  public static final String keyMessageFromClassOperation = "messagefromclassoperation";
  public static final String keyGuardCondition = "guardcondition";  
  public static final String keyIsIteration = "isiteration";
  public static final String keyReturn = "return";
  public static final String keySequenceNumber = "sequencenumber";  
  public static final String keyInteractionOperator = "interactionoperator";
  public static final String keyClassOrActorName = "classoractorname";
  public static final String keyEndClassName = "endclassname";
  public static final String keyOperationName = "operationname";
  public static final String keyIsOccurrence = "isoccurrence";
  public static final String keyOccurrenceOf = "occurrenceof";
  public static final String keyIsInstance = "isinstance";  
  public static final String keyDeviceOrProcessor = "deviceorprocessor";
  /**
   * keyStateType, keyActivityType and keySignalType share the "type" suffix with keyTypeField's
   * value but are separate strings, so none equals "type".
   */
  public static final String keyStateType = "statetype";  
  public static final String keyDeepHistory = "deephistory";
  public static final String keyActivityType = "activitytype";
  public static final String keySingleExecution = "singleexecution";
  public static final String keyReadOnly = "readonly";
  public static final String keyPrecondition = "precondition";
  public static final String keyPostcondition = "postcondition";
  public static final String keyDoAction = "doaction";
  public static final String keyMustIsolate = "mustisolate";
  public static final String keySignalType = "signaltype";  
  public static final String keySynchBarOrientation = "synchbarorientation";  
  /**
   * From keyDiagrams on, most element collections are repeated with a "diagram" prefix. For
   * example, keyClasses ("classes") has the counterpart keyDiagramClasses ("diagramclasses"), and
   * the prefix keeps the two sets from sharing a value.
   */
  public static final String keyDiagrams = "diagrams";    
  public static final String keyDiagram = "diagram";        
  public static final String keyDiagramPackages = "diagrampackages";    
  public static final String keyDiagramPackage = "diagrampackage";        
  public static final String keyDiagramClasses = "diagramclasses";    
  public static final String keyDiagramClass = "diagramclass";        
  public static final String keyDiagramNaryAssociations = "diagramnaryassociations";    
  public static final String keyDiagramNaryAssociation = "diagramnaryassociation";        
  public static final String keyDiagramActors = "diagramactors";    
  public static final String keyDiagramActor = "diagramactor";        
  public static final String keyDiagramUseCases = "diagramusecases";    
  public static final String keyDiagramUseCase = "diagramusecase";        
  public static final String keyDiagramAssociations = "diagramassociations";    
  public static final String keyDiagramAssociation = "diagramassociation";        
  public static final String keyDiagramGeneralizations = "diagramgeneralizations";    
  public static final String keyDiagramGeneralization = "diagramgeneralization";        
  public static final String keyDiagramDependencies = "diagramdependencies";    
  public static final String keyDiagramDependency = "diagramdependency";        
  public static final String keyDiagramObjects = "diagramobjects";    
  public static final String keyDiagramObject = "diagramobject";        
  public static final String keyDiagramFrames = "diagramframes";    
  public static final String keyDiagramFrame = "diagramframe";        
  /**
   * keyLifelines and keyActivations carry no "diagram" prefix and have no counterpart in the
   * unprefixed element set above.
   */
  public static final String keyLifelines = "lifelines";    
  public static final String keyLifeline = "lifeline";     
  public static final String keyActivations = "activations";    
  public static final String keyActivation = "activation";        
  public static final String keyDiagramCollaborations = "diagramcollaborations";    
  public static final String keyDiagramCollaboration = "diagramcollaboration";        
  public static final String keyDiagramMessages = "diagrammessages";    
  public static final String keyDiagramMessage = "diagrammessage";        
  public static final String keyDiagramStates = "diagramstates";    
  public static final String keyDiagramState = "diagramstate";        
  public static final String keyDiagramTransitions = "diagramtransitions";    
  public static final String keyDiagramTransition = "diagramtransition";        
  public static final String keyDiagramActivities = "diagramactivities";    
  public static final String keyDiagramActivity = "diagramactivity";        
  public static final String keyDiagramDecisions = "diagramdecisions";    
  public static final String keyDiagramDecision = "diagramdecision";        
  public static final String keyDiagramSignals = "diagramsignals";    
  public static final String keyDiagramSignal = "diagramsignal";        
  public static final String keyDiagramSynchBars = "diagramsynchbars";    
  public static final String keyDiagramSynchBar = "diagramsynchbar";        
  public static final String keyDiagramFlows = "diagramflows";    
  public static final String keyDiagramFlow = "diagramflow";        
  public static final String keyDiagramComponents = "diagramcomponents";    
  public static final String keyDiagramComponent = "diagramcomponent";        
  public static final String keyDiagramNodes = "diagramnodes";    
  public static final String keyDiagramNode = "diagramnode";  
  /**
   * keyNotes and keyNote are a plain plural/singular pair without the "diagram" prefix, even
   * though they sit among the diagram keys.
   */
  public static final String keyNotes = "notes";    
  public static final String keyNote = "note";        
  public static final String keyBackColor = "backcolor";        
  public static final String keyDisplay = "display";        
  /**
   * All the display option values end in "displayoptions" and differ only in the leading word:
   * class, attribute, operation, classparameter or association.
   */
  public static final String keyClassDisplayOptions = "classdisplayoptions";        
  public static final String keyAttributeDisplayOptions = "attributedisplayoptions";        
  public static final String keyOperationDisplayOptions = "operationdisplayoptions";   
  public static final String keyClassParameterDisplayOptions = "classparameterdisplayoptions";   
  public static final String keyAssociationDisplayOptions = "associationdisplayoptions";        
  public static final String keyDefaultConnectionType = "defaultconnectiontype"; 
  public static final String keyZoomLevel = "zoomlevel";        
  public static final String keyUseCaseSystemBoundary = "usecasesystemboundary";
  public static final String keyBox = "box"; 
  public static final String keyTitle = "title";
  public static final String keyModelElement = "modelelement";
  /**
   * "size" is also the value of PropertyKeys.keySize, and it needs the same qualification as
   * keyName in any class implementing both interfaces.
   */
  public static final String keyPosition = "position";
  public static final String keySize = "size";
  public static final String keyAppearance = "appearance";
  public static final String keyFont = "font";
  /**
   * keyPoints and keyPoint are one more plural/singular pair among the single values.
   */
  public static final String keyPoints = "points";
  public static final String keyPoint = "point";
  public static final String keyLabel = "label";
  public static final String keySelfConnect = "selfconnect";
  public static final String keySelfConnectSide = "selfconnectside";
  /**
   * The role label values mirror keyStartRole and keyEndRole with a "labels" suffix.
   * keyRoleNameLabel and keyMultiplicityLabel likewise extend keyRoleName and keyMultiplicity.
   */
  public static final String keyStartRoleLabels = "startrolelabels";
  public static final String keyEndRoleLabels = "endrolelabels";
  public static final String keyRoleNameLabel = "rolenamelabel";
  public static final String keyMultiplicityLabel = "multiplicitylabel";
  public static final String keyText = "text";
  /**
   * "notelinkedto" contains keyLinkedTo's "linkedto" as its tail, so only an exact comparison
   * tells them apart.
   */
  public static final String keyNoteLinkedTo = "notelinkedto";
  /**
   * Swimlanes have three levels of value: a group ("swimlanegroup"), a plural ("swimlanes") and a
   * singular ("swimlane").
   */
  public static final String keySwimlaneGroup = "swimlanegroup";
  public static final String keySwimlanes = "swimlanes";
  public static final String keySwimlane = "swimlane";
  public static final String keyOrientation = "orientation";
  public static final String keyCompartments = "compartments";
  public static final String keyIsConstraint = "isconstraint";
  public static final String keyTermination = "termination";
  public static final String keyPrimary = "primary";
  /**
   * Both lifeline id values end in "id", the full value of PropertyKeys.keyId, yet neither equals
   * it.
   */
  public static final String keyStartLifelineId = "startlifelineid";
  public static final String keyEndLifelineId = "endlifelineid";
}
