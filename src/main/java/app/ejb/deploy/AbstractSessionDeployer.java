/*
 * Writes the session-specific parts of an EJB deployment descriptor on top of the shared XML
 * writer. The constructor passes the primary method of the given method set to the superclass and
 * also keeps the set itself. writeBeanTypeSpecific maps single-character flags on the bean class
 * to session-type and transaction-type child elements. writeBean stores the JNDI names as
 * attributes, falling back to the bean and local names when the configured names are blank.
 */
package app.ejb.deploy;

import ejb.codedetail.ClassCodeDetail;
import app.ejb.naming.BeanMethodSet;
import app.ejb.naming.ZenraVoUtil;
import app.ejb3.AbstractEjbXmlWriter;
import app.model.ModelElement3;
import app.model3.Namespace;
import app.xml.XmlElement;

public abstract class AbstractSessionDeployer extends AbstractEjbXmlWriter {

    private BeanMethodSet ejbConfig;

    protected AbstractSessionDeployer(
        XmlElement descriptor,
        BeanMethodSet ejbConfig,
        XmlElement cmdsListElement,
        XmlElement sequenceListElement) {
        super(descriptor, 
              ejbConfig.getPrimaryMethod(), 
              cmdsListElement,
              sequenceListElement);

        this.ejbConfig = ejbConfig;
    }


    @Override
    protected void writeBeanTypeSpecific(XmlElement bean, Namespace beanClass) {
        ZenraVoUtil util = ZenraVoUtil.getInstance();
        String sessionType = null;
        // The sync flag 'f' selects Stateful, while 'l' and every other value give Stateless, so
        // an unknown flag never leaves the element without a value.
        switch (beanClass.getSyncFlag()) {
            case 'f' : { sessionType = "Stateful"; break; }
            case 'l' : { sessionType = "Stateless"; break; }
            default : { sessionType = "Stateless"; }
        }
        util.getOrCreateChild("session-type", sessionType, bean);

        String transactionType = null;
        // Mark 'b' gives Bean, while 'c' and any other value give Container.
        switch (beanClass.getMark()) {
            case 'b' : { transactionType = "Bean"; break; }
            case 'c' : { transactionType = "Container"; break; }
            default : { transactionType = "Container"; }
        }
        util.getOrCreateChild("transaction-type", transactionType, bean);
    }

    
    @Override
    protected String getTransactionAttribute() {
        return "Required";
    }

    
    @Override
    protected void writeBean(ModelElement3 beanElement, XmlElement bean, ClassCodeDetail codeDetail) {
        String ejbName = null;
        
        ejbName = codeDetail.getJndiName(beanElement);

        // fall back to the bean name when no jndi name is configured
        if ((ejbName == null) || ejbName.trim().length() == 0) {
            ejbName = codeDetail.getBeanName(beanElement);
        }
        
        bean.setAttribute("jndiName", ejbName);

        // The same fallback applies to the local name: a null or whitespace-only JNDI local name,
        // such as "  ", is replaced by the local name from codeDetail.
        ejbName = codeDetail.getJndiLocalName(beanElement);

        if ((ejbName == null) || ejbName.trim().length() == 0) {
            ejbName = codeDetail.getLocalName(beanElement);
        }

        bean.setAttribute("jndiLocalName", ejbName);
    }
}
