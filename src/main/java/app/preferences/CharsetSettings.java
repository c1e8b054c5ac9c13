package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

/**
 * The instant generator options shared by all languages. No option of this group is read or set
 * yet; the group keeps its element in the stored preferences.
 */
public class CharsetSettings extends XmlBoundBean {


    @Override
    public void writeTo(XmlElement xml) {
    }

    /** A value whose element is absent keeps its default. */
    @Override
    public void readFrom(XmlElement xml) {
    }
}
