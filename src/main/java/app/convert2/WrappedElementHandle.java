/*
 * Exposes a given element through a public field and getElement; release does nothing.
 */
package app.convert2;

import app.xml.XmlElement;

public class WrappedElementHandle implements ElementHandle {

    public final XmlElement element;

    public WrappedElementHandle(XmlElement element) {
        this.element = element;
    }

    public XmlElement getElement() {
        return element;
    }

    public void release() {
    }
}
