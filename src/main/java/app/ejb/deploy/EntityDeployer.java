/*
 * Entity deployer that first writes the common fields of the descriptor's bean, using the code
 * detail of the root wrapper's class, and then writes the field actions for that same wrapper.
 */
package app.ejb.deploy;

import app.ejb.naming.BeanMethodSet;
import app.model.wrapper.WrapperProvider;
import app.xml.XmlElement;

public class EntityDeployer extends EntityBase
{

    public EntityDeployer(
        XmlElement descriptor,
        BeanMethodSet ejbConfig,
        XmlElement cmdsListElement,
        XmlElement sequenceListElement)
    {
        super(descriptor, ejbConfig, cmdsListElement, sequenceListElement);
    }


    @Override
    public void writeDeployment(WrapperProvider rootWrapper)
    {
        writeCommonFields(getDescriptor(), getBean(), rootWrapper.getClassWrapper().getCodeDetail());
        writeFieldActions(rootWrapper);
    }
}
