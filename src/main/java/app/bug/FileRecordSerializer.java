package app.bug;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.xml.XmlElement;

public class FileRecordSerializer {

    /**
     * One or more file values will be written
     */
    private static final String FILE_VALUES_TAG = "TWFileValues";

    /**
     * A single file value is written
     */
    public static final String FILE_VALUE_TAG = "TWFileValue";

    /**
     * Name of the id attribute
     */
    private static final String TW_ID_TAG = "twId";

    /**
     * Name of the revision attribute
     */
    private static final String REVISION_TAG = "revision";

    /**
     * Name of the name attribute
     */
    private static final String NAME_TAG = "name";

    /**
     * Name of the parentTwId attribute
     */
    private static final String PARENT_TW_ID_TAG = "parentTwId";

    /**
     * Name of the checksum attribute
     */
    private static final String CHECKSUM_TAG = "checksum";

    /**
     * Name of the file size attribute
     */
    private static final String SIZE_TAG = "size";

    /**
     * Name of the delete attribute
     */
    private static final String DELETE_TAG = "delete";

    /**
     * Is directory
     */
    private static final String DIRECTORY_TAG = "directory";

    /**
     * Write a file record to a document
     * @param value The value
     * @param element XML element
     */
    public void writeFileValue(FileRecord value, XmlElement element) {
        XmlElement element2 = element.addChild(FILE_VALUE_TAG);
        element2.setAttribute(TW_ID_TAG, value.getTwId());
        element2.setIntAttribute(REVISION_TAG, value.getRevision());
        element2.setAttribute(NAME_TAG, value.getName());
        element2.setAttribute(PARENT_TW_ID_TAG, value.getParentTwId());
        element2.setAttribute(CHECKSUM_TAG, value.getChecksum());
        element2.setAttribute(SIZE_TAG, value.getSize());
        element2.setAttribute(DELETE_TAG, value.isDeleted());
        element2.setAttribute(DIRECTORY_TAG, value.isDirectory());
        // Actions are written as children of the same element, so readFileValue reads them back
        // from that element.
        new FileRepositoryStore().writeActions(value.getFiles(), element2);
    }

    /**
     * Read parameters of file value
     * @param element XML element
     * @return The file value
     */
    public FileRecord readFileValue(XmlElement element) {
        // A null element gives a null record, which readFileValues skips.
        FileRecord value = null;
        if (element != null) {
            value = new FileRecord();
                // The id is read twice; the later getString call below overwrites this value.
                value.setTwId(element.getAttribute(TW_ID_TAG, (String) null));
                value.setRevision(element.getInt(REVISION_TAG));
                value.setTwId(element.getString(TW_ID_TAG));
                value.setName(element.getString(NAME_TAG));
                // A missing parent attribute becomes null, and the setter turns an empty one into
                // null too.
                value.setParentTwId(element.getAttribute(PARENT_TW_ID_TAG, (String) null));
                value.setChecksum(element.getString(CHECKSUM_TAG));
                value.setSize(element.getLong(SIZE_TAG));
                value.setDeleted(element.getBoolean(DELETE_TAG));
                value.setDirectory(element.getBoolean(DIRECTORY_TAG));
                FileRepositoryStore store = new FileRepositoryStore();
                FileAction[] actions = store.readActions(element);
                value.setFiles(actions);
        }
        return value;
    }

    /**
     * Write an array of file values
     * @param files The file values, nothing is written if null
     * @param parent XML element that receives the values
     */
    public void writeFileValues(FileRecord[] files, XmlElement parent) {
        // A null array writes no container element, and readFileValues then returns null; an empty
        // array writes an empty container and reads back as an empty array.
        if (files != null) {
            XmlElement element = parent.addChild(FILE_VALUES_TAG);
            for (FileRecord fileValue : files) {
                writeFileValue(fileValue, element);
            }
        }
    }

    /**
     * Read file values from document
     * @param element XML element
     * @return The array
     */
    public FileRecord[] readFileValues(XmlElement element) {
        // Only the first container element is read; any further ones are ignored.
        XmlElement head = element.getChild(FILE_VALUES_TAG, 0);
        if (head != null) {
            List<FileRecord> values = new ArrayList<>();
            for (Iterator iterator = head.getChildren(FILE_VALUE_TAG); iterator.hasNext();) {
                XmlElement child = (XmlElement) iterator.next();
                FileRecord value = readFileValue(child);
                if (value != null) {
                    values.add(value);
                }
            }
            // Records that read as null are left out, so the array can be shorter than the child
            // count.
            FileRecord[] files = new FileRecord[values.size()];
            return values.toArray(files);
        }
        return null;
    }
}
