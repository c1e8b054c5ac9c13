package app.ejb.deploy;

import app.model3.CodeMethod;
import app.xml.XmlElement;

/**
 * Class responsible for writing a new query entry of an entity bean.
 */
public class QueryWriter extends QueryBase {

    /**
     * Constructor.
     */
    public QueryWriter(XmlElement queryNode, CodeMethod method, XmlElement beanNode) {
        super(queryNode, method, beanNode);
    }

    @Override
    public void writeDescriptor() {
        // A new query node is appended under the bean element, even if one already exists.
        final XmlElement node = getBeanElement().createChild("query");
        setDescriptor(node);

        writeQuery(node, getHomeBean());
    }
}
