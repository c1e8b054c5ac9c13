/*
 * Loads an XML settings file into a FileSet and a project collection, reading the same element and
 * attribute names that CvsSettingsWriter writes. The option block gives the last selected root,
 * the last relative path and the UI post action. The roots list gives CvsRoot objects, and any
 * stored passwords are decoded into the FileSet's cache map keyed by the root's CVS string.
 * Project info elements become FileEntry objects. Finally, the collection's filter loads projects
 * from the file's directory.
 */
package app.cvs.provider;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.solsatia.ItemProvider;
import app.checkout.ConfigReader;
import app.checkout.ProjectCollection;
import app.cvs.CvsRoot;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import cvs.entry.FileEntry;
import cvs.entry.FileSet;
import cvs.ui.ModeOptions;
import model.support.TokenCodec;
import app.util.Logger;

public class CvsSettingsReader extends ConfigReader implements CvsSettingsKeys {
    public CvsSettingsReader() {
    }

    @Override
    public boolean handleEntry(String filePath, ItemProvider fileSet, String itemHash, ProjectCollection cl) {
        // The provider must be a FileSet; the cast runs outside readSettings' exception handling.
        return readSettings(filePath, (FileSet)fileSet, itemHash, cl);
    }

    /**
     * Reads the stored settings from a file.
     * 
     * @param filePath
     *            is the file to read from.
     * @param info
     *            is the information to fill.
     * @param cl
     *            is the collection of all projects
     * @return true, if the reading was successful.
     */
    public boolean readSettings(final String filePath, final FileSet info, final String entryHash, final ProjectCollection cl) {
        // A null parse result gives false, and any exception thrown while reading is logged and
        // also gives false.
        boolean isOk;
        final XmlDocument2 doc = new XmlDocument2();
        try {
            final XmlDocument document = doc.parse(new File(filePath));
            if (document == null) {
                isOk = false;
            } else {
                final XmlElement root = document.getRoot();
                final XmlElement option = root.findChild(OPTION_TAG, 0);
                if (option != null) {
                    final XmlElement cvsRoot = option.findChild(LAST_SELECTED_CVS_ROOT, 0);
                    if (cvsRoot != null) {
                        XmlElement lastSelected = cvsRoot.findChild(CVS_ROOT_TAG, 0);
                        if (lastSelected != null) {
                            // The last selected root is read without the map, so no password is
                            // cached for it.
                            info.setLocation(readCvsRoot(lastSelected, null));
                        }
                    }
                    final String lastSelectedRelativePath = option.getAttribute(LAST_SELECTED_RELATIVE_PATH, (String)null);
                    // Stored as null when the attribute is missing.
                    info.setTag(lastSelectedRelativePath);

                    readUiOption(option, info);
                }
                // The passwords of the listed roots go into this map; if it stays empty, null is
                // stored as the cache instead of an empty map.
                Map rootMap = info.getCache(true);
                final XmlElement cvsRootsElement = root.findChild(CVS_ROOTS_TAG, 0);
                if (cvsRootsElement != null) {
                    final List list = new ArrayList();
                    final Iterator it = cvsRootsElement.findChildren(CVS_ROOT_TAG);
                    while (it.hasNext()) {
                        final XmlElement e = (XmlElement)it.next();
                        list.add(readCvsRoot(e, rootMap));
                    }

                    // Roots keep the order of their elements in the file.
                    final CvsRoot[] roots = (CvsRoot[])list.toArray(new CvsRoot[list.size()]);
                    info.setLocations(roots);
                }
                if (rootMap.isEmpty()) {
                    rootMap = null;
                }
                info.setCache(rootMap);
                final XmlElement cvsInfoElement = root.findChild(CVS_PROJECT_INFOS_TAG, 0);
                if (cvsInfoElement != null) {
                    final List list = new ArrayList();
                    final Iterator it = cvsInfoElement.findChildren(CVS_PROJECT_INFO_TAG);
                    while (it.hasNext()) {
                        final XmlElement e = (XmlElement)it.next();
                        final FileEntry item = readProjectInfo(e, entryHash);
                        list.add(item);
                    }

                    final FileEntry[] infos = (FileEntry[])list.toArray(new FileEntry[list.size()]);
                    // Each project entry is read with the same entryHash passed to the base class.
                    info.setEntries(infos);
                }

                // Set the filter's root path to this path
                cl.getOrCreateFilter(true).loadProjects(new File(filePath).getParentFile().getAbsolutePath());

                isOk = true;
            }
        } catch (Exception e) {
            Logger.warn(e);
            isOk = false;
        }
        return isOk;
    }

    private void readUiOption(final XmlElement option, final FileSet set) {
        XmlElement ui = option.findChild(UI_OPTION_TAG, 0);
        if (ui != null) {
            ModeOptions options = set.getOrCreateOptions(true);
            // The options object is created only when a UIOption element exists; a missing
            // attribute defaults to "Start working in branch".
            options.setPostAction(ui.getAttribute(BRANCH_TAG_DIALOG_POST_ACTION, "Start working in branch"));
        }
    }

    private CvsRoot readCvsRoot(final XmlElement cvsRoot, final Map rootMap) {
        // The constructor arguments come in the order connection type, user name, host, port,
        // repository path, matching the writer's attributes.
        final CvsRoot cvsRootDoc = new CvsRoot(cvsRoot.getAttribute(CONNECTION_TYPE), cvsRoot.getAttribute(USER_NAME), cvsRoot
                .getAttribute(HOST), cvsRoot.getAttribute(PORT), cvsRoot.getAttribute(REPOSITORY_PATH));

        if (rootMap != null) {
            final String encodedPwd = cvsRoot.getAttribute(PASSWORD, (String)null);
            if (encodedPwd != null) {
                final String pwd = new String(TokenCodec.decode(encodedPwd));
                // A password is decoded with TokenCodec and cached under the root's toCvsString
                // key only when a map is given and the attribute is present.
                rootMap.put(cvsRootDoc.toCvsString(), pwd);
            }
        }
        return cvsRootDoc;
    }

    /**
     * Reads a CVS info entry from a given element.
     * 
     * @param cvsInfo
     *            is the CVS info element to read.
     * @return the read CVS info.
     */
    private FileEntry readProjectInfo(final XmlElement cvsInfo, final String entryHash) {
        // The entry's root is read from its child element without caching a password. A missing
        // branch name becomes null, and the type is read as an int. The base class then fills the
        // shared attributes.
        final String relPath = cvsInfo.getAttribute(RELATIVE_PATH);
        final CvsRoot cvsRoot = readCvsRoot(cvsInfo.findChild(CVS_ROOT_TAG, 0), null);
        final String branch = cvsInfo.getAttribute(BRANCH_NAME, (String)null);
        final int type = cvsInfo.getIntAttribute(CvsSettingsKeys.TYPE);
        final FileEntry item = new FileEntry(null, (String)null);
        item.setDirectory(relPath);
        item.setLocation(cvsRoot);
        item.setTagName(branch);
        item.setType(type);
        // Read the in base class defined attributes:
        super.readEntry(cvsInfo, item, entryHash);
        return item;
    }
}
