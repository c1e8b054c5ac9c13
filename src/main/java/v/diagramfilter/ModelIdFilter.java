/*
 * Node filter accepting only Model elements whose id attribute equals the id passed to the
 * constructor.
 */
package v.diagramfilter;

import app.support.NodeFilter;
import app.xml.XmlElement;

public class ModelIdFilter implements NodeFilter {

    private String modelId;

    public ModelIdFilter(String id) {
        this.modelId = id;
    }

    public boolean accepts(XmlElement node) {
        return node.getTagName().equals("Model") && node.getAttribute("id").equals(modelId);
    }
}
