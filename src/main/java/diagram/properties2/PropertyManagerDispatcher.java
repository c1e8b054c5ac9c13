/*
 * Routes property entries found in an element's XMI extensions to handler arrays registered per
 * property manager name. registerHandlers must run before applyProperties for a name to have any
 * effect. applyProperties looks at each extension's "rtProperties"/"mdElement" child whose
 * elementClass is "PropertyManager" and uses its "name" text as the key. Each nested "mdElement"
 * entry's propertyID and value then go to every handler registered under that key.
 */
package diagram.properties2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.diagram12.DiagramContext;
import app.xmi.ModelXmiNames;
import app.xmi.util.XmiUtil;
import app.melvobex.XmiFormatUtils;
import app.model.ModelElement3;
import app.xml.XmlElement;

/**
* This class dispatches all properties to the property handlers.
 */
public class PropertyManagerDispatcher
implements ModelXmiNames
{
	/**
	 * Maps a property manager name to a PropertyHandler array. Registering the same name again
	 * replaces the earlier array.
	 */
	private Map handlersByName = new HashMap();
	
	public PropertyManagerDispatcher() {		
	}

	public void registerHandlers(String propertyManagerName, PropertyHandler[] ixsaVik) {
		handlersByName.put(propertyManagerName, ixsaVik);
	}
	
	private PropertyHandler[] getHandlers(String name) {
		return (PropertyHandler[])handlersByName.get(name);
	}

	public void applyProperties(XmlElement rootElement, ModelElement3 element, DiagramContext context) {
		final XmlElement[] extensions = XmiUtil.getExtensions(rootElement);
		final int extensionCount = extensions == null ? 0 : extensions.length;
		
		for (int extensionIndex = 0; extensionIndex < extensionCount; ++extensionIndex) {
			final XmlElement extension = extensions[extensionIndex];
			final XmlElement rtProperties = extension.getChild("rtProperties", 0);
			
			if (rtProperties != null) {
				final XmlElement mdElement = rtProperties.getChild("mdElement", 0);
				
				if (mdElement != null && "PropertyManager".equals(mdElement.getAttribute("elementClass", (String)null))) {					
					final String propertyManagerType = XmiFormatUtils.childText(mdElement, "name");
					// An unregistered name yields null, which counts as zero handlers, so that
					// manager's entries are skipped.
					final PropertyHandler[] handlers = getHandlers(propertyManagerType);
					final int handlerCount = handlers == null ? 0 : handlers.length;
					
					if (handlerCount > 0) {
						final Iterator values = mdElement.getChildren("mdElement");
						
						if (values != null) {
							while (values.hasNext()) {
								final XmlElement singleEntry = (XmlElement)values.next();
								final String id = XmiFormatUtils.childText(singleEntry, "propertyID");
								final String value = XmiFormatUtils.childText(singleEntry, "value");
								
								// distribute to all Handlers
								for (int handlerIndex = 0; handlerIndex < handlerCount; ++handlerIndex) {
									// Every handler sees every entry and filters by id itself.
									// When two entries match the same handler, the later entry's
									// write is applied last.
									handlers[handlerIndex].applyProperty(id, value, element, context);
								}
							}
						}
					}
				}
			}
		}		
	}
}
