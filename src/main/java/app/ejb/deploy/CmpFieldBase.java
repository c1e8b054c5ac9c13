package app.ejb.deploy;

import app.ejb.naming.ZenraVoUtil;
import app.ejb3.EjbBeanHolder;
import app.model3.SyncableField;
import app.xml.XmlElement;

/**
 * Class defining generic behavior for adding a cmp-field to an entity bean in
 * its deployment descriptor. CmpField is associated to a SyncableField instance
 * and represents the cmp-field node, and the field in the entity bean itself.
 * <br> Method <code>writeDescriptor()</code> should be implemented by
 * subclasses per their descriptor update needs.
 */
abstract class CmpFieldBase extends EjbBeanHolder {
    private final XmlElement beanElement;

    /** Returns the beanElement. */
    public XmlElement getBeanElement() {
        return beanElement;
    }

    /**
     * Constructor taking the following params.
     *
     * @param descriptor the descriptor node to adjust for this field, could
     * be null at time of operation
     */
    protected CmpFieldBase(XmlElement descriptor, SyncableField field,
                           XmlElement beanElement) {
        super(descriptor, field);
        this.beanElement = beanElement;
    }

    /** Performs the running of the fieldbean operation. */
    public abstract void writeDescriptor();

    /**
     * Method called by subclasses to perform the base field descriptor
     * operation for the subclass implementors.
     */
    protected void writeCmpField(XmlElement node, SyncableField iche) {
        ZenraVoUtil editor = ZenraVoUtil.getInstance();
        String fname = iche.getName();
        String beanName;

        //presently dependent on the bean to get attribute informaiton for operation
        beanName = this.beanElement.getChild("ejb-name", 0).textAt(0).getValue();

        //update the xml for the bean, to be based on attributes of the bean
        //compute ID value required on the attribute node
        node.setAttribute("id", "CmpAttribute_" + beanName + "_" + fname);

        //field name
        editor.getOrCreateChild("field-name", fname, node);
    }
}
