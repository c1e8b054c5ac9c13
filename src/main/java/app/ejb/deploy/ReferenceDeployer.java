/*
 * Deployer whose writeDeployment takes the same two steps as the entity deployer: common fields
 * from the root class wrapper's code detail first, then the field actions of the root wrapper.
 */
package app.ejb.deploy;

import app.ejb.naming.BeanMethodSet;
import app.model.wrapper.WrapperProvider;
import app.xml.XmlElement;

public class ReferenceDeployer extends EntityBase {

    public ReferenceDeployer(
        XmlElement descriptor,
        BeanMethodSet ejbConfig,
        XmlElement cmdsListElement,
        XmlElement sequenceListElement)
    {
        super(descriptor, ejbConfig, cmdsListElement, sequenceListElement);
    }


    @Override
    public void writeDeployment(WrapperProvider rootWrapper) {
        writeCommonFields(getDescriptor(), getBean(), rootWrapper.getClassWrapper().getCodeDetail());
        writeFieldActions(rootWrapper);
    }
}
