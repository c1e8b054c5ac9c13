/*
 * Holds the import state for one BPMN plane and drives its passes through a BpmnImporter.
 * initialize stores the id and source element, then asks the importer for a shape factory for each
 * bpmnShape child and then each bpmnEdge child. linkElements, createDiagram and layoutChildren
 * each walk that same first plane child again, shapes before edges, to link, build and finalize
 * its elements. createDiagram fills processNode, diagram and newDiagram, which layoutChildren and
 * callers read afterwards. The converted flag set by markConverted can skip the final z-order
 * pass.
 */
package app.bpmn.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importing.BpmnNamespaces;
import app.bpmn.importing.DiagramConstants;
import app.diagram.props.DiagramExtensionCodec;
import app.diagram12.DiagramElementImporter;
import app.diagram12.ElementTypeComparator;
import app.dispatch2.EdtRunner;
import app.model.Activity;
import app.model.ModelElement3;
import app.docs.DocumentationUtils;
import app.shapes.LaneShape;
import app.xml.XmlElement;
import bpmn.convert.CalledElementTarget;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.util.IdGenerator;

/**
 * Analyzes a process diagram to determine the correct naming and structure.
 */
public class ProcessConverter extends BpmnNamespaces {
	/**
	 * Set by initialize. createDiagram uses it as the diagram id, and getElementId uses it as the
	 * prefix for generated element ids.
	 */
	private String processId;
	
	/**
	 * Every later pass reads its first bpmnPlane child, so linkElements, createDiagram and
	 * layoutChildren all need initialize to have run first.
	 */
	private XmlElement processElement;
	/**
	 * Set only in createDiagram, and only when the importer finds a builder for the plane's
	 * bpmnElement that has a node; otherwise it stays null.
	 */
	private XmlElement processNode;
	
	/**
	 * Assigned in createDiagram; layoutChildren reads it to link shapes and to reorder elements.
	 */
	private Diagram2 diagram;
	
	/**
	 * Checks three sources in order: the element's own id; then the plane's bpmnElement with
	 * "-diagram" appended, so "Process_1" gives "Process_1-diagram"; then a freshly generated id.
	 */
	public static String getDiagramId(XmlElement process) {
		if (process.hasAttribute("id")) {
			return process.getAttribute("id", null);
		}
		
		XmlElement diagramElement = process.getChild(DiagramConstants.diagramElementNames.bpmnPlane, 0);
		if (diagramElement != null) {
			String processId = diagramElement.getAttribute("bpmnElement", null);
			if (processId != null) {
				return processId + "-diagram";
			}
		}
		return IdGenerator.generateId();
	}
	
	public static String resolveId(XmlElement node, String processId) {
		return DiagramExtensionCodec.getVpIdByIdref(node, processId);
	}
	
	public String getProcessId() {
		return processId;
	}
	
	public Diagram2 getDiagram() {
		return diagram;
	}
	
	public XmlElement getProcessNode() {
		return processNode;
	}
	
	/** Whether this import made the process's diagram (rather than finding it in the project). */
	private boolean newDiagram = false;

	public boolean isNewDiagram() {
		return newDiagram;
	}

	/**
	 * Read only in layoutChildren, where a true value skips the z-order pass during a native
	 * import.
	 */
	private boolean converted = false;
	
	public void markConverted() {
		converted = true;
	}
	
	public boolean isConverted() {
		return converted;
	}
	
	/**
	 * Checks three sources in order: the node's id; then processId, a hyphen and bpmnElement, so
	 * processId "P" with bpmnElement "Task_1" gives "P-Task_1"; then a generated id. With no id
	 * and no bpmnElement, two calls on the same node return different ids.
	 */
	public String getElementId(XmlElement node) {
		if (node.hasAttribute("id")) {
			return node.getAttribute("id", null);
		}
		
		String nodeId = node.getAttribute("bpmnElement", null);
		if (nodeId != null) {
			return processId + "-" + nodeId;
		}
		return IdGenerator.generateId();
	}
	
	public static String resolveElementId(XmlElement node, String processId) {
		return DiagramExtensionCodec.getVpIdOfElement(node, processId);
	}
	
	/**
	 * If the element has no bpmnPlane child, only the two fields are set and no shape factories
	 * are requested.
	 */
	public void initialize(String id, XmlElement process, BpmnImporter importer) {
		processId = id;

		processElement = process;
		
		XmlElement diagramElement = process.getChild(DiagramConstants.diagramElementNames.bpmnPlane, 0);
		if (diagramElement != null) {
			Iterator it = diagramElement.getChildren(DiagramConstants.diagramElementNames.bpmnShape);
			while (it.hasNext()) {
				XmlElement node = (XmlElement) it.next();
				importer.createShapeFactory(node, this);
			}
			
			it = diagramElement.getChildren(DiagramConstants.diagramElementNames.bpmnEdge);
			while (it.hasNext()) {
				XmlElement node = (XmlElement) it.next();
				importer.createShapeFactory(node, this);
			}
		}
	}
	
	/**
	 * Runs linkProcess over the same shapes and edges as initialize. It then lets a
	 * CalledElementTarget builder named by the plane's bpmnElement link back to this converter.
	 */
	public void linkElements(BpmnImporter importer) {
		XmlElement diagramElement = processElement.getChild(DiagramConstants.diagramElementNames.bpmnPlane, 0);
		if (diagramElement != null) {
			Iterator it = diagramElement.getChildren(DiagramConstants.diagramElementNames.bpmnShape);
			while (it.hasNext()) {
				XmlElement node = (XmlElement) it.next();
				importer.linkProcess(node, this);
			}
			
			it = diagramElement.getChildren(DiagramConstants.diagramElementNames.bpmnEdge);
			while (it.hasNext()) {
				XmlElement node = (XmlElement) it.next();
				importer.linkProcess(node, this);
			}
			
			String bpmnElementId = diagramElement.getAttribute("bpmnElement", null);
			
			if(bpmnElementId != null) {
				AbstractModelBuilder bpmnElement = importer.prefixFromAttribute(bpmnElementId);
				
				if (bpmnElement != null && bpmnElement instanceof CalledElementTarget) 
					((CalledElementTarget)bpmnElement).linkProcess(this);
			}
			
		}		
	}

	/**
	 * Resolves the process node, gets or creates the diagram, and applies its name and
	 * documentation. It then creates diagram elements for all shapes before any edges, and
	 * switches the connection point style when lane positions disagree.
	 */
	public final Diagram2 createDiagram(BpmnImporter importer) {
		XmlElement model = this.processElement;
		
		XmlElement processNode = null;
		String processElementId = null;
		
		// *********************** -> Diagram
		XmlElement diagram = model.getChild(DiagramConstants.diagramElementNames.bpmnPlane, 0);
		if (diagram != null) {
			// Determine the name and diagram to use
			processElementId = diagram.getAttribute("bpmnElement", null);
			if (processElementId != null) {
				AbstractModelBuilder modelBuilder = importer.prefixFromAttribute(processElementId);
				if (modelBuilder != null) {
					processNode = modelBuilder.getNode();
					if (processNode != null) {
						this.processNode = processNode;
					}
				}
			}
		}
		
		// Resolve the model id of the process node, if one was found
		String diagramId = processId;
		// The local processId hides the field. The field's value becomes diagramId, while this
		// local holds the model id resolved from the process node, or null when no node was found.
		String processId = (processNode != null) ? resolveId(processNode, diagramId) : null;

		// Compute the name of the diagram
		String diagramName = model.getAttribute("name", null); 
		
		// Determine if our mode places the logical name as the diagram
		if (importer.getRootName() != null) {
			// A root name from the importer replaces the plane's name attribute. Because
			// diagramName is then non-null, the name fallback further down is skipped.
			diagramName = importer.getRootName();
		}
		
		// Now create the actual model
		BusinessProcessDiagramUI businessProcessDiagram = 
				(BusinessProcessDiagramUI)importer.getOrCreateDiagram(diagramId, "BusinessProcessDiagram", processId);
		
		if (diagramName != null) {
			businessProcessDiagram.setName(diagramName);
		}
		
		this.diagram = businessProcessDiagram;
		// Recorded from importer.containsDiagram on the diagram just obtained.
		this.newDiagram = importer.containsDiagram(businessProcessDiagram);

		// Register a runner for the new diagram with the import log
		EdtRunner runner = new EdtRunner(businessProcessDiagram, importer.getProject().getRootModel(), importer.isLenient());
		importer.getImportLog().addStep(runner);
		
		// Non-native imports always get connection point style 2. They also get open state 0 when
		// the importer already holds the diagram.
		if (!importer.isNativeImport()) {
			businessProcessDiagram.setConnectionPointStyle(2);
			
			if (importer.containsDiagram(businessProcessDiagram)) {
				businessProcessDiagram.setOpenState(0);
			}
		}
		
		// If the diagram exists, create its shapes and edges and check whether all
		// lane shapes share one location.
		if (diagram != null) {
			if (processNode != null) {
				// Copy the documentation and formal (html) documentation / text
				String diagramDocumentation = 
						AbstractModelBuilder.findFormattedText(processNode, "text/plain");
				// Empty strings count as missing, so blank text never replaces existing
				// documentation.
				if (diagramDocumentation != null && diagramDocumentation.length() > 0) {
					DocumentationUtils.setPlainDocumentation(businessProcessDiagram, diagramDocumentation);
				}
				
				diagramDocumentation = 
						AbstractModelBuilder.findFormattedText(processNode, "text/html");
				// HTML text is looked up under "text/html" first and under "html" only when that
				// is missing or empty.
				if (diagramDocumentation == null || diagramDocumentation.length() == 0)
					diagramDocumentation = 
							AbstractModelBuilder.findFormattedText(processNode, "html");
				if (diagramDocumentation != null && diagramDocumentation.length() > 0) {
					DocumentationUtils.setHtmlDocumentation(businessProcessDiagram, diagramDocumentation);
				}
			}
		
			// If the process is available, connect with that element
			if (processElementId != null) {
				// Associate with the process if we can find it
				ModelElement3 modelElement = importer.findModelElement(processElementId);
				// Only Activity elements are linked back to the diagram id; other model element
				// types are left unlinked.
				if (modelElement instanceof Activity) {
					((Activity)modelElement).linkDiagram(businessProcessDiagram.getId());
				}
				
				// If the diagram does not have a name, attempt to get from somewhere
				if (diagramName == null) {
					// The process node's name attribute is preferred. The model element's nickname
					// is used only when no process node was found. An empty name leaves the
					// diagram unnamed.
					String nameAttribute = null;
					if (processNode != null) {
						nameAttribute = processNode.getAttribute("name", null);
					} else if (modelElement != null) {
						nameAttribute = modelElement.getNickname();
					}
					if (nameAttribute != null && nameAttribute.length() > 0) {
						businessProcessDiagram.setName(nameAttribute);
					}
				}
			}
			
			// *********************** -> Pool/Lane Shapes
			if (importer.isNativeImport()) {
				importer.importShape(businessProcessDiagram, diagramId, processNode);
			}
			
			// Create shapes and check whether the lane shapes share one location
			boolean singleLocation = importer.isNativeImport();
			Integer nodeX = null;
			Integer nodeY = null;
			Integer laneX = null;
			Integer laneY = null;
			Iterator it = diagram.getChildren(DiagramConstants.diagramElementNames.bpmnShape);
			while (it.hasNext()) {
				XmlElement node = (XmlElement) it.next();

				// This will create the diagram elements for the shapes within the diagram
				DiagramElement element = importer.createConnector(node, this);
				
				if (singleLocation && (element instanceof LaneShape)) {
					LaneShape lane = (LaneShape) element;
					
					// For orientation 1, the code compares Y and height, stored in laneX and
					// laneY. Otherwise it compares X and width, stored in nodeX and nodeY. The
					// first lane of each kind sets the reference. For example, lanes at
					// y=0/height=200 and y=0/height=200 keep the flag, but a third at
					// y=0/height=150 clears it.
					if (lane.getOrientation() == 1) {
						if (laneX == null) {
							laneX = element.getY();
							laneY = element.getHeight();
						} else if (laneX.intValue() != element.getY() ||
							   laneY.intValue() != element.getHeight()) {
							singleLocation = false;
							// Moves straight to the next shape; nothing after this branch in the
							// loop body would run anyway.
							continue;
						}
					} else {
						if (nodeX == null) {
							nodeX = element.getX();
							nodeY = element.getWidth();
						} else if (nodeX.intValue() != element.getX()
									 || nodeY.intValue() != element.getWidth()) {
							singleLocation = false;
						}
					}
				}
			}
			
			// One mismatched lane of either orientation is enough to set style 2.
			if (singleLocation == false) {
				businessProcessDiagram.setConnectionPointStyle(2);
			}
			
			// Create connectors for diagram
			it = diagram.getChildren(DiagramConstants.diagramElementNames.bpmnEdge);
			// Edges are created in a second pass, only after every shape above has been created.
			while (it.hasNext()) {
				XmlElement node = (XmlElement) it.next();

				importer.createConnector(node, this);
			}
		}
		
		return businessProcessDiagram;
	}

	/**
	 * Finalizes each shape and then each edge. It then reassigns z-orders to top-level elements,
	 * unless this is a native import already marked as converted.
	 */
	public void layoutChildren(BpmnImporter importer) {
		XmlElement model = this.processElement;
		
		// Link the process element and diagram elements now that the import has completed
		if (importer.isNativeImport()) {
			// This uses the field diagram, the Diagram2 from createDiagram. The local XmlElement
			// of the same name is declared only below.
			importer.linkShape(diagram, processId, this.getProcessNode());
		} 
		
		XmlElement diagram = model.getChild(DiagramConstants.diagramElementNames.bpmnPlane, 0);
		if (diagram != null) {
			Iterator it = diagram.getChildren(DiagramConstants.diagramElementNames.bpmnShape);
			while (it.hasNext()) {
				XmlElement node = (XmlElement) it.next();
				importer.finalizeProcess(node, this);
			}
			
			it = diagram.getChildren(DiagramConstants.diagramElementNames.bpmnEdge);
			while (it.hasNext()) {
				XmlElement node = (XmlElement) it.next();
				importer.finalizeProcess(node, this);
			}
		}

		Diagram2 businessProcessDiagram = this.getDiagram();
		
		// Guarantee all ordering at the diagram level is properly set
		if (businessProcessDiagram != null && (!importer.isNativeImport() || !converted)) {
			if (importer.containsDiagram(businessProcessDiagram)) {
				DiagramElement[] subs = businessProcessDiagram.getDiagramElements();
				if (subs != null) {
					ArrayList elements = new ArrayList();
					for (DiagramElement element : subs) {
						// Keeps connectors and nodes without a parent shape. Any element that is
						// not a Connector is cast to DiagramNode here.
						if (element instanceof Connector || ((DiagramNode)element).getParentShape() == null) {
							elements.add(element);
						}
					}
					
					// Ensure the proper mapping of z-order indexes
					Collections.sort(elements, new ElementTypeComparator());
					
					// After sorting, z-orders count down from -1, so three elements get -1, -2 and
					// -3 in comparator order.
					int index = -1;
					for (DiagramElement element : (ArrayList<DiagramElement>)elements) {
						element.setZOrder(index--);
					}

					// Each sorted element is passed to DiagramElementImporter.collectChildren with
					// one shared set.
					HashSet ids = new HashSet();
					for (DiagramElement element : (ArrayList<DiagramElement>)elements) {
						DiagramElementImporter.collectChildren(element, ids);
					}
				}
			}
		}
	}
}
