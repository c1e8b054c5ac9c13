/*
 * Reads IDE installation paths from the IntegrationPersist section into the registry's install
 * path preferences. apply checks the section name and collects the child elements into an array.
 * For each of the Eclipse, NetBeans and IntelliJ entries it finds, it stores the string when it
 * reads validly.
 */
package app.diagram.settings;

import java.util.Iterator;

import app.options2.OptionReader;
import app.preferences.InstallPathPreferences;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

public class IntegrationPrefs extends OptionReader {

    /**
     * Compared case-sensitively with the element's name attribute.
     */
    public static final String INTEGRATION_SECTION = "IntegrationPersist";

    public static final String JBUILDER_INSTALL_PATH = "JBuilderInstallPath";

    public static final String ECLIPSE_INSTALL_PATH = "EclipseInstallPath";

    public static final String NETBEANS_INSTALL_PATH = "NetBeansInstallPath";

    public static final String INTELLIJ_INSTALL_PATH = "IntelliJInstallPath";

    public static final String JDEVELOPER_INSTALL_PATH = "JDeveloperInstallPath";

    @Override
    public boolean apply(XmlElement xmlElement, final OptionsRegistry optionsSettings) {
        String name = xmlElement.getAttribute("name");

        // skip if the elements name is not equal to the integration section.
        if (!INTEGRATION_SECTION.equals(name)) {
            return false;
        }

        // One preferences object receives all three paths. Entries missing from the section keep
        // their previous values.
        InstallPathPreferences integrationOptions = optionsSettings.getIntegrationPersistOptions();
        // Sized from getChildCount and filled in iteration order. A null iterator leaves every
        // slot null.
        XmlElement[] children = new XmlElement[xmlElement.getChildCount()];
        Iterator it = xmlElement.getChildren();
        if (it != null) {
            int index = 0;
            while (it.hasNext()) {
                children[index] = (XmlElement) it.next();
                index++;
            }
        }

        // read the value for Eclipse installation path
        XmlElement child = super.findChildByName(ECLIPSE_INSTALL_PATH, children);
        if (child != null) {
            // Stored as the string read. This method does not check that the path exists.
            String eclipsePath = super.readString(child);
            if (super.isValid()) {
                integrationOptions.setEclipseInstallPath(eclipsePath);
            }
        }

        // read the value for NetBeans installation path
        child = super.findChildByName(NETBEANS_INSTALL_PATH, children);
        if (child != null) {
            String netBeansPath = super.readString(child);
            if (super.isValid()) {
                integrationOptions.setNetBeansInstallPath(netBeansPath);
            }
        }

        // read the value for IntelliJ installation path
        child = super.findChildByName(INTELLIJ_INSTALL_PATH, children);
        if (child != null) {
            String intelliJPath = super.readString(child);
            if (super.isValid()) {
                integrationOptions.setIntelliJInstallPath(intelliJPath);
            }
        }

        // Returned for any matched section, even if none of the paths was present.
        return true;
    }

}
