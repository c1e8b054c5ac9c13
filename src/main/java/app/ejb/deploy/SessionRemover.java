package app.ejb.deploy;

import app.ejb.naming.BeanMethodSet;
import app.model.wrapper.WrapperProvider;
import app.xml.XmlElement;

/**
 * Operation class used for removing deployment details of a session bean.
 *
 * @see AbstractSessionDeployer
 */
public class SessionRemover extends AbstractSessionDeployer {
    /**
     * Constructor taking the following params.
     */
    public SessionRemover(XmlElement root, BeanMethodSet beanMethodSet,
                          XmlElement document, XmlElement localNode) {
        super(root, beanMethodSet, document, localNode);
    }

    /**
     * Method responsible for removing the deployment configuration of the
     * session bean.
     */
    @Override
    public void writeDeployment(WrapperProvider wrapperProvider) {
        //0.remove the bean node from the home descriptor
        XmlElement node = getDescriptor();
        // Removal is skipped when the bean has no descriptor node.
        if (node != null) {
            getHomeDescriptor().removeChild(node);
            applyWildcardTransaction();
        }
    }
}
