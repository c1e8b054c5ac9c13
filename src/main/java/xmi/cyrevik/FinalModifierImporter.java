/*
 * Pseudo-state importer that reports the kind final for any element, whatever its content.
 */
package xmi.cyrevik;

import app.xmi.uml.PseudoStateImporter;
import app.xml.XmlElement;

public class FinalModifierImporter extends PseudoStateImporter
{
	protected String getKind(XmlElement element)
	{						
		return "final";			
	}
}
