package xmi.cyrevik;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.uml.AbstractionReader;
import app.xml.XmlElement;

/**
 * Marks an abstraction as "Abstraction" when a stereotype points at the standard realize referent.
 */
public class AbstractionImporter extends AbstractionReader
{
	private static final String REALIZE_REFERENT = "UML Standard Profile::realize";
	
	protected void prepare(XmlElement xml, DiagramContext context)
	{
		super.prepare(xml, context);
		
		// determine if this is a Realize model element using the referenced stereotype
		Iterator stereoIter = xml.getChildrenByName("UML:Stereotype");
		for (; stereoIter.hasNext();)
		{
			XmlElement stereotypeElement = (XmlElement) stereoIter.next();
			
			// look at each extension tag
			Iterator extensionIter = stereotypeElement.getChildrenByName("XMI.extension");
			for (; extensionIter.hasNext();)
			{
				XmlElement extensionElement = (XmlElement) extensionIter.next();
				// Only extensions whose extender starts with "CyreVik UML" are inspected. Their
				// referentPath holds the qualified stereotype name.
				if (extensionElement.hasAttribute("xmi.extender"))
				{
					String extenderStr = extensionElement.getAttribute("xmi.extender");
					if (extenderStr.startsWith("CyreVik UML"))
					{
						XmlElement referentPath = extensionElement.getChild("referentPath", 0);
						if (referentPath != null)
						{
							// If the name does not match, the type set by super.prepare stays
							// unchanged.
							if (REALIZE_REFERENT.equals(referentPath.getAttribute("xmi.value")))
							{
								super.setName("Abstraction");
							}
						}
					}
				}				
			}
		}		
	}
}
