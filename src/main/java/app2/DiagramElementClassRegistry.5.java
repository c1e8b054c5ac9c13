package app2;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

/**
 * Holds two separate lookups: model type to schema class name, and the set of model types that
 * count as relationships. A relationship type need not have a schema class entry, and the reverse.
 */
public class DiagramElementClassRegistry {
    // Key: model type; Value: schema class name
    private HashMap<String, String> _modelTypeSchemaClassTable;
    private Collection<String> _relationshipModelTypeCollection;

    /**
     * Returns null when the model type has no entry, so callers cannot tell "unregistered" from a
     * type mapped to null. Matching is exact and case-sensitive.
     */
    public String getSchemaClassByModelType(String modelType) {
        return _modelTypeSchemaClassTable.get(modelType);
    }

    /**
     * Counts only schema-class entries; relationship types listed below do not add to this number.
     */
    public int getModelCount() {
        return _modelTypeSchemaClassTable.size();
    }

    /**
     * Each call builds a new array, so callers may modify it without touching the table. Element
     * order follows HashMap iteration. It is neither insertion nor alphabetical order and can
     * change as entries are added.
     */
    public String[] getAllModelTypes() {
        Set<String> s = _modelTypeSchemaClassTable.keySet();
        return s.toArray(new String[s.size()]);
    }

    /**
     * Entries are kept in case-sensitive ordinal order, where uppercase sorts before lowercase.
     * For example, "BPAssociation" comes before "BaggageOwnerRelationship" because 'P' precedes
     * 'a'. Keep new names in this order so the list stays easy to scan for duplicates. Whether
     * running this twice creates duplicates depends on the collection type, so it should run once
     * per collection.
     */
    private void initRelationshipModelTypeCollection() {
        this._relationshipModelTypeCollection.add("Abstraction");
        this._relationshipModelTypeCollection.add("ActivityObjectFlow");
        this._relationshipModelTypeCollection.add("AnalysisComposition");
        this._relationshipModelTypeCollection.add("AnalysisDiagramTransitor");
        this._relationshipModelTypeCollection.add("AnalysisLogicalView");
        this._relationshipModelTypeCollection.add("AnalysisParentChild");
        this._relationshipModelTypeCollection.add("AnalysisReference");
        this._relationshipModelTypeCollection.add("AnalysisRelationship");
        this._relationshipModelTypeCollection.add("AnalysisSubDiagram");
        this._relationshipModelTypeCollection.add("AnalysisTransitor");
        this._relationshipModelTypeCollection.add("AnalysisUsed");
        this._relationshipModelTypeCollection.add("AnalysisView");
        this._relationshipModelTypeCollection.add("AnalysisViewParentChild");
        this._relationshipModelTypeCollection.add("Anchor");
        this._relationshipModelTypeCollection.add("AlvoTorAccess");
        this._relationshipModelTypeCollection.add("AlvoTorAggregation");
        this._relationshipModelTypeCollection.add("AlvoTorAssignment");
        this._relationshipModelTypeCollection.add("AlvoTorAssociation");
        this._relationshipModelTypeCollection.add("AlvoTorCommunicationPath");
        this._relationshipModelTypeCollection.add("AlvoTorComposition");
        this._relationshipModelTypeCollection.add("AlvoTorDerived");
        this._relationshipModelTypeCollection.add("AlvoTorDistributionNetwork");
        this._relationshipModelTypeCollection.add("AlvoTorFlow");
        this._relationshipModelTypeCollection.add("AlvoTorInfluence");
        this._relationshipModelTypeCollection.add("AlvoTorNetwork");
        this._relationshipModelTypeCollection.add("AlvoTorProvide");
        this._relationshipModelTypeCollection.add("AlvoTorRealization");
        this._relationshipModelTypeCollection.add("AlvoTorRequire");
        this._relationshipModelTypeCollection.add("AlvoTorSpecialization");
        this._relationshipModelTypeCollection.add("AlvoTorTriggering");
        this._relationshipModelTypeCollection.add("AlvoTorUsedBy");
        this._relationshipModelTypeCollection.add("Association");
        this._relationshipModelTypeCollection.add("AssociationClass");
        this._relationshipModelTypeCollection.add("BMMComposition");
        this._relationshipModelTypeCollection.add("BMMRelationship");
        this._relationshipModelTypeCollection.add("BPAssociation");
        this._relationshipModelTypeCollection.add("BPDataAssociation");
        this._relationshipModelTypeCollection.add("BPMessageFlow");
        this._relationshipModelTypeCollection.add("BPSequenceFlow");
        this._relationshipModelTypeCollection.add("BaggageOwnerRelationship");
        this._relationshipModelTypeCollection.add("BaggageRelationship");
        this._relationshipModelTypeCollection.add("BindingDependency");
        this._relationshipModelTypeCollection.add("BusinessRuleAssociation");
        this._relationshipModelTypeCollection.add("CMMNAssociation");
        this._relationshipModelTypeCollection.add("CMMNCaseFileItemOnPart");
        this._relationshipModelTypeCollection.add("CMMNPlanItemOnPart");
        this._relationshipModelTypeCollection.add("Connector");
        this._relationshipModelTypeCollection.add("Constraint");
        this._relationshipModelTypeCollection.add("ControlFlow");
        this._relationshipModelTypeCollection.add("ConversationLink");
        this._relationshipModelTypeCollection.add("DBCheckConstraintDomainRelationship");
        this._relationshipModelTypeCollection.add("DBColumnDomainRefRelationship");
        this._relationshipModelTypeCollection.add("DBColumnDomainRelationship");
        this._relationshipModelTypeCollection.add("DBColumnOrderDomainRelationship");
        this._relationshipModelTypeCollection.add("DBColumnUserTypeDomainRelationship");
        this._relationshipModelTypeCollection.add("DBForeignKey");
        this._relationshipModelTypeCollection.add("DBIndexDomainRelationship");
        this._relationshipModelTypeCollection.add("DBTableDomainRelationship");
        this._relationshipModelTypeCollection.add("DBUniqueConstraintDomainRelationship");
        this._relationshipModelTypeCollection.add("DBViewJoin");
        this._relationshipModelTypeCollection.add("DFDataFlow");
        this._relationshipModelTypeCollection.add("DMDecisionRuleFamilyRelationship");
        this._relationshipModelTypeCollection.add("DMInfluence");
        this._relationshipModelTypeCollection.add("DTBDecisionTableAssociation");
        this._relationshipModelTypeCollection.add("Dependency");
        this._relationshipModelTypeCollection.add("Deployment");
        this._relationshipModelTypeCollection.add("DocumentationCabinetLink");
        this._relationshipModelTypeCollection.add("EPCControlFlow");
        this._relationshipModelTypeCollection.add("EPCInformationFlow");
        this._relationshipModelTypeCollection.add("EPCOrganizationUnitAssignment");
        this._relationshipModelTypeCollection.add("ExceptionHandler");
        this._relationshipModelTypeCollection.add("Extend");
        this._relationshipModelTypeCollection.add("Generalization");
        this._relationshipModelTypeCollection.add("GenericConnector");
        this._relationshipModelTypeCollection.add("GlossaryFactTypeAssociation");
        this._relationshipModelTypeCollection.add("Include");
        this._relationshipModelTypeCollection.add("InformationFlow");
        this._relationshipModelTypeCollection.add("InteractionDiagramDurationConstraint");
        this._relationshipModelTypeCollection.add("InteractionLifeLineLink");
        // "Link" and "Message" are distinct exact names. Prefixed variants such as "MindLink" are
        // listed separately because membership is tested by whole-string equality, not by prefix
        // or suffix.
        this._relationshipModelTypeCollection.add("Link");
        this._relationshipModelTypeCollection.add("Message");
        this._relationshipModelTypeCollection.add("MindConnector");
        this._relationshipModelTypeCollection.add("MindLink");
        this._relationshipModelTypeCollection.add("OCLine");
        this._relationshipModelTypeCollection.add("ObjectFlow");
        this._relationshipModelTypeCollection.add("PERTDependency");
        this._relationshipModelTypeCollection.add("PMProcessLink");
        this._relationshipModelTypeCollection.add("Permission");
        this._relationshipModelTypeCollection.add("PluginRelationship");
        this._relationshipModelTypeCollection.add("RQRefine");
        this._relationshipModelTypeCollection.add("RQTrace");
        this._relationshipModelTypeCollection.add("Realization");
        this._relationshipModelTypeCollection.add("RequirementDerive");
        this._relationshipModelTypeCollection.add("Satisfy");
        this._relationshipModelTypeCollection.add("SysMLAllocate");
        this._relationshipModelTypeCollection.add("SysMLAssociationBlock");
        this._relationshipModelTypeCollection.add("SysMLBindingConnector");
        this._relationshipModelTypeCollection.add("SysMLCopy");
        this._relationshipModelTypeCollection.add("Transition");
        // "Transition2" is its own model type, not a variant of "Transition". Both must be listed
        // for either to be recognised.
        this._relationshipModelTypeCollection.add("Transition2");
        this._relationshipModelTypeCollection.add("Usage");
        this._relationshipModelTypeCollection.add("Verify");
    }

    /**
     * Returns a fresh array sized to the current contents. Order and any duplicates follow the
     * collection's own iteration, so do not rely on the order above unless the collection
     * preserves insertion order.
     */
    public String[] getAllRelationshipModelTypes() {
        return _relationshipModelTypeCollection.toArray(new String[_relationshipModelTypeCollection.size()]);
    }

    /**
     * Uses equals-based membership, so "association" does not match "Association". The result
     * depends only on this list, not on whether the type has a schema class entry.
     */
    public boolean isRelationshipModelType(String modelType) {
        return this._relationshipModelTypeCollection.contains(modelType);
    }
}
