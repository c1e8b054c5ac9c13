/*
 * Base for the four No handlers: applyText sets a model element's index from the XML element's
 * integer value.
 */
package visio.reader;

import app.xml.XmlElement;
import visio.model.IndexedElement;

abstract public class GeomElementHandler implements GeomHandler {

	public void applyText(XmlElement noll, IndexedElement elem){
		int indexval = CellReader.intValue(noll);
		elem.setIndex(indexval);
	}

}
