/*
 * Base class for writing one diagram element to XML. attach links this exporter to its
 * DiagramExporter and registers it as the listener of the handler for the element's model element.
 * export marks the exporter as exported and calls writeElement. writeElement adds the element node
 * with its id and subject, the caption data, and the shape or connector data from selectWriter. It
 * then writes the remaining generic properties minus an exclusion set, followed by the parent
 * link, font, line, compartment font and sub diagram. Subclasses supply the element tag, the id
 * key and the properties node.
 */
package app.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.diagram.serial.WriteCodec;
import app.xmi.UmlXmiNames;
import app.xmi.attribute.BooleanAttributeCodec;
import app.xmi.attribute.ElementRefAttributeCodec;
import app.xmi.attribute.ExpressionAttributeCodec;
import app.xmi.attribute.FloatAttributeCodec;
import app.xmi.attribute.IntAttributeCodec;
import app.xmi.attribute.NullableStringAttributeCodec;
import app.xmi.attribute.ObjectAttributeCodec;
import app.xmi.attribute.OptionalAttributeCodec;
import app.xmi.attribute.PointAttributeCodec;
import app.xmi.attribute.StringArrayAttributeCodec;
import app.xmi.attribute.StringAttributeCodec;
import app.melvobex.XmiFormatUtils;
import app.model.ModelElement3;
import app2.shapes.CompartmentElement;
import app.util.PathUtil;
import app.xml.XmlElement;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.EdgeGeometry;
import app.model.ElementAccessor;
import app.util.Logger;
import xmi.diagram.DiagramElementExporter;

public abstract class ElementExporter implements UmlXmiNames {
	private DiagramExporter diagram;
	/**
	 * Becomes true when export starts and is never reset, so isExported reports that export was
	 * called even if writing then threw.
	 */
	private boolean exported;

	public final void attach(DiagramElement element,
			DiagramExporter diagram, ExportContext context) {
		this.diagram = diagram;
		ModelElement3 modelElement = element.getModelElement();
		if (modelElement != null) {
			// When no handler is registered for the model element's id, or the element has no
			// model element, no listener is set.
			ModelElementExporter exporter = context.getExporter()
					.getElementHandler(modelElement.getId());
			if (exporter != null)
				exporter.setListener(this);
		}
	}

	/**
	 * Export the given diagram element and mark it as exported.
	 * 
	 * @param element
	 * @param node
	 * @param context
	 */
	public final void export(DiagramElement element, XmlElement node,
			ExportContext context) {
		// The flag is set before writing, so an element is counted as exported even if
		// writeElement fails part way.
		exported = true;
		// export
		writeElement(element, node, context);
	}

	public final DiagramExporter getDiagram() {
		return diagram;
	}

	protected abstract String getElementName();

	protected abstract String getIdKey();

	protected abstract XmlElement getPropertiesNode(
			XmlElement node);

	protected XmlElement writeElement(DiagramElement element,
			XmlElement node, ExportContext context) {
		XmlElement elementNode = node
				.addChild(getElementName());
		elementNode.setAttribute(getIdKey(), element.getId());
		ModelElement3 modelElement = element.getModelElement();
		if (modelElement != null) {
			ModelElementExporter handler = context.getExporter()
					.getElementHandler(modelElement.getId());
			// A registered handler resolves the subject id; without one, the context's
			// getElementId supplies it. Elements without a model element get no subject attribute.
			String id = handler != null ? handler.resolveName(modelElement,
					context) : context.getElementId(modelElement);
			elementNode.setAttribute("subject", id);
		}

		// DiagramNode elements get a ShapeExporter and every other element gets a
		// ConnectorExporter.
		ElementWriter writer = selectWriter(element);

		// write caption bounds
		writeCaptionBounds(element, elementNode);

		// shape or connector specific data
		writer.write(element, elementNode, context, this);

		// Bounds, caption, font, line, fill, shape group, meta element and sort order are left out
		// of the generic property list. The set is built fresh on each call, so the path names
		// added below for one element do not carry over to the next.
		Collection<String> nameExcludes = new HashSet<String>();
		nameExcludes.add("x");
		nameExcludes.add("y");
		nameExcludes.add("width");
		nameExcludes.add("height");
		nameExcludes.add("_captionUIModel");
		nameExcludes.add("_elementFont");
		nameExcludes.add("_lineModel");
		nameExcludes.add("_fillColor");
		nameExcludes.add("_shapeGroup");
		nameExcludes.add("metaModelElement");
		nameExcludes.add("customizedSortDiagramElementIds");

		// Image and embedded paths are excluded only when the element is a PathUtil and this
		// exporter is a DiagramElementExporter; otherwise they are written as ordinary properties.
		if (element instanceof PathUtil && this instanceof DiagramElementExporter) {
			nameExcludes.add("imagePath");
			nameExcludes.add("embeddedPath");
		}

		writeProperties(element,
				getPropertiesNode(elementNode)
						.addChild("properties"), context, nameExcludes);

		// write parent element
		if (element instanceof DiagramNode) {
			// Only DiagramNode elements can have a parent link; a null parent writes nothing.
			DiagramElement parentElement = ((DiagramNode) element)
					.getParentElement();
			if (parentElement != null)
				getPropertiesNode(elementNode).addChild(
						"parentDiagramElement").setAttribute("idref",
						parentElement.getId());
		}
		XmiFormatUtils.writeElementFont(element, elementNode);
		XmiFormatUtils.writeElementLine(element, elementNode);
		if (element instanceof CompartmentElement)
			XmiFormatUtils.writeCompartmentFont(
					(CompartmentElement) element, elementNode);

		// write sub diagram
		WriteCodec subDiagramHandler = context.getExporter()
				.getSubDiagramHandler(element.getShapeType());
		// Only shape types that have a registered sub diagram handler get a sub diagram written.
		if (subDiagramHandler != null)
			subDiagramHandler.write(element,
					getPropertiesNode(elementNode), context);

		return elementNode;
	}

	private void writeCaptionBounds(DiagramElement element,
			XmlElement elementNode) {
		// preferredShapeType is written for every element, even one without a caption.
		elementNode.setAttribute("preferredShapeType", element
				.getShapeType());

		XmlElement props = getPropertiesNode(elementNode);
		EdgeGeometry geometry = element.getCaption();
		if (geometry != null) {
			int w = geometry.getWidth();
			int h = geometry.getHeight();
			int x = geometry.getX();
			int y = geometry.getY();
			// Width and height are read first but written last: a caption with x=2, y=3, width 80
			// and height 16 gives "2,3,80,16".
			StringBuffer bounds = new StringBuffer(24);
			bounds.append(x);
			bounds.append(",");
			bounds.append(y);
			bounds.append(",");
			bounds.append(w);
			bounds.append(",");
			bounds.append(h);
			props.addChild("captionBounds").setAttribute("value", bounds.toString());
			props.addChild("captionInternalWidth").setNumberAttribute("value",
					geometry.getInternalWidth());
			props.addChild("captionInternalHeight").setNumberAttribute("value",
					geometry.getInternalHeight());
			props.addChild("captionVisible").setAttribute("value", geometry.isVisible());
			props.addChild("captionSide").setNumberAttribute("value", geometry.getSide());
		}
	}

	public final boolean isExported() {
		return exported;
	}

	protected final void writeProperties(DiagramElement element,
			XmlElement propertiesNode, ExportContext context,
			Collection<String> nameExcludes) {
		ElementAccessor[] properties = element.getPropertyAccessors();
		// A null accessor array counts as empty, so nothing is written into the properties child.
		int length = properties == null ? 0 : properties.length;
		for (int i = 0; i < length; i++) {
			ElementAccessor property = properties[i];
			// check if exclusion needed
			if (nameExcludes.contains(property.getName()))
				continue;
			// This type table differs from DiagramExporter's: here 'a' selects a string codec,
			// while there it selects the default value converter.
			switch (property.getType()) {
			case 'a':
				new StringAttributeCodec().save(property,
						propertiesNode, context);
				break;
			case 'b':
				new NullableStringAttributeCodec().save(property,
						propertiesNode, context);
				break;
			case 'c':
				new ObjectAttributeCodec().save(property,
						propertiesNode, context);
				break;
			case 'd':
				new IntAttributeCodec().save(property, propertiesNode,
						context);
				break;
			case 'e':
				new BooleanAttributeCodec().save(property,
						propertiesNode, context);
				break;
			case 'f':
				new ElementRefAttributeCodec().save(property,
						propertiesNode, context);
				break;
			case 'g':
				new PointAttributeCodec().save(property,
						propertiesNode, context);
				break;
			case 'h':
				new OptionalAttributeCodec().save(property,
						propertiesNode, context);
				break;
			case 'i':
				new StringArrayAttributeCodec().save(property,
						propertiesNode, context);
				break;
			case 'j':
				new ExpressionAttributeCodec().save(property,
						propertiesNode, context);
				break;
			case 'k':
				new FloatAttributeCodec().save(property,
						propertiesNode, context);
				break;
			// An unknown code is logged together with the element's shape type, and that property
			// is skipped.
			default:
				Logger.warn(("not supported diagram element property type: "
						+ property.getName() + ", " + property.getType() + ", shape: " + property
						.getElement().getShapeType()));
			}
		}
	}

	/**
	 * Only the DiagramNode test decides which writer is used.
	 */
	private final ElementWriter selectWriter(DiagramElement element) {
		if (element instanceof DiagramNode)
			return new ShapeExporter();
		else
			return new ConnectorExporter();
	}
}
