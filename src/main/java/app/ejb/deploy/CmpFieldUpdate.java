package app.ejb.deploy;

import app.model3.SyncableField;
import app.xml.XmlElement;

/** Class responsible for updating an existing cmp-field entry of an entity bean. */
public class CmpFieldUpdate extends CmpFieldBase {

    /** Constructor. */
    public CmpFieldUpdate(XmlElement node, SyncableField bean, XmlElement beanNode) {
        super(node, bean, beanNode);
    }

    @Override
    public void writeDescriptor() {
        // The existing cmp-field node is rewritten in place; no new node is created here.
        writeCmpField(getDescriptor(), getBean());
    }
}
