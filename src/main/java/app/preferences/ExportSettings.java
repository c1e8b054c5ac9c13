package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

/**
 * The export's choice between the old and the new generation options.
 */
public class ExportSettings extends XmlBoundBean {
    public static final boolean USE_NEW_OPTIONS_DEFAULT = false;
    public static final String USE_NEW_OPTIONS_KEY = "UseNewOptions";
    private boolean useNewOptions = USE_NEW_OPTIONS_DEFAULT;

    public void setUseNewOptions(boolean useNewOptions) {
        boolean oldValue = this.useNewOptions;
        this.useNewOptions = useNewOptions;
        firePropertyChange(USE_NEW_OPTIONS_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(useNewOptions));
    }

    @Override
    public void writeTo(XmlElement tag) {
        tag.addChild(USE_NEW_OPTIONS_KEY).setAttribute("value", useNewOptions);
    }

    @Override
    public void readFrom(XmlElement tag) {
        XmlElement el;
        el = tag.getChild(USE_NEW_OPTIONS_KEY, 0);
        if (el != null)
            useNewOptions = el.getAttribute("value", useNewOptions);
    }
}
