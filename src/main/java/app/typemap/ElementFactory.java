/*
 * Maps type strings read from imported EA data to the builders that import them, using five
 * separate tables: model objects, model connectors, diagrams, diagram objects and diagram
 * connectors. The constructor fills every table once. Each entry is either a ViewBuilder subclass,
 * which is instantiated fresh on every request, or a shared BuilderFactory that is handed the
 * source object. Each table-based create method looks up one property of its argument, builds the
 * handler through createHandler and casts it to the builder kind its caller expects. It returns
 * null when no entry exists or creation fails, and each missing key is warned about once per
 * factory instance. The four methods at the end skip the tables and always return a new mapper.
 */
package app.typemap;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.util.Logger;
import app.diagram.importer.BuilderFactory;
import app.diagram.importer.ConnectorImporter;
import app.diagram.importer.EdgeImporter;
import app.diagram.importer.ElementBuilder;
import app.diagram.importer.ElementImporter;
import app.diagram.importer.FolderBuilder;
import app.diagram.importer.ModelObjectBuilder;
import app.diagram.importer.NodeBuilder;
import app.diagram.importer.ParameterImporter;
import app.diagram.importer.RelationshipBuilder;
import app.diagram.importer.ViewBuilder;
import app.diagram.types2.DefaultDiagramResolver;
import app.diagram.types2.DiagramTypeResolver;
import app.diagram.types2.TimingDiagram;
import app.diagram.mapping2.ActivityActionMapping;
import app.diagram.mapping2.ActivityMapping;
import app.diagram.mapping2.CentralBufferNodeMapping;
import app.diagram.mapping2.ClassifierMapper;
import app.diagram.mapping2.CollaborationMapping;
import app.diagram.mapping2.CombinedFragmentMapping;
import app.diagram.mapping2.ComponentMapping;
import app.diagram.mapping2.DataElementMapping;
import app.diagram.mapping2.EventActionMapping;
import app.diagram.mapping2.EventMapper;
import app.diagram.mapping2.ExcludingMapperFactory;
import app.diagram.mapping2.ForkNodeMapping;
import app.diagram.mapping2.GatewayMapping;
import app.diagram.mapping2.GroupSystemMapping;
import app.diagram.mapping2.GoalMapper;
import app.diagram.mapping2.InstanceSpecificationMapper;
import app.diagram.mapping2.InteractionActorMapping;
import app.diagram.mapping2.InteractionOccurrenceMapping;
import app.diagram.mapping2.InterfaceMapper;
import app.diagram.mapping2.LifeLineMapping;
import app.diagram.mapping2.LifeLineMapping2;
import app.diagram.mapping2.NodeMapper;
import app.diagram.mapping2.NoteMapper;
import app.diagram.mapping2.NoteMapping;
import app.diagram.mapping2.PinMapping;
import app.diagram.mapping2.PortMapper;
import app.diagram.mapping2.RegionStateMapping;
import app.diagram.mapping2.StateNodeMapping;
import app.diagram.mapping2.StrategyMapping;
import app.diagram.mapping2.SwimlaneMapping;
import app.diagram.mapping2.TimingMapping;
import app.diagram.mapping2.TypedMapperFactory;
import app.diagram.mapping2.UIControlMapping;
import app.diagram.mapping2.UiFrameMapping;
import app.diagram.mapping2.UseCaseMapping;
import app.diagram.mapping2.UsageInterfaceMapper;
import app.mapping.behavior.ActorElement;
import app.mapping.behavior.ArtifactElement;
import app.mapping.behavior.BusinessProcessActivity;
import app.mapping.behavior.ClassElement;
import app.mapping.behavior.ClassifierElement;
import app.mapping.behavior.CollaborationElement;
import app.mapping.behavior.ComponentElement;
import app.mapping.behavior.ForkMapper;
import app.mapping.behavior.InstanceElement;
import app.mapping.behavior.LifelineMapper;
import app.mapping.behavior.NodeElement;
import app.mapping.behavior.PackageElement;
import app.mapping.behavior.PinElement;
import app.mapping.behavior.PortElement;
import app.mapping.behavior.RealizationMapper;
import app.mapping.behavior.SignalActionElement;
import app.mapping.behavior.StateMapper;
import app.mapping.behavior.StateNodeMapper;
import app.mapping.behavior.SwimlanePartition;
import app.mapping.behavior.TimingMapper;
import app.mapping.behavior.TypedElementFactory;
import app.mapping.behavior.UsageMapper;
import app.sequence3.ActivityObjectFlowImporter;
import app.sequence3.AssemblyImporter;
import app.sequence3.AssociationImporter;
import app.sequence3.ConnectorImporterFactory;
import app.sequence3.ControlFlowImporter;
import app.sequence3.DependencyImporter;
import app.sequence3.GeneralizationImporter;
import app.sequence3.MessageSequencer;
import app.sequence3.RealizationImporter;
import app.sequence3.RelationshipMapper;
import app.sequence3.TriggeredTransition;
import ea.importer.link.AssociationLink;
import ea.importer.link.CompositeStructureLink;
import ea.importer.link.MessageLink;
import ea.importer.link.RealizationLink;
import ea.importer.link.RelationshipLink;
import ea.importer.link.SimpleLinkFactory;
import ea.importer.link.TypedLinkFactory;
import model.mapper.AttributeMapper;
import model.mapper.ClassMapper;
import model.mapper.OperationMapper;
import model.mapper.ParameterMapper;
import app.model14.ClassNode;
import app.model14.Connector;
import app.model14.Diagram2;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.model14.Operation2;
import app.model14.Parameter2;
import app.model14.PackageNode;
import app.model14.TaggedValue;

/**
 * Factory for the builders that import objects, connectors and diagrams by their type.
 */
public class ElementFactory 
{
	// private members
	private Map<String,Object> objectHandlers = new HashMap<String,Object>();
	/**
	 * Like objectHandlers, each handler map stores per type key either a Class object or a
	 * BuilderFactory instance, and createHandler tells the two apart at lookup time. A key may
	 * hold a different builder in each map.
	 */
	private Map<String,Object> connectorHandlers = new HashMap<String,Object>();
	private Map<String,Object> diagramObjectHandlers = new HashMap<String,Object>();
	private Map<String,Object> diagramConnectorHandlers = new HashMap<String,Object>();
	private Map<String,Object> diagramHandlers = new HashMap<String,Object>();
	/**
	 * Keys that have already been warned about. A create method adds a key on its first miss, so a
	 * repeated unknown type is logged once per factory while every miss still returns null.
	 */
	private Collection<String> unknownObjectTypes = new HashSet<String>();
	private Collection<String> unknownConnectorTypes = new HashSet<String>();
	private Collection<String> unknownDiagramTypes = new HashSet<String>();
	private Collection<String> unknownDiagramObjectTypes = new HashSet<String>();
	private Collection<String> unknownDiagramConnectorTypes = new HashSet<String>();

	///////////////////////////////
	// constructors

	/**
	 * Create a new ElementFactory.
	 */
	public ElementFactory()
	{
		// UML Model
		this.putObject( "Class", LifeLineMapping2.class);
		this.putObject( "Enumeration", LifeLineMapping2.class);
		this.putObject( "Signal", LifeLineMapping2.class);
		this.putObject( "Interface", ClassifierMapper.class);
		this.putObject( "Part", LifeLineMapping2.class);
		// A factory entry such as this TypedMapperFactory is created once here and shared by every
		// lookup of its key. Class entries instead give each request a new instance through
		// newInstance.
		this.putObjectFactory( "Package", new TypedMapperFactory( "Package"));
		this.putObject( "Object", InstanceSpecificationMapper.class);

		this.putObject( "CentralBufferNode", CentralBufferNodeMapping.class);
		this.putObject( "Activity", ActivityMapping.class);
		this.putObject( "Action", ActivityActionMapping.class);
		this.putObject( "ActionPin", PinMapping.class);
		// ObjectNode as a model object uses EventMapper, but as a diagram object it maps to an
		// ActivityParameterNode element factory, because the two tables are filled independently.
		this.putObject( "ObjectNode", EventMapper.class);
		this.putObjectFactory( "ExpansionNode", new TypedMapperFactory( "ActivityParameterNode"));
		this.putObjectFactory( "ActivityParameter", new TypedMapperFactory( "ActivityParameterNode"));
		
		this.putObject( "Collaboration", CollaborationMapping.class);
		this.putObjectFactory( "CollaborationOccurrence", new TypedMapperFactory( "CollaborationOccurrence"));

		this.putObject( "Event", EventActionMapping.class);
		this.putObject( "Decision", GatewayMapping.class);
		this.putObjectFactory( "MergeNode", new TypedMapperFactory( "MergeNode")); 
		this.putObject( "Actor", InteractionActorMapping.class);
		this.putObject( "UseCase", UseCaseMapping.class);
		this.putObject( "Boundary", GroupSystemMapping.class);
		// Association here is an object type keyed by getAuthor and maps to an NARY factory. The
		// same string in connectorHandlers is keyed by stereotype and maps to AssociationImporter
		// instead.
		this.putObjectFactory( "Association", new TypedMapperFactory( "NARY"));

		this.putObject( "Port", PortMapper.class);
		this.putObject( "ProvidedInterface", InterfaceMapper.class);
		this.putObject( "RequiredInterface", UsageInterfaceMapper.class);

		// Sequence appears in all five tables with a different builder in each, because every
		// create method reads only its own table.
		this.putObject( "Sequence", LifeLineMapping.class);

		this.putObject( "InteractionFragment", CombinedFragmentMapping.class);
		this.putObject( "InteractionOccurrence", InteractionOccurrenceMapping.class);

		this.putObject( "TimeLine", TimingMapping.class);

		this.putObject( "State", RegionStateMapping.class);
		// StateMachine is registered as a SubmachineState2 factory in both this table and the
		// diagram-object table.
		this.putObjectFactory( "StateMachine", new TypedMapperFactory("SubmachineState2"));

		this.putObject( "StateNode", StateNodeMapping.class);

		this.putObject( "Synchronization", ForkNodeMapping.class);
		this.putObject( "ActivityPartition", SwimlaneMapping.class);
		this.putObjectFactory( "ExpansionRegion", new TypedMapperFactory( "ExpansionRegion"));
		this.putObjectFactory( "InterruptibleActivityRegion", new TypedMapperFactory( "InterruptibleActivityRegion"));

		this.putObject( "Component", ComponentMapping.class);
		this.putObject( "Artifact", DataElementMapping.class);
		// Node, Device and ExecutionEnvironment share one builder class, but each request still
		// gets its own NodeMapper instance.
		this.putObject( "Node", NodeMapper.class);
		this.putObject( "Device", NodeMapper.class);
		this.putObject( "ExecutionEnvironment", NodeMapper.class);

		this.putObjectFactory( "DeploymentSpecification", new ExcludingMapperFactory( "DeploymentSpecification", "deployment spec"));

		this.putObject( "Note", NoteMapper.class);
		// Note and Change share NoteMapper while Text uses NoteMapping; as diagram objects, all
		// three map to a NOTE factory.
		this.putObject( "Change", NoteMapper.class);
		this.putObject( "Text", NoteMapping.class);

		this.putObject( "Requirement", GoalMapper.class);
		this.putObject( "Issue", GoalMapper.class);
		// Requirement and Issue use GoalMapper and Feature uses StrategyMapping, while all three
		// become Requirement elements on diagrams.
		this.putObject( "Feature", StrategyMapping.class); 

		// GUI
		this.putObject( "Screen", UiFrameMapping.class);
		this.putObject( "GUIElement", UIControlMapping.class);

		//////////////////////////////////
		// Diagram Objects

		this.putDiagramObject( "Class", ClassElement.class);
		// Diagram-object entries are looked up by the author of the element behind a placed
		// diagram object, so they use the same kind of type string as the model-object table
		// above, with different builders.
		this.putDiagramObject( "Enumeration", ClassElement.class);
		this.putDiagramObject( "Signal", ClassElement.class);
		this.putDiagramObject( "Interface", ClassifierElement.class);
		this.putDiagramObjectFactory( "Part", new TypedElementFactory( "Part"));
		this.putDiagramObject( "Package", PackageElement.class);
		this.putDiagramObject( "Object", InstanceElement.class);

		// CentralBufferNode becomes a generic ObjectNode element on diagrams, although its model
		// object has its own CentralBufferNodeMapping.
		this.putDiagramObjectFactory( "CentralBufferNode", new TypedElementFactory( "ObjectNode"));
		this.putDiagramObject( "Activity", BusinessProcessActivity.class);
		this.putDiagramObject( "ActionPin", PinElement.class);
		this.putDiagramObjectFactory( "ObjectNode", new TypedElementFactory( "ActivityParameterNode"));
		this.putDiagramObjectFactory( "ExpansionNode", new TypedElementFactory( "ActivityParameterNode"));
		this.putDiagramObjectFactory( "ActivityParameter", new TypedElementFactory( "ActivityParameterNode"));
		this.putDiagramObjectFactory( "Action", new TypedElementFactory( "ActivityAction"));
		this.putDiagramObject( "Collaboration", CollaborationElement.class);
		this.putDiagramObjectFactory( "CollaborationOccurrence", new TypedElementFactory( "CollaborationOccurrence"));
		this.putDiagramObject( "Event", SignalActionElement.class);
		this.putDiagramObjectFactory( "Decision", new TypedElementFactory( "DecisionNode"));
		this.putDiagramObjectFactory( "MergeNode", new TypedElementFactory( "MergeNode"));
		this.putDiagramObject( "Actor", ActorElement.class);
		this.putDiagramObjectFactory( "UseCase", new TypedElementFactory( "UseCase"));
		// Boundary is imported as a System element on diagrams but through GroupSystemMapping as a
		// model object.
		this.putDiagramObjectFactory( "Boundary", new TypedElementFactory( "System"));
		this.putDiagramObjectFactory( "Association", new TypedElementFactory( "NARY"));

		this.putDiagramObject( "Port", PortElement.class);
		this.putDiagramObject( "ProvidedInterface", RealizationMapper.class);
		this.putDiagramObject( "RequiredInterface", UsageMapper.class);

		this.putDiagramObject( "Sequence", LifelineMapper.class);

		this.putDiagramObjectFactory( "InteractionFragment", new TypedElementFactory( "AltCombinedFragment"));
		this.putDiagramObjectFactory( "InteractionOccurrence", new TypedElementFactory( "InteractionOccurrence"));

		this.putDiagramObject( "TimeLine", TimingMapper.class);
		this.putDiagramObjectFactory( "StateMachine", new TypedElementFactory( "SubmachineState2"));
		this.putDiagramObject( "State", StateMapper.class);

		this.putDiagramObject( "StateNode", StateNodeMapper.class);	

		this.putDiagramObject( "Synchronization", ForkMapper.class);
		this.putDiagramObject( "ActivityPartition", SwimlanePartition.class);
		this.putDiagramObjectFactory( "ExpansionRegion", new TypedElementFactory( "ExpansionRegion"));
		this.putDiagramObjectFactory( "InterruptibleActivityRegion", new TypedElementFactory( "InterruptibleActivityRegion"));

		this.putDiagramObject( "Component", ComponentElement.class);
		this.putDiagramObject( "Artifact", ArtifactElement.class);
		this.putDiagramObject( "Node", NodeElement.class);
		this.putDiagramObject( "Device", NodeElement.class);
		this.putDiagramObject( "ExecutionEnvironment", NodeElement.class);

		this.putDiagramObjectFactory( "DeploymentSpecification", new TypedElementFactory( "DeploymentSpecification"));

		// Note, Change and Text each get their own factory instance, all built with the NOTE type
		// name.
		this.putDiagramObjectFactory( "Note", new TypedElementFactory( "NOTE"));
		this.putDiagramObjectFactory( "Change", new TypedElementFactory( "NOTE"));
		this.putDiagramObjectFactory( "Text", new TypedElementFactory( "NOTE"));

		this.putDiagramObjectFactory( "Requirement", new TypedElementFactory( "Requirement"));
		this.putDiagramObjectFactory( "Issue", new TypedElementFactory( "Requirement"));
		this.putDiagramObjectFactory( "Feature", new TypedElementFactory( "Requirement"));

		// GUI
		this.putDiagramObjectFactory( "Screen", new TypedElementFactory( "UIFrame"));
		// GUIElement is registered only with UITextField, whatever control it is.
		this.putDiagramObjectFactory( "GUIElement", new TypedElementFactory( "UITextField"));

		//////////////////////////////////
		// Connectors

		this.putConnector( "Association", AssociationImporter.class);
		// Connector entries are keyed by stereotype in createConnector; Association and
		// Aggregation share the AssociationImporter class.
		this.putConnector( "Aggregation", AssociationImporter.class);
		this.putConnectorFactory( "Delegate", new ConnectorImporterFactory( "Association"));
		this.putConnector( "Realisation", RealizationImporter.class);
		// The plain Dependency stereotype uses the DependencyImporter class, while Manifest,
		// Deployment and InformationFlow below use a factory typed Dependency.
		this.putConnector( "Dependency", DependencyImporter.class);
		this.putConnectorFactory( "Usage", new ConnectorImporterFactory( "Usage"));
		this.putConnectorFactory( "Abstraction", new ConnectorImporterFactory( "Abstraction"));
		this.putConnector( "ObjectFlow", ActivityObjectFlowImporter.class);
		this.putConnector( "ControlFlow", ControlFlowImporter.class);
		this.putConnectorFactory( "InterruptFlow", new ConnectorImporterFactory( "ExceptionHandler"));
		// UseCase here is a connector stereotype and is independent of the UseCase object entry.
		this.putConnector( "UseCase", RelationshipMapper.class);
		this.putConnector( "Generalization", GeneralizationImporter.class);
		this.putConnector( "Assembly", AssemblyImporter.class);
		// HashMap.put replaces the Delegate entry made above, so this later factory is the one
		// createConnector uses for Delegate, and editing only the earlier line has no effect.
		this.putConnectorFactory( "Delegate", new ConnectorImporterFactory( "Association"));
		this.putConnectorFactory( "Connector", new ConnectorImporterFactory( "Association"));
		this.putConnector( "Sequence", MessageSequencer.class);
		this.putConnector( "StateFlow", TriggeredTransition.class);
		this.putConnectorFactory( "CommunicationPath", new ConnectorImporterFactory( "Association"));

		// Typed Dependancies
		this.putConnectorFactory( "Manifest", new ConnectorImporterFactory( "Dependency"));
		this.putConnectorFactory( "Deployment", new ConnectorImporterFactory( "Dependency"));
		this.putConnectorFactory( "InformationFlow", new ConnectorImporterFactory( "Dependency"));

		// Notes
		this.putConnectorFactory( "NoteLink", new ConnectorImporterFactory( "Anchor"));

		//////////////////////////////////
		// Diagram Connectors

		this.putDiagram( "Association", AssociationLink.class);
		// Diagram-connector entries go into diagramConnectorHandlers through putDiagram and
		// putDiagramFactory. createDiagramConnector keys them by the stereotype of the connector's
		// node.
		this.putDiagram( "Aggregation", AssociationLink.class);
		this.putDiagramFactory( "Delegate", new TypedLinkFactory( "Association"));
		// Nesting has a diagram-link entry but no connector entry, so createConnector warns about
		// it while createDiagramConnector builds a Containment link.
		this.putDiagramFactory( "Nesting", new SimpleLinkFactory( "Containment"));
		this.putDiagram( "Realisation", RealizationLink.class);
		this.putDiagramFactory( "Dependency", new TypedLinkFactory( "Dependency"));
		this.putDiagramFactory( "Usage", new TypedLinkFactory( "Usage"));
		this.putDiagramFactory( "Abstraction", new TypedLinkFactory( "Abstraction"));
		this.putDiagramFactory( "ObjectFlow", new TypedLinkFactory( "ActivityObjectFlow"));
		this.putDiagramFactory( "ControlFlow", new TypedLinkFactory( "ControlFlow"));
		this.putDiagramFactory( "InterruptFlow", new TypedLinkFactory( "ExceptionHandler"));
		this.putDiagram( "UseCase", RelationshipLink.class);
		this.putDiagramFactory( "Generalization", new TypedLinkFactory( "Generalization"));
		this.putDiagram( "Assembly", CompositeStructureLink.class);
		// This put replaces the Delegate link factory registered above in the same way as for
		// connectors, so this line decides the Delegate diagram link.
		this.putDiagramFactory( "Delegate", new TypedLinkFactory( "Association"));
		this.putDiagramFactory( "Connector", new TypedLinkFactory( "Association"));
		this.putDiagram( "Sequence", MessageLink.class);
		// StateFlow links become Transition2 on diagrams, while StateFlow connectors use
		// TriggeredTransition.
		this.putDiagramFactory( "StateFlow", new TypedLinkFactory( "Transition2"));
		this.putDiagramFactory( "CommunicationPath", new TypedLinkFactory( "Association"));

		// Typed Dependancies
		this.putDiagramFactory( "Manifest", new TypedLinkFactory( "Dependency"));
		this.putDiagramFactory( "Deployment", new TypedLinkFactory( "Dependency"));
		this.putDiagramFactory( "InformationFlow", new TypedLinkFactory( "Dependency"));

		// Notes
		this.putDiagramFactory( "NoteLink", new TypedLinkFactory( "Anchor"));

		//////////////////////////////////
		// Diagrams

		this.putDiagramConnectorFactory( "Logical", new DiagramTypeResolver( "ClassDiagram"));
		// Diagram entries go into diagramHandlers through putDiagramConnector and
		// putDiagramConnectorFactory and are matched against getGuid in createDiagram. Logical,
		// Analysis and Class all resolve to ClassDiagram, and keys such as "Use Case" must match
		// exactly, including the space.
		this.putDiagramConnectorFactory( "Analysis", new DiagramTypeResolver( "ClassDiagram"));
		this.putDiagramConnectorFactory( "Class", new DiagramTypeResolver( "ClassDiagram"));
		this.putDiagramConnectorFactory( "Object", new DefaultDiagramResolver( "ObjectDiagram"));
		this.putDiagramConnectorFactory( "Package", new DefaultDiagramResolver( "PackageDiagram"));
		this.putDiagramConnectorFactory( "Use Case", new DefaultDiagramResolver( "UseCaseDiagram"));
		this.putDiagramConnectorFactory( "Collaboration", new DefaultDiagramResolver( "CommunicationDiagram"));
		this.putDiagramConnectorFactory( "Sequence", new DefaultDiagramResolver( "InteractionDiagram"));
		// Timing is the one diagram entry given as a class, so each Timing diagram gets a fresh
		// TimingDiagram instance instead of a shared resolver.
		this.putDiagramConnector( "Timing", TimingDiagram.class);
		this.putDiagramConnectorFactory( "Statechart", new DefaultDiagramResolver( "StateDiagram"));
		this.putDiagramConnectorFactory( "Activity", new DefaultDiagramResolver( "ActivityDiagram"));
		
		this.putDiagramConnectorFactory( "Component", new DefaultDiagramResolver( "ComponentDiagram"));
		this.putDiagramConnectorFactory( "Deployment", new DefaultDiagramResolver( "DeploymentDiagram"));

		this.putDiagramConnectorFactory( "CompositeStructure", new DefaultDiagramResolver( "CompositeStructureDiagram"));
		this.putDiagramConnectorFactory( "InteractionOverview", new DefaultDiagramResolver( "InteractionOverviewDiagram"));

		// Custom and UMLDiagram use resolvers built without a fixed diagram type name.
		this.putDiagramConnectorFactory( "Custom", new DiagramTypeResolver());
		this.putDiagramConnectorFactory( "UMLDiagram", new DiagramTypeResolver());
	}

	///////////////////////////////
	// helper methods

	/**
	 * Add an object-handler for a specific type
	 */
	private void putObject( final String type, final Class< ? extends ViewBuilder> handler)
	{
		// The class must have an accessible no-argument constructor, since createHandler
		// instantiates it with newInstance. A later put for the same type replaces this entry.
		this.objectHandlers.put( type, handler);
	}

	/**
	 * Add an object-handler factory for a specific type
	 */
	private void putObjectFactory( final String type, final BuilderFactory handler)
	{
		// The factory instance itself is stored and reused for every element with this type.
		this.objectHandlers.put( type, handler);
	}

	/**
	 * Add a connector-handler for a specific type
	 */
	private void putConnector( final String type, final Class< ? extends ViewBuilder> handler)
	{
		this.connectorHandlers.put( type, handler);
	}

	/**
	 * Add a connector-handler factory for a specific type
	 */
	private void putConnectorFactory( final String type, final BuilderFactory handler)
	{
		this.connectorHandlers.put( type, handler);
	}

	/**
	 * Add a diagram-handler for a specific type
	 */
	private void putDiagramConnector( final String type, final Class< ? extends ViewBuilder> handler)
	{
		// Stores into diagramHandlers, the table that createDiagram reads.
		this.diagramHandlers.put( type, handler);
	}

	/**
	 * Add a diagram-handler factory for a specific type
	 */
	private void putDiagramConnectorFactory( final String type, final BuilderFactory handler)
	{
		// Also stores into diagramHandlers, so a type string registered as both a class and a
		// factory keeps whichever was put last.
		this.diagramHandlers.put( type, handler);
	}

	/**
	 * Add a diagram-object-handler for a specific type
	 */
	private void putDiagramObject( final String type, final Class< ? extends ViewBuilder> handler)
	{
		this.diagramObjectHandlers.put( type, handler);
	}

	/**
	 * Add a diagram-object-handler factory for a specific type
	 */
	private void putDiagramObjectFactory( final String type, final BuilderFactory handler)
	{
		this.diagramObjectHandlers.put( type, handler);
	}
	
	/**
	 * Add a diagram-connector-handler for a specific type
	 */
	private void putDiagram( final String type, final Class< ? extends ViewBuilder> handler)
	{
		// Stores into diagramConnectorHandlers, the table that createDiagramConnector reads.
		this.diagramConnectorHandlers.put( type, handler);
	}

	/**
	 * Add a diagram-connector-handler factory for a specific type
	 */
	private void putDiagramFactory( final String type, final BuilderFactory handler)
	{
		this.diagramConnectorHandlers.put( type, handler);
	}
	
	/**
	 * Create an instance of the specified handler, or try and use the 
	 * virtual factory method, to initialize something, taking the passed object as input.
	 * 
	 * @param object the object used for initializing
	 * @param handler handler class or factory to instantiate
	 * @return initialized new handler object
	 */
	@SuppressWarnings("unchecked")
	private ViewBuilder createHandler( final Object object, final Object handler)
	{
		// A null handler means the type key had no entry; the caller has already dealt with the
		// warning, so this returns null without logging.
		if (handler != null)
		{
			if (handler instanceof Class)
			{
				try
				{
					final Class< ? extends ViewBuilder> handlerClass = (Class< ? extends ViewBuilder>) handler;
					// newInstance fails for abstract classes or missing or inaccessible
					// no-argument constructors, and it passes on exceptions thrown by the
					// constructor. Each of these is logged and the method returns null.
					return handlerClass.newInstance();
				}
				catch (Exception e)
				{
					Logger.logException( e);
				}
			}
			else if (handler instanceof BuilderFactory)
			{
				// Only a factory receives the source object, so it can choose or configure the
				// builder from it; a class handler never sees the object.
				return ((BuilderFactory) handler).createBuilder( object);
			}
			else 
			{
				// Any other handler object is logged and yields null.
				Logger.logError( ">>> Unknown Handler: " + handler);
			}
		}
		return null;
	}

	///////////////////////////////
	// public methods

	/**
	 * Create an Object importer for the specified model object.
	 * @return an object importer for the specified object.
	 */
	public ModelObjectBuilder createObject( final Element2 object)
	{
		// The key is the element's getAuthor value. For example, an element whose getAuthor is
		// "Device" gets a new NodeMapper, and one whose value is "Package" gets the builder made
		// by the shared TypedMapperFactory for Package.
		final Object handler = this.objectHandlers.get( object.getAuthor());
		// Only the first miss for a key logs a warning; later misses with the same key skip the
		// log but still fall through to a null result.
		if (handler == null && !this.unknownObjectTypes.contains( object.getAuthor()))
		{
			this.unknownObjectTypes.add( object.getAuthor());
			Logger.logWarning( "Unknown Object Type: " + object.getAuthor());
		}
		
		ViewBuilder builder = this.createHandler( object, handler);
		if (builder != null)
		{
			try
			{
				// A handler that is not a ModelObjectBuilder makes this cast throw
				// ClassCastException. The exception is caught, logged and turned into a null
				// result.
				return (ModelObjectBuilder) builder;
			}
			catch (Exception e)
			{
				Logger.logException( e);
			}
		}
		return null;
	}

	/**
	 * Create a connector importer for the specified model connector.
	 * @return a connector importer for the specified model connector.
	 */
	public ConnectorImporter createConnector( final ClassNode connector)
	{
		// Model connectors are matched by stereotype. For example, a connector with stereotype
		// Manifest is handed to the shared ConnectorImporterFactory built with Dependency.
		final Object handler = this.connectorHandlers.get( connector.getStereotype());

		if (handler == null && !this.unknownConnectorTypes.contains( connector.getStereotype()))
		{
			this.unknownConnectorTypes.add( connector.getStereotype());
			Logger.logWarning( "Unknown Connector Type: " + connector.getStereotype());
		}
		// The connector itself is passed, so factories such as ConnectorImporterFactory can read
		// it when building the importer.
		ViewBuilder builder = this.createHandler( connector, handler);
		if (builder != null)
		{
			try
			{
				return (ConnectorImporter) builder;
			}
			catch (Exception e)
			{
				Logger.logException( e);
			}
		}
		return null;
	}
	
	/**
	 * Create a Diagram importer.
	 * @return a diagram importer.
	 */
	public NodeBuilder createDiagram( final Diagram2 diagram)
	{
		// Diagrams are matched by their getGuid value. For example, "Statechart" uses the builder
		// made by the DefaultDiagramResolver registered with StateDiagram.
		final Object handler = this.diagramHandlers.get( diagram.getGuid());
		if (handler == null && !this.unknownDiagramTypes.contains( diagram.getGuid()))
		{
			this.unknownDiagramTypes.add( diagram.getGuid());
			Logger.logWarning( "Unknown Diagram Type: " + diagram.getGuid());
		}
		
		ViewBuilder builder = this.createHandler( diagram, handler);
		if (builder != null)
		{
			try
			{
				return (NodeBuilder) builder;
			}
			catch (Exception e)
			{
				Logger.logException( e);
			}
		}
		return null;
	}

	/**
	 * Create an Object importer for the specified diagram object.
	 * @return an object importer for the specified diagram object.
	 */
	public ElementBuilder createDiagramObject( final DiagramObject object)
	{
		// The lookup uses the author of the model element behind the diagram object, but
		// createHandler below receives the diagram object itself. getElement must therefore be
		// non-null here.
		final Object handler = this.diagramObjectHandlers.get( object.getElement().getAuthor());
		if (handler == null && !this.unknownDiagramObjectTypes.contains( object.getElement().getAuthor()))
		{
			this.unknownDiagramObjectTypes.add( object.getElement().getAuthor());
			Logger.logWarning( "Unknown DiagramObject Type: " + object.getElement().getAuthor());
		}

		ViewBuilder builder = this.createHandler( object, handler);
		if (builder != null)
		{
			try
			{
				return (ElementBuilder) builder;
			}
			catch (Exception e)
			{
				Logger.logException( e);
			}
		}
		return null;
	}

	/**
	 * Create a diagram connector importer for the specified model connector.
	 * @return a diagram connector importer for the specified model connector.
	 */
	public EdgeImporter createDiagramConnector( final Connector connector)
	{
		// A connector without a node returns null before any lookup, so no unknown-type warning is
		// logged for it.
		if (connector.getNode() == null)
			return null;
		// The key is the node's stereotype. For example, a node with stereotype StateFlow gets the
		// builder from the TypedLinkFactory built with Transition2.
		final Object handler = this.diagramConnectorHandlers.get( connector.getNode().getStereotype());
		if (handler == null && !this.unknownDiagramConnectorTypes.contains( connector.getNode().getStereotype()))
		{
			this.unknownDiagramConnectorTypes.add( connector.getNode().getStereotype());
			Logger.logWarning( "Unknown DiagramConnector Type: " + connector.getNode().getStereotype());
		}

		final ViewBuilder builder = this.createHandler( connector, handler);
		if (builder != null)
		{
			try
			{
				return (EdgeImporter) builder;
			}
			catch (Exception e)
			{
				Logger.logException( e);
			}
		}
		return null;
	}

	/**
	 * Ignores its argument and returns a new AttributeMapper on each call, without any table
	 * lookup or unknown-type tracking.
	 */
	public ElementImporter createAnnotation( final PackageNode annotation)
	{
		return new AttributeMapper();
	}

	/**
	 * Ignores the operation and always returns a new OperationMapper.
	 */
	public FolderBuilder createLayout( final Operation2 layout)
	{	
		return new OperationMapper();
	}

	/**
	 * Ignores the parameter and always returns a new ParameterMapper.
	 */
	public ParameterImporter createFrame( final Parameter2 frame)
	{	
		return new ParameterMapper();
	}

	public RelationshipBuilder createLabel( final TaggedValue label)
	{	
		// Ignores the tagged value and always returns a new ClassMapper.
		return new ClassMapper();
	}
}
