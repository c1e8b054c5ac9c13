/*
 * Reads and writes a Project2's versioned items as an XML file placed next to the project path by
 * FileSyncManager.teamworkFileFor. save writes a TWFileRepository root holding a TwFiles element
 * with one TwFile per item, each carrying optional TWFileAction children. load reads them back in
 * two passes: first every item is built and indexed by its twId, then each item's parentTwId is
 * looked up in that index to link it to its parent. Items with no parent key are finally attached
 * to the project, and all of them are registered through addFile.
 */
package app.filetree2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Project repository reader/writer.
 *
 */
public class ProjectRepository {

    /**
     * These element and attribute names make up the on-disk format, so renaming any of them makes
     * existing files unreadable.
     */
    private static final String ROOT_TAG = "TWFileRepository";
    private static final String FILES_TAG = "TwFiles";
    private static final String FILE_TAG = "TwFile";
    private static final String ID_TAG = "twId";
    private static final String NAME_TAG = "name";
    private static final String DIRECTORY_TAG = "directory";

    private static final String CHECKSUM_TAG = "checksum";
    private static final String MODIFIED_TAG = "lastModified";
    private static final String REVISION_TAG = "checkoutRevision";

    private static final String ACTIONS_TAG = "TWFileActions";
    private static final String ACTION_TAG = "TWFileAction";
    private static final String ACTION_KEY = "action";
    private static final String PARENT_ID_TAG = "parentTwId";
    private static final String ORIGINAL_PARENT_ID_TAG = "originalParentTwId";
    private static final String ORIGINAL_NAME_TAG = "originalName";
    private static final String ORIGINAL_CHECKSUM_TAG = "originalChecksum";

    /**
     * Shared monitor: every save, from any instance, runs under this one object, while load does
     * not take it.
     */
    public static String LOCK = "fcQWJTzQ5IHO9Uzz9NrtBD4ec1XgpdKCX7ijdq5VxNqR8WzownitVYFDAwugiwUG";
    private File repositoryFile(final Project2 project) {
        return FileSyncManager.teamworkFileFor(new File(project.getPath()));
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    // Write
    //
    ///////////////////////////////////////////////////////////////////////////
    public void save(final Project2 project) {
        synchronized(LOCK) {
            final XmlDocument2 document = new XmlDocument2();
            final XmlElement rootNode = document.getRoot().addChild(ROOT_TAG);
            // A project with no files yields no TwFiles element, and readFiles then returns null
            // on load.
            writeFiles(project.getFiles(), rootNode);

            final File repositoryFile = repositoryFile(project);
            document.save(repositoryFile, true);
        }
    }


    public void writeFiles(final VersionedItem[] files, final XmlElement rootNode) {
        if (files != null) {
            final XmlElement filesNode = rootNode.addChild(FILES_TAG);
            for(VersionedItem file : files) {
                writeFile(file, filesNode);
            }
        }
    }

    private void writeFile(final VersionedItem file, final XmlElement filesNode) {
        final XmlElement fileNode = filesNode.addChild(FILE_TAG);
        // The item's description serves as its twId, the same key that Project2 and readFiles
        // index by.
        fileNode.setAttribute(ID_TAG, file.getDescription());

        final String parentId = file.getParentDirectory();
        if (parentId != null) {
            fileNode.setAttribute(PARENT_ID_TAG, parentId);
        }
        fileNode.setAttribute(NAME_TAG, file.getFileName());
        fileNode.setAttribute(DIRECTORY_TAG, file.isFolder());

        final String checksum = file.getCheckSum();
        // Optional attributes are left out when empty: a checksum that is null or empty, a
        // lastModified of zero or less, and a revision of zero or less.
        if (checksum != null && !checksum.equals("")) {
            fileNode.setAttribute(CHECKSUM_TAG, checksum);
        }

        final long lastModified = file.getLastModified();
        if (lastModified > 0) {
            fileNode.setAttribute(MODIFIED_TAG, lastModified);
        }

        final int revision = file.getRevision();
        if (revision > 0) {
            fileNode.setIntAttribute(REVISION_TAG, revision);
        }

        writeActions(file.getActions(), fileNode);
    }

    public void writeActions(final StatusCode[] actions, final XmlElement fileNode) {
        if (actions != null) {
            final XmlElement actionsNode = fileNode.addChild(ACTIONS_TAG);
            for(StatusCode action : actions) {
                writeAction(action, actionsNode);
            }
        }
    }


    private void writeAction(final StatusCode action, final XmlElement actionsNode) {
        final XmlElement actionNode = actionsNode.addChild(ACTION_TAG);

        // The StatusCode fields go under the original* attribute names: name under
        // ORIGINAL_PARENT_ID_TAG, revision under ORIGINAL_NAME_TAG and owner under
        // ORIGINAL_CHECKSUM_TAG. readActions reads them back with the same pairing, so the two
        // methods must change together.
        actionNode.setAttribute(ACTION_KEY, action.getCode());
        actionNode.setAttribute(ORIGINAL_PARENT_ID_TAG, action.getName());
        actionNode.setAttribute(ORIGINAL_NAME_TAG, action.getRevision());
        actionNode.setAttribute(ORIGINAL_CHECKSUM_TAG, action.getOwner());
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    // Read
    //
    ///////////////////////////////////////////////////////////////////////////
    public void load(final Project2 project) {

        final File repositoryFile = repositoryFile(project);
        // A project that has never been saved simply loads empty.
        if (!repositoryFile.exists()) {
            return;
        }

        final XmlDocument2 document = new XmlDocument2();

        final XmlElement rootNode = document.load(repositoryFile, true).getRootElement();
        final List<VersionedItem> files = readFiles(rootNode);
        if (files != null) {
            for (VersionedItem file : files) {
                project.addFile(file);
                // Only items without a parent key are attached to the project here. An item whose
                // parent key matched no entry keeps the null parent that readFiles gave it.
                if (file.getParentDirectory() == null) {
                    file.setParent(project);
                }
            }
        }

        document.close();
    }

    public List<VersionedItem> readFiles(final XmlElement rootNode) {

        // Only the first TwFiles element is read; with none present the result is null rather than
        // an empty list.
        final XmlElement filesNode = rootNode.getChild(FILES_TAG, 0);
        if (filesNode != null) {
            final List<VersionedItem> files = new ArrayList<VersionedItem>();
            final Map<String, VersionedItem> keyMap = new HashMap<String, VersionedItem>();

            final Iterator fileNodes = filesNode.getChildren(FILE_TAG);
            while (fileNodes.hasNext()) {
                final VersionedItem file = readFile((XmlElement)fileNodes.next());
                if (file != null) {
                    files.add(file);
                    // When two items share a twId, the later one wins in this index, so children
                    // are linked to it.
                    keyMap.put(file.getDescription(), file);
                }
            }

            // Parents are resolved only after all items are read, so a child may appear before its
            // parent in the file. For example, B with parentTwId "1" listed before A with twId "1"
            // still gets A as its parent.
            for (VersionedItem file : files) {
                final String parentKey = file.getParentDirectory();
                ProjectItemModel parent = null;
                if (parentKey != null) {
                    parent = keyMap.get(parentKey);
                }
                file.setParent(parent);
            }

            return files;
        }
        return null;
    }

    private VersionedItem readFile(final XmlElement fileNode) {
        // The directory flag is passed to the constructor; every other field is set afterwards
        // from the attributes.
        final VersionedItem file = new VersionedItem(fileNode.getBoolean(DIRECTORY_TAG));
        file.setUniqueKey(fileNode.getString(ID_TAG));
        file.setParentDirectory(fileNode.getStringOrDefault(PARENT_ID_TAG, (String)null));
        file.setName(fileNode.getString(NAME_TAG));
        file.setCheckSum(fileNode.getString(CHECKSUM_TAG));
        file.setLastModified(fileNode.getLong(MODIFIED_TAG));
        file.setRevision(fileNode.getInt(REVISION_TAG));

        file.setActions(readActions(fileNode));
        return file;
    }

    public StatusCode[] readActions(final XmlElement fileNode) {
        final XmlElement actionsNode = fileNode.getChild(ACTIONS_TAG, 0);
        if (actionsNode != null) {
            final Iterator<XmlElement> actionsList = actionsNode.getChildren("TWFileAction");
            if (actionsList.hasNext()) {
                final List<StatusCode> actions = new ArrayList<StatusCode>();
                while (actionsList.hasNext()) {
                    final XmlElement actionNode = actionsList.next();
                    // Action elements without an action attribute are skipped. If every one is
                    // skipped, the result is an empty array, not null.
                    if (actionNode.hasAttribute(ACTION_KEY)) {
                        final char action = actionNode.getChar(ACTION_KEY);
                        final StatusCode state = new StatusCode(action);
                        state.setName(actionNode.getStringOrDefault(ORIGINAL_PARENT_ID_TAG, (String)null));
                        state.setRevision(actionNode.getStringOrDefault(ORIGINAL_NAME_TAG, (String)null));
                        state.setOwner(actionNode.getStringOrDefault(ORIGINAL_CHECKSUM_TAG, (String)null));
                        actions.add(state);
                    }
                }
                return actions.toArray(new StatusCode[actions.size()]);
            }
        }
        // Null means there is no TWFileActions element, or it has no TWFileAction children.
        return null;
    }
}
