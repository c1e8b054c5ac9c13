package app.xmlio;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import app.xml.XmlDocument;

/**
 * Writes a document in the encoding the user chose for an export, declared in its XML declaration;
 * a character the encoding lacks is written as a character reference.
 */
public final class EncodedXmlWriter {

	private EncodedXmlWriter() {
	}

	/** Writes the document to the stream, which stays open; false when that fails. */
	public static boolean write(XmlDocument document, OutputStream out, boolean indent, String encoding) {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
			transformer.setOutputProperty(OutputKeys.INDENT, indent ? "yes" : "no");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			Writer writer = new OutputStreamWriter(out, encoding);
			transformer.transform(new DOMSource(document.toDocument()), new StreamResult(writer));
			writer.flush();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
