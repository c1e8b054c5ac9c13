/*
 * Keeps, for each source URL, the revision ranges merged from it and the last merged revision, in
 * the two maps inherited from RangeSettings. It converts them to and from a MergedRevisionInfos
 * XML text. load replaces all content with what the text holds, and buildXml writes it back.
 */
package v.nodes2;

import java.util.List;

import app.model8.RangeSettings;
import app.util.Logger;
import app.xml.XmlDocument;
import app.xml.XmlElement;

public class MergedRevisionStore extends RangeSettings {

  private static final String ROOT_TAG = "MergedRevisionInfos";
  private static final String ITEM_TAG = "MergedRevisionInfo";
  private static final String URL_ATTR = "fromURL";
  private static final String REVISION_ATTR = "revision";
  private static final String LAST_MERGED_ATTR = "lastMergedRevision";

  public void load(String xml) {
    // the stored text is parsed as given
    String text = xml;
    // Both maps are cleared first, so null or blank text leaves the store empty and each load
    // starts afresh.
    ranges.clear();
    values.clear();
    if (!(text == null || text.trim().equals(""))) {
      try {
        XmlElement root = new XmlDocument().parse(text).getRootElement();
        int count = root.countElements(ITEM_TAG);
        for (int i = 0; i < count; i++) {
          XmlElement item = root.getElement(ITEM_TAG, i);
          String url = item.getAttribute(URL_ATTR);
          String revision = item.getAttribute(REVISION_ATTR);
          String lastMerged = item.getAttribute(LAST_MERGED_ATTR);
          // The ranges are stored before the last merged value is parsed, so a bad number still
          // keeps that URL's ranges.
          ranges.put(url, parseRanges(revision));
          try {
            int value = Integer.parseInt(lastMerged);
            values.put(url, new Integer(value));
          } catch (NumberFormatException ex) {
            // That URL then has no last merged value; later items still load.
            Logger.error(ex);
          }
        }
      } catch (Exception ex) {
        // Any other failure is logged and ends the loop; items read before it stay in the maps.
        Logger.error(ex);
      }
    }
  }

  /** The last merged revision recorded for the URL, 0 when none. */
  public int getMergedRevision(String url) {
    return getValue(url);
  }

  public int getLastMerged(String url) {
    return getValue(url);
  }

  /** The revisions merged from the URL, null when none. */
  public int[] getMergedRevisions(String url) {
    return getValues(url);
  }

  public void setMerged(String url, int[] revisions) {
    putValues(url, revisions);
  }

  public void setMerged(String url, int lastMergedRevision) {
    putValue(url, lastMergedRevision);
  }

  public String toXml() {
    // Uses the format that is not the worklist one.
    return buildXml(false);
  }

  public String buildXml(boolean worklistFormat) {
    // Returns null, not an empty element, when nothing is stored.
    if (ranges.isEmpty() && values.isEmpty()) return null;
    XmlDocument doc = new XmlDocument();
    XmlElement root = doc.getDocumentNode().addElement(ROOT_TAG);
    // Only URLs that have ranges are visited, so a URL with only a last merged value is not
    // written.
    for (String url : ranges.keySet()) {
      List revisionRanges = ranges.get(url);
      String revision = formatRangesWith(revisionRanges, worklistFormat);
      Integer lastMerged = values.get(url);
      // A URL whose range list is null or empty is skipped, and lastMergedRevision is written only
      // when it is above 0.
      if (revisionRanges != null && revisionRanges.size() > 0) {
        XmlElement item = root.addElement(ITEM_TAG);
        item.setAttribute(URL_ATTR, url);
        item.setAttribute(REVISION_ATTR, revision);
        if (lastMerged != null && lastMerged.intValue() > 0) {
          item.setAttribute(LAST_MERGED_ATTR, lastMerged + "");
        }
      }
    }
    return doc.toXmlString();
  }

}
