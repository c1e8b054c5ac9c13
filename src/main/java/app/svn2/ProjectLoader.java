/*
 * Reads an SvnInfo XML file and passes its root to the loader chosen by the root's version
 * attribute. matchesFilter uses that loader to load the file into the context, while isValidFile
 * only tests for repository entries. Both return false when the document loads as null or when any
 * exception is thrown, which is logged.
 */
package app.svn2;

import java.io.File;

public class ProjectLoader implements app.commit.PathFilter, SvnConstants {
    public boolean matchesFilter(
        String filePath, String prefilledItemStorePath, teamwork.update.ProjectContext context) {
        app.xml.XmlDocument2 reader = new app.xml.XmlDocument2();

        try {
            app.xml.XmlDocument doc = reader.load(new File(filePath));

            if (doc == null) {
                return false;
            }

            app.xml.XmlElement root = doc.getRootElement();

            return selectLoader(root).load(root, prefilledItemStorePath,
                context);
        } catch (Exception ex) {
            app.util.Logger.logException(ex);
        }

        return false;
    }

    /**
     * 20080410 selects Loader20080410 and a missing attribute selects LegacyLoader; any other
     * value logs a warning and yields null.
     */
    private VersionLoader selectLoader(app.xml.XmlElement root) {
        VersionLoader loader = null;
        String version = root.getAttribute("version", (String) null);

        if ("20080410".equals(version)) {
            loader = new Loader20080410();
        } else if (version == null) {
            loader = new LegacyLoader();
        } else {
            app.util.Logger.warn("svn cannot get loader , Verrsion : " + version);
        }

        return loader;
    }

    public boolean isValidFile(String path) {
        app.xml.XmlDocument2 reader = new app.xml.XmlDocument2();

        try {
            app.xml.XmlDocument doc = reader.load(new File(path));

            if (doc == null) {
                return false;
            }

            app.xml.XmlElement root = doc.getRootElement();

            return selectLoader(root).hasRepositories(root);
        } catch (Exception ex) {
            app.util.Logger.logException(ex);
        }

        return false;
    }
}
