/*
 * Node filter that accepts every element whose tag name is Shape.
 */
package v.diagramfilter;

import app.support.NodeFilter;
import app.xml.XmlElement;

public class ShapeFilter implements NodeFilter {

    public boolean accepts(XmlElement node) {
        return node.getTagName().equals("Shape");
    }
}
