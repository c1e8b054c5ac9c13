package app.model8;

import java.util.List;
import java.util.Map;

/**
 * The merged revisions of a project per source URL, and per URL the last revision merged from it.
 * It is the range settings under the names the merged revision store uses: the revisions by URL
 * are the settings' ranges, the last merged revisions their single values.
 */
public class MergedRevisionSettings extends RangeSettings {

    protected final Map<String, List<Integer>> mergedRevisions = ranges;

    protected final Map<String, Integer> lastMergedRevisions = values;

    protected String normalizeUrl(String url) {
        return normalizeKey(url);
    }

    /** The revisions of a list such as "3,5-7", or null for an empty text. */
    protected static List<Integer> parseRevisions(String revisions) {
        return parseRanges(revisions);
    }

    /** The text of the revisions, "3,5-7"; with spanned, only lowest-highest. */
    public static String formatRevisions(List<Integer> revisions, boolean spanned) {
        return formatRangesWith(revisions, spanned);
    }

    /** The highest revision merged from the URL, 0 when none is stored. */
    public int getRevisionForUrl(String url) {
        return getLast(url);
    }

    /** The last revision merged from the URL, 0 when none is stored. */
    public int getLastRevisionForUrl(String url) {
        return getValue(url);
    }

    /** The revisions merged from the URL, null when none is stored. */
    public int[] getRevisionsForUrl(String url) {
        return getValues(url);
    }

    /** Adds the revisions merged from the URL to those stored. */
    public void setUrlIndices(String url, int[] revisions) {
        putValues(url, revisions);
    }
}
