/*
 * Holds one boolean preference that setBlockWrap announces to listeners through firePropertyChange
 * under KEY; writeTo saves it as a KEY child element with a "value" attribute and readFrom
 * restores it from that element.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

public class BlockWrapPreference extends XmlBoundBean {

    private boolean blockWrap = DEFAULT_VALUE;
    public static final boolean DEFAULT_VALUE = false;
    public static final String KEY = "DefaultBlockWrapCompartmentText";

    public void setBlockWrap(boolean value) {
        boolean oldValue = blockWrap;
        blockWrap = value;
        firePropertyChange(KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean isBlockWrap() {
        return blockWrap;
    }

    @Override
    public void writeTo(XmlElement node) {
        boolean value = blockWrap;
        node.createChild(KEY).setAttribute("value", value);
    }

    @Override
    public void readFrom(XmlElement node) {
        boolean value = blockWrap;
        XmlElement e = node.getChild(KEY, 0);
        // A missing element keeps the current value, so readFrom on an empty node changes nothing
        // and notifies no one.
        if (e != null) {
            value = e.getAttribute("value", blockWrap);
        }
        blockWrap = value;
    }
}
