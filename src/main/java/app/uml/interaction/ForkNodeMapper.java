/*
 * Imports each pseudo state it handles as a ForkNode, whatever the handle or meta type says.
 */
package app.uml.interaction;

import app.uml.activity.PseudoStateHandler;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;

public class ForkNodeMapper extends PseudoStateHandler {

	@Override
	protected String resolvePseudoStateKind(XmlElement handle, String metaType, DiagramContext context) {
		return "ForkNode";
	}
}
