package app.writer;

import java.io.OutputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.export.ReaderContext;
import app.exporter.ExportModel;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.settings.CvsConnection;
import app.settings.ExportContext;
import app.settings.ItemInfoAlt;

/**
 * Writes an export model as XML: a Model element holding an Element for each shape's model element
 * (its name; its id and model type where the item info group is on; its properties, as the reader
 * context lets them through, where the context group is on) and a Connector for each connector
 * (where the connection group is on). Indented unless the render options ask it compact.
 */
public class ModelExportWriter {

	private final CvsConnection connection;
	private final ExportContext context;
	private final ItemInfoAlt itemInfo;
	private final ReaderContext reader;

	public ModelExportWriter(CvsConnection connection, ExportContext context, ItemInfoAlt itemInfo, ReaderContext reader) {
		this.connection = connection;
		this.context = context;
		this.itemInfo = itemInfo;
		this.reader = reader;
	}

	/** Writes the model into the stream, in UTF-8; a fragment leaves the XML declaration out. */
	public void write(ExportModel model, OutputStream out, boolean fragment) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("Model");
		doc.appendChild(root);
		List<DiagramElement> shapes = model.getShapes();
		List<ModelElement3> models = model.getModels();
		for (int i = 0; i < shapes.size(); i++) {
			ModelElement3 element = models.get(i);
			Element e = doc.createElement("Element");
			e.setAttribute("name", element.getName() == null ? "" : element.getName());
			if (itemInfo.isEnabled()) {
				e.setAttribute("id", element.getId());
				e.setAttribute("modelType", element.getModelType());
				e.setAttribute("shape", shapes.get(i).getId());
			}
			ModelProperty[] properties = context.isEnabled() ? element.toModelPropertyArray() : null;
			if (properties != null) {
				for (ModelProperty property : properties) {
					String value = property.getValueAsString();
					if (value != null && !reader.shouldSkipModelProperty(element, property)) {
						Element p = doc.createElement("Property");
						p.setAttribute("name", property.getName());
						p.setAttribute("value", value);
						e.appendChild(p);
					}
				}
			}
			root.appendChild(e);
		}
		if (connection.isEnabled()) {
			for (Connector connector : model.getConnectors()) {
				Element c = doc.createElement("Connector");
				c.setAttribute("name", connector.getName() == null ? "" : connector.getName());
				c.setAttribute("from", connector.getFrom().getId());
				c.setAttribute("to", connector.getTo().getId());
				root.appendChild(c);
			}
		}
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, fragment ? "yes" : "no");
		boolean compact = reader.getSettings().getRenderOptions().isCompact();
		transformer.setOutputProperty(OutputKeys.INDENT, compact ? "no" : "yes");
		transformer.transform(new DOMSource(doc), new StreamResult(out));
	}
}
