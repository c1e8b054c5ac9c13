/*
 * An Event importer whose resolveName ignores the element and returns "MessageTrigger" every time.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.Event;
import app.xml.XmlElement;

public class MessageTriggerImporter extends Event {

	@Override
	protected String resolveName(XmlElement element, DiagramContext context) {
		return "MessageTrigger";
	}

}
