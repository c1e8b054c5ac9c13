package app.ejb.deploy;

import app.ejb.naming.BeanMethodSet;
import app.model.wrapper.WrapperProvider;
import app.xml.XmlElement;

/**
 * Descriptor operation class for marking out descriptor writer tasks for an
 * Entity bean.
 *
 * @see EntityBase
 */
public class EntityWriter extends EntityBase {
    /**
     * Constructor.
     */
    public EntityWriter(XmlElement root, BeanMethodSet beanMemberSet,
                        XmlElement document, XmlElement localNode) {
        super(root, beanMemberSet, document, localNode);
    }

    /**
     * Method responsible for creating the descriptor record.
     */
    @Override
    public void writeDeployment(WrapperProvider wrapperProvider) {
        //create the xml for the bean, to be based on attributes of the bean
        XmlElement node = getHomeDescriptor().createChild("entity");
        // The new node is registered as this bean's descriptor before the common fields and cmp
        // fields are written into it.
        setDescriptor(node);

        //write the common attributes for the descriptor
        writeCommonFields(node, getBean(), wrapperProvider.getClassWrapper().getCodeDetail());

        //write the detail for cmp fields
        writeFieldActions(wrapperProvider);
    }
}
