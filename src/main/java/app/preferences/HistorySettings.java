package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

/**
 * The teamwork history limits: entries and age kept, locally and on the server, and the files section shown.
 */
public class HistorySettings extends XmlBoundBean {
    public static final int MAX_ENTRIES_DEFAULT = 0;
    public static final String MAX_ENTRIES_KEY = "MaxEntries";
    public static final int MAX_AGE_DEFAULT = 0;
    public static final String MAX_AGE_KEY = "MaxAge";
    public static final int MAX_LOCAL_ENTRIES_DEFAULT = 0;
    public static final String MAX_LOCAL_ENTRIES_KEY = "MaxLocalEntries";
    public static final int MAX_LOCAL_AGE_DEFAULT = 0;
    public static final String MAX_LOCAL_AGE_KEY = "MaxLocalAge";
    public static final byte FILES_SECTION_DEFAULT = 1;
    public static final String FILES_SECTION_KEY = "FilesSection";
    private int maxEntries = MAX_ENTRIES_DEFAULT;
    private int maxAge = MAX_AGE_DEFAULT;
    private int maxLocalEntries = MAX_LOCAL_ENTRIES_DEFAULT;
    private int maxLocalAge = MAX_LOCAL_AGE_DEFAULT;
    private byte filesSection = FILES_SECTION_DEFAULT;

    public int getMaxEntries() {
        return maxEntries;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxLocalEntries(int maxLocalEntries) {
        int oldValue = this.maxLocalEntries;
        this.maxLocalEntries = maxLocalEntries;
        firePropertyChange(MAX_LOCAL_ENTRIES_KEY, Integer.valueOf(oldValue), Integer.valueOf(maxLocalEntries));
    }

    public void setMaxLocalAge(int maxLocalAge) {
        int oldValue = this.maxLocalAge;
        this.maxLocalAge = maxLocalAge;
        firePropertyChange(MAX_LOCAL_AGE_KEY, Integer.valueOf(oldValue), Integer.valueOf(maxLocalAge));
    }

    public void setFilesSection(byte filesSection) {
        byte oldValue = this.filesSection;
        this.filesSection = filesSection;
        firePropertyChange(FILES_SECTION_KEY, Byte.valueOf(oldValue), Byte.valueOf(filesSection));
    }

    @Override
    public void writeTo(XmlElement tag) {
        tag.addChild(MAX_ENTRIES_KEY).setIntAttribute("value", maxEntries);
        tag.addChild(MAX_AGE_KEY).setIntAttribute("value", maxAge);
        tag.addChild(MAX_LOCAL_ENTRIES_KEY).setIntAttribute("value", maxLocalEntries);
        tag.addChild(MAX_LOCAL_AGE_KEY).setIntAttribute("value", maxLocalAge);
        tag.addChild(FILES_SECTION_KEY).setIntAttribute("value", filesSection);
    }

    @Override
    public void readFrom(XmlElement tag) {
        XmlElement el;
        el = tag.getChild(MAX_ENTRIES_KEY, 0);
        if (el != null)
            maxEntries = el.getAttribute("value", maxEntries);
        el = tag.getChild(MAX_AGE_KEY, 0);
        if (el != null)
            maxAge = el.getAttribute("value", maxAge);
        el = tag.getChild(MAX_LOCAL_ENTRIES_KEY, 0);
        if (el != null)
            maxLocalEntries = el.getAttribute("value", maxLocalEntries);
        el = tag.getChild(MAX_LOCAL_AGE_KEY, 0);
        if (el != null)
            maxLocalAge = el.getAttribute("value", maxLocalAge);
        el = tag.getChild(FILES_SECTION_KEY, 0);
        if (el != null)
            filesSection = (byte) el.getAttribute("value", (int) filesSection);
    }
}
