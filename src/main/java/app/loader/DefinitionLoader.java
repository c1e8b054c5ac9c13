package app.loader;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import app.model.ModelDefinition;
import app.util.Logger;

/**
 * Reads a model definition from the XML a project store keeps it in: the root element's id, name
 * and version attributes.
 */
public class DefinitionLoader {

	/** The definition of the XML text; null for no text or text that is no XML. */
	public static ModelDefinition parse(String xml) {
		if (xml == null || xml.trim().isEmpty()) {
			return null;
		}
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml))).getDocumentElement();
			ModelDefinition definition = new ModelDefinition();
			definition.setId(root.getAttribute("id"));
			definition.setName(root.getAttribute("name"));
			String version = root.getAttribute("version");
			definition.setVersion(version.isEmpty() ? 0 : Integer.parseInt(version.trim()));
			return definition;
		} catch (Exception ex) {
			Logger.logException(ex);
			return null;
		}
	}
}
