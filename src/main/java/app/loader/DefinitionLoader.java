package app.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import app.model.ModelDefinition;
import app.util.Logger;

/**
 * Reads a model definition from the XML a project store keeps it in (as ModelWriter writes it):
 * the root element's id, name, version and other attributes, its properties and its children.
 */
public class DefinitionLoader {

	private final InputStream in;
	private final String charset;

	/** A loader of the definition the stream holds, read as UTF-8. */
	public DefinitionLoader(InputStream in) {
		this(in, "UTF-8");
	}

	public DefinitionLoader(InputStream in, String charset) {
		this.in = in;
		this.charset = charset;
	}

	/** The definition the stream holds; null when it cannot be read or is no XML. */
	public ModelDefinition load() {
		try {
			return load(new InputStreamReader(in, charset));
		} catch (IOException ex) {
			Logger.logException(ex);
			return null;
		}
	}

	/**
	 * The definition the text holds; a text that holds none throws ModelException, which the
	 * callers that load stored records catch and log.
	 */
	public static ModelDefinition load(String xml) throws app.codesync5.ModelException {
		ModelDefinition definition = parse(xml);
		if (definition == null) {
			throw new app.codesync5.ModelException("No definition could be read");
		}
		return definition;
	}

	/** The definition of the text the reader gives from where it stands to its end. */
	public static ModelDefinition load(Reader reader) {
		StringWriter text = new StringWriter();
		char[] buffer = new char[8192];
		try {
			for (int n; (n = reader.read(buffer)) != -1;) {
				text.write(buffer, 0, n);
			}
		} catch (IOException ex) {
			Logger.logException(ex);
			return null;
		}
		return parse(text.toString());
	}

	/** The definition of a project's definition text; see parse. */
	public static ModelDefinition read(String xml) {
		return parse(xml);
	}

	/** The definition of the XML text; null for no text or text that is no XML. */
	public static ModelDefinition parse(String xml) {
		if (xml == null || xml.trim().isEmpty()) {
			return null;
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setXIncludeAware(false);
			Element root = factory.newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml))).getDocumentElement();
			return read(root);
		} catch (Exception ex) {
			Logger.logException(ex);
			return null;
		}
	}

	/**
	 * The definition an element holds: its attributes, and the properties and children that
	 * ModelWriter writes under it.
	 */
	private static ModelDefinition read(Element root) {
		ModelDefinition definition = new ModelDefinition();
		definition.setId(root.getAttribute("id"));
		definition.setName(root.getAttribute("name"));
		String version = root.getAttribute("version");
		definition.setVersion(version.isEmpty() ? 0 : Integer.parseInt(version.trim()));
		definition.setType(attribute(root, "type"));
		definition.setKind(attribute(root, "kind"));
		definition.setLabel(attribute(root, "label"));
		definition.setValue(attribute(root, "value"));
		definition.setAddress(attribute(root, "address"));
		for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (!(node instanceof Element)) {
				continue;
			}
			Element child = (Element) node;
			List<Object> items = new ArrayList<>();
			boolean models = false;
			for (Node item = child.getFirstChild(); item != null; item = item.getNextSibling()) {
				if (item instanceof Element && "model".equals(item.getNodeName())) {
					items.add(read((Element) item));
					models = true;
				} else if (item instanceof Element) {
					items.add(attribute((Element) item, "value"));
				}
			}
			if ("children".equals(child.getNodeName())) {
				definition.setChildren(items.toArray(), false);
			} else if (child.hasAttribute("value")) {
				definition.setProperty(child.getAttribute("name"), child.getAttribute("value"), false);
			} else if (models) {
				definition.setProperty(child.getAttribute("name"), items.toArray(new ModelDefinition[0]), false);
			} else if (!items.isEmpty()) {
				definition.setProperty(child.getAttribute("name"), items.toArray(new String[0]), false);
			} else {
				definition.getOrCreateProperty(child.getAttribute("name"));
			}
		}
		return definition;
	}

	private static String attribute(Element element, String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}
}
