/*
 * Keeps a table from type-name strings to classes, filled once by the constructor, and create
 * looks a name up and builds a new instance of the matching class through its no-argument
 * constructor, cast to ModelImporter. The table has three groups of names: model element types,
 * diagram types, and the CGI-prefixed names of diagram node types. Names are matched exactly, so
 * case and spelling must agree with the registered string. An unknown name, or any exception while
 * instantiating or casting, makes create return null; only the exception case is logged.
 */
package rhapsody.importer;

import java.util.HashMap;
import java.util.Map;

import app.diagram.creator.ActivityDiagramCreator;
import app.diagram.creator.ClassDiagramCreator;
import app.diagram.creator.CommunicationDiagramCreator;
import app.diagram.creator.ComponentDiagramCreator;
import app.diagram.creator.CompositeStructureDiagramCreator;
import app.diagram.creator.DeploymentDiagramCreator;
import app.diagram.creator.InteractionDiagramCreator;
import app.diagram.creator.StateDiagramCreator;
import app.diagram.creator.UseCaseDiagramCreator;
import app.diagram.element.ActivityActionCreator;
import app.diagram.element.ActivityMapper;
import app.diagram.element.ActivityPartitionCreator;
import app.diagram.element.ActivitySwimlaneCreator;
import app.diagram.element.ActorUseCaseMapper;
import app.diagram.element.CombinedFragmentElement;
import app.diagram.element.CommunicationLifeLineMapper;
import app.diagram.element.CommunicationMessageElement;
import app.diagram.element.ConnectionElement;
import app.diagram.element.FlowEdgeMapper;
import app.diagram.element.GeneralizationElement;
import app.diagram.element.InteractionLifeLineLinkMapper;
import app.diagram.element.InteractionOccurrenceElement;
import app.diagram.element.InteractionOperandElement;
import app.diagram.element.LeftMessageElement;
import app.diagram.element.LifelineElement;
import app.diagram.element.MessageCreator;
import app.diagram.element.NodeCreator;
import app.diagram.element.PackageElementCreator;
import app.diagram.element.PartCreator;
import app.diagram.element.PortCreator;
import app.diagram.element.RealizationMapper;
import app.diagram.element.RegionCreator;
import app.diagram.element.RightMessageElement;
import app.diagram.element.SystemMapper;
import app.diagram.element.TextBoxMapper;
import app.uml.importer.ActivityPartitionMapper;
import app.uml.importer.ActorMapper;
import app.uml.importer.AnyTriggerMapper;
import app.uml.importer.AssociationEndMapper;
import app.uml.importer.AssociationMapper;
import app.uml.importer.AttributeMapper;
import app.uml.importer.ClassMapper;
import app.uml.importer.CombinedFragmentMapper;
import app.uml.importer.ComponentMapper;
import app.uml.importer.ConnectorMapper;
import app.uml.importer.DependencyMapper;
import app.uml.importer.FlowMapper;
import app.uml.importer.GeneralizationMapper;
import app.uml.importer.InitialNodeMapper;
import app.uml.importer.InstanceSpecificationMapper;
import app.uml.importer.InteractionOccurrenceMapper;
import app.uml.importer.InteractionOperandMapper;
import app.uml.importer.LifeLineLinkMapper;
import app.uml.importer.LifelineMapper;
import app.uml.importer.LinkMapper;
import app.uml.importer.MessageMapper;
import app.uml.importer.NodeMapper;
import app.uml.importer.NoteMapper;
import app.uml.importer.OperationMapper;
import app.uml.importer.PackageMapper;
import app.uml.importer.ParameterMapper;
import app.uml.importer.AttributeMapper2;
import app.uml.importer.PortMapper;
import app.uml.importer.StateMapper;
import app.uml.importer.StereotypeMapper;
import app.uml.importer.TaggedValueMapper;
import app.uml.importer.TemplateParameterMapper;
import app.uml.importer.TransitionMapper;
import app.uml.importer.UseCaseMapper;
import app.util.Logger;

/**
 * This class is responsible for creating Model-importers.
 */
public class ModelFactory {

    /**
     * Names of built-in types mapped to their importer types.
     */
    private Map registry = new HashMap();

    /**
     * Constructor.
     */
    public ModelFactory() {
        // The table is filled here, so every factory has all mappings in place before create can
        // be called; each factory holds its own map.
        this.registerAll();
    }

    /**
     * Registers mappings from Rhapsody types onto importers.
     * NOTE: Types are compared exactly (case sensitive).
     */
    private void registerAll() {

        // Several names may point at the same class, as IComment and IRequirement both do here;
        // create still builds a separate new instance on each call.
        this.register("ISubsystem", PackageMapper.class);
        this.register("IComment", NoteMapper.class);
        this.register("IRequirement", NoteMapper.class);

        this.register("IActor", ActorMapper.class);
        this.register("IUseCase", UseCaseMapper.class);

        this.register("IClass", ClassMapper.class);
        this.register("IAttribute", AttributeMapper.class);
        // Five operation-like names (primitive operation, constructor, destructor, triggered
        // operation and reception) all share OperationMapper.
        this.register("IPrimitiveOperation", OperationMapper.class);
        this.register("IConstructor", OperationMapper.class);
        this.register("IDestructor", OperationMapper.class);
        this.register("ITriggered", OperationMapper.class);
        this.register("IReception", OperationMapper.class);
        this.register("IArgument", ParameterMapper.class);
        this.register("ITemplateParameter", TemplateParameterMapper.class);
        this.register("IPart", AttributeMapper2.class);
        // IBlock is imported through the same AttributeMapper2 as IPart.
        this.register("IBlock", AttributeMapper2.class);
        this.register("IPort", PortMapper.class);

        // Relationship names; IInformationFlow and IObjectLink get separate classes here, while
        // their CGI counterparts below share ConnectionElement.
        this.register("IGeneralization", GeneralizationMapper.class);
        this.register("IDependency", DependencyMapper.class);
        this.register("IAssociationClass", AssociationMapper.class);
        this.register("IAssociationEnd", AssociationEndMapper.class);
        this.register("IInformationFlow", FlowMapper.class);
        this.register("IObjectLink", LinkMapper.class);

        // These six names cover lifelines, interaction occurrences, combined fragments, operands,
        // messages and lifeline links of interaction models.
        this.register("IClassifierRole", LifelineMapper.class);
        this.register("IInteractionOccurrence", InteractionOccurrenceMapper.class);
        this.register("ICombinedFragment", CombinedFragmentMapper.class);
        this.register("IInteractionOperand", InteractionOperandMapper.class);
        this.register("IMessage", MessageMapper.class);
        this.register("IAssociationRole", LifeLineLinkMapper.class);

        this.register("IComponent", ComponentMapper.class);
        this.register("INode", NodeMapper.class);
        this.register("IComponentInstance", InstanceSpecificationMapper.class);

        // IState and IReferenceActivity share StateMapper, so both are imported by the same class.
        this.register("IState", StateMapper.class);
        this.register("IReferenceActivity", StateMapper.class);
        this.register("ITransition", TransitionMapper.class);
        this.register("IDefaultDrvdTrans", InitialNodeMapper.class);
        this.register("IEvent", AnyTriggerMapper.class);

        // Four connector-like names (connector, branch, history connector, fork) are all handled
        // by ConnectorMapper.
        this.register("IConnector", ConnectorMapper.class);
        this.register("IBranch", ConnectorMapper.class);
        this.register("IHistoryConnector", ConnectorMapper.class);
        this.register("IFork", ConnectorMapper.class);

        this.register("IStereotype", StereotypeMapper.class);
        this.register("ITag", TaggedValueMapper.class);

        this.register("ISwimlane", ActivityPartitionMapper.class);

        /* Diagram types */

        this.register("IDiagram", ClassDiagramCreator.class);
        // Each diagram name maps to a creator class from app.diagram.creator, one per diagram
        // kind.
        this.register("IUCDiagram", UseCaseDiagramCreator.class);
        this.register("IMSC", InteractionDiagramCreator.class);
        this.register("ICollaborationDiagram", CommunicationDiagramCreator.class);
        this.register("IComponentDiagram", ComponentDiagramCreator.class);
        this.register("IDeploymentDiagram", DeploymentDiagramCreator.class);
        this.register("IStateChart", StateDiagramCreator.class);
        this.register("IActivityGraph", ActivityDiagramCreator.class);
        this.register("IStructureDiagram", CompositeStructureDiagramCreator.class);

        /* Diagram node types */

        this.register("CGIPackage", PackageElementCreator.class);
        // The fully qualified name is required because the simple name NoteMapper is already
        // imported from app.uml.importer; the same holds for the other app.diagram.element classes
        // written out in full below.
        this.register("CGIAnnotation", app.diagram.element.NoteMapper.class);
        this.register("CGIBasicClass", ActorUseCaseMapper.class);
        this.register("CGIClass", app.diagram.element.ClassMapper.class);
        this.register("CGIObjectInstance", PartCreator.class);
        this.register("CGIPortConnector", PortCreator.class);

        this.register("CGIInheritance", GeneralizationElement.class);
        this.register("CGIAssociationEnd", app.diagram.element.AssociationMapper.class);
        // CGIInformationFlow and CGIObjectLink share ConnectionElement.
        this.register("CGIInformationFlow", ConnectionElement.class);
        this.register("CGIObjectLink", ConnectionElement.class);

        this.register("CGIClassifierRole", CommunicationLifeLineMapper.class);
        this.register("CGIMscColumnCR", LifelineElement.class);
        this.register("CGIMscInteractionOccurrence", InteractionOccurrenceElement.class);
        this.register("CGIMscInteractionOperator", CombinedFragmentElement.class);
        this.register("CGIMscInteractionOperand", InteractionOperandElement.class);
        this.register("CGIMscMessage", MessageCreator.class);
        // Found messages go to LeftMessageElement and lost messages to RightMessageElement,
        // separate from ordinary CGIMscMessage entries.
        this.register("CGIMscFoundMsg", LeftMessageElement.class);
        this.register("CGIMscLostMsg", RightMessageElement.class);
        this.register("CGIAssociationRole", InteractionLifeLineLinkMapper.class);
        this.register("CGIMessageLabel", CommunicationMessageElement.class);

        this.register("CGIBox", SystemMapper.class);
        this.register("CGIFreeText", TextBoxMapper.class);
        this.register("CGIComponent", app.diagram.element.ComponentMapper.class);
        this.register("CGIArrow", RealizationMapper.class);

        this.register("CGINode", NodeCreator.class );
        this.register("CGIComponentInstance", app.diagram.element.InstanceSpecificationMapper.class);

        // CGIState maps to RegionCreator, while action and block states get activity-specific
        // classes.
        this.register("CGIState", RegionCreator.class);
        this.register("CGIActionState", ActivityActionCreator.class);
        this.register("CGIBlockState", ActivityMapper.class);
        this.register("CGITrans", FlowEdgeMapper.class);
        this.register("CGIConnector", app.diagram.element.NodeMapper.class);

        this.register("CGISwimlaneFrame", ActivitySwimlaneCreator.class);
        this.register("CGIPartition", ActivityPartitionCreator.class);
    }

    /**
     * Registers the given importer-type under a built-in name.
     */
    private void register(String name, Class type) {
        // HashMap.put replaces any earlier entry, so if a name were registered twice the last call
        // in registerAll would win.
        this.registry.put(name, type);
    }

    /**
     * Creates an importer for a model of the given name.
     */
    public ModelImporter create(String typeName) {
        // The raw Map needs a cast; get returns null for a name that was never registered,
        // including a null name, which skips instantiation.
        Class type = (Class)this.registry.get(typeName);
        if (type != null) {
            try {
                // Class.newInstance needs an accessible no-argument constructor, and a registered
                // class that is not a ModelImporter fails at this cast with a ClassCastException.
                return (ModelImporter)type.newInstance();
            } catch (Exception x) {
                // Every failure, whether instantiation, access, a constructor exception or the
                // cast, is caught here, logged, and the method falls through to return null.
                Logger.error(x);
            }
        }
        // Callers get null both for unknown names and for failed creation, and cannot tell the two
        // apart.
        return null;
    }

}
