package app.ejb.deploy;

import app.ejb.naming.BeanMethodSet;
import app.model3.CodeMethod;
import app.xml.XmlElement;

/**
 * Operation class designed to remove or detach a method setting of a particular
 * deployment descriptor.
 *
 * @see BeanDescriptor
 */
public class BeanRemover extends BeanDescriptor {
    /**
     * Constructor.
     */
    public BeanRemover(XmlElement node, XmlElement localNode,
                       XmlElement remoteNme, BeanMethodSet configuration, CodeMethod beanSource) {
        super(node, localNode, remoteNme, configuration, beanSource);
    }

    /** remove method containers based on descriptor nodes available. */
    @Override
    public void writeDescriptor() {
        // Each interface node is removed only if it exists; a null node means no setting to
        // remove.
        if (localNode != null)
            document.removeChild(localNode);

        if (remoteNode != null)
            document.removeChild(remoteNode);
    }
}
