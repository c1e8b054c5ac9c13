/*
 * Wraps an already created element; release detaches it from its parent when it has no children
 * and no attributes, and ignores any failure while detaching.
 */
package app.convert2;

import app.xml.XmlElement;

public class OwnedElementHandle implements ElementHandle {

    private XmlElement element;

    public OwnedElementHandle(XmlElement element) {
        this.element = element;
    }

    public XmlElement getElement() {
        return element;
    }

    public void release() {
        XmlElement e = element;
        if (e != null && !e.hasChildren() && !e.hasAttributes()) {
            try {
                e.getParent().removeChild(e);
            } catch (Exception ex) {
            }
        }
    }
}
