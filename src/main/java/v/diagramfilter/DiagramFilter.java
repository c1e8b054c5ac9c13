package v.diagramfilter;

import app.support.NodeFilter;
import app.xml.XmlElement;

/**
 * Accepts the elements having Diagram as tag name.
 */
public class DiagramFilter implements NodeFilter {

    public DiagramFilter() {
    }

    public boolean accepts(XmlElement element) {
        // The constant comes first, so a null tag name gives false instead of an exception.
        if ("Diagram".equals(element.getTagName())) {
            return true;
        }
        return false;
    }
}
