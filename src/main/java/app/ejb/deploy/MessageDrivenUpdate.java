package app.ejb.deploy;

import app.ejb.naming.BeanMethodSet;
import app.model.wrapper.WrapperProvider;
import app.xml.XmlElement;

/**
 * Class responsible for performing an update descriptor operation.  This class
 * assumes that the the passed in message driven bean requires an update to its
 * existing descriptor information.
 */
public class MessageDrivenUpdate extends MessageDrivenBase {

    //cons
    public MessageDrivenUpdate(XmlElement root, BeanMethodSet beanMemberSet,
                               XmlElement document) {
        // Update reuses the bean node already in the descriptor, so unlike the writer it creates
        // no new message-driven element.
        super(root, beanMemberSet, document);
    }

    /**
     * Method responsible for performing the actual descriptor update for the
     * bean specified by this class.
     */
    @Override
    public void writeDeployment(WrapperProvider wrapperProvider) {
        //write the common attributes for the descriptor
        writeCommonFields(getDescriptor(), getBean(), wrapperProvider.getClassWrapper().getCodeDetail());
    }
}
