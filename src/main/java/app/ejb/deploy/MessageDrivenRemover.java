package app.ejb.deploy;

import app.ejb.naming.BeanMethodSet;
import app.model.wrapper.WrapperProvider;
import app.xml.XmlElement;

/**
 * Operation class responsible for removing the deployment descriptor of a
 * message driven bean.
 *
 * @see MessageDrivenBase
 */
public class MessageDrivenRemover extends MessageDrivenBase {
    /**
     * Constructor accepting the following params.
     */
    public MessageDrivenRemover(XmlElement root, BeanMethodSet beanMemberSet,
                                XmlElement document) {
        super(root, beanMemberSet, document);
    }

    /**
     * Method responsible for removing the configuration of the message
     * driven bean.
     */
    @Override
    public void writeDeployment(WrapperProvider wrapperProvider) {
        //0.remove the bean node from the home descriptor
        XmlElement node = getDescriptor();
        // A bean with no descriptor node leaves the document unchanged.
        if (node != null)
            getHomeDescriptor().removeChild(node);
    }
}
