/*
 * Wraps an existing element as a handle whose release leaves it in place.
 */
package app.convert2;

import app.xml.XmlElement;

public class NoOpElementHandle implements ElementHandle {

    private XmlElement element;

    public NoOpElementHandle(XmlElement element) {
        this.element = element;
    }

    public XmlElement getElement() {
        return element;
    }

    public void release() {
    }
}
