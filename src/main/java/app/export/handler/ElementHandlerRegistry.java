/*
 * Maps metamodel type names to handler classes and builds a fresh handler for each request. The
 * singleton is created when the class initialises, and its constructor fills a Hashtable by
 * calling registerHandler once per mapping, so the table is complete before getInstance can return
 * it. createHandler looks a name up and instantiates the class reflectively. It falls back to a
 * plain ModelInfoBuilder when the name is unknown or instantiation fails, so callers always
 * receive a non-null ElementProcessor.
 */
package app.export.handler;

import java.util.Hashtable;
import java.util.Map;

import app.util.Logger;

/**
 * Associate metamodel types with handlers for those types of elements.
 */
public class ElementHandlerRegistry {
    
    /**
     * Assigned during static initialisation, so every getInstance call returns this one registry.
     */
    private static ElementHandlerRegistry INSTANCE = new ElementHandlerRegistry();
    /**
     * Keys are exact, case-sensitive type names and values are Class objects; Hashtable rejects
     * null keys and values and synchronises each call.
     */
    private final Map handlersByName;
    
    public static ElementHandlerRegistry getInstance() {
        return INSTANCE;
    }
    
    private ElementHandlerRegistry() {
        handlersByName = new Hashtable();
        // Must run inside the constructor, since createHandler only reads the table and nothing
        // else in this class adds to it.
        registerHandlers();
    }

    /**
     * Returns a new instance on every call, even for names that share a class, so no handler
     * object is reused across requests. A null name makes Hashtable.get throw
     * NullPointerException.
     */
    public ElementProcessor createHandler(String s) {
        ElementProcessor handler = null;
        Class handlerClass = (Class) handlersByName.get(s);
        if (handlerClass != null) {
            try {
                // Class.newInstance needs an accessible no-argument constructor, and the cast
                // fails with ClassCastException if a registered class does not implement
                // ElementProcessor.
                handler = (ElementProcessor) handlerClass.newInstance();
            }
            catch (Exception e) {
                // Any failure, including an exception thrown by the handler's constructor, is
                // logged and leaves handler null, so the fallback below applies.
                Logger.logException(e);
            }
        }
        
        // Covers both unregistered names, such as a type name with different capitalisation, and
        // failed instantiation.
        if (handler == null) {
            // Fall back to the default handler
            handler = new ModelInfoBuilder();
        }
        return handler;
    }
    
    /**
     * Registration order does not matter for lookup, but a repeated key would keep only the last
     * class, since put replaces the earlier value.
     */
    private void registerHandlers() {
        // Package, Model and Collaboration all share PackageFields; Collaboration2 below is a
        // distinct key with its own CollaborationFields.
        registerHandler("Package", PackageFields.class);
        registerHandler("Subsystem", ClassifierExporter.class);
        registerHandler("Model", PackageFields.class);
        registerHandler("Usage", DependencyExporter.class);
        registerHandler("Collaboration", PackageFields.class);
        registerHandler("BusinessRule", BusinessRuleFields.class);
        registerHandler("Stereotype", GeneralizationExporter.class);
        registerHandler("Association", AssociationExporter.class);
        registerHandler("Dependency", DependencyHandler.class);
        registerHandler("Abstraction", MappingHandler.class);
        registerHandler("Generalization", GeneralizationRelationshipRow.class);
        registerHandler("Realization", DependencyMappingTable.class);
        // Database keys cover tables, columns, indexes, views and foreign keys. The foreign-key
        // builder also adds hidden rows, one for each column pair.
        registerHandler("DBTable", TableInfoBuilder.class);
        registerHandler("DBColumn", DBColumnRows.class);
        registerHandler("DBIndex", DBIndexRows.class);
        registerHandler("DBView", ViewInfoBuilder.class);
        registerHandler("DBForeignKey", DBForeignKeyRows.class);
        
        // Stored-procedure containers, procedures, parameters and result sets each get a separate
        // handler class.
        registerHandler("ProcedureContainer", ProcedureTable.class);
        registerHandler("Procedure", ProcedureParameterTable.class);
        registerHandler("ProcedureParameter", ProcedureArgumentTable.class);
        registerHandler("ProcedureResultSet", ResultSetTable.class);
        
        registerHandler("DBTriggerContainer", TriggerListInfoBuilder.class);
        registerHandler("DBTrigger", TriggerInfoBuilder.class);
        registerHandler("DBTableDomain", DomainInfoBuilder.class);
        registerHandler("DBColumnDomain", DBColumnDomainRows.class);
        // ClassRows names Attribute and Operation as child types and TemplateParameter as a
        // collection item type; all three are keys in this table.
        registerHandler("Class", ClassRows.class);
        registerHandler("Attribute", AttributeExporter.class);
        registerHandler("Operation", OperationTable.class);
        registerHandler("Parameter", ParameterRow.class);
        registerHandler("TemplateParameter", DefaultValueExporter.class);
        registerHandler("TypeInfo", TypedElementExporter.class);
        registerHandler("NARY", StructuralFeatureRow.class);
        registerHandler("AssociationClass", AbstractionExporter.class);
        registerHandler("RequirementModel", ModelTable.class);
        registerHandler("TestCase", ModelExporter.class);
        registerHandler("Component", ComponentFields.class);
        registerHandler("Port", AssociationEndTable.class);
        registerHandler("InstanceSpecification", InstanceSpecificationTable.class);
        registerHandler("Link", DependencyTable.class);
        registerHandler("Node", PropertyTable2.class);
        registerHandler("Artifact", ArtifactExporter.class);
        registerHandler("DeploymentSpecification", ComponentHandler.class);
        // State-machine vertex types, from states through entry and exit points and transitions.
        registerHandler("State2", StateExporter.class);
        registerHandler("SubmachineState2", SubmachineStateExporter.class);
        registerHandler("InitialState", ExtensionPointRow.class);
        registerHandler("FinalState2", StateInvariantRow.class);
        registerHandler("ShallowHistory", ArtifactRow.class);
        registerHandler("DeepHistory", EmptyInfoBuilder.class);
        registerHandler("Choice", ChoiceFields.class);
        registerHandler("Junction", FinalStateRow.class);
        registerHandler("Fork", GeneralizationSetRow.class);
        registerHandler("Join", InteractionRow.class);
        registerHandler("Terminate", BasicExporter.class);
        registerHandler("EntryPoint", PropertyVisibilityHandler.class);
        registerHandler("ExitPoint", AttributeVisibilityHandler.class);
        registerHandler("Transition2", TransitionExporter.class);
        // Business-process keys: BPTask uses BPTaskRows and BPTextAnnotation uses
        // TextAnnotationFields.
        registerHandler("BPTask", BPTaskRows.class);
        registerHandler("BPSubProcess", ProcessExporter.class);
        registerHandler("BPSequenceFlow", SequenceFlowExporter.class);
        registerHandler("BPPool", LaneExporter.class);
        registerHandler("BPMessageFlow", FlowExporter.class);
        registerHandler("BPTextAnnotation", TextAnnotationFields.class);
        registerHandler("BPDataObject", ProcessStateExporter.class);
        registerHandler("BPAssociation", DirectedRelationExporter.class);
        registerHandler("UseCase", UseCaseExporter.class);
        registerHandler("Actor", BusinessClassExporter.class);
        registerHandler("System", AbstractClassifierExporter.class);
        registerHandler("Include", IncludeRelationshipTable.class);
        registerHandler("Extend", ExtendRelationshipTable.class);
        registerHandler("InteractionActor", ClassifierTable.class);
        registerHandler("InteractionLifeLine", GeneralizableRow.class);
        registerHandler("Message", MessageRow.class);
        registerHandler("SwimLane", DiagramExporter.class);
        registerHandler("Activity", OpaqueBehaviorExporter.class);
        registerHandler("ActivityParameterNode", ObjectNodeExporter.class);
        registerHandler("ActivityAction", BehaviorExporter.class);
        registerHandler("InputPin", DiagramTable.class);
        registerHandler("OutputPin", ProfileTable.class);

        registerHandler("ValuePin", ParameterExporter.class);
        // Activity edges and nodes. Several control and structured node types below share
        // SimpleElementInfoBuilder, and the object-type nodes share FeatureInfoBuilder.
        registerHandler("ControlFlow", ControlFlowFields.class);
        registerHandler("AcceptEventAction", BehaviorRow.class);
        registerHandler("SendSignalAction", EventRow.class);
        registerHandler("DecisionNode", SimpleElementInfoBuilder.class);
        registerHandler("MergeNode", SimpleElementInfoBuilder.class);
        registerHandler("ForkNode", SimpleElementInfoBuilder.class);
        registerHandler("JoinNode", ConnectorRow.class);
        registerHandler("InitialNode", SimpleElementInfoBuilder.class);
        registerHandler("ActivityFinalNode", SimpleElementInfoBuilder.class);
        registerHandler("FlowFinalNode", SimpleElementInfoBuilder.class);
        registerHandler("ObjectNode", FeatureInfoBuilder.class);
        registerHandler("CentralBufferNode", FeatureInfoBuilder.class);
        registerHandler("DataStoreNode", FeatureInfoBuilder.class);
        registerHandler("ExpansionRegion", ModeElementHandler.class);
        registerHandler("ExpansionNode", FeatureInfoBuilder.class);
        registerHandler("StructuredActivityNode", SimpleElementInfoBuilder.class);
        registerHandler("ConditionalNode", ConditionalNodeFields.class);
        registerHandler("LoopNode", DecisionNodeRow.class);
        registerHandler("SequenceNode", SimpleElementInfoBuilder.class);

        registerHandler("Collaboration2", CollaborationFields.class);
        registerHandler("CollaborationOccurrence", CollaborationOccurrenceFields.class);
        registerHandler("InteractionOccurrence", ReferenceRow.class);

        // The DFProcess, DFExternalEntity and DFDataStore builders each export the dfId property;
        // the DFDataFlow builder does not.
        registerHandler("DFProcess", DFProcessFields.class);
        registerHandler("DFExternalEntity", DFExternalEntityFields.class);
        registerHandler("DFDataStore", DFDataStoreRows.class);
        registerHandler("DFDataFlow", DFDataFlowFields.class);

        // CRCCardRows lists the other two keys as its child types.
        registerHandler("CRCCard", CRCCardRows.class);
        registerHandler("CRCResponsibility", CRCResponsibilityRows.class);
        registerHandler("CRCAttribute", CRCAttributeRows.class);
        
        registerHandler("Slot", CompositeValueExporter.class);
        registerHandler("ValueSpecification", LiteralExporter.class);
        // CompositeValueSpecification uses the builder that exports only the value property.
        registerHandler("CompositeValueSpecification", CompositeValueSpecificationFields.class);
        registerHandler("Glossary", GlossaryTermTable.class);
        registerHandler("FactType", AssociationEndRow.class);
        
        registerHandler("ActionTypeCall", OperationCallExporter.class);
        registerHandler("ActionTypeUninterpreted", ConstraintExporter.class);
        registerHandler("ActionTypeSend", NoteExporter.class);
        registerHandler("ActionTypeReturn", ReferenceExporter.class);
        registerHandler("ActionTypeTerminate", CommentExporter.class);
        registerHandler("ActionTypeDestroy", ElementExporter.class);
        registerHandler("ActionTypeSequence", RowSource.class);
    }
    
    /**
     * Overwrites any earlier entry for the same metaName.
     */
    private void registerHandler(String metaName, Class handlerClass) {
        handlersByName.put(metaName, handlerClass);
    }
    
}
