package app.model8;

import java.util.List;
import java.util.Map;

import app.checkin.serial.RevisionMap;

/**
 * The merged revisions of a project per source URL, and per URL the last revision merged from it.
 * It is the revision map under the names the merged revision store uses: the revisions by URL are
 * the map's revisions by key, the last merged revisions its flags.
 */
public class ConfigReader extends RevisionMap {

    @SuppressWarnings("unchecked")
    protected final Map<String, List> mergedRevisions = revisionsByKey;

    @SuppressWarnings("unchecked")
    protected final Map<String, Integer> lastMergedRevisions = flagsByKey;

    protected String normalizeUrl(String url) {
        return normalizeKey(url);
    }

    /** The revisions of a list such as "3,5-7", or null for an empty text. */
    protected static List parseRevisions(String revisions) {
        return parseRevisionString(revisions);
    }

    /** The highest revision merged from the URL, 0 when none is stored. */
    public int getRevisionForUrl(String url) {
        return getLastRevision(normalizeUrl(url));
    }

    /** The last revision merged from the URL, 0 when none is stored. */
    public int getLastRevisionForUrl(String url) {
        return getFlag(normalizeUrl(url));
    }
}
