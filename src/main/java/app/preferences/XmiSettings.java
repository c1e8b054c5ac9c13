package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

/**
 * The import and export options: whether they are enabled and the encoding that exported files
 * are written in by default.
 */
public class XmiSettings extends XmlBoundBean {
    public static final String ENABLED_KEY = "Enabled";
    public static final String DEFAULT_ENCODING_KEY = "DefaultEncoding";

    private boolean enabled = true;
    private String defaultEncoding = "UTF-8";

    public boolean isEnabled() {
        return enabled;
    }

    public void setDefaultEncoding(String value) {
        String old = defaultEncoding;
        defaultEncoding = value;
        firePropertyChange(DEFAULT_ENCODING_KEY, old, value);
    }

    public String getDefaultEncoding() {
        return defaultEncoding;
    }

    @Override
    public void writeTo(XmlElement xml) {
        xml.addChild(ENABLED_KEY).setAttribute("value", enabled);
        if (defaultEncoding != null) {
            xml.addChild(DEFAULT_ENCODING_KEY).setAttribute("value", defaultEncoding);
        }
    }

    /** A value whose element is absent keeps its default. */
    @Override
    public void readFrom(XmlElement xml) {
        XmlElement el;
        el = xml.getChild(ENABLED_KEY, 0);
        if (el != null) {
            enabled = el.getAttribute("value", enabled);
        }
        el = xml.getChild(DEFAULT_ENCODING_KEY, 0);
        if (el != null) {
            defaultEncoding = el.getAttribute("value", defaultEncoding);
        }
    }
}
