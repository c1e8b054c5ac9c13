/*
 * Answers every external entity lookup with an empty character stream, so an XML parse using it
 * reads no external DTD or file.
 */
package app.diagram.task;

import java.io.IOException;
import java.io.StringReader;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

class EmptyEntityResolver
implements EntityResolver {

	final SvgLoader owner;

	EmptyEntityResolver(SvgLoader owner) {
		this.owner = owner;
	}

	public InputSource resolveEntity(String publicId, String systemId)
	throws SAXException, IOException {
		return new InputSource(new StringReader(""));
	}
}
