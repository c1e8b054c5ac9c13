/*
 * Yields two strings, a display name and a label, from an XMI node and the import context.
 */
package app.diagram12;

import app.xml.XmlElement;

public interface NameResolver {

	String getDisplayName(XmlElement node, DiagramContext context);

	String getLabel(XmlElement node, DiagramContext context);
}
