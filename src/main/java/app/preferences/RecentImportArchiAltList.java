package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

/**
 * Keeps the path of the Archi model most recently imported, and saves it as the value of one XML
 * element.
 */
public class RecentImportArchiAltList extends XmlBoundBean
{
    public static final String PATH_KEY = "RecentImportArchi";

    private String path = null;

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        String old = this.path;
        this.path = path;
        firePropertyChange(PATH_KEY, old, path);
    }

    @Override
    public void writeTo(XmlElement xml)
    {
        // No element is written while no path was chosen, so readFrom keeps null.
        if (path != null)
            xml.addChild(PATH_KEY).setAttribute("value", path);
    }

    @Override
    public void readFrom(XmlElement xml)
    {
        XmlElement el = xml.getChild(PATH_KEY, 0);
        if (el != null)
            path = el.getAttribute("value", path);
    }
}
