package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

/**
 * Whether notifications are shown.
 */
public class NotificationSettings extends XmlBoundBean {
    public static final boolean ENABLED_DEFAULT = false;
    public static final String ENABLED_KEY = "Enabled";
    private boolean enabled = ENABLED_DEFAULT;

    public void setEnabled(boolean enabled) {
        boolean oldValue = this.enabled;
        this.enabled = enabled;
        firePropertyChange(ENABLED_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(enabled));
    }

    @Override
    public void writeTo(XmlElement tag) {
        tag.addChild(ENABLED_KEY).setAttribute("value", enabled);
    }

    @Override
    public void readFrom(XmlElement tag) {
        XmlElement el;
        el = tag.getChild(ENABLED_KEY, 0);
        if (el != null)
            enabled = el.getAttribute("value", enabled);
    }
}
