package v.diagramfilter;

import app.support.NodeFilter;
import app.xml.XmlElement;

/**
 * Class that finds the child elements that have attribute modelType equal to modelType parameter.
 */
public class ModelTypeFilter implements NodeFilter {

    private String modelType;

    public ModelTypeFilter(String type) {
        this.modelType = type;
    }

    /**
     * The tag name is not checked, so any element with a matching modelType is accepted.
     */
    public boolean accepts(XmlElement node) {
        String nodeModelType = node.getAttribute("modelType");
        // The node's attribute is the receiver here, so the node has to carry a modelType
        // attribute.
        return nodeModelType.equals(modelType);
    }
}
