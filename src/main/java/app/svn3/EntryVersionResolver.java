/*
 * Computes the revision after an item's current one by parsing the revision out of svn info XML
 * for the item's URL and adding one.
 */
package app.svn3;

import app.util.Logger;
import v.nodes2.UrlLocation;
import teamwork.ui.ItemType;

public class EntryVersionResolver {
  private final SvnPlugin context;

  public EntryVersionResolver(SvnPlugin context) {
    this.context = context;
  }

  /**
   * Returns 0 when no XML comes back; a parsed value of 0 or less is logged but still returned
   * plus one, so 0 gives 1 and 57 gives 58.
   */
  public int getEntryVersion(ItemType item) {
    String targetUrl = ((UrlLocation) item).getUrl();
    String xml = context.getSvnClient().getInfoXmlAtRevision(targetUrl, -1);
    if (xml == null || xml.equals("")) {
      Logger.error("getVersionOfUrlFromEntryElement cannot get xml info from svn server , URL " + targetUrl);
      return 0;
    }
    SvnXmlParser parser = new SvnXmlParser();
    int entryVersion = parser.parseRevision(xml);
    if (entryVersion <= 0) {
      Logger.error("lEntryVersion <= 0 : " + entryVersion);
    }
    return entryVersion + 1;
  }
}
