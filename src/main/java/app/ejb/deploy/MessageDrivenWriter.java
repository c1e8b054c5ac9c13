package app.ejb.deploy;

import app.ejb.naming.BeanMethodSet;
import app.model.wrapper.WrapperProvider;
import app.xml.XmlElement;

/**
 * Operation class responsible for generating descriptor details for a message
 * driven bean.
 *
 * @see MessageDrivenBase
 */
public class MessageDrivenWriter extends MessageDrivenBase {
    /**
     * Constructor accepting the following params.
     */
    public MessageDrivenWriter(XmlElement root, BeanMethodSet beanMemberSet,
                               XmlElement document) {
        super(root, beanMemberSet, document);
    }

    /**
     * Method responsible for generating the message driven bean descriptor.
     */
    @Override
    public void writeDeployment(WrapperProvider wrapperProvider) {
        //create xml mapping, with message driven as base node
        XmlElement node = getHomeDescriptor().createChild("message-driven");
        // The new message-driven node becomes this operation's descriptor before the common fields
        // are written into it.
        setDescriptor(node);

        //write the common attributes for the descriptor
        writeCommonFields(node, getBean(), wrapperProvider.getClassWrapper().getCodeDetail());
    }
}
