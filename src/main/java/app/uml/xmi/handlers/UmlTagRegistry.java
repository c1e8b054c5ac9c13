/*
 * Extends the activity mapping with a table from XMI tag names to mapper class names, filled when
 * registerExtensionHandlers runs. Each entry pairs a tag with the fully qualified name of the
 * class that handles it; the tag is either a typed uml: element or an owning feature name such as
 * ownedAttribute. The names come from class literals, so renaming a mapper keeps the table in
 * step. The parent's registrations run first, and this table then extends or replaces them.
 */
package app.uml.xmi.handlers;

import app.uml.mapping2.CollaborationOccurrenceNode;
import app.uml.mapping2.ConnectorEndHandler;
import app.uml.mapping2.ConstraintElementHandler;
import app.uml.mapping2.DeploymentDependencyMapper;
import app.uml.mapping2.ElementMapper;
import app.uml.mapping2.ExceptionHandlerMapper;
import app.uml.mapping2.ExtendMapper;
import app.uml.mapping2.ImportDependencyMapper;
import app.uml.mapping2.IncludeHandler;
import app.uml.mapping2.InteractionOperandHandler;
import app.uml.mapping2.LifeLineLinkHandler;
import app.uml.mapping2.LifelineHandler;
import app.uml.mapping2.LiteralHandler;
import app.uml.mapping2.ManifestArtifactHandler;
import app.uml.mapping2.MergeDependencyMapper;
import app.uml.mapping2.MessageElement;
import app.uml.mapping2.NoteNode;
import app.uml.mapping2.OutputPinMapper;
import app.uml.mapping2.ParameterMapper;
import app.uml.mapping2.PinHandler;
import app.uml.mapping2.RealizationElement;
import app.uml.mapping2.RealizationMapper;
import app.uml.mapping2.RegionMapper;
import app.uml.mapping2.SlotHandler;
import app.uml.mapping2.TransitionConverter;
import app.uml.mapping2.UseCaseElement;
import app.uml.mapping2.UsageMapper;
import app.xmi.XmiUmlTags;
import app.xmi2.ActivityMapping;
import app.xmi2.ElementFactory;
import model.uml.elements.ActivityFinalNodeMapper;
import model.uml.elements.ActivityGroupHandler;
import model.uml.elements.ArgumentMapper;
import model.uml.elements.AssociationClassMapper;
import model.uml.elements.AssociationEndHandler;
import model.uml.elements.ConditionalNodeMapper;
import model.uml.elements.CoveredElementsMapper;
import model.uml.elements.DecisionNodeMapper;
import model.uml.elements.EventCoverageMarker;
import model.uml.elements.FlowFinalNodeMapper;
import model.uml.elements.ForkNodeMapper;
import model.uml.elements.IgnoredElementMapper;
import model.uml.elements.InitialNodeMapper;
import model.uml.elements.JoinNodeMapper;
import model.uml.elements.LoopNodeMapper;
import model.uml.elements.MergeNodeMapper;
import model.uml.elements.MultiplicityHandler;
import model.uml.elements.OperationHandler;
import model.uml.elements.OperationSetup;
import model.uml.elements.PackageImportMapper;
import model.uml.elements.SequenceNodeDefinition;
import model.uml.elements.StructuredActivityNodeDefinition;
import model.uml.elements.SubsystemMapper;
import model.uml.elements.SubstitutableMapper;
import model.uml.elements.SwimlaneHandler;
import model.uml.elements.TriggerEventMapper;
import model.uml.elements.TriggerHandler;

public class UmlTagRegistry extends ActivityMapping implements XmiUmlTags
{
    /**
     * Leaves the element factory to the parent's no-argument constructor.
     */
    public UmlTagRegistry()
    {
    }

    /**
     * Lets subclasses pass their own element factory to the activity mapping.
     */
    protected UmlTagRegistry(ElementFactory elementFactory)
    {
        super(elementFactory);
    }

    @Override
    protected void registerExtensionHandlers()
    {
        // Calling the parent first keeps its whole table, which the lines below then add to.
        super.registerExtensionHandlers();
        // Component tags map to SubsystemMapper; this call runs after
        // super.registerExtensionHandlers(), so it overrides any entry the parent made for the same
        // tag.
        registerClassName("uml:Component", SubsystemMapper.class.getName());
        // Use cases nested as owned features map to UseCaseElement.
        registerClassName("ownedUseCase", UseCaseElement.class.getName());
        // Class, data type, primitive type and association class all share AssociationClassMapper,
        // so a change there affects all four tags.
        registerClassName("uml:Class", AssociationClassMapper.class.getName());
        registerClassName("uml:DataType", AssociationClassMapper.class.getName());
        registerClassName("uml:PrimitiveType", AssociationClassMapper.class.getName());
        registerClassName("uml:AssociationClass", AssociationClassMapper.class.getName());
        // registerClassNames binds every tag in the array to one class; here both attribute forms
        // go to ElementMapper.
        registerClassNames(new String[] {
            "ownedAttribute", "uml:Property"
        }, ElementMapper.class.getName());
        // Extension ends and owned association ends reuse the same ElementMapper as properties.
        registerClassName("uml:ExtensionEnd", ElementMapper.class.getName());
        registerClassName("ownedLiteral", LiteralHandler.class.getName());
        registerClassName("ownedEnd", ElementMapper.class.getName());
        // The operation feature and the typed operation both go to OperationSetup, while
        // uml:CallEvent further down goes to OperationHandler.
        registerClassNames(new String[] {
            "ownedOperation", "uml:Operation"
        }, OperationSetup.class.getName());
        registerClassName("ownedParameter", ParameterMapper.class.getName());
        // Associations and communication paths share AssociationEndHandler.
        registerClassName("uml:Association", AssociationEndHandler.class.getName());
        registerClassName("uml:CommunicationPath", AssociationEndHandler.class.getName());
        registerClassName("generalization", SubstitutableMapper.class.getName());
        // Interface realization and plain realization both use RealizationMapper, while provided
        // interfaces use RealizationElement and required ones use UsageMapper.
        registerClassName("interfaceRealization", RealizationMapper.class.getName());
        registerClassName("realization", RealizationMapper.class.getName());
        registerClassName("provided", RealizationElement.class.getName());
        registerClassName("required", UsageMapper.class.getName());
        registerClassName("extend", ExtendMapper.class.getName());
        registerClassName("include", IncludeHandler.class.getName());
        // The element import, package import and package merge relationships each have their own
        // mapper.
        registerClassName("elementImport", PackageImportMapper.class.getName());
        registerClassName("packageImport", ImportDependencyMapper.class.getName());
        registerClassName("packageMerge", MergeDependencyMapper.class.getName());
        registerClassName("lifeline", LifelineHandler.class.getName());
        // Message occurrence specifications, gates and formal gates share TriggerEventMapper.
        // Plain occurrence specifications go to EventCoverageMarker instead, and destruction
        // events go to IgnoredElementMapper.
        registerClassName("uml:MessageOccurrenceSpecification", TriggerEventMapper.class.getName());
        registerClassName("uml:Gate", TriggerEventMapper.class.getName());
        registerClassName("formalGate", TriggerEventMapper.class.getName());
        registerClassName("message", MessageElement.class.getName());
        registerClassName("uml:InteractionUse", ArgumentMapper.class.getName());
        registerClassName("slot", SlotHandler.class.getName());
        // PinHandler serves inputValue, value and, further down, argument, while result goes to
        // OutputPinMapper.
        registerClassName("inputValue", PinHandler.class.getName());
        registerClassName("value", PinHandler.class.getName());
        // Combined fragments, their operands, owned connectors and connector ends each get a
        // separate handler.
        registerClassName("uml:CombinedFragment", CoveredElementsMapper.class.getName());
        registerClassName("operand", InteractionOperandHandler.class.getName());
        registerClassName("ownedConnector", LifeLineLinkHandler.class.getName());
        registerClassName("end", ConnectorEndHandler.class.getName());
        registerClassName("uml:OccurrenceSpecification", EventCoverageMarker.class.getName());
        registerClassName("uml:DestructionEvent", IgnoredElementMapper.class.getName());
        registerClassName("region", RegionMapper.class.getName());
        // trigger and the any-receive, change, time and signal events further down all map to
        // TriggerHandler.
        registerClassName("trigger", TriggerHandler.class.getName());
        // Activities map to SwimlaneHandler, and their partitions map to ActivityGroupHandler.
        registerClassName("uml:Activity", SwimlaneHandler.class.getName());
        registerClassName("uml:ActivityPartition", ActivityGroupHandler.class.getName());
        registerClassName("uml:ActivityParameterNode", MultiplicityHandler.class.getName());
        registerClassName("transition", TransitionConverter.class.getName());
        registerClassName("handler", ExceptionHandlerMapper.class.getName());
        registerClassName("argument", PinHandler.class.getName());
        registerClassName("result", OutputPinMapper.class.getName());
        registerClassName("uml:CallEvent", OperationHandler.class.getName());
        registerClassName("uml:AnyReceiveEvent", TriggerHandler.class.getName());
        registerClassName("uml:ChangeEvent", TriggerHandler.class.getName());
        registerClassName("uml:TimeEvent", TriggerHandler.class.getName());
        registerClassName("uml:SignalEvent", TriggerHandler.class.getName());
        // Each control node kind and each structured activity node kind has its own mapper class.
        registerClassName("uml:InitialNode", InitialNodeMapper.class.getName());
        registerClassName("uml:ActivityFinalNode", ActivityFinalNodeMapper.class.getName());
        registerClassName("uml:DecisionNode", DecisionNodeMapper.class.getName());
        registerClassName("uml:JoinNode", JoinNodeMapper.class.getName());
        registerClassName("uml:ForkNode", ForkNodeMapper.class.getName());
        registerClassName("uml:LoopNode", LoopNodeMapper.class.getName());
        registerClassName("uml:MergeNode", MergeNodeMapper.class.getName());
        registerClassName("uml:SequenceNode", SequenceNodeDefinition.class.getName());
        registerClassName("uml:ConditionalNode", ConditionalNodeMapper.class.getName());
        registerClassName("uml:StructuredActivityNode", StructuredActivityNodeDefinition.class.getName());
        registerClassName("uml:FlowFinalNode", FlowFinalNodeMapper.class.getName());
        registerClassName("collaborationUse", CollaborationOccurrenceNode.class.getName());
        registerClassName("manifestation", ManifestArtifactHandler.class.getName());
        registerClassName("deployment", DeploymentDependencyMapper.class.getName());
        // Owned comments map to NoteNode; owned rules and local pre- and postconditions share
        // ConstraintElementHandler.
        registerClassName("ownedComment", NoteNode.class.getName());
        registerClassName("ownedRule", ConstraintElementHandler.class.getName());
        registerClassName("localPrecondition", ConstraintElementHandler.class.getName());
        registerClassName("localPostcondition", ConstraintElementHandler.class.getName());
    }
}
