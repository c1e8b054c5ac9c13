package app.ejb.deploy;

import app.ejb.naming.BeanMethodSet;
import app.model.wrapper.WrapperProvider;
import app.xml.XmlElement;

/**
 * Update deployment descriptor operation for a session bean.
 *
 * @see AbstractSessionDeployer
 */
public class SessionUpdate extends AbstractSessionDeployer {
    /**
     * Constructor accepting the following params.
     */
    public SessionUpdate(XmlElement root, BeanMethodSet beanMemberSet,
                         XmlElement document, XmlElement localNode) {
        // Update reuses the session node already in the descriptor; only the common fields are
        // rewritten.
        super(root, beanMemberSet, document, localNode);
    }

    /**
     * Method responsible for updating the descriptor of the session bean.
     */
    @Override
    public void writeDeployment(WrapperProvider wrapperProvider) {
        //0.write the common attributes for the descriptor
        writeCommonFields(getDescriptor(), getBean(), wrapperProvider.getClassWrapper().getCodeDetail());
    }
}
