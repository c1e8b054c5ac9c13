package app.ejb.deploy;

import app.model3.CodeMethod;
import app.xml.XmlElement;

/**
 * Class responsible for removing a query entry of an entity bean.
 */
public class QueryRemover extends QueryBase {

    /**
     * Constructor.
     */
    public QueryRemover(XmlElement node, CodeMethod bean, XmlElement beanNode) {
        super(node, bean, beanNode);
    }

    @Override
    public void writeDescriptor() {
        XmlElement node = getDescriptor();
        // A method with no query node is skipped.
        if (node != null)
            this.getBeanElement().removeChild(node);
    }
}
