package app.ejb.deploy;

import ejb.codedetail.ClassCodeDetail;
import app.ejb.naming.BeanMethodSet;
import app.ejb.naming.ZenraVoUtil;
import app.ejb3.AbstractEjbXmlWriter;
import app.model3.Namespace;
import app.util.Logger;
import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * Operation class acting as abstract class to define base common elements for
 * adjusting the deployment descriptor of a message driven bean.
 *
 * @see AbstractEjbXmlWriter
 */
public abstract class MessageDrivenBase extends AbstractEjbXmlWriter {
    private BeanMethodSet config;

    /**
     * Constructor accepting the following params.
     */
    protected MessageDrivenBase(XmlElement node, BeanMethodSet config,
            XmlElement document) {
        // Message-driven beans have no local interface node, so null is passed.
        super(node, config.getPrimaryMethod(), document, null);
        this.config = config;
    }

    /**
     * Specific bean type setting for message driven beans. Include the
     * following: transaction-type and acknowledge-mode.
     */
    @Override
    protected void writeBeanTypeSpecific(XmlElement node, Namespace namespace) {
        ZenraVoUtil editor = ZenraVoUtil.getInstance();
        String val = null;

        //transaction-type--start from namespace mark level
        //default is container
        switch (namespace.getMark()) {
            case 'b': {
                val = "Bean";
                break;
            }

            case 'c': {
                val = "Container";
                break;
            }

            default: {
                val = "Container";
                break;
            }
        }

        //write the tag to the descriptor
        editor.getOrCreateChild("transaction-type", val, node);

        //acknowledgement mode settings, removed when none is set
        switch (namespace.getTag()) {
            case 'a':
                val = "Auto-acknowledge";
                break;

            case 'd':
                val = "Dups-ok-acknowledge";
                break;

            default:
                val = null;
        }

        //write tag to descriptor
        if (val != null)
            editor.getOrCreateChild("acknowledge-mode", val, node);
        else
            node.removeChildren("acknowledge-mode");

        Logger.info("TODO: update Message Driven bean in xml");
    }

    /**
     * Message driven beans have no home interface.
     */
    @Override
    protected boolean hasHome(ModelElement3 root, ClassCodeDetail details) {
        // No home, local home, remote or local interface is ever written for a message-driven
        // bean.
        return false;
    }

    /** @see AbstractEjbXmlWriter#hasLocalHome(ModelElement3, ClassCodeDetail) */
    @Override
    protected boolean hasLocalHome(ModelElement3 root, ClassCodeDetail details) {
        return false;
    }

    /** @see AbstractEjbXmlWriter#hasRemote(ModelElement3, ClassCodeDetail) */
    @Override
    protected boolean hasRemote(ModelElement3 root, ClassCodeDetail details) {
        return false;
    }

    /** @see AbstractEjbXmlWriter#hasLocal(ModelElement3, ClassCodeDetail) */
    @Override
    protected boolean hasLocal(ModelElement3 root, ClassCodeDetail details) {
        return false;
    }

    /** @see AbstractEjbXmlWriter#writeBean(ModelElement3, XmlElement, ClassCodeDetail) */
    @Override
    protected void writeBean(ModelElement3 model, XmlElement existing,
            ClassCodeDetail details) {
        //message driven bean, update with appropriate destination jndi name information
        String val = details.getJndiName(model);

        //check of the bean has a jndi name defined
        if (val == null || val.trim().length() == 0)
            val = details.getBeanName(model);

        //write the destination jndi name
        existing.setAttribute("destinationJndiName", val);
    }
}
