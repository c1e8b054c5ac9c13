/*
 * Loads and saves the revision maps inherited from RevisionMap as XML, where each
 * "MergedRevisionInfo" element carries a source key, a revision-list string and an optional last
 * merged revision. loadFile parses the elements into revisionsByKey and flagsByKey, and saveFile
 * writes them back under a "MergedRevisionInfos" list element. load, read, save and write only
 * forward to loadFile and saveFile.
 */
package app.checkin.serial;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

/**
 * Merged revision codec allows to load/save merged revision properties.
 */
public class MergedRevisionsCodec extends RevisionMap {

    private static final String LIST_ELEMENT = "MergedRevisionInfos";
    private static final String ITEM_ELEMENT = "MergedRevisionInfo";
    private static final String FROM_ATTRIBUTE = "from";
    private static final String REVISION_ATTRIBUTE = "revision";
    private static final String LAST_MERGED_ATTRIBUTE = "lastMergedRevision";

    private String getFromKey() {
        return FROM_ATTRIBUTE;
    }

    public void loadFile(File file) {
        // A null or missing file leaves the maps untouched. Loading adds to the maps without
        // clearing them, so a key already present is replaced and other keys remain. Errors are
        // logged, and elements parsed before an error stay in the maps.
        if (file != null && file.exists()) {
            try {
                XmlDocument doc = new XmlDocument2().parse(file);
                if (doc != null) {
                    XmlElement root = doc.getRootElement();
                    parseRevisions(root);
                }
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    }

    private void parseRevisions(XmlElement root) {
        int childrenCount = root.countChildren(ITEM_ELEMENT);
        for (int i = 0; i < childrenCount; i++) {
            XmlElement revisionElement = root.getChild(ITEM_ELEMENT, i);
            String fromKey = nullToEmpty(revisionElement.getAttributeValue(getFromKey()));
            String revisionsString = revisionElement.getAttributeValue(REVISION_ATTRIBUTE);
            String lastMergedRevision = revisionElement.getAttributeValue(LAST_MERGED_ATTRIBUTE);

            List commitRevisions = parseRevisionString(revisionsString);
            revisionsByKey.put(fromKey, commitRevisions);

            try {
                // A missing attribute reaches parseInt as null and throws NumberFormatException,
                // which is logged; the revision list is still stored, but no last merged revision
                // is recorded for that key. For example, lastMergedRevision="12" stores 12 under
                // the element's from key.
                int parsedValue = Integer.parseInt(lastMergedRevision);
                Integer lastMergedRevisionInteger = new Integer(parsedValue);
                flagsByKey.put(fromKey, lastMergedRevisionInteger);
            } catch (NumberFormatException e) {
                Logger.logError(e);
            }
        }
    }

    public void load(File file) {
        loadFile(file);
    }

    public boolean save(File file, boolean compact) {
        return saveFile(file, compact);
    }

    public void read(File file) {
        loadFile(file);
    }

    public boolean write(File file, boolean compact) {
        return saveFile(file, compact);
    }

    public boolean saveFile(File file, boolean compact) {
        // With no entries nothing is written and false is returned, so an existing file on disk
        // keeps its old content.
        if (revisionsByKey.isEmpty()) {
            return false;
        }
        XmlDocument2 doc = new XmlDocument2();
        XmlElement root = doc.getDocumentNode();
        XmlElement revisionListElement = root.addChild(LIST_ELEMENT);
        writeRevisions(revisionListElement, compact);
        return doc.save(file);
    }

    private void writeRevisions(XmlElement revisionListElement, boolean compact) {
        Iterator revisionIterator = revisionsByKey.keySet().iterator();
        while( revisionIterator.hasNext() ) {
            String key = (String) revisionIterator.next();
            List revisions = (List) revisionsByKey.get(key);
            String revisionString = formatRevisions(revisions, compact);
            Integer lastMergedRevisionInteger = (Integer) flagsByKey.get(key);

            // Keys whose revision list is null or empty get no element, so after a save and reload
            // both the key and its last merged revision are gone.
            if (revisions != null && revisions.size() > 0) {
                XmlElement revisionsElement = revisionListElement.addChild(ITEM_ELEMENT);
                revisionsElement.setAttribute(getFromKey(), key);
                revisionsElement.setAttribute(REVISION_ATTRIBUTE, revisionString);

                // Only positive last merged revisions are written. A value of 0 or a missing value
                // leaves out the attribute, and loadFile then logs that and skips it.
                if (lastMergedRevisionInteger != null && lastMergedRevisionInteger.intValue() > 0) {
                    revisionsElement.setAttribute(LAST_MERGED_ATTRIBUTE, "" + lastMergedRevisionInteger.intValue());
                }
            }
        }
    }

}
