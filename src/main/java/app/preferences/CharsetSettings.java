package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

/**
 * The instant generator options shared by all languages: whether generated files are written in the
 * platform's default encoding, else the encoding they are written in.
 */
public class CharsetSettings extends XmlBoundBean {
    public static final String USING_DEFAULT_ENCODING_KEY = "UsingDefaultEncoding";
    public static final String ENCODING_KEY = "Encoding";

    private boolean usingDefaultEncoding = true;
    private String encoding = "";

    public boolean isUsingDefaultEncoding() {
        return usingDefaultEncoding;
    }

    public void setUsingDefaultEncoding(boolean value) {
        boolean old = usingDefaultEncoding;
        usingDefaultEncoding = value;
        firePropertyChange(USING_DEFAULT_ENCODING_KEY, old, value);
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String value) {
        String old = encoding;
        encoding = value;
        firePropertyChange(ENCODING_KEY, old, value);
    }

    @Override
    public void writeTo(XmlElement xml) {
        xml.addChild(USING_DEFAULT_ENCODING_KEY).setAttribute("value", usingDefaultEncoding);
        if (encoding != null) {
            xml.addChild(ENCODING_KEY).setAttribute("value", encoding);
        }
    }

    /** A value whose element is absent keeps its default. */
    @Override
    public void readFrom(XmlElement xml) {
        XmlElement el;
        el = xml.getChild(USING_DEFAULT_ENCODING_KEY, 0);
        if (el != null) {
            usingDefaultEncoding = el.getAttribute("value", usingDefaultEncoding);
        }
        el = xml.getChild(ENCODING_KEY, 0);
        if (el != null) {
            encoding = el.getAttribute("value", encoding);
        }
    }
}
