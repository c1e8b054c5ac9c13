/*
 * Maps diagram shapes and model elements of a project to BPMN XML writers and assigns the XML IDs
 * they are written under. initTypeMaps registers, by shape or model type name, an exporter class
 * for diagram elements and a mapper class for definitions. processElement, applyElement and the
 * createDefinition methods look up a cached instance by model or element ID, create one by
 * reflection or fall back to a generic one, and then have it write under a parent XmlElement. IDs
 * come from the user ID sanitized into an XML name, else from the persisted IdMapping, else at
 * random; registerImportedId saves what was recorded. Unsupported types are reported to the
 * message log once per type name.
 */
package app.bpmn.importing;

import java.awt.Container;
import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.shape.ModelItemAdapter;
import app.bpel.mapping.BPActivityResource;
import app.bpel.mapping.BPAssignment;
import app.bpel.mapping.BPDataAssociationDef;
import app.bpel.mapping.BPDataObjectState;
import app.bpel.mapping.BPELOperation;
import app.bpel.mapping.BPEscalation;
import app.bpel.mapping.BPError;
import app.bpel.mapping.BPFormalExpression;
import app.bpel.mapping.BPHumanPerformer;
import app.bpel.mapping.BPInterface;
import app.bpel.mapping.BPItemDefinition;
import app.bpel.mapping.BPMessage;
import app.bpel.mapping.BPParticipant;
import app.bpel.mapping.BPPerformer;
import app.bpel.mapping.BPPotentialOwner;
import app.bpel.mapping.BPResource;
import app.bpel.mapping.BPResourceAssignmentExpression;
import app.bpel.mapping.BPResourceParameter;
import app.bpel.mapping.BPResourceParameterBinding;
import app.bpel.mapping.BPSignal;
import app.bpel.mapping.ElementMapper;
import app.bpel.mapping.RootMapper;
import app.bpel.mapping.ContentMapper;
import app.bpmn.export2.ActivityWriter;
import app.bpmn.export2.AssociationWriter;
import app.bpmn.export2.BoundaryEventConverter;
import app.bpmn.export2.BpmnElementExporter;
import app.bpmn.export2.CallActivityExporter;
import app.bpmn.export2.ChoreographyPoolExporter;
import app.bpmn.export2.ChoreographyTaskExporter;
import app.bpmn.export2.DataInputExporter;
import app.bpmn.export2.DataStoreExporter;
import app.bpmn.export2.DiagramInfoExporter;
import app.bpmn.export2.ElementExporter;
import app.bpmn.export2.EventDefinitionExporter;
import app.bpmn.export2.GatewayExporter;
import app.bpmn.export2.LaneSetConverter;
import app.bpmn.export2.MessageFlowConverter;
import app.bpmn.export2.MessageFlowExporter;
import app.bpmn.export2.SequenceFlowConverter;
import app.bpmn.export2.ShapeConverter2;
import app.bpmn.export2.StartEventConverter;
import app.bpmn.export2.SubChoreographyExporter;
import app.bpmn.export2.SubProcessConverter;
import app.bpmn.export2.TextAnnotationExporter;
import app.bpmn.export2.TextAnnotationWriter;
import app.connector.GenericConnector;
import app.project.IconProvider;
import app.project.Project2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.props.StateRegistry;
import app.handlers.HandlerRegistry;
import app.dispatch.Dispatcher;
import app.mapping.IdMapping;
import app.report.ImportError;
import app.report.LogMessage;
import app.model.ModelElement3;
import app.util.IdGenerator;
import app.xml.XmlElement;
import model.dispatch.ModelHandlerDispatcher;
import app.util.Logger;

public class BpmnImporter {
	
	/**
	 * Shape type name to the exporter class created in instantiateElement; since Class.newInstance
	 * is used, each class needs an accessible no-argument constructor.
	 */
	private Map<String,Class> elementClasses;
	/**
	 * Exporters created so far, keyed by the model element's ID, or by the diagram element's own
	 * ID when it has none, so all shapes of one model element share one exporter.
	 */
	private Map<String,BpmnElementExporter> elementInstances;
	
	/**
	 * Model type name to the definition mapper class; BPDataAssociation is registered here and
	 * also in elementClasses, once as a shape and once as a definition.
	 */
	private Map<String,Class> resourceClasses;
	/**
	 * Definition mappers created so far, keyed by model element ID or by the key passed to
	 * createDefinitionByType.
	 */
	private Map<String,ElementMapper> resourceInstances;
	
	/**
	 * Type names accepted by isSupportedModel. DiagramInfo, BPInterface, BPELOperation and
	 * WSDLOperation are in the class maps but not here, so isSupportedModel returns false for
	 * them.
	 */
	private Collection<String> knownTypes;
	
	// map from file id to file
	private Map<String,File> externalFiles = new HashMap<String, File>();
	/**
	 * Child edges per parent, keyed by the parent's diagram ID, in the order addChildEdge received
	 * them.
	 */
	private Map<String,Collection<DiagramElement>> childEdges = new HashMap<String, Collection<DiagramElement>>();
	
	/**
	 * Files attached to diagrams, keyed by the Diagram2 object itself rather than by its ID.
	 */
	private Map<Diagram2, File> resourceFiles = new HashMap<Diagram2, File>();
	
	private final Container container;
	
	private BpmnExporter messageLog;
	
	private XmlElement rootHandler;
	
	/**
	 * XmlElements registered by putHandler; a later put with the same ID replaces the earlier
	 * handler.
	 */
	private Map<String, XmlElement> handlersById = new HashMap<String, XmlElement>();
	
	/**
	 * ID assignments stored in the project under the given name: loaded in the constructor,
	 * extended by the ID generators and written back by registerImportedId.
	 */
	private final IdMapping importedIds;
	
	private final ModelHandlerDispatcher shapeStore = new ModelHandlerDispatcher();

	private final HandlerRegistry edgeStore = new HandlerRegistry();

	private final app.handlers2.HandlerRegistry labelStore = new app.handlers2.HandlerRegistry();
	
	
	public void setRootHandler(XmlElement root) {
		rootHandler = root;
	}
	
	public XmlElement getRootHandler() {
		return rootHandler;
	}
	
	public void putHandler(String id, XmlElement handler) {
		handlersById.put(id, handler);
	}
	
	public XmlElement getHandler(String id) {
		return handlersById.get(id);
	}
	
	public ModelHandlerDispatcher getShapeStore() {
		return shapeStore;
	}

	public HandlerRegistry getEdgeStore() {
		return edgeStore;
	}

	public app.handlers2.HandlerRegistry getLabelStore() {
		return labelStore;
	}
	
	/**
	 * Writes all IDs recorded in importedIds to the project, so an importer later built for the
	 * same project finds them through hasId instead of drawing new random IDs.
	 */
	public void registerImportedId(Project2 prj) {
		importedIds.save(prj);
	}

	public BpmnImporter(Container container, BpmnExporter messageLog) {
		this.container = container;
		this.messageLog = messageLog;
		importedIds = new IdMapping("bpmnimporting/importedIds");
		// Loaded before any ID is generated, so stored assignments are found before a random ID is
		// drawn.
		importedIds.load(messageLog.getProject());
		initTypeMaps();
	}

	/**
	 * Several names share a class: BPDataObject, BPDataInput and BPDataOutput all use
	 * DataInputExporter, and BPELOperation and WSDLOperation both use BPELOperation; each key
	 * still gets its own instance.
	 */
	@SuppressWarnings("unchecked")
	private void initTypeMaps() {
		knownTypes = new HashSet<String>();
		elementClasses = new HashMap<String, Class>();
		elementInstances = new HashMap<String, BpmnElementExporter>();

		elementClasses.put("BPTask", ActivityWriter.class);
		knownTypes.add("BPTask");
		elementClasses.put("BPStartEvent", StartEventConverter.class);
		knownTypes.add("BPStartEvent");
		elementClasses.put("BPEndEvent", EventDefinitionExporter.class);
		knownTypes.add("BPEndEvent");
		elementClasses.put("BPGateway", GatewayExporter.class);
		knownTypes.add("BPGateway");
		elementClasses.put("BPSequenceFlow", SequenceFlowConverter.class);
		knownTypes.add("BPSequenceFlow");
		
		elementClasses.put("BPPool", ShapeConverter2.class);
		knownTypes.add("BPPool");
		elementClasses.put("BPLane", LaneSetConverter.class);
		knownTypes.add("BPLane");
		elementClasses.put("BPSubProcess", SubProcessConverter.class);
		knownTypes.add("BPSubProcess");
		elementClasses.put("BPIntermediateEvent", BoundaryEventConverter.class);
		knownTypes.add("BPIntermediateEvent");
		elementClasses.put("BPMessageFlow", MessageFlowConverter.class);
		knownTypes.add("BPMessageFlow");
		
		elementClasses.put("BPGroup", TextAnnotationExporter.class);
		knownTypes.add("BPGroup");
		elementClasses.put("BPTextAnnotation", TextAnnotationWriter.class);
		knownTypes.add("BPTextAnnotation");
		
		elementClasses.put("BPDataObject", DataInputExporter.class);
		knownTypes.add("BPDataObject");
		elementClasses.put("BPDataInput", DataInputExporter.class);
		knownTypes.add("BPDataInput");
		elementClasses.put("BPDataOutput", DataInputExporter.class);
		knownTypes.add("BPDataOutput");
		
		elementClasses.put("BPAssociation", AssociationWriter.class);
		knownTypes.add("BPAssociation");
		elementClasses.put("BPDataAssociation", MessageFlowExporter.class);
		knownTypes.add("BPDataAssociation");

		elementClasses.put("BPChoreographyTask", ChoreographyTaskExporter.class);
		knownTypes.add("BPChoreographyTask");
		elementClasses.put("BPChoreographySubProcess", ChoreographyPoolExporter.class);
		knownTypes.add("BPChoreographySubProcess");

		elementClasses.put("BPDataStore", DataStoreExporter.class);
		knownTypes.add("BPDataStore");
		
		elementClasses.put("BPCallActivity", CallActivityExporter.class);
		knownTypes.add("BPCallActivity");
		
		elementClasses.put("BPCallChoreographyActivity", SubChoreographyExporter.class);
		knownTypes.add("BPCallChoreographyActivity");
		
		// Can be instantiated for shapes of this type, but isSupportedModel does not accept it.
		elementClasses.put("DiagramInfo", DiagramInfoExporter.class);

		resourceClasses = new HashMap<String, Class>();
		resourceInstances = new HashMap<String, ElementMapper>();
		
		resourceClasses.put("BPError", BPError.class);
		knownTypes.add("BPError");
		resourceClasses.put("BPEscalation", BPEscalation.class);
		knownTypes.add("BPEscalation");
		resourceClasses.put("BPSignal", BPSignal.class);
		knownTypes.add("BPSignal");
		
		resourceClasses.put("BPItemDefinition", BPItemDefinition.class);
		knownTypes.add("BPItemDefinition");
		resourceClasses.put("BPMessage", BPMessage.class);
		knownTypes.add("BPMessage");
		resourceClasses.put("BPDataObjectState", BPDataObjectState.class);
		knownTypes.add("BPDataObjectState");
		
		resourceClasses.put("BPParticipant", BPParticipant.class);
		knownTypes.add("BPParticipant");
		resourceClasses.put("BPDataAssociation", BPDataAssociationDef.class);
		knownTypes.add("BPDataAssociation");
		resourceClasses.put("BPFormalExpression", BPFormalExpression.class);
		knownTypes.add("BPFormalExpression");
		
		resourceClasses.put("BPActivityResource", BPActivityResource.class);
		knownTypes.add("BPActivityResource");
		resourceClasses.put("BPPerformer", BPPerformer.class);
		knownTypes.add("BPPerformer");
		resourceClasses.put("BPHumanPerformer", BPHumanPerformer.class);
		knownTypes.add("BPHumanPerformer");
		resourceClasses.put("BPPotentialOwner", BPPotentialOwner.class);
		knownTypes.add("BPPotentialOwner");
		resourceClasses.put("BPResource", BPResource.class);
		knownTypes.add("BPResource");
		resourceClasses.put("BPResourceParameter", BPResourceParameter.class);
		knownTypes.add("BPResourceParameter");
		resourceClasses.put("BPResourceParameterBinding", BPResourceParameterBinding.class);
		knownTypes.add("BPResourceParameterBinding");
		resourceClasses.put("BPResourceAssignmentExpression", BPResourceAssignmentExpression.class);
		knownTypes.add("BPResourceAssignmentExpression");
		resourceClasses.put("BPAssignment", BPAssignment.class);
		knownTypes.add("BPAssignment");
		
		// These mappers can be created by type name, yet none of them counts as a supported model.
		resourceClasses.put("BPInterface", BPInterface.class);
		resourceClasses.put("BPELOperation", BPELOperation.class);
		resourceClasses.put("WSDLOperation", BPELOperation.class);
	}
	
	/**
	 * Checks shape types only; a definition type such as BPError returns false.
	 */
	public boolean hasElementType(String elementType) {
		return elementClasses.containsKey(elementType);
	}

	/**
	 * Shape and model type names already reported as unsupported, so each name is logged once per
	 * importer rather than once per element.
	 */
	private Collection<String> reportedTypes = new HashSet<String>();
	private Collection<String> reportedModelTypes = new HashSet<String>();

	/**
	 * Returns false for null and for any model type missing from knownTypes.
	 */
	public boolean isSupportedModel(ModelElement3 model) {
		if(model!=null){
			return knownTypes.contains(model.getModelType());
		}
		return false;
	}

	/**
	 * Returns the cached exporter for the element's key if one exists. For a registered shape
	 * type, initInstance swaps the registered class for a generic ElementExporter with error
	 * reporting on; otherwise the registered class is instantiated. Unregistered types and failed
	 * instantiation also end with a generic ElementExporter, except model item adapters and
	 * connectors touching one, which get null.
	 */
	private BpmnElementExporter findOrCreateElement(DiagramElement element, boolean initInstance, boolean add) {
		BpmnElementExporter bpmnElement = getElementFor(element);
		if (bpmnElement != null) {
			return bpmnElement;
		}

		String elementType = element.getShapeType();
		String key;
		if (element.getModelElement() != null) {
			key = element.getModelElement().getId();
		} else {
			key = element.getId();
		}

		if (elementClasses.containsKey(elementType)) {
			if (initInstance) {
				bpmnElement = new ElementExporter();
				bpmnElement.setReportErrors(true);
				// A generic exporter is cached only when add is true, so applyElement gets a fresh
				// one on every call.
				if (add) {
					elementInstances.put(key, bpmnElement);
				}
			} else {
				// instantiateElement caches the new instance under key whatever add is, so on this
				// path applyElement also fills the cache.
				bpmnElement = instantiateElement(elementType, key);
			}
		}
		if (bpmnElement == null) {
			// model item adapters and connectors attached to one get no
			// exporter
			if (element instanceof ModelItemAdapter ||
					(element instanceof GenericConnector && 
					(((GenericConnector)element).getFrom() instanceof ModelItemAdapter ||
					((GenericConnector)element).getTo() instanceof ModelItemAdapter))) {
				return null;
			}
			
			bpmnElement = new ElementExporter();
			if (add) {
				elementInstances.put(key, bpmnElement);
			}
		}
		return bpmnElement;
	}
	
	/**
	 * Exports the element through its exporter; nothing happens when findOrCreateElement returns
	 * null.
	 */
	public void applyElement(DiagramElement element, BpmnExporter exporter, boolean initInstance) {
		BpmnElementExporter bpmnElement = findOrCreateElement(element, initInstance, false);
		if (bpmnElement != null) {
			bpmnElement.exportElement(element, exporter);
		}
	}
	

	public void processElement(XmlElement parentHandler, DiagramElement element,
			Rectangle diagramBounds, BpmnExporter exporter,
			BpmnElementExporter lastParent, ModelElement3 lastModel, boolean initInstance) {
		// add is true, so the exporter is cached and a later shape of the same model element
		// reaches the active check below.
		BpmnElementExporter bpmnElement = findOrCreateElement(element, initInstance, true);
		if (bpmnElement != null) {
			// An already active exporter only decorates with this shape's bounds and returns
			// without converting again.
			if (bpmnElement.getActive()) {
				bpmnElement.decorate(element, diagramBounds, exporter);
				return;
			}
			if (!exporter.includeVpContent && bpmnElement.isExportable(element.getModelElement())) {
				// exportable elements are skipped unless extension content is included
				return;
			}
			if (bpmnElement.isExportable(element.getModelElement())) {
				// With lastParent null the element is redirected under Children; when lastParent
				// is exportable for lastModel it stays directly under parentHandler.
				if (lastParent == null || !lastParent.isExportable(lastModel)) {
					// outside the scope of the last exportable parent: write it
					// under the "Children" extension of the current parent
					XmlElement extensionHandler = BpmnExtensionHelper.getOrCreateExtensions(parentHandler);
					// Only the first Children child is reused; one is added when there is none.
					XmlElement childHandler = extensionHandler.getChild("Children", 0);
					if (childHandler == null) {
						parentHandler = extensionHandler.addChild("Children");
					} else {
						parentHandler = childHandler;
					}
				}
			}
			bpmnElement.convertElement(parentHandler, element, diagramBounds, exporter);
		} else {
			// Reached only when findOrCreateElement returned null, that is for model item adapters
			// and connectors attached to one.
			String elementType = element.getShapeType();
			if (!reportedTypes.contains(elementType)) {
				reportedTypes.add(elementType);
				// Level 2 with popup off, the same form as the other unsupported-type reports in
				// this class.
				LogMessage error = new LogMessage(2, IconProvider.getInstance().getDisplayName(elementType) + " is not supported in BPMN XML.");
				error.setPopup(false);
				messageLog.report(error);
			}
		}
	}

	/**
	 * Registered definition types are left to their mappers; for any other model type only its
	 * children are exported.
	 */
	public void checkUnsupportedModel(ModelElement3 unprocessed,
			BpmnExporter exporter) {
		if (!resourceClasses.containsKey(unprocessed.getModelType())) {
			ElementExporter.exportChildren(unprocessed, exporter);
		}
	}

	/**
	 * No local name, no initInstance swap and no group store.
	 */
	public ElementMapper createDefinition(XmlElement parentHandler,
			ModelElement3 base, BpmnExporter exporter) {
		return createDefinitionWithGroup(parentHandler, base, exporter, false, null);
	}

	public ElementMapper createDefinitionNamed(XmlElement parentHandler,
			String localName, ModelElement3 base, BpmnExporter exporter) {
		return createDefinitionFull(parentHandler, localName, base, exporter, false, null);
	}

	public ElementMapper createDefinitionWithGroup(XmlElement parentHandler,
			ModelElement3 base, BpmnExporter exporter, boolean initInstance, StateRegistry groupStore) {
		return createDefinitionFull(parentHandler, null, base, exporter, initInstance, groupStore);
	}

	/**
	 * Returns the cached definition for base's ID when one exists. A ContentMapper gets a
	 * reference under the new parent instead of being written again; other definitions are
	 * returned without writing anything.
	 */
	public ElementMapper createDefinitionFull(XmlElement parentHandler, String localName,
			ModelElement3 base, BpmnExporter exporter, boolean initInstance, StateRegistry groupStore) {
		// The cache is keyed by model ID, so a second call for the same model element reuses the
		// first mapper even with a different parentHandler or localName.
		String key = base.getId();
		ElementMapper resource = getDefinitionByKey(key);
		if (resource != null) {
			if (resource instanceof ContentMapper) {
				((ContentMapper)resource).mapIdentified(parentHandler, base, exporter);
			}
			return resource;
		}
		resource = null;
		if (resourceClasses.containsKey(base.getModelType())) {
			// As with elements, initInstance swaps the registered class for a RootMapper.
			if (initInstance) {
				resource = new RootMapper();
				resourceInstances.put(key, resource);
			} else {
				resource = instantiateDefinition(base.getModelType(), key);
			}
		}
		// Unknown types or failed instantiation fall back to RootMapper. resource is
		// therefore never null after this step, and the "not supported" branch below cannot run.
		if (resource == null) {
			resource = new RootMapper();
			resourceInstances.put(key, resource);
		}
		if (resource != null) {
			// The group store is applied only to a mapper created on this call; cached mappers
			// returned above keep their earlier context.
			if (groupStore != null) {
				resource.setContext(groupStore);
			}
			// localName is null when reached from createDefinition or createDefinitionWithGroup
			// and is passed on unchanged.
			resource.mapElement(parentHandler, localName, base, exporter);
			return resource;
		} else {
			String modelType = base.getModelType();
			if (!reportedModelTypes.contains(modelType)) {
				reportedModelTypes.add(modelType);
				LogMessage error = new LogMessage(2, IconProvider.getInstance().getDisplayName(modelType) + " is not supported in BPMN XML.");
				error.setPopup(false);
				messageLog.report(error);
			}
		}
		return null;
	}

	/**
	 * Unlike createDefinitionFull, an unregistered definitionType gets no RootMapper fallback: it
	 * is reported once and null is returned.
	 */
	public ElementMapper createDefinitionByType(XmlElement parentHandler,
			String key, String definitionType, BpmnExporter exporter) {
		ElementMapper definition = getDefinitionByKey(key);
		if (definition != null) {
			if (definition instanceof ContentMapper) {
				((ContentMapper)definition).mapIdentified(parentHandler, null, exporter);
			}
			return definition;
		}
		definition = instantiateDefinition(definitionType, key);
		if (definition != null) {
			// mapElement receives null for both local name and base here.
			definition.mapElement(parentHandler, null, null, exporter);
			return definition;
		}
		String modelType = definitionType;
		if (!reportedModelTypes.contains(modelType)) {
			reportedModelTypes.add(modelType);
			LogMessage error = new LogMessage(2, IconProvider.getInstance().getDisplayName(modelType) + " is not supported in BPMN XML.");
			error.setPopup(false);
			messageLog.report(error);
		}
		return null;
	}

	/**
	 * Same key rule as findOrCreateElement; returns null when no exporter was cached under it.
	 */
	public BpmnElementExporter getElementFor(DiagramElement element) {
		String key;
		if (element.getModelElement() != null) {
			key = element.getModelElement().getId();
		} else {
			key = element.getId();
		}
		return getElementByKey(key);
	}

	/**
	 * Looks up by model ID only; a shape without a model element is found through getElementFor
	 * instead.
	 */
	public BpmnElementExporter getElementById(ModelElement3 model) {
		return elementInstances.get(model.getId());
	}

	public BpmnElementExporter getElementByKey(String key) {
		return elementInstances.get(key);
	}

	/**
	 * Instantiation failures are logged and yield null, which findOrCreateElement turns into a
	 * generic exporter. A null key creates the instance without caching it.
	 */
	private BpmnElementExporter instantiateElement(String elementType, String key) {
		Class c = elementClasses.get(elementType);
		if (c != null) {
			try {
				BpmnElementExporter bpmnElement = (BpmnElementExporter)c.newInstance();
				if (key != null) {
					elementInstances.put(key, bpmnElement);
				}
				return bpmnElement;
			} catch (InstantiationException e) {
				Logger.logException(e);
			} catch (IllegalAccessException e) {
				Logger.logException(e);
			}
		}
		return null;
	}

	public ElementMapper getDefinitionById(ModelElement3 model) {
		return resourceInstances.get(model.getId());
	}

	public ElementMapper getDefinitionByKey(String key) {
		return resourceInstances.get(key);
	}

	/**
	 * Caches the new mapper under key on success; on failure logs and returns null.
	 */
	private ElementMapper instantiateDefinition(String definitionType, String key) {
		Class c = resourceClasses.get(definitionType);
		if (c != null) {
			try {
				ElementMapper instance = (ElementMapper)c.newInstance();
				resourceInstances.put(key, instance);
				return instance;
			} catch (InstantiationException e) {
				Logger.logException(e);
			} catch (IllegalAccessException e) {
				Logger.logException(e);
			}
		}
		return null;
	}

	public Container getContainer() {
		return container;
	}

	public void putFile(String fileName, File file) {
		externalFiles.put(fileName, file);
	}

	/**
	 * Returns the live map, so callers see later putFile calls.
	 */
	public Map<String, File> getFiles() {
		return externalFiles;
	}

	/**
	 * Keyed by the parent's own diagram ID, not its model ID.
	 */
	public void addChildEdge(DiagramElement parent, DiagramElement child) {
		String key = parent.getId();
		Collection<DiagramElement> edges = childEdges.get(key);
		if (edges == null) {
			edges = new ArrayList<DiagramElement>();
			childEdges.put(key, edges);
		}
		edges.add(child);
	}

	/**
	 * Returns a new array in insertion order, or null rather than an empty array when no edge was
	 * added for this element.
	 */
	public DiagramElement[] getChildEdges(DiagramElement element) {
		String key = element.getId();
		Collection<DiagramElement> edges = childEdges.get(key);
		if (edges != null) {
			return edges.toArray(new DiagramElement[edges.size()]);
		}
		return null;
	}

	public void putResourceFile(Diagram2 model, File file) {
		resourceFiles.put(model, file);
	}

	public boolean hasResourceFile(Diagram2 model) {
		return resourceFiles.containsKey(model);
	}

	/**
	 * Live map, reachable from this package only.
	 */
	Map<Diagram2, File> getResourceFiles() {
		return resourceFiles;
	}

	/**
	 * Model ID to sanitized user ID; a null value records that the model has no usable user ID, so
	 * Dispatcher is not asked again.
	 */
	private Map<String, String> elementIds = new HashMap<String, String>();
	/**
	 * Sanitized user ID back to the model ID that claimed it first, used to spot two models whose
	 * IDs clean up to the same name.
	 */
	private Map<String, String> elementIdsReverse = new HashMap<String, String>();
	/**
	 * Model ID to a fallback ID taken from importedIds or newly generated.
	 */
	private Map<String, String> generatedIds = new HashMap<String, String>();

	/** The id under which the model element is written (its BPMN id). */
	public String getModelRef(ModelElement3 element) {
		return element == null ? null : generateId(element);
	}

	public String getModelRef(app.model.ModelParent parent) {
		// Any parent that is not a ModelElement3 gives null.
		return parent instanceof ModelElement3 ? generateId((ModelElement3) parent) : null;
	}

	/** The id under which the diagram is written. */
	public String getDiagramRef(Diagram2 diagram) {
		return generateDiagramId(diagram);
	}

	/** The id under which the shape or connector is written. */
	public String getElementRef(DiagramElement element) {
		return generateFlowId(element);
	}

	/**
	 * Separate from shapeStore, though both are ModelHandlerDispatcher instances.
	 */
	private final model.dispatch.ModelHandlerDispatcher modelHandlers = new model.dispatch.ModelHandlerDispatcher();

	/** The handlers that write and read the model properties of the extension. */
	public model.dispatch.ModelHandlerDispatcher getModelHandlers() {
		return modelHandlers;
	}

	/** Writes the model element (its BPMN element and extension) under the parent. */
	public void writeModel(XmlElement parent, ModelElement3 element, BpmnExporter exporter) {
		// A fresh StateRegistry per call, so no group state carries over between written models.
		ElementExporter.exportModelElement(parent, element, exporter, new StateRegistry());
	}

	public String generateId(ModelElement3 element) {
		// Without exporter and handler a clash is not reported, but the model still falls back to
		// another ID.
		return generateIdFor(element, null, null);
	}

	/**
	 * Worked example: user ID "1 Order-Step" becomes "_1 Order-Step" and then "_1_Order_Step". If
	 * another model already claimed that name, the clash is reported when exporter and
	 * modelHandler are given and the fallback ID is used; as nothing goes into elementIds in that
	 * case, a later call repeats the check.
	 */
	public String generateIdFor(ModelElement3 element, BpmnExporter exporter, XmlElement modelHandler) {
		String elementId;
		if (elementIds.containsKey(element.getId())) {
			elementId = elementIds.get(element.getId());
		} else {
			
			elementId = Dispatcher.getUserId(messageLog.getProject(), element);
			if (elementId != null && elementId.length() > 0) {
				if (Character.isDigit(elementId.charAt(0))) {
					// BPMN requires a valid XML name as the BPMN ID.
					// Therefore if ID starts with a digit, it cannot be used
					// directly and a prefix is prepended.
					elementId = "_" + elementId;
				}
				// Replace all non-word characters (not a character from a-z, A-Z, 0-9 or underscore)
				// with underscores because IDs cannot contain these characters.
				elementId = elementId.replaceAll("\\W", "_");
				// Check for an ID already used by another model element
				if (elementIdsReverse.containsKey(elementId) && !element.getId().equals(elementIdsReverse.get(elementId))) {
					if (exporter != null && modelHandler != null) {
						ImportError error = new ImportError(element, exporter.getProject().getRootModel(), 2, "'s ID is duplicated with another model, a random ID is generated for this model element.", modelHandler);
						error.setPopup(false);
						exporter.report(error);						
					}
					elementId = null;
				}				
				
				if (elementId != null) {
					importedIds.putId(elementId, element);
					elementIds.put(element.getId(), elementId);
					elementIdsReverse.put(elementId, element.getId());					
				}
				
			} else {
				// A missing or empty user ID is cached as null so the fallback below runs.
				elementIds.put(element.getId(), null);
			}
		}
		if (elementId != null && elementId.length() > 0) {
			return elementId;
		}
		// Fallback order: an ID generated earlier by this importer, then one stored in
		// importedIds, then a new random ID that is recorded in importedIds.
		elementId = generatedIds.get(element.getId());
		if (elementId == null) {
			if (importedIds.hasId(element)) {
				elementId = importedIds.getImportedId(element);
				generatedIds.put(element.getId(), elementId);
			}
		}
		if (elementId == null) {
			elementId = newRandomId();
			generatedIds.put(element.getId(), elementId);
			importedIds.putId(elementId, element);
		}
		return elementId;
	}

	private Map<String, String> diagramIds = new HashMap<String, String>();
	private Map<String, String> generatedDiagramIds = new HashMap<String, String>();

	/**
	 * Adds the diagram- prefix; getDiagramId returns the same ID bare and generateCollaborationId
	 * uses collaboration-, so a diagram's two IDs differ only in the prefix.
	 */
	public String generateDiagramId(Diagram2 diagram) {
		String diagramId = generateDiagramIdFor(diagram);
		return "diagram-" + diagramId; //$NON-NLS-1$
	}

	public String generateCollaborationId(Diagram2 diagram) {
		String collId = generateDiagramIdFor(diagram);
		return "collaboration-" + collId; //$NON-NLS-1$
	}

	public String getDiagramId(Diagram2 diagram) {
		return generateDiagramIdFor(diagram);
	}

	/**
	 * Same steps as generateIdFor but with no duplicate check, so two diagrams whose user IDs
	 * sanitize to the same name get the same ID.
	 */
	private String generateDiagramIdFor(Diagram2 diagram) {
		String diagramId = null;
		if (diagramIds.containsKey(diagram.getId())) {
			diagramId = diagramIds.get(diagram.getId());
		} else {
			diagramId = Dispatcher.getUserId(messageLog.getProject(), diagram);
			if (diagramId != null && diagramId.length() > 0) {
				if (Character.isDigit(diagramId.charAt(0))) {
					// BPMN requires a valid XML name as the BPMN ID.
					// Therefore if ID starts with a digit, it cannot be used
					// directly and a prefix is prepended.
					diagramId = "_" + diagramId;
				}
				// Replace all non-word characters (not a character from a-z, A-Z, 0-9 or underscore)
				// with underscores because IDs cannot contain these characters.
				diagramId = diagramId.replaceAll("\\W", "_");
				importedIds.putId(diagramId, diagram);
				diagramIds.put(diagram.getId(), diagramId);
			} else {
				diagramIds.put(diagram.getId(), null);
			}
		}
		if (diagramId != null && diagramId.length() > 0) {
			return diagramId;
		}
		diagramId = generatedDiagramIds.get(diagram.getId());
		if (diagramId == null) {
			if (importedIds.hasId(diagram)) {
				diagramId = importedIds.getImportedId(diagram);
				generatedDiagramIds.put(diagram.getId(), diagramId);
			}
		}
		if (diagramId == null) {
			diagramId = newRandomId();
			generatedDiagramIds.put(diagram.getId(), diagramId);
			importedIds.putId(diagramId, diagram);
		}
		return diagramId;
	}

	private Map<String, String> generatedFlowIds = new HashMap<String, String>();

	/**
	 * Shapes and connectors use no user ID, so only the cached, stored or random ID applies.
	 */
	public String generateFlowId(DiagramElement connector) {
		String flowId = generatedFlowIds.get(connector.getId());
		if (flowId == null) {
			if (importedIds.hasId(connector)) {
				flowId = importedIds.getImportedId(connector);
				generatedFlowIds.put(connector.getId(), flowId);
			}
		}
		if (flowId == null) {
			flowId = newRandomId();
			generatedFlowIds.put(connector.getId(), flowId);
			importedIds.putId(flowId, connector);
		}
		return flowId;
	}

	/**
	 * True only once generateFlowId has run for this element in this importer.
	 */
	public boolean hasFlowId(DiagramElement connector) {
		return generatedFlowIds.containsKey(connector.getId());
	}

	/**
	 * Looks up the ID generated for the given ID by any of the ID generators
	 * of this class. Returns the given ID when none was generated.
	 */
	public String lookupId(String importId, boolean omitPrefix) {
		
		// Generated IDs are checked before user IDs, in the order element, flow, diagram; a
		// diagram's random ID comes back with diagram- in front unless omitPrefix is true.
		String id = generatedIds.get(importId);
		if (id == null) {
			id = generatedFlowIds.get(importId);
		}
		if (id == null) {
			id = generatedDiagramIds.get(importId);
			if (id != null && !omitPrefix) {
				id = "diagram-" + id; //$NON-NLS-1$
			}
		}
		if (id != null) {
			return id;
		}
		
		// A model cached with a null user ID falls through to diagramIds and then to importId
		// itself.
		id = elementIds.get(importId);
		if (id == null) {
			id = diagramIds.get(importId);
			if (id != null && !omitPrefix) {
				id = "diagram-" + id; //$NON-NLS-1$
			}
		}
		if (id != null) {
			return id;
		}

		return importId;
	}

	/**
	 * synchronized serializes calls on this importer; the ID_ prefix gives every random ID a
	 * letter as its first character.
	 */
	public synchronized String newRandomId() {
		return "ID_" + IdGenerator.generate("_");
	}
}
