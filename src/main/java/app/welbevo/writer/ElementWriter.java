package app.welbevo.writer;

import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * XPDL Model Element Writer
 * - Subclass must implement the method <code>writeElement</code>
 *   so that the element writers can call it to write their child elements.
 */
public abstract class ElementWriter {
    
    
    /**
     * Export the given model element as an XML element to the mother
     * element.
     * 
     * @param element
     * @param motherElement
     */
    public abstract void writeElement(ModelElement3 element,
            XmlElement motherElement);

    /** Writes a model inline beneath a property (writeElement). */
    public void writeModel(ModelElement3 element, XmlElement motherElement) {
        writeElement(element, motherElement);
    }
    
}
