/*
 * Loads an item's revision history as ChangeRecords. It first fetches filtered log entries for the
 * item's URL, limited by lCount. It then applies commit dates from a separate XML log to those
 * same entries before converting them.
 */
package app.svn3;

import app.util.Logger;
import app.model8.RevisionEntry;
import app.model8.ChangeRecord;
import app.model8.ValueItem;
import v.nodes2.EmptyNode;
import v.nodes2.ProjectLocation;
import v.nodes2.RevisionNode;
import app.util.PathUtil;

public class HistoryLoader {
  private final SvnPlugin context;

  public HistoryLoader(SvnPlugin context) {
    this.context = context;
  }

  public ValueItem<ChangeRecord[]> listHistory(RevisionNode item, Integer lCount) {
    ProjectLocation info = item.getInfo();
    info.getDirectory();
    String repUrl = info.getUrl();
    String repository = info.getRepository();
    // Path is the URL relative to the repository root and is passed on as the log filter.
    String Path = PathUtil.relativePath(repUrl, repository, true);
    EmptyNode[] entries = context.getEntriesFiltered(repUrl, true, true, Path, lCount);
    storeLogEntries(repUrl, entries, lCount);
    ChangeRecord[] revisions = RevisionEntry.toRevisionInfos(entries);
    // A null conversion result becomes an empty array, so the returned value is never null.
    if (revisions == null) revisions = new ChangeRecord[0];
    ValueItem<ChangeRecord[]> result = new ValueItem<ChangeRecord[]>();
    result.setEnabled(true);
    result.setValue(revisions);
    return result;
  }

  private void storeLogEntries(String repUrl, EmptyNode[] entries, Integer lCount) {
    // A null entries array skips the extra log request; fetch or parse failures are logged, and
    // the entries keep whatever dates they already had.
    try {
      if (entries != null) {
        SvnClient svnClient = context.getSvnClient();
        String xml = svnClient.getLogXml(repUrl, true, false, false, true, lCount);
        SvnXmlParser parser = new SvnXmlParser();
        parser.applyCommitDates(entries, xml);
      }
    } catch (Exception e) {
      Logger.log(e);
    }
  }
}
