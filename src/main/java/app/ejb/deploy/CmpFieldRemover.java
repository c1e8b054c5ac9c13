package app.ejb.deploy;

import app.model3.SyncableField;
import app.xml.XmlElement;

/** Class responsible for removing a cmp-field entry of an entity bean. */
public class CmpFieldRemover extends CmpFieldBase {

    /** Constructor. */
    public CmpFieldRemover(XmlElement node, SyncableField bean, XmlElement beanNode) {
        super(node, bean, beanNode);
    }

    @Override
    public void writeDescriptor() {
        XmlElement node = getDescriptor();
        // A field with no cmp-field node is skipped.
        if (node != null)
            this.getBeanElement().removeChild(node);
    }
}
