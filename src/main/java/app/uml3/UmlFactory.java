/*
 * Fills the inherited handler registry with UML element type keys, each mapped to the class name
 * of the exporter that writes it, and restricts which model elements can be imported. registerAll
 * first keeps the parent's registrations, then adds class, feature, sequence-diagram, activity,
 * state machine, deployment and annotation keys. Several keys share one exporter, for example
 * Class and NARY, or the three final-state keys. canImport adds one extra condition on top of the
 * parent's check. BpmnFactory builds on this table, so any key added here is also available to
 * BPMN diagrams.
 */
package app.uml3;

import app.registry.ModelHandlerRegistry;
import app.model.ExcludedElement;
import app.model.ModelElement3;
import uml.xmi.export2.ActivityPartitionExporter;
import uml.xmi.export2.ActivityFinalNodeExporter;
import uml.xmi.export2.ActivityEdgeExporter;
import uml.xmi.export2.AssociationClassExporter;
import uml.xmi.export2.AssociationExporter;
import uml.xmi.export2.CollaborationUseExporter;
import uml.xmi.export2.CommentAnnotationExporter;
import uml.xmi.export2.ConditionalElementExporter;
import uml.xmi.export2.ConditionalNodeExporter;
import uml.xmi.export2.DependencyExporter;
import uml.xmi.export2.ExceptionTypeExporter;
import uml.xmi.export2.ExecutionEnvironmentExporter;
import uml.xmi.export2.FinalStateExporter;
import uml.xmi.export2.FlowFinalNodeExporter;
import uml.xmi.export2.ForkNodeExporter;
import uml.xmi.export2.InitialNodeExporter;
import uml.xmi.export2.InstanceSpecificationExporter;
import uml.xmi.export2.InteractionCoverageExporter;
import uml.xmi.export2.InteractionExporter;
import uml.xmi.export2.InteractionUseExporter;
import uml.xmi.export2.JoinNodeExporter;
import uml.xmi.export2.JunctionNodeExporter;
import uml.xmi.export2.LifelineCoverageExporter;
import uml.xmi.export.LoopNodeExporter;
import uml.xmi.export2.MergeNodeExporter;
import uml.xmi.export2.MessageListExporter;
import uml.xmi.export2.MessageOccurrenceExporter;
import uml.xmi.export2.MessageSortExporter;
import uml.xmi.export2.OperationConstraintExporter;
import uml.xmi.export.ParameterExporter;
import uml.xmi.export2.ProxyFactoryExporter;
import uml.xmi.export2.RealizationExporter;
import uml.xmi.export2.RoleRepresentsExporter;
import uml.xmi.export2.SelectionTransformationExporter;
import uml.xmi.export2.SequenceNodeExporter;
import uml.xmi.export2.SkippedElementExporter;
import uml.xmi.export2.SkippedNamedElementExporter;
import uml.xmi.export2.StructuredActivityNodeExporter;
import uml.xmi.export2.SwimlaneExporter;
import uml.xmi.export2.TriggerExporter;
import uml.xmi.export2.TriggerExporter2;
import uml.xmi.export2.UpperBoundExporter;

public class UmlFactory extends ModelHandlerRegistry {
    @Override
    protected void registerAll() {
        super.registerAll();
        // These first entries use super.register, which skips any override of register in a
        // subclass, while the plain register calls below go through such an override.
        super.register("Class", AssociationClassExporter.class.getName());
        super.register("NARY", AssociationClassExporter.class.getName());
        // Attributes and association ends share the proxy factory exporter.
        super.register("Attribute", ProxyFactoryExporter.class.getName());
        super.register("AssociationEnd", ProxyFactoryExporter.class.getName());
        // ParameterExporter, like LoopNodeExporter below, comes from the uml.xmi.export package,
        // not export2.
        super.register("Operation", ParameterExporter.class.getName());
        super.register("Association", AssociationExporter.class.getName());
        super.register("Generalization", RealizationExporter.class.getName());
        // Sequence diagram keys: lifelines, messages, message ends, interaction uses, fragments
        // and operands.
        register("InteractionLifeLine", LifelineCoverageExporter.class.getName());
        register("Message", MessageSortExporter.class.getName());
        register("MessageEnd", MessageOccurrenceExporter.class.getName());
        register("InteractionOccurrence", InteractionUseExporter.class.getName());
        register("CombinedFragment", InteractionExporter.class.getName());
        register("InteractionOperand", InteractionCoverageExporter.class.getName());
        register("InteractionLifeLineLink", MessageListExporter.class.getName());
        register("InteractionLifeLineLinkEnd", RoleRepresentsExporter.class.getName());
        // Activity keys, including control flow and the node kinds.
        register("Activity", OperationConstraintExporter.class.getName());
        register("ControlFlow", ActivityEdgeExporter.class.getName());
        // Transition2 uses TriggerExporter, while AnyTrigger and Event share TriggerExporter2.
        register("Transition2", TriggerExporter.class.getName());
        // FinalState2, FinalState and Terminate all use the final state exporter; the same
        // spellings appear in StateMachineBuilder's state type names.
        register("FinalState2", FinalStateExporter.class.getName());
        register("FinalState", FinalStateExporter.class.getName());
        register("Terminate", FinalStateExporter.class.getName());
        register("AnyTrigger", TriggerExporter2.class.getName());
        register("Event", TriggerExporter2.class.getName());
        register("InitialNode", InitialNodeExporter.class.getName());
        // DecisionNode has no exporter of its own and is handled by the junction node exporter.
        register("DecisionNode", JunctionNodeExporter.class.getName());
        register("JoinNode", JoinNodeExporter.class.getName());
        register("ForkNode", ForkNodeExporter.class.getName());
        register("LoopNode", LoopNodeExporter.class.getName());
        register("MergeNode", MergeNodeExporter.class.getName());
        register("ConditionalNode", ConditionalNodeExporter.class.getName());
        register("SequenceNode", SequenceNodeExporter.class.getName());
        register("ActivityFinalNode", ActivityFinalNodeExporter.class.getName());
        register("FlowFinalNode", FlowFinalNodeExporter.class.getName());
        register("StructuredActivityNode", StructuredActivityNodeExporter.class.getName());
        register("ActivityParameterNode", UpperBoundExporter.class.getName());
        register("ActivitySwimlane2", SwimlaneExporter.class.getName());
        register("ActivityPartition", ActivityPartitionExporter.class.getName());
        // ObjectFlow and ActivityObjectFlow share one exporter.
        register("ObjectFlow", SelectionTransformationExporter.class.getName());
        register("ActivityObjectFlow", SelectionTransformationExporter.class.getName());
        register("ExceptionHandler", ExceptionTypeExporter.class.getName());
        register("InstanceSpecification", InstanceSpecificationExporter.class.getName());
        register("Node", ExecutionEnvironmentExporter.class.getName());
        // Dependency and BindingDependency share the UML export2 DependencyExporter, which is
        // separate from the BPMN DependencyExporter that BpmnFactory registers for BPAssociation.
        register("Dependency", DependencyExporter.class.getName());
        register("BindingDependency", DependencyExporter.class.getName());
        register("Collaboration2", CollaborationUseExporter.class.getName());
        register("NOTE", CommentAnnotationExporter.class.getName());
        // Profiles go to the skipped-element exporter, stereotypes to the skipped-named-element
        // exporter, and tagged values to the conditional exporter.
        register("Profile", SkippedElementExporter.class.getName());
        register("Stereotype", SkippedNamedElementExporter.class.getName());
        register("TaggedValue", ConditionalElementExporter.class.getName());
    }
    
    @Override
    public boolean canImport(ModelElement3 m) {
        // Both conditions must hold: an ExcludedElement is rejected even when the parent accepts
        // it, and because of short-circuiting the instanceof test only runs once the parent has
        // returned true.
        return super.canImport(m)
           && !(m instanceof ExcludedElement);
    }
}
