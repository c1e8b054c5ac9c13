package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

/**
 * The options of one kind of model element (class, attribute, operation, ...): whether it inherits the data types, and its mode.
 */
public class ElementKindOptions extends XmlBoundBean {
    public static final boolean INHERIT_DATA_TYPES_DEFAULT = false;
    public static final String INHERIT_DATA_TYPES_KEY = "InheritDataTypes";
    public static final byte MODE_DEFAULT = 0;
    public static final String MODE_KEY = "Mode";
    private boolean inheritDataTypes = INHERIT_DATA_TYPES_DEFAULT;
    private byte mode = MODE_DEFAULT;

    public void setInheritDataTypes(boolean inheritDataTypes) {
        boolean oldValue = this.inheritDataTypes;
        this.inheritDataTypes = inheritDataTypes;
        firePropertyChange(INHERIT_DATA_TYPES_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(inheritDataTypes));
    }

    public void setMode(byte mode) {
        byte oldValue = this.mode;
        this.mode = mode;
        firePropertyChange(MODE_KEY, Byte.valueOf(oldValue), Byte.valueOf(mode));
    }

    @Override
    public void writeTo(XmlElement tag) {
        tag.addChild(INHERIT_DATA_TYPES_KEY).setAttribute("value", inheritDataTypes);
        tag.addChild(MODE_KEY).setIntAttribute("value", mode);
    }

    @Override
    public void readFrom(XmlElement tag) {
        XmlElement el;
        el = tag.getChild(INHERIT_DATA_TYPES_KEY, 0);
        if (el != null)
            inheritDataTypes = el.getAttribute("value", inheritDataTypes);
        el = tag.getChild(MODE_KEY, 0);
        if (el != null)
            mode = (byte) el.getAttribute("value", (int) mode);
    }
}
