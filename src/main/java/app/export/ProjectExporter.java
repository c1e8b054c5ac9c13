package app.export;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import generated.DiagramContainer;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.Diagram3;
import app.diagram.DiagramModel2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.project.Project2;

/**
 * Writes a project into an export output: project.xml with the project's model elements and
 * their properties and the list of its diagrams, and one file for each diagram with its shapes.
 * The reader context chooses the elements, properties and diagrams; the output's context is told
 * of each diagram written.
 */
public class ProjectExporter {

	public static final String PROJECT_FILE = "project.xml";

	private ProjectExporter() {
	}

	public static void export(Project2 project, ExportOutput output, ReaderContext context) throws Exception {
		export(project, allowedDiagrams(project.getDiagramModel(), context), context.createOptions(), output, context);
	}

	/** Writes the project of the selected diagrams with those of them the context allows, by the selection's options. */
	public static void export(DiagramSelection selection, ExportOutput output, ReaderContext context) throws Exception {
		List<Diagram2> chosen = new ArrayList<Diagram2>();
		addAllowed(selection.getDiagrams(), chosen, context);
		export(selection.getDiagrams()[0].getProject(), chosen, selection.getOptions(), output, context);
	}

	private static void export(Project2 project, List<Diagram2> chosen, ExportConfig options, ExportOutput output, ReaderContext context) throws Exception {
		Document doc = newDocument();
		Element root = doc.createElement("Project");
		attr(root, "name", project.getName());
		doc.appendChild(root);

		Element models = doc.createElement("Models");
		root.appendChild(models);
		ModelRepository2 repository = project.getModelRepository();
		if (repository != null) {
			for (ModelElement3 element : repository.toModelElementArray()) {
				if (!context.shouldSkipModel(element)) {
					models.appendChild(writeModel(doc, element, context));
				}
			}
		}

		Element diagrams = doc.createElement("Diagrams");
		root.appendChild(diagrams);
		ProjectVisitor visitor = output.createContext();
		ExportConfig.Options images = options.getImageOptions();
		for (Diagram2 diagram : chosen) {
			String file = diagram.getId() + ".xml";
			Element entry = doc.createElement("Diagram");
			attr(entry, "id", diagram.getId());
			attr(entry, "name", diagram.getName());
			attr(entry, "diagramType", diagram.getDiagramType());
			attr(entry, "displayDiagramType", displayName(diagram.getDiagramType()));
			String documentation = diagram.getDocumentation() == null ? "" : diagram.getDocumentation();
			attr(entry, "documentation", app.text.TextUtils.toPlainText(documentation));
			attr(entry, "rtfDocumentation", documentation);
			attr(entry, "file", file);
			diagrams.appendChild(entry);
			entry.appendChild(writeDiagramProperties(doc, diagram));
			DiagramElement[] elements = diagram.getDiagramElements();
			entry.appendChild(writeShapes(doc, elements, context));
			if (images.isEnabled()) {
				String image = diagram.getId() + ".png";
				if (writeImage(project.getDiagramModel(), diagram, output.createOutputStream((images.getPath() == null ? "" : images.getPath()) + image))) {
					attr(entry, "imageFileName", image);
					attr(entry, "imageScale", "1");
				}
			}
			write(writeDiagram(diagram, elements), output.createOutputStream(file));
			if (visitor != null) {
				visitor.process(diagram, elements);
			}
		}
		write(doc, output.openProjectXml());
		output.flush();
	}

	private static List<Diagram2> allowedDiagrams(DiagramModel2 diagramModel, ReaderContext context) {
		List<Diagram2> diagrams = new ArrayList<Diagram2>();
		if (diagramModel != null) {
			for (Iterator groups = diagramModel.diagramIterator(); groups.hasNext();) {
				addAllowed(((Diagram3) groups.next()).toArray(), diagrams, context);
			}
		}
		return diagrams;
	}

	/** Adds to chosen those of the diagrams that the context allows, in their order. */
	private static void addAllowed(Diagram2[] diagrams, List<Diagram2> chosen, ReaderContext context) {
		for (Diagram2 diagram : diagrams) {
			if (context.isAllowedElement(diagram)) {
				chosen.add(diagram);
			}
		}
	}

	private static Element writeModel(Document doc, ModelElement3 element, ReaderContext context) {
		Element model = doc.createElement("Model");
		attr(model, "id", element.getId());
		attr(model, "name", element.getName());
		attr(model, "modelType", element.getModelType());
		writeDocumentation(model, element);
		ModelProperty[] properties = element.toModelPropertyArray();
		if (properties != null) {
			for (ModelProperty property : properties) {
				String value = property.getValueAsString();
				if (value != null && !context.shouldSkipModelProperty(element, property)) {
					Element p = doc.createElement("Property");
					attr(p, "name", property.getName());
					attr(p, "value", value);
					writePlainText(p, property.getName(), value);
					model.appendChild(p);
				}
			}
		}
		return model;
	}

	/** The diagram's properties as the reports read them: a textual analysis diagram's problem statement. */
	private static Element writeDiagramProperties(Document doc, Diagram2 diagram) {
		Element properties = doc.createElement("DiagramProperties");
		String statement = diagram instanceof DiagramContainer ? ((DiagramContainer) diagram).getProblemStatement() : null;
		if (statement != null) {
			Element p = doc.createElement("StringProperty");
			attr(p, "name", "problemStatement");
			attr(p, "displayName", "Problem Statement");
			attr(p, "value", statement);
			properties.appendChild(p);
		}
		return properties;
	}

	/**
	 * The diagram's shapes as the HTML report reads them from project.xml: each shape with its
	 * bounds and model type, and its model element with the model's properties.
	 */
	private static Element writeShapes(Document doc, DiagramElement[] elements, ReaderContext context) {
		Element shapes = doc.createElement("Shapes");
		if (elements != null) {
			for (DiagramElement element : elements) {
				Element shape = doc.createElement("Shape");
				attr(shape, "id", element.getId());
				// the report reads every shape's and model's name, an unnamed one as ""
				attr(shape, "name", element.getName() == null ? "" : element.getName());
				writeBounds(shape, element);
				ModelElement3 model = element.getModelElement();
				String type = model != null ? model.getModelType() : element.getShapeType();
				attr(shape, "modelType", type);
				attr(shape, "displayModelType", displayName(type));
				if (model != null) {
					attr(shape, "model", model.getId());
					writeDocumentation(shape, model);
					Element shapeModel = writeShapeModel(doc, model, type, context);
					shape.appendChild(shapeModel);
					// the summaries read a shape's documentation from its own properties: its model's
					Element properties = doc.createElement("ModelProperties");
					org.w3c.dom.NodeList modelProperties = ((Element) shapeModel.getFirstChild()).getElementsByTagName("StringProperty");
					for (int i = 0; i < modelProperties.getLength(); i++) {
						if ("documentation".equals(((Element) modelProperties.item(i)).getAttribute("name"))) {
							properties.appendChild(modelProperties.item(i).cloneNode(false));
						}
					}
					shape.appendChild(properties);
				}
				shapes.appendChild(shape);
			}
		}
		return shapes;
	}

	/** A model as the report reads it: its properties, and its child models (a class's attributes) written the same way. */
	private static Element writeShapeModel(Document doc, ModelElement3 model, String type, ReaderContext context) {
		Element m = doc.createElement("Model");
		attr(m, "id", model.getId());
		attr(m, "name", model.getName() == null ? "" : model.getName());
		attr(m, "modelType", type);
		attr(m, "displayModelType", displayName(type));
		writeDocumentation(m, model);
		Element properties = doc.createElement("ModelProperties");
		ModelProperty[] all = model.toModelPropertyArray();
		if (all != null) {
			for (ModelProperty property : all) {
				String value = property.getValueAsString();
				if (value != null && !context.shouldSkipModelProperty(model, property)) {
					Element p = doc.createElement("StringProperty");
					attr(p, "name", property.getName());
					attr(p, "displayName", displayName(property.getName()));
					attr(p, "value", value);
					writePlainText(p, property.getName(), value);
					properties.appendChild(p);
				}
			}
		}
		for (int i = 0; i < defaults(type).length; i += 2) {
			if (model.getModelPropertyAsString(defaults(type)[i]) == null) {
				Element p = doc.createElement("StringProperty");
				attr(p, "name", defaults(type)[i]);
				attr(p, "displayName", displayName(defaults(type)[i]));
				attr(p, "value", defaults(type)[i + 1]);
				properties.appendChild(p);
			}
		}
		m.appendChild(properties);
		ModelElement3[] children = model.toChildrenArray();
		if (children != null && children.length > 0) {
			Element childModels = doc.createElement("ChildModels");
			for (ModelElement3 child : children) {
				childModels.appendChild(writeShapeModel(doc, child, child.getModelType(), context));
			}
			m.appendChild(childModels);
		}
		return m;
	}

	/**
	 * A model's documentation as the reports read it from the model and its shapes: as written
	 * (documentation) and as plain text (documentaiton_plainText, the readers' spelling).
	 */
	private static void writeDocumentation(Element element, ModelElement3 model) {
		String documentation = model.getModelPropertyAsString("documentation");
		if (documentation != null) {
			attr(element, "documentation", documentation);
			attr(element, "documentaiton_plainText", app.text.TextUtils.toPlainText(documentation));
		}
	}

	/** A documentation property's text as plain text (plainTextValue), as the reports read it beside its value. */
	private static void writePlainText(Element property, String name, String value) {
		if ("documentation".equals(name)) {
			attr(property, "plainTextValue", app.text.TextUtils.toPlainText(value));
		}
	}

	/**
	 * The properties the reports read from every model of the type, in name and value pairs, with
	 * the value the model stands for while one was never set: not abstract, instance scope, the
	 * project's default visibility (class and operation public, attribute private), no use case
	 * descriptions.
	 */
	private static String[] defaults(String type) {
		switch (type) {
		case "Class": return new String[] {"abstract", "false", "visibility", "public"};
		case "Attribute": return new String[] {"scope", "instance", "abstract", "false", "visibility", "private"};
		case "Operation": return new String[] {"scope", "instance", "abstract", "false", "visibility", "public"};
		case "UseCase": return new String[] {"UseCaseDescription", "", "alternativeUseCaseDescriptions", ""};
		default: return new String[0];
		}
	}

	/** A shape's x, y, width and height; a connector's are those of the box around its points. */
	private static void writeBounds(Element shape, DiagramElement element) {
		java.awt.Rectangle r = new java.awt.Rectangle(element.getX(), element.getY(), element.getWidth(), element.getHeight());
		if (element instanceof app.diagram.Connector && ((app.diagram.Connector) element).getPoints().length > 0) {
			java.awt.Point[] points = ((app.diagram.Connector) element).getPoints();
			r = new java.awt.Rectangle(points[0]);
			for (java.awt.Point point : points) {
				r.add(point);
			}
		}
		attr(shape, "x", String.valueOf(r.x));
		attr(shape, "y", String.valueOf(r.y));
		attr(shape, "width", String.valueOf(r.width));
		attr(shape, "height", String.valueOf(r.height));
	}

	/** Draws the diagram into a PNG image at its own size; false where it has nothing to draw. */
	private static boolean writeImage(DiagramModel2 diagramModel, Diagram2 diagram, OutputStream os) throws IOException {
		if (os == null) {
			return false;
		}
		try {
			java.awt.Image image = diagramModel == null ? null : diagramModel.createImage(diagram, true, true, 0, false, null, null);
			if (image == null) {
				return false;
			}
			java.awt.image.BufferedImage rgb = new java.awt.image.BufferedImage(image.getWidth(null), image.getHeight(null),
					java.awt.image.BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics2D g = rgb.createGraphics();
			g.setColor(java.awt.Color.WHITE);
			g.fillRect(0, 0, rgb.getWidth(), rgb.getHeight());
			g.drawImage(image, 0, 0, null);
			g.dispose();
			return javax.imageio.ImageIO.write(rgb, "png", os);
		} finally {
			os.close();
		}
	}

	private static Document writeDiagram(Diagram2 diagram, DiagramElement[] elements) throws ParserConfigurationException {
		Document doc = newDocument();
		Element root = doc.createElement("Diagram");
		attr(root, "id", diagram.getId());
		attr(root, "name", diagram.getName());
		attr(root, "diagramType", diagram.getDiagramType());
		doc.appendChild(root);
		if (elements != null) {
			for (DiagramElement element : elements) {
				Element shape = doc.createElement("Shape");
				attr(shape, "id", element.getId());
				attr(shape, "name", element.getName());
				attr(shape, "shapeType", element.getShapeType());
				ModelElement3 model = element.getModelElement();
				if (model != null) {
					attr(shape, "model", model.getId());
				}
				writeBounds(shape, element);
				root.appendChild(shape);
			}
		}
		return doc;
	}

	/** The name a diagram type is shown under: "UseCaseDiagram" is "Use Case Diagram". */
	static String displayName(String diagramType) {
		return diagramType == null ? "" : diagramType.replaceAll("(?<=[a-z0-9])(?=[A-Z])", " ");
	}

	/** Sets the attribute when there is a value; an element that lacks a name gets no name. */
	private static void attr(Element element, String name, String value) {
		if (value != null) {
			element.setAttribute(name, value);
		}
	}

	private static Document newDocument() throws ParserConfigurationException {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
	}

	/**
	 * Writes the document to the stream and closes it; a stream that the output could not open
	 * fails the export.
	 */
	private static void write(Document doc, OutputStream os) throws IOException, TransformerException {
		if (os == null) {
			throw new IOException("The export output could not open a file for "
					+ doc.getDocumentElement().getAttribute("name"));
		}
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(new DOMSource(doc), new StreamResult(os));
		} finally {
			os.close();
		}
	}
}
