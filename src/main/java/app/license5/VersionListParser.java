/*
 * Turns an XML upgrade list into an array of VersionEntry, one per NewVersion child of the root,
 * in document order.
 */
package app.license5;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class VersionListParser {

    public static VersionEntry[] parseVersions(InputStream input) {
        Collection versions = new ArrayList();

        // Any exception, during parsing or while iterating, is dropped silently, and the entries
        // collected up to that point are still returned.
        try {

            Iterator entries = new XmlDocument2().parse(input).getRootElement().getChildren(UpgradeTags.NEW_VERSION_TAG);
            while (entries.hasNext()) {
                XmlElement entry = (XmlElement) entries.next();

                // null is passed as the fallback when an attribute is missing.
                versions.add(new VersionEntry(entry.getAttribute(VersionEntryTags.VERSION_TAG, (String) null), entry.getAttribute(VersionEntryTags.UPDATE_URL_TAG, (String) null)));
            }
        } catch (Exception e) {
        }

        // The result is never null; when the input fails or has no entries, it is an empty array.
        VersionEntry[] results = new VersionEntry[versions.size()];
        versions.toArray(results);
        return results;
    }

    private VersionListParser() {
    }
}
