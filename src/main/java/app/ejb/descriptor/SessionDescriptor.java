package app.ejb.descriptor;

import app.xml.XmlElement;

/**
 * Extracts datum from ejb descriptor. This is fragment of descriptor xml. Correlates to session element.
 */
public class SessionDescriptor extends EjbDescriptorBase {
    
    public SessionDescriptor(XmlElement descriptor) {
        super(descriptor);
    }
    
    public XmlElement getElement() {
        return this.element;
    }

    /**
     * Returns null when session-type is absent; no Stateless default is applied on this read side.
     */
    public String getSessionType() {
        return findTrimmedValue(getElement(), "session-type");
    }


    @Override
    public char getTypeCode() {
        return 's';
    }
    

    @Override
    protected short getBindingMode() {
        return 2;
    }
    
    
    public String getTransactionType() {
        return findTrimmedValue(getElement(), "transaction-type");
    }

}
