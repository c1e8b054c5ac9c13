/*
 * Reads a CVS project file and delegates its contents to a format-specific loader chosen from the
 * root element's version attribute. The version string that CvsWriter writes selects CvsLoaderV2,
 * a missing version selects CvsLoaderLegacy, and any other value logs a message and leaves no
 * loader.
 */
package app.project.cvs;

import java.io.File;

import app.model8.ModuleChange;
import app.project.settings.ProjectKeys;
import app.project.settings.ProjectLoader;
import app.sync2.TeamworkManager;
import app.util.Logger;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Provides loading CVS-specific information from the project file.
 */
public class CvsLoader implements ProjectLoader {

    public boolean open(String branchFilePath, String pathBase, TeamworkManager man, ModuleChange options) {
        XmlDocument2 doc = new XmlDocument2();
        try {
            XmlDocument document = doc.read(new File(branchFilePath));
            if (document != null) {
                XmlElement root = document.getRoot();
                CvsVersionedLoader vl = selectCvsLoader(root);
                // Exceptions while reading or loading are logged and reported as false, as is a
                // file that yields no document.
                return vl.load(root, pathBase, man);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        
        return false;
    }

    private CvsVersionedLoader selectCvsLoader(XmlElement node) {
        CvsVersionedLoader vl = null;
        String version = node.getString(ProjectKeys.versionKey, null);
        // The comparison is called on the constant, so a null version does not throw here and
        // falls through to the legacy branch.
        if("20080410".equals(version)) {
            vl = new CvsLoaderV2();
        }
        else if(version == null) {
            vl = new CvsLoaderLegacy();
        }
        else {
            Logger.logMessage("CVS cannot get loader , Verrsion : " + version); //$NON-NLS-1$
        }
        return vl;
    }
}
