package app.xmi.importer;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;

/**
 * Holds the XMI and UML XML elements of a model together with its
 * diagram context, plus two element arrays that may be filled in later.
 */
class ModelHolder
{
    /**
     * Fixed at construction, whereas the child arrays start null and may be set later.
     */
    public final XmlElement xmiNode;
    public final XmlElement umlNode;
    public final DiagramContext layout;

    /**
     * Package-private and mutable, unlike the final fields.
     */
    XmlElement[] xmiChildren;
    XmlElement[] umlChildren;

    public ModelHolder(XmlElement xmiNode, XmlElement umlNode, DiagramContext layout)
    {
        this.xmiNode = xmiNode;
        this.umlNode = umlNode;
        this.layout = layout;
    }
}
