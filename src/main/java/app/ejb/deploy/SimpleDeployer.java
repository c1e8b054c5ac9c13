/*
 * Bean descriptor writer whose writeDescriptor only writes the local and remote parts, passing the
 * bean, home and local elements, the method set and the enclosing method unchanged to the base
 * class.
 */
package app.ejb.deploy;

import app.ejb.naming.BeanMethodSet;
import app.model3.CodeMethod;
import app.xml.XmlElement;

public class SimpleDeployer extends BeanDescriptor {

    public SimpleDeployer(
        XmlElement bean,
        XmlElement home,
        XmlElement local,
        BeanMethodSet ejbConfig,
        CodeMethod enclosingCodeMethod) {
        super(bean, home, local, ejbConfig, enclosingCodeMethod);
    }

    @Override
    public void writeDescriptor() {
        writeLocalAndRemote();
    }
}
