package app.ejb.deploy;

import app.ejb.naming.BeanMethodSet;
import app.model.wrapper.WrapperProvider;
import app.xml.XmlElement;

/**
 * Writer class responsible for adding and reflecting new session bean
 * configuration in the deployment descriptor.
 *
 * @see AbstractSessionDeployer
 */
public class SessionWriter extends AbstractSessionDeployer {
    /**
     * Constructor taking the following params.
     */
    public SessionWriter(XmlElement root, BeanMethodSet beanMethodSet,
                         XmlElement document, XmlElement localNode) {
        super(root, beanMethodSet, document, localNode);
    }

    /**
     * Method responsible for adding the session bean configuration to the
     * running descriptor.
     */
    @Override
    public void writeDeployment(WrapperProvider wrapperProvider) {
        //create the xml for the bean, to be based on attributes of the bean
        XmlElement node = getHomeDescriptor().createChild("session");
        // The new session node becomes this operation's descriptor before the common fields are
        // written into it.
        setDescriptor(node);

        //0. write the common attributes for the descriptor
        writeCommonFields(node, getBean(), wrapperProvider.getClassWrapper().getCodeDetail());
    }
}
