/*
 * Provides the common base for per-shape BPMN exporters. Each subclass supplies createShape and
 * createConnector, and this class runs the steps around them and offers static helpers for ids,
 * references, names, documentation and text children. For a shape, exportElement first generates
 * ids and, for containers, applies the inner diagram's elements. convertElement then builds the
 * XML element, converts child edges, decorates it and, when includeVpContent is set, adds vp:
 * extension content; later, exportContainer writes the inner diagram's images and plane and
 * exportForms attaches forms. convertElement stores its shape in currentShape, and decorate,
 * exportContainer and exportForms write into that shape, so they must follow convertElement on the
 * same instance.
 */
package app.bpmn.export2;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.bpmn.importing.BpmnImporter;
import app.bpmn.importing.BpmnNamespaces;
import app.bpmn.importing.DiagramConstants;
import app.bpmn.importing.DiagramImageExporter;
import app.bpmn.importing.ElementOrder;
import app.diagram.props.DiagramExtensionCodec;
import app.diagram.props.StateRegistry;
import app.docs.DocumentationUtils;
import app2.duration.DurationUtils;
import app.messages.ConnectorMessage;
import app.model.Classifier;
import app.model.ConceptTypeRegistry;
import app.model.DataAssociation;
import app.model.Declarable;
import app.model.DirectedConnection;
import app2.model.DurationInfo;
import app.model.ExternalReference;
import app.model.IdentifiedElement;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ReferenceElement;
import app.model.Relationship2;
import app.xml.XmlElement;
import form.export.FormEntry;
import form.export.FormExporter;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import generated.PcFile;
import app.util.Logger;

/**
 * Export helper.
 */
public abstract class BpmnElementExporter extends BpmnNamespaces implements Declarable {
	/**
	 * Shape built by the latest convertElement call that got past the missing-model check, or null
	 * if createShape returned null. decorate, exportContainer and exportForms all write into it.
	 */
	private XmlElement currentShape;
	
	/**
	 * Set to true by the first convertElement call and never reset, so getActive tells whether
	 * this instance has converted any shape.
	 */
	private boolean active = false;
	
	/**
	 * Passed through to ElementExporter.exportChildElements during convertElement; it stays false
	 * unless setReportErrors is called before conversion.
	 */
	private boolean reportErrors = false;

	public boolean getActive () {
		return active;
	}

	public void setReportErrors (final boolean reportErrors) {
		this.reportErrors = reportErrors;
	}
	
	/**
	 * Prepare an element before conversion of that
	 * element's child elements.
	 */
	public final void exportElement (
		final DiagramElement diagramElement,
		final BpmnExporter exporter
	) {
		// Generates the flow id of the diagram element and, when a model element is attached, its
		// id, then runs the prepare hook. Only exporters whose isContainer returns true go on to
		// apply every element of the diagram from findContainer, flagging those whose shape type
		// is in getContainerTypes. With the base defaults, nothing beyond the ids and prepare
		// happens.
		exporter.getExportContext().generateFlowId(
			diagramElement
		);
		if ((diagramElement.getModelElement()) != null) 
		{
			exporter.getExportContext().generateId(
				diagramElement.getModelElement()
			);
		} // if
		prepare(
			diagramElement,
			exporter
		);
		if (isContainer()) 
		{
			exportFlagged(
				findContainer(diagramElement),
				getContainerTypes(),
				exporter
			);
		} // if
	} // exportElement
	
	/**
	 * Hook run by exportElement after the ids are generated; the base version does nothing.
	 */
	protected void prepare (
		final DiagramElement diagramElement,
		final BpmnExporter exporter
	) {
		// empty
	} // prepare()
	
	/**
	 * Convert an shape.
	 */
	public final XmlElement convertElement (
		final XmlElement parent,
		final DiagramElement diagramElement,
		final Rectangle poolRect,
		final BpmnExporter exporter
	) {
		// The state registry created next is passed to both createShape and
		// DiagramExtensionCodec.writeModel for this one shape.
		active = true;
		final StateRegistry states = new StateRegistry();
		final ModelElement3 modelElement = 
			diagramElement.getModelElement();
		// A shape type with a registered concept type but no model element is reported as a
		// ConnectorMessage and yields null, leaving currentShape unchanged. A shape with neither
		// goes on to createShape with a null model element.
		if (	(
				(modelElement) == null
			&&
				((ConceptTypeRegistry.getInstance().getConceptType(diagramElement.getShapeType())) != null)
			)) {
			exporter.report(
				new ConnectorMessage(
					diagramElement,
					exporter.getProject().getProjectName(),
					4,
					"Model Element not found",
					null
				)
			);
			return null;
		} // if
		
		final XmlElement shapeElement = createShape(
			parent,
			modelElement,
			exporter,
			states
		);
		// Stored before the null check, so a null result also becomes the shape used by later
		// decorate, exportContainer and exportForms calls.
		currentShape = shapeElement;

		if (shapeElement != null)
		{
			// Child edges are converted before decorateElement runs. The vp: content is appended
			// after both, and only when the exporter's includeVpContent flag is set.
			convertChildren(
				shapeElement,
				diagramElement,
				poolRect,
				exporter
			);
			decorateElement(
				shapeElement,
				diagramElement,
				poolRect,
				exporter
			);
	
			if (exporter.includeVpContent) 
			{
				// Bounds are written only by subclasses that override hasBounds to return true,
				// and only when a pool rectangle is known, since coordinates are stored relative
				// to it.
				if (hasBounds() && poolRect != null) 
				{
					writeBounds(
						diagramElement,
						poolRect,
						BpmnExtensionHelper.getOrCreateBpmn(shapeElement)
					);
				} // if

				if (diagramElement instanceof DiagramNode) 
				{
					// A duration with a value becomes a vp:duration child whose seconds attribute
					// comes from DurationUtils.toSeconds; a missing duration or value adds
					// nothing.
					DurationInfo duration = DurationUtils.getDuration(((DiagramNode) diagramElement), false);
					if (duration != null) 
					{
						String value = duration.getValue();
						if (value != null) 
						{
							BpmnExtensionHelper.getOrCreateBpmn(shapeElement).addElement(
								"vp:duration"
							).setAttribute("seconds", DurationUtils.toSeconds(value));
						}	// if
					}
				} // if

				// isExportable is false in this class, so writeModel receives true as its last
				// argument unless a subclass such as MessageFlowExporter reports the model element
				// exportable.
				boolean exportAll = isExportable( modelElement);
				DiagramExtensionCodec.writeModel(
					modelElement,
					shapeElement,
					exporter,
					states,
					!exportAll
				);
				ElementExporter.exportChildElements(shapeElement, modelElement, exporter, exportAll, reportErrors);
			} // if vpContent
		}
		return shapeElement;
	} // convertElement
	
	/**
	 * Create a new instance of an element.
	 */
	protected abstract XmlElement createShape(
		final XmlElement parent,
		final ModelElement3 modelElement,
		final BpmnExporter exporter,
		final StateRegistry states
	);
	
	
	/**
	 * Convert the element's child edges.
	 */
	protected final void convertChildren (
		final XmlElement shapeElement,
		final DiagramElement diagramElement,
		final Rectangle poolPosition,
		final BpmnExporter exporter
	) {
		// Processes each child edge the export context lists for this element into the shape, with
		// this exporter as owner and flaggedShape false. Two or more children are sorted with
		// ElementOrder first, so output follows that comparator; a null or empty array writes
		// nothing.
		final DiagramElement[] children = exporter
			.getExportContext()
			.getChildEdges(diagramElement);
		if (children != null) 
		{
			if ((children.length) > 0) {
				final BpmnImporter context = exporter.getExportContext();

				if ((children.length) > 1) 
				{
					Arrays.sort(
						children,
						new ElementOrder()
					);
				} // if

				for (final DiagramElement child : children) 
				{
					context.processElement(
						shapeElement,
						child,
						poolPosition,
						exporter,
						this, 
						child.getModelElement(),
						false
					);
				} // for
			} // if
		} // if
	} // convertChildren
	
	/**
	 * Update an element after edge-oriented decorations are available.
	 */
	public final void decorate (
		final DiagramElement diagramElement,
		final Rectangle poolRect,
		final BpmnExporter exporter
	) {
		// Reruns decorateElement against the shape stored by the last convertElement, for use once
		// edge-related data exists.
		decorateElement(
			currentShape,
			diagramElement,
			poolRect,
			exporter
		);
	} // decorate()
	
	/**
	 * Update an element after edge-oriented decorations are available.
	 */
	protected void decorateElement (
		final XmlElement shapeElement,
		final DiagramElement diagramElement,
		final Rectangle poolRect,
		final BpmnExporter exporter
	) {
		// optional; may be overridden
	} // decorateElement()
	
	/**
	 * Convert a connector (flow edge).
	 */
	public final XmlElement convertConnector (
		final XmlElement diagramElement,
		final XmlElement poolDiagram,
		final DiagramElement parent,
		final BpmnExporter exporter
	) {
		// The same set is given first to createConnector and then to
		// DiagramExtensionCodec.writeElement, so the attribute names the subclass records are
		// present before the extension step runs. That step is skipped without includeVpContent.
		final Collection<String> usedAttributes = 
			new HashSet<String>();
		final XmlElement edgeElement = createConnector(
			diagramElement,
			poolDiagram,
			parent,
			exporter,
			usedAttributes
		);
		if (exporter.includeVpContent) {
			DiagramExtensionCodec.writeElement(
				parent,
				diagramElement,
				exporter,
				usedAttributes
			);
		} // if
		return edgeElement;
	} // convertConnector
	
	/**
	 * Create a new instance of a connector.
	 */
	protected abstract XmlElement createConnector (
		final XmlElement diagramElement,
		final XmlElement poolDiagram,
		final DiagramElement parent,
		final BpmnExporter exporter,
		final Collection<String> usedAttributes
	);
	
	
	/**
	 * Override to indicate whether the bounds
	 * are available.
	 */
	protected boolean hasBounds () {
		// The default of false keeps convertElement from writing vp:bounds.
		return false;
	} // hasBounds
	
	/**
	 * Write the element's coordinates relative to the pool
	 * into the extension element.
	 */
	private void writeBounds (
		final DiagramElement diagramElement,
		final Rectangle poolPosition,
		final XmlElement bpmnExtElement
	) {
		// Writes the position relative to the pool's top-left corner and the size unchanged. For
		// an element at (150, 80) sized 40 by 30 in a pool at (100, 50), the result is x=50, y=30,
		// width=40 and height=30.
		final XmlElement boundsElement = bpmnExtElement.addElement(
			"vp:bounds"
		);
		boundsElement.setNumberAttribute(
			"x",
			diagramElement.getX() -
			poolPosition.x
		);
		boundsElement.setNumberAttribute(
			"y",
			diagramElement.getY() -
			poolPosition.y
		);
		boundsElement.setNumberAttribute(
			"width",
			diagramElement.getWidth()
		);
		boundsElement.setNumberAttribute(
			"height",
			diagramElement.getHeight()
		);
	} // writeBounds
	
	/**
	 * If a container is assigned here,
	 * shall override findContainer().
	 */
	public boolean isContainer () {
		// The default is false. An override returning true makes exportElement call exportFlagged
		// and makes writePlane recurse through exportContainer, so findContainer must be
		// overridden as well.
		return false;
	} // isContainer
	
	/**
	 * Return the diagram held by the given element, or null.
	 */
	protected BusinessProcessDiagramUI findContainer (
		final DiagramElement diagramElement
	) {
		// Defaults to null; exportFlagged, exportContainer and writePlane each do nothing for a
		// null diagram.
		return null;
	} // findContainer

	protected String[] getContainerTypes () {
		// Lists the shape types whose elements are flagged when a container's diagram is applied
		// or processed. Null is treated as an empty list, so no element is flagged.
		return null;
	} // getContainerTypes
	
	/**
	 * Apply the elements of a container diagram; elements whose
	 * shape type is in the given list are flagged.
	 */
	private final void exportFlagged (
		final Diagram2 flaggedDiagram,
		final String[] flaggedTypes,
		final BpmnExporter exporter
	) {
		// Turns the type list into a set, generates the diagram's id, then passes every element to
		// applyElement, flagged when its shape type is listed. For example, with {"BPPool",
		// "BPLane", "BPMessageFlow"} a lane is applied flagged and any other shape type unflagged.
		// A null element array counts as empty.
		if (flaggedDiagram != null) {
			final BpmnImporter context = exporter.getExportContext();

			final Collection<String> flaggedLookup = new HashSet<String>();
			final int flaggedCount = flaggedTypes == null ? 0 : flaggedTypes.length;
			for (int i = 0; i < flaggedCount; i += 1) 
			{
				flaggedLookup.add(flaggedTypes[i]);
			} // for

			context.generateDiagramId(flaggedDiagram);

			final DiagramElement[] children = flaggedDiagram.getDiagramElements();
			final int childCount = children == null ? 0 : children.length;
			
			for (int i = 0; i < childCount; i += 1) 
			{
	
				final DiagramElement child = children[i];
				if (flaggedLookup.contains(child.getShapeType())) 
				{
					context.applyElement(
						child,
						exporter,
						/* flaggedShape */ true
					);
				} // if
				else
				{
					context.applyElement(
						child,
						exporter,
						/* flaggedShape */ false
					);
				} // else
			} // for children
		} // if
	} // exportFlagged()
	
	/**
	 * Export the container's images, then process its elements;
	 * elements whose shape type is in the given list are flagged.
	 */
	private final void exportPoolImages (
		final BusinessProcessDiagramUI flaggedDiagram,
		final ModelElement3 modelElement,
		final XmlElement parent,
		final String[] flaggedTypes,
		final BpmnExporter exporter,
		final BpmnElementExporter flaggedExporter
	) {
		if (flaggedDiagram != null) {
			final BpmnImporter context = exporter.getExportContext();
			
			// The formats and imageTypes arrays are read as pairs by index, so they must keep the
			// same length and order. Each render goes to a new temp file registered under the
			// container's model element id.
			final String[] formats = new String[] {
				".png",
				".svg"
			};
			final int[] imageTypes = new int[] {
				6,
				2
			};
			// Holds the bounds returned by the last render that did not throw. When both renders
			// succeed this is the .svg rectangle; if both fail it stays null and is passed as null
			// to processElement.
			Rectangle poolRect = null;
			for (int i = 0; i < formats.length; i += 1) 
			{
				final String format = formats[i];
				final int imageType = imageTypes[i];
				try {
					final File imageFile = File.createTempFile(
						"diagramexport", 
						format
					);
					final FileOutputStream outStream = new FileOutputStream(imageFile);
					try {
						poolRect = DiagramImageExporter.exportImageWithBounds(
							context.getContainer(),
							flaggedDiagram,
							outStream,
							imageType
						);
						context.putFile( 
							modelElement.getId(), 
							imageFile 
						); 
					} // try
					finally {
						// Closing in finally runs even when the image export or putFile throws.
						outStream.close();
					} // finally
				} // try
				catch (
					final Exception caught
				) {
					// A failure in one format is logged and the loop continues with the next
					// format.
					Logger.error(caught);
				} // catch
			} // for

			// After the images, the diagram's elements are sorted with ElementOrder and processed
			// into parent with the given exporter and model element, flagged when their shape type
			// is listed.
			final Collection<String> flaggedLookup = new HashSet<String>();
			final int flaggedCount = flaggedTypes == null ? 0 : flaggedTypes.length;
			for (int i = 0; i < flaggedCount; i += 1) 
			{
				flaggedLookup.add(flaggedTypes[i]);
			} // for
			
			final DiagramElement[] children = flaggedDiagram.getDiagramElements();
			final int numChildren = children == null ? 0 : children.length;
			
			if (numChildren > 1) 
			{
				Arrays.sort(
					children,
					new ElementOrder()
				);
			} // if
			
			for (int i = 0; i < numChildren; i += 1) 
			{
	
				final DiagramElement child = children[i];
				if (flaggedLookup.contains(child.getShapeType())) 
				{
					context.processElement(
						parent,
						child,
						poolRect,
						exporter,
						flaggedExporter,
						modelElement, 
						/* flaggedShape */ true
					);
				} // if
				else
				{
					context.processElement(
						parent,
						child,
						poolRect,
						exporter,
						flaggedExporter,
						modelElement, 
						/* flaggedShape */ false
					);
				} // else
			} // for
		} // if
	} // exportPoolImages()
	
	/**
	 * Export the diagram held by the given element.
	 */
	public final void exportContainer (
		final XmlElement root,
		final DiagramElement diagramElement,
		final BpmnExporter exporter
	) {
		// Requires a preceding convertElement on this instance, because the images, element
		// processing and diagram extension all target currentShape. Images and elements come
		// first, then writePlane adds the diagram and plane under root. Nothing happens when
		// findContainer returns null.
		final BusinessProcessDiagramUI flaggedDiagram = findContainer(diagramElement);
		
		if (flaggedDiagram != null) {
			final ModelElement3 modelElement = 
				diagramElement.getModelElement();

			final XmlElement shapeElement = currentShape;
			final String[] flaggedTypes = getContainerTypes();

			exportPoolImages(
				flaggedDiagram,
				modelElement,
				shapeElement,
				flaggedTypes,
				exporter,
				this
			);
			
			writePlane(
				root,
				flaggedDiagram,
				shapeElement,
				modelElement,
				flaggedTypes,
				exporter
			);
				
		} // if flaggedDiagram not null
	} // exportContainer()
	
	/**
	 * Write the diagram and its plane, then the children's
	 * connectors, containers and forms.
	 */
	private final void writePlane (
		final XmlElement root,
		final BusinessProcessDiagramUI flaggedDiagram,
		final XmlElement shapeElement,
		final ModelElement3 modelElement,
		final String[] flaggedTypes,
		final BpmnExporter exporter
	) {
		if (flaggedDiagram != null) {
			// The diagram gets its id from the export context and its name, and "name" is recorded
			// in usedAttributes before DiagramExtensionCodec.writeDiagram runs. That call writes
			// onto the container's shape element, not onto the diagram element.
			final Collection<String> usedAttributes = new HashSet<String>();
			final BpmnImporter context = exporter.getExportContext();
	
			final XmlElement bpmnDiagram = root.addElement(
				DiagramConstants.diagramElementNames.bpmnDiagram
			);
			writeContainerId(
				bpmnDiagram,
				flaggedDiagram,
				exporter
			);
			bpmnDiagram.setAttribute(
				attributeNames.name,
				flaggedDiagram.getName()
			);
			usedAttributes.add(
				"name"
			);

			if (exporter.includeVpContent) 
			{
				DiagramExtensionCodec.writeDiagram(
					flaggedDiagram,
					shapeElement,
					exporter,
					usedAttributes
				);
			} // if
			
			final XmlElement plane = bpmnDiagram.addElement(
				DiagramConstants.diagramElementNames.bpmnPlane
			);

			// The plane id is "plane-" followed by the diagram id generated just above by
			// writeContainerId; a diagram id of d1 gives plane-d1.
			plane.setAttribute(
				attributeNames.id,
				"plane-" + context.getDiagramId(flaggedDiagram)
			);

			// bpmnElement points at the container's model element through writeRef, so it is
			// enqueued when the context cannot resolve that element yet.
			writeRef(
				plane,
				DiagramConstants.diagramAttributeNames.bpmnElement,
				modelElement,
				exporter
			);


			// First pass: convert the connectors
			final DiagramElement[] children = flaggedDiagram.getDiagramElements();
			// Children without an element exporter in the context are skipped in both passes, and
			// a null array counts as empty. convertConnector receives the container's shape
			// element and the plane as its two XML targets.
			final int length = children == null ? 0 : children.length;
			for (int i = 0; i < length; i += 1) 
			{
				final DiagramElement child = children[i];
				final BpmnElementExporter flaggedExporter = 
						context.getElementFor(child);
				if (flaggedExporter != null)
				{
					flaggedExporter.convertConnector(
							shapeElement,
							plane,
							child,
							exporter
					);
				}
			} // for children
				
			// This second pass runs only after every connector is written. Nested containers
			// recurse through exportContainer and add their diagrams under the same root, and
			// exporters with forms attach them; both act on the child exporter's own currentShape.
			for (int i = 0; i < length; i += 1) 
			{
				final DiagramElement child = children[i];
				final BpmnElementExporter flaggedExporter = 
					context.getElementFor(child);
				if (flaggedExporter != null)
				{
					if (flaggedExporter.isContainer())
						flaggedExporter.exportContainer(
							root,
							child,
							exporter
						);
					if (flaggedExporter.hasForms()) 
					{
						flaggedExporter.exportForms(
							children[i], 
							exporter
						);
					} // if
				}
			} // for children
		} // flagged
	} // writePlane
	
	public boolean hasForms () {
		// The default is false; when a subclass returns true, writePlane calls exportForms for
		// that child.
		return false;
	} // hasForms
	
	/**
	 * Collect forms
	 */
	public static final FormEntry[] collectForms (
		final DiagramElement diagramElement,
		final DiagramModel2 project,
		final BpmnImporter context
	) {
		// Gathers the forms referenced directly by the element's model element, with no path, then
		// the forms reached through its relationships, into an array in that order. An element
		// with no matching references yields an empty array, not null.
		final Collection<FormEntry> result = new ArrayList<FormEntry>();
		final ModelElement3 modelElement = 
			diagramElement.getModelElement();
		collectReferencedForms(
			modelElement, 
			(String) null,
			project, 
			context, 
			result
		);
		collectFlowForms(
			modelElement,
			project, 
			context, 
			result
		);
		final FormEntry[] resultArray = new FormEntry[result.size()];
		result.toArray(resultArray);
		return resultArray;
	} // collectForms
	
	protected static final void collectReferencedForms (
		final ModelElement3 modelElement,
		final String path,
		final DiagramModel2 project, 
		final BpmnImporter context, 
		final Collection<FormEntry> result
	) {
		// Reads the "references" collection, whose entries must be ExternalReference instances. It
		// keeps each reference whose target type is 2 and whose target id resolves in the project
		// to a PcFile of form type 1.
		final ModelElementCollection goldenElement = 
			modelElement.getModelPropertyAsMetaModelElementCollection("references");
		if (goldenElement != null) 
		{
			final ModelElement3[] referencedElements = 
				goldenElement.toMetaModelElementArray();
			if (referencedElements != null) 
			{
				for (final ModelElement3 metaModelElement : referencedElements) 
				{
					final ExternalReference refElement = 
						(ExternalReference) metaModelElement;
					if (
							(refElement.getTargetType()) == 2
					) 
					{
						final Object candidate = project.getDiagramById(
								(refElement.getTargetId())
						);
						if (candidate instanceof PcFile) 
						{
							final PcFile referencedPCFile = (PcFile) candidate;
							final int type = referencedPCFile.getFormType();
							if (
									(type) == 1
							) 
							{
								// The access value is the element's generated id only when a
								// context and a path are given and the element is an
								// IdentifiedElement. Otherwise it is null, as for the direct
								// references from collectForms, which pass a null path.
								final String access;
								if (	(
										(context != null)
									&&	(path != null)
									&&	(modelElement instanceof IdentifiedElement)
								)) 
								{
									access = context.generateId(
										modelElement
									);
								} // if
								else 
								{
									access = null;
								} // else
								result.add(
									new FormEntry(
										referencedPCFile,
										path,
										access
									)
								);
							} // if
						} // if
					} // if
				} // for
			} // if
		} // if
	} // collectReferencedForms
	
	protected static final void collectFlowForms (
		final ModelElement3 modelElement,
		final DiagramModel2 project, 
		final BpmnImporter context, 
		final Collection<FormEntry> result
	) {
		// Only classifiers are examined. For outgoing relationships the destination's forms are
		// collected with "write" for data associations and direction 1, and with "read" for
		// direction 2 or any other direction. Other relationship types, and destinations that are
		// not IdentifiedElement, are ignored.
		if (modelElement instanceof Classifier) 
		{
			final Classifier modelClassifier = (Classifier) modelElement;
			{
				final Relationship2[] relationships = modelClassifier.toFromRelationshipArray();
				if (relationships != null) 
				{
					for (final Relationship2 relationship : relationships) 
					{
						final Classifier destination = relationship.getToModelElement();
						if (destination instanceof IdentifiedElement) 
						{
							if (relationship instanceof DataAssociation) 
							{
								collectReferencedForms(
									destination,
									"write",
									project, 
									context, 
									result
								);
							} // if
							else if (relationship instanceof DirectedConnection) 
							{
								final DirectedConnection directedConnection =
									(DirectedConnection) relationship;
								if (
										(directedConnection.getDirection()) == 2
								) 
								{
									collectReferencedForms(
										destination,
										"read",
										project, 
										context, 
										result
									);
								} // if
								else if (
									(directedConnection.getDirection()) == 1
								) 
								{
									collectReferencedForms(
										destination,
										"write",
										project, 
										context, 
										result
									);
								} // else if
								else 
								{
									collectReferencedForms(
										destination,
										"read",
										project, 
										context, 
										result
									);
								} // else
								
							} // else if
						} // if
					} // for
				} // if
			}
			{
				// For incoming relationships the source's forms are collected the other way round:
				// "read" for data associations, direction 1 and other directions, and "write" only
				// for direction 2.
				final Relationship2[] relationships = modelClassifier.toToRelationshipArray();
				if (relationships != null) 
				{
					for (final Relationship2 relationship : relationships) 
					{
						final Classifier destination = relationship.getFromModelElement();
						if (destination instanceof IdentifiedElement) 
						{
							if (relationship instanceof DataAssociation) 
							{
								collectReferencedForms(
									destination,
									"read",
									project, 
									context, 
									result
								);
							} // if
							else if (relationship instanceof DirectedConnection) 
							{
								DirectedConnection directedConnection =
									(DirectedConnection) relationship;
								if (
										(directedConnection.getDirection()) == 2
								) 
								{
									collectReferencedForms(
										destination,
										"write",
										project, 
										context, 
										result
									);
								} // if
								
								else if (
									(directedConnection.getDirection()) == 1
								) 
								{
									collectReferencedForms(
										destination,
										"read",
										project, 
										context, 
										result
									);
								} // else if
								else 
								{
									collectReferencedForms(
										destination,
										"read",
										project, 
										context, 
										result
									);
								} // else
							} // else if
						} // if
					} // for
				} // if
			}
		} // if
	} // collectFlowForms
	
	public final void exportForms (
		final DiagramElement diagramElement,
		final BpmnExporter exporter
	) {
		// Writes nothing unless the exporter reports it is exporting. Forms come from the
		// project's diagram model and are written under currentShape, so this must follow
		// convertElement for the same element.
		if (exporter.isExporting()) 
		{
			final FormEntry[] forms = collectForms(
				diagramElement,
				exporter.getProject().getDiagramModel(),
				exporter.getExportContext()
			);
			if (forms != null) 
			{
				final XmlElement parent = currentShape; 
				for (final FormEntry entry : forms) 
				{
					writeForm(
						parent,
						entry,
						exporter
					);
				} // for
			} // if
		} // if
	} // exportForms
	
	private final void writeForm (
		final XmlElement shapeElement,
		final FormEntry entry,
		final BpmnExporter exporter
	) {
		final BpmnImporter context = exporter.getExportContext();
		
		// Each form is exported to a temp XML file at most once per export context, keyed by the
		// form, and later entries reuse the registered file. Export errors are logged, and the
		// form reference below is still written.
		if (! context.hasResourceFile(entry.form)) 
		{
			try {
				final File file = File.createTempFile(
					"diagramexportform", 
					".xml"
				);
				final FileOutputStream outStream = new FileOutputStream(file);
				try {
					new FormExporter(
						exporter
					).export(
						entry.form,
						file
					);
					context.putResourceFile(
						entry.form, 
						file
					); 
				} // try
				finally {
					outStream.close();
				} // finally
			} // try
			catch (
				final Exception caught
			) {
				Logger.error(caught);
			} // catch
		}
		
		final XmlElement bpmnExtensionElement =
				BpmnExtensionHelper.getOrCreateBpmn(shapeElement);
		// An existing vp:forms child of the extension element is reused, so several forms of one
		// shape share one container, each as its own vp:form.
		XmlElement forms = 
			bpmnExtensionElement.getElement(
				"vp:forms",
				0
			);
		if (forms == null) 
		{
			forms = bpmnExtensionElement.addElement(
					"vp:forms"
			);
		} // if
		
		final XmlElement element = 
			forms.addElement(
				"vp:form"
			);
		// "file" comes from FormExporter.formFileName. "access" and "data" are taken from the
		// entry's title and path, and each is omitted when null or empty.
		element.setAttribute(
			"file", 
			FormExporter.formFileName(entry.form)
		);
		if (
			(
				(entry.title) != null
			)
		&&
			(
				(entry.title).length() > 0
			)
		) 
		{
			element.setAttribute(
				"access", 
				entry.title
			);
		} // if
		
		if (
			(
				(entry.path) != null
			)
		&&
			(
				(entry.path).length() > 0
			)
		) 
		{
			element.setAttribute(
				"data", 
				entry.path
			);
		} // if
	} // writeForm()
	
	/**
	 * Write an id needed to identify an element for
	 * reverse engineering or a header.
	 */
	public static final void writeElementId (
		final XmlElement element,
		final ModelElement3 nonVisualElement,
		final BpmnExporter exporter
	) {
		// The id comes from generateIdFor, which also receives the exporter and the target XML
		// element.
		element.setAttribute(
			attributeNames.id,
			exporter
				.getExportContext()
				.generateIdFor(nonVisualElement, exporter, element)
		);
	} // writeElementId
	
	/**
	 * Write a shape identifier.
	 */
	public static final void writeShapeId (
		final XmlElement element,
		final DiagramElement diagramElement,
		final BpmnExporter exporter
	) {
		// Uses the export context's flow id for the diagram element, the same call exportElement
		// makes.
		element.setAttribute(
			attributeNames.id,
			exporter
				.getExportContext()
				.generateFlowId(diagramElement)
		);
	} // writeShapeId
	
	/**
	 * Write an id needed to identify a container diagram.
	 */
	public static final void writeContainerId (
		final XmlElement element,
		final Diagram2 flaggedDiagram,
		final BpmnExporter exporter
	) {
		// Uses the same generateDiagramId call as exportFlagged, and writePlane reads that id back
		// through getDiagramId for the plane.
		element.setAttribute(
			attributeNames.id,
			exporter
				.getExportContext()
				.generateDiagramId(flaggedDiagram)
		);
	} // writeContainerId
	
	/**
	 * Write an href needed to refer to a non-visual element.
	 */
	public static final void writeRef (
		final XmlElement element,
		final String attribute,
		final ModelElement3 nonVisualElement,
		final BpmnExporter exporter
	) {
		// Never adds the "-reference" suffix, since fullUrl is passed as false.
		writeRefIfPresent(
			element,
			attribute,
			nonVisualElement,
			exporter,
			/* fullUrl */ false
		);
	} // writeRef
	
	/**
	 * Write an href needed to refer to a non-visual element.
	 */
	public static final void writeRefIfPresent(
		final XmlElement element,
		final String attribute,
		final ModelElement3 nonVisualElement,
		final BpmnExporter exporter,
		final boolean fullUrl
	) {
		// A null element writes nothing. If the context finds the element neither as an element
		// nor as a definition, the reference is enqueued on the exporter with the fullUrl flag;
		// otherwise it is written now through writeRefWithSuffix.
		if (nonVisualElement != null) 
		{
			if (
					(
							(exporter
								.getExportContext()
								.getElementById(nonVisualElement)
							) == null
					)
				&&
					(
							(exporter
								.getExportContext()
								.getDefinitionById(nonVisualElement)
							) == null
					)
			) 
			{
				exporter.enqueue(
					element,
					attribute,
					nonVisualElement,
					fullUrl
				);
			} // if
			else 
			{
				writeRefWithSuffix(
					element,
					attribute,
					nonVisualElement,
					exporter,
					fullUrl
				);
			} // else
		} // if
	} // writeRefIfPresent

	/**
	 * Write a child element whose text refers to a non-visual element.
	 */
	public static final void writeRefOrName (
		final XmlElement element,
		final String attribute,
		final ModelElement3 nonVisualElement,
		final BpmnExporter exporter
	) {
		// Uses the same lookup as writeRefIfPresent, but a known element is written as a child
		// element holding its generated id instead of an attribute. Unknown elements are enqueued
		// without a fullUrl flag.
		if (nonVisualElement != null) 
		{
			if (
					(
							(exporter
								.getExportContext()
								.getElementById(nonVisualElement)
							) == null
					)
				&&
					(
							(exporter
								.getExportContext()
								.getDefinitionById(nonVisualElement)
							) == null
					)
			) 
			{
				exporter.enqueue(
					element,
					attribute,
					nonVisualElement
				);
			} // if
			else 
			{
				writeTextElement(
					element,
					attribute,
					exporter.getExportContext().generateId(nonVisualElement)
				);
			} // else
		} // if
	} // writeRefOrName
	
	/**
	 * Write a element's name
	 */
	public static final void writeName (
		final XmlElement element,
		final ModelElement3 modelElement
	) {
		// The name attribute takes the model element's nickname.
		element.setAttribute(
			attributeNames.name,
			modelElement.getNickname()
		);
	} // writeName
	
	/**
	 * Write a element's documentation,
	 * i.e. the attached comment.
	 */
	public static final void writeDocumentation (
		final XmlElement element,
		final ModelElement3 modelElement
	) {
		// Nothing is added when both the HTML rich text and the plain text are null or empty.
		// Otherwise each non-empty form becomes its own text element with textFormat "text/html"
		// or "text/plain". Both are inserted at the index indexOfElement returned before either
		// insert.
		final String htmlRichText = DocumentationUtils.getRichText(modelElement, false);
		final String plainText = DocumentationUtils.getPlainText(modelElement);
		if (
				(
					(
							(htmlRichText) != null
					)
				&&
					(
							(htmlRichText).length() > 0
					)
				)
			||
				(
					(
							(plainText) != null
					)
				&&
					(
							(plainText).length() > 0
					)
				)
		) 
		{
			final int insertionPoint = 
				element.indexOfElement(elementNames.text);
			
			if (
					(
							(htmlRichText) != null
					)
				&&
					(
							(htmlRichText).length() > 0
					)
			) 
			{
				final XmlElement documentationElement = 
					element.createElement(
						elementNames.text,
						(
							false
						)
					);
				element.insertElement(
					documentationElement,
					(insertionPoint)
				);
				documentationElement.setText(
					htmlRichText
				);
				documentationElement.setAttribute(
					"textFormat", 
					"text/html"
				);
			} // if
				
			if (
					(
							(plainText) != null
					)
				&&
					(
							(plainText).length() > 0
					)
			) 
			{
				final XmlElement documentationElement = 
					element.createElement(
						elementNames.text, 
						(
							false
						)
					);
				element.insertElement(
					documentationElement,
					(insertionPoint)
				);
				documentationElement.setText(
					plainText
				);
				documentationElement.setAttribute(
					"textFormat", 
					"text/plain"
				);
			} // if
			
			
		} // if
	} // writeDocumentation
	
	public static final void writeText (
		final XmlElement element,
		final String elementName,
		final String text
	) {
		// Delegates directly to writeTextElement.
		writeTextElement(element, elementName, text);
	} // writeText

	/**
	 * Write a child element with the given text.
	 */
	public static final void writeTextElement (
		final XmlElement element,
		final String elementName,
		final String text
	) {
		// A null text adds no child; an empty string still adds one.
		if (text != null) {
			element.addElement(
				elementName
			).setText(
				text
			);
		} // if
	} // writeTextElement

	/**
	 * Write an href needed to refer to a non-visual element.
	 */
	public static void writeRefWithSuffix (
		final XmlElement element,
		final String attribute,
		final ModelElement3 nonVisualElement,
		final BpmnExporter exporter,
		final boolean fullUrl
	) {
		// For example, a generated id Task_1 with fullUrl true and an IdentifiedElement or
		// ReferenceElement becomes Task_1-reference. With fullUrl false, or with any other element
		// type, the id is written unchanged.
		String href = exporter
			.getExportContext()
			.generateId(nonVisualElement);
		if (
			(
				fullUrl
			)
		&&
			(
			(nonVisualElement instanceof IdentifiedElement) 
		||
			(nonVisualElement instanceof ReferenceElement)
			)
		) 
		{
			href += "-reference";
		} // if
		
		element.setAttribute(
			attribute,
			href
		);
	} // writeRefWithSuffix
	
	public boolean isExportable (ModelElement3 modelElement) {
		// The default is false. convertElement passes its negation to writeModel and the value
		// itself to exportChildElements, so an override changes both.
		return false;
	} // isExportable
} // class BpmnElementExporter
