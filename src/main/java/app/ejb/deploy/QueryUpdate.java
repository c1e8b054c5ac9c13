package app.ejb.deploy;

import app.model3.CodeMethod;
import app.xml.XmlElement;

/**
 * Class responsible for updating an existing query entry of an entity bean.
 */
public class QueryUpdate extends QueryBase {

    /**
     * Constructor.
     */
    public QueryUpdate(XmlElement queryNode, CodeMethod method, XmlElement beanNode) {
        super(queryNode, method, beanNode);
    }

    @Override
    public void writeDescriptor() {
        // The existing query node is rewritten in place with the current method details.
        writeQuery(getDescriptor(), getHomeBean());
    }
}
