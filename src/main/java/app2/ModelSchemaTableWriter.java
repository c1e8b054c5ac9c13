/*
 * Emits a fixed block of Java source text: each call prints 102 statements, one per relationship
 * model type name, and each statement adds that name as a string to a collection called
 * _relationshipModelTypeCollection in the generated code. The class keeps no state, so the output
 * depends only on the writer passed in, and calling the method twice prints the whole block twice.
 * The collection's declaration is not printed here, so the emitted statements compile only when
 * placed where that name is already in scope, at the indentation depth the two leading tabs give.
 */
package app2;

import java.io.PrintWriter;

/**
 * Has only one static method and no fields, so callers use it without creating an instance. The
 * writer stays owned by the caller, because nothing here flushes or closes it, and whether output
 * appears before the caller flushes depends on how the writer was built.
 */
public class ModelSchemaTableWriter {

    /*
     * Writes the generated code lines that add each relationship model type
     * to _relationshipModelTypeCollection.
     */
    public static void writeRelationships(PrintWriter writer) {
        // Each println writes two tab characters, the add call with the name in literal double
        // quotes, a semicolon, then the platform line separator. The backslash escapes exist only
        // in this Java literal. For example, this line outputs two tabs followed by
        // _relationshipModelTypeCollection.add("Abstraction"); as one line. A null writer fails
        // here with a NullPointerException before anything is written.
        writer.println("\t\t_relationshipModelTypeCollection.add(\"Abstraction\");");
        // PrintWriter does not throw on I/O failures; it records them instead, so a broken
        // underlying stream still lets the method run every remaining line and return normally. A
        // caller that needs to know whether the block was fully written must call checkError on
        // the writer afterwards.
        writer.println("\t\t_relationshipModelTypeCollection.add(\"ActivityObjectFlow\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AnalysisComposition\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AnalysisDiagramTransitor\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AnalysisLogicalView\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AnalysisParentChild\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AnalysisReference\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AnalysisRelationship\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AnalysisSubDiagram\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AnalysisTransitor\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AnalysisUsed\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AnalysisView\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AnalysisViewParentChild\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"Anchor\");");
        // Lines come out exactly in the order of these calls, with no sorting or filtering at
        // runtime. Code that reads the generated statements in sequence sees the names in this
        // order.
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AlvoTorAccess\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AlvoTorAggregation\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AlvoTorAssignment\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AlvoTorAssociation\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AlvoTorCommunicationPath\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AlvoTorComposition\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AlvoTorDerived\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AlvoTorDistributionNetwork\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AlvoTorFlow\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AlvoTorInfluence\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AlvoTorNetwork\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AlvoTorProvide\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AlvoTorRealization\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AlvoTorRequire\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AlvoTorSpecialization\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AlvoTorTriggering\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AlvoTorUsedBy\");");
        // To add a type, insert another println with the same two-tab prefix and escaped quotes.
        // The name is copied verbatim into the output, so a double quote or backslash inside a
        // name would itself need escaping for the generated source to stay valid Java.
        writer.println("\t\t_relationshipModelTypeCollection.add(\"Association\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"AssociationClass\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"BMMComposition\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"BMMRelationship\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"BPAssociation\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"BPDataAssociation\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"BPMessageFlow\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"BPSequenceFlow\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"BaggageOwnerRelationship\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"BaggageRelationship\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"BindingDependency\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"BusinessRuleAssociation\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"CMMNAssociation\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"CMMNCaseFileItemOnPart\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"CMMNPlanItemOnPart\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"Connector\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"Constraint\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"ControlFlow\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"ConversationLink\");");
        // Names are plain string literals and are not checked against any list of known types. A
        // misspelled or repeated entry is emitted exactly as written, and nothing here detects it.
        writer.println("\t\t_relationshipModelTypeCollection.add(\"DBCheckConstraintDomainRelationship\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"DBColumnDomainRefRelationship\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"DBColumnDomainRelationship\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"DBColumnOrderDomainRelationship\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"DBColumnUserTypeDomainRelationship\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"DBForeignKey\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"DBIndexDomainRelationship\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"DBTableDomainRelationship\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"DBUniqueConstraintDomainRelationship\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"DBViewJoin\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"DFDataFlow\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"DMDecisionRuleFamilyRelationship\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"DMInfluence\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"DTBDecisionTableAssociation\");");
        // Each call is independent of the others. Removing one line drops only that statement from
        // the generated block and leaves every other line unchanged.
        writer.println("\t\t_relationshipModelTypeCollection.add(\"Dependency\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"Deployment\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"DocumentationCabinetLink\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"EPCControlFlow\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"EPCInformationFlow\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"EPCOrganizationUnitAssignment\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"ExceptionHandler\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"Extend\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"Generalization\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"GenericConnector\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"GlossaryFactTypeAssociation\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"Include\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"InformationFlow\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"InteractionDiagramDurationConstraint\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"InteractionLifeLineLink\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"Link\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"Message\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"MindConnector\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"MindLink\");");
        // Short or prefixed names are treated like any other. The generated add call receives
        // exactly the characters between the quotes, with no case change or trimming.
        writer.println("\t\t_relationshipModelTypeCollection.add(\"OCLine\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"ObjectFlow\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"PERTDependency\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"PMProcessLink\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"Permission\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"PluginRelationship\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"RQRefine\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"RQTrace\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"Realization\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"RequirementDerive\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"Satisfy\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"SysMLAllocate\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"SysMLAssociationBlock\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"SysMLBindingConnector\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"SysMLCopy\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"Transition\");");
        // Transition2 is a separate entry from Transition on the previous line. Both statements
        // are printed, because nothing merges or compares similar names.
        writer.println("\t\t_relationshipModelTypeCollection.add(\"Transition2\");");
        writer.println("\t\t_relationshipModelTypeCollection.add(\"Usage\");");
        // This is the last statement written. The method adds no trailing blank line or closing
        // brace, so whatever the caller writes next with the same writer begins directly on the
        // following line.
        writer.println("\t\t_relationshipModelTypeCollection.add(\"Verify\");");
    }
}
