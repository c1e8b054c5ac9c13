package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.Event2;
import app.xml.XmlElement;

public class MessageTriggerImporter extends Event2 {

	@Override
	protected String resolveName(XmlElement element, DiagramContext context) {
		// Every element maps to "MessageTrigger", whatever its content.
		return "MessageTrigger";
	}

}
