package app.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;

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

	public static ModelDefinition load(String xml) {
		return parse(xml);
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
