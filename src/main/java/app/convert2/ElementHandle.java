package app.convert2;

import app.xml.XmlElement;

/**
 * Supplies the XML element an exporter writes into and cleans it up afterwards.
 */
public interface ElementHandle {

    /**
     * Get the XML element for this handle
     */
    public XmlElement getElement();

    /**
     * Release any resources being held for this handle.
     */
    public void release();
}
