/*
 * Builds an XPDL 2.1 package document from the chosen diagram pages and returns it serialized.
 * exportModel writes fixed sections in order, and each section hands its model elements to
 * writeElement. writeElement picks a writer from ElementHandlerMap, records the element id in
 * handlersById and saves leftover properties as model extensions. writePools builds a ProcessGraph
 * per page and stores it in a map that writeWorkflowProcesses reads, so pools must be written
 * first; writeWorkflowProcesses in turn fills processIds for processIdOf. Elements on any page
 * whose ids were never recorded end up under vp:Extensions.
 */
package app.welbevo.writer;

import java.awt.Point;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.project.Project2;
import v.model.Application;
import app.model.Classifier;
import app.model.ContainerElement;
import app.model.Declarable;
import app.model.FlowNode;
import app.model.Message2;
import v.cez.MessageCarrier;
import app.metamodel.MessageEvent;
import v.cez.MessageFlowEndpoint;
import app.model.ModelElement3;
import app.model.NestedNode;
import v.cez.ParticipantRef;
import app.model.PlainActivity;
import app.model.ReceiveTask;
import app.model.Relationship2;
import app.model.RuleTrigger;
import app.model.SendTask;
import app.model.SequenceConnection;
import app.model.ServiceTask2;
import app.model.StartEvent;
import app.model.Task;
import app.model.UserTask;
import v.cez.WebServiceTask;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.welbevo.Exportable;
import app.welbevo.export.ColorPalette;
import app.welbevo.export.ExportContext;
import app.welbevo.export.ExportRequest;
import app.welbevo.export.ExportResult;
import app.bpmn.export3.ModelExporter;
import app.diagram.extensions.ExtensionIo;
import app.diagram.ixsavik.DiagramHandlerRegistry;
import app.diagram.elementhandlers.ElementHandlerRegistry;
import app.modelmap.PropertyHandlerRouter;

public class XpdlExporter extends ElementWriter implements Declarable, Exportable {
	/**
	 * Supplies a new writer per element; see writeElement for the fallback when it supplies none.
	 */
	private final ElementHandlerMap handlerMap = new ElementHandlerMap();
	private final ExportContext exportContext;
	/**
	 * Element id to the writer that exported it. The last loop in exportModel uses the keys as the
	 * set of elements already written.
	 */
	private final Map handlersById = new HashMap();
	/**
	 * These three registries are passed to ExtensionIo when saving model, page and graphic
	 * extensions respectively.
	 */
	private final PropertyHandlerRouter processExtensions = new PropertyHandlerRouter();
	private final DiagramHandlerRegistry pageExtensions = new DiagramHandlerRegistry();
	private final ElementHandlerRegistry nodeExtensions = new ElementHandlerRegistry();
	/**
	 * Page id to the process id chosen for that page. It is filled only in writeWorkflowProcesses
	 * and read by processIdOf.
	 */
	private final Map processIds = new HashMap();


	public XpdlExporter( ExportContext exportContext ) {
		this.exportContext = exportContext;
	}


	/**
	 * Section order matters. writePools must run before writeWorkflowProcesses, because it builds
	 * the ProcessGraph map that the latter reads for every page. The leftover loop must come last
	 * so it sees every id recorded by the sections.
	 */
	public ExportResult exportModel( ExportRequest request ) {
		XmlDocument2 doc = new XmlDocument2();
		XmlDocument target = doc.getDocument();
		Project2 modelContext = request.getModel();
		BusinessProcessDiagramUI[] pages = ColorPalette.pageArray( request.getPages() );
		XmlElement pkg = target.addChild( "Package" );
		// Declares the XPDL 2.1 default namespace, the XML Schema instance namespace with its
		// schema location, and the vp prefix that the vp:Extensions element written at the end
		// relies on.
		pkg.setAttribute( "xmlns", "http://www.wfmc.org/2008/XPDL2.1" );
		pkg.setAttribute( "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance" );
		pkg.setAttribute( "xsi:schemaLocation", "http://www.wfmc.org/2008/XPDL2.1 http://www.wfmc.org/standards/bpmnxpdl_31.xsd" );
		pkg.setAttribute( "xmlns:vp", "http://www.visual-paradigm.com/xpdl/vpspecificcontent" );
		pkg.setAttribute( "Id", modelContext.getProjectId() );
		if (ColorPalette.hasText( modelContext.getName() )) {
			pkg.setAttribute( "Name", modelContext.getName() );
		}

		// Page id to ProcessGraph; it is filled by writePools and consumed by
		// writeWorkflowProcesses.
		HashMap graphs = new HashMap();
		writePackageHeader( pkg );
		writeParticipants( pkg, pages );
		writeApplications( pkg, pages );
		writePages( pkg, pages );
		writePools( pkg, pages, graphs );
		writeMessageFlows( pkg, pages );
		writeAssociations( pkg, pages );
		writeArtifacts( pkg, pages );
		writeWorkflowProcesses( pkg, pages, graphs );
		XmlElement extensionParent = null;
		int pageCount = (pages == null) ? 0 : pages.length;

		// elements not written by any section above go into the vendor extensions
		for (int pageIndex = 0; pageIndex < pageCount; ++pageIndex) {
			BusinessProcessDiagramUI page = pages[pageIndex];
			DiagramElement[] elements = page.getDiagramElements();
			int elementCount = (elements == null) ? 0 : elements.length;

			for (int elementIndex = 0; elementIndex < elementCount; ++elementIndex) {
				ModelElement3 element = elements[elementIndex].getModelElement();
				// Any element whose id writeElement has not yet recorded is written here. Writing
				// it records its id, so a second diagram element showing the same model element is
				// skipped.
				if (element != null && !handlersById.containsKey( element.getId() )) {
					// The vp:Extensions wrapper and its Children element are created at the first
					// leftover only, so an export where every element was already written has
					// neither.
					if (extensionParent == null) {
						XmlElement extensions = pkg.addChild( "vp:Extensions" );
						extensionParent = extensions.addChild( "Children" );
					}

					writeElement( element, extensionParent );
				}
			}
		}

		return new ExportResult( doc.serialize( true ) );
	}


	/**
	 * Writes the header with version 2.1, a fixed vendor string and the current local time.
	 */
	private void writePackageHeader( XmlElement parent ) {
		XmlElement header = parent.addChild( "PackageHeader" );
		header.addChild( "XPDLVersion" ).setText( "2.1" );
		header.addChild( "Vendor" ).setText( "VisualParadigm" );
		// The pattern uses 12-hour hh with the am/pm marker aaa, giving for example "03/14/2024
		// 03:07:09 PM". The date uses the default locale and time zone.
		header.addChild( "Created" ).setText( (new SimpleDateFormat( "MM/dd/yyyy hh:mm:ss aaa" )).format( new Date() ) );
	}


	/**
	 * Writes one Page per diagram inside a single Pages element, which is written even when there
	 * are no pages.
	 */
	private void writePages( XmlElement parent, BusinessProcessDiagramUI[] pages ) {
		XmlElement element = parent.addChild( "Pages" );
		int pageCount = (pages == null) ? 0 : pages.length;

		for (int pageIndex = 0; pageIndex < pageCount; ++pageIndex) {
			BusinessProcessDiagramUI page = pages[pageIndex];
			Collection temp = new HashSet();
			XmlElement pageElement = element.addChild( "Page" );
			// When the page has no id text yet, assignId runs first, and idOf is then queried
			// again for the Id attribute.
			if (!ColorPalette.hasText( ColorPalette.idOf( page, this.exportContext ) )) {
				this.exportContext.assignId( page, pageElement );
			}

			pageElement.setAttribute( "Id", ColorPalette.idOf( page, this.exportContext ) );
			if (ColorPalette.hasText( page.getName() )) {
				pageElement.setAttribute( "Name", page.getName() );
			}

			// temp names the page properties already written as attributes and is handed to
			// saveDiagramExtensions. name is listed even when no Name attribute was written.
			temp.add( "name" );
			pageElement.putAttribute( "Width", page.getWidth() );
			pageElement.putAttribute( "Height", page.getHeight() );
			temp.add( "width" );
			temp.add( "height" );
			ExtensionIo.saveDiagramExtensions( page, pageElement, this.exportContext, temp, pageExtensions );
		}

	}


	/** The graphics of a node's shapes (writeNodeGraphics). */
	public void writeDataInputs( XmlElement parent, DiagramElement[] graphics ) {
		writeNodeGraphics( parent, graphics );
	}

	/** The graphics of a connector's lines (writeConnectorGraphics). */
	public void writeDataOutputs( XmlElement parent, DiagramElement[] graphics ) {
		writeConnectorGraphics( parent, graphics );
	}

	/**
	 * A null array writes nothing, while an empty array still writes an empty NodeGraphicsInfos
	 * element. Graphics whose diagram is not a BusinessProcessDiagramUI are skipped without
	 * output.
	 */
	public void writeNodeGraphics( XmlElement parent, DiagramElement[] graphics ) {
		if (graphics != null) {
			XmlElement toolElement = parent.addChild( "NodeGraphicsInfos" );
			int graphicCount = (graphics == null) ? 0 : graphics.length;

			for (int graphicIndex = 0; graphicIndex < graphicCount; ++graphicIndex) {
				DiagramElement graphic = graphics[graphicIndex];
				// PageId is taken from the owning page, so the element's diagram must be a
				// BusinessProcessDiagramUI.
				if (graphic.getDiagram() instanceof BusinessProcessDiagramUI) {
					Collection temp = new HashSet();
					BusinessProcessDiagramUI page = (BusinessProcessDiagramUI) graphic.getDiagram();
					XmlElement graphicElement = toolElement.addChild( "NodeGraphicsInfo" );
					graphicElement.setAttribute( "ToolId", "VisualParadigm" );
					graphicElement.setAttribute( "IsVisible", !graphic.isHidden() );
					graphicElement.setAttribute( "PageId", ColorPalette.idOf( page, this.exportContext ) );
					graphicElement.putAttribute( "Width", graphic.getWidth() );
					graphicElement.putAttribute( "Height", graphic.getHeight() );
					temp.add( "width" );
					temp.add( "height" );
					if (graphic.getBorderColor() != null) {
						graphicElement.putAttribute( "BorderColor", ColorPalette.toHex( graphic.getBorderColor() ) );
					}

					if (graphic.getFillColor() != null) {
						graphicElement.putAttribute( "FillColor", ColorPalette.toHex( graphic.getFillColor() ) );
					}

					// foreground and background are listed in temp even when neither color
					// attribute was written.
					temp.add( "foreground" );
					temp.add( "background" );
					XmlElement coordinateElement = graphicElement.addChild( "Coordinates" );
					coordinateElement.putAttribute( "XCoordinate", graphic.getX() );
					coordinateElement.putAttribute( "YCoordinate", graphic.getY() );
					temp.add( "x" );
					temp.add( "y" );
					temp.add( "metaModelElement" );
					ExtensionIo.saveElementExtensions( graphic, graphicElement, this.exportContext, temp, this.nodeExtensions );
				}
			}
		}

	}


	/**
	 * Follows the layout of writeNodeGraphics but writes no size. Each graphic on a
	 * BusinessProcessDiagramUI must be a Connector, or the cast below throws ClassCastException.
	 */
	public void writeConnectorGraphics( XmlElement parent, DiagramElement[] graphics ) {
		if (graphics != null) {
			XmlElement toolElement = parent.addChild( "ConnectorGraphicsInfos" );
			int graphicCount = (graphics == null) ? 0 : graphics.length;

			for (int graphicIndex = 0; graphicIndex < graphicCount; ++graphicIndex) {
				DiagramElement graphic = graphics[graphicIndex];
				if (graphic.getDiagram() instanceof BusinessProcessDiagramUI) {
					Collection temp = new HashSet();
					BusinessProcessDiagramUI page = (BusinessProcessDiagramUI) graphic.getDiagram();
					XmlElement graphicElement = toolElement.addChild( "ConnectorGraphicsInfo" );
					graphicElement.setAttribute( "ToolId", "VisualParadigm" );
					graphicElement.setAttribute( "IsVisible", !graphic.isHidden() );
					graphicElement.setAttribute( "PageId", ColorPalette.idOf( page, this.exportContext ) );
					if (graphic.getBorderColor() != null) {
						graphicElement.putAttribute( "BorderColor", ColorPalette.toHex( graphic.getBorderColor() ) );
					}

					if (graphic.getFillColor() != null) {
						graphicElement.putAttribute( "FillColor", ColorPalette.toHex( graphic.getFillColor() ) );
					}

					temp.add( "foreground" );
					temp.add( "background" );
					// Writes one Coordinates child per bend point, in array order; a null point
					// array writes none.
					Point[] points = ((Connector) graphic).getPoints();
					int pointCount = (points == null) ? 0 : points.length;

					for (int pointIndex = 0; pointIndex < pointCount; ++pointIndex) {
						Point point = points[pointIndex];
						XmlElement pointElement = graphicElement.addChild( "Coordinates" );
						pointElement.putAttribute( "XCoordinate", point.x );
						pointElement.putAttribute( "YCoordinate", point.y );
					}

					temp.add( "metaModelElement" );
					ExtensionIo.saveElementExtensions( graphic, graphicElement, this.exportContext, temp, this.nodeExtensions );
				}
			}
		}

	}


	/**
	 * Chooses the registered writer for the element's model type, or ModelExporter when none is
	 * registered or instantiation fails. The id is recorded before exporting. writeElement itself
	 * never consults handlersById, so calling it twice for one element writes it twice, and the
	 * later writer replaces the map entry.
	 */
	@Override
	public void writeElement( ModelElement3 element, XmlElement parent ) {
		if (element != null) {
			BaseElementWriter handler = handlerMap.create( element.getModelType() );
			if (handler == null) {
				handler = new ModelExporter();
			}

			if (handler != null) {
				handlersById.put( element.getId(), handler );
				// handled starts empty for each element and is passed first to the writer, then to
				// saveModelExtensions.
				HashSet handled = new HashSet();
				XmlElement target = handler.exportElement( element, parent, handled, this.exportContext, this );
				// No extensions are saved when the writer returns no target element.
				if (target != null) {
					ExtensionIo.saveModelExtensions( element, target, this.exportContext, handled, this.processExtensions );
				}
			}
		}

	}


	/**
	 * Writes the real pools from all pages first, then one invisible pool per page that has a
	 * generated process id. Example: page D1 with a top-level task gives Pool Id D1_pool with
	 * Process D1_pool_process.
	 */
	private void writePools( XmlElement parent, BusinessProcessDiagramUI[] pages, Map graphs ) {
		XmlElement element = null;
		ModelElement3[] poolElements = ColorPalette.collectElements( pages, new String[] { "BPPool" } );
		int poolCount = (poolElements == null) ? 0 : poolElements.length;
		if (poolCount > 0) {
			element = parent.addChild( "Pools" );

			for (int poolIndex = 0; poolIndex < poolCount; ++poolIndex) {
				writeElement( poolElements[poolIndex], element );
			}
		}

		int pageCount = (pages == null) ? 0 : pages.length;

		for (int pageIndex = 0; pageIndex < pageCount; ++pageIndex) {
			BusinessProcessDiagramUI page = pages[pageIndex];
			ProcessGraph graph = new ProcessGraph( page );
			// Every page gets a graph here, even one without a process id, because
			// writeWorkflowProcesses looks each page up.
			graphs.put( page.getId(), graph );
			if (graph.processId != null) {
				// Pools is created lazily, so it is absent only when there are no real pools and
				// no page has a process id.
				if (element == null) {
					element = parent.addChild( "Pools" );
				}

				XmlElement poolElement = element.addChild( "Pool" );
				poolElement.setAttribute( "Id", page.getId() + "_pool" );
				poolElement.setAttribute( "BoundaryVisible", false );
				poolElement.setAttribute( "Process", graph.processId );
			}
		}

	}


	/**
	 * Writes a MessageFlows section only when at least one message flow exists. Associations and
	 * artifacts below follow the same pattern.
	 */
	private void writeMessageFlows( XmlElement parent, BusinessProcessDiagramUI[] pages ) {
		ModelElement3[] flowElements = ColorPalette.collectElements( pages, new String[] { "BPMessageFlow" } );
		int flowCount = (flowElements == null) ? 0 : flowElements.length;
		if (flowCount > 0) {
			XmlElement element = parent.addChild( "MessageFlows" );

			for (int flowIndex = 0; flowIndex < flowCount; ++flowIndex) {
				writeElement( flowElements[flowIndex], element );
			}
		}

	}


	private void writeAssociations( XmlElement parent, BusinessProcessDiagramUI[] pages ) {
		ModelElement3[] associationElements = ColorPalette.collectElements( pages, new String[] { "BPAssociation" } );
		int associationCount = (associationElements == null) ? 0 : associationElements.length;
		if (associationCount > 0) {
			XmlElement element = parent.addChild( "Associations" );

			for (int associationIndex = 0; associationIndex < associationCount; ++associationIndex) {
				writeElement( associationElements[associationIndex], element );
			}
		}

	}


	private void writeArtifacts( XmlElement parent, BusinessProcessDiagramUI[] pages ) {
		// Data objects, groups and text annotations all share one Artifacts section.
		ModelElement3[] artifactElements = ColorPalette.collectElements( pages, new String[] { "BPDataObject", "BPGroup", "BPTextAnnotation" } );
		int artifactCount = (artifactElements == null) ? 0 : artifactElements.length;
		if (artifactCount > 0) {
			XmlElement element = parent.addChild( "Artifacts" );

			for (int artifactIndex = 0; artifactIndex < artifactCount; ++artifactIndex) {
				writeElement( artifactElements[artifactIndex], element );
			}
		}

	}


	/**
	 * Collects participants in two passes: first the participant of each pool, then the sender and
	 * receiver of every message reachable from flows, events and tasks. Duplicates are dropped
	 * with contains, and the result is written under Participants only if it is non-empty.
	 */
	private void writeParticipants( XmlElement parent, BusinessProcessDiagramUI[] pages ) {
		Collection temp = new ArrayList();
		ModelElement3[] poolElements = ColorPalette.collectElements( pages, new String[] { "BPPool" } );
		int poolCount = (poolElements == null) ? 0 : poolElements.length;
		if (poolCount > 0) {

			for (int poolIndex = 0; poolIndex < poolCount; ++poolIndex) {
				// Each BPPool element must be a ContainerElement for this cast to succeed.
				FlowNode participant = ((ContainerElement) poolElements[poolIndex]).getParticipant();
				if (participant != null && !temp.contains( participant )) {
					temp.add( participant );
				}
			}
		}

		Collection messagePool = new ArrayList();
		ModelElement3[] flowElements = ColorPalette.collectElements( pages, new String[] { "BPMessage", "BPMessageFlow", "BPStartEvent", "BPIntermediateEvent", "BPEndEvent", "BPTask" } );
		int flowCount = (flowElements == null) ? 0 : flowElements.length;

		// The else-if chain takes only the first matching type. For example, an element that is
		// both a MessageCarrier and a Task contributes only its carried message.
		for (int flowIndex = 0; flowIndex < flowCount; ++flowIndex) {
			ModelElement3 flowElement = flowElements[flowIndex];
			if (flowElement instanceof Message2) {
				if (!messagePool.contains( flowElement )) {
					messagePool.add( flowElement );
				}
			} else if (flowElement instanceof MessageCarrier) {
				MessageCarrier carrier = (MessageCarrier) flowElement;
				if (carrier.getMessage() != null && !messagePool.contains( carrier.getMessage() )) {
					messagePool.add( carrier.getMessage() );
				}
			} else if (flowElement instanceof StartEvent) {
				collectParticipants( ((StartEvent) flowElement).getTrigger(), messagePool );
			} else if (flowElement instanceof NestedNode) {
				collectParticipants( ((NestedNode) flowElement).getBody(), messagePool );
			} else if (flowElement instanceof PlainActivity) {
				collectApplications( ((PlainActivity) flowElement).getImplementation(), messagePool );
			} else if (flowElement instanceof Task) {
				collectReferences( ((Task) flowElement).getDetails(), messagePool );
			}
		}

		int messageCount = messagePool.size();
		// Entries that are not a Message2, such as a participant, application or rule added by a
		// collector, are skipped.
		Object[] messages = messagePool.toArray();

		for (int messageIndex = 0; messageIndex < messageCount; ++messageIndex) {
			if (!(messages[messageIndex] instanceof Message2)) {
				continue;
			}

			Message2 message = (Message2) messages[messageIndex];
			if (message.getSender() != null && !temp.contains( message.getSender() )) {
				temp.add( message.getSender() );
			}

			if (message.getReceiver() != null && !temp.contains( message.getReceiver() )) {
				temp.add( message.getReceiver() );
			}
		}

		int participantCount = temp.size();
		if (participantCount > 0) {
			XmlElement element = parent.addChild( "Participants" );
			// toArray into a FlowNode array requires every collected participant, sender and
			// receiver to be a FlowNode; otherwise it throws ArrayStoreException.
			FlowNode[] participants = new FlowNode[participantCount];
			temp.toArray( participants );

			for (int participantIndex = 0; participantIndex < participantCount; ++participantIndex) {
				writeElement( participants[participantIndex], element );
			}
		}

	}


	/**
	 * Applications from all pools share one Applications element, created at the first pool that
	 * has any. Pools without applications add nothing.
	 */
	private void writeApplications( XmlElement parent, BusinessProcessDiagramUI[] pages ) {
		ModelElement3[] poolElements = ColorPalette.collectElements( pages, new String[] { "BPPool" } );
		int poolCount = (poolElements == null) ? 0 : poolElements.length;
		if (poolCount > 0) {
			XmlElement element = null;

			for (int poolIndex = 0; poolIndex < poolCount; ++poolIndex) {
				Application[] applications = ((ContainerElement) poolElements[poolIndex]).getApplicationSet().getItems();
				int applicationCount = (applications == null) ? 0 : applications.length;
				if (applicationCount > 0) {
					if (element == null) {
						element = parent.addChild( "Applications" );
					}

					for (int applicationIndex = 0; applicationIndex < applicationCount; ++applicationIndex) {
						writeElement( applications[applicationIndex], element );
					}
				}
			}
		}

	}


	/**
	 * Writes, per page, one WorkflowProcess per real pool with its activities and transitions,
	 * then one generated process per page for its top-level flow nodes. Each page must already
	 * have a graph from writePools.
	 */
	private void writeWorkflowProcesses( XmlElement parent, BusinessProcessDiagramUI[] pages, Map graphs ) {
		XmlElement processesParent = null;
		int pageCount = (pages == null) ? 0 : pages.length;
		if (pageCount > 0) {
			processesParent = parent.addChild( "WorkflowProcesses" );

			for (int pageIndex = 0; pageIndex < pageCount; ++pageIndex) {
				BusinessProcessDiagramUI page = pages[pageIndex];
				ProcessGraph graph = (ProcessGraph) graphs.get( page.getId() );
				ModelElement3[] poolElements = graph.pools;
				// The generated id wins. When a page has none, the first pool visited sets the
				// page's entry and later pools leave it alone. Example: page D1 with pools P1 and
				// P2 and no top-level nodes maps to P1_process.
				if (graph.processId != null) {
					processIds.put( page.getId(), graph.processId );
				}

				int poolCount = (poolElements == null) ? 0 : poolElements.length;

				for (int poolIndex = 0; poolIndex < poolCount; ++poolIndex) {
					ContainerElement pool = (ContainerElement) poolElements[poolIndex];
					XmlElement processElement = processesParent.addChild( "WorkflowProcess" );
					// The process id is the pool's id plus _process, for example P1_process.
					String processId = ColorPalette.idOf( pool, this.exportContext ) + "_process";
					if (!processIds.containsKey( page.getId() )) {
						processIds.put( page.getId(), processId );
					}

					processElement.setAttribute( "Id", processId );
					if (ColorPalette.hasText( pool.getNickname() )) {
						processElement.setAttribute( "Name", pool.getNickname() );
					}

					// ProcessHeader is written with no content.
					processElement.addChild( "ProcessHeader" );
					writeActivities( processElement, page, pool );
					writeTransitions( processElement, page, pool );
				}
			}
		}

		int graphPageCount = (pages == null) ? 0 : pages.length;

		for (int pageIndex = 0; pageIndex < graphPageCount; ++pageIndex) {
			ProcessGraph graph = (ProcessGraph) graphs.get( pages[pageIndex].getId() );
			ModelElement3[] activityNodes = graph.activityNodes;
			ModelElement3[] transitions = graph.transitions;
			int activityCount = activityNodes.length;
			int transitionCount = transitions.length;
			// Any top-level node or connection means ProcessGraph set processId, so the Id
			// attribute written here is never null.
			if (activityCount > 0 || transitionCount > 0) {
				if (processesParent == null) {
					processesParent = parent.addChild( "WorkflowProcesses" );
				}

				XmlElement processElement = processesParent.addChild( "WorkflowProcess" );
				processElement.setAttribute( "Id", graph.processId );
				processElement.addChild( "ProcessHeader" );
				if (activityCount > 0) {
					XmlElement activitySet = processElement.addChild( "Activities" );

					for (int activityIndex = 0; activityIndex < activityCount; ++activityIndex) {
						writeElement( activityNodes[activityIndex], activitySet );
					}
				}

				if (transitionCount > 0) {
					XmlElement transitionSet = processElement.addChild( "Transitions" );

					for (int transitionIndex = 0; transitionIndex < transitionCount; ++transitionIndex) {
						writeElement( transitions[transitionIndex], transitionSet );
					}
				}
			}
		}

	}


	/**
	 * Returns null for an unknown page, and for every page until writeWorkflowProcesses has run.
	 */
	public String processIdOf( Diagram2 page ) {
		return (String) processIds.get( page.getId() );
	}


	/**
	 * Writes the flow nodes of the six flow types that childElements returns for this pool.
	 * Activities appears only if there is at least one such node.
	 */
	private void writeActivities( XmlElement parent, BusinessProcessDiagramUI page, ContainerElement owner ) {
		DiagramElement[] graphics = ColorPalette.childElements( page, owner, new String[] { "BPStartEvent", "BPIntermediateEvent", "BPEndEvent", "BPTask", "BPSubProcess", "BPGateway" } );
		int graphicCount = (graphics == null) ? 0 : graphics.length;
		if (graphicCount > 0) {
			XmlElement element = parent.addChild( "Activities" );

			for (int graphicIndex = 0; graphicIndex < graphicCount; ++graphicIndex) {
				DiagramElement graphic = graphics[graphicIndex];
				writeElement( graphic.getModelElement(), element );
			}
		}

	}


	/**
	 * Gathers the sequence connections attached to the pool's flow nodes. Example: a connection
	 * from task A to gateway G, both in the pool, appears in both nodes' relationship arrays, but
	 * contains keeps it once.
	 */
	private void writeTransitions( XmlElement parent, BusinessProcessDiagramUI page, ContainerElement owner ) {
		Collection temp = new ArrayList();
		DiagramElement[] graphics = ColorPalette.childElements( page, owner, new String[] { "BPStartEvent", "BPIntermediateEvent", "BPEndEvent", "BPTask", "BPSubProcess", "BPGateway" } );
		int graphicCount = (graphics == null) ? 0 : graphics.length;
		if (graphicCount > 0) {

			for (int graphicIndex = 0; graphicIndex < graphicCount; ++graphicIndex) {
				DiagramElement graphic = graphics[graphicIndex];
				ModelElement3 modelElement = graphic.getModelElement();
				if (modelElement instanceof Classifier) {
					Relationship2[] relationships = ((Classifier) modelElement).toFromRelationshipArray();
					int relationshipCount = (relationships == null) ? 0 : relationships.length;

					for (int relationshipIndex = 0; relationshipIndex < relationshipCount; ++relationshipIndex) {
						Relationship2 relationship = relationships[relationshipIndex];
						if (relationship instanceof SequenceConnection && !temp.contains( relationship )) {
							temp.add( relationship );
						}
					}
				}
			}
		}

		int transitionCount = temp.size();
		if (transitionCount > 0) {
			SequenceConnection[] transitions = new SequenceConnection[transitionCount];
			temp.toArray( transitions );
			XmlElement element = parent.addChild( "Transitions" );

			for (int transitionIndex = 0; transitionIndex < transitionCount; ++transitionIndex) {
				writeElement( transitions[transitionIndex], element );
			}
		}

	}


	/**
	 * Adds messages and also participants, sources and rules to the same collection. Callers skip
	 * entries that are not a Message2.
	 */
	private void collectParticipants( ModelElement3 element, Collection participants ) {
		// Only the first matching type in the else-if chain contributes. A message is added only
		// when it is a Message2, which also rules out null.
		if (element instanceof MessageEvent) {
			MessageEvent triggerEvent = (MessageEvent) element;
			if (triggerEvent.getMessage() instanceof Message2 && !participants.contains( triggerEvent.getMessage() )) {
				participants.add( triggerEvent.getMessage() );
			}
		} else if (element instanceof ParticipantRef) {
			ParticipantRef participantRef = (ParticipantRef) element;
			if (participantRef.getParticipant() != null && !participants.contains( participantRef.getParticipant() )) {
				participants.add( participantRef.getParticipant() );
			}
		} else if (element instanceof MessageFlowEndpoint) {
			MessageFlowEndpoint flowEndpoint = (MessageFlowEndpoint) element;
			if (flowEndpoint.getSource() != null && !participants.contains( flowEndpoint.getSource() )) {
				participants.add( flowEndpoint.getSource() );
			}

			if (flowEndpoint.getMessage() instanceof Message2 && !participants.contains( flowEndpoint.getMessage() )) {
				participants.add( flowEndpoint.getMessage() );
			}
		} else if (element instanceof RuleTrigger) {
			RuleTrigger rule = (RuleTrigger) element;
			if (rule.getRule() != null && !participants.contains( rule.getRule() )) {
				participants.add( rule.getRule() );
			}
		}

	}


	/**
	 * Only a WebServiceTask adds anything: its application, if set and not yet present.
	 */
	private void collectApplications( ModelElement3 element, Collection applications ) {
		if (element instanceof WebServiceTask) {
			WebServiceTask webServiceBinding = (WebServiceTask) element;
			if (webServiceBinding.getApplication() != null && !applications.contains( webServiceBinding.getApplication() )) {
				applications.add( webServiceBinding.getApplication() );
			}
		}

	}


	/**
	 * Adds what each task kind refers to: a receive task's message, a send task's Message2 message
	 * and target, a service task's application and operation, or a user task's performer and data
	 * field. Only the Message2 entries affect the participants written later.
	 */
	private void collectReferences( ModelElement3 element, Collection references ) {
		if (element instanceof ReceiveTask) {
			ReceiveTask receiveTask = (ReceiveTask) element;
			if (receiveTask.getMessage() != null && !references.contains( receiveTask.getMessage() )) {
				references.add( receiveTask.getMessage() );
			}
		} else if (element instanceof SendTask) {
			SendTask sendTask = (SendTask) element;
			if (sendTask.getMessage() instanceof Message2 && !references.contains( sendTask.getMessage() )) {
				references.add( sendTask.getMessage() );
			}

			if (sendTask.getTarget() != null && !references.contains( sendTask.getTarget() )) {
				references.add( sendTask.getTarget() );
			}
		} else if (element instanceof ServiceTask2) {
			ServiceTask2 serviceTask = (ServiceTask2) element;
			if (serviceTask.getApplication() != null && !references.contains( serviceTask.getApplication() )) {
				references.add( serviceTask.getApplication() );
			}

			if (serviceTask.getOperation() != null && !references.contains( serviceTask.getOperation() )) {
				references.add( serviceTask.getOperation() );
			}
		} else if (element instanceof UserTask) {
			UserTask userTask = (UserTask) element;
			if (userTask.getPerformer() != null && !references.contains( userTask.getPerformer() )) {
				references.add( userTask.getPerformer() );
			}

			if (userTask.getDataField() != null && !references.contains( userTask.getDataField() )) {
				references.add( userTask.getDataField() );
			}
		}

	}
}
