package app2;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

    /**
     * Keeps two independent lookups keyed by shape type: the UI model class name for each type,
     * and whether the type is drawn as a connector. A type can appear in either, both or neither,
     * and nothing here keeps the two in step.
     */
    public class DiagramElementClassRegistry
    {
        // Maps a shape type to the name of its UI model class.
        private HashMap<String, String> _diagramElementClassTable;
        // Shape types that are drawn as connectors.
        private Collection<String> _connectorCollection;
    
        /**
         * Registering a shape type that already has a class replaces the earlier class name,
         * because HashMap.put overwrites. The last registration wins, so the order of registration
         * calls matters when two of them use the same type.
         */
        public void registerUIModelClass(String shapeType, String className) {
            _diagramElementClassTable.put(shapeType, className);
        }
    
        /**
         * Returns null when the shape type has never been registered, and also when it was
         * registered with a null class name. Callers cannot tell those two cases apart from this
         * method alone.
         */
        public String getClassNameByShapeType(String shapeType) {
            return _diagramElementClassTable.get(shapeType);
        }
    
        /**
         * Builds a new array from the key set on every call, so later registrations do not change
         * an array already handed out. Its order follows HashMap iteration, not registration
         * order, and can differ between runs. When nothing is registered the result is an empty
         * array, not null.
         */
        public String[] getAllShapeTypes() {
            Set set = _diagramElementClassTable.keySet();
            // Passing an array of exactly the key-set size lets toArray fill it in place. The
            // element type is String, so the cast succeeds. For example, with three registered
            // types the result has length 3.
            return (String[]) (String[])set.toArray(new String[set.size()]);
        }
    
        // Registers every built-in shape type that is a connector.
        private void initConnectorShapeTypeCollection() {
            // Each entry must match the shape type string exactly, case included, because
            // isConnector compares with equals. "diagramContainment" at the end starts with a
            // lower-case letter and is matched only in that form. Entries ending in "_deprecated"
            // are listed too, so isConnector still answers true for those exact names. The list is
            // alphabetical for reading only; the order has no effect on lookups, so new types can
            // be added anywhere.
            registerIsConnector("Abstraction");
            registerIsConnector("Access");
            registerIsConnector("ActAsBMMRelationship");
            registerIsConnector("ActAsRegulationBMMRelationship");
            registerIsConnector("ActivityObjectFlow");
            registerIsConnector("AffectAchievementBMMRelationship");
            registerIsConnector("AffectEmploymentBMMRelationship");
            registerIsConnector("Aggregation");
            registerIsConnector("AmplifyBMMRelationship");
            registerIsConnector("AnalysisComposition");
            registerIsConnector("AnalysisDiagramTransitor");
            registerIsConnector("AnalysisLogicalView");
            registerIsConnector("AnalysisParentChild");
            registerIsConnector("AnalysisReference");
            registerIsConnector("AnalysisRelationship");
            registerIsConnector("AnalysisSubDiagram");
            registerIsConnector("AnalysisTransitor");
            registerIsConnector("AnalysisUsed");
            registerIsConnector("AnalysisView");
            registerIsConnector("AnalysisViewParentChild");
            registerIsConnector("Anchor");
            registerIsConnector("AlvoTorAccess");
            registerIsConnector("AlvoTorAggregation");
            registerIsConnector("AlvoTorAssignment");
            registerIsConnector("AlvoTorAssociation");
            registerIsConnector("AlvoTorCommunicationPath");
            registerIsConnector("AlvoTorComposition");
            registerIsConnector("AlvoTorDerived");
            registerIsConnector("AlvoTorDistributionNetwork");
            registerIsConnector("AlvoTorFlow");
            registerIsConnector("AlvoTorInfluence");
            registerIsConnector("AlvoTorNetwork");
            registerIsConnector("AlvoTorProvide");
            registerIsConnector("AlvoTorReadAccess");
            registerIsConnector("AlvoTorReadWriteAccess");
            registerIsConnector("AlvoTorRealization");
            registerIsConnector("AlvoTorRequire");
            registerIsConnector("AlvoTorSpecialization");
            registerIsConnector("AlvoTorTriggering");
            registerIsConnector("AlvoTorUndirectedAccess");
            registerIsConnector("AlvoTorUsedBy");
            registerIsConnector("AlvoTorWriteAccess");
            registerIsConnector("Association");
            registerIsConnector("AssociationClass");
            registerIsConnector("AssociationRole");
            registerIsConnector("AttributeColumnMapping");
            registerIsConnector("BMMComposition");
            registerIsConnector("BMMRelationship");
            registerIsConnector("BPAssociation");
            registerIsConnector("BPCompensationAssociation");
            registerIsConnector("BPDataAssociation");
            registerIsConnector("BPMessageFlow");
            registerIsConnector("BPSeqMsgFlow");
            registerIsConnector("BPSequenceFlow");
            registerIsConnector("BSConnector");
            registerIsConnector("BasisForBMMRelationship");
            registerIsConnector("BiDirectionalManyToManyAssociation");
            registerIsConnector("BiDirectionalOneToManyAssociation");
            registerIsConnector("BiDirectionalOneToOneAssociation");
            registerIsConnector("BidirectionalMindLink");
            registerIsConnector("BindingDependency");
            registerIsConnector("BusinessRuleAssociation");
            registerIsConnector("CMMNAssociation");
            registerIsConnector("CMMNCaseFileItemOnPart");
            registerIsConnector("CMMNDiscretionaryAssociation");
            registerIsConnector("CMMNPlanItemOnPart");
            registerIsConnector("CallConversationLink");
            registerIsConnector("CallMessage");
            registerIsConnector("ChannelEffortsBMMRelationship");
            registerIsConnector("ClaimBMMRelationship");
            registerIsConnector("ClassEntityMapping");
            registerIsConnector("CollaborationLink");
            registerIsConnector("CollaborationRole");
            registerIsConnector("ComponentOfPlanForBMMRelationship");
            registerIsConnector("Composition");
            registerIsConnector("Constraint");
            registerIsConnector("Containment");
            registerIsConnector("ControlFlow");
            registerIsConnector("ConversationLink");
            registerIsConnector("CreateMessage");
            registerIsConnector("DBForeignKey");
            registerIsConnector("DBViewJoin");
            registerIsConnector("DFBidirectionalDataFlow");
            registerIsConnector("DFDataFlow");
            registerIsConnector("DMDecisionRuleFamilyRelationship");
            registerIsConnector("DMInfluence");
            registerIsConnector("DTBDecisionTableAssociation");
            registerIsConnector("DefaultBPSequenceFlow");
            registerIsConnector("DefineBMMRelationship");
            registerIsConnector("DeliverBMMRelationship");
            registerIsConnector("Dependency");
            registerIsConnector("DeployBMMRelationship");
            registerIsConnector("Deployment");
            registerIsConnector("Derive");
            registerIsConnector("DestroyMessage");
            registerIsConnector("DetermineBMMRelationship");
            registerIsConnector("DirectionalGenericConnector");
            registerIsConnector("DischargeBMMRelationship");
            registerIsConnector("DocumentationCabinetLink");
            registerIsConnector("DurationMessage");
            registerIsConnector("EPCControlFlow");
            registerIsConnector("EPCInformationFlow");
            registerIsConnector("EPCOrganizationUnitAssignment");
            registerIsConnector("EffectEnforcementLevelBMMRelationship");
            registerIsConnector("EnableBMMRelationship");
            registerIsConnector("EntityBeanPrimaryKeyLink");
            registerIsConnector("EstablishBMMRelationship");
            registerIsConnector("ExceptionHandler");
            registerIsConnector("ExpressionBPSequenceFlow");
            registerIsConnector("Extend");
            registerIsConnector("FormulatedBasedOnBMMRelationship");
            registerIsConnector("FromMindLink");
            registerIsConnector("Generalization");
            registerIsConnector("GenericConnector");
            registerIsConnector("GenericResourceConnector");
            registerIsConnector("GlossaryFactConnector");
            registerIsConnector("GlossaryFactTypeAssociation");
            registerIsConnector("GovernBMMRelationship");
            registerIsConnector("GuideBMMRelationship");
            registerIsConnector("IFRepresented");
            registerIsConnector("IdentifyBMMRelationship");
            registerIsConnector("ImplementBMMRelationship");
            registerIsConnector("Import");
            registerIsConnector("Include");
            registerIsConnector("InformationFlow");
            registerIsConnector("Instantiation");
            registerIsConnector("InteractionDiagramDurationConstraintConnector");
            registerIsConnector("InteractionLifeLineLink");
            registerIsConnector("JudgeBMMRelationship");
            registerIsConnector("Link");
            registerIsConnector("LostMessage");
            registerIsConnector("MakeBMMRelationship");
            registerIsConnector("MakeOperativeBMMRelationship");
            registerIsConnector("ManageBMMRelationship");
            registerIsConnector("Manifestation");
            registerIsConnector("ManyToManyAssociation");
            registerIsConnector("ManyToManyRelationship");
            registerIsConnector("ManyToOneAssociation");
            registerIsConnector("ManyToOneRelationship");
            registerIsConnector("Merge");
            registerIsConnector("Message");
            registerIsConnector("MindConnector");
            registerIsConnector("MindLink");
            registerIsConnector("OCLine");
            registerIsConnector("ObjectFlow");
            registerIsConnector("Occurrence");
            registerIsConnector("OneToManyAssociation");
            registerIsConnector("OneToManyRelationship");
            registerIsConnector("OneToOneAssociation");
            registerIsConnector("OneToOneRelationship");
            registerIsConnector("PERTDependency");
            registerIsConnector("PMProcessLink");
            registerIsConnector("Permission");
            registerIsConnector("ProvideBMMRelationship");
            registerIsConnector("ProvideImpetusBMMRelationship");
            registerIsConnector("QuantifyBMMRelationship");
            registerIsConnector("RQRefine");
            registerIsConnector("RQTrace");
            registerIsConnector("Realization");
            registerIsConnector("RealizeBMMRelationship");
            registerIsConnector("RecognizeBMMRelationship");
            registerIsConnector("RecursiveMessage");
            registerIsConnector("ReentrantMessage");
            registerIsConnector("Refine");
            registerIsConnector("Represents");
            registerIsConnector("RequireBMMRelationship");
            registerIsConnector("RequirementDerive");
            registerIsConnector("ResponsibleBMMRelationship");
            registerIsConnector("ReturnMessage");
            registerIsConnector("ReversedDeployment");
            registerIsConnector("ReversedRealization");
            registerIsConnector("ReversedStructuredUsage");
            registerIsConnector("RoleBinding");
            registerIsConnector("Satisfy");
            registerIsConnector("SelfMessage");
            registerIsConnector("SendMessage");
            registerIsConnector("SequenceCreateMessage_deprecated");
            registerIsConnector("SequenceDurationMessage_deprecated");
            registerIsConnector("SequenceRecursiveMessage_deprecated");
            registerIsConnector("SequenceSelfMessage_deprecated");
            registerIsConnector("SequenceTypeMessage");
            registerIsConnector("SignificantToBMMRelationship");
            registerIsConnector("SoaMLCategorization");
            registerIsConnector("SoaMLExpose");
            registerIsConnector("SoaMLServiceChannel");
            registerIsConnector("SourceBMMRelationship");
            registerIsConnector("StructuredConnector");
            registerIsConnector("SubConversationLink");
            registerIsConnector("Substitution");
            registerIsConnector("SupportAchievementBMMRelationship");
            registerIsConnector("SynchMessage_deprecated");
            registerIsConnector("SysMLAllocate");
            registerIsConnector("SysMLAssociationBlock");
            registerIsConnector("SysMLBindingConnector");
            registerIsConnector("SysMLConform");
            registerIsConnector("SysMLCopy");
            registerIsConnector("SysMLPartAssociation");
            registerIsConnector("SysMLReferenceAssociation");
            registerIsConnector("SysMLSharedAssociation");
            registerIsConnector("TerminateMessage");
            registerIsConnector("ToMindLink");
            registerIsConnector("Trace");
            registerIsConnector("Transition");
            registerIsConnector("Transition2");
            registerIsConnector("UninterpretedMessage");
            registerIsConnector("Usage");
            registerIsConnector("UseBMMRelationship");
            registerIsConnector("Verify");
            registerIsConnector("diagramContainment");
        }
    
        /**
         * Adds the type without checking for it first. Whether a second call for the same type
         * leaves one entry or two depends on the collection type, and so does the length of the
         * array from getAllConnectorShapeTypes. isConnector answers true either way.
         */
        public void registerIsConnector(String shapeType) {
            _connectorCollection.add(shapeType);
        }
        
        /**
         * Membership test by equals on the string. A type that was never registered gives false
         * rather than an error, so a misspelt name silently counts as a non-connector.
         */
        public boolean isConnector(String shapeType) {
            return _connectorCollection.contains(shapeType);
        }
        
        /**
         * The array is sized from the collection and filled in the collection's own iteration
         * order. It is empty when nothing is registered. Changes to the array do not affect the
         * registry.
         */
        public String[] getAllConnectorShapeTypes() {
            return _connectorCollection.toArray(new String[_connectorCollection.size()]);
        }
    }
