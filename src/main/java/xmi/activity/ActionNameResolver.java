/*
 * Maps the UML2 SendSignalAction and AcceptEventAction tags to state kinds of the same names and
 * passes every other tag to the base state-vertex detection.
 */
package xmi.activity;

import app.xmi.UmlSemanticNames;
import app.xmi.uml.StateVertexImporter;
import app.xml.XmlElement;

public class ActionNameResolver extends StateVertexImporter implements UmlSemanticNames
{
	protected String detectStateKind(XmlElement xml)
	{
		String tagName = xml.getTagName();
		
		//UML2:SendSignalAction
		if (tagName.equals("UML2:SendSignalAction"))
			return "SendSignalAction";
		
		//UML2:AcceptEventAction
		if (tagName.equals("UML2:AcceptEventAction"))
			return "AcceptEventAction";
		
		return super.detectStateKind(xml);			
	} 	
}
