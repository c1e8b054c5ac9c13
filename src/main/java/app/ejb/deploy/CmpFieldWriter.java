package app.ejb.deploy;

import app.ejb.naming.DescriptorElements;
import app.model3.SyncableField;
import app.xml.XmlElement;

/** Class responsible for writing a new cmp-field entry of an entity bean. */
public class CmpFieldWriter extends CmpFieldBase {

    /** Constructor. */
    public CmpFieldWriter(XmlElement node, SyncableField bean, XmlElement beanNode) {
        super(node, bean, beanNode);
    }

    @Override
    public void writeDescriptor() {
        // A new cmp-field is created under the bean element and becomes this operation's
        // descriptor before it is filled.
        final XmlElement node = DescriptorElements.createElement("cmp-field", this.getBeanElement());
        setDescriptor(node);

        writeCmpField(node, getBean());
    }
}
