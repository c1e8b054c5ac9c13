/*
 * Turns a FileSet into an XML settings file that CvsSettingsReader can read back. Everything goes
 * under one CvsInfo element: an option block with the last selected root, relative path and UI
 * post action; the roots with passwords encoded from the cache map; and one element per project
 * entry. After saving, the collection's filter saves projects for the file's directory.
 */
package app.cvs.provider;

import java.io.File;
import java.util.Map;

import app.solsatia.ItemProvider;
import app.checkout.ConfigWriter;
import app.checkout.ProjectCollection;
import app.cvs.CvsRoot;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import cvs.entry.FileEntry;
import cvs.entry.FileSet;
import cvs.ui.CvsNameProvider;
import cvs.ui.ModeOptions;
import model.support.TokenCodec;
import app.util.Logger;

public class CvsSettingsWriter extends ConfigWriter implements CvsSettingsKeys {

    public CvsSettingsWriter() {
    }

    @Override
    public void handleEntry(String filePath, ItemProvider fileSet, String fileHash, ProjectCollection cl) {
        writeSettings(filePath, (FileSet)fileSet, fileHash, cl);
    }

    /**
     * Writes the settings to a file.
     * 
     * @param filePath
     *            is the file to write to.
     * @param fileSet
     *            is the information to write.
     * @param cl
     *            is the collection of projects
     */
    public void writeSettings(final String filePath, final FileSet fileSet, final String entryHash, final ProjectCollection cl) {

        final XmlDocument2 cvsDoc = new XmlDocument2();
        XmlElement root = cvsDoc.getRoot();
        // All content is placed under a single CvsInfo child of the document root.
        final XmlElement cvsInfo = root.addChild(CVS_INFO_TAG, true);
        final XmlElement option = cvsInfo.addChild(OPTION_TAG);
        if (fileSet.getLocation() != null) {
            // The last selected root is written without the map, so it never carries a password.
            writeCvsRoot(option.addChild(LAST_SELECTED_CVS_ROOT), fileSet.getLocation(), null);
        }
        option.setAttribute(LAST_SELECTED_RELATIVE_PATH, fileSet.getTag());

        writeUiOption(option, fileSet);

        // A root gets a password attribute only when this map holds an entry under its toCvsString
        // key, the same key the reader fills.
        final Map map = fileSet.getCacheMap();
        final CvsRoot[] lRoots = fileSet.getLocations();
        if (lRoots != null) {
            final int lCount = lRoots.length;
            // The roots element is written only when there is at least one root; null roots are
            // skipped.
            if (lCount > 0) {
                final XmlElement cvsRoots = cvsInfo.addChild(CVS_ROOTS_TAG);
                for (int i = 0; i < lCount; i++) {
                    if (lRoots[i] != null) {
                        writeCvsRoot(cvsRoots, lRoots[i], map);
                    }
                }
            }
        }
        final FileEntry[] projectInfos = fileSet.getEntries();
        if (projectInfos != null) {
            final int count = projectInfos.length;
            // The project list element is written only for a non-empty array, and each entry must
            // be non-null because writeProjectInfo dereferences it.
            if (count > 0) {
                final XmlElement infos = cvsInfo.addChild(CVS_PROJECT_INFOS_TAG);
                for (int i = 0; i < count; i++) {
                    writeProjectInfo(infos, projectInfos[i], entryHash);
                }
            }
        }
        try {
            // A failed save is only logged, and the filter step below still runs.
            cvsDoc.save(new File(filePath), true);
        } catch (Throwable t) {
            Logger.error(t);
        }

        // Pass the directory of the written file to the collection's filter
        cl.getOrCreateFilter(true).saveProjects(new File(filePath).getParentFile().getAbsolutePath(), cl, new CvsNameProvider());
    }

    private void writeUiOption(final XmlElement element, final FileSet set) {
        final ModeOptions options = set.getOptions();
        if (options != null) {
            // The UIOption element is written only when options exist; without it, the reader
            // creates no options.
            XmlElement optionElement = element.addChild(UI_OPTION_TAG);
            optionElement.setAttribute(BRANCH_TAG_DIALOG_POST_ACTION, options.getPostAction());
        }
    }

    private void writeCvsRoot(final XmlElement cvsRoots, final CvsRoot cvsRoot, final Map map) {
        final XmlElement root = cvsRoots.addChild(CVS_ROOT_TAG);
        // The attribute names and order match what readCvsRoot passes to the CvsRoot constructor.
        root.setAttribute(CONNECTION_TYPE, cvsRoot.getConnectionType());
        root.setAttribute(USER_NAME, cvsRoot.getUserName());
        root.setAttribute(HOST, cvsRoot.getHost());
        root.setAttribute(PORT, cvsRoot.getPort());
        root.setAttribute(REPOSITORY_PATH, cvsRoot.getRepositoryPath());

        if (map != null) {
            String pwd = (String)map.get(cvsRoot.toCvsString());
            if (pwd != null) {
                root.setAttribute(PASSWORD, TokenCodec.encode(pwd));
            }
        }
    }

    /**
     * Writes the base class data first, then the relative path and root (without a password). The
     * branch name is written only when it is not blank, so "  " is skipped and reads back as null.
     * The type is always written.
     */
    private void writeProjectInfo(final XmlElement projectInfos, final FileEntry cvsInfo, final String sHash) {
        final XmlElement info = projectInfos.addChild(CVS_PROJECT_INFO_TAG, true);
        // Write Base Data:
        super.writeEntry(info, cvsInfo, sHash);

        final String relPath = cvsInfo.getDirectory();
        info.setAttribute(RELATIVE_PATH, relPath);
        writeCvsRoot(info, cvsInfo.getLocation(), null);
        final String branch = cvsInfo.getTagName();
        if (branch != null && !branch.trim().equals("")) { // null or zero length
            info.setAttribute(BRANCH_NAME, branch);
        }
        info.setIntAttribute(CvsSettingsKeys.TYPE, cvsInfo.getType());
    }
}
