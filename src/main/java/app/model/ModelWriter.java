package app.model;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import app.model.tree.DefinitionProperty;
import app.project.VersionInfo;

/**
 * Writes a model definition as the XML a project archive keeps it in, which
 * {@link app.loader.DefinitionLoader} reads back: a "model" element with the definition's id,
 * name, type, kind, label, address and version as attributes, a "property" element for each
 * property (its text as the value attribute, an array as "item" elements, definitions as nested
 * "model" elements) and its children under "children". It also stores a project's version
 * information in the project definition's properties. As a text writer it puts out the items of a
 * story's conversation.
 */
public class ModelWriter extends app.export.TextWriter {

	static final String[] VERSION_KEYS = { "projectId", "projectName", "version", "projectRevision",
		"dateTime", "comment", "description", "label", "branchName", "user", "buildNumber", "commitAfterUpdate" };

	/** Writes the definition's XML to the stream, which stays open. */
	public void write(ModelDefinition definition, OutputStream out) throws IOException {
		out.write(toXml(definition).getBytes(StandardCharsets.UTF_8));
	}

	public void write(ModelDefinition definition, StringWriter out) {
		out.write(toXml(definition));
	}

	/** The definition as XML text. */
	public static String toXml(ModelDefinition definition) {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			document.appendChild(toElement(document, definition));
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			StringWriter text = new StringWriter();
			transformer.transform(new DOMSource(document), new StreamResult(text));
			return text.toString();
		} catch (Exception e) {
			throw new IllegalStateException("The definition could not be written", e);
		}
	}

	public static String write(ModelDefinition definition) {
		return toXml(definition);
	}

	public static String serialize(ModelDefinition definition) throws java.io.IOException {
		return toXml(definition);
	}

	private static Element toElement(Document document, ModelDefinition definition) {
		Element model = document.createElement("model");
		attribute(model, "id", definition.getId());
		attribute(model, "name", definition.getName());
		attribute(model, "type", definition.getType());
		attribute(model, "kind", definition.getKind());
		attribute(model, "label", definition.getLabel());
		attribute(model, "value", definition.getValue());
		attribute(model, "address", definition.getAddress());
		model.setAttribute("version", String.valueOf(definition.getVersion()));
		for (DefinitionProperty property : definition.getProperties()) {
			Element written = document.createElement("property");
			written.setAttribute("name", property.getName());
			Object value = property.getValue();
			if (value instanceof ModelDefinition) {
				written.appendChild(toElement(document, (ModelDefinition) value));
			} else if (value instanceof Object[]) {
				for (Object item : (Object[]) value) {
					if (item instanceof ModelDefinition) {
						written.appendChild(toElement(document, (ModelDefinition) item));
					} else {
						Element text = document.createElement("item");
						attribute(text, "value", item == null ? null : item.toString());
						written.appendChild(text);
					}
				}
			} else if (value != null) {
				written.setAttribute("value", value.toString());
			}
			model.appendChild(written);
		}
		Element children = document.createElement("children");
		for (Object child : definition.getChildren()) {
			if (child instanceof ModelDefinition) {
				children.appendChild(toElement(document, (ModelDefinition) child));
			}
		}
		model.appendChild(children);
		return model;
	}

	private static void attribute(Element element, String name, String value) {
		if (value != null) {
			element.setAttribute(name, value);
		}
	}

	// ----- version information -----

	/** Stores the version information in the project definition's properties, and its version where readers of the definition read it. */
	public static void write(VersionInfo info, ModelDefinition definition) {
		Object[] values = { info.getProjectId(), info.getProjectName(), info.getVersion(), info.getProjectRevision(),
			info.getDateTime(), info.getComment(), info.getDescription(), info.getLabel(), info.getBranchName(),
			info.getUser(), info.getBuildNumber(), info.isCommitAfterUpdate() };
		for (int i = 0; i < VERSION_KEYS.length; i++) {
			if (values[i] == null) {
				definition.removeProperty(VERSION_KEYS[i]);
			} else {
				definition.setProperty(VERSION_KEYS[i], values[i].toString(), false);
			}
		}
		definition.setVersion(info.getVersion());
	}

	public static void writeVersionInfo(VersionInfo info, ModelDefinition definition) {
		write(info, definition);
	}

	public static void writeVersion(VersionInfo info, ModelDefinition definition) {
		write(info, definition);
	}

	public static void applyVersionInfo(VersionInfo info, ModelDefinition definition) {
		write(info, definition);
	}
}
