package app.ejb.descriptor;

import app.xml.XmlElement;

/**
 * Extracts datum from ejb descriptor. This is fragment of descriptor xml. Correlates to message-driven element.
 */
public class MessageDrivenDescriptor extends EjbDescriptorBase {
    
    public MessageDrivenDescriptor(XmlElement descriptor) {
        super(descriptor);
    }

    public XmlElement getElement() {
        return this.element;
    }
    
    @Override
    public short getBindingMode() {
        return 3;
    }
    
    @Override
    public char getTypeCode() {
        return 'm';
    }
    
    /**
     * Returns the raw trimmed text, or null when the element is absent; no default is applied.
     */
    public String getTransactionType() {
        return findTrimmedValue(getElement(), "transaction-type");
    }


    public String getAcknowledgeMode() {
        return findTrimmedValue(getElement(), "acknowledge-mode");
    }

}
