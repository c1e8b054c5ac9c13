/*
 * Creates its XML child under the parent only when getElement is first called, then returns that
 * same child each time; release detaches it again if it ended with no children and no attributes.
 */
package app.convert2;

import app.xml.XmlElement;

/**
 * Creates its element under the parent on first request.
 */
public class LazyElementHandle implements ElementHandle {

    private final XmlElement parent;
    private final String name;
    private XmlElement cachedElement = null;

    public LazyElementHandle(XmlElement root, String modelType) {
        parent = root;
        cachedElement = null;
        name = modelType;
    }

    protected final void setCachedElement(XmlElement ele) {
        cachedElement = ele;
    }

    protected final XmlElement getCachedElement() {
        return cachedElement;
    }

    public XmlElement getElement() {
        if (cachedElement == null) {
            cachedElement = parent.addChild(name);
        }
        return cachedElement;
    }

    public void release() {
        XmlElement e = cachedElement;
        // cachedElement is not cleared, so a later getElement returns the detached node;
        // exceptions while detaching are ignored.
        if (e != null && !e.hasChildren() && !e.hasAttributes()) {
            try {
                e.getParent().removeChild(e);
            } catch (Exception ex) {
            }
        }
    }
}
