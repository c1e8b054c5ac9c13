/*
 * Pseudo-state import that falls back to the kind "initial" when the superclass finds no kind in
 * the XML.
 */
package app.interaction;

import app.xmi.uml.PseudoStateImporter;
import app.xml.XmlElement;

public class InitialImporter extends PseudoStateImporter {
	
	@Override
	protected String getKind(XmlElement xml) {
		String kind = super.getKind(xml);
		if (kind == null)
			kind = "initial";
		return kind;
	}

}
