/*
 * Keeps three install path strings as a bean whose setters store the new path and fire a property
 * change under the key that also names its XML element. writeTo saves each path as a child element
 * with a "value" attribute, and readFrom restores them by the same keys, leaving a path at its
 * current value when its element is absent.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

public class InstallPathPreferences extends XmlBoundBean {
    /**
     * Each key is both the property name sent to listeners and the child element name written and
     * read, so renaming one changes the saved format.
     */
    public static final String ECLIPSE_INSTALL_PATH_KEY = "EclipseInstallPath";
    public static final String INTELLIJ_INSTALL_PATH_KEY = "IntelliJInstallPath";
    public static final String NETBEANS_INSTALL_PATH_KEY = "NetBeansInstallPath";

    /**
     * Initial values are Windows-style paths, where each doubled backslash is a Java escape for a
     * single one; they persist until a setter or readFrom replaces them.
     */
    private String eclipseInstallPath = "C:\\eclipse";
    private String intelliJInstallPath = "C:\\IntelliJ";
    private String netBeansInstallPath = "C:\\NetBeans";

    /**
     * Any string is accepted, including null or empty, and nothing checks that the path exists;
     * listeners receive old and new values.
     */
    public void setEclipseInstallPath(String value) {
        String oldValue = this.eclipseInstallPath;
        this.eclipseInstallPath = value;
        firePropertyChange(InstallPathPreferences.ECLIPSE_INSTALL_PATH_KEY, oldValue, value);
    }

    public String getEclipseInstallPath() {
        return this.eclipseInstallPath;
    }

    public void setIntelliJInstallPath(String value) {
        String oldValue = this.intelliJInstallPath;
        this.intelliJInstallPath = value;
        firePropertyChange(InstallPathPreferences.INTELLIJ_INSTALL_PATH_KEY, oldValue, value);
    }

    public String getIntelliJInstallPath() {
        return this.intelliJInstallPath;
    }

    public void setNetBeansInstallPath(String value) {
        String oldValue = this.netBeansInstallPath;
        this.netBeansInstallPath = value;
        firePropertyChange(InstallPathPreferences.NETBEANS_INSTALL_PATH_KEY, oldValue, value);
    }

    public String getNetBeansInstallPath() {
        return this.netBeansInstallPath;
    }

    /**
     * Writes one child per path in field order, each holding the path text in its "value"
     * attribute.
     */
    @Override
    public void writeTo(XmlElement e) {
        {
            String value = this.eclipseInstallPath;
            XmlElement element = e.createChild(InstallPathPreferences.ECLIPSE_INSTALL_PATH_KEY);
            element.setAttribute("value", value);
        }
        {
            String value = this.intelliJInstallPath;
            XmlElement element = e.createChild(InstallPathPreferences.INTELLIJ_INSTALL_PATH_KEY);
            element.setAttribute("value", value);
        }
        {
            String value = this.netBeansInstallPath;
            XmlElement element = e.createChild(InstallPathPreferences.NETBEANS_INSTALL_PATH_KEY);
            element.setAttribute("value", value);
        }
    }

    /**
     * Assigns fields directly, so loading fires no change events; an absent element keeps the
     * current path, which on a fresh instance is the initial default.
     */
    @Override
    public void readFrom(XmlElement e) {
        String eclipseInstallPath_ = this.eclipseInstallPath;
        XmlElement eclipseInstallPath_Element = e.getChild(InstallPathPreferences.ECLIPSE_INSTALL_PATH_KEY, 0);
        if (eclipseInstallPath_Element != null)
            eclipseInstallPath_ = eclipseInstallPath_Element.getAttribute("value", this.eclipseInstallPath);
        this.eclipseInstallPath = eclipseInstallPath_;



        String intelliJInstallPath_ = this.intelliJInstallPath;
        XmlElement intelliJInstallPath_Element = e.getChild(InstallPathPreferences.INTELLIJ_INSTALL_PATH_KEY, 0);
        if (intelliJInstallPath_Element != null)
            intelliJInstallPath_ = intelliJInstallPath_Element.getAttribute("value", this.intelliJInstallPath);
        this.intelliJInstallPath = intelliJInstallPath_;



        String netBeansInstallPath_ = this.netBeansInstallPath;
        XmlElement netBeansInstallPath_Element = e.getChild(InstallPathPreferences.NETBEANS_INSTALL_PATH_KEY, 0);
        if (netBeansInstallPath_Element != null)
            netBeansInstallPath_ = netBeansInstallPath_Element.getAttribute("value", this.netBeansInstallPath);
        this.netBeansInstallPath = netBeansInstallPath_;



    }
}
