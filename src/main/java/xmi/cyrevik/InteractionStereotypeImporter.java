/*
 * After the base prepare runs, scans the XMI extensions of the stereotypes under
 * UML:ModelElement.stereotype whose extender begins with CyreVik UML. It maps an interactionUse
 * referent to InteractionOccurrence and a combinedFragment referent to CombinedFragment; any other
 * referent keeps the base fragment type.
 */
package xmi.cyrevik;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.uml.InteractionHandler;
import app.xml.XmlElement;

/**
 * Sets the fragment type from the CyreVik stereotype's referentPath.
 */
public class InteractionStereotypeImporter extends InteractionHandler
{
	/**
	 * Referent paths are matched exactly, case included; any other path leaves the fragment type
	 * unchanged.
	 */
	private static final String INTERACTION_USE_REF = "UML Standard Profile::UML2.0::interactionUse";
	private static final String COMBINED_FRAGMENT_REF = "UML Standard Profile::UML2.0::combinedFragment";

	protected void prepare(XmlElement xml, DiagramContext context)
	{
		// The base prepare runs first, so a stereotype match here wins over any fragment type the
		// base sets.
		super.prepare(xml, context);
		
		// if there are stereotypes for this element,
		// determine the fragment type
		XmlElement ownerElement = xml.getChild("UML:ModelElement.stereotype", 0);
		if (ownerElement != null)
		{
			Iterator stereoIter = ownerElement.getChildrenByName("UML:Stereotype");
			for (; stereoIter.hasNext();)
			{
				XmlElement stereotypeElement = (XmlElement) stereoIter.next();
				
				// look at each extension tag
				Iterator extensionIter = stereotypeElement.getChildrenByName("XMI.extension");
				// Every matching extension is applied in document order, so when several match,
				// the last one decides the fragment type.
				for (; extensionIter.hasNext();)
				{
					XmlElement extensionElement = (XmlElement) extensionIter.next();
					if (extensionElement.hasAttribute("xmi.extender"))
					{
						String extenderStr = extensionElement.getAttribute("xmi.extender");
						if (extenderStr.startsWith("CyreVik UML"))
						{
							XmlElement referentPath = extensionElement.getChild("referentPath", 0);
							if (referentPath != null)
							{
								if (INTERACTION_USE_REF.equals(referentPath.getAttribute("xmi.value")))
								{
									super.setFragmentType("InteractionOccurrence");
								}
								else if (COMBINED_FRAGMENT_REF.equals(referentPath.getAttribute("xmi.value")))
								{
									super.setFragmentType("CombinedFragment");
								}
							}
						}
					}				
				}
			}		
		}	
	}
}
