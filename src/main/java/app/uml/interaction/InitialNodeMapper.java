/*
 * Imports each pseudo state it handles as an InitialNode, whatever the handle or meta type says.
 */
package app.uml.interaction;

import app.uml.activity.PseudoStateHandler;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;

public class InitialNodeMapper extends PseudoStateHandler {

	@Override
	protected String resolvePseudoStateKind(XmlElement handle, String metaType, DiagramContext context) {
		return "InitialNode";
	}
}
