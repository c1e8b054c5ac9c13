/*
 * Node filter that accepts only Diagram elements whose id attribute equals the id given to the
 * constructor.
 */
package v.diagramfilter;

import app.support.NodeFilter;
import app.xml.XmlElement;

public class DiagramIdFilter implements NodeFilter {

    private String diagramId;

    public DiagramIdFilter(String id) {
        this.diagramId = id;
    }

    public boolean accepts(XmlElement node) {
        return node.getTagName().equals("Diagram") && node.getAttribute("id").equals(diagramId);
    }
}
