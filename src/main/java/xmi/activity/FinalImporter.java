/*
 * Pseudo-state importer that reports the kind final for every element.
 */
package xmi.activity;

import app.xmi.uml.PseudoStateImporter;
import app.xml.XmlElement;

public class FinalImporter extends PseudoStateImporter
{
	protected String getKind(XmlElement element)
	{						
		return "final";			
	}
}
