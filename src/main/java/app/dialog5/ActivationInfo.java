/*
 * Loads an activation code and installation id once per process and serves them through a lazily
 * built singleton. The constructor parses the first existing .vpapp.xml among three locations: a
 * resources folder next to the working directory, the sde folder under the install path, and an
 * sde folder in the working directory. When none exists, both values stay null and isLoaded
 * returns false.
 */
package app.dialog5;

import java.io.File;

import app.config2.InstallPaths;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ActivationInfo
{
    private String activationCode = null;
    private String installationId = null;
    private boolean loaded = false;

    private static ActivationInfo instance = null;

    private ActivationInfo()
    {
        File temp = new File("../resources/.vpapp.xml");
        if (!temp.exists()) {
            temp = new File(InstallPaths.getInstallPath() + "sde/.vpapp.xml");
        }
        if (!temp.exists()) {
            temp = new File("sde/.vpapp.xml");
        }
        if (temp.exists()) {
            loaded = true;
            XmlDocument2 m = new XmlDocument2();
            XmlDocument d = m.parse(temp);
            XmlElement root = d.getRootElement();
            activationCode = root.getChild("activation-code", 0).getTextNode(0).getText();
            installationId = root.getChild("installation-id", 0).getTextNode(0).getText();
            m.release();
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the file is read during
     * that first call, so later edits to it are not seen.
     */
    public static synchronized ActivationInfo getInstance()
    {
        if (instance == null)
        {
            instance = new ActivationInfo();
        }
        return instance;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public String getActivationCode()
    {
        return activationCode;
    }

    public String getInstallationId()
    {
        return installationId;
    }
}
