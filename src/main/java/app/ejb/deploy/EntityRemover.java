package app.ejb.deploy;

import app.ejb.naming.BeanMethodSet;
import app.model.wrapper.WrapperProvider;
import app.xml.XmlElement;

/**
 * Entity 'cmp' bean descriptor remover or detacher class.
 *
 * @see EntityBase
 */
public class EntityRemover extends EntityBase {

    /**
     * Constructor.
     */
    public EntityRemover(XmlElement root, BeanMethodSet beanMemberSet,
                         XmlElement document, XmlElement localNode) {
        super(root, beanMemberSet, document, localNode);
    }

    /**
     * Method responsible for removing the deployment configuration for this
     * entity bean from the ejb deployment descriptor.
     */
    @Override
    public void writeDeployment(WrapperProvider wrapperProvider) {
        //0.remove the bean node from the home descriptor
        XmlElement node = getDescriptor();

        // The wildcard transaction is applied only after a bean node was actually removed.
        if (node != null) {
            getHomeDescriptor().removeChild(node);
            applyWildcardTransaction();
        }
    }
}
