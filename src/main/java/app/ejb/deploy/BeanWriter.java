package app.ejb.deploy;

import app.ejb.naming.BeanMethodSet;
import app.model3.CodeMethod;
import app.xml.XmlElement;

/**
 * Writes the local and remote transaction settings of a bean method.
 */
public class BeanWriter extends BeanDescriptor {

    /**
     * Constructor.
     */
    public BeanWriter(XmlElement document, XmlElement localNode,
                         XmlElement remoteNme, BeanMethodSet configuration, CodeMethod beanSource) {
        super(document, localNode, remoteNme, configuration, beanSource);
    }

    /** @see BeanDescriptor#writeDescriptor() */
    @Override
    public void writeDescriptor() {
        //use table for method containers
        writeLocalAndRemote();
    }
}
